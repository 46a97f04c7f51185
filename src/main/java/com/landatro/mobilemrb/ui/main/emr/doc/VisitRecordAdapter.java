/*
 * Binds each visit record to a list row with a tag and date range chosen by visit type, a
 * diagnosis, a doctor line, badges for pending evaluation and follow-up, and a nested wrapping
 * list of report categories. The categories come from the record's comma-separated icons string
 * and are drawn by ReportTypeAdapter. When report clicks are enabled, tapping a category sets
 * static fields on ReactNativeActivity and calls BusinessFacade or BusinessUtil.turn2RN. The
 * target is chosen from the category and the hospital.
 */
package com.landatro.mobilemrb.ui.main.emr.doc;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landatro.mobilemrb.common.business.BusinessFacade;
import com.landatro.mobilemrb.common.business.BusinessUtil;
import com.landatro.mobilemrb.rn.ReactNativeActivity;
import com.landatro.mociremrb.bean.VisitRecord;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.belrirel.fsyy.R;
import com.zhuxing.baseframe.utils.DateUtils;
import com.zhuxing.baseframe.utils.ResUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VisitRecordAdapter extends BaseQuickAdapter<VisitRecord, BaseViewHolder> {


    /**
     * Used to build the nested layout manager and passed on by the category tap handlers.
     */
    private Context context;


    public VisitRecordAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    /**
     * Handles taps on one row's categories. record and items belong to that row, so position
     * indexes items directly.
     */
    public class ReportClassifyClickListener implements BaseQuickAdapter.OnItemClickListener {

        VisitRecord record;
        List<String> items;

        public ReportClassifyClickListener(VisitRecord record, List<String> items) {
            this.record = record;
            this.items = items;
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            String item = items.get(position);
            Gson gson = new Gson();
            // Resets the shared state before each tap: an empty JSON array and index 0.
            ReactNativeActivity.sickModelArray = gson.toJson(new String[0]);
            ReactNativeActivity.currentIndex = 0;
            // The number after the colon becomes dataCount. An item without a colon leaves the
            // previous value in place.
            if (item.contains(":")) {
                ReactNativeActivity.dataCount = Integer.parseInt(item.split(":")[1]);
            }
            // Map the classify key to the report type code
            int reportType = 0;
            // As in ReportTypeAdapter, later matches overwrite earlier ones, and an item with no
            // keyword keeps 0. "pathology:2" gives reportType 4 and dataCount 2.
            if (item.contains("notclass")) {
                reportType = -1;
            }
            if (item.contains("other")) {
                reportType = -1;
            }
            if (item.contains("examine")) {
                reportType = 1;
            }
            if (item.contains("inspect")) {
                reportType = 2;
            }
            if (item.contains("pathology")) {
                reportType = 4;
            }
            if (item.contains("recipe")) {
                reportType = 5;
            }
            if (item.contains("medical_record")) {
                reportType = 6;
            }
            if (item.contains("physical_examination")) {
                reportType = 7;
            }
            // Physical examination categories branch by hospital. "chaoyang" hands the record to
            // BusinessFacade.openVisitRecord. "bj_yyel" passes Scan_reports parameters with
            // visitType "2" and an empty patient name. Everywhere else, PhysicalExam is used with
            // the whole record as JSON.
            if (reportType == 7) {
                if(BusinessUtil.isHospital("chaoyang")){
                    BusinessFacade.getInstance().openVisitRecord(context, record);
                }else if(BusinessUtil.isHospital("bj_yyel")){
                    ReactNativeActivity.scanReportFlag = "1";
                    Map map = new HashMap<>();
                    map.put("patientId", record.getPatientId());
                    map.put("visitId", record.getVisitId());
                    map.put("visitType", "2");
                    map.put("hospitalNo", record.getHospitalNo());
                    map.put("patientName", "");
                    map.put("docId", record.getDocId());
                    map.put("reportUrl", record.getReportUrl());
                    ReactNativeActivity.parmasDic = new Gson().toJson(map);
                    BusinessUtil.turn2RN(context, "Scan_reports");
                }else{
                    ReactNativeActivity.physicalData = new Gson().toJson(record);
                    ReactNativeActivity.isHomePage = "0";
                    BusinessUtil.turn2RN(context, "PhysicalExam");
                }
            } else {
                // Every other category goes to Scan_reports with the report type as a string,
                // which is -1 for the unclassified or other categories.
                Map map = new HashMap<>();
                map.put("patientId", record.getPatientId());
                map.put("visitId", record.getVisitId());
                map.put("reportType", "" + reportType);
                map.put("hospitalNo", record.getHospitalNo());
                ReactNativeActivity.parmasDic = gson.toJson(map);
                BusinessUtil.turn2RN(context, "Scan_reports");
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, VisitRecord item) {
        // Shows the start date alone, except for inpatient visits with an end date, which show
        // "start-end". Visit types outside "0" to "3" set no tag.
        String date = DateUtils.formatDate(item.getStartDateTime());
        switch (item.getVisitType()) {
            case "0":   //门诊就诊记录
                helper.setText(R.id.tv_tag, R.string.txt_clinic);
                helper.setBackgroundRes(R.id.tv_tag, R.drawable.bg_emr_doc_tag_doc);
                break;
            case "1":   //住院就诊记录
                helper.setText(R.id.tv_tag, R.string.txt_in_hos);
                helper.setBackgroundRes(R.id.tv_tag, R.drawable.bg_emr_doc_tag_in_hos);
                if (!TextUtils.isEmpty(item.getEndDateTime())) {
                    date = date + "-" + DateUtils.formatDate(item.getEndDateTime());
                }
                break;
            case "2":   //体检就诊记录
                helper.setText(R.id.tv_tag, R.string.txt_examination);
                helper.setBackgroundRes(R.id.tv_tag, R.drawable.bg_emr_doc_tag_examination);
                break;
            case "3":   //急诊
                helper.setText(R.id.tv_tag, R.string.txt_emergency);
                helper.setBackgroundRes(R.id.tv_tag, R.drawable.bg_emr_doc_tag_emergency);
                break;
        }
        helper.setText(R.id.tv_date, date);
        helper.setText(R.id.tv_diagnosis, item.getDiagnosis());
        // The format string is filled with the doctor name, the department and the hospital name,
        // in that order.
        helper.setText(R.id.tv_doc, String.format(ResUtils.getString(R.string.txt_emr_doc_doc_info), item.getDoctorName(), item.getVisitDept(), item.getHospitalName()));

        // The evaluate badge needs the feature switch and isEvaluate "1", and its wording differs
        // for "tongliao". Otherwise it is set to GONE, which also clears it on rows the list
        // reuses.
        if (BusinessFacade.getInstance().isEvaluateEnabled() && !TextUtils.isEmpty(item.getIsEvaluate()) && item.getIsEvaluate().equals("1")) {
            if(BusinessUtil.isHospital("tongliao")){
                ((TextView) helper.getView(R.id.tv_under_eva)).setText("请评价");
            }else{
                ((TextView) helper.getView(R.id.tv_under_eva)).setText("待评价");
            }
            helper.getView(R.id.tv_under_eva).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_under_eva).setVisibility(View.GONE);
        }
        // The follow-up badge shows only when the feature is on and the follow-up status is "2".
        if (BusinessFacade.getInstance().isFollowUpEnabled() && !TextUtils.isEmpty(item.getFollowUpStatus()) && item.getFollowUpStatus().equals("2")) {
            ((TextView) helper.getView(R.id.tv_under_follow_up)).setText("待随访");
            helper.getView(R.id.tv_under_follow_up).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_under_follow_up).setVisibility(View.GONE);
        }

        RecyclerView classifyView = (RecyclerView) helper.getView(R.id.rcv_classify);
        // Splitting on commas turns "examine:3,recipe:1" into two chips, and a value without
        // commas becomes one chip. A new layout manager and adapter are made on every bind.
        if (!TextUtils.isEmpty(item.getIcons())) {
            classifyView.setVisibility(View.VISIBLE);
            String iconsStr = item.getIcons();
            List<String> items = new ArrayList<>();
            if (iconsStr.contains(",")) {
                items.addAll(Arrays.asList(iconsStr.split(",")));
            } else {
                items.add(iconsStr);
            }

            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
            layoutManager.setFlexWrap(FlexWrap.WRAP);
            layoutManager.setFlexDirection(FlexDirection.ROW);
            classifyView.setLayoutManager(layoutManager);

            BaseQuickAdapter<String, BaseViewHolder> classifyAdapter = new ReportTypeAdapter(R.layout.item_emr_doc_classify, items);
            // Without the report-click switch, the chips only display and do not respond to taps.
            if (BusinessFacade.getInstance().isReportClickEnabled()) {
                classifyAdapter.setOnItemClickListener(new ReportClassifyClickListener(item, items));
            }
            classifyView.setAdapter(classifyAdapter);
        } else {
            classifyView.setVisibility(View.GONE);
        }
    }

}

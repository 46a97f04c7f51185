/*
 * Binds a visit record row. The visit type string picks a tag text and background, and inpatient
 * records extend the date with their end time. The diagnosis, the patient name and a formatted
 * hospital-and-department line fill the rest.
 */
package com.landatro.mobilemrb.ui.main.home.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.landatro.mociremrb.bean.VisitRecordL;
import com.belrirel.fsyy.R;
import com.zhuxing.baseframe.utils.ResUtils;

public class VisitRecordAdapter extends BaseQuickAdapter<VisitRecordL, BaseViewHolder> {

    public VisitRecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, VisitRecordL item) {
        String startTime = item.getStartDateTime();
        String visitType = item.getVisitType();//就诊类别（0-门诊（诊疗）医嘱；1-住院（诊疗）医嘱；2-检查医嘱; 3-急诊）
        int typeId;
        // A null visit type would throw here. Any value other than "0" to "3" becomes -1, which
        // matches no case below, so the tag is not updated on this bind.
        switch (visitType){
            case "0":
                typeId = 0;
            break;
            case "1":
                typeId = 1;
            break;
            case "2":
                typeId = 2;
            break;
            case "3":
                typeId = 3;
            break;
            default:
                typeId = -1;
        }
        switch (typeId) {
            case 0:
                helper.setText(R.id.tv_tag, R.string.txt_clinic);
                helper.setBackgroundRes(R.id.tv_tag, R.drawable.bg_emr_doc_tag_doc);
                break;
            case 1:
                helper.setText(R.id.tv_tag, R.string.txt_in_hos);
                helper.setBackgroundRes(R.id.tv_tag, R.drawable.bg_emr_doc_tag_in_hos);
                // Only inpatient records append the end time: start "A" and end "B" give "A-B",
                // while an empty end keeps the start alone.
                if (!TextUtils.isEmpty(item.getEndDateTime())) {
                    startTime = startTime + "-" + item.getEndDateTime();
                }
                break;
            case 2:
                helper.setText(R.id.tv_tag, R.string.txt_examination);
                helper.setBackgroundRes(R.id.tv_tag, R.drawable.bg_emr_doc_tag_examination);
                break;
            case 3:
                helper.setText(R.id.tv_tag, R.string.txt_emergency);
                helper.setBackgroundRes(R.id.tv_tag, R.drawable.bg_emr_doc_tag_emergency);
                break;
        }
        helper.setText(R.id.tv_date, startTime);
        helper.setText(R.id.tv_diagnosis, item.getDiagnosis());
        helper.setText(R.id.tv_doc_name, item.getPatientName());
        // The hospital name and visit department are passed to the format resource in that order.
        helper.setText(R.id.tv_doc, String.format(ResUtils.getString(R.string.txt_home_latest_record_hos_info), item.getHospitalName(), item.getVisitDept()));
    }
}

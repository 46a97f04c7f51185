package com.landatro.mobilemrb.ui.main.home.adapter;

import android.text.TextUtils;

import b.d.a.a.a.g;
import b.d.a.a.a.h;

import com.landatro.mociremrb.bean.VisitRecordL;
import com.belrirel.fsyy.R;
import com.zhuxing.baseframe.utils.ResUtils;

public class VisitRecordAdapter extends g<VisitRecordL, h> {

    public VisitRecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void a(h helper, VisitRecordL item) {
        String startTime = item.getStartDateTime();
        String visitType = item.getVisitType();//就诊类别（0-门诊（诊疗）医嘱；1-住院（诊疗）医嘱；2-检查医嘱; 3-急诊）
        int typeId;
        // visitType must be non-null, since switching on a null String throws; unmatched codes
        // leave the tag as the recycled row had it.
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
                helper.b(R.id.tv_tag, R.string.txt_clinic);
                helper.a(R.id.tv_tag, R.drawable.bg_emr_doc_tag_doc);
                break;
            case 1:
                helper.b(R.id.tv_tag, R.string.txt_in_hos);
                helper.a(R.id.tv_tag, R.drawable.bg_emr_doc_tag_in_hos);
                // Only inpatient records (type 1) show a range: start and end joined by "-" when
                // an end time exists.
                if (!TextUtils.isEmpty(item.getEndDateTime())) {
                    startTime = startTime + "-" + item.getEndDateTime();
                }
                break;
            case 2:
                helper.b(R.id.tv_tag, R.string.txt_examination);
                helper.a(R.id.tv_tag, R.drawable.bg_emr_doc_tag_examination);
                break;
            case 3:
                helper.b(R.id.tv_tag, R.string.txt_emergency);
                helper.a(R.id.tv_tag, R.drawable.bg_emr_doc_tag_emergency);
                break;
        }
        helper.a(R.id.tv_date, startTime);
        helper.a(R.id.tv_diagnosis, item.getDiagnosis());
        helper.a(R.id.tv_doc_name, item.getPatientName());
        // The format string takes hospital name first, then visit department.
        helper.a(R.id.tv_doc, String.format(ResUtils.getString(R.string.txt_home_latest_record_hos_info), item.getHospitalName(), item.getVisitDept()));
    }
}

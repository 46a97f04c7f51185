package com.landatro.mobilemrb.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.landatro.mobilemrb.ids.IdResources;
import com.landatro.mobilemrb.ids.StringResources;
import com.landatro.mobilemrb.rcloud.model.VisitRecord;
import com.zhuxing.baseframe.utils.StringUtils;

/**
 * Rows for visit records. The layout passed in must contain tv_tag, tv_date, tv_diagnosis and
 * tv_doc.
 */
public class VisitRecordAdapter extends BaseQuickAdapter<VisitRecord, BaseViewHolder> {
    private Context mContext;

    public VisitRecordAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, VisitRecord item) {
        String date = item.getVisitTime();
        TextView tvTag = helper.getView(IdResources.tv_tag);
        String type = item.getVisitType();
        // visitType must be non-null, or the String switch throws NullPointerException. "0" to "3"
        // map to the clinic, in-hospital, examination and emergency labels. Any other value hides
        // the tag; a recycled row shows it again.
        tvTag.setVisibility(View.VISIBLE);
        switch (type) {
            case "0":
                helper.setText(IdResources.tv_tag, StringResources.txt_clinic);
                break;
            case "1":
                helper.setText(IdResources.tv_tag, StringResources.txt_in_hos);
                break;
            case "2":
                helper.setText(IdResources.tv_tag, StringResources.txt_examination);
                break;
            case "3":
                helper.setText(IdResources.tv_tag, StringResources.txt_emergency);
                break;
            default:
                tvTag.setVisibility(View.GONE);
                break;
        }
        helper.setText(IdResources.tv_date, date);
        helper.setText(IdResources.tv_diagnosis, item.getDiagnosis());
        // Each part is appended only when StringUtils.isEmpty returns false for it. With all three present the
        // line reads doctor name + "医生/" + department + "/" + hospital.
        StringBuilder doc = new StringBuilder();
        String docName = item.getDoctorName();
        if (!StringUtils.isEmpty(docName)) {
            doc.append(docName + "医生/");
        }
        String deptName = item.getDeptName();
        if (!StringUtils.isEmpty(deptName)) {
            doc.append(deptName + "/");
        }
        String hospitalName = item.getHospitalName();
        if (!StringUtils.isEmpty(hospitalName)) {
            doc.append(hospitalName);
        }
        helper.setText(IdResources.tv_doc, doc.toString());
    }
}

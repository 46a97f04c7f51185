/*
 * Binds each VisitRecord to a list row showing the date, the diagnosis, a doctor-and-department
 * line, and a wrapping row of chips. The chips come from the record's icons string, a comma-joined
 * list such as medical_record:3,inspect:1 that InternetLayout builds. Each part of that string
 * becomes one item of a ReportTypeAdapter laid out by a wrapping Flexbox manager.
 */
package com.landatro.mobilemrb.ui.main.emr.internet.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.landatro.mociremrb.bean.VisitRecord;
import com.landatro.mobilemrb.ui.main.emr.doc.ReportTypeAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.belrirel.fsyy.R;
import com.zhuxing.baseframe.utils.ResUtils;
import com.zhuxing.baseframe.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InternetDetailAdapter extends BaseQuickAdapter<VisitRecord, BaseViewHolder> {
    public InternetDetailAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, VisitRecord item) {
        // startDateTime holds the clinic time that InternetLayout copied from the index entry.
        helper.setText(R.id.tv_date, TimeUtils.formatDate(item.getStartDateTime()));
        helper.setText(R.id.tv_diagnosis, item.getDiagnosis());
        // The format string takes the doctor name first and the department second.
        helper.setText(R.id.tv_doc, String.format(ResUtils.getString(R.string.txt_emr_internet_doc_info),
                item.getDoctorName(), item.getVisitDept()));
        RecyclerView recyclerView = helper.getView(R.id.rcv_classify);

        if (!TextUtils.isEmpty(item.getIcons())) {
            recyclerView.setVisibility(View.VISIBLE);
            String classify=item.getIcons();
            List<String> list = new ArrayList<>();
            // Example: medical_record:3,inspect:1 gives two entries, and recipe:2 gives one.
            if (classify.contains(",")) {
                list.addAll(Arrays.asList(classify.split(",")));
            } else {
                list.add(classify);
            }

            // A new layout manager and adapter are set on every bind, because rows are recycled
            // and the nested list must show only this record's chips.
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mContext);
            layoutManager.setFlexWrap(FlexWrap.WRAP);
            layoutManager.setFlexDirection(FlexDirection.ROW);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(new ReportTypeAdapter(R.layout.item_emr_doc_classify, list));
        } else {
            // Hiding the list on empty icons keeps a recycled row from showing chips left over
            // from a previous record.
            recyclerView.setVisibility(View.GONE);
        }
    }
}

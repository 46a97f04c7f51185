/*
 * Fills one detail row per DocIndex. The row's title is the report name, or the report class when
 * the name is empty. The department and content text views are then handed to BusinessFacade to
 * fill from the same item.
 */
package com.landatro.mobilemrb.ui.main.emr.classify.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.landatro.mociremrb.bean.DocIndex;
import com.landatro.mobilemrb.common.business.BusinessFacade;
import com.belrirel.fsyy.R;

import java.util.List;

public class ClassifyDocIndexAdapter extends BaseQuickAdapter<DocIndex, BaseViewHolder> {


    public ClassifyDocIndexAdapter(int layoutResId, List<DocIndex> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DocIndex item) {
        String reportName = item.getReportName();
        // Fall back to the report class when there is no report name
        baseViewHolder.setText(R.id.tv_record, TextUtils.isEmpty(reportName) ? item.getReportClass() : reportName);
        // The content view is looked up by an id from io.rong.imkit's R class, so the row layout
        // must contain a view with that id.
        BusinessFacade.getInstance().bindDocIndexViews((TextView) baseViewHolder.getView(R.id.tv_dept),
                (TextView) baseViewHolder.getView(io.rong.imkit.R.id.tv_content), item);
    }
}

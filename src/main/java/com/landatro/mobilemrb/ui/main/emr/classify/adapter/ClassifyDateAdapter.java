/*
 * Renders one row per DocIndexByDate: the date text above a nested vertical list of that date's
 * DocIndex entries. Each bind builds a fresh ClassifyDocIndexAdapter for the inner list and
 * attaches a ClassifyDateDetailForwarder. The forwarder relays taps on inner rows to the listener
 * set through setOnDateDetailClickListener. The adapter and position it reports belong to the
 * inner list, not to the outer date row.
 */
package com.landatro.mobilemrb.ui.main.emr.classify.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.landatro.mociremrb.bean.DocIndex;
import com.landatro.mociremrb.bean.DocIndexByDate;
import com.landatro.mociremrb.format.AppUtils;
import com.landatro.mobilemrb.view.DividerDecorations;
import com.belrirel.fsyy.R;
import com.zhuxing.baseframe.utils.ResUtils;
import com.zhuxing.baseframe.utils.SizeUtils;

public class ClassifyDateAdapter extends BaseQuickAdapter<DocIndexByDate, BaseViewHolder> {
    private Context context;
    /**
     * Package-private so ClassifyDateDetailForwarder can read it when a tap happens; while null,
     * taps on detail rows are ignored.
     */
    OnDateDetailClickListener listener;

    public ClassifyDateAdapter(int layoutResId, Context cx) {
        super(layoutResId);
        this.context = cx;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DocIndexByDate item) {
        baseViewHolder.setText(R.id.tv_date, item.getReportDateTime());
        RecyclerView rv = (RecyclerView) baseViewHolder.getView(R.id.rcv_date_detail);
        // A date whose entry list is empty gets no inner layout manager or adapter set here.
        if (!AppUtils.isListEmpty(item.getDocIndexList())) {
            rv.setLayoutManager(new LinearLayoutManager(context));
            // Recycled holders already carry the divider
            if (rv.getItemDecorationCount() == 0) {
                rv.addItemDecoration(DividerDecorations.create(context,
                        ResUtils.getColor(R.color.div_emr_classify_date_detail), SizeUtils.toPx(1.0F)));
            }
            // Uses the item_emr_classify_date_detail row layout; apart from that and the listener
            // type, this bind matches ClassifyDateAdapterV2.
            BaseQuickAdapter<DocIndex, BaseViewHolder> adapter = new ClassifyDocIndexAdapter(R.layout.item_emr_classify_date_detail, item.getDocIndexList());
            rv.setAdapter(adapter);
            // The forwarder reads the listener field at tap time, so a listener set after binding
            // still receives taps from inner lists already shown.
            adapter.setOnItemClickListener(new ClassifyDateDetailForwarder(this));
        }
    }

    public void setOnDateDetailClickListener(OnDateDetailClickListener listener) {
        this.listener = listener;
    }

    public interface OnDateDetailClickListener {
        void onDateDetailClick(BaseQuickAdapter adapter, View view, int position);
    }
}

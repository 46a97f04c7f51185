/*
 * Shows a two-level report menu in one flat list: view type 0 rows are ReportType groups and type
 * 1 rows are ReportClass children, expanded and collapsed by the library. Each bind colours the
 * row dark when selected and warm gray otherwise. It also attaches a new click listener that
 * changes the selection and reports it through the OnReportSelectListener. Selection is kept on
 * the data objects themselves, and clearSelection resets it on every row in the data before a new
 * one is marked.
 */
package com.landatro.mobilemrb.ui.main.emr.classify.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import com.landatro.mociremrb.bean.ReportClass;
import com.landatro.mociremrb.bean.ReportType;
import com.landatro.mociremrb.format.AppUtils;
import com.belrirel.fsyy.R;
import com.zhuxing.baseframe.utils.ResUtils;

import java.util.List;

public class ReportClassifyAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Package-private so both click listeners can report through it; while null, selections change
     * on screen but are not reported.
     */
    OnReportSelectListener listener;

    public ReportClassifyAdapter(List<MultiItemEntity> reports) {
        super(reports);
        // These view type numbers must equal what each entity's getItemType returns, or its row
        // gets no layout.
        addItemType(0, R.layout.item_emr_classify_group);
        addItemType(1, R.layout.item_emr_classify_child);
    }

    /**
     * Walks the adapter's current data list and unselects only ReportType and ReportClass entries;
     * other entities are left untouched.
     */
    final void clearSelection() {
        List<MultiItemEntity> reports = getData();
        for(MultiItemEntity report:reports) {
            if(report instanceof ReportType) {
                ((ReportType) report).setSelected(false);
            } else if (report instanceof ReportClass) {
                ((ReportClass) report).setSelected(false);
            }
        }
    }

    public void setOnReportSelectListener(OnReportSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MultiItemEntity item) {
        // 0: report type group, 1: report class child
        switch (baseViewHolder.getItemViewType()) {
            case 0:
                ReportType type = (ReportType) item;
                baseViewHolder.setText(R.id.tv_emr_classify_group,type.getReportTypeName());
                // A group is dark only when it is selected and has no classes. A selected group
                // with classes stays gray, and its selected child shows dark instead.
                if(type.isSelected() && AppUtils.isListEmpty(type.getSubItems())) {
                    setDarkText(baseViewHolder,R.id.tv_emr_classify_group);
                } else {
                    setWarmGrayText(baseViewHolder,R.id.tv_emr_classify_group);
                }
                // The holder goes into the listener so the row's position can be read when tapped,
                // after expands or collapses may have moved it.
                baseViewHolder.itemView.setOnClickListener(new ReportTypeClickListener(this,type,baseViewHolder));

                break;
            case 1:
                ReportClass rc = (ReportClass) item;
                baseViewHolder.setText(R.id.tv_emr_classify_child,rc.getReportClass());
                if(rc.isSelected()) {
                    setDarkText(baseViewHolder,R.id.tv_emr_classify_child);
                } else {
                    setWarmGrayText(baseViewHolder,R.id.tv_emr_classify_child);
                }
                // The listener keeps the class object itself and finds its parent group only when
                // tapped.
                baseViewHolder.itemView.setOnClickListener(new ReportClassClickListener(this,rc));

                break;
            default:
                break;
        }
    }

    private void setDarkText(BaseViewHolder holder, int viewId) {
        holder.setTextColor(viewId, ResUtils.getColor(R.color.txt_home_dark));
    }

    private void setWarmGrayText(BaseViewHolder holder, int viewId) {
        holder.setTextColor(viewId, ResUtils.getColor(R.color.warm_gray));
    }

    public interface OnReportSelectListener {
        void onReportSelected(String reportType, String reportClass);
    }
}

package com.landatro.mobilemrb.ui.main.emr.classify.adapter;

import b.d.a.a.a.a_2;
import b.d.a.a.a.b.c_2;
import b.d.a.a.a.h;

import com.landatro.mociremrb.bean.ReportClass;
import com.landatro.mociremrb.bean.ReportType;
import com.landatro.mociremrb.format.AppUtils;
import com.belrirel.fsyy.R;
import com.zhuxing.baseframe.utils.ResUtils;

import java.util.List;

/**
 * Two-level list of report types and report classes. Each item keeps its own selected flag, and
 * the colors are drawn from those flags.
 */
public class ReportClassifyAdapter extends a_2<c_2, h> {
    OnReportSelectListener listener;

    /**
     * Keep the 0 and 1 here in step with the cases in the bind switch below.
     */
    public ReportClassifyAdapter(List<c_2> reports) {
        super(reports);
        a(0, R.layout.item_emr_classify_group);
        a(1, R.layout.item_emr_classify_child);
    }

    /**
     * Clears the flag on every type and class. Items of any other type are left untouched.
     */
    final void clearSelection() {
        List<c_2> reports = getData();
        for(c_2 report:reports) {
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
    protected void a(h baseViewHolder, c_2 item) {
        // 0: report type group, 1: report class child
        switch (baseViewHolder.getItemViewType()) {
            case 0:
                ReportType type = (ReportType) item;
                baseViewHolder.a(R.id.tv_emr_classify_group,type.getReportTypeName());
                // A type is drawn dark only when it is selected and has no classes. A type with
                // classes stays gray and its selected class carries the highlight.
                if(type.isSelected() && AppUtils.isListEmpty(type.getSubItems())) {
                    setDarkText(baseViewHolder,R.id.tv_emr_classify_group);
                } else {
                    setWarmGrayText(baseViewHolder,R.id.tv_emr_classify_group);
                }
                // A new listener is set on every bind so it holds this row's item and holder.
                baseViewHolder.itemView.setOnClickListener(new ReportTypeClickListener(this,type,baseViewHolder));

                break;
            case 1:
                ReportClass rc = (ReportClass) item;
                baseViewHolder.a(R.id.tv_emr_classify_child,rc.getReportClass());
                if(rc.isSelected()) {
                    setDarkText(baseViewHolder,R.id.tv_emr_classify_child);
                } else {
                    setWarmGrayText(baseViewHolder,R.id.tv_emr_classify_child);
                }
                baseViewHolder.itemView.setOnClickListener(new ReportClassClickListener(this,rc));

                break;
            // Any other view type is left unbound.
            default:
                break;
        }
    }

    private void setDarkText(h holder, int viewId) {
        holder.c(viewId, ResUtils.getColor(R.color.txt_home_dark));
    }

    private void setWarmGrayText(h holder, int viewId) {
        holder.c(viewId, ResUtils.getColor(R.color.warm_gray));
    }

    /**
     * reportClass is null when a type without classes is chosen.
     */
    public interface OnReportSelectListener {
        void onReportSelected(String reportType, String reportClass);
    }
}

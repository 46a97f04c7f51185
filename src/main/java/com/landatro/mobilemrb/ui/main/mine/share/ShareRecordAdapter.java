package com.landatro.mobilemrb.ui.main.mine.share;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.landatro.mociremrb.bean.ShareRecord;
import com.belrirel.fsyy.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Shows share records grouped by a string key, which is also the header text. Groups appear in the
 * map's insertion order.
 */
public class ShareRecordAdapter extends BaseExpandableListAdapter {
    private Context context;
    private LinkedHashMap<String, ArrayList<ShareRecord>> groupedRecords;
    private final LayoutInflater inflater;
    private final ViewGroup.MarginLayoutParams marginParams;
    private final DisplayMetrics displayMetrics;
    OnStopShareListener listener;

    public interface OnStopShareListener {
        void onStopShare(ShareRecord shareRecord);
    }

    static class ChildViewHolder {
        private Button btnStopShare;
        private View dividerLine;
        private TextView tvReportDes;
        private TextView tvReportName;

        ChildViewHolder() {
        }
    }

    static class GroupViewHolder {
        private TextView tvShareTime;

        GroupViewHolder() {
        }
    }

    /**
     * Ids are plain positions, which is why hasStableIds returns false.
     */
    @Override // android.widget.ExpandableListAdapter
    public long getChildId(int i, int i2) {
        return i2;
    }

    @Override // android.widget.ExpandableListAdapter
    public long getGroupId(int i) {
        return i;
    }

    @Override // android.widget.ExpandableListAdapter
    public boolean hasStableIds() {
        return false;
    }

    @Override // android.widget.ExpandableListAdapter
    public boolean isChildSelectable(int i, int i2) {
        return true;
    }

    public ShareRecordAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        this.displayMetrics = displayMetrics;
        // The height is 32.6 × density pixels, truncated; at density 3 this is 97.8, giving 97.
        this.marginParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32.6f, displayMetrics));
    }

    @Override // android.widget.ExpandableListAdapter
    public Object getChild(int i, int i2) {
        // With no data, or a child index past the end of its group, this returns null instead of
        // throwing.
        LinkedHashMap<String, ArrayList<ShareRecord>> linkedHashMap = this.groupedRecords;
        if (linkedHashMap != null) {
            ArrayList<ShareRecord> arrayList = linkedHashMap.get((String) getGroup(i));
            if (arrayList != null && arrayList.size() > i2) {
                return arrayList.get(i2);
            }
            return null;
        }
        return null;
    }

    @Override // android.widget.ExpandableListAdapter
    public View getChildView(int i, int i2, boolean z, View view, ViewGroup viewGroup) {
        ChildViewHolder childViewHolder;
        // A new row is inflated only when there is no view to recycle. The holder is stored as the
        // tag so later binds skip findViewById.
        if (view == null) {
            ChildViewHolder childViewHolder2 = new ChildViewHolder();
            View inflate = this.inflater.inflate(R.layout.item_share_manage_child, (ViewGroup) null);
            childViewHolder2.tvReportName = (TextView) inflate.findViewById(R.id.tv_report_name);
            childViewHolder2.tvReportDes = (TextView) inflate.findViewById(R.id.tv_report_des);
            childViewHolder2.btnStopShare = (Button) inflate.findViewById(R.id.btn_stop_share);
            childViewHolder2.dividerLine = inflate.findViewById(R.id.divider_line);
            inflate.setTag(childViewHolder2);
            view = inflate;
            childViewHolder = childViewHolder2;
        } else {
            childViewHolder = (ChildViewHolder) view.getTag();
        }
        ShareRecord shareRecord = (ShareRecord) getChild(i, i2);
        String reportName = shareRecord.getReportName();
        childViewHolder.tvReportName.setText(reportName);
        String patientName = shareRecord.getPatientName();
        // Builds "name date type", where each present part before the type is followed by a space.
        // Empty parts are left out, so name "A", no date and type "T" gives "A T".
        String str = TextUtils.isEmpty(patientName) ? "" : "" + patientName + " ";
        String visitDateTime = shareRecord.getVisitDateTime();
        if (!TextUtils.isEmpty(visitDateTime)) {
            str = str + visitDateTime + " ";
        }
        String visitTypeName = shareRecord.getVisitTypeName();
        if (!TextUtils.isEmpty(visitTypeName)) {
            str = str + visitTypeName;
        }
        childViewHolder.tvReportDes.setText(str);
        // A fresh listener is set on every bind because a recycled row may now show a different
        // record.
        childViewHolder.btnStopShare.setOnClickListener(new StopShareClickListener(this, shareRecord));
        // The last child of a group hides its divider, INVISIBLE so the row keeps its layout.
        if (i2 == getChildrenCount(i) - 1) {
            childViewHolder.dividerLine.setVisibility(View.INVISIBLE);
        } else {
            childViewHolder.dividerLine.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override // android.widget.ExpandableListAdapter
    public int getChildrenCount(int i) {
        LinkedHashMap<String, ArrayList<ShareRecord>> linkedHashMap = this.groupedRecords;
        if (linkedHashMap == null) {
            return 0;
        }
        // Keys are copied into a list on every call so they can be indexed by position. This costs
        // time linear in the group count.
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(linkedHashMap.keySet());
        ArrayList<ShareRecord> arrayList2 = this.groupedRecords.get((String) arrayList.get(i));
        return arrayList2.size();
    }

    @Override // android.widget.ExpandableListAdapter
    public Object getGroup(int i) {
        // Returns an empty string when there is no data; getGroupCount is then 0.
        String str = "";
        LinkedHashMap<String, ArrayList<ShareRecord>> linkedHashMap = this.groupedRecords;
        if (linkedHashMap != null) {
            ArrayList arrayList = new ArrayList();
            arrayList.addAll(linkedHashMap.keySet());
            return (String) arrayList.get(i);
        }
        return str;
    }

    @Override // android.widget.ExpandableListAdapter
    public int getGroupCount() {
        LinkedHashMap<String, ArrayList<ShareRecord>> linkedHashMap = this.groupedRecords;
        if (linkedHashMap == null) {
            return 0;
        }
        return linkedHashMap.size();
    }

    @Override // android.widget.ExpandableListAdapter
    public View getGroupView(int i, boolean z, View view, ViewGroup viewGroup) {
        GroupViewHolder groupViewHolder;
        if (view == null) {
            GroupViewHolder groupViewHolder2 = new GroupViewHolder();
            View inflate = this.inflater.inflate(R.layout.item_share_manage_group, (ViewGroup) null);
            groupViewHolder2.tvShareTime = (TextView) inflate.findViewById(R.id.tv_share_time);
            inflate.setTag(groupViewHolder2);
            view = inflate;
            groupViewHolder = groupViewHolder2;
        } else {
            groupViewHolder = (GroupViewHolder) view.getTag();
        }
        groupViewHolder.tvShareTime.setText((String) getGroup(i));
        return view;
    }

    /**
     * Replaces the whole data set and redraws. Passing null empties the list.
     */
    public void setGroupedRecords(LinkedHashMap<String, ArrayList<ShareRecord>> linkedHashMap) {
        this.groupedRecords = linkedHashMap;
        notifyDataSetChanged();
    }

    public void setOnStopShareListener(OnStopShareListener onStopShareListener) {
        this.listener = onStopShareListener;
    }
}

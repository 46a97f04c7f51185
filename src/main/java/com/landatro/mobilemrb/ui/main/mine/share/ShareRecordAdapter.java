/*
 * Backs an expandable list of share records grouped under header strings. Each key of an
 * insertion-ordered map becomes a group row showing that key, and the key's list supplies the
 * child rows beneath it. Positions are resolved by copying the map's keys into a list, so group
 * order follows the map's insertion order. Each child row's stop button goes through
 * StopShareClickListener to the listener set by setOnStopShareListener. setGroupedRecords swaps in
 * the whole map and redraws, and a null map shows no rows.
 */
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

public class ShareRecordAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * Maps header string to its records. It stays null until setGroupedRecords is called; until
     * then there are zero groups, zero children and an empty header.
     */
    private LinkedHashMap<String, ArrayList<ShareRecord>> groupedRecords;
    private final LayoutInflater inflater;
    private final ViewGroup.MarginLayoutParams marginParams;
    private final DisplayMetrics displayMetrics;
    /**
     * Package-private so StopShareClickListener can read it at click time. A listener set after
     * rows are bound still takes effect, and null makes the stop button do nothing.
     */
    OnStopShareListener listener;

    public interface OnStopShareListener {
        void onStopShare(ShareRecord shareRecord);
    }

    /**
     * Caches a child row's views in the row's tag so that a recycled row skips the findViewById
     * lookups.
     */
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
     * Ids are plain positions and hasStableIds returns false, so rows are not tracked by id across
     * data changes.
     */
    @Override // android.widget.ExpandableListAdapter
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override // android.widget.ExpandableListAdapter
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override // android.widget.ExpandableListAdapter
    public boolean hasStableIds() {
        return false;
    }

    @Override // android.widget.ExpandableListAdapter
    public boolean isChildSelectable(int groupPosition, int childPosition) {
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

    /**
     * Finds the group's key by position, then the child in that key's list. A missing map, a key
     * with no list, or a child position at or past the list size gives null.
     */
    @Override // android.widget.ExpandableListAdapter
    public Object getChild(int groupPosition, int childPosition) {
        LinkedHashMap<String, ArrayList<ShareRecord>> recordsByGroup = this.groupedRecords;
        if (recordsByGroup != null) {
            ArrayList<ShareRecord> records = recordsByGroup.get((String) getGroup(groupPosition));
            if (records != null && records.size() > childPosition) {
                return records.get(childPosition);
            }
            return null;
        }
        return null;
    }

    @Override // android.widget.ExpandableListAdapter
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        ChildViewHolder holder;
        // A null convertView means building a fresh row. Otherwise the holder stored in the row's
        // tag is reused.
        if (view == null) {
            holder = new ChildViewHolder();
            View row = this.inflater.inflate(R.layout.item_share_manage_child, (ViewGroup) null);
            holder.tvReportName = (TextView) row.findViewById(R.id.tv_report_name);
            holder.tvReportDes = (TextView) row.findViewById(R.id.tv_report_des);
            holder.btnStopShare = (Button) row.findViewById(R.id.btn_stop_share);
            holder.dividerLine = row.findViewById(R.id.divider_line);
            row.setTag(holder);
            view = row;
        } else {
            holder = (ChildViewHolder) view.getTag();
        }
        ShareRecord shareRecord = (ShareRecord) getChild(groupPosition, childPosition);
        String reportName = shareRecord.getReportName();
        holder.tvReportName.setText(reportName);
        String patientName = shareRecord.getPatientName();
        // Joins patient name, visit time and visit type, putting a space after each of the first
        // two and skipping empty parts. For example, "P", "" and "V" give "P V", and "P" alone
        // gives "P " with a trailing space.
        String description = TextUtils.isEmpty(patientName) ? "" : "" + patientName + " ";
        String visitDateTime = shareRecord.getVisitDateTime();
        if (!TextUtils.isEmpty(visitDateTime)) {
            description = description + visitDateTime + " ";
        }
        String visitTypeName = shareRecord.getVisitTypeName();
        if (!TextUtils.isEmpty(visitTypeName)) {
            description = description + visitTypeName;
        }
        holder.tvReportDes.setText(description);
        // A new listener is attached on every bind so that a recycled row's button acts on the
        // record now shown, not the one the row was first built for.
        holder.btnStopShare.setOnClickListener(new StopShareClickListener(this, shareRecord));
        // The last child of a group hides its divider, INVISIBLE so the row keeps its layout.
        if (childPosition == getChildrenCount(groupPosition) - 1) {
            holder.dividerLine.setVisibility(View.INVISIBLE);
        } else {
            holder.dividerLine.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override // android.widget.ExpandableListAdapter
    public int getChildrenCount(int groupPosition) {
        LinkedHashMap<String, ArrayList<ShareRecord>> recordsByGroup = this.groupedRecords;
        if (recordsByGroup == null) {
            return 0;
        }
        // Keys are copied into a list on each call to index them by position. groupPosition must
        // be below getGroupCount, or the list lookup throws.
        ArrayList keys = new ArrayList();
        keys.addAll(recordsByGroup.keySet());
        return this.groupedRecords.get((String) keys.get(groupPosition)).size();
    }

    @Override // android.widget.ExpandableListAdapter
    public Object getGroup(int groupPosition) {
        String str = "";
        LinkedHashMap<String, ArrayList<ShareRecord>> recordsByGroup = this.groupedRecords;
        if (recordsByGroup != null) {
            // A LinkedHashMap's key set iterates in insertion order, so group positions follow the
            // order in which the keys were put into the map.
            ArrayList keys = new ArrayList();
            keys.addAll(recordsByGroup.keySet());
            return (String) keys.get(groupPosition);
        }
        return str;
    }

    @Override // android.widget.ExpandableListAdapter
    public int getGroupCount() {
        LinkedHashMap<String, ArrayList<ShareRecord>> recordsByGroup = this.groupedRecords;
        if (recordsByGroup == null) {
            return 0;
        }
        return recordsByGroup.size();
    }

    @Override // android.widget.ExpandableListAdapter
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        GroupViewHolder holder;
        if (view == null) {
            holder = new GroupViewHolder();
            View row = this.inflater.inflate(R.layout.item_share_manage_group, (ViewGroup) null);
            holder.tvShareTime = (TextView) row.findViewById(R.id.tv_share_time);
            row.setTag(holder);
            view = row;
        } else {
            holder = (GroupViewHolder) view.getTag();
        }
        // The group key itself is the header text.
        holder.tvShareTime.setText((String) getGroup(groupPosition));
        return view;
    }

    /**
     * Stores the passed map itself rather than a copy, then redraws. Later edits to that map
     * appear on the next redraw.
     */
    public void setGroupedRecords(LinkedHashMap<String, ArrayList<ShareRecord>> recordsByGroup) {
        this.groupedRecords = recordsByGroup;
        notifyDataSetChanged();
    }

    public void setOnStopShareListener(OnStopShareListener onStopShareListener) {
        this.listener = onStopShareListener;
    }
}

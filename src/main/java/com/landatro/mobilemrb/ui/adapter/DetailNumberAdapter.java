/*
 * Feeds a list of DetailNumberItem into a BaseAdapter, showing each item's title and count in a
 * row inflated from LayoutIds.item_datail. getView reuses recycled rows through a holder stored as
 * the view's tag, so the findViewById lookups run only when a row is first inflated.
 */
package com.landatro.mobilemrb.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.landatro.mobilemrb.ids.IdResources;
import com.landatro.mobilemrb.ids.LayoutIds;
import com.landatro.mobilemrb.rcloud.model.DetailNumberItem;

import java.util.List;

public class DetailNumberAdapter extends BaseAdapter {

    private Context mContext;
    private final LayoutInflater inflater;
    private List<DetailNumberItem> items;


    /**
     * The list is kept by reference, so later changes the caller makes to it show in the rows once
     * the adapter is told to redraw.
     */
    public DetailNumberAdapter(Context context, List<DetailNumberItem> items) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the framework asks for no rows and getItem and getView
        // never index the null list.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so an id follows the position, not the item, when
        // the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DetailViewHolder holder;
        if (convertView == null) {
            holder = new DetailViewHolder();
            // Inflating with a null parent drops any layout params set on the row layout's root
            // element.
            convertView = inflater.inflate(LayoutIds.item_datail, null);
            holder.countView = (TextView) convertView.findViewById(IdResources.tv_count);
            holder.titleView = (TextView) convertView.findViewById(IdResources.tv_titleName);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries the holder set in the branch above, so only the texts
            // need rebinding.
            holder = (DetailViewHolder) convertView.getTag();
        }
        DetailNumberItem item = items.get(position);
        holder.titleView.setText(item.getTitleName());
        holder.countView.setText(item.getCount());

        return convertView;
    }

    static class DetailViewHolder {
        TextView titleView;
        TextView countView;
    }
}

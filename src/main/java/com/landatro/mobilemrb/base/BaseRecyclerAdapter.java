/*
 * Generic RecyclerView adapter that keeps its own copy of the items, inflates rows from a layout
 * id supplied by the subclass, and delegates view creation and binding to subclasses. Binding
 * attaches an ItemClickListener to each row. It records the clicked position in selectedPosition
 * and reports the item to the registered listener. Each selection change triggers a full refresh,
 * so subclasses can restyle the selected row.
 */
package com.landatro.mobilemrb.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.landatro.mociremrb.format.AppUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public final LayoutInflater inflater;
    public List<T> items = new ArrayList<>();
    public Context context;
    /**
     * -1 means no row is selected; ItemClickListener sets it on a click.
     */
    public int selectedPosition = -1;
    public OnItemClickListener<T> itemClickListener;

    public abstract int getItemLayoutId();

    public abstract VH createViewHolder(View view);

    public abstract void bindItem(VH holder, int position);

    public BaseRecyclerAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setItems(List<T> items) {
        // A null list is treated as empty, so setItems(null) clears the adapter; the elements are
        // copied into items, so later changes to the caller's list do not reach the adapter.
        List<T> list = items;
        if (list == null) {
            list = new ArrayList<>();
        }
        this.items.clear();
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (AppUtils.isListEmpty(items)) {
            return;
        }
        holder.itemView.setOnClickListener(new ItemClickListener(this, position));
        bindItem(holder, position);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(inflater.inflate(getItemLayoutId(), parent, false));
    }

    public void setOnItemClickListener(OnItemClickListener<T> l) {
        this.itemClickListener = l;
    }


    public interface OnItemClickListener<T> {

        void onItemClick(int position, T item,boolean fromCollect);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

}

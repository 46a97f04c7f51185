// Stand-in for BaseRecyclerViewAdapterHelper 2.9's
// com.chad.library.adapter.base.BaseMultiItemQuickAdapter (not served): a BaseQuickAdapter whose
// rows pick their layout by the item's type (MultiItemEntity.getItemType).
package com.chad.library.adapter.base;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(0, data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        T item = mData.get(position);
        return item != null ? item.getItemType() : -1;
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        int layout = layouts.get(viewType, -1);
        // A type with no added layout throws IllegalStateException here, while the library looks
        // up its not-found layout id and the inflater fails on it instead.
        if (layout == -1) throw new IllegalStateException("no layout for item type " + viewType + ", call addItemType first");
        return createBaseViewHolder(parent, layout);
    }
}

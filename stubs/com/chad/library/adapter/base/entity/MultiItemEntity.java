// Stand-in for BaseRecyclerViewAdapterHelper 2.9's com.chad.library.adapter.base.entity.MultiItemEntity
// (not served): an item that says which of BaseMultiItemQuickAdapter's layouts shows it.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}

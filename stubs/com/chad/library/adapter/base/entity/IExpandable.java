// Stand-in for BaseRecyclerViewAdapterHelper 2.9's com.chad.library.adapter.base.entity.IExpandable
// (not served): an item whose sub-items BaseQuickAdapter.expand/collapse show and hide below it.
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    /** The nesting level; an item's parent is the nearest expandable above it with a lower level. */
    int getLevel();
}

/*
 * Builds a handle that changes the texts and icon of one or more loading layouts at once. Each
 * setter loops over the layouts added through addLayout and calls the matching LoadingLayout
 * method on each, so a change reaches every added layout. PullToRefreshBase fills a new instance
 * with its header, footer or both on each request.
 */
package com.zhuxing.baseframe.refresh;

import android.graphics.drawable.Drawable;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Sets texts and icon on the loading layouts of a {@link PullToRefreshBase} it was taken from.
 */
public class LoadingLayoutProxy {

    /**
     * A LinkedHashSet, so adding the same layout twice keeps one entry, and the setters visit
     * layouts in the order they were added.
     */
    private final Set<LoadingLayout> layouts = new LinkedHashSet<>();

    void addLayout(LoadingLayout layout) {
        layouts.add(layout);
    }

    public void setLastUpdatedLabel(CharSequence label) {
        for (LoadingLayout layout : layouts) {
            layout.setLastUpdatedLabel(label);
        }
    }

    public void setPullLabel(CharSequence label) {
        for (LoadingLayout layout : layouts) {
            // The release and refreshing labels are passed as null here; only the first argument
            // carries the new text.
            layout.setLabels(label, null, null);
        }
    }

    public void setReleaseLabel(CharSequence label) {
        for (LoadingLayout layout : layouts) {
            layout.setLabels(null, label, null);
        }
    }

    public void setRefreshingLabel(CharSequence label) {
        for (LoadingLayout layout : layouts) {
            layout.setLabels(null, null, label);
        }
    }

    public void setLoadingDrawable(Drawable drawable) {
        for (LoadingLayout layout : layouts) {
            layout.setLoadingDrawable(drawable);
        }
    }
}

package com.landatro.mobilemrb.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** The home service grid: pages of cells as wide as the list's inner width, scrolling through its padding. */
public class InsetRecyclerView extends RecyclerView {

    public InsetRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Lets the cells scroll under the padding, so each page lines up inside it. */
    public void applyInsets() {
        setClipToPadding(false);
        requestLayout();
    }
}

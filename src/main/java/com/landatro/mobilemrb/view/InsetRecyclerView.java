package com.landatro.mobilemrb.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The paged service grid of the home page. Its padding is an inset the pages scroll through:
 * applyInsets lets the cells draw into it, so a page of cells sized to the inner width snaps
 * between the insets.
 */
public class InsetRecyclerView extends RecyclerView {

    public InsetRecyclerView(Context context) {
        super(context);
    }

    public InsetRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void applyInsets() {
        setClipToPadding(false);
    }
}

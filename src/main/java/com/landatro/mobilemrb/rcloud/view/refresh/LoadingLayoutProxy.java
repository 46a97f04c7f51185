/*
 * Lets callers set the text of the pull-to-refresh header label that this object was created with.
 */
package com.landatro.mobilemrb.rcloud.view.refresh;

import android.widget.TextView;

/**
 * 下拉刷新头部的文字
 */
public class LoadingLayoutProxy {
    private final TextView label;

    LoadingLayoutProxy(TextView label) {
        this.label = label;
    }

    public void setLastUpdatedLabel(CharSequence text) {
        label.setText(text);
    }
}

/*
 * Builds a centered row holding an optional icon and a column of two texts, and switches the state
 * text among three labels. showState picks the label, and setLabels swaps labels and then
 * re-applies the last state. The icon and the update line appear only when given a drawable or
 * non-empty text.
 */
package com.zhuxing.baseframe.refresh;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The strip shown while a list is pulled: an icon, the state text and the last update.
 */
class LoadingLayout extends LinearLayout {

    private final ImageView icon;
    private final TextView stateText;
    private final TextView updatedText;
    /**
     * The three labels; setLabels keeps the old value wherever it is passed null.
     */
    private CharSequence pullLabel;
    private CharSequence releaseLabel;
    private CharSequence refreshingLabel;
    /**
     * The last state passed to showState, kept so setLabels can redraw it.
     */
    private boolean refreshing;
    private boolean pastThreshold;

    LoadingLayout(Context context, CharSequence pullLabel, CharSequence releaseLabel, CharSequence refreshingLabel) {
        super(context);
        this.pullLabel = pullLabel;
        this.releaseLabel = releaseLabel;
        this.refreshingLabel = refreshingLabel;
        setGravity(Gravity.CENTER);
        icon = new ImageView(context);
        // Hidden until setLoadingDrawable gets a non-null drawable, so the texts center alone.
        icon.setVisibility(GONE);
        addView(icon);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        stateText = new TextView(context);
        updatedText = new TextView(context);
        updatedText.setVisibility(GONE);
        texts.addView(stateText);
        texts.addView(updatedText);
        addView(texts);
        // Starts in the pulling state and shows pullLabel.
        showState(false, false);
    }

    void showState(boolean refreshing, boolean pastThreshold) {
        this.refreshing = refreshing;
        this.pastThreshold = pastThreshold;
        // Refreshing wins over pastThreshold: (true, any) shows refreshingLabel, (false, true)
        // shows releaseLabel, and (false, false) shows pullLabel.
        stateText.setText(refreshing ? refreshingLabel : pastThreshold ? releaseLabel : pullLabel);
    }

    void setLabels(CharSequence pull, CharSequence release, CharSequence refreshing) {
        pullLabel = pull == null ? pullLabel : pull;
        releaseLabel = release == null ? releaseLabel : release;
        refreshingLabel = refreshing == null ? refreshingLabel : refreshing;
        // this.refreshing is the stored state, while the parameter of the same name is the new
        // label. Re-applying the state makes a swapped label show at once.
        showState(this.refreshing, pastThreshold);
    }

    void setLastUpdatedLabel(CharSequence label) {
        updatedText.setText(label);
        // A null or empty label hides the line, so no blank row takes space.
        updatedText.setVisibility(TextUtils.isEmpty(label) ? GONE : VISIBLE);
    }

    void setLoadingDrawable(Drawable drawable) {
        icon.setImageDrawable(drawable);
        icon.setVisibility(drawable == null ? GONE : VISIBLE);
    }
}

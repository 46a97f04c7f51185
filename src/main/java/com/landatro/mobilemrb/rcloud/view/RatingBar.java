/*
 * Shows five star images in a row and lets a tap set a whole-number rating. Each star's click
 * handler records its 1-based place, redraws the stars through setStar and reports the value to
 * the listener. Calling setStar directly shows a rating without notifying anyone.
 */
package com.landatro.mobilemrb.rcloud.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.landatro.mobilemrb.ids.DrawableRes;

/**
 * 五星评分，点击第 n 颗星评 n 分
 */
public class RatingBar extends LinearLayout {

    public enum StepSize { Half, Full }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }

    private static final int STAR_COUNT = 5;
    private StepSize stepSize = StepSize.Full;
    private OnRatingChangeListener listener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Children are added in order, so child i is star i; setStar depends on children 0 to 4
        // being these ImageViews.
        for (int i = 0; i < STAR_COUNT; i++) {
            final int index = i;
            ImageView starView = new ImageView(context);
            starView.setOnClickListener(v -> {
                // Calling setClickable(false) on the bar makes it a display-only rating.
                if (!isClickable()) {
                    return;
                }
                float value = index + 1;
                setStar(value);
                if (listener != null) {
                    listener.onRatingChange(value);
                }
            });
            addView(starView);
        }
        setStar(0);
    }

    /**
     * Fills the first round(star) stars and empties the rest: 3.5 rounds to 4 filled stars, 2.4 to
     * 2, and 0 empties all five.
     */
    public void setStar(float star) {
        for (int i = 0; i < STAR_COUNT; i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < Math.round(star) ? DrawableRes.star : DrawableRes.unstar);
        }
    }

    public void setStepSize(StepSize stepSize) {
        this.stepSize = stepSize;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }
}

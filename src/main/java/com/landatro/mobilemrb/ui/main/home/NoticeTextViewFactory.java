package com.landatro.mobilemrb.ui.main.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.belrirel.fsyy.R;
import com.zhuxing.baseframe.utils.ResUtils;

/**
 * Builds each TextView the ViewSwitcher swaps between. Every view gets its own click listener that
 * opens the current notice.
 */
class NoticeTextViewFactory implements ViewSwitcher.ViewFactory {
    final HomeFragment fragment;

    NoticeTextViewFactory(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(this.fragment.getContext());
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the dimension is applied as pixels.
        textView.setTextSize(0, ResUtils.getDimension(R.dimen.txt_43pt));
        textView.setTextColor(ResUtils.getColor(R.color.gray));
        // -1 is MATCH_PARENT in both directions, and gravity 16 is Gravity.CENTER_VERTICAL.
        textView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        textView.setGravity(16);
        textView.setOnClickListener(new HtmlTitleClickListener(this));
        return textView;
    }
}

/*
 * Builds the text views that a ViewSwitcher alternates between for the notice title. Each view
 * gets the same styling and its own HtmlTitleClickListener, which opens the fragment's current
 * notice.
 */
package com.landatro.mobilemrb.ui.main.home;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.belrirel.fsyy.R;
import com.zhuxing.baseframe.utils.ResUtils;

class NoticeTextViewFactory implements ViewSwitcher.ViewFactory {
    final HomeFragment fragment;

    NoticeTextViewFactory(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(this.fragment.getContext());
        // The unit is set to PX because the size from the dimension resource is already in pixels;
        // using this unit keeps it from being scaled a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResUtils.getDimension(R.dimen.txt_43pt));
        textView.setTextColor(ResUtils.getColor(R.color.gray));
        // The view fills the switcher frame, so the whole area responds to taps, and the text is
        // centred vertically.
        textView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setOnClickListener(new HtmlTitleClickListener(this));
        return textView;
    }
}

package app.base.lib.common.ui.util;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrirel.fsyy.R;

/**
 * The title bar of a screen (layout/layout_title_bar.xml, included in the screen's layout):
 * back button, title and an optional text on the right. Back finishes the screen unless a
 * BackListener is set.
 */
public class TitleBar {

    public interface BackListener {
        void onBack();
    }

    private final View titleLayout;
    private final ImageView backView;
    private final TextView titleView;
    private final TextView rightView;

    public TitleBar(final Activity activity) {
        titleLayout = activity.findViewById(R.id.title_bar_root);
        backView = activity.findViewById(R.id.iv_back);
        titleView = activity.findViewById(R.id.tv_title);
        rightView = activity.findViewById(R.id.tv_right);
        backView.setOnClickListener(v -> activity.onBackPressed());
    }

    public void setTitle(String title) {
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setSelected(false);
        titleView.setText(title);
    }

    /** A title too long for the bar scrolls. */
    public void setScrollTitle(String title) {
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        titleView.setMarqueeRepeatLimit(-1);
        titleView.setText(title);
        titleView.setSelected(true);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public ImageView getBackView() {
        return backView;
    }

    public View getTitleLayout() {
        return titleLayout;
    }

    /** Shows the right-hand text and returns it, so the caller can set its click listener. */
    public TextView addRightText(String text) {
        rightView.setText(text);
        rightView.setVisibility(View.VISIBLE);
        return rightView;
    }

    public void setOnBackListener(BackListener listener) {
        backView.setOnClickListener(v -> listener.onBack());
    }
}

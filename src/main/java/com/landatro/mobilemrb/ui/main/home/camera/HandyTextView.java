/*
 * A text view that turns a null text into an empty string before passing it to AppCompatTextView,
 * so setText(null) shows as blank. The three constructors only forward to the superclass.
 */
package com.landatro.mobilemrb.ui.main.home.camera;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class HandyTextView extends AppCompatTextView {

    public HandyTextView(Context context) {
        super(context);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text == null) {
            text = "";
        }
        super.setText(text, type);
    }

    public HandyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HandyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

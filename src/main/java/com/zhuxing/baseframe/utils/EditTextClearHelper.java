package com.zhuxing.baseframe.utils;

import android.widget.EditText;

/**
 * Hands taps on the end drawable (the clear icon) of a field to a listener.
 */
public class EditTextClearHelper {

    public EditTextClearHelper(EditText editText, DrawableClickUtils.OnDrawableClickListener listener) {
        DrawableClickUtils.setOnDrawableClickListener(editText, listener);
    }
}

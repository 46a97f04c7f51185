package com.zhuxing.baseframe.utils;

import android.widget.EditText;

/**
 * Hands taps on the end drawable of a field to a callback.
 */
public class EditTextDrawableHelper extends EditTextClearHelper {

    public EditTextDrawableHelper(EditText editText, DrawableClickCallback callback) {
        super(editText, callback);
    }

    public static class DrawableClickCallback extends DrawableClickUtils.OnDrawableClickListener {
    }
}

package com.zhuxing.baseframe.utils;

import android.widget.EditText;

/**
 * Hands taps on the end drawable of a field to a listener.
 */
public class EditTextWatcher extends EditTextClearHelper {

    public EditTextWatcher(EditText editText, ViewUtils.OnDrawableClickListener listener) {
        super(editText, listener);
    }
}

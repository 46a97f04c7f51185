/*
 * Maps each text-change event to true when the text is neither null nor zero length;
 * whitespace-only text counts as non-empty.
 */
package com.landatro.mobilemrb.ui.login;

import android.text.TextUtils;

import io.reactivex.functions.Function;

/**
 * 输入事件文本是否为空？
 */
class NotEmptyFunction implements Function<CharSequence, Boolean> {
    final LoginActivity activity;

    NotEmptyFunction(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public Boolean apply(CharSequence text) throws Exception {
        return !TextUtils.isEmpty(text);
    }
}

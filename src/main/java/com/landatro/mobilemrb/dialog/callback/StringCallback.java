package com.landatro.mobilemrb.dialog.callback;

/** A NoticeFetcher answer as text. */
public abstract class StringCallback extends SuccessCallback<String> {
}

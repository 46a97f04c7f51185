/*
 * Tracks the request that submits a vote. While the request runs it swaps the loading dialog for
 * one with the submitting text and dismisses it on success or failure. When the entry's error code
 * is 0, it closes the activity with result code 102.
 */
package com.landatro.mobilemrb.rcloud.activity;

import com.landatro.mobilemrb.rcloud.http.ApiResponseHandler;
import com.landatro.mobilemrb.rcloud.http.BaseEntry;
import com.landatro.mobilemrb.rcloud.view.LoadingDialog;

import cz.msebera.android.httpclient.Header;

class ConsultVoteSubmitCallback extends ApiResponseHandler {

    final ConsultVoteActivity activity;

    ConsultVoteSubmitCallback(ConsultVoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog is created afresh here so that it shows the submitting text.
        if (activity.context != null) {
            // Dismissing the old dialog first keeps it from staying on screen once its reference
            // is overwritten.
            LoadingDialog.dismiss(activity.loadingDialog);
            activity.loadingDialog = LoadingDialog.create(activity.context, "正在提交...");
        }
        LoadingDialog.show(activity.loadingDialog);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String str, BaseEntry body) {
        super.onSuccess(statusCode, headers, str, body);
        LoadingDialog.dismiss(activity.loadingDialog);
    }

    @Override
    public void handleError(BaseEntry entry) {
        // Any non-zero code leaves the activity open, and nothing else is shown from here.
        if (entry.getErrCode() == 0) {
            activity.setResult(102);
            activity.finish();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable error, String content, BaseEntry body) {
        super.onFailure(statusCode, headers, error, content, body);
        LoadingDialog.dismiss(activity.loadingDialog);
    }
}

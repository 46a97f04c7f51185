/*
 * Handles the request that loads an existing consultation vote. While the request runs it shows a
 * loading dialog, which is kept on the activity so later callbacks can dismiss it. The data passed
 * to handleError is parsed into the activity's vote, which then either shows the saved result or
 * enables rating.
 */
package com.landatro.mobilemrb.rcloud.activity;

import com.alibaba.fastjson.JSON;
import com.landatro.mobilemrb.rcloud.http.ApiResponseHandler;
import com.landatro.mobilemrb.rcloud.http.BaseEntry;
import com.landatro.mobilemrb.rcloud.model.ConsultVote;
import com.landatro.mobilemrb.rcloud.view.LoadingDialog;

import cz.msebera.android.httpclient.Header;

class ConsultVoteRequestCallback extends ApiResponseHandler {

    final ConsultVoteActivity activity;

    ConsultVoteRequestCallback(ConsultVoteActivity activity, String loadingDialogMessage) {
        super(loadingDialogMessage);
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog is created once and reused on later loads, and only when a context exists.
        if (activity.loadingDialog == null && activity.context != null) {
            activity.loadingDialog = LoadingDialog.create(activity.context, "正在加载...");
        }
        LoadingDialog.show(activity.loadingDialog);
    }

    @Override
    public void handleError(BaseEntry entry) {
        LoadingDialog.dismiss(activity.loadingDialog);

        String data = entry.getData();
        activity.vote = JSON.parseObject(data, ConsultVote.class);

        // A null parse result means there is no vote to show, so the rating controls are enabled
        // instead.
        if (activity.vote != null)
            activity.showVoteResult();
        else
            activity.enableEditing();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable error, String content, BaseEntry body) {
        super.onFailure(statusCode, headers, error, content, body);
        // Runs after the parent's failure handling, so the dialog does not stay up after a failed
        // load.
        LoadingDialog.dismiss(activity.loadingDialog);
    }
}

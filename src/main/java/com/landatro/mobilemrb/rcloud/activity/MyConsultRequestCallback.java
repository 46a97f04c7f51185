/*
 * Turns a reply page of consultations into list state. The data is decoded, the pull mode is set
 * from hasNextPage, and then one of two things happens. With zero pages or no data, the list is
 * emptied and the no-data views are shown. Otherwise the parsed consultations replace the list on
 * page 1 or are appended on later pages, and mergeConversations runs. On failure the page number
 * steps back and the dialog and indicator are dismissed.
 */
package com.landatro.mobilemrb.rcloud.activity;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.landatro.mobilemrb.rcloud.http.ApiResponseHandler;
import com.landatro.mobilemrb.rcloud.http.BaseEntry;
import com.landatro.mobilemrb.rcloud.model.MyConsult;
import com.landatro.mobilemrb.rcloud.view.LoadingDialog;
import com.landatro.mobilemrb.rcloud.view.refresh.PullToRefreshBase;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

class MyConsultRequestCallback extends ApiResponseHandler {
    final MyConsultActivity activity;

    MyConsultRequestCallback(MyConsultActivity activity, String loadingDialogMessage) {
        super(loadingDialogMessage);
        this.activity = activity;
    }

    @Override
    public void handleError(BaseEntry entry) {
        LoadingDialog.dismiss(activity.loadingDialog);
        // Completing the refresh before parsing means the pull indicator has stopped even if
        // parsing below throws.
        activity.pullToRefreshListView.onRefreshComplete();

        String body = entry.getData();

        if (!TextUtils.isEmpty(body)) {

            // The data goes through the activity's decoder before being read as JSON.
            body = activity.decodeBase64(body, "");

            JSONObject json = JSON.parseObject(body);
            // With a next page the list can also be pulled from the bottom; otherwise only the top
            // pull for refresh stays enabled.
            activity.hasMore = json.getBoolean("hasNextPage");
            if (activity.hasMore)
                activity.pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
            else
                activity.pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

            activity.extraText = json.getString("pages");
            // A page count of "0" empties the list; handing the cleared list to the adapter
            // removes rows left from the previous query.
            if (activity.extraText.equals("0")) {

                if (activity.consults != null) {
                    activity.consults.clear();
                    activity.consultAdapter.setConsults(activity.consults);
                }

                activity.noDataText.setVisibility(View.VISIBLE);
                activity.noDataImage.setVisibility(View.VISIBLE);

            } else {

                activity.noDataImage.setVisibility(View.GONE);
                activity.noDataText.setVisibility(View.GONE);

                JSON json2 = (JSON) json.getJSONArray("list");
                // Page 1 replaces the list with the newly parsed one, while later pages append
                // only if a list already exists. If consults is still null, a later page is
                // dropped.
                if (activity.pageNum == 1) {
                    if (activity.consults != null) {
                        activity.consults.clear();
                    }

                    activity.consults = (ArrayList<MyConsult>) JSON.parseArray(json2.toJSONString(), MyConsult.class);
                } else {
                    if (activity.consults != null) {
                        activity.consults.addAll(JSON.parseArray(json2.toJSONString(), MyConsult.class));
                    }
                }

                // Both the replace path and the append path end by merging the list with the
                // conversations.
                activity.mergeConversations();
            }

        } else { // 返回数据中无 body 属性

            // Same empty-state handling as a page count of "0".
            if (activity.consults != null) {
                activity.consults.clear();
                activity.consultAdapter.setConsults(activity.consults);
            }

            activity.noDataText.setVisibility(View.VISIBLE);
            activity.noDataImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable error, String content, BaseEntry body) {
        super.onFailure(statusCode, headers, error, content, body);
        // A next page that failed is asked for again on the next pull.
        if (activity.pageNum > 1) {
            activity.pageNum--;
        }
        LoadingDialog.dismiss(activity.loadingDialog);
        activity.pullToRefreshListView.onRefreshComplete();
    }
}

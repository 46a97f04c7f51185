/*
 * Reads the consultation's time and message limits from the reply data and stores them on the
 * activity. It shows the countdown and the remaining message count in the title bar, but only
 * while the status is "40" or "20".
 */
package com.landatro.mobilemrb.rcloud.activity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.landatro.mobilemrb.rcloud.http.ApiResponseHandler;
import com.landatro.mobilemrb.rcloud.http.BaseEntry;

class ConversationTimerCallback extends ApiResponseHandler {

    final ConversationActivity activity;

    ConversationTimerCallback(ConversationActivity activity, String loadingDialogMessage) {
        super(loadingDialogMessage);
        this.activity = activity;
    }

    @Override
    public void handleError(BaseEntry entry) {
        JSONObject json = JSON.parseObject(entry.getData());

        String currentTime = json.getString("currentTime");
        String consultEndTime = json.getString("consultEndTime");
        String currentNum = json.getString("currentNum");
        activity.msgLimit = json.getString("msgLimit");

        if (!TextUtils.isEmpty(consultEndTime) && !TextUtils.isEmpty(currentTime)) {
            // Example: an end time of 5000 and a current time of 3000 give 2000 remaining, in the
            // unit the server sends; if either value is missing, the previous remainTime stays.
            activity.remainTime = Long.valueOf(consultEndTime) - Long.valueOf(currentTime);
        }

        if (!TextUtils.isEmpty(activity.msgLimit) && !TextUtils.isEmpty(currentNum)) {
            // Example: a limit of 10 and a current count of 3 leave 7; if either value is missing,
            // the previous remainCount stays.
            activity.remainCount = Integer.valueOf(activity.msgLimit) - Integer.valueOf(currentNum);
        }

        // A zero or negative remaining time leaves the timer unset.
        if (("40".equals(activity.status) || "20".equals(activity.status)) && activity.remainTime > 0) {
            activity.titleBar.setTimer(activity.remainTime);
        }

        // A count of zero or below hides nothing here; it just skips the update.
        if (("40".equals(activity.status) || "20".equals(activity.status)) && activity.remainCount > 0) {
            activity.titleBar.setRemainCount(activity.remainCount, !TextUtils.isEmpty(activity.msgLimit));
        }
    }
}

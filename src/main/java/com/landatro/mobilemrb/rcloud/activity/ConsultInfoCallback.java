/*
 * API response handler whose handleError override reads consult timing and message-count limits
 * from the response data into the ConversationActivity. It then sets up the title bar's countdown
 * and remaining-count display, and it calls requestStatus at the end on every path.
 */
package com.landatro.mobilemrb.rcloud.activity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.landatro.mobilemrb.rcloud.http.ApiResponseHandler;
import com.landatro.mobilemrb.rcloud.http.BaseEntry;

class ConsultInfoCallback extends ApiResponseHandler {

    final ConversationActivity activity;

    ConsultInfoCallback(ConversationActivity activity, String msg) {
        super(msg);
        this.activity = activity;
    }

    @Override
    public void handleError(BaseEntry getCode) {
        String jsonString = getCode.getData();
        // Parsing is skipped for null or empty data, and requestStatus still runs afterwards. A
        // parse or number-format exception is caught here and also ends at requestStatus.
        if (!(jsonString == null || "".equals(jsonString))) {
            try {
                JSONObject jsonObject = JSON.parseObject(jsonString);
                String maxTime = jsonObject.getString("maxTime");
                String currentTime = jsonObject.getString("currentTime");
                String consultEndTime = jsonObject.getString("consultEndTime");
                String currentNum = jsonObject.getString("currentNum");
                activity.msgLimit = jsonObject.getString("msgLimit");
                if ((!TextUtils.isEmpty(consultEndTime)) && (!TextUtils.isEmpty(currentTime))) {
                    // Remaining time is end minus current: consultEndTime 5000 and currentTime
                    // 2000 give remainTime 3000, in whatever unit the response uses.
                    activity.remainTime = Long.valueOf(consultEndTime) - Long.valueOf(currentTime);
                }
                // With msgLimit 10 and currentNum 4, remainCount becomes 6. With no msgLimit, the
                // previous remainCount is kept.
                if ((!TextUtils.isEmpty(activity.msgLimit)) && (!TextUtils.isEmpty(currentNum))) {
                    activity.remainCount = Integer.valueOf(activity.msgLimit)
                            - Integer.valueOf(currentNum);
                }
                // A countdown is used only for status "40" or "20" with time left. In every other
                // case the bar shows the parsed maxTime instead.
                if (("40".equals(activity.status) || ("20".equals(activity.status))) && (activity.remainTime > 0)) {
                    activity.titleBar.setTimer(activity.remainTime);
                } else {
                    activity.titleBar.setMaxTimer(Long.valueOf(maxTime));
                }
                activity.titleBar.setRemainCount(activity.remainCount, !TextUtils.isEmpty(activity.msgLimit));

            } catch (Exception e) {

            }

        }
        activity.requestStatus();
    }

}

/*
 * Runnable that applies one EventBusMessage to the ConversationActivity it was built with,
 * choosing a branch by the message's what code. For code 24 it reads the payload's JSON type
 * field, sets the consult status text and shows or hides the report, register, description and
 * title-bar right button views, and several final statuses also post RxEvent 13 on the RxBus.
 * Other codes pass the payload to activity methods, some only for consult activity types 1, 2 or 6
 * and only when sendExtra's objectId matches consultBillId. The task reads and writes activity
 * fields directly, including cancelled.
 */
package com.landatro.mobilemrb.rcloud.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import support.base.event.bus.rx.RxBus;
import support.base.event.bus.rx.RxEvent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.landatro.mobilemrb.chat.RongImManager;
import com.landatro.mobilemrb.rcloud.message.EventBusMessage;
import com.landatro.mobilemrb.rcloud.message.TipsMessage;

import io.rong.imlib.model.Conversation;

class ConsultEventTask implements Runnable {

    /**
     * Activity whose views and state fields run changes in place.
     */
    final ConversationActivity activity;

    /**
     * Event being applied: getWhat picks the branch, getJsonData gives the payload, and
     * getSendExtra may hold a JSON object with an objectId.
     */
    final EventBusMessage message;

    ConsultEventTask(ConversationActivity activity, EventBusMessage message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        String data = message.getJsonData();
        // Stays empty unless case 18 finds an objectId in sendExtra, and an empty value there
        // skips the notice request.
        String dUserId = "";
        switch (this.message.getWhat()) {
            // Case 24 parses the payload as JSON and tests type against each status code in turn.
            // Every matched code returns, so at most one branch runs, and an unmatched type
            // reaches the break and changes nothing.
            case 24:
                JSONObject object = JSON.parseObject(data);
                String type7 = object.getString("type");
                // Type 37 carries a queue position in waitNum: 0 shows the "doctor will start the
                // video soon" text, and waitNum 3 shows "3 people still waiting ahead". Once a
                // cancel branch has set cancelled to "1", these queue updates are ignored, so the
                // cancelled screen is not shown again.
                if (type7.equals("37")) {
                    if (activity.cancelled.equals("1")) {
                        return;
                    }
                    String num = object.getString("waitNum");
                    if (num.equals("0")) {
                        activity.registerText.setText("医生即将发起视频");
                    } else {
                        activity.registerText.setText("前面还有" + num + "人等候");
                    }
                    activity.reportLayout.setVisibility(View.VISIBLE);
                    activity.titleBar.getRightBtn().setVisibility(View.GONE);
                    return;
                }
                // Type 702 asks the activity to request record status "1", then shows "checked in"
                // with the register text and report layout visible and the remaining-time layout
                // hidden.
                if ("702".equals(type7)) {
                    activity.requestRecordStatus("1");
                    activity.remainLayout.setVisibility(View.GONE);
                    activity.statusText.setText("已报到");
                    activity.dicsText.setVisibility(View.GONE);
                    activity.reportText.setVisibility(View.GONE);
                    activity.registerText.setVisibility(View.VISIBLE);
                    activity.reportLayout.setVisibility(View.VISIBLE);
                    activity.titleBar.getRightBtn().setVisibility(View.GONE);
                    return;
                }
                // Types 709, 716 and 33 all show "cancelled" and hide the status views, and only
                // 709 also posts RxEvent 13. Setting cancelled to "1" here is what makes later
                // type 37 events return early.
                if (type7.equals("709") || type7.equals("716") || type7.equals("33")) {
                    if (type7.equals("709")) {
                        RxEvent messageEvent1 = new RxEvent(13, "");
                        RxBus.getInstance().post(messageEvent1);
                    }
                    activity.cancelled = "1";
                    activity.statusText.setText("已取消");
                    activity.dicsText.setVisibility(View.GONE);
                    activity.reportText.setVisibility(View.GONE);
                    activity.registerText.setVisibility(View.GONE);
                    activity.reportLayout.setVisibility(View.GONE);
                    activity.titleBar.getRightBtn().setVisibility(View.GONE);
                    return;

                }
                // Type 703 shows "in consultation" and keeps the report layout visible while
                // hiding the other status views. It posts no RxEvent.
                if (type7.equals("703")) {
                    activity.statusText.setText("就诊中");
                    activity.dicsText.setVisibility(View.GONE);
                    activity.reportText.setVisibility(View.GONE);
                    activity.registerText.setVisibility(View.GONE);
                    activity.reportLayout.setVisibility(View.VISIBLE);
                    activity.titleBar.getRightBtn().setVisibility(View.GONE);
                    return;
                }
                // Types 704 and 705 show "missed turn", hide the status views and post RxEvent 13
                // for other subscribers.
                if ("704".equals(type7) || "705".equals(type7)) {
                    activity.statusText.setText("已过号");
                    activity.dicsText.setVisibility(View.GONE);
                    activity.reportText.setVisibility(View.GONE);
                    activity.registerText.setVisibility(View.GONE);
                    activity.reportLayout.setVisibility(View.GONE);
                    activity.titleBar.getRightBtn().setVisibility(View.GONE);
                    RxEvent messageEvent1 = new RxEvent(13, "");
                    RxBus.getInstance().post(messageEvent1);
                    return;
                }

                // Type 706 shows "completed", posts RxEvent 13 and then reloads the report list.
                // When sendExtra is present, the reload happens only if its objectId equals this
                // screen's consultBillId, so completion of another bill does not refresh this
                // screen. With no sendExtra the reload always happens.
                if (type7.equals("706")) {
                    activity.statusText.setText("已完成");
                    activity.dicsText.setVisibility(View.GONE);
                    activity.reportText.setVisibility(View.GONE);
                    activity.registerText.setVisibility(View.GONE);
                    activity.reportLayout.setVisibility(View.GONE);
                    activity.titleBar.getRightBtn().setVisibility(View.GONE);

                    RxEvent messageEvent1 = new RxEvent(13, "");
                    RxBus.getInstance().post(messageEvent1);
                    if (!TextUtils.isEmpty(message.getSendExtra())) {
                        String objectId = JSON.parseObject(message.getSendExtra()).getString("objectId");
                        if (activity.consultBillId.equals(objectId)) {
                            activity.requestReportList();
                        }
                    } else {
                        activity.requestReportList();
                    }
                    return;
                }
                if (type7.equals("708") || type7.equals("707")) {
                    activity.statusText.setText("已爽约");
                    activity.dicsText.setVisibility(View.GONE);
                    activity.reportText.setVisibility(View.GONE);
                    activity.registerText.setVisibility(View.GONE);
                    activity.reportLayout.setVisibility(View.GONE);
                    activity.titleBar.getRightBtn().setVisibility(View.GONE);
                    RxEvent messageEvent1 = new RxEvent(13, "");
                    RxBus.getInstance().post(messageEvent1);
                    return;
                }
                // Type 710 shows "suspended". It also inserts a tips message of type 805 into the
                // private conversation with targetId, so the chat history records that the visit
                // was cancelled because the doctor stopped consulting.
                if (type7.equals("710")) {
                    activity.statusText.setText("已停诊");
                    activity.dicsText.setVisibility(View.GONE);
                    activity.reportText.setVisibility(View.GONE);
                    activity.registerText.setVisibility(View.GONE);
                    activity.reportLayout.setVisibility(View.GONE);
                    activity.titleBar.getRightBtn().setVisibility(View.GONE);
                    String tips1 = activity.buildTipsJson("805", "0", "本次就诊已取消（医生停诊）", null, null);
                    RongImManager.insertTypedMessage(Conversation.ConversationType.PRIVATE, activity.targetId, TipsMessage.class, tips1, false);
                    RxEvent messageEvent1 = new RxEvent(13, "");
                    RxBus.getInstance().post(messageEvent1);
                    return;
                }
                break;
            // Case 21 passes the payload to handleSendType only for activity types 1, 2 and 6.
            // When sendExtra is present, it does so only if sendExtra's objectId matches
            // consultBillId.
            case 21:
                if ((activity.consult.getActivityType() == 1) || (activity.consult.getActivityType() == 2) || (activity.consult.getActivityType() == 6)) {
                    if (!TextUtils.isEmpty(message.getSendExtra())) {
                        String formId = JSON.parseObject(message.getSendExtra()).getString("objectId");
                        if (activity.consultBillId.equals(formId)) {
                            activity.handleSendType(data);
                        }
                    } else {
                        activity.handleSendType(data);
                    }
                }
                break;
            // Case 33 forwards the payload to sendHealthRecords with no further checks.
            case 33:
                activity.sendHealthRecords(data);
                break;
            // Case 18 requests the consult notice only when all of these hold: the payload equals
            // the consult's dUserId, the activity status is "20", and sendExtra carries an
            // objectId equal to consultBillId. If any one is missing, the screen is left as it is.
            case 18:
                if ((activity.consult.getActivityType() == 1) || (activity.consult.getActivityType() == 2) || (activity.consult.getActivityType() == 6)) {
                    String msg = message.getJsonData();
                    String mMyId = activity.consult.getdUserId();
                    if ((activity.consult.getActivityType() != 3)
                            && (activity.consult.getActivityType() != 4)
                            && (activity.consult.getActivityType() != 5)) {
                        if (msg.equals(mMyId) && "20".equals(activity.status)) {
                            if (!TextUtils.isEmpty(message.getSendExtra())) {
                                dUserId = JSON.parseObject(message.getSendExtra()).getString("objectId");
                            }
                            if (!TextUtils.isEmpty(dUserId) && activity.consultBillId.equals(dUserId)) {
                                activity.requestConsultNotice(activity.consultBillId);
                                return;
                            }
                        }
                    }
                }
                break;
            // Case 17 forwards the payload to sendRecords with no further checks.
            case 17:
                activity.sendRecords(data);
                break;
            // Case 20 logs the payment event and hands control to onWXPaySucceed.
            case 20:
                Log.e("wxpay_fs", "EventBusMessage.CONSULT_WX_PAY_SUCCEED");
                activity.onWXPaySucceed();
                break;
        }
    }

}

/*
 * Listens for incoming Rong IM messages and decides, for each one, whether to drop, rewrite,
 * broadcast or notify. Any PrescribeMsgDoc message, and any WMedicalReMsg or SurveyReportMsg
 * message with status "0", is deleted and reported as handled before anything else runs. Tip
 * messages are then sorted by the "type" in their JSON: some are deleted, some are rewritten, and
 * some are also posted as what-24 events. Every message that gets past the early checks triggers a
 * list refresh and what-16 and what-18 events. The local notification and overlay popup are
 * skipped while a consult or conversation screen is on top, and for a fixed set of silent tip
 * types.
 */
package com.landatro.mobilemrb.chat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.landatro.mobilemrb.ids.AppResources;
import com.landatro.mobilemrb.toast.permission.OverlayPermissionChecker;
import com.landatro.mobilemrb.rcloud.activity.ConversationActivity;
import com.landatro.mobilemrb.rcloud.activity.MyConsultActivity;
import com.landatro.mobilemrb.rcloud.message.CheckListMessage;
import com.landatro.mobilemrb.rcloud.message.EventBusMessage;
import com.landatro.mobilemrb.rcloud.message.PrescribeMessage;
import com.landatro.mobilemrb.rcloud.message.TipsMessage;
import com.landatro.mobilemrb.rcloud.message.WMedicalReMessage;
import com.landatro.mociremrb.bean.eventbus.MessageEvent;
import com.zhuxing.baseframe.utils.ContextHolder;

import app.base.lib.common.ui.util.ActivityStack;

import org.greenrobot.eventbus.EventBus;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

/**
 * 消息接收器
 */
final class MessageReceiver implements RongIMClient.OnReceiveMessageListener {
    /**
     * Returns false only when a consult or conversation screen is current and on top; every other
     * path, including deletions and silent types, returns true. The left count is never read.
     */
    @SuppressLint("WrongConstant")
    @Override
    public boolean onReceived(Message message, int left) {
        // Starts empty, and each branch that knows the content class overwrites it; the value is
        // later attached to the what-18 event and the notification.
        String extra = "";
        int messageId = message.getMessageId();
        String messName = message.getObjectName();
        MessageContent content = message.getContent();
        // The content is cast to the custom class named by the object name. Status "0" deletes the
        // stored message and stops all further handling; any other status falls through with extra
        // already captured.
        if (!TextUtils.isEmpty(messName) && messName.equals("Mocire:WMedicalReMsg")) {
            WMedicalReMessage wmedicalReMessage = (WMedicalReMessage) content;
            extra = wmedicalReMessage.getExtra();
            String data = wmedicalReMessage.getContent();
            JSONObject jsonObject = JSON.parseObject(data);
            String status = jsonObject.getString("status");
            if (status.equals("0")) {
                RongIM.getInstance().deleteMessages(new int[]{messageId}, null);
                return true;
            }
        }
        // Every PrescribeMsgDoc message is deleted unconditionally, so none of them reaches the
        // events or the notification.
        if (!TextUtils.isEmpty(messName) && messName.equals("Mocire:PrescribeMsgDoc")) {
            RongIM.getInstance().deleteMessages(new int[]{messageId}, null);
            return true;
        }
        // Same status rule as the WMedicalReMsg check, applied to CheckListMessage content.
        if (!TextUtils.isEmpty(messName) && messName.equals("Mocire:SurveyReportMsg")) {
            CheckListMessage checkListMessage = (CheckListMessage) content;
            extra = checkListMessage.getExtra();
            String data = checkListMessage.getContent();
            JSONObject jsonObject = JSON.parseObject(data);
            String status = jsonObject.getString("status");
            if (status.equals("0")) {
                RongIM.getInstance().deleteMessages(new int[]{messageId}, null);
                return true;
            }
        }

        /* 刷新聊天列表 */
        EventBus.getDefault().post(new MessageEvent("MsgListRefresh", ""));
        // msgType stays "" for non-tip content, so the silent-type check further down never
        // matches those messages.
        String content_msg = "";
        String sendUserName = "";
        String msgType = "";
        if (content instanceof TipsMessage) {
            TipsMessage tipsMessage = (TipsMessage) content;
            String data = tipsMessage.getContent();
            extra = tipsMessage.getExtra();
            // Every tip message is posted as a what-21 event carrying its raw JSON, with extra
            // attached when it is present.
            EventBusMessage eventMessage = new EventBusMessage();
            eventMessage.setJsonData(data);
            eventMessage.setWhat(21);
            if (!TextUtils.isEmpty(extra)) {
                eventMessage.setSendExtra(extra);
            }
            EventBus.getDefault().post(eventMessage);
            // getTipsText returns "" for non-JSON or type-less content, and the title replacements
            // below then act on that empty text.
            content_msg = PushUtils.getTipsText(tipsMessage.getContent());
            // Extra may be empty or absent; then there is no serviceCode. Only serviceCode "10070"
            // switches titles to the nurse variant; anything else keeps the default type "".
            JSONObject tipsExtraJson = JSON.parseObject(extra);
            String serviceCode = tipsExtraJson == null ? null : tipsExtraJson.getString("serviceCode");
            String type = "";
            if (serviceCode != null && !"".equals(serviceCode) && serviceCode.equals("10070")) {
                type = "nurse";
            }
            // These titles replace every 医生 and 咨询 in the notification text, and doctorText also
            // starts the rewritten tip for type 13.
            String doctorText = ConsultTypes.getDoctorTitle(type);
            String consultText = ConsultTypes.getConsultTitle(type);
            content_msg = content_msg.replace("医生", doctorText).replace("咨询", consultText);
            // Parsed a second time so the tip JSON can be edited and written back into the
            // message.
            JSONObject jsonObject = JSON.parseObject(tipsMessage.getContent());
            msgType = jsonObject.getString("type");
            // Types 12, 723, 828 and 829 take the else branch. Every other type is matched against
            // the lists below, and a type that matches none of them is left unchanged but still
            // notified.
            if (!"12".equals(msgType) && !"723".equals(msgType) && !"828".equals(msgType) && !"829".equals(msgType)) {
                // Type 11 is deleted from storage but still notified, because it is not in the
                // silent list further down.
                if ("11".equals(msgType)) {
                    int[] messageIds = {messageId};
                    RongIM.getInstance().deleteMessages(messageIds, null);
                } else if ("13".equals(msgType)) {
                    String tips = doctorText + "给您拨打了电话";
                    jsonObject.put("tips", tips);
                    tipsMessage.setContent(jsonObject.toJSONString());
                    message.setContent(tipsMessage);
                } else if ("31".equals(msgType) || "32".equals(msgType)) {
                    sendUserName = jsonObject.getString("doctorName");
                } else if ("37".equals(msgType) || "709".equals(msgType) || "703".equals(msgType) || "702".equals(msgType) || "902".equals(msgType) ||
                        "708".equals(msgType) || "712".equals(msgType) || "903".equals(msgType) || "717".equals(msgType) || "803".equals(msgType) || "710".equals(msgType) || "719".equals(msgType)) {
                    EventBusMessage eventMessage1 = new EventBusMessage();
                    eventMessage1.setJsonData(data);
                    eventMessage1.setWhat(24);
                    EventBus.getDefault().post(eventMessage1);
                    int[] messageIds = {messageId};
                    RongIM.getInstance().deleteMessages(messageIds, null);
                } else if ("701".equals(msgType) || "704".equals(msgType) || "705".equals(msgType) || "706".equals(msgType) || "901".equals(msgType) || "802".equals(msgType) ||
                        "707".equals(msgType) || "711".equals(msgType) || "713".equals(msgType) || "714".equals(msgType) || "715".equals(msgType) || "716".equals(msgType) ||
                        "718".equals(msgType) || "33".equals(msgType)) {
                    if ("704".equals(msgType) || "705".equals(msgType) || "706".equals(msgType) || "707".equals(msgType) || "716".equals(msgType) || "33".equals(msgType)) {
                        EventBusMessage eventMessage2 = new EventBusMessage();
                        eventMessage2.setJsonData(data);
                        if (!TextUtils.isEmpty(extra)) {
                            eventMessage2.setSendExtra(extra);
                        }
                        eventMessage2.setWhat(24);
                        EventBus.getDefault().post(eventMessage2);
                    }
                    tipsMessage.setContent(jsonObject.toJSONString());
                    message.setContent(tipsMessage);
                } else if ("903".equals(msgType) || "720".equals(msgType) || "721".equals(msgType)) {
                    int[] messageIds = {messageId};
                    RongIM.getInstance().deleteMessages(messageIds, null);
                } else if ("10000".equals(msgType)) {
                    int[] messageIds = {messageId};
                    RongIM.getInstance().deleteMessages(messageIds, null);
                }
            } else {
                // The tips value is put back unchanged and the JSON is reserialised onto the
                // message.
                String tips = jsonObject.getString("tips");
                jsonObject.put("tips", tips);
                tipsMessage.setContent(jsonObject.toJSONString());
                message.setContent(tipsMessage);
            }
        } else if (content instanceof TextMessage) {
            TextMessage textMessage = (TextMessage) content;
            content_msg = textMessage.getContent();
            extra = textMessage.getExtra();
        } else if (content instanceof ImageMessage) {
            ImageMessage imageMessage = (ImageMessage) content;
            extra = imageMessage.getExtra();
            content_msg = "[图片]";
        } else if (content instanceof VoiceMessage) {
            VoiceMessage voiceMessage = (VoiceMessage) content;
            extra = voiceMessage.getExtra();
            content_msg = "[语音]";
        } else if (content instanceof PrescribeMessage) {
            PrescribeMessage prescribeMessage = (PrescribeMessage) content;
            extra = prescribeMessage.getExtra();
            content_msg = "您有一条处方消息";
        } else if (content instanceof CheckListMessage) {
            content_msg = "[检验]";
        } else {
            content_msg = "您有一条未读消息";
        }
        String id = message.getSenderUserId();

        // what-16 (no data) and what-18 (sender id plus extra) are posted before the foreground
        // check, so they go out even when the notification is suppressed.
        EventBusMessage pushMessage0 = new EventBusMessage();
        pushMessage0.setWhat(16);
        EventBus.getDefault().post(pushMessage0);

        EventBusMessage pushMessage = new EventBusMessage();
        pushMessage.setJsonData(id);
        if (!TextUtils.isEmpty(extra)) {
            pushMessage.setSendExtra(extra);
        }
        pushMessage.setWhat(18);
        EventBus.getDefault().post(pushMessage);
        Activity mActivity = ActivityStack.getInstance().currentActivity();
        // If NameNotFoundException is thrown, packageName stays "" and is still passed to
        // checkTopActivity.
        PackageManager manager = ContextHolder.getApp().getPackageManager();
        String packageName = "";
        try {
            PackageInfo info = manager.getPackageInfo(ContextHolder.getApp().getPackageName(), 0);
            packageName = info.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        /* 会话界面在前台时不弹通知 */
        if (mActivity != null) {
            if ((mActivity instanceof MyConsultActivity || mActivity instanceof ConversationActivity)
                    && TaskUtils.checkTopActivity(mActivity, packageName) == 1) {
                return false;
            }
        }
        // The name is chosen in order: doctorName for types 31 and 32, then the content's
        // user-info name, then "医生". A name starting with "user<", such as "user<42>", is also
        // replaced by "医生".
        if (TextUtils.isEmpty(sendUserName) && content.getUserInfo() != null
                && !TextUtils.isEmpty(content.getUserInfo().getName())) {
            sendUserName = content.getUserInfo().getName();
        }

        if (TextUtils.isEmpty(sendUserName)) {
            sendUserName = "医生";
        }

        if (!TextUtils.isEmpty(sendUserName) && sendUserName.startsWith("user<")) {
            sendUserName = "医生";
        }

        // Silent types return true here without a notification or popup; their deletions and
        // events have already happened.
        if ("702".equals(msgType) || "703".equals(msgType) || "708".equals(msgType) || "709".equals(msgType) ||
                "712".equals(msgType) || "717".equals(msgType) || "803".equals(msgType) || "37".equals(msgType) || "10000".equals(msgType)
                || "902".equals(msgType) || "720".equals(msgType) || "721".equals(msgType)) {
            return true;
        }
        int ic_launcher_yyel = AppResources.ic_launcher_yyel;
        // The notification uses the current activity, the tag "localNotify" and the raw extra of
        // whichever message type arrived.
        RongImManager.showNotification(mActivity, sendUserName, content_msg, "localNotify", extra);
        // The same null-guarded serviceCode lookup as for tips, but applied to the final extra;
        // its result is passed only to the popup task.
        JSONObject extraJson = JSON.parseObject(extra);
        String serviceCode = extraJson == null ? null : extraJson.getString("serviceCode");

        /* 处理相应窗口弹窗 */
        boolean has = OverlayPermissionChecker.getInstance().hasOverlayPermission(mActivity);
        Log.e("tag_persion===", has+"");
        if (has) {
            /* 获取当前Activity， 从主线程更新弹窗 */
            mActivity.runOnUiThread(new ConsultStartTask(this, mActivity, sendUserName, content_msg, ic_launcher_yyel, serviceCode));
        }
        return true;
    }
}

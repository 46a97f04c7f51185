/*
 * Turns one page of server chat history records into RongCloud Message objects and hands them to
 * the IM kit's history callback. onNext maps each record by its object name to a content type and
 * drops records the filter rules exclude. It then sets direction, status, times and a time-based
 * id on each kept message and collects them in messages. It also writes paging state on the
 * ConversationFragment (enabled, lastMessageTime, oldestMessageTime, noMoreHistory, draft) and
 * closes its progressDialog. When a full page yields fewer than 10 messages it asks the fragment
 * for the next page with the accumulated resultMessages, and this subscriber then delivers nothing
 * itself.
 */
package com.landatro.mobilemrb.rcloud.fragment;

import android.content.Context;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.landatro.mobilemrb.chat.RongImManager;
import com.landatro.mobilemrb.rcloud.message.CheckListMessage;
import com.landatro.mobilemrb.rcloud.message.HealthRecordMessage;
import com.landatro.mobilemrb.rcloud.message.PrescribeMessage;
import com.landatro.mobilemrb.rcloud.message.ReportMessage;
import com.landatro.mobilemrb.rcloud.message.TipsMessage;
import com.landatro.mobilemrb.rcloud.message.VisitMessage;
import com.landatro.mobilemrb.rcloud.message.WMedicalReMessage;
import com.landatro.mobilemrb.rcloud.model.HistoryMessage;
import com.landatro.mobilemrb.rcloud.model.MyConsult;
import com.landatro.mobilemrb.rcloud.view.LoadingDialog;
import com.landatro.mociremrb.common.rx.BaseObserver;
import com.landatro.mociremrb.net.model.BaseModel;
import com.zhuxing.baseframe.utils.StringUtils;

import io.rong.calllib.message.CallHangupMessage;
import io.rong.calllib.message.CallSTerminateMessage;
import io.rong.imkit.fragment.IHistoryDataResultCallback;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.Collections;
import java.util.List;

class HistoryMessageAltSubscriber extends BaseObserver<BaseModel<List<HistoryMessage>>> {
    /**
     * The context goes only to BaseObserver; everything else is kept so onNext can build messages
     * and, when needed, pass the same callback and result list on to the next page request.
     */
    HistoryMessageAltSubscriber(ConversationFragment conversationFragment, Context context, String userId, Conversation.ConversationType conversationType, List messages, List resultMessages, IHistoryDataResultCallback callback, MyConsult consult, int id) {
        super(context);
        this.conversationFragment = conversationFragment;
        this.userId = userId;
        this.conversationType = conversationType;
        this.messages = messages;
        this.resultMessages = resultMessages;
        this.callback = callback;
        this.consult = consult;
        this.id = id;
    }

    final ConversationFragment conversationFragment;
    final String userId;
    final Conversation.ConversationType conversationType;
    /**
     * Messages built from this page, kept in server order until they are reversed at the end; the
     * list is raw and holds io.rong Message objects.
     */
    final List messages;
    /**
     * Accumulator that is delivered to the callback: each reversed page is appended to it, and it
     * is passed along whenever another page is requested.
     */
    final List resultMessages;
    final IHistoryDataResultCallback callback;
    /**
     * consult and id are not read here; they are only passed back to fetchMessagesForConsult for a
     * follow-up page.
     */
    final MyConsult consult;
    final int id;

    /**
     * Runs once per page response. A null or empty data list ends paging; otherwise every record
     * is converted, and the page-size rules after the loop decide between delivering and fetching
     * again.
     */
    @Override
    public void onNext(BaseModel<List<HistoryMessage>> listBaseModel) {
        List<HistoryMessage> list = listBaseModel.getData();
        if (list != null && list.size() > 0) {//如果有数据
            // A non-empty page sets enabled and records the first record's timestamp string as
            // lastMessageTime, which is the cursor handed to the follow-up fetch below.
            conversationFragment.enabled = true;
            conversationFragment.lastMessageTime = list.get(0).getMsgTimestamp();
            for (int i = 0; i < list.size(); i++) {
                HistoryMessage historyMessage = list.get(i);
                String messageType = historyMessage.getObjectName();
                String content = historyMessage.getContent();
                String fromUserId = historyMessage.getFromUserId();
                // Stays null for any object name not listed in the switch, and for RC:ImgTextMsg,
                // so such records are skipped at the null check after the switch.
                MessageContent messageContent = null;
                // Stays -1 unless a hangup record carries a duration; the value is read again when
                // the hangup message is built.
                long duration = -1;
                switch (messageType) {
                    case "RC:TxtMsg": {
                        messageContent = new TextMessage(content.getBytes());
                    }
                    break;
                    case "RC:ImgMsg": {
                        // Image records are JSON. The base64 'content' goes to the fragment's
                        // saveBase64Image, and its Uri is the first argument to obtain. 'imageUri'
                        // supplies the second argument and defaults to an empty string, so
                        // Uri.parse is never handed null.
                        JSONObject contentObj = JSON.parseObject(content);
                        String contentData = contentObj.getString("content");
                        Uri imageUrl = conversationFragment.saveBase64Image(contentData);
                        String imgUri = contentObj.getString("imageUri");
                        if (imgUri == null) {
                            imgUri = "";
                        }
                        ImageMessage imageMessage = ImageMessage.obtain(imageUrl, Uri.parse(imgUri), true);
                        messageContent = imageMessage;
                    }
                    break;
                    case "RC:ImgTextMsg": {
                    }
                    break;
                    case "RC:VcMsg": {
                        try {
                            JSONObject contentObj = JSON.parseObject(content);
                            String contentData = contentObj.getString("content");
                            // fastjson's getIntValue gives 0 when 'duration' is missing, so such a
                            // voice message gets zero length.
                            int duration1 = contentObj.getIntValue("duration");
                            VoiceMessage voiceMessage = VoiceMessage.obtain(conversationFragment.saveBase64Voice(contentData), duration1);
                            messageContent = voiceMessage;
                        } catch (Exception e) {
                            // an unreadable voice record is skipped
                        }
                    }
                    break;
                    case "RC:VCHangup":
                        // A hangup record with reason "1" and a positive duration is dropped;
                        // anything else becomes a CallHangupMessage. Example:
                        // {"duration":35,"reason":"1"} is dropped and {"duration":0,"reason":"1"}
                        // is kept. Text without "duration" keeps duration -1 and an empty reason,
                        // so it is kept.
                        String hangup = new String(content.getBytes());
                        String reason = "";
                        if (!StringUtils.isEmpty(hangup) && hangup.contains("duration")) {
                            JSONObject contentObj = JSON.parseObject(hangup);
                            duration = contentObj.getLongValue("duration");
                            reason = contentObj.getString("reason");
                        }
                        if (StringUtils.isEmpty(reason) || !"1".equals(reason) || duration <= 0) {
                            messageContent = new CallHangupMessage(content.getBytes());
                        }
                        break;
                    case "Mocire:HealthRecordMsg": {
                        messageContent = new HealthRecordMessage(content.getBytes());
                    }
                    break;
                    case "Mocire:VisitMsg": {
                        messageContent = new VisitMessage(content.getBytes());
                    }
                    break;
                    case "Mocire:ReportMsg": {
                        messageContent = new ReportMessage(content.getBytes());
                    }
                    break;
                    case "Mocire:PrescribeMsg": {
                        messageContent = new PrescribeMessage(content.getBytes());
                    }
                    break;
                    case "Mocire:SurveyReportMsg": {
                        // Survey records whose parsed content has status "0" are built and then
                        // discarded.
                        CheckListMessage checkListMessage = new CheckListMessage(content.getBytes());
                        messageContent = checkListMessage;
                        String status = JSON.parseObject(checkListMessage.getContent()).getString("status");
                        if (status.equals("0")) {
                            messageContent = null;
                        }
                    }
                    break;
                    case "Mocire:WMedicalReMsg": {
                        // The same status "0" rule as for survey records applies to these records.
                        WMedicalReMessage medicalReMessage = new WMedicalReMessage(content.getBytes());
                        messageContent = medicalReMessage;
                        String status = JSON.parseObject(medicalReMessage.getContent()).getString("status");
                        if (status.equals("0")) {
                            messageContent = null;
                        }
                    }
                    break;
                    case "Mocire:TipsMsg": {
                        // The tip's 'type' is stored in the fragment's draft field, so after the
                        // loop draft holds the type of the last tip in the page.
                        TipsMessage tipsMessage = new TipsMessage(content.getBytes());
                        messageContent = tipsMessage;
                        String type = tipsMessage.getContent();
                        JSONObject contentObj = JSON.parseObject(type);
                        conversationFragment.draft = contentObj.getString("type");
                        // Types 705, 704 and 803 are hidden only when the current user is the
                        // record's recipient; the types in the next check are hidden whichever
                        // side sent them.
                        if (userId.equals(historyMessage.getToUserId())) {
                            if (conversationFragment.draft.equals("705")
                                    || conversationFragment.draft.equals("704")
                                    || conversationFragment.draft.equals("803")
                            ) {
                                messageContent = null;
                            }
                        }
                        if (conversationFragment.draft.equals("701")
                                || conversationFragment.draft.equals("37")
                                || conversationFragment.draft.equals("703")
                                || conversationFragment.draft.equals("903")
                                || conversationFragment.draft.equals("902")
                                || conversationFragment.draft.equals("712")
                                || conversationFragment.draft.equals("720")
                                || conversationFragment.draft.equals("721")
                        ) {
                            messageContent = null;
                        }
                    }
                    break;
                }
                // Each kept record becomes a Message targeted at the record's recipient, with the
                // subscriber's conversation type replacing the PRIVATE type used by obtain.
                if (messageContent != null) {
                    Message msg = Message.obtain(historyMessage.getToUserId(), Conversation.ConversationType.PRIVATE, messageContent);
                    msg.setConversationType(conversationType);
                    // 设置为用户id
                    msg.setTargetId(historyMessage.getToUserId());
                    // Id = last 8 digits of the current time in ms plus the record index. For
                    // example, 1234567890123 gives "67890123", so the id is 67890123 + i. Eight
                    // digits fit in an int, and adding i separates records built within the same
                    // millisecond.
                    String timepiece = String.valueOf(System.currentTimeMillis());
                    timepiece = timepiece.substring(timepiece.length() - 8, timepiece.length());
                    // 指定消息唯一id
                    msg.setMessageId(Integer.parseInt(timepiece) + i);

                    // When the current user is the recipient, the message is marked SEND with
                    // sent-status code 30; otherwise it is marked RECEIVE with code 40. On both
                    // sides, voice messages get a received status flagged as listened.
                    if (userId.equals(historyMessage.getToUserId())) {
                        msg.setMessageDirection(Message.MessageDirection.SEND);
                        Message.SentStatus sentStatus = Message.SentStatus
                                .setValue(30);
                        if ("RC:VcMsg".equals(messageType)) {
                            Message.ReceivedStatus receivedStatus = new Message.ReceivedStatus(2);
                            receivedStatus.setListened();
                            msg.setReceivedStatus(receivedStatus);
                        }
                        msg.setSentStatus(sentStatus);
                    } else {
                        if ("RC:VcMsg".equals(messageType)) {
                            Message.ReceivedStatus receivedStatus = new Message.ReceivedStatus(2);
                            receivedStatus.setListened();
                            msg.setReceivedStatus(receivedStatus);
                        }
                        msg.setMessageDirection(Message.MessageDirection.RECEIVE);
                        msg.setSentStatus(Message.SentStatus
                                .setValue(40));
                    }
                    msg.setSenderUserId(historyMessage.getFromUserId());
                    // Received and sent times both come from the record's timestamp string, parsed
                    // as a long.
                    msg.setReceivedTime(Long.valueOf(historyMessage.getMsgTimestamp()));
                    msg.setSentTime(Long.valueOf(historyMessage.getMsgTimestamp()));
                    msg.setObjectName(historyMessage.getObjectName());
                    msg.setContent(messageContent);
                    msg.setExtra("");
                    msg.setUId(historyMessage.getMsgUid());
                    // For hangups msg itself is not added. Instead RongImManager builds a
                    // CallSTerminateMessage from msg and the duration, wrapped in a new RC:VSTMsg
                    // Message that is always marked received and gets its own time-based id. Every
                    // other type adds msg directly.
                    switch (messageType) {
                        case "RC:VCHangup":
                            CallSTerminateMessage stMessage = RongImManager.getInstance().createHangupMessage(messageContent, msg, duration);
                            Message message = Message.obtain(historyMessage.getToUserId(), Conversation.ConversationType.PRIVATE, stMessage);
                            message.setObjectName("RC:VSTMsg");
                            message.setTargetId(historyMessage.getToUserId());
                            String timepiece1 = String.valueOf(System.currentTimeMillis());
                            timepiece1 = timepiece1.substring(timepiece1.length() - 8, timepiece1.length());
                            // 指定消息唯一id
                            message.setMessageId(Integer.parseInt(timepiece1) + i);
                            message.setMessageDirection(Message.MessageDirection.RECEIVE);
                            message.setReceivedTime(Long.valueOf(historyMessage.getMsgTimestamp()));
                            message.setSentTime(Long.valueOf(historyMessage.getMsgTimestamp()));
                            messages.add(message);
                            break;
                        default:
                            messages.add(msg);
                            break;
                    }
                }
            }
            // Holds the same first-record timestamp as lastMessageTime, but as a long.
            conversationFragment.oldestMessageTime = Long.parseLong(list.get(0).getMsgTimestamp());
            // A page of 10 or more records leaves noMoreHistory unset. If at least 10 messages
            // were built, the reversed page is appended and delivered. Otherwise it is appended
            // and another page is requested from lastMessageTime with the same callback and
            // resultMessages, leaving the dialog open. Example: 10 records with 3 hidden tips give
            // 7 messages, so another fetch follows.
            if (list.size() >= 10) {
                if (messages.size() >= 10) {
                    Collections.reverse(messages);
                    resultMessages.addAll(messages);
                    callback.onResult(resultMessages);
                    LoadingDialog.dismiss(conversationFragment.progressDialog);
                } else {
                    Collections.reverse(messages);
                    resultMessages.addAll(messages);
                    conversationFragment.fetchMessagesForConsult(userId, consult, id, conversationType, conversationFragment.lastMessageTime, callback, resultMessages);
                }
            } else {
                // Fewer than 10 records stops paging: the page is reversed, appended to
                // resultMessages and delivered, and the dialog closes.
                Collections.reverse(messages);
                conversationFragment.noMoreHistory = true;
                LoadingDialog.dismiss(conversationFragment.progressDialog);
                resultMessages.addAll(messages);
                callback.onResult(resultMessages);
            }
        } else {
            // A null or empty page also stops paging, but resultMessages is still delivered with
            // whatever messages holds appended, so pages gathered earlier in the chain reach the
            // callback.
            conversationFragment.noMoreHistory = true;
            Collections.reverse(messages);
            LoadingDialog.dismiss(conversationFragment.progressDialog);
            resultMessages.addAll(messages);
            callback.onResult(resultMessages);
        }
    }


    @Override
    public void onError(Throwable e) {
        // After the base handling the dialog is closed and the callback is notified.
        super.onError(e);
        LoadingDialog.dismiss(conversationFragment.progressDialog);
        callback.onError();
    }
}

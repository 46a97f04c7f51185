/*
 * Turns the consult service's history reply into IM kit Message objects for ConversationFragment.
 * handleError parses the data string as a JSON array of HistoryMessage entries and builds content
 * by objectName, writing images and voice to temp files through the fragment. It keeps only the
 * messages where the given user id is the sender or receiver, reverses them, adds them to the
 * fragment's list and passes them to the callback. It also writes the fragment's paging fields:
 * oldestMessageTime after a non-empty reply, and noMoreHistory together with onError after an
 * empty one.
 */
package com.landatro.mobilemrb.rcloud.fragment;

import android.net.Uri;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.landatro.mobilemrb.rcloud.http.ApiResponseHandler;
import com.landatro.mobilemrb.rcloud.http.BaseEntry;
import com.landatro.mobilemrb.rcloud.message.HealthRecordMessage;
import com.landatro.mobilemrb.rcloud.message.ReportMessage;
import com.landatro.mobilemrb.rcloud.message.TipsMessage;
import com.landatro.mobilemrb.rcloud.message.VisitMessage;
import com.landatro.mobilemrb.rcloud.message.XieHeFormMessage;
import com.landatro.mobilemrb.rcloud.model.HistoryMessage;

import io.rong.imkit.fragment.IHistoryDataResultCallback;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class HistoryResponseHandler extends ApiResponseHandler {

    /**
     * Used for the temp-file helpers and to write the fragment's paging fields.
     */
    final ConversationFragment fragment;
    final Conversation.ConversationType conversationType;
    /**
     * ConversationFragment passes the conversation's targetId here.
     */
    final String selfUserId;
    /**
     * The list fetchConsultHistory already returned, so it is filled only after the request
     * finishes.
     */
    final List resultList;
    final IHistoryDataResultCallback callback;

    HistoryResponseHandler(ConversationFragment fragment,
                           String apiEndpoint,
                           Conversation.ConversationType conversationType,
                           String myUserId,
                           List<Message> messages,
                           IHistoryDataResultCallback<List<Message>> callback) {
        super(apiEndpoint);
        this.fragment = fragment;
        this.conversationType = conversationType;
        this.selfUserId = myUserId;
        this.resultList = messages;
        this.callback = callback;
    }

    @Override
    public void handleError(BaseEntry baseEntity) {
        final List messages = new ArrayList();

        String data = baseEntity.getData();
        Log.e("数据", "data====" + data);
        JSONArray array = JSON.parseArray(data);
        List<HistoryMessage> historyMessages = JSON.parseArray(array.toJSONString(),
                HistoryMessage.class);

        if (historyMessages != null && historyMessages.size() > 0) {
            for (int i = 0; i < historyMessages.size(); i++) {

                HistoryMessage msgBean = historyMessages.get(i);
                String objectName = msgBean.getObjectName();
                String content = msgBean.getContent();

                MessageContent messageContent = null;

                // Any objectName not listed, and "RC:ImgTextMsg", leaves messageContent null, so
                // the entry is skipped below.
                switch (objectName) {
                    case "RC:TxtMsg":
                        // The raw content string is passed as bytes in the platform's default
                        // charset.
                        messageContent = new TextMessage(content.getBytes());
                        break;
                    case "RC:ImgMsg":
                        // Image content is a JSON object holding Base64 data under "content" and a
                        // remote address under "imageUri"; the data is saved to a temp file first.
                        final JSONObject imageEntity = JSON.parseObject(content);
                        final String base64 = imageEntity.getString("content");
                        Uri imageUri = fragment.saveBase64Image(base64);
                        messageContent = ImageMessage.obtain(imageUri,
                                Uri.parse(imageEntity.getString("imageUri")), true);

                        break;
                    case "RC:VcMsg":
                        // Any failure here, such as bad JSON or bad Base64, leaves the content
                        // null, so that voice entry is dropped.
                        try {
                            final JSONObject voiceEntity1 = JSON.parseObject(content);
                            final String base642 = voiceEntity1.getString("content");
                            final int duration = voiceEntity1.getIntValue("duration");
                            Uri voicUri = fragment.saveBase64Voice(base642);
                            messageContent = VoiceMessage.obtain(voicUri, duration);
                        } catch (Exception e) {
                            // 语音内容无法解析时跳过该消息
                        }
                        break;
                    case "RC:ImgTextMsg":
                        break;
                    case "Mocire:TipsMsg":
                        messageContent = new TipsMessage(content.getBytes());
                        //当字段type为24或25时，不显示该提示
                        String data2 = JSON.parseObject(content).getString("content");
                        String type = JSON.parseObject(data2).getString("type");
                        if (type != null && !"".equals(type)) {
                            if ("24".equals(type) || "25".equals(type)) {
                                messageContent = null;
                            }
                        }
                        break;
                    case "Mocire:VisitMsg":
                        messageContent = new VisitMessage(content.getBytes());
                        break;
                    case "Mocire:ReportMsg":
                        messageContent = new ReportMessage(content.getBytes());
                        break;
                    case "Mocire:QuestionnaireMsg":
                        messageContent = new XieHeFormMessage(content.getBytes());
                        break;
                    case "Mocire:HealthRecordMsg":
                        messageContent = new HealthRecordMessage(content.getBytes());
                        break;
                    default:
                        break;
                }

                if (null == messageContent) {
                    continue;
                }

                Message msg = Message.obtain(msgBean.getToUserId(), Conversation.ConversationType.PRIVATE, messageContent);
                msg.setConversationType(conversationType);

                msg.setTargetId(msgBean.getToUserId());
                // Builds an id from the last eight digits of the current millis plus the loop
                // index. Millis ending in 12345678 give 12345678 + i, which keeps ids apart within
                // one reply and fits in an int.
                String messageID = String.valueOf(System.currentTimeMillis());
                int id = Integer.parseInt(messageID.substring(messageID.length() - 8, messageID.length()));
                msg.setMessageId(id + i);

                // Because selfUserId is the conversation target, an entry addressed to the target
                // is shown as sent (status 30), and any other entry is shown as received (status
                // 40).
                if (selfUserId.equals(msgBean.getToUserId())) { //发送消息
                    msg.setMessageDirection(Message.MessageDirection.SEND);
                    msg.setSentStatus(Message.SentStatus.setValue(30));

                    if ("RC:VcMsg".equals(objectName)) {
                        // Voice entries are marked as listened in both branches.
                        Message.ReceivedStatus receivedStatus = new Message.ReceivedStatus(2);
                        receivedStatus.setListened();
                        msg.setReceivedStatus(receivedStatus);
                    }
                } else {  //接收消息
                    if ("RC:VcMsg".equals(objectName)) {
                        Message.ReceivedStatus receivedStatus = new Message.ReceivedStatus(2);
                        receivedStatus.setListened();
                        msg.setReceivedStatus(receivedStatus);
                    }
                    msg.setMessageDirection(Message.MessageDirection.RECEIVE);
                    msg.setSentStatus(Message.SentStatus.setValue(40));
                }

                msg.setSenderUserId(msgBean.getFromUserId());
                // The timestamp string is parsed as a long; a value that is not numeric throws
                // NumberFormatException and stops the whole reply.
                msg.setReceivedTime(Long.valueOf(msgBean.getMsgTimestamp()));
                msg.setSentTime(Long.valueOf(msgBean.getMsgTimestamp()));
                msg.setObjectName(msgBean.getObjectName());
                msg.setContent(messageContent);
                msg.setExtra("");
                msg.setUId(msgBean.getMsgUid());

                // Entries where selfUserId is neither the sender nor the receiver are built but
                // never added.
                if (selfUserId.equals(msgBean.getToUserId()) || selfUserId.equals(msgBean.getFromUserId())) {
                    // This second check reads "type" from the top level of the content; 24 or 25
                    // is skipped, and any other or missing type is kept.
                    if (objectName.equals("Mocire:TipsMsg")) {
                        String data2 = JSON.parseObject(content).getString("type");
                        if (data2 != null && !"".equals(data2)) {
                            if ("24".equals(data2) || "25".equals(data2)) {//类型为24或25时不显示提示
                                continue;
                            } else {
                                messages.add(msg);
                                continue;
                            }
                        } else {
                            messages.add(msg);
                        }
                    } else {
                        messages.add(msg);
                    }
                }
            }
            // The built list is reversed. That same list is appended to the shared list and passed
            // to the callback, so if every entry is filtered out the callback gets an empty list
            // instead of onError.
            Collections.reverse(messages);
            this.resultList.addAll(messages);

            // Taken from the raw reply before filtering, so the cursor moves on even when no
            // entries were kept.
            HistoryMessage minMsg = historyMessages.get(0);//得到的消息倒序的第一个
            fragment.oldestMessageTime = Long.parseLong(minMsg.getMsgTimestamp());

            this.callback.onResult(messages);

        } else {
            // After this, getRemoteHistoryMessages for activity types 3 to 5 answers onError
            // without sending a request.
            fragment.noMoreHistory = true;
            this.callback.onError();
        }
    }
}

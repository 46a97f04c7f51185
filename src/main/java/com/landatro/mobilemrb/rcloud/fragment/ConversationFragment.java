/*
 * Loads a consultation's chat history from the consult service and hands it to the IM kit's
 * conversation view. getHistoryMessage reads the MyConsult from the activity's intent extras and
 * sets fromType and serviceCode. It then picks a request by activity type: types 3 to 5 send an
 * OkGo POST observed through RxJava with a loading dialog, and types 1, 2 and 6 send a GET through
 * HttpRequests that is parsed by HistoryResponseHandler. getRemoteHistoryMessages repeats this for
 * older pages. The handler writes oldestMessageTime and noMoreHistory back into this fragment and
 * calls its Base64 temp-file helpers.
 */
package com.landatro.mobilemrb.rcloud.fragment;

import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;

import com.landatro.mociremrb.api.ApiEndpoints;
import com.landatro.mociremrb.api.RequestBuilder;
import com.landatro.mobilemrb.chat.AppConstants;
import com.landatro.mobilemrb.chat.ConsultTypes;
import com.landatro.mobilemrb.rcloud.activity.ConversationActivity;
import com.landatro.mobilemrb.rcloud.http.HttpRequests;
import com.landatro.mobilemrb.rcloud.http.UrlBuilder;
import com.landatro.mobilemrb.rcloud.model.MyConsult;
import com.landatro.mobilemrb.rcloud.view.LoadingDialog;
import com.lzy.okgo.request.PostRequest;
import com.zhuxing.baseframe.utils.SPUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.fragment.IHistoryDataResultCallback;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Replaces the IM kit's history loading with the consult service's history. The activity type
 * decides which request is used, and the kit's own history is used only when no list is
 * returned.
 */
public class ConversationFragment extends io.rong.imkit.fragment.ConversationFragment {
    /**
     * Replaced with the "myConsult" extra on every getHistoryMessage call.
     */
    private MyConsult consult;
    /**
     * fromType and serviceCode are assigned only in getHistoryMessage, and fetchConsultHistory
     * reads both when it builds its URL, so getHistoryMessage has to run before any remote page on
     * that path.
     */
    private String fromType;
    private String serviceCode;
    private String defaultType = "1";
    /**
     * Paging cursor that fetchConsultHistoryInto sends as messageTime; it holds "" when the
     * requested time is 0.
     */
    String lastMessageTime = "";
    private boolean loading = false;
    private boolean initialized = false;
    boolean enabled = false;
    String draft = "";
    /**
     * Timestamp that HistoryResponseHandler parses from the first entry of its last response;
     * getHistoryMessage passes it as the cursor, so while it is 0 the request goes out with an
     * empty messageTime.
     */
    long oldestMessageTime = 0;

    // 将Base64编码的语音数据写入临时文件并返回其Uri
    final Uri saveBase64Voice(String base64) {
        FileOutputStream stream = null;
        File tmpFile = null;

        try {
            try {
                tmpFile = File.createTempFile(System.currentTimeMillis() + "", ".voice");
                byte[] audio = Base64.decode(base64, Base64.DEFAULT);
                if (tmpFile != null) {
                    stream = new FileOutputStream(tmpFile);
                    stream.write(audio, 0, audio.length);
                    stream.flush();
                    // If the write throws, the finally block still closes the stream; on a
                    // FileOutputStream that is already closed the extra flush and close have no
                    // effect.
                    stream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } finally {
            try {
                if (stream != null) {
                    stream.flush();
                    stream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        return Uri.parse(tmpFile.toString());
    }

    // 将Base64编码的图片数据写入临时文件并返回其Uri
    final Uri saveBase64Image(String base64) {
        FileOutputStream stream = null;
        File tmpFile = null;

        try {
            try {
                tmpFile = File.createTempFile(System.currentTimeMillis() + "", ".jpg");
                byte[] image = Base64.decode(base64, Base64.DEFAULT);
                if (tmpFile != null) {
                    stream = new FileOutputStream(tmpFile);
                    stream.write(image, 0, image.length);
                    stream.flush();
                    stream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } finally {
            try {
                if (stream != null) {
                    stream.flush();
                    stream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        return Uri.parse(tmpFile.toString());
    }

    @Override
    public void getHistoryMessage(final Conversation.ConversationType conversationType, final String targetId, final int dateTime, final int count, final LoadMessageDirection loadMessageDirection, final IHistoryDataResultCallback<List<Message>> iHistoryDataResultCallback) {
        Bundle bundle = getActivity().getIntent().getExtras();
        // Without extras the activity is finished and the kit's callback is never called.
        if (bundle == null) {
            getActivity().finish();
            return;
        }

        // The extra must hold a serializable MyConsult under "myConsult", otherwise the cast or
        // the next line fails.
        consult = ((MyConsult) bundle.getSerializable("myConsult"));
        fromType = consult.getFromType();
        // Activity type 6 uses a fixed service code; every other type looks one up from fromType.
        if (consult.getActivityType() == 6) {
            serviceCode = "10157";
        } else {
            serviceCode = ConsultTypes.getConsultDefaultId(fromType);
        }

        final List<Message> messages = new ArrayList<>();

        // An activity type outside 1 to 6 matches no case, so no request is made and the callback
        // is never answered.
        switch (consult.getActivityType()) {
            case 3:
            case 4:
            case 5:
                // The cursor is oldestMessageTime, not the kit's dateTime argument. The result
                // list arrives later through the subscriber and the callback, not through this
                // return value.
                List<Message> result = fetchConsultHistoryInto(consult, conversationType, targetId, this.oldestMessageTime, count, iHistoryDataResultCallback, messages);
                if (result == null) {
                    // 调用父类的方法拉取历史消息
                    super.getHistoryMessage(conversationType, "", 0, count,
                            loadMessageDirection, iHistoryDataResultCallback);
                }
                break;
            case 1:
            case 2:
            case 6:
                List<Message> result2 = fetchConsultHistory(consult, conversationType, targetId, this.oldestMessageTime, count, iHistoryDataResultCallback);
                if (result2 == null) {
                    // 调用父类的方法拉取历史消息
                    super.getHistoryMessage(conversationType, "", 0, count,
                            loadMessageDirection, iHistoryDataResultCallback);
                }
                break;
        }
    }

    boolean noMoreHistory = false;

    @Override
    public void getRemoteHistoryMessages(
            final Conversation.ConversationType conversationType,
            final String targetId, long dateTime, final int length,
            final IHistoryDataResultCallback<List<Message>> callback) {

        // The cast assumes the host activity is a ConversationActivity, and the consult is read
        // from it rather than from the field.
        ConversationActivity activity = (ConversationActivity) getActivity();
        MyConsult consult = activity.getConsult();

        final List<Message> messages = new ArrayList<>();
        switch (consult.getActivityType()) {
            case 3:
            case 4:
            case 5:
                // noMoreHistory is set to true by HistoryResponseHandler once a response holds no
                // entries, and then the kit is sent onError right away without a request.
                if (!noMoreHistory) {

                    fetchConsultHistoryInto(consult, conversationType, targetId, dateTime, length, callback, messages);
                } else {
                    callback.onError();
                }
                break;
            case 1:
            case 2:
            case 6:
                // Here the dateTime supplied by the kit is the cursor.
                fetchConsultHistory(consult, conversationType, targetId, dateTime, length, callback);
                break;
        }
    }

    /**
     * Returns at once with an empty list, which HistoryResponseHandler fills once the GET
     * completes. For example, length 20 with dateTime 0 sends messageSize "20" and messageTime "".
     * The ticket comes from SPUtils and defaults to "".
     */
    private List<Message> fetchConsultHistory(MyConsult consult, final Conversation.ConversationType conversationType, final String targetId, long dateTime, final int length, final IHistoryDataResultCallback<List<Message>> iHistoryDataResultCallback) {

        final List<Message> messages = new ArrayList<>();

        String ticket = SPUtils.getInstance().getString("ticket", "");

        // A null consult sends no request and leaves the callback unanswered.
        if (consult != null) {
            String objectId = consult.getConsultBillId();
            String mesTime = dateTime != 0 ? String.valueOf(dateTime) : "";

            consult.getHospitalNo();
            // targetId is passed as the handler's own user id, so the handler decides message
            // direction against the conversation target.
            HttpRequests.get(
                    UrlBuilder.buildServiceUrl(
                            fromType,
                            "/consult/physician/selectapphistorymsgs##1.1.1##",
                            new String[]{"serviceCode", "messageSize", "objectId", "messageTime", "ticket"},
                            new String[]{serviceCode, String.valueOf(length), objectId
                                    , mesTime, ticket}),
                    new HistoryResponseHandler(this, AppConstants.ENCODING, conversationType, targetId, messages, iHistoryDataResultCallback));
        }
        return messages;
    }

    /**
     * Created on first use and then reused for every later load.
     */
    LoadingDialog progressDialog;

    /**
     * POSTs a JSON body to the chat-history endpoint, where chatHistory[0] is the path and
     * chatHistory[1] is the api-version header. The parsed reply goes to HistoryMessageSubscriber
     * together with both lists and the callback.
     */
    private List<Message> fetchConsultHistoryInto(final MyConsult consult, final Conversation.ConversationType conversationType, final String targetId, long dateTime, final int length, final IHistoryDataResultCallback<List<Message>> iHistoryDataResultCallback, final List<Message> messages) {

        final List<Message> localMessages = new ArrayList<>();

        if (this.lastMessageTime.equals("")) {
            this.lastMessageTime = "";  //起始时间
        }

        // dateTime 1234 gives "1234", and 0 gives "".
        this.lastMessageTime = dateTime != 0 ? String.valueOf(dateTime) : "";
        if( progressDialog==null){
            progressDialog = LoadingDialog.create(getActivity(), "正在加载...");
        }
        LoadingDialog.show(progressDialog);
        Observable observable = (Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(ApiEndpoints.buildUrl(ApiEndpoints.chatHistory[0]))
                .headers("api-version", ApiEndpoints.chatHistory[1]))
                .upJson(RequestBuilder.buildSecureRequest(buildHistoryParams(consult, length, lastMessageTime))))
                .converter(new ConversationFragmentSubscriber(this)))
                .adapt(new ObservableBody<>());
        // The network call runs on the IO scheduler and the result is delivered on the main
        // thread, where the subscriber gets the activity and the lists.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HistoryMessageSubscriber(this, getActivity(), targetId, conversationType, messages, localMessages, iHistoryDataResultCallback, consult, length));

        return localMessages;
    }

    /**
     * Sends the same POST with earliestMessage as the cursor but through a different converter and
     * subscriber, and shows no loading dialog. It returns the caller's own localMessages list
     * unchanged.
     */
    List<Message> fetchMessagesForConsult(String targetId, MyConsult consult, int length, Conversation.ConversationType conversationType, String earliestMessage, IHistoryDataResultCallback<List<Message>> historyDataResultCallback, List<Message> localMessages) {
        List<Message> listMessages = new ArrayList<>();
        Observable observable = (Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(ApiEndpoints.buildUrl(ApiEndpoints.chatHistory[0]))
                .headers("api-version", ApiEndpoints.chatHistory[1]))
                .upJson(RequestBuilder.buildSecureRequest(buildHistoryParams(consult, length, earliestMessage))))
                .converter(new FragmentHolderSubscriber(this)))
                .adapt(new ObservableBody<>());
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HistoryMessageAltSubscriber(this, getActivity(), targetId, conversationType, listMessages, localMessages, historyDataResultCallback, consult, length));
        return localMessages;
    }

    /**
     * groupId is always empty and the service code is fixed; messageSize is sent as a string, so
     * length 20 becomes "20".
     */
    private Map<String, Object> buildHistoryParams(MyConsult consult, int length, String mesTime) {
        Map<String, Object> m = new HashMap<>();
        m.put("groupId", "");
        m.put("hospitalNo", consult.getHospitalNo());
        m.put("messageSize", String.valueOf(length));
        m.put("messageTime", mesTime);
        m.put("objectId", consult.getConsultBillId());
        m.put("serviceCode", "10049");  //服务代码固定为10049
        return m;
    }
}

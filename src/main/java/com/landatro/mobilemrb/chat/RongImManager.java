/*
 * Wires the RongIM chat SDK into the app and wraps the chat calls the app uses. init picks a push
 * setup for the phone ROM, starts the SDK with an environment-dependent key, and registers custom
 * message types, item templates, conversation templates, a user info provider and the "+" panel
 * module. Connection goes handleConnectionChange → connectWithToken → fetchToken, which hands the
 * token response to TokenSaveSubscriber; the static connectionListener is a one-shot hook fired
 * and cleared once the SDK reports CONNECTED. Messages are built by class simple name and then
 * sent or only stored locally; images go through ImageSendTask, which writes an original and a
 * thumbnail file off the main thread and finishes on it. It also posts local notifications, posts
 * EventBus events and turns call hangups into call-terminate messages.
 */
package com.landatro.mobilemrb.chat;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belrirel.fsyy.R;
import com.landatro.mociremrb.config.AppSettings;
import com.landatro.mobilemrb.ids.AppResources;
import com.landatro.mobilemrb.ids.StringResources;
import com.landatro.mobilemrb.ids.provider.ConversationTemplate;
import com.landatro.mobilemrb.ids.provider.MessageConversationTemplate;
import com.landatro.mobilemrb.chat.listener.ConnectionListener;
import com.landatro.mobilemrb.pluginmodule.ExtensionModule;
import com.landatro.mobilemrb.rcloud.http.ApiPaths;
import com.landatro.mobilemrb.rcloud.message.CheckListItemProvider;
import com.landatro.mobilemrb.rcloud.message.CheckListMessage;
import com.landatro.mobilemrb.rcloud.message.EventBusMessage;
import com.landatro.mobilemrb.rcloud.message.HealthRecordMessage;
import com.landatro.mobilemrb.rcloud.message.HealthRecordProvider;
import com.landatro.mobilemrb.rcloud.message.MedicalItemProvider;
import com.landatro.mobilemrb.rcloud.message.MyTextMessageItemProvider;
import com.landatro.mobilemrb.rcloud.message.NotifyItemProvider;
import com.landatro.mobilemrb.rcloud.message.NotifyMessage;
import com.landatro.mobilemrb.rcloud.message.PrescribeMessage;
import com.landatro.mobilemrb.rcloud.message.PrescribeMessageProvider;
import com.landatro.mobilemrb.rcloud.message.ReportMessage;
import com.landatro.mobilemrb.rcloud.message.ReportMessageProvider;
import com.landatro.mobilemrb.rcloud.message.TipsItemProvider;
import com.landatro.mobilemrb.rcloud.message.TipsMessage;
import com.landatro.mobilemrb.rcloud.message.VisitItemProvider;
import com.landatro.mobilemrb.rcloud.message.VisitMessage;
import com.landatro.mobilemrb.rcloud.message.WMedicalReMessage;
import com.landatro.mobilemrb.rcloud.message.XieHeFormMessage;
import com.landatro.mobilemrb.rcloud.message.XieHeFormMessageProvider;
import com.landatro.mociremrb.BusinessApplication;
import com.landatro.mociremrb.api.ApiEndpoints;
import com.landatro.mociremrb.net.model.BaseModel;
import com.landatro.mobilemrb.rcloud.model.TokenVo;
import com.landatro.mociremrb.api.RequestBuilder;
import com.landatro.mociremrb.cache.SessionCache;
import com.orhanobut.logger.Logger;
import com.zhuxing.baseframe.utils.ContextHolder;
import com.zhuxing.baseframe.utils.ImageUtils;
import com.zhuxing.baseframe.utils.RomUtils;
import com.zhuxing.baseframe.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.calllib.CallUserProfile;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;
import io.rong.calllib.message.CallHangupMessage;
import io.rong.calllib.message.CallSTerminateMessage;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.RongMessageItemLongClickActionManager;
import io.rong.imkit.widget.provider.MessageItemLongClickAction;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.push.RongPushClient;
import io.rong.push.pushconfig.PushConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import app.base.lib.common.ui.util.ActivityStack;
import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;

/**
 * Mostly static helpers; the lazily created singleton exists for the three instance methods near
 * the end (hangup conversion and the long-press menu change).
 */
public class RongImManager {

    /**
     * Set on the first getInstance call and kept for the life of the process; public, so callers
     * may also read it directly.
     */
    public static RongImManager instance = null;
    /**
     * One listener at most; handleConnectionChange calls onConversationsChanged on it once the SDK
     * is CONNECTED and then clears it, so each registration fires at most once.
     */
    public static ConnectionListener connectionListener;
    static int counter = 0;

    /**
     * Only the token reaches RongIM.connect; the outcome of the connection attempt is handled by
     * ConnectCallback.
     */
    static void connect(Context context, String token, String userId, boolean autoLogin) {
        RongIM.connect(token, new ConnectCallback());
    }

    public static void registerReceiveListener() {
        // From here on, every message the SDK receives is delivered to a MessageReceiver instance.
        RongIM.setOnReceiveMessageListener(new MessageReceiver()); //监听消息接收
    }

    /**
     * 在初始化 SDK 时创建管理对象
     */
    public static void prepare() {
        // Called only for its side effect of creating the singleton; the returned instance is
        // dropped.
        getInstance();
    }

    public static void clearConnectionListener() {
        connectionListener = null;
    }

    //自定义+号键盘
    public static void resetExtensionModules() {
        // Unregisters the entry at index 0 and checks the size again, so the loop expects each
        // unregister call to shrink this same list; afterwards exactly one ExtensionModule is
        // registered, making the "+" panel show only what that module supplies.
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        // When the SDK returns no list, nothing is removed and ExtensionModule is not registered
        // either.
        if (moduleList != null) {
            while (moduleList.size() > 0) {
                RongExtensionManager.getInstance().unregisterExtensionModule(moduleList.get(0));
            }
            RongExtensionManager.getInstance().registerExtensionModule(new ExtensionModule());
        }
    }


    /**
     * POSTs the cached user's id and login name, with an empty portrait, to the rongcloudToken
     * endpoint and hands the parsed reply to LoginTokenSubscriber together with userJson and
     * autoLogin.
     */
    static void uploadUserInfo(Context context, String userJson, String imToken, boolean autoLogin) {
        HashMap<String, Object> contentMap = new HashMap<>();
        // A logged-in user must already be in SessionCache; getCurrentUser is chained with no null
        // check.
        contentMap.put("userId", SessionCache.getInstance().getCurrentUser().getUserId());
        contentMap.put("name", SessionCache.getInstance().getCurrentUser().getLoginName());
        contentMap.put("portraitUri", "");

        // rongcloudToken is a pair: index 0 is the path given to buildUrl and index 1 is the value
        // of the api-version header; the body is the map wrapped by
        // RequestBuilder.buildSecureRequest and turned into a String result by
        // StringResultSubscriber.
        Observable<BaseModel<String>> ret = OkGo.<BaseModel<String>>post(ApiEndpoints.buildUrl(ApiEndpoints.rongcloudToken[0]))
                .headers("api-version", ApiEndpoints.rongcloudToken[1])
                .upJson(RequestBuilder.buildSecureRequest(contentMap))
                .converter(new StringResultSubscriber())
                .adapt(new ObservableBody<>());
        // The request runs on the IO scheduler and the subscriber runs on the main thread; the
        // same context fills both the first and the third constructor slots.
        ret.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new LoginTokenSubscriber(context, userJson, context, autoLogin));
    }

    //向消息列表模拟插入一条消息
    private static void insertMessage(Conversation.ConversationType conversationType, String targetId, MessageContent content, boolean showProgressDialog) {
        // Writes the content into the local conversation as an outgoing message already marked
        // SENT, without sending it; MessageSaveCallback receives the dialog flag and target id to
        // handle the save result.
        RongIM.getInstance().insertOutgoingMessage(conversationType, targetId, Message.SentStatus.SENT, content, new MessageSaveCallback(showProgressDialog, targetId));
    }

    public static RongImManager getInstance(){
        if(instance == null)
            instance = new RongImManager();
        return instance;
    }

    /**
     * Order matters here: the push config is chosen first, then the SDK is initialised, then types
     * and templates are registered on the started SDK, and the extension panel is reset last.
     */
    public static void init(Application application) {
        PushConfig.Builder builder = new PushConfig.Builder();
        // Only two ROM types get a push config: "sys_miui" enables MiPush with the id and key read
        // from AppSettings, and "sys_emui" enables HW push; any other ROM type sets no push
        // config.
        switch (RomUtils.getRomType()) {
            case "sys_miui":
                RongPushClient.setPushConfig(builder.enableMiPush(AppSettings.get(R.string.mi_push_app_id)

                        , AppSettings.get(R.string.mi_push_app_key)) // 小米 appId, appKey
                        .build());

                break;
            case "sys_emui":
                //推送设置

                RongPushClient.setPushConfig(builder.enableHWPush(true).build());

                break;
        }
        // Only "_gray" and "_online" select the online key; any other environment, including null
        // (equals is called on the literal), selects the test key.
        if ("_gray".equals(BusinessApplication.getEnvironment()) || "_online".equals(BusinessApplication.getEnvironment())) {
            RongIM.init(application,"RONG_CLOUD_APP_KEY_ONLINE"
                    ,true,true );
        } else {
            RongIM.init(application,"RONG_CLOUD_APP_KEY_TEST"
                    ,true,true );
        }

        // Each custom message class is registered with registerMessageType and its item provider
        // with registerMessageTemplate; the plain-text provider goes through the static form of
        // the call instead.
        RongIM.registerMessageTemplate(new MyTextMessageItemProvider());
        RongIM.getInstance().registerMessageType(TipsMessage.class);
        RongIM.getInstance().registerMessageTemplate(new TipsItemProvider());
        RongIM.getInstance().registerMessageType(VisitMessage.class);
        RongIM.getInstance().registerMessageTemplate(new VisitItemProvider());
        RongIM.getInstance().registerMessageType(ReportMessage.class);
        RongIM.getInstance().registerMessageTemplate(new ReportMessageProvider());
        RongIM.getInstance().registerMessageType(NotifyMessage.class);
        RongIM.getInstance().registerMessageTemplate(new NotifyItemProvider());
        RongIM.getInstance().registerMessageType(XieHeFormMessage.class);
        // XieHeFormMessage and HealthRecordMessage are both registered as types before either of
        // their two providers is added.
        RongIM.getInstance().registerMessageType(HealthRecordMessage.class);
        RongIM.getInstance().registerMessageTemplate(new XieHeFormMessageProvider());
        RongIM.getInstance().registerMessageTemplate(new HealthRecordProvider());
        RongIM.getInstance().registerMessageType(PrescribeMessage.class);
        RongIM.getInstance().registerMessageTemplate(new PrescribeMessageProvider());
        RongIM.getInstance().registerMessageType(WMedicalReMessage.class);
        RongIM.getInstance().registerMessageTemplate(new MedicalItemProvider());
        RongIM.getInstance().registerMessageType(CheckListMessage.class);
        RongIM.getInstance().registerMessageTemplate(new CheckListItemProvider());

        RongIM.getInstance().registerConversationTemplate(new MessageConversationTemplate());
        RongIM.getInstance().registerConversationTemplate(new ConversationTemplate());

        // Outgoing messages carry the sender's user info, and the SDK asks UserInfoProvider when
        // it needs a user's details.
        RongIM.getInstance().setMessageAttachedUserInfo(true);
        RongIM.setUserInfoProvider(new UserInfoProvider(), true);

        resetExtensionModules();
    }

    /**
     * Does nothing if the SDK reports no status; when not connected it starts a token fetch and
     * reconnect, and when connected it fires and clears the pending listener.
     */
    public static void handleConnectionChange(boolean show) {
        RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus = RongIM.getInstance().getCurrentConnectionStatus();
        if (connectionStatus == null) {
            return;
        }
        if (!connectionStatus.equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED)) {
            // Reconnects as the current user with the literal name "患者" and an empty portrait,
            // passing show through; the listener is not fired on this path and stays set until a
            // later call finds the SDK CONNECTED.
            RongImManager.connectWithToken(ContextHolder.getApp(), SessionCache.getInstance().getCurrentUser().getUserId(), "患者", "", show);

        }else if(connectionStatus.equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED)) {
            // Fired once and then cleared, so a second call while still connected does nothing
            // unless a new listener has been set.
            if (connectionListener != null) {
                connectionListener.onConversationsChanged();
                clearConnectionListener();
            }
        }

    }

    /**
     * Replaces any listener set earlier; only the most recent one will be notified.
     */
    public static void setConnectionListener(ConnectionListener listener) {
        connectionListener = listener;
    }

    /**
     * Builds a JSON object with the keys userId, name and portraitUri, logs it and passes it to
     * fetchToken; show becomes fetchToken's autoLogin argument.
     */
    public static void connectWithToken(final Context context, final String userId, final String userName, final String portraitUri, final boolean show) {
        JSONObject requestObject = new JSONObject();
        requestObject.put("userId", userId);
        requestObject.put("name", userName);
        requestObject.put("portraitUri", portraitUri);
        String requestJson = requestObject.toString();
        Logger.d("融云token请求体： " + requestJson);
        fetchToken(context, requestJson, show);
    }

    /**
     * Posts a heads-up style notification (max priority, auto-cancel, default sound, vibration and
     * lights) titled shortMsg with text longMsg; pushType decides the extra behaviour, and every
     * exception is printed and swallowed so the caller never sees a failure.
     */
    public static void showNotification(final Context context, String shortMsg, String longMsg, final String pushType, String tags) {
        int smallIcon = AppResources.ic_launcher_yyel;
        ActivityStack.getInstance().refresh();
        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            androidx.core.app.NotificationCompat.Builder notificationBuilder = new androidx.core.app.NotificationCompat.Builder(context);
            Log.e("融云推送-fromWhere", longMsg);
            notificationBuilder.setContentTitle(shortMsg);
            notificationBuilder.setContentText(longMsg);
            notificationBuilder.setTicker("");

            notificationBuilder.setWhen(System.currentTimeMillis());
            notificationBuilder.setPriority(androidx.core.app.NotificationCompat.PRIORITY_MAX);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setOngoing(false);
            notificationBuilder.setDefaults(androidx.core.app.NotificationCompat.DEFAULT_ALL);
            notificationBuilder.setSmallIcon(smallIcon);
            // pushType must not be null: a switch on a null String throws NullPointerException,
            // which the outer catch swallows, so nothing is posted; an unknown type posts the
            // notification with no tap action.
            switch (pushType) {
                // Calls PushUtils.notifyUser with "1" and launches the app, then falls through to
                // posting the notification with no content intent.
                case "distanceNotify":
                    PushUtils.notifyUser(context, "1");
                    PushUtils.launchApp(context);

                    break;
                case "localNotify": {
                    try {

                        // A non-empty tags string is parsed as JSON and its serviceCode chooses
                        // the tap target; each code, including the default, currently opens
                        // MainActivity in a new task.
                        if (!StringUtils.isEmpty(tags)) {
                            Intent intent = null;
                            // Malformed tags make parseObject throw; the localNotify catch prints
                            // it and the notification is still posted, without a tap action.
                            JSONObject jsonObject = JSON.parseObject(tags);
                            if (jsonObject != null) {
                                if (!StringUtils.isEmpty(jsonObject.getString("serviceCode"))) {
                                    String str = jsonObject.getString("serviceCode");
                                    switch (str) {
                                        case "10011":
                                                // Class.forName failing here throws out to the
                                                // localNotify catch, so the notification is posted
                                                // without a tap action; in the default branch the
                                                // same failure is swallowed and intent stays null.
                                                intent = new Intent(context, Class.forName("com.landatro.mobilemrb.ui.main.MainActivity")); //自定义跳转到哪个页面
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            break;
                                        case "10070":
                                                intent = new Intent(context, Class.forName("com.landatro.mobilemrb.ui.main.MainActivity")); //自定义跳转到哪个页面
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            break;
                                        case "10049":
                                                intent = new Intent(context, Class.forName("com.landatro.mobilemrb.ui.main.MainActivity")); //自定义跳转到哪个页面
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            break;
                                        default:
                                            try {
                                                intent = new Intent(context, Class.forName("com.landatro.mobilemrb.ui.main.MainActivity"));
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            } catch (Exception ignored) {
                                            }
                                            break;
                                    }
                                }
                            }
                            // This return leaves showNotification entirely, so no notification is
                            // posted; for example tags "{}" has no serviceCode, intent stays null
                            // and nothing is shown.
                            if(intent==null){
                                return;
                            }
                            // Tapping the notification opens the chosen activity through this
                            // PendingIntent with request code 0.
                            PendingIntent pi = PendingIntent.getActivity(context, 0, intent, 0);
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                notificationBuilder.setContentIntent(pi);
                            } else {
                                notificationBuilder.setContentIntent(pi);
                            }
                        } else {
                            // 此处创建的 Intent 不会设置到通知上
                            try {
                                new Intent(context, Class.forName("com.landatro.mobilemrb.ui.main.MainActivity")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            } catch (Exception ignored) {
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }

            try {
                // Channel id and channel name are both the app's package name as read back from
                // PackageManager; a lookup failure is only printed.
                String channelId = "";
                try {
                    channelId = ContextHolder.getApp().getPackageManager()
                            .getPackageInfo(ContextHolder.getApp().getPackageName(), 0).packageName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                 // From Android O a notification must name a channel; creating a channel that
                 // already exists just reuses it, so calling this each time is harmless.
                 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                     NotificationChannel notificationChannel = new NotificationChannel(channelId,
                             channelId,
                             NotificationManager.IMPORTANCE_DEFAULT);
                     notificationManager.createNotificationChannel(notificationChannel);
                     notificationBuilder.setChannelId(channelId);
                }
                // The fixed id 1 means each call replaces the previous notification posted by this
                // method instead of adding another.
                notificationManager.notify(1, notificationBuilder.build());
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Chooses content by aClass.getSimpleName(); text uses TextMessage.obtain and the Tips, Visit
     * and Report types are built from content.getBytes() in the platform charset; any other class,
     * e.g. XieHeFormMessage, inserts nothing here even though sendTypedMessage supports it.
     */
    public static void insertTypedMessage(Conversation.ConversationType conversationType,String targetId,Class<? extends MessageContent> aClass,String content,boolean showProgressDialog) {
        MessageContent messageContent = null;
        switch (aClass.getSimpleName()) {
            case "TextMessage": {
                messageContent = TextMessage.obtain(content);
                break;
            }
            case "ImageMessage": {
                // Leaves messageContent null so the check below skips; the task inserts the image
                // itself later, always with showProgressDialog true whatever the argument was.
                new ImageSendTask(content,conversationType,targetId,"insert").execute();
                break;
            }
            case "TipsMessage": {
                // A null content throws NullPointerException here and nothing is inserted.
                messageContent = new TipsMessage(content.getBytes());
                break;
            }
            case "VisitMessage": {
                messageContent = new VisitMessage(content.getBytes());
                break;
            }
            case "ReportMessage": {
                messageContent = new ReportMessage(content.getBytes());
                break;
            }
        }
        if(messageContent != null) {
            insertMessage(conversationType,targetId,messageContent,showProgressDialog);
        }
    }

    /**
     * Same mapping as insertTypedMessage plus XieHeFormMessage and HealthRecordMessage; each built
     * content is wrapped with Message.obtain for the given target and sent with push text, and any
     * unlisted class sends nothing.
     */
    public static void sendTypedMessage(Conversation.ConversationType conversationType,String targetId,Class<? extends MessageContent> aClass,String content) {
        MessageContent messageContent = null;
        switch (aClass.getSimpleName()) {
            case "TextMessage": {
                messageContent = TextMessage.obtain(content);
                break;
            }
            case "ImageMessage": {
                new ImageSendTask(content,conversationType,targetId,"send").execute();
                // Returns at once because the task sends the image itself on the main thread once
                // the files are ready.
                return;
            }
            case "TipsMessage": {
                messageContent = new TipsMessage(content.getBytes());
                break;
            }
            case "VisitMessage": {
                messageContent = new VisitMessage(content.getBytes());
                break;
            }
            case "ReportMessage": {
                messageContent = new ReportMessage(content.getBytes());
                break;
            }
            case "XieHeFormMessage": {
                messageContent = new XieHeFormMessage(content.getBytes());
                break;
            }
            case "HealthRecordMessage": {
                messageContent = new HealthRecordMessage(content.getBytes());
                break;
            }

        }
        if(messageContent != null) {
            sendWithPlaceholderText(Message.obtain(targetId, conversationType, messageContent));
        }
    }

    /**
     * Picks the push text by content type: for example a TextMessage "hi" gets "患者:hi", Visit,
     * Report, Image and HealthRecord get fixed tags, and any other type such as TipsMessage or
     * XieHeFormMessage gets null.
     */
    private static void sendWithPlaceholderText(Message msg) {
        MessageContent message = msg.getContent();

        String placeHolder = null;
        if (message instanceof VisitMessage) {
            placeHolder = "患者:[就诊记录]";
        } else if (message instanceof ReportMessage) {
            placeHolder = "患者:[报告]";
        } else if (message instanceof TextMessage) {
            placeHolder = "患者:" + ((TextMessage) message).getContent();
        } else if (message instanceof ImageMessage) {
            placeHolder = "患者:[图片]";
        } else if (message instanceof HealthRecordMessage) {
            placeHolder = "患者:[健康记录]";
        }
        // placeHolder goes as the push content, with no push data; EmptySendMediaCallback receives
        // the send callbacks.
        RongIM.getInstance().sendMessage(msg, placeHolder, null, new EmptySendMediaCallback());
    }


    /**
     * Turns imageUrl into an ImageMessage in the background, storing it in content, then in
     * onPostExecute on the main thread either inserts it locally or sends it depending on action;
     * as an AsyncTask, each instance can be executed only once.
     */
    static class ImageSendTask extends AsyncTask {
        /**
         * Holds either an address starting with "http" to download from, or Base64-encoded image
         * bytes.
         */
        String imageUrl;
        Conversation.ConversationType conversationType;
        String targetId;
        /**
         * Written by doInBackground and read by onPostExecute; stays null when any step of
         * building the image fails.
         */
        MessageContent content;
        /**
         * Either "insert" or "send"; any other value makes onPostExecute do nothing.
         */
        String action;
        ImageView imageView = new ImageView(ContextHolder.getApp());

        public ImageSendTask(String imageUrl, Conversation.ConversationType conversationType, String targetId,String action) {
            this.imageUrl = imageUrl;
            this.conversationType = conversationType;
            this.targetId = targetId;
            this.action = action;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            InputStream inputStream = null;

            FileOutputStream fileOutputStream = null;

            // indexOf("http") == 0 means the string starts with "http", which also covers "https";
            // any other string is treated as Base64 data.
            if (imageUrl.indexOf("http") == 0) {
                try {
                    URL url = new URL(imageUrl);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    //设置超时时间为5秒
                    conn.setConnectTimeout(5 * 1000);
                    //设置请求方式
                    conn.setRequestMethod("GET");

                    // Only an HTTP 200 reply leads to files and a message; any other code leaves
                    // content null.
                    if (conn.getResponseCode() == 200) {
                        inputStream = conn.getInputStream();
                        // mkdir creates only the last directory level; if a parent is missing, the
                        // createNewFile calls below throw and the fallback directory is used.
                        File fileDir = new File(com.landatro.mociremrb.format.StoragePaths.getAppPicsDir());
                        if (!fileDir.exists()) {
                            fileDir.mkdir();
                        }
                        // One millisecond stamp names both files, e.g. stamp 123 gives
                        // consult123.jpg and consultThumb123.jpg; the leading "/" in the child
                        // name still places them inside fileDir.
                        long stamp = new Date().getTime();
                        File original = new File(fileDir.getAbsolutePath(), "/consult" + stamp + ".jpg");
                        File thumb = new File(fileDir.getAbsolutePath(), "/consultThumb" + stamp + ".jpg");
                        try {
                            if (!original.exists()) {
                                original.createNewFile();
                            }
                            if (!thumb.exists()) {
                                thumb.createNewFile();
                            }
                        } catch (IOException e) {
                            // Fallback under external storage; if creating files here also throws,
                            // the exception reaches the outer catch and content stays null.
                            File temp = new File(Environment.getExternalStorageDirectory() + "/sendImage/");
                            if (!temp.exists()) {
                                temp.mkdir();
                            }
                            original = new File(temp.getAbsolutePath(), "/consult" + stamp + ".jpg");
                            thumb = new File(temp.getAbsolutePath(), "/consultThumb" + stamp + ".jpg");

                            if (!original.exists()) {
                                original.createNewFile();
                            }
                            if (!thumb.exists()) {
                                thumb.createNewFile();
                            }
                        }
                        // Copies the response body into the original file in 1024-byte chunks;
                        // this stream and the input stream are closed in the finally block.
                        fileOutputStream = new FileOutputStream(original);
                        byte[] b = new byte[1024];
                        int len = 0;
                        while ((len = inputStream.read(b)) != -1) {
                            fileOutputStream.write(b, 0, len);
                        }

                        fileOutputStream.flush();

                        Uri localUri = Uri.parse("file://" + original.getAbsolutePath());
                        byte[] bytes = ImageUtils.compressToBytes(original, 400, 600);
                        FileOutputStream thumbStream = new FileOutputStream(thumb);
                        thumbStream.write(bytes);
                        thumbStream.flush();
                        thumbStream.close();
                        Uri thumbUri = Uri.parse("file://" + thumb.getAbsolutePath());
                        content = ImageMessage.obtain(thumbUri, localUri, true);
                    }
                }  catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                byte[] decode = Base64.decode(imageUrl, Base64.NO_WRAP);
                long stamp = new Date().getTime();
                File fileDir = new File(com.landatro.mociremrb.format.StoragePaths.getAppPicsDir());

                if (!fileDir.exists()) {
                    // mkdirs creates any missing parent directories as well, unlike the mkdir used
                    // in the download branch.
                    fileDir.mkdirs();
                }

                File original = new File(fileDir.getPath(), "/consult" + stamp + ".jpg");
                File thumb = new File(fileDir.getPath(), "/consultThumb" + stamp + ".jpg");

                try {
                    if (!original.exists()) {
                        original.createNewFile();
                    }

                    if (!thumb.exists()) {
                        thumb.createNewFile();
                    }
                    // Writes the decoded bytes as the original image and closes the stream before
                    // compressing, so the compressor reads a complete file.
                    fileOutputStream = new FileOutputStream(original);
                    fileOutputStream.write(decode);
                    fileOutputStream.flush();
                    fileOutputStream.close();

                    Uri localUri = Uri.parse("file://" + original.getAbsolutePath());
                    byte[] bytes = ImageUtils.compressToBytes(original, 400, 600);
                    // A null compression result leaves content null, so onPostExecute inserts
                    // nothing for "insert".
                    if (bytes == null) {
                        return null;
                    }
                    FileOutputStream thumbStream = new FileOutputStream(thumb);
                    thumbStream.write(bytes);
                    thumbStream.flush();
                    thumbStream.close();
                    Uri thumbUri = Uri.parse("file://" + thumb.getAbsolutePath());
                    content = ImageMessage.obtain(thumbUri, localUri, true);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The task's result is always null; the built message is handed over through the
            // content field instead.
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            if("insert".equals(action)) {
                if (content != null) {
                    insertMessage(conversationType, targetId, content, true);
                }
            } else if("send".equals(action)) {
                try {
                    RongIM.getInstance().sendImageMessage(conversationType, targetId, content, "患者:[图片]", null, null);
                } catch( Exception e) {

                }
            }
        }
    }

    /**
     * GETs the token path with the app, plat and partner values both as query parameters and as
     * headers, plus a json format header; userJson is not sent but passed, with autoLogin and the
     * context twice, to TokenSaveSubscriber on the main thread.
     */
    private static void fetchToken(Context context, String userJson, boolean autoLogin) {
        Observable<BaseModel<TokenVo>> ret = OkGo.<BaseModel<TokenVo>>get(ApiEndpoints.buildUrl(ApiPaths.TOKEN_PATH[0] + "?app=APP_ID_PLACEHOLDER&plat=AD&partner=PARTNER_ID_PLACEHOLDER"))
                .headers("app", "APP_ID_PLACEHOLDER")
                .headers("plat", "AD")
                .headers("partner", "PARTNER_ID_PLACEHOLDER")
                .headers("format", "json")
                .converter(new TokenSubscriber())
                .adapt(new ObservableBody<>());
        ret.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new TokenSaveSubscriber(context, context, userJson, autoLogin));
    }

    /**
     * Wraps msg as the JSON payload of an EventBusMessage with what code 17 and posts it on the
     * default EventBus; subscribers tell events apart by that code.
     */
    public static void postEventMessage(String msg) {
        EventBusMessage m = new EventBusMessage();
        m.setWhat(17);
        m.setJsonData(msg);

        org.greenrobot.eventbus.EventBus.getDefault().post(m);
    }


    public static void release(Context context) {
    }

    /**
     * 构造RC模型
     */
    public CallSTerminateMessage createHangupMessage(MessageContent content, Message message, long time) {


        // Rebuilds a call session from a received hangup: call id and reason from the hangup,
        // target, conversation type and sent time from the message, self id from the client, media
        // type fixed to VIDEO, and the sender as caller, inviter and sole participant; returns
        // null when message is null.
        RongCallSession profile = new RongCallSession();

        // content must be a CallHangupMessage; the cast runs before the null check, so any other
        // type throws ClassCastException even when message is null.
        CallHangupMessage hangupMessage = (CallHangupMessage) content;

        if (message != null) {
            profile.setCallId(hangupMessage.getCallId());

            profile.setTargetId(message.getTargetId());

            profile.setSelfUserId(RongIMClient.getInstance().getCurrentUserId());

            profile.setConversationType(message.getConversationType());

            profile.setMediaType(RongCallCommon.CallMediaType.VIDEO);

            profile.setCallerUserId(message.getSenderUserId());

            // Because the inviter is the sender, buildTerminateMessage gives direction "MO" only
            // when the current user sent the hangup.
            profile.setInviterUserId(message.getSenderUserId());

            profile.setStartTime(message.getSentTime());

            List<CallUserProfile> participantUserList = new ArrayList<>();

            CallUserProfile userProfile = new CallUserProfile();
            userProfile.setUserId(message.getSenderUserId());

            participantUserList.add(userProfile);
            profile.setParticipantUserList(participantUserList);

            // time is passed through as the call duration in milliseconds.
            CallSTerminateMessage terminalMsg = buildTerminateMessage(profile, hangupMessage.getHangupReason(), time);

            return terminalMsg;
        } else return null;
    }

    /**
     * 构造RC模型
     */
    public CallSTerminateMessage buildTerminateMessage(RongCallSession callSession, RongCallCommon.CallDisconnectedReason reason, long duration) {

        // Only private conversations with a known inviter produce a message; every other session
        // returns null.
        if (TextUtils.isEmpty(callSession.getInviterUserId())
                || callSession.getConversationType() != Conversation.ConversationType.PRIVATE) {

            return null;
        }

        CallSTerminateMessage callTerminateMessage = new CallSTerminateMessage();
        callTerminateMessage.setReason(reason);
        callTerminateMessage.setMediaType(callSession.getMediaType());
        // Milliseconds are truncated to whole seconds; for example 3725000 ms is 3725 s and gives
        // "1:02:05", while 65000 ms is 65 s and gives "01:05".
        long second = duration / 1000;
        String extra = null;
        if (second >= 3600) {
            extra = String.format("%d:%02d:%02d", second / 3600L, second % 3600 / 60, second % 60);
        } else {
            extra = String.format("%02d:%02d", second % 3600 / 60, second % 60);
        }
        callTerminateMessage.setExtra(extra);
        // "MO" when the current session user invited the call, otherwise "MT".
        if (callSession.getInviterUserId().equals(callSession.getSelfUserId())) {
            callTerminateMessage.setDirection("MO");
        } else {
            callTerminateMessage.setDirection("MT");
            // This writes back to the caller's session object, replacing its self user id with the
            // client's current user id.
            callSession.setSelfUserId(RongIMClient.getInstance().getCurrentUserId());
            // On the receiving side a remote no-response is reported as NO_RESPONSE; any other
            // reason is kept unchanged.
            if (reason == RongCallCommon.CallDisconnectedReason.REMOTE_NO_RESPONSE) {
                callTerminateMessage.setReason(RongCallCommon.CallDisconnectedReason.NO_RESPONSE);
            } else {
                callTerminateMessage.setReason(reason);
            }
        }

        return callTerminateMessage;
    }


    //移除长按删除
    public void removeDeleteAction(Context context) {
        RongMessageItemLongClickActionManager.getInstance();
        // Finds the first action whose title equals the localized delete text, removes it from the
        // list the manager returned and stops; removing then breaking avoids index shifting, and
        // if nothing matches the list is left unchanged.
        List<MessageItemLongClickAction> actions = RongMessageItemLongClickActionManager.getInstance().getMessageItemLongClickActions();
        String delete = context.getString(StringResources.rc_dialog_item_message_delete);
        for (int i = 0; i < actions.size(); i++) {
            if (delete.equals(actions.get(i).getTitle(context))) {
                actions.remove(i);
                break;
            }
        }
    }
}

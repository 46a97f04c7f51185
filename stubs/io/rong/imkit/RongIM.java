// Stand-in for RongCloud IMKit's io.rong.imkit.RongIM: the kit's entry. It initialises the client
// engine (io.rong.imlib.RongIMClient), keeps the registered message and conversation templates, the
// user info provider and the app's hooks (send listener, interceptor, receive listener), runs each
// received and sent message through them and opens the conversation screen by its rong:// route.
package io.rong.imkit;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import io.rong.calllib.message.CallHangupMessage;
import io.rong.calllib.message.CallSTerminateMessage;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.widget.provider.PrivateConversationProvider;
import io.rong.imkit.widget.provider.TextMessageItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.push.RongPushClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RongIM {
    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface OnSendMessageListener {
        Message onSend(Message message);

        boolean onSent(Message message, SentMessageErrorCode errorCode);
    }

    public interface MessageInterceptor {
        boolean intercept(Message message);
    }

    public interface ConversationListBehaviorListener {
        boolean onConversationPortraitClick(Context context, Conversation.ConversationType type, String targetId);

        boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType type, String targetId);

        boolean onConversationLongClick(Context context, android.view.View view, io.rong.imkit.model.UIConversation conversation);

        boolean onConversationClick(Context context, android.view.View view, io.rong.imkit.model.UIConversation conversation);
    }

    public enum SentMessageErrorCode { UNKNOWN }

    private static final RongIM INSTANCE = new RongIM();
    private static final RongIMClient client = RongIMClient.getInstance();
    private static final Map<Class<?>, IContainerItemProvider.MessageProvider<?>> messageTemplates = new HashMap<>();
    private static UserInfoProvider userInfoProvider;
    private static RongIMClient.OnReceiveMessageListener receiveListener;
    private static ConversationListBehaviorListener listBehaviorListener;
    private final Map<String, IContainerItemProvider.ConversationProvider<io.rong.imkit.model.UIConversation>> conversationTemplates = new HashMap<>();
    private boolean attachUserInfo;
    private OnSendMessageListener sendListener;
    private MessageInterceptor interceptor;

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /**
     * appKey and enableLog are ignored here; the library uses the app key to tie the client to the
     * developer's app on RongCloud's servers.
     */
    public static void init(Application application, String appKey, boolean enablePush, boolean enableLog) {
        if (RongContext.getInstance() == null || RongContext.getInstance().getBaseContext() != application) {
            messageTemplates.clear();
            INSTANCE.conversationTemplates.clear();
            RongExtensionManager.getInstance().getExtensionModules().clear();
        }
        RongContext.init(application);
        client.init(application);
        registerMessageType(CallHangupMessage.class);
        registerMessageType(CallSTerminateMessage.class);
        registerMessageTemplate(new TextMessageItemProvider());
        RongExtensionManager.getInstance().registerExtensionModule(new DefaultExtensionModule());
        client.setOnReceiveMessageListener((message, left) -> INSTANCE.received(message, left));
        if (enablePush) RongPushClient.register(application);
    }

    /** A message from the server: the interceptor may drop it; else it is stored and handed on. */
    private boolean received(Message message, int left) {
        if (interceptor != null && interceptor.intercept(message)) return true;
        client.store(message);
        return receiveListener != null && receiveListener.onReceived(message, left);
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        client.connect(token, callback);
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        client.registerMessageType(type);
    }

    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider<?> provider) {
        messageTemplates.put(provider.getClass().getAnnotation(ProviderTag.class).messageContent(), provider);
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        // isCacheUserInfo is ignored, so the provider is asked on every lookup; the library caches
        // the returned user info when it is true.
        userInfoProvider = provider;
    }

    public static void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
        listBehaviorListener = listener;
    }

    public void registerConversationTemplate(IContainerItemProvider.ConversationProvider<io.rong.imkit.model.UIConversation> template) {
        String type = template.getClass().getAnnotation(io.rong.imkit.model.ConversationProviderTag.class).conversationType();
        conversationTemplates.put(type, template);
    }

    public void setMessageAttachedUserInfo(boolean attach) {
        attachUserInfo = attach;
    }

    public RongIMClient.ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return client.getCurrentConnectionStatus();
    }

    public void setSendMessageListener(OnSendMessageListener listener) {
        sendListener = listener;
    }

    public void setMessageInterceptor(MessageInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    public void deleteMessages(int[] messageIds, RongIMClient.ResultCallback<Boolean> callback) {
        client.deleteMessages(messageIds, callback);
    }

    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus sentStatus,
                                      MessageContent content, RongIMClient.ResultCallback<Message> callback) {
        client.insertOutgoingMessage(type, targetId, sentStatus, content, callback);
    }

    public void getConversationList(RongIMClient.ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        client.getConversationList(callback, types);
    }

    public void sendImageMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                                 String pushContent, String pushData, IRongCallback.ISendMediaMessageCallback callback) {
        // An image goes out like any other message, with no upload and no progress calls; the
        // library uploads the image first and reports upload progress.
        sendMessage(Message.obtain(targetId, type, content), pushContent, pushData, callback);
    }

    /** Sends through the app's send listener (which may change or drop the message) and the engine. */
    public void sendMessage(Message message, String pushContent, String pushData, final IRongCallback.ISendMediaMessageCallback callback) {
        final Message m = sendListener == null ? message : sendListener.onSend(message);
        if (m == null) return;
        if (attachUserInfo && userInfoProvider != null && client.getCurrentUserId() != null) {
            m.getContent().setUserInfo(userInfoProvider.getUserInfo(client.getCurrentUserId()));
        }
        // pushData is dropped and only pushContent reaches the engine; the library hands pushData
        // on with the push notification.
        client.sendMessage(m, pushContent, new IRongCallback.ISendMediaMessageCallback() {
            @Override
            public void onAttached(Message msg) {
                if (callback != null) callback.onAttached(msg);
            }

            @Override
            public void onProgress(Message msg, int progress) {
                if (callback != null) callback.onProgress(msg, progress);
            }

            @Override
            public void onSuccess(Message msg) {
                if (sendListener != null) sendListener.onSent(msg, null);
                if (callback != null) callback.onSuccess(msg);
            }

            @Override
            public void onError(Message msg, RongIMClient.ErrorCode errorCode) {
                // Every failure reaches the send listener as UNKNOWN; the library maps errors to
                // codes such as REJECTED_BY_BLACKLIST or NOT_IN_GROUP.
                if (sendListener != null) sendListener.onSent(msg, SentMessageErrorCode.UNKNOWN);
                if (callback != null) callback.onError(msg, errorCode);
            }

            @Override
            public void onCanceled(Message msg) {
                if (callback != null) callback.onCanceled(msg);
            }
        });
    }

    /** Opens rong://{package}/conversation/{type}?targetId=..&title=.. (the app's screen for it). */
    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title, Bundle bundle) {
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(type.getName())
                .appendQueryParameter("targetId", targetId).appendQueryParameter("title", title).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName());
        if (bundle != null) intent.putExtras(bundle);
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The kit's template for a message type, or null. */
    @SuppressWarnings("unchecked")
    public IContainerItemProvider.MessageProvider<MessageContent> getMessageTemplate(Class<?> type) {
        return (IContainerItemProvider.MessageProvider<MessageContent>) messageTemplates.get(type);
    }

    public IContainerItemProvider.ConversationProvider<io.rong.imkit.model.UIConversation> getConversationTemplate(Conversation.ConversationType type) {
        IContainerItemProvider.ConversationProvider<io.rong.imkit.model.UIConversation> t = conversationTemplates.get(type.getName());
        return t != null ? t : new PrivateConversationProvider();
    }

    public UserInfo getUserInfo(String userId) {
        return userInfoProvider == null ? null : userInfoProvider.getUserInfo(userId);
    }

    public ConversationListBehaviorListener getConversationListBehaviorListener() {
        return listBehaviorListener;
    }
}

/*
 * Keeps the room's list of remote users, and each user's input streams, in step with the signaling
 * messages that peers send, and reports each change to the room events listener. onRtcMessage
 * drops messages addressed to another room and routes the rest by content type to a handler for
 * publish, modify, unpublish, full-resource snapshot, user-state and kick messages; any other type
 * goes to the listener unchanged. Handlers match a published MediaResourceInfo to a local stream
 * by media type and tag, and the snapshot handler also matches by stream id. When subscriptions
 * must change, they post numbered messages to the engine's state machine, and the publish path
 * with subscribed streams defers its stream updates to the callback of that request.
 */
package cn.rongcloud.rtc.engine.resource;

import android.text.TextUtils;

import cn.rongcloud.rtc.engine.RtcEngineImpl;
import cn.rongcloud.rtc.impl.RemoteUserImpl;
import cn.rongcloud.rtc.impl.RoomImpl;
import cn.rongcloud.rtc.live.AudioInputStream;
import cn.rongcloud.rtc.live.InputStreamImpl;
import cn.rongcloud.rtc.live.RemoteVideoStream;
import cn.rongcloud.rtc.api.RCRTCRemoteUser;
import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCRoomEventsListener;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RCRTCResourceState;
import cn.rongcloud.rtc.base.RCRTCSubscribeState;
import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.proxy.message.KickMessage;
import cn.rongcloud.rtc.proxy.message.ModifyResourceMessage;
import cn.rongcloud.rtc.proxy.message.PublishResourceMessage;
import cn.rongcloud.rtc.proxy.message.RoomUserStateMessage;
import cn.rongcloud.rtc.proxy.message.TotalContentResources;
import cn.rongcloud.rtc.proxy.message.UnPublishResourceMessage;
import cn.rongcloud.rtc.proxy.message.messagebeans.MediaResourceInfo;
import cn.rongcloud.rtc.proxy.message.messagebeans.UserState;
import cn.rongcloud.rtc.utils.FinLog;
import cn.rongcloud.rtc.utils.ReportUtil;
import cn.rongcloud.rtc.utils.RongRTCUtils;

import io.rong.common.RLog;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

public class RemoteResourceHandler {

    /**
     * Used only to post state-machine messages, to leave the room on a kick and to tell the engine
     * that a remote user left.
     */
    private RtcEngineImpl engine;
    /**
     * Source of every remote-user lookup; handlers find users here by sender id or by the user id
     * in a state entry.
     */
    private RoomImpl room;
    /**
     * Captured once in the constructor, so a listener set on the room later is not seen by the
     * handlers that use this field; the publish handlers instead read room.getRoomListener() each
     * time they notify.
     */
    private IRCRTCRoomEventsListener listener;

    /**
     * The room must be non-null and should already have its listener set, because the listener is
     * copied here and never read again into this field.
     */
    public RemoteResourceHandler(RtcEngineImpl engine, RoomImpl room) {
        this.engine = engine;
        this.room = room;
        this.listener = this.room.getRoomListener();
    }

    /**
     * Returns true when at least one published resource has no local stream with an equal media
     * type and tag. Example: streams {AUDIO "cam"} and resources {AUDIO "cam", VIDEO "cam"} give
     * true, because the VIDEO entry finds no match; an empty resource list gives false before the
     * streams are looked at.
     */
    private boolean hasUnmatchedResource(List<RCRTCInputStream> streams,
                                         List<MediaResourceInfo> publishResources) {
        // no published resources, nothing to notify
        if (RongRTCUtils.isEmpty(publishResources)) {
            return false;
        }
        // no local streams yet, every published resource is new
        if (RongRTCUtils.isEmpty(streams)) {
            return true;
        }
        boolean hasMatched = false;
        for(MediaResourceInfo publishResource : publishResources) {
            //  publish resource matched local stream
            hasMatched = false;
            for(RCRTCInputStream stream : streams){
                // Calls equals on the resource's type and tag, so both must be non-null for every
                // published resource.
                if(publishResource.getType().equals(stream.getMediaType())
                        && publishResource.getTag().equals(stream.getTag())){
                    hasMatched = true;
                    break;
                }
            }

            // have unmatched resource just need notify publish resources
            if( !hasMatched ){
                return true;
            }
        }

        // all resource matched, nothing changed
        return false;
    }

    /**
     * Entry point for each incoming signaling message; the sender id is taken here and passed to
     * the user-state and snapshot handlers.
     */
    public void onRtcMessage(io.rong.imlib.model.Message message){
        MessageContent messageContent = message.getContent();
        String userId = message.getSenderUserId();
        // A message whose target id differs from this room's id is logged and dropped before any
        // handler runs; the target id must be non-null.
        if (!message.getTargetId().equals(room.getRoomId())) {
            FinLog.e("HandleRTCMsgTools", "handleRTCMessage targetId invalid drop msg " + message);
            return;
        }
        // Encodes the content just to log it, so this work happens for every accepted message.
        FinLog.d("HandleRTCMsgTools","[handleRTCMessage] ObjectName: " + message.getObjectName() + ", MessageContent: " + new String(messageContent.encode()));
        // The instanceof checks run in order and only the first matching branch handles the
        // message.
        if (messageContent instanceof PublishResourceMessage) {
            handlePublishResource(message , ((PublishResourceMessage) messageContent));
        } else if (messageContent instanceof RoomUserStateMessage) {
            handleRoomUserState(userId ,((RoomUserStateMessage) messageContent));
        } else if (messageContent instanceof ModifyResourceMessage) {
            handleModifyResource(message, ((ModifyResourceMessage) messageContent));
        } else if (messageContent instanceof UnPublishResourceMessage) {
            handleUnPublishResource(message,((UnPublishResourceMessage) messageContent));
        } else if (messageContent instanceof KickMessage) {
            handleKick( (KickMessage) messageContent);
        } else if (messageContent instanceof TotalContentResources){
            handleTotalContentResources(userId,(TotalContentResources)messageContent);
        } else {
            // Message types without a handler here still reach the application through
            // onReceiveMessage when a listener is set.
            FinLog.i("HandleRTCMsgTools", "handleRTCMessage()->unKnownMessage " + message);
            if (listener != null) {
                listener.onReceiveMessage(message);
            }
        }
    }

    /**
     * Reconciles a remote user's cached streams with a full list of what that user publishes now,
     * sending one unpublish notice and one publish notice at most. A sender that is not already in
     * the room is ignored; unlike the publish handler, no user is created here.
     */
    private void handleTotalContentResources(String senderUserId, TotalContentResources messageContent) {
        FinLog.d("HandleRTCMsgTools","-- totalContentResourcesMessage --");
        RemoteUserImpl remoteUserImpl = (RemoteUserImpl) room.getRemoteUser(senderUserId);
        if(remoteUserImpl == null){
            FinLog.e("ResourceTools", "TotalContentResources.remoteUser == null !" );
            return;
        }

        List<MediaResourceInfo> publishResources = messageContent.getMediaResourceInfo();
        List<RCRTCInputStream> streams = remoteUserImpl.getStreams();
        // First case: the snapshot lists no resources while streams are cached, so all of them are
        // released and reported as unpublished, with no drift list.
        if (RongRTCUtils.isEmpty(publishResources) && !RongRTCUtils.isEmpty(streams)) {
            // 远端已取消发布全部资源
            remoteUserImpl.releaseStreams();
            FinLog.i("HandleRTCMsgTools", "Unpublish all. size :" + streams.size() + " , mEventsListener :" + (listener == null));
            notifyUnpublishResources(remoteUserImpl,streams,null);
        } else if (!RongRTCUtils.isEmpty(publishResources) && RongRTCUtils.isEmpty(streams)) {
            // 全部资源均为新发布
            List<RCRTCInputStream> mediaStreamList = new ArrayList<>();
            for (MediaResourceInfo info : publishResources) {
                RCRTCInputStream realStream = createInputStream(remoteUserImpl.getUserId(), info);
                mediaStreamList.add(realStream);
                remoteUserImpl.addStream(realStream);
            }
            FinLog.i("HandleRTCMsgTools", "Publish all resources. size :" + mediaStreamList.size() + " , mEventsListener :" + (listener == null));
            if (listener != null)
                listener.onRemoteUserPublishResource(remoteUserImpl, mediaStreamList);
        } else {
            boolean existNew = false;
            List<RCRTCInputStream> needUnPubList = new ArrayList<>();
            // First pass. A cached stream is stale when no listed resource has the same media type
            // and stream id. existNew ends true only if the inner loop runs to the end without a
            // break. Example: a cached AUDIO stream with id "a" against resources [VIDEO "a"] is
            // removed.
            for (RCRTCInputStream inputStream : streams) {
                existNew = false;
                for (MediaResourceInfo resourceInfo : publishResources) {
                    if (inputStream.getMediaType() == resourceInfo.getType() &&
                            inputStream.getStreamId().equals(resourceInfo.getStreamId())) {
                        existNew = false;
                        break;
                    }
                    existNew = true;
                }
                if (existNew) {
                    // The contains check keeps a stream from being listed twice in the unpublish
                    // notice.
                    if (!needUnPubList.contains(inputStream)) {
                        FinLog.i("HandleRTCMsgTools", "needUnpub. MediaId : " + inputStream.getStreamId() + " , RCRTCMediaType : " + inputStream.getMediaType());
                        needUnPubList.add(inputStream);
                        remoteUserImpl.removeStream(inputStream.getStreamId(), inputStream.getMediaType());
                    }
                }
            }
            List<RCRTCInputStream> newPublishList = null;
            List<RCRTCInputStream> driftList = null;
            // Second pass, keyed by tag and type rather than stream id. Each resource either
            // creates a new stream or updates the stream already cached for that key.
            for (MediaResourceInfo mediaResourceInfo : publishResources) {
                //资源是否存在。
                RCRTCInputStream existResource = remoteUserImpl.getStream(mediaResourceInfo.getTag(), mediaResourceInfo.getType());
                if (existResource == null) {
                    if (newPublishList == null) {
                        newPublishList = new ArrayList<>();
                    }
                    RCRTCInputStream stream = createInputStream(remoteUserImpl.getUserId(), mediaResourceInfo);
                    remoteUserImpl.addStream(stream);
                    newPublishList.add(stream);
                } else {
                    // 状态变更
                    if (existResource.getResourceState().getValue() != mediaResourceInfo.getRCRTCResourceState().getValue()) {
                        ((InputStreamImpl) existResource).setResourceState(mediaResourceInfo.getRCRTCResourceState());
                        notifyMuteChanged(remoteUserImpl, existResource);
                    }

                    //url变更
                    if (!existResource.getUri().equals(mediaResourceInfo.getUri())) {
                        FinLog.i("HandleRTCMsgTools", "drift : " + existResource.getUri() + " --> " + mediaResourceInfo.getUri());
                        InputStreamImpl streamImpl = (InputStreamImpl) existResource;
                        if (streamImpl.getSubscribeState() == RCRTCSubscribeState.SUBSCRIBED) {
                            if (driftList == null) {
                                driftList = new ArrayList<>();
                            }
                            streamImpl.setUri(mediaResourceInfo.getUri());
                            driftList.add(existResource);
                        } else {
                            streamImpl.setUri(mediaResourceInfo.getUri());
                            streamImpl.setResourceState(mediaResourceInfo.getRCRTCResourceState());
                            streamImpl.setStreamId(mediaResourceInfo.getStreamId());
                            streamImpl.setMediaType(mediaResourceInfo.getType());
                            streamImpl.setTag(mediaResourceInfo.getTag());
                            FinLog.i("HandleRTCMsgTools", "refresh cache. MediaId :" + existResource.getStreamId() + ", RCRTCMediaType :" + existResource.getMediaType());
                        }
                    }
                }
            }
            // Runs even when both lists are empty or null; the method itself checks each list
            // before it acts.
            notifyUnpublishResources(remoteUserImpl, needUnPubList, driftList);
            // newPublishList stays null when every listed resource was already cached, so the
            // publish callback is skipped.
            if (!RongRTCUtils.isEmpty(newPublishList)) {
                int size = newPublishList == null ? 0 : newPublishList.size();
                FinLog.i("HandleRTCMsgTools", remoteUserImpl.getUserId() + " , Number of resources published : " + size + " , mEventsListener :" + (listener == null));
                if (listener != null)
                    listener.onRemoteUserPublishResource(remoteUserImpl, newPublishList);
            }
        }
    }

    /**
     * Notifies the listener only about deleted streams, but posts state-machine message 4 with no
     * payload when either list has entries. Example: no deleted streams and a drift list holding
     * one video stream gives no listener callback, but message 4 is still sent.
     */
    private void notifyUnpublishResources(
            RCRTCRemoteUser remoteUser,
            List<RCRTCInputStream> deletedStream,
            List<RCRTCInputStream> needRefreshSubscribeList){

        if (!RongRTCUtils.isEmpty(deletedStream)) {
            if (listener != null)
                listener.onRemoteUserUnpublishResource(remoteUser, deletedStream);
        }
        if (!RongRTCUtils.isEmpty(deletedStream) || !RongRTCUtils.isEmpty(needRefreshSubscribeList)) {
            engine.getStateMachine().sendMessage(
                    4,
                    null,
                    null);
        }
    }

    /**
     * Chooses the callback by media type, and a type that is neither AUDIO nor VIDEO gets no
     * callback. The audio flag is true when the state is not NORMAL, while the video flag is true
     * when the state equals NORMAL.
     */
    private void notifyMuteChanged(RCRTCRemoteUser remoteUser, RCRTCInputStream inputStream){
        FinLog.i("HandleRTCMsgTools", "modifyResource. MediaId :" + inputStream.getStreamId() + ", RCRTCMediaType :" + inputStream.getMediaType());
        if (listener != null) {
            if (inputStream.getMediaType().equals(RCRTCMediaType.AUDIO)) {
                listener.onRemoteUserMuteAudio(remoteUser, inputStream, !inputStream.getResourceState().equals(RCRTCResourceState.NORMAL));
            } else if (inputStream.getMediaType().equals(RCRTCMediaType.VIDEO)) {
                listener.onRemoteUserMuteVideo(remoteUser, inputStream, inputStream.getResourceState().equals(RCRTCResourceState.NORMAL));
            }
        }
    }

    /**
     * The listener hears about the kick before leaveRoom starts, and the leave is requested with
     * no callback, so its result is not observed here.
     */
    private void handleKick(KickMessage messageContent) {
        ReportUtil.libStatus(ReportUtil.TAG.KICKEDFROMSERVER, "desc", "kicked from server");
        if (listener != null)
            listener.onKickedByServer();
        engine.leaveRoom((IRCRTCResultCallback) null);
    }

    /**
     * Removes the streams named in an unpublish message. Each entry is looked up by tag and type,
     * and entries with no cached stream are skipped silently. An unknown sender or a message
     * flagged ignore stops processing before anything is removed.
     */
    private void handleUnPublishResource(io.rong.imlib.model.Message message, UnPublishResourceMessage unPublishResourceMessage) {
        FinLog.i("HandleRTCMsgTools", "handleUnPublishResourceMessage ");
        RemoteUserImpl remoteUser = (RemoteUserImpl) room.getRemoteUser(message.getSenderUserId());
        if (remoteUser == null) {
            FinLog.e("HandleRTCMsgTools", "handleUnPublishResourceMessage Failed remoteUser is Null, uid+" + message.getSenderUserId());
            return;
        }
        if (unPublishResourceMessage.isIgnore()) {
            FinLog.d("HandleRTCMsgTools", "handleUnPublishResourceMessage->ignore. uid :" + message.getUId());
            return;
        }
        List<RCRTCInputStream> unPublishStreamList = new ArrayList<>();
        if (unPublishResourceMessage.getUnPublishResource() != null) {
            for (MediaResourceInfo meidaResource : unPublishResourceMessage.getUnPublishResource()) {
                RCRTCInputStream stream = remoteUser.getStream(meidaResource.getTag(), meidaResource.getType());
                if (stream != null) {
                    unPublishStreamList.add(stream);
                    remoteUser.removeStream(stream.getStreamId(), stream.getMediaType());
                }
            }
        }
        // Removal has already happened above, but the report, the listener callback and the
        // state-machine request all need both a listener and at least one removed stream; with no
        // listener, none of the three runs.
        if (listener != null && unPublishStreamList.size() > 0) {
            ReportUtil.reportRemoteUserResource(false, room.getRoomId(), remoteUser.getUserId(), unPublishStreamList);
            if (listener != null) listener.onRemoteUserUnpublishResource(remoteUser, unPublishStreamList);
            // Posts message 5 with the removed streams and false; the callback only logs the
            // outcome, so a failure leaves no state to roll back.
            engine.getStateMachine().sendMessage(
                    5,
                    unPublishStreamList,
                    false,
                    new IRCRTCResultCallback() {
                        @Override
                        public void onSuccess() {
                            FinLog.v("HandleRTCMsgTools", "unSubscribeResouce onUiSuccess()");
                        }

                        @Override
                        public void onFailed(RTCErrorCode errorCode) {
                            FinLog.e("HandleRTCMsgTools", "unSubscribeResouce onUiFailed() errorCode: " + errorCode);
                        }
                    });
        } else {
            FinLog.i("HandleRTCMsgTools", "unPublishResource size is 0,no need notify.");
        }
    }

    /**
     * Applies state changes from a modify message to cached streams and reports them as mute
     * changes. Entries with an empty or null URI are skipped, and so are entries whose tag and
     * type match no cached stream.
     */
    private void handleModifyResource(io.rong.imlib.model.Message message, ModifyResourceMessage messageContent) {
        RCRTCRemoteUser remoteUser = room.getRemoteUser(message.getSenderUserId());
        if (remoteUser == null) {
            FinLog.e("HandleRTCMsgTools", "handleModifyResourceMessage Failed remoteUser is Null, uid+" + message.getSenderUserId());
            return;
        }
        // Checked after the user lookup, so an unknown sender is logged as a failure even when the
        // message is flagged ignore.
        if (messageContent.isIgnore()) {
            FinLog.d("ReConnectTool", "handleModifyResourceMessage->ignore. uid :" + message.getUId());
            return;
        }
        ReportUtil.libStatus(ReportUtil.TAG.ONREMOTEUSERMODIFYRESOURCE, "modifyMsg", messageContent.toString());

        if (messageContent.getModifyResource() != null) {
            for (MediaResourceInfo meidaResource : messageContent.getModifyResource()) {
                if (!TextUtils.isEmpty(meidaResource.getUri())) {
                    InputStreamImpl stream = (InputStreamImpl) remoteUser.getStream(meidaResource.getTag(), meidaResource.getType());
                    if (stream != null) {
                        //设置最新状态。
                        stream.setResourceState(meidaResource.getRCRTCResourceState());
                        if (listener != null) {
                            if (stream.getMediaType().equals(RCRTCMediaType.AUDIO)) {
                                FinLog.i("HandleRTCMsgTools", "onRemoteUserAudioStreamMute " + stream.getResourceState());
                                listener.onRemoteUserMuteAudio(remoteUser, stream, !stream.getResourceState().equals(RCRTCResourceState.NORMAL));
                            } else if (stream.getMediaType().equals(RCRTCMediaType.VIDEO)) {
                                FinLog.i("HandleRTCMsgTools", "onRemoteUserVideoStreamEnabled " + stream.getResourceState());
                                listener.onRemoteUserMuteVideo(remoteUser, stream, stream.getResourceState().equals(RCRTCResourceState.NORMAL));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Processes each state entry in list order by the user id the entry carries; the sender id
     * parameter is not read. A null or empty list returns at once.
     */
    private void handleRoomUserState(String senderId, RoomUserStateMessage messageContent) {
        List<UserState> userStateList = messageContent.getUserStates();
        FinLog.d("HandleRTCMsgTools", "RoomUserStateMessage userStateList.size() = " + (userStateList == null ? 0 : userStateList.size()));

        if (RongRTCUtils.isEmpty(userStateList)) {
            return;
        }
        for (UserState state : userStateList) {
            FinLog.i("HandleRTCMsgTools","state :" + state.getState()+ " ,userId = "+state.getUserId());
            // Only OFFLINE, JOIN and LEFT are handled; any other state value falls through the
            // switch and does nothing.
            switch (state.getState()) {
                case OFFLINE:
                    // OFFLINE and LEFT look up the user id carried in the entry.
                    RCRTCRemoteUser remoteUser = room.getRemoteUser(state.getUserId());
                    if (remoteUser != null) {
                        room.removeRemoteUser(remoteUser.getUserId());
                        ReportUtil.libStatus(ReportUtil.TAG.ONREMOTEUSEROFFLINE, "uid", remoteUser.getUserId());
                        if (listener != null)
                            listener.onUserOffline(remoteUser);
                        // The user is removed from the room before the listener and the engine are
                        // told, so a lookup made from inside those callbacks no longer finds the
                        // user.
                        engine.onRemoteUserLeft(remoteUser);
                    }
                    break;
                // A JOIN for a user already in the room reuses that object, yet the joined
                // callback still fires again, so each JOIN entry produces one callback.
                case JOIN:
                    remoteUser = room.getRemoteUser(state.getUserId());
                    if (remoteUser == null) {
                        // New users are created with an empty second argument; publish handling
                        // creates users the same way.
                        remoteUser = new RemoteUserImpl(state.getUserId(), "");
                        room.addRemoteUser(remoteUser);
                    }
                    ReportUtil.libStatus(ReportUtil.TAG.ONREMOTEUSERJOINED, "uid", remoteUser);
                    if (listener != null)
                       listener.onUserJoined(remoteUser);
                    break;
                case LEFT:
                    remoteUser = room.getRemoteUser(state.getUserId());
                    if (remoteUser != null) {
                        room.removeRemoteUser(remoteUser.getUserId());
                        ReportUtil.libStatus(ReportUtil.TAG.ONREMOTEUSERLEFT, "uid", remoteUser.getUserId());
                        if (listener != null) {
                            listener.onUserLeft(remoteUser);
                        }
                        engine.onRemoteUserLeft(remoteUser);
                    } else {
                        ReportUtil.libStatus(ReportUtil.TAG.ONREMOTEUSERLEFT, "uid", state.getUserId());
                        if (listener != null) {
                            // A LEFT for a user not in the room still notifies the listener,
                            // using a new user object that is never added to the room.
                            listener.onUserLeft(new RemoteUserImpl(state.getUserId(), null));
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Handles a publish message in one of three ways. For a known user with subscribed streams
     * matching the message, it first posts an unsubscribe request and updates streams only on
     * success. For a known user otherwise, it adds streams only when some listed resource is
     * unmatched. For an unknown sender, it creates the user together with all of its streams.
     */
    private void handlePublishResource(io.rong.imlib.model.Message message, PublishResourceMessage messageContent) {
        FinLog.d("HandleRTCMsgTools", "handlePublishResourceMessage ");
        String senderId = message.getSenderUserId();
        RemoteUserImpl remoteUserImpl = (RemoteUserImpl) room.getRemoteUser(senderId);
        // The user is looked up before the ignore check, but nothing uses the result when the
        // message is ignored.
        if (messageContent.isIgnore()) {
            FinLog.d("HandleRTCMsgTools", "pub->ignore. uid :" + message.getUId());
            return;
        }
        List<MediaResourceInfo> publishResourceList = messageContent.getPublishResource();
        if (publishResourceList == null) {
            FinLog.e("HandleRTCMsgTools", "publishResourceList is null !");
            return;
        }
        FinLog.i("HandleRTCMsgTools", "remote publish resource info: " + publishResourceList);
        if (remoteUserImpl != null) {
            // A non-empty result means streams the message republishes are still marked SUBSCRIBED
            // locally, which the comment below treats as a state that must be cleared first.
            List<RCRTCInputStream> exceptionalStreams = findSubscribedStreams(remoteUserImpl.getStreams(), publishResourceList);
            if (!RongRTCUtils.isEmpty(exceptionalStreams)) {
                /**
                 * 接收到远端发布资源消息，但是本地状态并没有取消订阅
                 * 此时为异常状态，先取消本地订阅
                 */
                FinLog.i("HandleRTCMsgTools", "PublishResourceMessage have exceptionalStreams,first need unSubscribe");
                // Posts message 5 with every current stream of the user, not only the matched
                // ones, and returns straight away. All stream updates happen in onSuccess, so if
                // the request fails the cache keeps its old entries.
                engine.getStateMachine().sendMessage(
                        5,
                        remoteUserImpl.getStreams(),
                        false,
                        new IRCRTCResultCallback() {

                            @Override
                            public void onSuccess() {
                                List<RCRTCInputStream> publishedStreamList = new ArrayList<>();
                                // The streams are read again at callback time, because the cache
                                // can change between posting the request and its completion.
                                List<RCRTCInputStream> curProcessStreams = remoteUserImpl.getStreams();

                                // update or add  mediaStream
                                boolean needCreate = false;
                                InputStreamImpl tmpStream = null;
                                // For each resource, every cached stream with the same type and
                                // tag is refreshed in place and added to the notice, since the
                                // inner loop has no break; a resource with no match gets a new
                                // stream. Example: resources {AUDIO "cam"} over a cached AUDIO
                                // "cam" stream refresh that stream's id, URI and state.
                                for (MediaResourceInfo info : publishResourceList) {
                                    needCreate = true;
                                    for (RCRTCInputStream stream : curProcessStreams) {
                                        if (stream.getMediaType() == info.getType() && info.getTag().equals(stream.getTag())) {
                                            needCreate = false;
                                            tmpStream = (InputStreamImpl) stream;
                                            tmpStream.setStreamId(info.getStreamId());
                                            tmpStream.setUri(info.getUri());
                                            tmpStream.setResourceState(info.getRCRTCResourceState());
                                            // just need update streamId + uri + state
                                            publishedStreamList.add(stream);
                                        }
                                    }

                                    // resource not existed add new resource
                                    if (needCreate) {
                                        RCRTCInputStream stream = createInputStream(remoteUserImpl.getUserId(),info);
                                        publishedStreamList.add(stream);
                                        remoteUserImpl.addStream(stream);
                                        FinLog.i("HandleRTCMsgTools", "remote-user-" + remoteUserImpl.getUserId() + " publish: " + info);
                                    }
                                }

                                // delete resource not contained in publishResourceList
                                boolean needDelete = true;
                                // Removes cached streams that no listed resource covers.
                                // TextUtils.equals tolerates null tags here, unlike the equals
                                // calls used for matching above.
                                for (RCRTCInputStream stream : curProcessStreams) {
                                    needDelete = true;
                                    for (MediaResourceInfo info : publishResourceList) {
                                        if (stream.getMediaType() == info.getType() && TextUtils.equals(stream.getTag(), info.getTag())) {
                                            needDelete = false;
                                            break;
                                        }
                                    }
                                    if (needDelete) {
                                        remoteUserImpl.removeStream(stream.getStreamId(), stream.getMediaType());
                                    }
                                }
                                ReportUtil.reportRemoteUserResource(true, room.getRoomId(), remoteUserImpl.getUserId(), publishedStreamList);
                                // Reads the room's current listener instead of the field, and the
                                // later publish branches do the same.
                                IRCRTCRoomEventsListener listener = room.getRoomListener();
                                if (listener != null) {
                                    listener.onRemoteUserPublishResource(remoteUserImpl, publishedStreamList);
                                }
                            }

                            @Override
                            public void onFailed(RTCErrorCode errorCode) {
                                FinLog.e("HandleRTCMsgTools", "PublishResourceMessage unsubscribeAVStream failed");
                            }
                        });

                return;
            }

            // find unknown resource for remote user
            if (hasUnmatchedResource(remoteUserImpl.getStreams(),publishResourceList)) {
                List<RCRTCInputStream> streamList = new ArrayList<>();
                for (MediaResourceInfo meidaResource : publishResourceList) {
                    RCRTCInputStream stream = createInputStream(remoteUserImpl.getUserId(),meidaResource);
                    streamList.add(stream);
                    remoteUserImpl.addStream(stream);
                }
                ReportUtil.reportRemoteUserResource(true, room.getRoomId(), senderId, streamList);
                IRCRTCRoomEventsListener listener = room.getRoomListener();
                if (listener != null) {
                    listener.onRemoteUserPublishResource(remoteUserImpl, streamList);
                }
            } else {
                RLog.e("HandleRTCMsgTools", "PublishResourceMessage no need notifyPublishResource");
            }
        } else {
            // A publish from a sender not yet in the room registers that user before any stream is
            // created, so the listener receives a user that room lookups already return.
            RemoteUserImpl remoteUser = new RemoteUserImpl(senderId,"");
            room.addRemoteUser(remoteUser);
            List<RCRTCInputStream> streamList = new ArrayList<>();
            for (MediaResourceInfo meidaResource : publishResourceList) {
                RCRTCInputStream stream = createInputStream(senderId,meidaResource);
                remoteUser.addStream(stream);
                streamList.add(stream);
            }
            ReportUtil.reportRemoteUserResource(true, room.getRoomId(), remoteUser.getUserId(), streamList);
            IRCRTCRoomEventsListener listener = room.getRoomListener();
            if (listener != null) {
                listener.onRemoteUserPublishResource(remoteUser, streamList);
            }
        }
    }

    /**
     * 找到与远端资源匹配且已经订阅的流
     */
    private List<RCRTCInputStream> findSubscribedStreams(
            List<RCRTCInputStream> localResources,
            List<MediaResourceInfo> remoteResources) {
        // Returns an empty list rather than null when either input is empty. A stream that matches
        // several resources is added once for each match.
        List<RCRTCInputStream> subscribedList = new ArrayList<>();
        if (RongRTCUtils.isEmpty(localResources) || RongRTCUtils.isEmpty(remoteResources)) {
            return subscribedList;
        }
        for (MediaResourceInfo remoteInfo : remoteResources) {
            for (RCRTCInputStream stream : localResources) {
                if ( remoteInfo.getType().equals( stream.getMediaType())
                        && remoteInfo.getTag().equals(stream.getTag())) {
                    InputStreamImpl innerStream = (InputStreamImpl) stream;
                    if (innerStream.getSubscribeState() == RCRTCSubscribeState.SUBSCRIBED) {
                        subscribedList.add(stream);
                    }
                }
            }
        }
        return subscribedList;
    }
    /**
     * Any type other than VIDEO, AUDIO included, produces an AudioInputStream; both kinds are
     * built from the resource info and the owner's user id.
     */
    private RCRTCInputStream createInputStream(String uid, MediaResourceInfo resourceInfo){
        RCRTCInputStream stream;
        if (resourceInfo.getType() == RCRTCMediaType.VIDEO) {
            stream = new RemoteVideoStream(uid, resourceInfo);
        } else {
            stream = new AudioInputStream(uid, resourceInfo);
        }

        return stream;
    }
}

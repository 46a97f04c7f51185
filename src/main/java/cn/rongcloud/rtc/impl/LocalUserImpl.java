/*
 * Tracks the local participant's output streams and forwards publish, unpublish, subscribe and
 * user-attribute requests to the RTCEngine singleton. Single-stream and default-stream variants
 * wrap their streams in a list and call the list-based method, and the default pair comes from
 * RCRTCEngine. The internal stream list changes only through addStreams, removeStream and
 * releaseStreams. Each of these runs the engine's checkThread before touching it, and readers
 * receive a copy.
 */
package cn.rongcloud.rtc.impl;

import android.text.TextUtils;

import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.api.RCRTCLocalUser;
import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback;
import cn.rongcloud.rtc.api.stream.RCRTCCameraOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCLiveInfo;
import cn.rongcloud.rtc.api.stream.RCRTCMicOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCOutputStream;
import cn.rongcloud.rtc.base.RCAttributeType;
import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.engine.RTCEngine;
import cn.rongcloud.rtc.live.BaseOutputStream;
import cn.rongcloud.rtc.live.BaseStream;
import cn.rongcloud.rtc.proxy.message.messagebeans.MediaResourceInfo;
import cn.rongcloud.rtc.utils.RongRTCUtils;

import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LocalUserImpl extends UserBase implements RCRTCLocalUser{
    /**
     * Registry of this user's output streams. Matching elsewhere in this class is by identity,
     * stream id, or tag plus media type.
     */
    protected List<RCRTCOutputStream> streams = new ArrayList<>();

    public LocalUserImpl(String userId, String extra) {
        super(userId, extra);
    }

    /**
     * Always builds a two-element list, default audio first and then default video, fetched fresh
     * from the engine on each call.
     */
    private ArrayList<RCRTCOutputStream> getDefaultStreams() {
        ArrayList<RCRTCOutputStream> defaultStreams = new ArrayList<>();
        defaultStreams.add(getDefaultAudioStream());
        defaultStreams.add(getDefaultVideoStream());
        return defaultStreams;
    }

    public void addStreams(List<RCRTCOutputStream> mediaStreams) {
        RTCEngine.getEngine().checkThread();
        // When RongRTCUtils.isEmpty reports the list empty, nothing changes.
        if (RongRTCUtils.isEmpty(mediaStreams)) {
            return;
        }
        for (RCRTCOutputStream outStream : mediaStreams) {
            // Deduplication here uses List.contains, which compares with equals. That is a
            // different test from the id or tag-and-type match used by containsStream and
            // removeStream.
            if (!streams.contains(outStream)) {
                streams.add(outStream);
            }
        }
    }

    @Override
    public boolean containsStream(RCRTCOutputStream outputStream) {
        if (outputStream == null) return false;
        for (RCRTCOutputStream localStream : getStreams()) {
            // Three ways to match: the same object, equal stream ids, or equal tags with equal
            // media types. TextUtils.equals treats two nulls as equal, so two streams both lacking
            // an id count as the same. An audio and a video stream both tagged "x" match only if
            // their ids are equal.
            if (localStream == outputStream
                    || TextUtils.equals(localStream.getStreamId(),
                    outputStream.getStreamId()) ||
                    (TextUtils.equals(outputStream.getTag(), localStream.getTag())
                            && localStream.getMediaType() == outputStream.getMediaType())) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void deleteAttributes(List<String> keys, MessageContent baseMessage, IRCRTCResultCallback callback) {
        // Scoped with RCAttributeType.USER; the room-level counterparts in RoomImpl pass
        // RCAttributeType.ROOM to the same engine methods.
        RTCEngine.getEngine().deleteAttributes(RCAttributeType.USER,keys,baseMessage,callback);
    }

    @Override
    public void getAttributes(List<String> keys, IRCRTCResultDataCallback<Map<String, String>> callback) {

        RTCEngine.getEngine().getAttributes(RCAttributeType.USER,keys,callback);
    }

    /**
     * 默认音频流
     *
     * @return 音频输出流
     */
    @Override
    public RCRTCMicOutputStream getDefaultAudioStream() {
        return RCRTCEngine.getInstance().getDefaultAudioStream();
    }

    /**
     * 默认视频流
     *
     * @return 视频输出流
     */
    @Override
    public RCRTCCameraOutputStream getDefaultVideoStream() {
        return RCRTCEngine.getInstance().getDefaultVideoStream();
    }

    /**
     * 获取本地用户音视频流
     *
     * @return RCRTCOutputStream 音视频流
     */
    @Override
    public List<RCRTCOutputStream> getStreams() {
        // Returns a new list each call, so callers can iterate or modify it without affecting the
        // registry, though the stream objects themselves are shared.
        return new ArrayList<>(streams);
    }

    /**
     * 发布默认实时音视频流
     */
    @Override
    public void publishDefaultLiveStreams(IRCRTCResultDataCallback<RCRTCLiveInfo> callback) {

        // Goes through the live-publish path, whose callback yields an RCRTCLiveInfo rather than a
        // plain success.
        publishLiveStreams(getDefaultStreams(), callback);
    }

    /**
     * 发布默认的音视频流，响应结果同 publishStreams API
     */
    @Override
    public void publishDefaultStreams(IRCRTCResultCallback callback) {
        publishStreams(getDefaultStreams(), callback);
    }

    /**
     * 发布实时音视频流
     *
     * @param outputStream 流资源
     * @param callback     回调
     */
    @Override
    public void publishLiveStream(RCRTCOutputStream outputStream, IRCRTCResultDataCallback<RCRTCLiveInfo> callback) {

        // A null stream fails at once with PublishMediaStreamIsNull and never reaches the engine;
        // with a null callback the call simply returns.
        if (outputStream == null) {
            if (callback != null) {
                callback.onFailed(RTCErrorCode.PublishMediaStreamIsNull);
            }
            return;
        }
        ArrayList<RCRTCOutputStream> outputStreams = new ArrayList<>();
        outputStreams.add(outputStream);
        publishLiveStreams(outputStreams, callback);
    }

    /**
     * 发布单个流资源
     *
     * @param outputStream 流资源
     * @param callback     回调
     */

    @Override
    public void publishStream(RCRTCOutputStream outputStream, final IRCRTCResultCallback callback) {

        if (outputStream == null) {
            if (callback != null) {
                callback.onFailed(RTCErrorCode.PublishMediaStreamIsNull);
            }
            return;
        }

        List<RCRTCOutputStream> list = new ArrayList<>();
        list.add(outputStream);

        // Delegates to the list variant, which casts the RCRTCEngine instance to RTCEngine and
        // publishes through it.
        publishStreams(list, callback);
    }

    /**
     * 发布流资源
     *
     * @param outputStreams 流资源列表
     * @param callback      回调
     */

    @Override
    public void publishStreams(List<? extends RCRTCOutputStream> outputStreams, IRCRTCResultCallback callback) {

        ((RTCEngine) RCRTCEngine.getInstance()).publishStreams(outputStreams, callback);
    }


    @Override
    public void setAttributeValue(String key, String value, MessageContent baseMessage, IRCRTCResultCallback callback) {
        RTCEngine.getEngine().setAttributeValue(RCAttributeType.USER,key,value,baseMessage,callback);
    }


    /**
     * 订阅用户流资源
     *
     * @param inputStream 流资源
     * @param callback    回调
     */


    @Override
    public void subscribeStream(RCRTCInputStream inputStream, final IRCRTCResultCallback callback) {

        // There is no null check here; a null stream is wrapped in the list and passed on as is.
        List<RCRTCInputStream> list = new ArrayList<>();
        list.add(inputStream);
        subscribeStreams(list, callback);
    }

    @Override
    public void subscribeStreams(List<? extends RCRTCInputStream> list, IRCRTCResultCallback callback) {
        RTCEngine.getEngine().subscribeStreams(list,callback);
    }

    /**
     * 取消发布默认音视频流, 响应同 unpublishStreams
     */

    @Override
    public void unpublishDefaultStreams(IRCRTCResultCallback callback) {

        unpublishStreams(getDefaultStreams(), callback);
    }

    /**
     * 取消发布音视频流 响应结果同 unpublishStreams API
     *
     * @param outputStream 音视频输出流
     * @param callback     响应回调
     */
    @Override
    public void unpublishStream(RCRTCOutputStream outputStream, IRCRTCResultCallback callback) {

        // Null input reports RongRTCCodeParameterError here, not the PublishMediaStreamIsNull used
        // by the publish variants.
        if (outputStream == null) {
            if (callback != null) {
                callback.onFailed(RTCErrorCode.RongRTCCodeParameterError);
            }
            return;
        }
        // This local list shadows the streams field; the registry is not touched by this method.
        ArrayList<RCRTCOutputStream> streams = new ArrayList<>();
        streams.add(outputStream);
        unpublishStreams(streams, callback);

    }

    /**
     * 取消发布音视频流
     *
     * @param outputStreams 音视频输出流
     * @param callback      响应回调
     */
    @Override
    public void unpublishStreams(List<RCRTCOutputStream> outputStreams, IRCRTCResultCallback callback) {

        RTCEngine.getEngine().unpublishStreams(outputStreams,callback);
    }


    /**
     * 取消订阅用户流资源
     *
     * @param inputStream 流资源
     * @param callback    回调
     */

    @Override
    public void unsubscribeStream(RCRTCInputStream inputStream, IRCRTCResultCallback callback) {


        List<RCRTCInputStream> list = new ArrayList<>();
        list.add(inputStream);
        unsubscribeStreams(list, callback);

    }

    @Override
    public void unsubscribeStreams(List<? extends RCRTCInputStream> list, IRCRTCResultCallback callback) {
        RTCEngine.getEngine().unsubscribeStreams(list,callback);
    }

    /**
     * For each registered stream, the first resource info with the same media type and tag is
     * attached. The break ignores any later duplicates. Streams with no matching info keep
     * whatever info they already had.
     */
    public void updateMediaInfo(List<MediaResourceInfo> resourceInfos) {
        RTCEngine.getEngine().checkThread();
        for (RCRTCOutputStream outputStream : streams) {
            for (MediaResourceInfo resourceInfo : resourceInfos) {
                // The cast requires every registered stream to be a BaseOutputStream; any other
                // implementation would raise ClassCastException.
                if ((resourceInfo.getType() == outputStream.getMediaType()) &&
                        resourceInfo.getTag().equals(outputStream.getTag())) {
                    ((BaseOutputStream) outputStream).setResourceInfo(resourceInfo);
                    break;
                }
            }
        }
    }


    /**
     * Uses the same match rule as containsStream but removes only the first matching entry, then
     * returns.
     */
    public void removeStream(RCRTCOutputStream outputStream) {
        RTCEngine.getEngine().checkThread();
        if (outputStream == null) return;
        Iterator<RCRTCOutputStream> it = streams.iterator();
        while (it.hasNext()) {
            RCRTCOutputStream stream = it.next();
            if (stream == outputStream || TextUtils.equals(stream.getStreamId(), outputStream.getStreamId()) ||
                    (TextUtils.equals(outputStream.getTag(), stream.getTag())
                            && stream.getMediaType() == outputStream.getMediaType())) {
                it.remove();
                return;
            }
        }
    }

    /**
     * The parameter name shadows the streams field; only the list passed in is published.
     */
    private void publishLiveStreams(final ArrayList<RCRTCOutputStream> streams, IRCRTCResultDataCallback<RCRTCLiveInfo> callback) {

        RTCEngine.getEngine().publishLiveStreams(streams, callback);
    }


    /**
     * Walks every registered stream and then empties the registry. A stream whose tag is null or
     * anything other than the fixed literal is released. For example, tags "screen" and null are
     * both released, while a stream with the fixed tag only has its URI cleared.
     */
    public void releaseStreams() {
        RTCEngine.getEngine().checkThread();
        for (RCRTCOutputStream outputStream : streams) {
            // the default "RongCloudRTC" streams are kept and only detached
            if (!TextUtils.equals(outputStream.getTag(),"RongCloudRTC")){
                ((BaseStream) outputStream).release();
            } else {
                ((BaseStream) outputStream).setUri(null);
            }
        }
        // Cleared after the loop so the registry is empty even for streams that were only
        // detached.
        streams.clear();
    }

}

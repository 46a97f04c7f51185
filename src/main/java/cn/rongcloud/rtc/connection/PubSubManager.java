/*
 * Runs publish, unpublish, subscribe and live-stream operations against one peer connection, each
 * wrapped in a ResultTask and submitted to a TaskQueue whose callback gets the result. Most
 * operations follow the same path: check that the connection is open, add or remove local tracks,
 * run doExchangeSdp, report the resulting resource list to the server through setUserResource, and
 * update ResourceCoordinator. doExchangeSdp restarts ICE to get a local offer, sends it through
 * RTCSignalManager and applies the returned remote description. If negotiation or the server
 * report fails after tracks were added for a publish, the tracks are removed again. release queues
 * the connection close and then drops the queue, so enqueue ignores any later task.
 */
package cn.rongcloud.rtc.connection;

import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback;
import cn.rongcloud.rtc.api.report.RTCStatusReportManager;
import cn.rongcloud.rtc.api.stream.RCRTCLiveInfo;
import cn.rongcloud.rtc.base.DataResult;
import cn.rongcloud.rtc.base.RCRTCAVStreamType;
import cn.rongcloud.rtc.base.RCRTCRoomType;
import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.connection.task.ResultTask;
import cn.rongcloud.rtc.connection.task.TaskQueue;
import cn.rongcloud.rtc.core.MediaStream;
import cn.rongcloud.rtc.core.MediaStreamTrack;
import cn.rongcloud.rtc.core.SessionDescription;
import cn.rongcloud.rtc.core.VideoTrack;
import cn.rongcloud.rtc.live.LiveInfoImpl;
import cn.rongcloud.rtc.proxy.ResourceProxy;
import cn.rongcloud.rtc.proxy.message.messagebeans.MediaResourceInfo;
import cn.rongcloud.rtc.resource.ResourceCoordinator;
import cn.rongcloud.rtc.service.RTCSignalManager;
import cn.rongcloud.rtc.utils.FinLog;
import cn.rongcloud.rtc.utils.RTCSDPTools;
import cn.rongcloud.rtc.utils.ResourceTools;

import io.rong.imlib.model.RTCStatusDate;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PubSubManager {
  /**
   * Used only as the room key for stream reports in reportManager; every operation takes its own
   * room id as a parameter.
   */
  private final String roomId;
  /**
   * Set to null by the task queued in release, which is why each operation checks isConnected
   * before using it.
   */
  private RTCConnectionHolder connection;
  private StreamStore streamStore;
  /**
   * Becomes null once release has run, after which enqueue silently drops tasks.
   */
  private TaskQueue taskQueue;
  /**
   * Compared with connection.getStreamCount() before each stream is added; the check is strictly
   * greater-than, so with a limit of 3 and 3 streams already present another add still goes ahead.
   */
  private int maxPublishCount;
  private RTCStatusReportManager reportManager;

  protected PubSubManager(
      RTCConnectionHolder connection,
      String roomId,
      StreamStore streamStore,
      int maxPublishCount,
      RTCStatusReportManager manager)
      throws NullPointerException {
    this.connection = connection;
    this.roomId = roomId;
    this.streamStore = streamStore;
    this.maxPublishCount = maxPublishCount;
    // Each manager owns its own queue, so operations are ordered only relative to other calls on
    // this manager.
    this.taskQueue = new TaskQueue();
    this.reportManager = manager;
  }

  public void syncUnpublishedStreams(
      final String roomIdCopy,
      final String userId,
      final RCRTCRoomType type,
      final List<? extends RTCStream> streams,
      final List<? extends RTCStream> publishedStreams,
      final List<? extends RTCStream> unpublishedStreams,
      IRCRTCResultDataCallback<List<MediaResourceInfo>> callback) {
    // The callback gets the resource list that doSyncUnpublishedStreams returns, or its error
    // code.
    enqueue(
        new ResultTask(callback) {
          @Override
          protected DataResult process() {
            return doSyncUnpublishedStreams(
                roomIdCopy, userId, type, streams, publishedStreams, unpublishedStreams);
          }
        });
  }

  /**
   * Removes the given unpublished tracks locally, renegotiates with the remaining streams, and
   * then reports to the server the full resource list plus the removed ones. If that report fails,
   * the error is returned without restoring the removed tracks.
   */
  private DataResult<List<MediaResourceInfo>> doSyncUnpublishedStreams(
      final String roomIdCopy,
      final String userId,
      final RCRTCRoomType type,
      final List<? extends RTCStream> streams,
      final List<? extends RTCStream> publishedStreams,
      final List<? extends RTCStream> unpublishedStreams) {
    Log.i("RTCPubSubManager", "syncUnpublishedStreams");
    if (!isConnected()) {
      return DataResult.<List<MediaResourceInfo>>create(
              RTCErrorCode.RongRTCCodeRTCConnectionIsNull)
          .getResult();
    }
    // Tracks must be removed before the exchange so that the new offer no longer carries them.
    removeTracks(unpublishedStreams, connection);
    DataResult<Pair<List<MediaResourceInfo>, JSONObject>> mediaExchangeData =
        doExchangeSdp(false, roomIdCopy, userId, streams, publishedStreams, type);
    if (mediaExchangeData.isFailed()) {
      return DataResult.convert(mediaExchangeData);
    }
    List<MediaResourceInfo> mediaResourceInfos = mediaExchangeData.getData().first;
    String publishJSON = serializeResources(mediaResourceInfos);
    FinLog.d("RTCPubSubManager", "publish = " + publishJSON);
    // getUnpubJSON may return null, and in that case only a single unpublish entry is sent.
    ResourceTools.RepublishInfo info =
        ResourceTools.getUnpubJSON(mediaResourceInfos, streams);
    // The "uris" entry carries every resource the server returned, not only the changed ones.
    RTCStatusDate[] startDate =
        new RTCStatusDate[] {ResourceTools.getStatusDate("uris", publishJSON)};
    // Each unpublished stream is converted to a MediaResourceInfo so it can be serialized with
    // getURIS.
    List<MediaResourceInfo> uris = new ArrayList<>();
    for (RTCStream unpublishedStream : unpublishedStreams) {
      uris.add(new MediaResourceInfo(unpublishedStream));
    }
    RTCStatusDate[] endDate = null;
    // With republish info, endDate has two entries: the unpublish list grows by getNeedUnpublist,
    // and the republish list is sent as PublishResource.
    if (info != null) {
      endDate = new RTCStatusDate[2];
      List<MediaResourceInfo> unpub = info.getNeedUnpublist();
      uris.addAll(unpub);
      String unpubJSON1 = ResourceTools.getURIS(uris, true, "");
      endDate[0] = ResourceTools.getStatusDate("RCRTC:UnpublishResource", unpubJSON1);
      String pubJSON1 = ResourceTools.getURIS(info.getRepubList(), true, "");
      endDate[1] = ResourceTools.getStatusDate("RCRTC:PublishResource", pubJSON1);
    } else {
      endDate = new RTCStatusDate[1];
      String unpubJSON = ResourceTools.getURIS(uris, true, "");
      endDate[0] = ResourceTools.getStatusDate("RCRTC:UnpublishResource", unpubJSON);
    }

    DataResult result =
        RTCSignalManager.getInstance()
            .setUserResource(
                roomIdCopy, startDate, "RCRTC:TotalContentResources", endDate);
    if (result.isFailed()) {
      return result;
    }
    // Publish state changes only after the server has accepted the new resource set.
    ResourceCoordinator.instance.updatePublishState(false, unpublishedStreams);
    return DataResult.<List<MediaResourceInfo>>create(mediaResourceInfos).getResult();
  }

  public void publishStreams(
      final String roomIdCopy,
      final String userId,
      final RCRTCRoomType type,
      final List<? extends RTCStream> streams,
      final List<? extends RTCStream> publishStreams,
      final List<? extends RTCStream> publishedStreams,
      final IRCRTCResultDataCallback<Pair<List<MediaResourceInfo>, RCRTCLiveInfo>> callback) {
    // Always negotiates with isInLive false; doPublishStreams can also be called directly with
    // true.
    enqueue(
        new ResultTask(callback) {
          @Override
          protected DataResult process() {
            return doPublishStreams(
                false, roomIdCopy, userId, type, streams, publishStreams, publishedStreams);
          }
        });
  }

  /**
   * Attaches each stream in publishStreams to the peer connection, negotiates using the full
   * streams list, and reports the matching resources as published. For rooms that are not MEETING
   * it also builds live info from the server reply.
   */
  public DataResult<Pair<List<MediaResourceInfo>, RCRTCLiveInfo>> doPublishStreams(
      boolean isInLive,
      String roomId,
      String userId,
      RCRTCRoomType type,
      List<? extends RTCStream> streams,
      List<? extends RTCStream> publishStreams,
      List<? extends RTCStream> publishedStreams) {
    if (!isConnected()) {
      return DataResult.<Pair<List<MediaResourceInfo>, RCRTCLiveInfo>>create(
              RTCErrorCode.RongRTCCodeRTCConnectionIsNull)
          .getResult();
    }
    // A null or empty list is rejected with a parameter error before the connection is touched.
    if (isEmptyList(publishStreams)) {
      return DataResult.<Pair<List<MediaResourceInfo>, RCRTCLiveInfo>>create(
              RTCErrorCode.RongRTCCodeParameterError)
          .getResult();
    }
    for (RTCStream stream : publishStreams) {
      if (connection.getStreamCount() > maxPublishCount) {
        return DataResult.<Pair<List<MediaResourceInfo>, RCRTCLiveInfo>>create(
                RTCErrorCode.RongRTCCodePublishStreamsHasReachedMaxCount)
            .getResult();
      }
      // 获取流并添加轨道
      MediaStream mediaStream = findStream(stream.getStreamId());
      // The stream is registered in the store before the add is attempted.
      streamStore.register(stream);
      boolean isStreamAdded = connection.addStream(mediaStream);
      if (isStreamAdded) {
        // A preserved track goes through addPreservedTrack and must be a VideoTrack, or the cast
        // fails.
        if (stream instanceof TrackResource && ((TrackResource) stream).isPreservedTrack()) {
          // 内部保留视频
          mediaStream.addPreservedTrack((VideoTrack) stream.getMediaTrack());
        } else {
          mediaStream.addTrack(stream.getMediaTrack());
        }
        // The report key uses the track id, which removeTracks later uses to drop the same report.
        connection.attachEncryptor(stream.getMediaTrack());
        reportManager.addReport(this.roomId, mediaStream.getId(), stream.getMediaTrack().id());
      } else {
        return DataResult.<Pair<List<MediaResourceInfo>, RCRTCLiveInfo>>create(
                RTCErrorCode.ConnectionAddStreamFailed)
            .getResult();
      }
    }

    // The offer is built from the whole streams list, so streams already published keep their
    // place in the SDP.
    DataResult<Pair<List<MediaResourceInfo>, JSONObject>> mediaExchangeData =
        doExchangeSdp(isInLive, roomId, userId, streams, publishedStreams, type);
    if (mediaExchangeData.isFailed()) {
      // rollbackPublish removes the tracks of every stream in publishStreams and passes the
      // negotiation error code back unchanged.
      return rollbackPublish(roomId, mediaExchangeData.getErrorCode(), publishStreams);
    }
    List<MediaResourceInfo> mediaResourceInfos = mediaExchangeData.getData().first;
    FinLog.i("RTCPubSubManager", "publish-exchangeRemoteSDP success");
    // streams goes in as the publishedStreams argument of publishResources, and publishStreams as
    // its needPublishStreams.
    DataResult pubResourcesData =
        publishResources(roomId, streams, publishStreams, mediaResourceInfos);
    if (pubResourcesData.isFailed()) {
      return rollbackPublish(roomId, pubResourcesData.getErrorCode(), publishStreams);
    }
    ResourceCoordinator.instance.updatePublishState(true, publishStreams);
    // For a MEETING room the live info in the pair is null. For other room types a missing or
    // unparsable reply turns this otherwise successful publish into an error.
    return buildLiveResult(roomId, userId, type, mediaExchangeData, mediaResourceInfos);
  }

  public void unpublishStreams(
      final String roomIdCopy,
      final String userId,
      final RCRTCRoomType type,
      final List<? extends RTCStream> streams,
      final List<RTCStream> publishedStreams,
      IRCRTCResultCallback callback) {
    enqueue(
        new ResultTask(callback) {
          @Override
          protected DataResult process() {
            // The callback gets only the success or failure of the DataResult; no data is passed
            // on.
            return doUnpublishStreams(roomIdCopy, userId, type, streams, publishedStreams);
          }
        });
  }

  /**
   * Renegotiates with the given streams and then tells the server the new stream set through
   * joinRoomWithStreams. No local tracks are removed here; the connection check happens inside
   * doExchangeSdp.
   */
  private DataResult doUnpublishStreams(
      final String roomId,
      final String userId,
      final RCRTCRoomType type,
      final List<? extends RTCStream> streams,
      final List<RTCStream> publishedStreams) {
    DataResult<Pair<List<MediaResourceInfo>, JSONObject>> mediaExchangeData =
        doExchangeSdp(false, roomId, userId, streams, publishedStreams, type);
    if (mediaExchangeData.isFailed()) {
      return mediaExchangeData;
    }
    return RTCSignalManager.getInstance().joinRoomWithStreams(roomId, type, userId, streams);
  }

  private boolean isConnected() {
    // All three must hold; a connection that exists but is not open counts as not connected.
    return connection != null && connection.isConnectionOpen() && streamStore != null;
  }

  private boolean isEmptyList(List list) {
    return list == null || list.isEmpty();
  }

  /**
   * Pairs the resource list with live info taken from the JSON reply of the SDP exchange. MEETING
   * rooms always get null live info. Any other room type needs a reply: a missing reply gives
   * LiveInfoIsNull and a parse failure gives JsonParseError, and in both cases no data is set.
   */
  private DataResult<Pair<List<MediaResourceInfo>, RCRTCLiveInfo>> buildLiveResult(
      String roomId,
      String userId,
      RCRTCRoomType type,
      DataResult<Pair<List<MediaResourceInfo>, JSONObject>> mediaExchangeData,
      List<MediaResourceInfo> mediaResourceInfos) {
    DataResult.DataResultInternal dataResult = DataResult.create();
    if (type != RCRTCRoomType.MEETING) { // 非 meeting 房间类型 ， 生成直播推流结果
      JSONObject reply = mediaExchangeData.getData().second;
      if (reply != null) {
        try {
          String liveUrl = null;
          // liveUrl stays null when absent, while optString returns a default instead of throwing
          // when configUrl is missing.
          if (reply.has("liveUrl")) {
            liveUrl = reply.getString("liveUrl");
          }
          String configUrl = reply.optString("configUrl");
          RCRTCLiveInfo liveInfo = new LiveInfoImpl(roomId, liveUrl, userId, configUrl);
          dataResult.data = Pair.<List<MediaResourceInfo>, RCRTCLiveInfo>create(mediaResourceInfos, liveInfo);
        } catch (Exception e) {
          FinLog.e("RTCPubSubManager", e.getMessage());
          dataResult.errorCode = RTCErrorCode.JsonParseError;
        }
      } else {
        dataResult.errorCode = RTCErrorCode.LiveInfoIsNull;
      }
    } else {
      dataResult.data = Pair.create(mediaResourceInfos, (RCRTCLiveInfo) null);
    }
    return dataResult.getResult();
  }

  /**
   * Builds the setUserResource request for a publish. startDate carries all resources under
   * "uris". endDate carries the resources matching the newly published streams, plus any republish
   * and unpublish lists that ResourceTools derives from the stream list.
   */
  private DataResult publishResources(
      String roomId,
      List<? extends RTCStream> publishedStreams,
      List<? extends RTCStream> needPublishStreams,
      List<MediaResourceInfo> mediaResourceInfos) {
    ResourceTools.RepublishInfo info =
        ResourceTools.getUnpubJSON(mediaResourceInfos, publishedStreams);

    // 打包媒体资源，通知服务端发布
    String publishJSON = serializeResources(mediaResourceInfos);
    String unpublishJSON = null;
    // 找出待发布流对应的媒体资源
    List<MediaResourceInfo> publishList = new ArrayList<>();
    // Each stream matches the first resource with the same media type and tag. For example, an
    // audio stream tagged "cam" picks the audio resource tagged "cam" and not the video one, and
    // the break means a stream never adds two resources.
    if (!isEmptyList(needPublishStreams)) {
      for (RTCStream stream : needPublishStreams) {
        for (MediaResourceInfo mediaResourceInfo : mediaResourceInfos) {
          if (stream.getMediaType() == mediaResourceInfo.getType()
              && TextUtils.equals(stream.getTag(), mediaResourceInfo.getTag())) {
            publishList.add(mediaResourceInfo);
            break;
          }
        }
      }
    }
    if (info != null) {
      FinLog.e("RTCPubSubManager", "publishResource()->needUnpub:" + info.getUnpub_JSON());
      unpublishJSON = info.getUnpub_JSON();
    }
    // 创建配置
    RTCStatusDate[] startDate =
        new RTCStatusDate[] {ResourceTools.getStatusDate("uris", publishJSON)};
    RTCStatusDate[] endDate = null;
    // When info is present, endDate[0] is the unpublish entry and endDate[1] is the publish entry,
    // which is extended with the republish list.
    if (info != null) {
      endDate = new RTCStatusDate[2];
      endDate[0] = ResourceTools.getStatusDate("RCRTC:UnpublishResource", unpublishJSON);
      if (info.getRepubList().size() > 0) {
        publishList.addAll(info.getRepubList());
      }
      String pubJSON = ResourceTools.getURIS(publishList, true, "");
      endDate[1] = ResourceTools.getStatusDate("RCRTC:PublishResource", pubJSON);
    } else {
      // With no republish info, only a single PublishResource entry is sent.
      String pubJSON = ResourceTools.getURIS(publishList, true, "");
      endDate = new RTCStatusDate[1];
      endDate[0] = ResourceTools.getStatusDate("RCRTC:PublishResource", pubJSON);
    }
    return RTCSignalManager.getInstance()
        .setUserResource(roomId, startDate, "RCRTC:TotalContentResources", endDate);
  }

  public void publishLiveStreams(
      final String roomIdCopy,
      final String userId,
      final RCRTCRoomType type,
      final boolean enabled,
      final List<? extends RTCStream> streams,
      final List<? extends RTCStream> publishedStreams,
      IRCRTCResultDataCallback<Pair<List<MediaResourceInfo>, RCRTCLiveInfo>> callback) {
    enqueue(
        new ResultTask(callback) {
          @Override
          protected DataResult process() {
            // The enabled flag is only used for MEETING rooms, where it is passed to
            // ResourceProxy.syncResources.
            return doPublishLiveStreams(
                roomIdCopy, userId, type, enabled, streams, publishedStreams);
          }
        });
  }

  /**
   * Renegotiates in live mode without changing local tracks. MEETING rooms then sync resources
   * through ResourceProxy, and a failure there is returned. The live-info pair is built as in
   * doPublishStreams.
   */
  private DataResult<Pair<List<MediaResourceInfo>, RCRTCLiveInfo>> doPublishLiveStreams(
      String roomId,
      String userId,
      RCRTCRoomType type,
      boolean enabled,
      List<? extends RTCStream> streams,
      List<? extends RTCStream> publishedStreams) {
    DataResult<Pair<List<MediaResourceInfo>, JSONObject>> mediaExchangeData =
        doExchangeSdp(true, roomId, userId, streams, publishedStreams, type);
    if (mediaExchangeData.isFailed()) {
      return DataResult.convert(mediaExchangeData);
    }
    List<MediaResourceInfo> mediaResourceInfos = mediaExchangeData.getData().first;
    // meeting 房间需要额外同步资源
    if (type == RCRTCRoomType.MEETING) {
      DataResult proxyResult =
          ResourceProxy.syncResources(roomId, enabled, mediaResourceInfos, streams);
      if (proxyResult.isFailed()) {
        return DataResult.convert(proxyResult);
      }
    }
    return buildLiveResult(roomId, userId, type, mediaExchangeData, mediaResourceInfos);
  }

  // 交换sdp，设置remote
  public void exchangeSdp(
      final boolean isInLive,
      final String roomId,
      final String userId,
      final RCRTCRoomType type,
      final List<? extends RTCStream> streams,
      final List<? extends RTCStream> allPublishStreams,
      IRCRTCResultDataCallback<Pair<List<MediaResourceInfo>, JSONObject>> callback) {
    // The callback receives the raw resource list and server reply JSON, without any
    // setUserResource report.
    enqueue(
        new ResultTask(callback) {
          @Override
          protected DataResult process() {
            return doExchangeSdp(isInLive, roomId, userId, streams, allPublishStreams, type);
          }
        });
  }

  /**
   * Runs one offer/answer round. ICE is restarted to produce a local offer, the offer is sent with
   * publishRoom, and the returned remote description is applied with bitrate bounds summed over
   * streams. Each stream's resource state is then copied onto the matching returned resource.
   */
  private DataResult<Pair<List<MediaResourceInfo>, JSONObject>> doExchangeSdp(
      final boolean isInLive,
      final String roomId,
      final String userId,
      final List<? extends RTCStream> streams,
      final List<? extends RTCStream> allPublishStreams,
      final RCRTCRoomType type) {
    // The field is read once, so the later calls use the same holder even if release nulls the
    // field during the server round trip.
    final RTCConnectionHolder connectionCopy = connection;
    if (!isConnected()) {
      return DataResult
          .<Pair<List<MediaResourceInfo>, JSONObject>>create(
              RTCErrorCode.RongRTCCodeRTCConnectionIsNull)
          .getResult();
    }
    // The same summed maximum is used both for the local offer and as the upper bound when
    // applying the answer.
    int streamsMaxRate = RTCSDPTools.getTotalMaxBitRate(streams);
    DataResult<SessionDescription> localDescription =
        connectionCopy.restartIce(roomId, isInLive, streamsMaxRate);
    if (localDescription.isFailed()) {
      return DataResult.convert(localDescription);
    }
    // On success the data is an Object[]: [0] is the remote SessionDescription, [1] the resource
    // list, and an optional [2] the JSONObject reply.
    DataResult codePublishRoom =
        RTCSignalManager.getInstance()
            .publishRoom(
                roomId,
                localDescription.getData(),
                userId,
                streams,
                allPublishStreams,
                type); // 获取远端SDP
    if (codePublishRoom.isFailed()) {
      return DataResult.convert(codePublishRoom);
    }
    // Checked again because the connection may have been closed while waiting for the server.
    if (!isConnected()) {
      return DataResult
          .<Pair<List<MediaResourceInfo>, JSONObject>>create(
              RTCErrorCode.RongRTCCodeRTCConnectionIsNull)
          .getResult();
    }
    DataResult remoteDescription =
        connectionCopy.setRemoteDescription(
            (SessionDescription) ((Object[]) codePublishRoom.getData())[0],
            streamsMaxRate,
            RTCSDPTools.getTotalMinBitRate(streams));
    if (remoteDescription.isFailed()) {
      return DataResult.convert(remoteDescription);
    }
    List<MediaResourceInfo> mediaResourceInfos =
        (List<MediaResourceInfo>) ((Object[]) codePublishRoom.getData())[1];
    //   对于每一个用户发布的流设置接受状态
    for (RTCStream stream : streams) {
      for (MediaResourceInfo mediaResourceInfo : mediaResourceInfos) {
        if (TextUtils.equals(mediaResourceInfo.getTag(), stream.getTag())
            && mediaResourceInfo.getType() == stream.getMediaType()) {
          mediaResourceInfo.setRCRTCResourceState(stream.getResourceState());
          break;
        }
      }
    }
    JSONObject json = null;
    // With only two elements there is no reply, and json stays null; for non-MEETING rooms,
    // buildLiveResult then reports LiveInfoIsNull.
    if (((Object[]) codePublishRoom.getData()).length > 2) {
      json = (JSONObject) ((Object[]) codePublishRoom.getData())[2];
    }
    return DataResult.<Pair<List<MediaResourceInfo>, JSONObject>>create(
            Pair.<List<MediaResourceInfo>, JSONObject>create(mediaResourceInfos, json))
        .getResult();
  }

  /**
   * Tracks are removed only if the connection is still open, and the original error code is
   * returned either way.
   */
  private DataResult rollbackPublish(
      String roomId,
      final RTCErrorCode errorCode,
      final List<? extends RTCStream> publishStreams) {
    if (isConnected()) {
      removeTracks(publishStreams, connection);
    }
    return DataResult.create(errorCode).getResult();
  }

  /**
   * Detaches each stream's track and its report. A MediaStream left with no tracks is removed from
   * the connection and disposed. Streams that are not on the connection are skipped, and a null
   * track skips only the detach step.
   */
  private void removeTracks(List<? extends RTCStream> streams, RTCConnectionHolder connection) {
    for (RTCStream stream : streams) {
      MediaStream mediaStream = connection.getStream(stream.getStreamId());
      MediaStreamTrack track = stream.getMediaTrack();
      if (mediaStream != null) {
        if (track != null) {
          reportManager.removeReport(track.id());
          mediaStream.removeTrack(track);
        }
        if (mediaStream.getAllTrackSize() == 0) {
          connection.removeStream(mediaStream);
          mediaStream.dispose();
        }
      }
    }
  }

  /**
   * Looks on the connection first, so a stream already attached is reused rather than taken again
   * from the store.
   */
  private MediaStream findStream(String streamId) {
    MediaStream foundStream = connection.getStream(streamId);
    if (foundStream != null) {
      return foundStream;
    }
    return streamStore.getStream(streamId);
  }

  /**
   * Joins each resource's JSON object into one array string; a null list skips building the array,
   * while an empty list yields an empty JSON array.
   */
  private String serializeResources(List<MediaResourceInfo> mediaResourceInfos) {
    String publishJSON = "";
    if (mediaResourceInfos != null) {
      JSONArray array = new JSONArray();
      for (MediaResourceInfo resourceInfo : mediaResourceInfos) {
        array.put(resourceInfo.getJsonObject());
      }
      publishJSON = array.toString();
    }
    return publishJSON;
  }

  public void subscribeResources(
      final String roomId,
      final String userID,
      final RCRTCRoomType type,
      final List<? extends RTCStream> streams,
      final List<? extends RTCStream> allPublishStreams,
      IRCRTCResultCallback callback) {
    // The callback gets only the success or failure of the DataResult.
    enqueue(
        new ResultTask(callback) {
          @Override
          protected DataResult process() {
            return doSubscribeResources(roomId, userID, type, streams, allPublishStreams);
          }
        });
  }

  /**
   * Wraps subscribeRemoteSdp with a connection check and logs either the error code or the elapsed
   * milliseconds.
   */
  private DataResult doSubscribeResources(
      final String roomId,
      final String userID,
      final RCRTCRoomType type,
      final List<? extends RTCStream> streams,
      final List<? extends RTCStream> allPublishStreams) {
    long start = System.currentTimeMillis();
    FinLog.d("RTCPubSubManager", "subscribeResources() run");
    if (!isConnected()) {
      return DataResult.create(RTCErrorCode.RongRTCCodeRTCConnectionIsNull).getResult();
    }
    DataResult result = subscribeRemoteSdp(roomId, userID, streams, allPublishStreams, type);
    if (result.isFailed()) {
      FinLog.e(
          "RTCPubSubManager", "subscribeResources onFailed() errorCode: " + result.getErrorCode());
    } else {
      FinLog.d(
          "RTCPubSubManager",
          "subscribeResources onSuccess() costTime = " + (System.currentTimeMillis() - start));
    }
    return result;
  }

  /**
   * Chooses the negotiation direction by connection mode. In answer mode the server supplies the
   * offer through joinRoom; it is applied as the remote description and the answer is then created
   * locally. Otherwise the normal offer exchange in doExchangeSdp runs.
   */
  public DataResult subscribeRemoteSdp(
      String roomId,
      String userId,
      List<? extends RTCStream> streams,
      List<? extends RTCStream> allPublishStreams,
      RCRTCRoomType roomType) {
    FinLog.i("RTCPubSubManager", "subscribeRemoteSDP");
    if (connection.isAnswerMode()) {
      // joinRoom takes allPublishStreams before streams, the reverse of this method's parameter
      // order.
      DataResult codeSubscribe =
          RTCSignalManager.getInstance()
              .joinRoom(roomId, roomType, userId, allPublishStreams, streams);
      if (codeSubscribe.isFailed()) {
        FinLog.e("RTCPubSubManager", "subscribeSDP error: " + codeSubscribe.getErrorCode());
        return codeSubscribe;
      } else {
        // Checked again because the connection may have been closed during the joinRoom round
        // trip.
        if (!isConnected()) {
          return DataResult.create(RTCErrorCode.RongRTCCodeRTCConnectionIsNull).getResult();
        }
        FinLog.i("RTCPubSubManager", "subscribeRemoteSDP subscribeSDP onSuccess");
        DataResult resultSubscribe =
            connection.setRemoteDescription(
                (SessionDescription) codeSubscribe.getData(),
                RTCSDPTools.getTotalMaxBitRate(streams),
                RTCSDPTools.getTotalMinBitRate(streams));
        if (resultSubscribe.isFailed()) {
          FinLog.e(
              "RTCPubSubManager", "setRemoteDescription error: " + resultSubscribe.getErrorCode());
          return resultSubscribe;
        } else {
          FinLog.i("RTCPubSubManager", "subscribeRemoteSDP subscribeSDP onRemoteSdpSetSuccess");
          // 在内部创建应答 sdp
          return connection.createAnswer(roomId);
        }
      }
    } else {
      return doExchangeSdp(false, roomId, userId, streams, allPublishStreams, roomType);
    }
  }

  public void syncUnsubscribe(
      final String roomIdCopy,
      final String userId,
      final RCRTCRoomType type,
      final List<? extends RTCStream> streams,
      final List<? extends RTCStream> publishedStreams,
      final List<? extends RTCStream> unsubStreams,
      IRCRTCResultCallback callback) {
    // The callback gets only the success or failure of syncUnsubscribeResources.
    enqueue(
        new ResultTask(callback) {
          @Override
          protected DataResult process() {
            return syncUnsubscribeResources(
                roomIdCopy, userId, type, streams, publishedStreams, unsubStreams);
          }
        });
  }

  /**
   * Renegotiates with the streams that stay subscribed, and tells ResourceCoordinator about the
   * dropped streams only after negotiation succeeds.
   */
  public DataResult syncUnsubscribeResources(
      String roomId,
      String userId,
      RCRTCRoomType roomType,
      List<? extends RTCStream> streams,
      List<? extends RTCStream> publishedSteams,
      List<? extends RTCStream> needUnsubscribeStreams) {
    FinLog.i("RTCPubSubManager", "syncUnsubscribeResources run()");
    // 检查peerconnection
    if (!isConnected()) {
      FinLog.e("RTCPubSubManager", "PeerConnection Is Released");
      return DataResult.create(RTCErrorCode.RongRTCCodeRTCConnectionIsNull).getResult();
    }
    DataResult dataResult =
        subscribeRemoteSdp(roomId, userId, streams, publishedSteams, roomType);
    if (dataResult.isFailed()) {
      return dataResult;
    }
    ResourceCoordinator.instance.onStreamsUnsubscribed(needUnsubscribeStreams);
    return dataResult;
  }

  // 订阅直播流
  public void subscribeLive(
      final String roomIdCopy, final RCRTCAVStreamType isLive, IRCRTCResultCallback callback) {
    enqueue(
        new ResultTask(callback) {
          @Override
          protected DataResult process() {
            // The room id and stream type go to subscribeLiveResources unchanged.
            return subscribeLiveResources(roomIdCopy, isLive);
          }
        });
  }

  /**
   * Subscribes to a live stream with one offer/answer round through publishStream, taking the
   * stream type from isLive. ICE restart and the remote description use fixed arguments instead of
   * room-specific bitrates.
   */
  public DataResult subscribeLiveResources(String roomId, RCRTCAVStreamType isLive) {
    long start = System.currentTimeMillis();
    FinLog.i("RTCPubSubManager", "subscribeLiveResources() run -- " + roomId);
    if (!isConnected()) {
      FinLog.i(
          "RTCPubSubManager", "subscribeLiveResources() run -- onFailed RongRTCCodeRTCConnectionIsNull");
      return DataResult.create(RTCErrorCode.RongRTCCodeRTCConnectionIsNull).getResult();
    }
    // Zero bitrate arguments are passed both here and to setRemoteDescription below.
    DataResult<SessionDescription> localSdp = connection.restartIce("", false, 0);

    if (localSdp.isFailed()) {
      return localSdp;
    }

    FinLog.d("RTCPubSubManager", "subscribeLiveSDP onLocalSdpSetSuccess ");
    DataResult<SessionDescription> remoteSdp =
        RTCSignalManager.getInstance().publishStream(localSdp.getData(), roomId, isLive);

    if (remoteSdp.isFailed()) {
      return remoteSdp;
    }

    DataResult result = connection.setRemoteDescription(remoteSdp.getData(), 0, 0);
    if (result.isFailed()) {
      return result;
    } else {
      FinLog.i(
          "RTCPubSubManager",
          "subscribeLiveSDP onSuccess() costTime = " + (System.currentTimeMillis() - start));
      return result;
    }
  }

  /**
   * After release has nulled taskQueue, tasks are dropped and their callbacks are never invoked.
   */
  public void enqueue(ResultTask fun) {
    if (taskQueue != null) {
      taskQueue.submit(fun);
    }
  }

  // 此处是发起 PeerConnection 操作，需要进入队列执行避免并发
  public void release() {
    // Call once only: the second call finds taskQueue already null.
    taskQueue.execute(
        new Runnable() {
          @Override
          public void run() {
            connection.close();
            // After this runs, every operation that checks isConnected returns
            // RongRTCCodeRTCConnectionIsNull.
            connection = null;
          }
        });
    // Nulling right after scheduling makes enqueue reject new work while the close task is still
    // pending.
    taskQueue = null;
  }
}

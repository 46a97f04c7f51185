/*
 * Deprecated singleton that holds the input streams subscribed for a live session, along with a
 * room id, tag and callback. addSubStream keeps the streams unique by media type, stream id and
 * tag. release empties the list and resets the strings to empty, not null.
 */
package cn.rongcloud.rtc.live2;

import android.text.TextUtils;

import cn.rongcloud.rtc.api.callback.RCRTCLiveCallback;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.base.RCRTCStream;
import cn.rongcloud.rtc.utils.FinLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Deprecated
public class LiveSubscribeManager {

  private List<RCRTCInputStream> subStreams;

  private String roomId;

  private String liveTag;

  private RCRTCLiveCallback liveCallback;

  @Deprecated
  public static LiveSubscribeManager getInstance() {
    return LiveSubscribeManager.InstanceHolder.INSTANCE;
  }

  private static class InstanceHolder {

    static LiveSubscribeManager INSTANCE = new LiveSubscribeManager();
  }

  /**
   * Keeps the same list object, only emptying it.
   */
  public void release() {
    subStreams.clear();
    liveTag = "";
    roomId = "";
    liveCallback = null;

    FinLog.d("LiveSubscribeTools", "LiveSubscribeTools.release");
  }

  private LiveSubscribeManager() {
    // Capacity 2 and a synchronized wrapper, so each individual add or clear is serialized.
    subStreams = Collections.synchronizedList(new ArrayList<RCRTCInputStream>(2));
    roomId = "";
    liveTag = "";
    liveCallback = null;
  }

  /**
   * A stream is skipped when an existing entry has the same media type and TextUtils.equals
   * matches both stream id and tag, so two null ids count as equal. An audio and a video stream
   * with the same id and tag are both kept. An empty list takes the first stream without any
   * check.
   */
  public void addSubStream(RCRTCInputStream stream) {
    if (subStreams == null || subStreams.size() <= 0) {
      if (subStreams == null) {
        subStreams = new ArrayList<>(2);
      }
      subStreams.add(stream);
    } else {
      boolean isExist = false;
      if (subStreams.size() > 0) {
        for (RCRTCStream s : subStreams) {
          if (s.getMediaType() == stream.getMediaType()
              && TextUtils.equals(s.getStreamId(), stream.getStreamId())
              && TextUtils.equals(s.getTag(), stream.getTag())) {
            isExist = true;
            break;
          }
        }
      }

      if (!isExist) {
        subStreams.add(stream);
      }
    }
    FinLog.d("LiveSubscribeTools",
        "addSubLiveStream. streamId:"
            + stream.getStreamId()
            + ", type :"
            + stream.getMediaType().getValue());
  }

  public void setRoomId(String roomId) {
    this.roomId = roomId;
  }
}

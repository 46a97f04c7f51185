/*
 * Sends the room's resource state through RTCSignalManager, or does nothing when that is not
 * enabled.
 */
package cn.rongcloud.rtc.proxy;

import cn.rongcloud.rtc.base.DataResult;
import cn.rongcloud.rtc.connection.RTCStream;
import cn.rongcloud.rtc.proxy.message.messagebeans.MediaResourceInfo;
import cn.rongcloud.rtc.service.RTCSignalManager;
import cn.rongcloud.rtc.utils.ResourceTools;

import io.rong.imlib.model.RTCStatusDate;

import java.util.List;

/** Announces live-published resources in a meeting room, when enabled. */
public class ResourceProxy {
    /**
     * When enabled, stores the resource list under the key uris with the TotalContentResources
     * object name, and sends a message keyed RCRTC:PublishResource. The two lists come from
     * getURIS with false and with true. When disabled, it returns without any signalling.
     */
    public static DataResult syncResources(String roomId, boolean enabled, List<MediaResourceInfo> infos,
                                           List<? extends RTCStream> streams) {
        if (!enabled) {
            return DataResult.create().getResult();
        }
        return RTCSignalManager.getInstance().setUserResource(roomId,
                new RTCStatusDate[] {ResourceTools.getStatusDate("uris", ResourceTools.getURIS(infos, false, ""))},
                "RCRTC:TotalContentResources",
                new RTCStatusDate[] {ResourceTools.getStatusDate("RCRTC:PublishResource", ResourceTools.getURIS(infos, true, ""))});
    }
}

/*
 * The poll runs on the given Handler and reschedules itself. start posts it; each run asks the
 * connection for stats and posts itself again one interval later; stop clears the flag and removes
 * any pending run. Each stats result is posted to the handler, so report runs on the handler's
 * thread. A sent track is reported only if addReport registered it, while received tracks need no
 * registration. Results go to whichever listener is set when report runs.
 */
package cn.rongcloud.rtc.api.report;

import android.os.Handler;

import cn.rongcloud.rtc.api.callback.IRCRTCStatusReportListener;
import cn.rongcloud.rtc.connection.RTCConnectionHolder;
import cn.rongcloud.rtc.core.StatsObserver;
import cn.rongcloud.rtc.core.StatsReport;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Polls the connection's statistics once a second while running and turns them into a
 * StatusReport (kbps from the byte counts between two polls) and the audio levels: the input
 * level of the published audio tracks and the level of each received audio track.
 */
public class RTCStatusReportManager {
    private static final long INTERVAL_MS = 1000;
    private final RTCConnectionHolder connection;
    private volatile IRCRTCStatusReportListener listener;
    private final Handler handler;
    /** Published track id -> stream id. */
    private final Map<String, String> published = new ConcurrentHashMap<>();
    /**
     * Keyed by the stats report id and holding its last byte count, so the next poll can take the
     * difference.
     */
    private final Map<String, Long> lastBytes = new HashMap<>();
    private long lastTime;
    private boolean running;

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            // Ends the loop when stop ran after this run had already been taken off the queue.
            if (!running) {
                return;
            }
            connection.getStats(new StatsObserver() {
                @Override
                public void onComplete(StatsReport[] reports) {
                    handler.post(() -> report(reports));
                }
            });
            // Rescheduled whether or not the stats have answered yet, which keeps the one-second
            // pace.
            handler.postDelayed(this, INTERVAL_MS);
        }
    };

    public RTCStatusReportManager(RTCConnectionHolder connection, IRCRTCStatusReportListener listener, Handler handler) {
        this.connection = connection;
        this.listener = listener;
        this.handler = handler;
    }

    public void setListener(IRCRTCStatusReportListener listener) {
        this.listener = listener;
    }

    /**
     * Only the track id is stored, mapped to its stream id. Until this call the track's sent stats
     * are skipped.
     */
    public void addReport(String roomId, String streamId, String trackId) {
        published.put(trackId, streamId);
    }

    public void removeReport(String trackId) {
        published.remove(trackId);
    }

    public void start() {
        if (!running) {
            running = true;
            // Clearing the old counts makes the first poll after a restart report 0 rather than a
            // rate across the pause.
            lastBytes.clear();
            lastTime = System.currentTimeMillis();
            handler.post(poll);
        }
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(poll);
    }

    private void report(StatsReport[] reports) {
        if (!running) {
            return;
        }
        long now = System.currentTimeMillis();
        // The floor of 1 keeps the division below from being by zero when two reports arrive
        // within the same millisecond.
        long elapsed = Math.max(1, now - lastTime);
        lastTime = now;
        StatusReport status = new StatusReport();
        HashMap<String, String> received = new HashMap<>();
        String inputLevel = "0";
        for (StatsReport report : reports) {
            Map<String, String> values = new HashMap<>();
            for (StatsReport.Value value : report.values) {
                values.put(value.name, value.value);
            }
            String trackId = values.get("googTrackId");
            boolean send = values.containsKey("bytesSent");
            if (trackId == null || (send && !published.containsKey(trackId))) {
                continue;
            }
            StatusReport.StatusBean bean = new StatusReport.StatusBean();
            bean.id = trackId;
            bean.mediaType = values.get("mediaType");
            bean.isSend = send;
            long bytes = parse(values.get(send ? "bytesSent" : "bytesReceived"));
            Long last = lastBytes.put(report.id, bytes);
            // Bits per millisecond equal kilobits per second: 250,000 more bytes over 1000 ms
            // gives 250000 * 8 / 1000 = 2000. A report seen for the first time gives 0.
            bean.bitRate = last == null ? 0 : (bytes - last) * 8 / elapsed;
            bean.frames = parse(values.get("framesEncoded"));
            boolean audio = "audio".equals(bean.mediaType);
            if (audio) {
                bean.audioLevel = send ? values.get("audioInputLevel") : values.get("audioOutputLevel");
            }
            if (send) {
                status.bitRateSend += bean.bitRate;
                (audio ? status.statusAudioSends : status.statusVideoSends).put(trackId, bean);
                if (audio) {
                    // With several published audio tracks, the last one in the array sets the
                    // input level.
                    inputLevel = bean.audioLevel;
                }
            } else {
                status.bitRateRcv += bean.bitRate;
                (audio ? status.statusAudioRcvs : status.statusVideoRcvs).put(trackId, bean);
                if (audio) {
                    received.put(trackId, bean.audioLevel);
                }
            }
        }
        // Read once, so all three calls go to the same listener even if setListener runs
        // meanwhile.
        IRCRTCStatusReportListener l = listener;
        if (l != null) {
            l.onConnectionStats(status);
            l.onAudioInputLevel(inputLevel);
            l.onAudioReceivedLevel(received);
        }
    }

    private static long parse(String value) {
        // A missing value counts as 0. A value that is not a number throws NumberFormatException
        // out of report.
        return value == null ? 0 : Long.parseLong(value);
    }
}

package cn.rongcloud.rtc.api.report;

import java.util.HashMap;
import java.util.Map;

/** One round of connection statistics: bitrates in kbps, per track and in total. */
public class StatusReport {
    /** The statistics of one track. */
    public static class StatusBean {
        public String id;
        public String mediaType;
        public boolean isSend;
        public long bitRate;
        public String audioLevel;
        public long frames;
    }

    public long bitRateSend;
    public long bitRateRcv;
    public final Map<String, StatusBean> statusAudioSends = new HashMap<>();
    public final Map<String, StatusBean> statusVideoSends = new HashMap<>();
    public final Map<String, StatusBean> statusAudioRcvs = new HashMap<>();
    public final Map<String, StatusBean> statusVideoRcvs = new HashMap<>();
}

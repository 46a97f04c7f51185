package cn.rongcloud.rtc.api.callback;

import cn.rongcloud.rtc.api.report.StatusReport;

import java.util.HashMap;

/** Levels and statistics of the joined room, about once a second. */
public abstract class IRCRTCStatusReportListener {
    /** The level of the local microphone, "0".."32767". */
    public void onAudioInputLevel(String audioLevel) {
    }

    /** The level of each received audio track, by track id. */
    public void onAudioReceivedLevel(HashMap<String, String> audioLevel) {
    }

    public void onConnectionStats(StatusReport statusReport) {
    }
}

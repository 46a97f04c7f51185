/*
 * Rewrites SDP text line by line: edit splits on CRLF, tracks which m= section each line is in and
 * lets a lambda copy, drop or add lines. On top of that, payloads finds a codec's payload types
 * from its rtpmap lines, and those types can be moved to the front of the m= line, given a b=AS
 * bandwidth line or given extra fmtp parameters. The public methods combine these steps for local
 * and remote descriptions, and two helpers sum the bitrate limits of video output streams.
 */
package cn.rongcloud.rtc.utils;

import cn.rongcloud.rtc.connection.RTCStream;
import cn.rongcloud.rtc.impl.config.AudioOutputConfig;
import cn.rongcloud.rtc.live.VideoOutputStream;

import java.util.ArrayList;
import java.util.List;

/** SDP rewriting: codec order, bandwidth lines and codec parameters of the audio or video sections. */
public class RTCSDPTools {

    /**
     * Puts the codec (if named) first in the audio or video sections and limits their bandwidth:
     * audio to the configured audio bitrate, video to the given one (kbps; 0 leaves it open).
     */
    public static String preferCodec(AudioOutputConfig config, String sdp, String codec, boolean isAudio, int bitrate) {
        String kind = isAudio ? "audio" : "video";
        if (codec != null) {
            sdp = movePayloadsFirst(sdp, kind, codec);
        }
        // Audio always takes the config's bitrate and ignores the argument; a result of 0 or less
        // leaves any existing b=AS lines untouched.
        int rate = isAudio ? config.getAudioBitrate() : bitrate;
        return rate > 0 ? setBandwidth(sdp, kind, rate) : sdp;
    }

    /** The same for a remote description, with the video codec's bitrate range (kbps) as parameters. */
    public static String preferRemoteCodec(String sdp, String codec, boolean isAudio, int maxRate, int minRate) {
        String kind = isAudio ? "audio" : "video";
        sdp = movePayloadsFirst(sdp, kind, codec);
        // With no max rate, neither bandwidth nor fmtp is touched, so a min rate alone has no
        // effect.
        if (maxRate > 0) {
            sdp = setBandwidth(sdp, kind, maxRate);
            sdp = addFmtp(sdp, kind, codec, "x-google-max-bitrate=" + maxRate
                    + (minRate > 0 ? ";x-google-min-bitrate=" + minRate : ""));
        }
        return sdp;
    }

    /** The codec's start bitrate (kbps); for opus the average bitrate, with in-band FEC when the option is on. */
    public static String setStartBitrate(String codec, boolean isVideo, String sdp, int bitrate, boolean option) {
        String kind = isVideo ? "video" : "audio";
        List<String> params = new ArrayList<>();
        if (bitrate > 0) {
            // Video takes kbps as given, while audio's maxaveragebitrate is in bits per second, so
            // 32 becomes 32000.
            params.add(isVideo ? "x-google-start-bitrate=" + bitrate : "maxaveragebitrate=" + bitrate * 1000);
        }
        if (option && !isVideo) {
            params.add("useinbandfec=1");
        }
        return params.isEmpty() ? sdp : addFmtp(sdp, kind, codec, android.text.TextUtils.join(";", params));
    }

    public static int getTotalMaxBitRate(List<? extends RTCStream> streams) {
        int total = 0;
        for (RTCStream stream : streams) {
            if (stream instanceof VideoOutputStream) {
                total += ((VideoOutputStream) stream).getMaxBitrate();
            }
        }
        return total;
    }

    public static int getTotalMinBitRate(List<? extends RTCStream> streams) {
        int total = 0;
        for (RTCStream stream : streams) {
            if (stream instanceof VideoOutputStream) {
                total += ((VideoOutputStream) stream).getMinBitrate();
            }
        }
        return total;
    }

    /** Runs through the lines, telling each its media kind (null before the first section). */
    private interface LineEditor {
        void edit(String kind, String line, List<String> out);
    }

    private static String edit(String sdp, LineEditor editor) {
        List<String> out = new ArrayList<>();
        String kind = null;
        for (String line : sdp.split("\r\n")) {
            if (line.startsWith("m=")) {
                // The kind is the media word after m=, e.g. video in m=video 9 UDP/TLS/RTP/SAVPF
                // 96.
                kind = line.substring(2, line.indexOf(' '));
            }
            editor.edit(kind, line, out);
        }
        // Output always ends with CRLF, even when the input's last line had none.
        return android.text.TextUtils.join("\r\n", out) + "\r\n";
    }

    private static List<String> payloads(String sdp, String kind, String codec) {
        List<String> list = new ArrayList<>();
        // edit runs here only to learn each line's section; the text it rebuilds is thrown away.
        edit(sdp, (k, line, out) -> {
            if (kind.equals(k) && line.startsWith("a=rtpmap:")) {
                String[] parts = line.substring(9).split(" ");
                // Matches the encoding name case-insensitively up to the slash, so a=rtpmap:111
                // opus/48000/2 yields 111 for codec OPUS.
                if (parts.length > 1 && parts[1].toLowerCase().startsWith(codec.toLowerCase() + "/")) {
                    list.add(parts[0]);
                }
            }
        });
        return list;
    }

    private static String movePayloadsFirst(String sdp, String kind, String codec) {
        List<String> preferred = payloads(sdp, kind, codec);
        if (preferred.isEmpty()) {
            return sdp;
        }
        return edit(sdp, (k, line, out) -> {
            if (kind.equals(k) && line.startsWith("m=")) {
                String[] parts = line.split(" ");
                // Keeps media, port and protocol, then lists the preferred types in rtpmap order
                // followed by the rest: with 98 preferred, 96 97 98 becomes 98 96 97.
                StringBuilder m = new StringBuilder(parts[0]).append(' ').append(parts[1]).append(' ').append(parts[2]);
                for (String pt : preferred) {
                    m.append(' ').append(pt);
                }
                for (int i = 3; i < parts.length; i++) {
                    if (!preferred.contains(parts[i])) {
                        m.append(' ').append(parts[i]);
                    }
                }
                out.add(m.toString());
            } else {
                out.add(line);
            }
        });
    }

    private static String setBandwidth(String sdp, String kind, int kbps) {
        return edit(sdp, (k, line, out) -> {
            // Drops every existing b=AS line in the section and inserts one right after its m=
            // line, so each section of that kind ends up with one.
            if (kind.equals(k) && line.startsWith("b=AS:")) {
                return;
            }
            out.add(line);
            if (kind.equals(k) && line.startsWith("m=")) {
                out.add("b=AS:" + kbps);
            }
        });
    }

    private static String addFmtp(String sdp, String kind, String codec, String params) {
        List<String> pts = payloads(sdp, kind, codec);
        List<String> done = new ArrayList<>();
        String withParams = edit(sdp, (k, line, out) -> {
            for (String pt : pts) {
                // First pass: an existing fmtp line for a matching payload gets the parameters
                // appended after a semicolon.
                if (kind.equals(k) && line.startsWith("a=fmtp:" + pt + " ")) {
                    out.add(line + ";" + params);
                    done.add(pt);
                    return;
                }
            }
            out.add(line);
        });
        // Second pass: payloads that had no fmtp line get a new one straight after their rtpmap
        // line.
        return edit(withParams, (k, line, out) -> {
            out.add(line);
            for (String pt : pts) {
                if (kind.equals(k) && !done.contains(pt) && line.startsWith("a=rtpmap:" + pt + " ")) {
                    out.add("a=fmtp:" + pt + " " + params);
                }
            }
        });
    }
}

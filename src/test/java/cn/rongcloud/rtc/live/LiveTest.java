/*
 * Covers both sides of live streaming in a LIVE_AUDIO_VIDEO room, checked against the RtcServer
 * test server. A host publishes the default live streams and gets an RCRTCLiveInfo, then edits its
 * CDN push URLs, which the server reflects in its stored mix config. The host also sets a custom
 * mix layout. An audience member subscribes by the live URL to a remote host's streams and
 * receives one audio and one video stream.
 */
package cn.rongcloud.rtc.live;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.rongcloud.rtc.RtcEnv;
import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.api.RCRTCMixConfig;
import cn.rongcloud.rtc.api.callback.RCRTCLiveCallback;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCLiveInfo;
import cn.rongcloud.rtc.api.stream.RCRTCVideoInputStream;
import cn.rongcloud.rtc.base.RCRTCAVStreamType;
import cn.rongcloud.rtc.base.RCRTCRoomType;
import cn.rongcloud.rtc.base.RTCErrorCode;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import rtcserver.RtcServer;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A host's live stream with its CDN urls and mix layout, and an audience watching one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveTest {
    @Rule
    public final RtcEnv env = new RtcEnv();

    /**
     * Adds or removes one push URL and blocks until the callback returns the full URL list as it
     * stands after the change.
     */
    private static String[] urls(RCRTCLiveInfo info, boolean add, String url) {
        RtcEnv.Data<String[]> result = new RtcEnv.Data<>();
        if (add) {
            info.addPublishStreamUrl(url, result);
        } else {
            info.removePublishStreamUrl(url, result);
        }
        return result.get();
    }

    @Test
    public void hostPublishesLiveWithCdnUrlsAndMixLayout() {
        env.join("live1", RCRTCRoomType.LIVE_AUDIO_VIDEO);
        RtcEnv.Data<RCRTCLiveInfo> published = new RtcEnv.Data<>();
        // Resolves to the live info for room live1 and user RtcEnv.ME.
        RCRTCEngine.getInstance().getRoom().getLocalUser().publishDefaultLiveStreams(published);
        RCRTCLiveInfo info = published.get();

        assertEquals("live1", info.getRoomId());
        assertEquals(RtcEnv.ME, info.getUserId());
        // The live URL is built from the media server address plus "/live/" and the room id.
        assertEquals(RtcServer.get().mediaServer() + "/live/live1", info.getLiveUrl());

        // Trace: adding a gives [a], adding b gives [a, b], and removing a gives [b], with the
        // list kept in insertion order.
        assertArrayEquals(new String[] {"rtmp://cdn/a"}, urls(info, true, "rtmp://cdn/a"));
        assertArrayEquals(new String[] {"rtmp://cdn/a", "rtmp://cdn/b"}, urls(info, true, "rtmp://cdn/b"));
        assertArrayEquals(new String[] {"rtmp://cdn/b"}, urls(info, false, "rtmp://cdn/a"));
        // The URL list is pushed to the server as part of the room's mix config, so a removed URL
        // must disappear there too.
        String sent = RtcServer.get().mixConfig("live1");
        assertTrue(sent.contains("rtmp://cdn/b"));
        assertFalse(sent.contains("rtmp://cdn/a"));
        // Adding c through f brings the list to five URLs (b, c, d, e, f).
        for (String url : new String[] {"c", "d", "e", "f"}) {
            urls(info, true, "rtmp://cdn/" + url);
        }
        RtcEnv.Data<String[]> sixth = new RtcEnv.Data<>();
        info.addPublishStreamUrl("rtmp://cdn/g", sixth);
        // The sixth URL is refused with the CDN-limit error instead of being appended.
        assertEquals(RTCErrorCode.RongRTCCodeCDNCountReachToLimit, sixth.failure());

        RCRTCMixConfig mix = new RCRTCMixConfig();
        mix.setHostUserId(RtcEnv.ME);
        mix.setLayoutMode(RCRTCMixConfig.MODE_CUSTOM);
        // One custom region for the host at (0, 0) sized 320×240.
        mix.setCustomLayouts(Collections.singletonList(new RCRTCMixConfig.CustomLayout(RtcEnv.ME, 0, 0, 320, 240)));
        mix.setMediaConfig(new RCRTCMixConfig.MediaConfig());
        RtcEnv.Done mixed = new RtcEnv.Done();
        info.setMixConfig(mix, mixed);
        mixed.get();
        String layout = RtcServer.get().mixConfig("live1");
        // The server-side JSON must carry the host id, which RtcEnv.ME sets to "u1" here, and the
        // layout width.
        assertTrue(layout, layout.contains("\"hostUserId\":\"u1\"") && layout.contains("\"width\":320"));
        RtcEnv.Done noHost = new RtcEnv.Done();
        // A mix config with no host user id set is rejected as a parameter error.
        info.setMixConfig(new RCRTCMixConfig(), noHost);
        assertEquals(RTCErrorCode.RongRTCCodeParameterError, noHost.failure());
    }

    @Test
    public void audienceReceivesTheLiveStreams() {
        // A remote user named host joins live1 and publishes under the tag "RongCloudRTC" before
        // the audience subscribes.
        new RtcEnv.Remote("live1", "host", RCRTCRoomType.LIVE_AUDIO_VIDEO).publish("RongCloudRTC", false);
        List<RCRTCInputStream> received = new CopyOnWriteArrayList<>();
        RtcEnv.Done subscribed = new RtcEnv.Done();

        // Subscribing needs no room join; the live URL alone selects the host's live streams.
        RCRTCEngine.getInstance().subscribeLiveStream(RtcServer.get().mediaServer() + "/live/live1",
                RCRTCAVStreamType.AUDIO_VIDEO, new RCRTCLiveCallback() {
                    @Override
                    public void onSuccess() {
                        subscribed.onSuccess();
                    }

                    @Override
                    public void onFailed(RTCErrorCode errorCode) {
                        subscribed.onFailed(errorCode);
                    }

                    @Override
                    public void onVideoStreamReceived(RCRTCVideoInputStream stream) {
                        received.add(stream);
                    }

                    @Override
                    public void onAudioStreamReceived(RCRTCInputStream stream) {
                        received.add(stream);
                    }
                });

        subscribed.get();
        // AUDIO_VIDEO yields one stream through each received callback, so two entries are
        // expected.
        RtcEnv.await(() -> received.size() == 2);
        for (RCRTCInputStream stream : received) {
            // Track ids are prefixed by publisher id and tag joined with underscores.
            assertTrue(stream.getTrack().id().startsWith("host_RongCloudRTC_"));
        }
    }
}

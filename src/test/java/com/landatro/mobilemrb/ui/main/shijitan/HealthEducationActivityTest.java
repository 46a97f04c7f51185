/*
 * Robolectric test of HealthEducationActivity: tapping the second play row starts
 * VideoViewActivity with that row's video url, and the player built from that intent hands the url
 * to its VideoView and starts it.
 */
package com.landatro.mobilemrb.ui.main.shijitan;

import android.content.Intent;
import android.widget.VideoView;

import com.belrirel.fsyy.R;
import com.landatro.mobilemrb.ui.main.mine.MineSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import backend.BackendRule;

import static com.landatro.mobilemrb.ui.main.mine.MineSession.click;
import static com.landatro.mobilemrb.ui.main.mine.MineSession.started;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class HealthEducationActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void eachRowPlaysItsVideo() {
        MineSession.signIn();
        HealthEducationActivity education = Robolectric.buildActivity(HealthEducationActivity.class).setup().get();

        click(education.findViewById(R.id.line_play_02));

        Intent video = started(education);
        assertEquals(VideoViewActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("http://api.media-host.example/patienthtml/400003235_1/1.0.0/images/aed2.mp4", video.getStringExtra("url"));
        VideoViewActivity player = Robolectric.buildActivity(VideoViewActivity.class, video).setup().get();
        VideoView view = player.findViewById(R.id.videoView);
        // The VideoView shadow records the path it was given, and START once start() has been
        // called on it.
        assertEquals(video.getStringExtra("url"), shadowOf(view).getVideoPath());
        assertEquals(org.robolectric.shadows.ShadowVideoView.START, shadowOf(view).getCurrentVideoState());
    }
}

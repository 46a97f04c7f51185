/*
 * Drives a face check the way a React page starts it. The test puts a plain activity on
 * ActivityStack and calls FaceLoginListener's onLoginSuccess, which must open FaceVerifyActivity
 * from that activity. With no face in view the screen must show its no-face tip. Tapping its left
 * button must then resolve the promise exactly once with a map whose auditState is 1.
 */
package com.landatro.mobilemrb.rn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.belrirel.fsyy.R;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReadableNativeMap;
import com.webank.facelight.ui.FaceVerifyActivity;

import app.base.lib.common.ui.util.ActivityStack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FaceVerificationTest {
    @Test
    public void aFaceCheckThatSeesNoFaceAnswersThePageNotVerified() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityStack.getInstance().push(page); // as the React page does when it opens
        // Collects what the promise settles with. A rejection is stored as a string prefixed with
        // "rejected", so it is told apart from a resolved map.
        List<Object> settled = new ArrayList<>();
        // the SDK signed in: the check starts on the screen in front
        new FaceLoginListener(new PromiseImpl(a -> settled.add(a[0]), a -> settled.add("rejected " + a[0]))).onLoginSuccess();
        // The check must be started from the activity on top of the stack, which is page.
        Intent check = shadowOf(page).getNextStartedActivity();
        FaceVerifyActivity screen = Robolectric.buildActivity(FaceVerifyActivity.class, check).setup().get();
        assertEquals("未检测到人脸", ((TextView) screen.findViewById(R.id.wbcf_live_tip_tv)).getText().toString());

        screen.findViewById(R.id.wbcf_left_button).performClick();
        // The promise resolved rather than rejected, since a map came back, and auditState 1 is
        // the not-verified answer the test name gives.
        assertEquals("1", ((ReadableNativeMap) settled.get(0)).getString("auditState"));
        assertEquals(1, settled.size());
    }
}

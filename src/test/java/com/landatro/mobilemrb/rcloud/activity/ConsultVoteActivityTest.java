/*
 * Robolectric tests of ConsultVoteActivity, started directly with an intent that carries a consult
 * serialized by fastjson under "extraParam" plus a "serviceCode". One test opens V2002 and waits
 * for its earlier rating to load into a screen that can no longer be edited. The other fills in
 * and submits a rating for C1003, then opens a second screen for the same consult and expects the
 * submitted choices to load back.
 */
package com.landatro.mobilemrb.rcloud.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.belrirel.fsyy.R;
import com.landatro.mobilemrb.rcloud.ImTestSupport;
import com.landatro.mobilemrb.rcloud.view.RatingBar;

import backend.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import static com.landatro.mobilemrb.rcloud.ImTestSupport.consult;
import static com.landatro.mobilemrb.rcloud.ImTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ConsultVoteActivityTest {
    /**
     * A new rule per test instance keeps each test on its own backend.
     */
    @Rule public final BackendRule backend = new BackendRule();

    /**
     * The last two consult arguments are fixed to "200" and "3", so only the bill id, doctor,
     * activity type and serviceCode vary between calls.
     */
    private static ConsultVoteActivity open(String consultBillId, String doctor, int activityType, String serviceCode) {
        ImTestSupport.startIm();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConsultVoteActivity.class)
                .putExtra("extraParam", JSON.toJSONString(consult(consultBillId, doctor, activityType, "200", "3")))
                .putExtra("serviceCode", serviceCode);
        // setup() drives the activity through create, start and resume, so its loading has begun
        // when the test gets it.
        return Robolectric.buildActivity(ConsultVoteActivity.class, intent).setup().get();
    }

    @Test
    public void showsAVoteAlreadyGivenReadOnly() {
        ConsultVoteActivity a = open("V2002", "d3003", 3, "10049");
        // The stored rating arrives asynchronously, so the test polls until it has ticked id_cb1
        // before checking the rest.
        waitFor(() -> ((CheckBox) a.findViewById(R.id.id_cb1)).isChecked());
        assertEquals("谢谢医生", ((EditText) a.findViewById(R.id.id_edit)).getText().toString());
        // A rating bar that ignores clicks is how the test tells the screen is read-only.
        assertFalse(a.findViewById(R.id.ratingBar).isClickable());
        assertFalse(((CheckBox) a.findViewById(R.id.id_cb3)).isChecked());
    }

    @Test
    public void ratesAConsultAndReturnsToTheChat() {
        ConsultVoteActivity a = open("C1003", "d3002", 1, "10011");
        // The submit text "提交" appears only after loading, so the test waits for it before filling
        // the form.
        waitFor(() -> ImTestSupport.withText(a.getWindow().getDecorView(), "提交") != null);
        RatingBar stars = a.findViewById(R.id.ratingBar);
        // Clicks the fifth child of the custom RatingBar.
        stars.getChildAt(4).performClick();
        ((CheckBox) a.findViewById(R.id.id_cb3)).setChecked(true);
        ((EditText) a.findViewById(R.id.id_edit)).setText("很耐心");
        a.findViewById(R.id.title_tv_right).performClick();
        waitFor(a::isFinishing);
        // 102 is the result code that ConversationActivityTest feeds back to the chat after a
        // rating.
        assertEquals(102, shadowOf(a).getResultCode());

        // A fresh activity can only show cb3 and the comment if the submission reached the
        // backend, not merely the first screen.
        ConsultVoteActivity again = open("C1003", "d3002", 1, "10011");
        waitFor(() -> ((CheckBox) again.findViewById(R.id.id_cb3)).isChecked());
        assertEquals("很耐心", ((EditText) again.findViewById(R.id.id_edit)).getText().toString());
    }
}

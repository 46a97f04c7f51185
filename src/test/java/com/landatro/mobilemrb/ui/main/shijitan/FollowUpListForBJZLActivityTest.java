/*
 * Robolectric test of FollowUpListForBJZLActivity: the signed-in user's two visit follow-ups load,
 * and tapping the first opens HtmlActivity on a screening page. The page's webUrl carries the
 * visit as a bizContent query parameter, which the test unpacks to check the visit, user and
 * patient ids.
 */
package com.landatro.mobilemrb.ui.main.shijitan;

import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belrirel.fsyy.R;
import com.landatro.mobilemrb.ui.HtmlActivity;
import com.landatro.mobilemrb.ui.main.mine.MineSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.net.URLDecoder;

import backend.BackendRule;

import static com.landatro.mobilemrb.ui.main.mine.MineSession.started;
import static backend.BackendRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FollowUpListForBJZLActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void visitFollowUpsOpenTheirScreeningPage() throws Exception {
        MineSession.signIn();
        FollowUpListForBJZLActivity list = Robolectric.buildActivity(FollowUpListForBJZLActivity.class).setup().get();
        waitFor(() -> list.followUps.size() == 2);
        // Adapter position 1 is the first follow-up, position 0 being the pull header; the click
        // below uses the same position.
        android.view.View first = list.pullListView.getRefreshableView().getAdapter().getView(1, null, null);
        assertEquals("赵六", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("待填写", ((TextView) first.findViewById(R.id.tv_status)).getText().toString());

        list.pullListView.getRefreshableView().performItemClick(first, 1, 0);

        Intent page = started(list);
        assertEquals(HtmlActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("10075", page.getStringExtra("serviceCode"));
        Uri url = Uri.parse(page.getStringExtra("webUrl"));
        assertEquals("api.vendor.example", url.getHost());
        assertTrue(url.getPath().endsWith("/BZoutpatient_screening.html"));
        // bizContent is unpacked in three steps: Base64 with NO_WRAP decoded to text, that text
        // URL-decoded as UTF-8, then parsed as JSON.
        JSONObject visit = JSON.parseObject(URLDecoder.decode(
                new String(Base64.decode(url.getQueryParameter("bizContent"), Base64.NO_WRAP)), "utf-8"));
        assertEquals("V8101", visit.getString("visitId"));
        assertEquals(MineSession.USER_ID, visit.getString("userId"));
        // patientId is the follow-up's patient, distinct from the account's userId checked above.
        assertEquals("200801", visit.getString("patientId"));
    }
}

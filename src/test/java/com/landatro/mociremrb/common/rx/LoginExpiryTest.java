/*
 * A single test sends a real set-password request through OkGo, with a ticket the backend does not
 * know, and subscribes with a BaseObserver bound to a bare AppCompatActivity. It reads the dialog
 * the observer showed straight after subscribing and clicks its positive button. It then checks
 * which stored values were cleared and which kept, and that the login screen was opened by action.
 */
package com.landatro.mociremrb.common.rx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.landatro.mociremrb.api.ApiEndpoints;
import com.landatro.mociremrb.api.RequestBuilder;
import com.landatro.mociremrb.api.callback.BaseJsonCallback;
import com.landatro.mociremrb.net.model.BaseModel;
import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;
import com.zhuxing.baseframe.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendRule;

/**
 * A request whose ticket the backend no longer takes (43 unknown, 44 expired, 58 replaced) ends the
 * session: the screen asks the user to sign in again and, confirmed, keeps only the push token and
 * the privacy consent and opens the login.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LoginExpiryTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void rejectedTicketLogsOut() {
        // What the app's start posted (push registrations) runs before the session is set up.
        shadowOf(RuntimeEnvironment.getApplication().getMainLooper()).idle();
        // The backend does not know this ticket, so the request below is rejected.
        SPUtils.getInstance().put("ticket", "no-such-ticket");
        SPUtils.getInstance().put("pushDeviceToken", "device-1");
        SPUtils.getInstance().put("PrivacyPolicy", "1");
        // currentPid is session state that has to be cleared, while the push token and the privacy
        // consent above have to survive.
        SPUtils.getInstance().put("currentPid", "p1");
        // A bare AppCompatActivity is enough to host the dialog and to be finished by the
        // observer.
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        Map<String, Object> params = new HashMap<>();
        params.put("password", "x");
        // setPassword holds the endpoint path at index 0 and its api-version header value at index
        // 1.
        OkGo.<BaseModel<Object>>post(ApiEndpoints.buildUrl(ApiEndpoints.setPassword[0]))
                .headers("api-version", ApiEndpoints.setPassword[1])
                .upJson(RequestBuilder.buildSecureRequest(params))
                .converter(new BaseJsonCallback<BaseModel<Object>>() {
                })
                .adapt(new ObservableBody<BaseModel<Object>>())
                .subscribe(new BaseObserver<BaseModel<Object>>(activity) {
                });

        // The dialog is read at once, with no wait, and confirming it triggers the logout.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();

        assertEquals("", SPUtils.getInstance().getString("ticket"));
        assertEquals("", SPUtils.getInstance().getString("currentPid"));
        assertEquals("device-1", SPUtils.getInstance().getString("pushDeviceToken"));
        assertEquals("1", SPUtils.getInstance().getString("PrivacyPolicy"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The login screen is started by its action string, not by class.
        assertEquals("com.belrirel.fsyy.action.login", next.getAction());
        assertTrue(activity.isFinishing());
    }
}

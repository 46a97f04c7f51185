/*
 * Drives WeChat sign-in end to end under Robolectric, with the BackendRule server and the
 * WeChatApp fake. A test opens LoginActivity, ticks the agreement box and taps the WeChat button,
 * then takes the auth request WeChat received. It then builds WXEntryActivity with a SendAuth
 * response carrying the same state. Assertions check which activity starts next and what lands in
 * SPUtils.
 */
package com.belrirel.fsyy.wxapi;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.landatro.mobilemrb.ui.login.LoginActivity;
import com.landatro.mobilemrb.ui.main.MainActivity;
import com.landatro.mobilemrb.ui.register.WXBindPhoneNumberActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zhuxing.baseframe.utils.SPUtils;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;

import backend.BackendRule;
import wechat.WeChatApp;

import static backend.BackendRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** WeChat sign-in: the login screen asks WeChat, WeChat answers WXEntryActivity with a code. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class WXEntryActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /** The login screen's WeChat button (terms agreed); the request WeChat got. */
    private Intent askWeChat(LoginActivity login) {
        ((android.widget.CheckBox) login.findViewById(com.belrirel.fsyy.R.id.ctv_agreement)).setChecked(true);
        // The agreement box is ticked first so the click reaches WeChat; the request is read right
        // after from the fake's queue.
        login.findViewById(com.belrirel.fsyy.R.id.liner_weixin_login).performClick();
        return WeChatApp.nextRequest();
    }

    /**
     * Set by openLogin, which every test calls first, so closeLogin can tear it down.
     */
    private ActivityController<LoginActivity> login;

    private LoginActivity openLogin() {
        // With lazy application loading on, this call forces the application to be created before
        // SPUtils and the activity are used.
        RuntimeEnvironment.getApplication();
        // Clearing preferences keeps a ticket or flag from an earlier test from leaking into this
        // one, and PrivacyPolicy is set to "1" before the screen is built.
        SPUtils.getInstance().clear();
        SPUtils.getInstance().putString("PrivacyPolicy", "1");
        WeChatApp.install();
        login = Robolectric.buildActivity(LoginActivity.class).setup();
        return login.get();
    }

    @After
    public void closeLogin() {
        // The login screen may already be gone after a successful sign-in, so it is torn down only
        // if it is still alive.
        if (!login.get().isDestroyed()) {
            login.pause().stop().destroy();
        }
    }

    /** WeChat's answer: the user signed in (code of the account) or backed out (code null). */
    private static WXEntryActivity answer(Intent request, int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        // The response echoes the request's state extra, so the app can match it to the request it
        // sent.
        resp.state = request.getStringExtra("_wxapi_sendauth_req_state");
        // The intent targets the app's .wxapi.WXEntryActivity component, as WeChat would.
        return Robolectric.buildActivity(WXEntryActivity.class, WeChatApp.answer(".wxapi.WXEntryActivity", resp)).setup().get();
    }

    @Test
    public void aBoundWeChatAccountSignsInAndOpensMain() throws Exception {
        LoginActivity login = openLogin();
        Intent request = askWeChat(login);
        // The request asks for the snsapi_userinfo scope.
        assertEquals("snsapi_userinfo", request.getStringExtra("_wxapi_sendauth_req_scope"));

        // The backend mints an auth code tied to the open id wxopen100001, which this test treats
        // as an account already bound to a user.
        WXEntryActivity entry = answer(request, BaseResp.ErrCode.ERR_OK, backend.server().wechatCode("wxopen100001"));

        // The code exchange runs through the backend, so the test waits for the entry screen to
        // finish before checking what it started.
        waitFor(entry::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
        assertTrue(SPUtils.getInstance().getString("ticket").length() > 0);
        assertEquals("1", SPUtils.getInstance().getString("is_weixin_login"));
        assertTrue(login.isFinishing());
    }

    @Test
    public void anUnboundAccountGoesOnToBindAMobileAndABackedOutOrFailedSignInCloses() throws Exception {
        LoginActivity login = openLogin();
        // The open id wxopen100002 has no bound user, so sign-in must divert to binding a phone
        // number.
        WXEntryActivity entry = answer(askWeChat(login), BaseResp.ErrCode.ERR_OK, backend.server().wechatCode("wxopen100002"));

        waitFor(entry::isFinishing);
        Intent bind = shadowOf(entry).getNextStartedActivity();
        assertEquals(WXBindPhoneNumberActivity.class.getName(), bind.getComponent().getClassName());
        // The WeChat user info goes to the bind screen as a JSON string extra whose unionid is
        // derived for this account.
        assertEquals("wxunion100002", JSON.parseObject(bind.getStringExtra("weixininfo")).getString("unionid"));
        assertEquals("", SPUtils.getInstance().getString("ticket"));

        // The same login screen is reused for each further request; a cancelled answer carries no
        // code.
        WXEntryActivity cancelled = answer(askWeChat(login), BaseResp.ErrCode.ERR_USER_CANCEL, null);
        // A cancel finishes at once with no backend call, so no waitFor is needed here.
        assertTrue(cancelled.isFinishing());
        assertNull(shadowOf(cancelled).getNextStartedActivity());

        // WeChat can't tell who the account is (its user info answers an error)
        WXEntryActivity unknown = answer(askWeChat(login), BaseResp.ErrCode.ERR_OK, backend.server().wechatCode("wxopen100009"));
        // When the backend's user-info lookup fails for wxopen100009, the entry screen finishes
        // without starting anything or storing a ticket.
        waitFor(unknown::isFinishing);
        assertNull(shadowOf(unknown).getNextStartedActivity());
        assertEquals("", SPUtils.getInstance().getString("ticket"));
    }
}

/*
 * Calls JHHSPayModule's methods by name through JsSide, as the pay page's script would, and
 * records each promise outcome in settled in order. The first test checks the IP address and app
 * id answers. It also checks that a WeChat pay request carries the order's prepay id and sign
 * while its promise stays unsettled in wxPayResultPromise. The second test checks that with no
 * WeChat installed nothing is sent, a toast shows, and no promise settles.
 */
package com.landatro.mobilemrb.rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.PromiseImpl;
import com.zhuxing.baseframe.utils.NetworkUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wechat.WeChatApp;

@RunWith(RobolectricTestRunner.class)
public class JHHSPayModuleTest {
    /**
     * Built from the Robolectric application's React instance manager, so the calls go to that
     * app's bridge.
     */
    private final JsSide js = new JsSide(((ReactApplication) RuntimeEnvironment.getApplication())
            .getReactNativeHost().getReactInstanceManager());
    private final List<Object> settled = new ArrayList<>();

    private Promise promise() {
        // Every promise appends to the shared settled list. Rejections are stored as "rejected "
        // plus their first argument.
        return new PromiseImpl(args -> settled.add(args[0]), args -> settled.add("rejected " + args[0]));
    }

    /**
     * The pay fields nest under orderInfo, the shape payWithWeChat is called with here.
     */
    private Map<String, Object> order() {
        Map<String, Object> orderInfo = new HashMap<>();
        orderInfo.put("partnerId", "1900000109");
        orderInfo.put("prepayId", "wx201410272009395522657a690389285100");
        orderInfo.put("package", "Sign=WXPay");
        orderInfo.put("nonceStr", "5K8264ILTKCH16CQ2502SI8ZNMTM67VS");
        orderInfo.put("timeStamp", "1412000000");
        orderInfo.put("paySign", "C380BEC2BFD727A4B6845133519F3AD6");
        Map<String, Object> order = new HashMap<>();
        order.put("orderInfo", orderInfo);
        return order;
    }

    @After
    public void clearSetting() {
        // Clears the app id property that the first test sets, so it cannot leak into later tests
        // in the same JVM.
        System.clearProperty("fsyy.wechat_app_id");
    }

    @Test
    public void thePayPageGetsTheIpAndAppIdAndItsWeChatPayWaitsUnpaid() throws Exception {
        js.call("JHHSPayModule", "getIPAddress", promise());
        // The IP must match NetworkUtils and be a dotted IPv4 address.
        assertEquals(NetworkUtils.getIPAddress(true), settled.get(0));
        assertTrue(((String) settled.get(0)).matches("\\d+\\.\\d+\\.\\d+\\.\\d+"));

        // The app id answer is expected to come from this system property.
        System.setProperty("fsyy.wechat_app_id", "wx0a1b2c3d4e5f6071");
        js.call("JHHSPayModule", "getWeChatAppKey", promise());
        assertEquals("wx0a1b2c3d4e5f6071", settled.get(1));

        // Installs WeChat on the device, so the pay request has somewhere to go.
        WeChatApp.install();
        Promise payment = promise();
        js.call("JHHSPayModule", "payWithWeChat", order(), payment);
        Intent request = WeChatApp.nextRequest();
        assertEquals("wx201410272009395522657a690389285100", request.getStringExtra("_wxapi_payreq_prepayid"));
        assertEquals("C380BEC2BFD727A4B6845133519F3AD6", request.getStringExtra("_wxapi_payreq_sign"));
        // Runs pending main-thread work. Afterwards only the two earlier answers are in settled,
        // so the payment promise is still open.
        ShadowLooper.idleMainLooper();
        assertEquals(2, settled.size());
        // The module holds the pending promise in a static field, for the pay result that comes
        // later.
        assertSame(payment, JHHSPayModule.wxPayResultPromise);
    }

    @Test
    public void withoutWeChatNothingIsSentAndThePageWaits() throws Exception {
        js.call("JHHSPayModule", "payWithWeChat", order(), promise());
        // Without the install, no request is recorded, and the promise is neither resolved nor
        // rejected.
        assertNull(WeChatApp.nextRequest());
        assertEquals("未检测到微信", ShadowToast.getTextOfLatestToast());
        assertTrue(settled.isEmpty());
    }
}

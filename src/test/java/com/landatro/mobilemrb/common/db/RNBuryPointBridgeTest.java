/*
 * Checks that a page visit reported from the React Native side ends up in BuryPointStore. It calls
 * the RNBuryPointBridge native module's buryPointWithInfo directly over the bridge's
 * CatalystInstance, then reads back the newest stored record.
 */
package com.landatro.mobilemrb.common.db;

import static org.junit.Assert.assertEquals;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.CatalystInstance;
import com.zhuxing.baseframe.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RNBuryPointBridgeTest {
    @Test
    public void aPageVisitLoggedByAReactPageIsStoredLikeANativeOne() throws Exception {
        // The bridge is reached through the application's ReactNativeHost, so the test relies on a
        // React context already being current when it starts.
        CatalystInstance bridge = ((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost()
                .getReactInstanceManager().getCurrentReactContext().getCatalystInstance();
        // the last location fix, as BuryPointStore reads it
        SPUtils.getInstance().put("amapLocation", "{\"latitude\":\"39.9\",\"longitude\":\"116.4\"}");
        Map<String, Object> visit = new HashMap<>();
        visit.put("current_page", "NurseService");
        visit.put("features", "预约护理");
        // The map is the single argument of buryPointWithInfo; current_page and features are the
        // two fields read back below.
        bridge.callNativeModule("RNBuryPointBridge", "buryPointWithInfo", visit);

        List<BuryPoint> stored = new BuryPointStore(RuntimeEnvironment.getApplication()).loadBuryPoints();
        // Only the newest record is checked, so records stored earlier do not matter. An empty
        // store makes get(-1) throw, and the test fails.
        BuryPoint last = stored.get(stored.size() - 1);
        assertEquals("NurseService", last.getCurrent_page());
        assertEquals("预约护理", last.getFeatures());
    }
}

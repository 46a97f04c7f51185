/*
 * Exercises two native calls that a React Native page makes through operateNative. getLocationInfo
 * is answered from the device location once a fix arrives, and the fix is kept in DataStore.
 * getPOISearchList is answered by the place search, whose HTTP requests LbsRoute sends to the test
 * backend. Both tests sign in, open the main screen, open the React page from it through
 * openExpressPage, and wait for an event to reach the page. The @After step closes those screens
 * again.
 */
package com.landatro.mobilemrb.amap;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.ReadableMap;
import com.landatro.mobilemrb.common.business.BusinessUtil;
import com.landatro.mobilemrb.rn.JsSide;
import com.landatro.mobilemrb.rn.ReactNativeActivity;
import com.landatro.mobilemrb.ui.main.HomeTestSupport;
import com.landatro.mobilemrb.ui.main.MainActivity;
import com.landatro.mobilemrb.ui.main.mine.MineSession;
import com.landatro.mociremrb.cache.DataStore;
import com.tencent.lbssearch.HttpProvider;
import com.tencent.map.tools.net.NetManager;
import com.tencent.map.tools.net.NetResponse;
import com.tencent.map.tools.net.adapter.URLNetImpl;
import com.tencent.map.tools.net.http.HttpCanceler;

import org.json.JSONArray;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLocationManager;

import java.lang.reflect.Field;
import java.util.HashMap;

import backend.BackendRule;

import static com.landatro.mobilemrb.rcloud.ImTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A React Native page asks for the user's location (the main screen locates the device and answers)
 * and searches places (POIs) with Tencent's LBS search, which the stand-in serves.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LocationSearchHelperTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /** The screens this test opened, closed again (they stop listening to the app's buses). */
    @After
    public void closeScreens() {
        HomeTestSupport.closeScreens();
    }

    @Test
    public void thePageHearsTheDevicesFixAndTheAppKeepsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Permissions are granted and location and GPS are enabled before the page asks, since the
        // app reads the location service through this shadow.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationManager device = shadowOf((LocationManager) app.getSystemService(LocationManager.class));
        device.setLocationEnabled(true);
        device.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        JsSide js = openExpressPage(app);

        js.call("MocireApp", "operateNative", "getLocationInfo", "");
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        fix.setTime(System.currentTimeMillis());
        // The fix is simulated again on every poll, not just once, so a listener that registers
        // late still receives it.
        waitFor(() -> {
            device.simulateLocation(fix);
            return !js.events("getLocationInfo").isEmpty();
        });

        ReadableMap heard = (ReadableMap) js.events("getLocationInfo").get(0);
        assertEquals("39.9087", heard.getString("latitude"));
        assertEquals("116.3975", heard.getString("longitude"));
        // The same latitude is stored in DataStore under amapLocation as a MapLocation.
        assertEquals("39.9087", DataStore.getInstance().load("amapLocation", MapLocation.class).getLatitude());
    }

    @Test
    public void thePageSearchesPlacesInACityAndAroundAPoint() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LbsRoute route = new LbsRoute(backend.server().baseUrl());
        // HttpProvider keeps its network adapter in the private static sNet. Setting it by
        // reflection, and setting NetManager's adapter too, sends every search request through
        // LbsRoute.
        Field net = HttpProvider.class.getDeclaredField("sNet"); // else its first search installs its own adapter
        net.setAccessible(true);
        net.set(null, route);
        NetManager.getInstance().setAdapter(app, route);
        JsSide js = openExpressPage(app);

        // Type 1 is a keyword search within a city, first page.
        js.call("MocireApp", "operateNative", "getPOISearchList", "{\"type\":\"1\",\"keywords\":\"药房\",\"city\":\"北京\",\"page\":1}");
        BackendRule.waitFor(() -> !js.events("getPOISearchList").isEmpty());

        // pois arrives as a JSON string inside the event map, so it is parsed a second time.
        JSONArray pois = new JSONArray(((ReadableMap) js.events("getPOISearchList").get(0)).getString("pois"));
        assertEquals(2, pois.length());
        assertEquals("同仁堂药店(王府井店)", pois.getJSONObject(0).getString("name"));
        assertEquals("东城区", pois.getJSONObject(0).getString("district"));
        assertEquals("39.9149", pois.getJSONObject(0).getJSONObject("location").getString("latitude"));
        assertEquals("金象大药房(西单店)", pois.getJSONObject(1).getString("name"));

        // around a point (5 km), with the page's name as the keyword: the nearby search
        js.call("MocireApp", "operateNative", "getPOISearchList", "{\"type\":\"2\",\"name\":\"医院\",\"latitude\":39.9149,\"longitude\":116.4103,\"page\":1}");
        // The test waits for a second event rather than any event, because the first one stays in
        // the list.
        BackendRule.waitFor(() -> js.events("getPOISearchList").size() == 2);
        pois = new JSONArray(((ReadableMap) js.events("getPOISearchList").get(1)).getString("pois"));
        assertEquals(1, pois.length());
        assertEquals("协和医院东院", pois.getJSONObject(0).getString("name"));
    }

    /** The signed-in user's main screen, then the React page PrescriptionExpress opened from it. */
    private static JsSide openExpressPage(Application app) {
        // signIn supplies the user extra the main screen needs, and idle lets the main screen's
        // startup work finish before the page opens.
        Intent main = new Intent(app, MainActivity.class).putExtra("user", MineSession.signIn("100001", "13800000001"));
        HomeTestSupport.open(Robolectric.buildActivity(MainActivity.class, main));
        MineSession.idle();
        // turn2RN starts the React activity with an intent; the test takes that intent from the
        // shadow application and builds the activity from it, so the page runs inside this test.
        BusinessUtil.turn2RN(app, "PrescriptionExpress");
        HomeTestSupport.open(Robolectric.buildActivity(ReactNativeActivity.class, shadowOf(app).getNextStartedActivity()));
        // The test calls into the page and reads its events through this React instance manager.
        return new JsSide(((ReactApplication) app).getReactNativeHost().getReactInstanceManager());
    }

    /** Tencent's web service host rewritten to the stand-in's (backend LbsApi); the SDK's URLNetImpl does the GET. */
    private static final class LbsRoute extends URLNetImpl {
        private final String base;

        LbsRoute(String base) {
            this.base = base;
        }

        @Override
        public NetResponse doGet(String url, String agent, int retry, int timeout, HashMap<String, String> headers,
                                 HttpCanceler canceler) {
            // Only the service host at the start of the URL is swapped for the backend's base URL;
            // the path, query, retry, timeout and headers pass through unchanged.
            return super.doGet(url.replace("https://apis.map.qq.com", base), agent, retry, timeout, headers, canceler);
        }
    }
}

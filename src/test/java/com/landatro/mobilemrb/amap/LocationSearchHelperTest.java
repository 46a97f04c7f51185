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

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLocationManager;


import backend.BackendRule;

import static com.landatro.mobilemrb.rcloud.ImTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A React Native page asks for the user's location; the main screen locates the device and answers. */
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
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationManager device = shadowOf((LocationManager) app.getSystemService(LocationManager.class));
        device.setLocationEnabled(true);
        device.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Intent main = new Intent(app, MainActivity.class).putExtra("user", MineSession.signIn("100001", "13800000001"));
        HomeTestSupport.open(Robolectric.buildActivity(MainActivity.class, main));
        MineSession.idle();
        BusinessUtil.turn2RN(app, "PrescriptionExpress");
        HomeTestSupport.open(Robolectric.buildActivity(ReactNativeActivity.class, shadowOf(app).getNextStartedActivity()));
        JsSide js = new JsSide(((ReactApplication) app).getReactNativeHost().getReactInstanceManager());

        js.call("MocireApp", "operateNative", "getLocationInfo", "");
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        fix.setTime(System.currentTimeMillis());
        waitFor(() -> {
            device.simulateLocation(fix);
            return !js.events("getLocationInfo").isEmpty();
        });

        ReadableMap heard = (ReadableMap) js.events("getLocationInfo").get(0);
        assertEquals("39.9087", heard.getString("latitude"));
        assertEquals("116.3975", heard.getString("longitude"));
        assertEquals("39.9087", DataStore.getInstance().load("amapLocation", MapLocation.class).getLatitude());
    }
}

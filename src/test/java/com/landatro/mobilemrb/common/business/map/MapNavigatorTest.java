/*
 * Checks how the MocireApp.operateNative flags callDrugStoreMap, callMapWithLocation and callMap
 * pick an external map app and build its URI. Before each test the user logs in and the
 * HospitalGuidance React Native page is opened. Map apps are made present by adding their package
 * names to Robolectric's package manager, and navigate returns the next activity the page started,
 * or null when none was.
 */
package com.landatro.mobilemrb.common.business.map;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.facebook.react.ReactApplication;
import com.landatro.mobilemrb.common.business.BusinessUtil;
import com.landatro.mobilemrb.rcloud.ImTestSupport;
import com.landatro.mobilemrb.rn.JsSide;
import com.landatro.mobilemrb.rn.ReactNativeActivity;
import com.landatro.mobilemrb.ui.main.HomeTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Navigation in an external map app, asked for by a React Native page (MocireApp). */
@RunWith(RobolectricTestRunner.class)
public class MapNavigatorTest {
    private JsSide js;
    private ReactNativeActivity page;

    @Before
    public void mapPage() {
        Application app = ImTestSupport.login();
        BusinessUtil.turn2RN(app, "HospitalGuidance");
        page = HomeTestSupport.open(Robolectric.buildActivity(ReactNativeActivity.class, shadowOf(app).getNextStartedActivity()));
        js = new JsSide(((ReactApplication) app).getReactNativeHost().getReactInstanceManager());
    }

    /** The screens this test opened, closed again (they stop listening to the app's buses). */
    @After
    public void closeScreens() {
        HomeTestSupport.closeScreens();
    }

    /**
     * Only the package name is filled in.
     */
    private static void install(String mapApp) {
        PackageInfo info = new PackageInfo();
        info.packageName = mapApp;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private Intent navigate(String flag, String json) throws Exception {
        js.call("MocireApp", "operateNative", flag, json);
        // Reads from the page's shadow, so only activities this page started count. A null result
        // means nothing was launched.
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void aDrugstoreRouteGoesToTheMapAppInstalled() throws Exception {
        String drugstore = "{\"drugstoreName\":\"示例药房\",\"tencentLatitude\":\"39.91\",\"tencentLongitude\":\"116.40\","
                + "\"amapLatitude\":\"39.92\",\"amapLongitude\":\"116.41\"}";
        // With no map app installed nothing starts, and a toast asks the user to install one.
        assertNull(navigate("callDrugStoreMap", drugstore));
        assertEquals("请安装第三方地图方可导航", ShadowToast.getTextOfLatestToast());

        install("com.tencent.map");
        // With only the tencent app installed, the route uses the tencent coordinates 39.91,
        // 116.40.
        assertEquals("qqmap://map/routeplan?type=drive&tocoord=39.91,116.40&to=示例药房",
                navigate("callDrugStoreMap", drugstore).getData().toString());

        // Once the amap package is also present, the amap coordinates 39.92, 116.41 and
        // ACTION_VIEW are used. So amap wins when both apps are installed.
        install("com.autonavi.minimap");
        Intent amap = navigate("callDrugStoreMap", drugstore);
        assertEquals(Intent.ACTION_VIEW, amap.getAction());
        assertEquals("androidamap://navi?sourceApplication=appname&poiname=示例药房&lat=39.92&lon=116.41&dev=1&style=2",
                amap.getData().toString());
    }

    @Test
    public void aPlaceOrTheHospitalOpensInTheMapAppTheUserChose() throws Exception {
        install("com.autonavi.minimap");
        // selectedMap "gaode" picks location.gaode. The expected URI keeps an empty
        // sourceApplication and a doubled ampersand exactly.
        Intent route = navigate("callMapWithLocation", "{\"selectedMap\":\"gaode\",\"destination\":\"示例医院\","
                + "\"location\":{\"gaode\":{\"lat\":\"39.93\",\"lon\":\"116.42\"}}}");
        assertEquals("androidamap://route?sourceApplication=&dname=示例医院&dlat=39.93&dlon=116.42&&dev=0&t=0",
                route.getData().toString());

        install("com.baidu.BaiduMap");
        // callMap takes a bare map name rather than JSON. The intent it starts targets the Baidu
        // package with the bdapp scheme.
        Intent hospital = navigate("callMap", "baidu");
        assertEquals("com.baidu.BaiduMap", hospital.getPackage());
        assertEquals("bdapp", hospital.getScheme());
    }
}

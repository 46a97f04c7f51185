/*
 * Starts an external map app with a route or navigation request to a destination, using the
 * Context given at construction. Each launcher formats a URI string for one app's scheme, turns it
 * into an Intent with Intent.getIntent or Uri.parse, and passes it to startActivity. The launchers
 * for packages com.baidu.BaiduMap and com.autonavi.minimap first call isAppInstalled and quietly
 * do nothing when that package is absent. The other launchers start the activity directly. Where a
 * URISyntaxException is caught, its stack trace is printed and the method returns without starting
 * anything.
 */
package com.landatro.mobilemrb.common.business.map;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.landatro.mociremrb.bean.MapInfo;
import com.belrirel.fsyy.R;
import com.zhuxing.baseframe.utils.ResUtils;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class MapNavigator {

    /**
     * The same Context is used for startActivity and for the PackageManager query in
     * isAppInstalled.
     */
    private Context context;

    public MapNavigator(Context context) {
        this.context = context;
    }

    /**
     * 百度地图去到医院
     */
    public void launchBaiduMapToHospital() {
        Intent intent;
        try {
            // Latitude and longitude are passed as empty strings, so only the name locates the
            // target. For a hospital_name resource of "X", the destination becomes
            // "latlng:,|name:X".
            intent = Intent.getIntent(String.format("intent://map/direction?destination=latlng:%1$s,%2$s|name:%3$s&mode=driving&region=\u5317\u4eac&src=#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end", "", "", ResUtils.getString(R.string.hospital_name)));
            // The intent is parsed before this check, but it is started only when the package is
            // installed. Otherwise the method returns with no feedback.
            if (isAppInstalled(context, "com.baidu.BaiduMap")) {
                context.startActivity(intent);
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * 高德地图路线, 去到目标
     *
     * @param targetName  目标地名称
     * @param toLatitude  目标纬度
     * @param toLongitude 目标经度
     */
    public void launchAmapRoute(String targetName, String toLatitude, String toLongitude) {
        // Positional placeholders fix the order: %1$s is the name, %2$s the latitude and %3$s the
        // longitude. Callers must pass them in that order.
        String gaoDeUrl = String.format("androidamap://route?sourceApplication=&dname=%1$s&dlat=%2$s&dlon=%3$s&&dev=0&t=0", targetName, toLatitude, toLongitude);
        Intent intent;
        try {
            intent = Intent.getIntent(gaoDeUrl);
            if (isAppInstalled(context, "com.autonavi.minimap")) {
                context.startActivity(intent);
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * 腾讯地图路线
     *
     * @param selectedDrugstore
     */
    public void launchTencentMapRoute(MapInfo selectedDrugstore) {
        // Coordinates go into tocoord as "latitude,longitude" using the MapInfo's Tencent-specific
        // getters. The drugstore name is appended as it is given.
        StringBuffer stringBuffer = new StringBuffer("qqmap://map/routeplan?type=drive")
                .append("&tocoord=").append(selectedDrugstore.getTencentLatitude()).append(",").append(selectedDrugstore.getTencentLongitude())
                .append("&to=" + selectedDrugstore.getDrugstoreName());
        // A plain ACTION_VIEW intent on the qqmap URI is started without checking first whether
        // the app is installed.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(stringBuffer.toString()));
        context.startActivity(intent);
    }

    /**
     * 高德地图去到医院
     */
    public void launchAmapToHospital() {
        Intent intent;
        try {
            intent = Intent.getIntent(String.format("androidamap://route?sourceApplication=&dname=%1$s&dlat=%2$s&dlon=%3$s&&dev=0&t=0", ResUtils.getString(R.string.hospital_name), "", ""));
            if (isAppInstalled(context, "com.autonavi.minimap")) {
                context.startActivity(intent);
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Tests whether the app's data directory path exists instead of asking PackageManager. Any
     * exception thrown while checking yields false.
     */
    public boolean isTencentMapInstalled() {
        try {
            File f = new File("/data/data/com.tencent.map");
            if (f.exists()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 高德地图导航功能
     *
     * @param selectedDrugstore
     */
    public void launchAmapNavigation(MapInfo selectedDrugstore) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // Adds the DEFAULT category to the ACTION_VIEW intent. The navi URI below takes the
        // MapInfo's Amap-specific latitude and longitude, not the Baidu or Tencent ones.
        intent.addCategory("android.intent.category.DEFAULT");
        // 将功能Scheme以URI的方式传入data
        intent.setData(Uri.parse("androidamap://navi?sourceApplication=appname&poiname=" + selectedDrugstore.getDrugstoreName() + "&lat=" + selectedDrugstore.getAmapLatitude() + "&lon=" + selectedDrugstore.getAmapLongitude() + "&dev=1&style=2"));
        context.startActivity(intent);
    }

    /**
     * 腾讯地图根据经纬度导航
     *
     * @param add         目标地名称
     * @param toLatitude  目标纬度
     * @param toLongitude 目标经度
     */
    public void launchTencentMapRouteByCoord(String add, String toLatitude, String toLongitude) {
        Intent intent;
        try {
            // The name fills "to" and the coordinates fill "tocoord" in the order latitude,
            // longitude. For example, ("A", "39.9", "116.4") gives "to=A&tocoord=39.9,116.4".
            intent = Intent.getIntent(String.format("qqmap://map/routeplan?type=drive&to=%1$s&tocoord=%2$s,%3$s", add, toLatitude, toLongitude));
            context.startActivity(intent);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * 百度地图路线
     *
     * @param targetName  目标地名称
     * @param toLatitude  目标latitude
     * @param toLongitude 目标longitude
     */
    public void launchBaiduMapRoute(String targetName, String toLatitude, String toLongitude) {
        Intent intent;
        try {
            // Arguments are placed with latitude first, longitude second and name third. For
            // example, ("A", "31.2", "121.4") gives "destination=latlng:31.2,121.4|name:A".
            intent = Intent.getIntent(String.format("intent://map/direction?destination=latlng:%1$s,%2$s|name:%3$s&mode=driving&region=\u5317\u4eac&src=#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end", toLatitude, toLongitude, targetName));
            if (isAppInstalled(context, "com.baidu.BaiduMap")) {
                context.startActivity(intent);
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * 百度地图驾车路线
     *
     * @param selectedDrugstore
     */
    public void launchBaiduMapRouteForInfo(MapInfo selectedDrugstore) {
        Intent intent = null;
        try {
            intent = Intent.getIntent("intent://map/direction?destination=latlng:" + selectedDrugstore.getBaiduLatitude() + "," + selectedDrugstore.getBaiduLongitude() + "|name:" + selectedDrugstore.getDrugstoreName() + "&mode=driving&&src=appname#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        context.startActivity(intent);
    }

    /**
     * 腾讯地图去到医院
     */
    public void launchTencentMapToHospital() {
        Intent intent;
        try {
            // Empty coordinates make tocoord the bare ",", so only the hospital name from the
            // string resource identifies the destination.
            intent = Intent.getIntent(String.format("qqmap://map/routeplan?type=drive&to=%1$s&tocoord=%2$s,%3$s", ResUtils.getString(R.string.hospital_name), "", ""));
            context.startActivity(intent);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies every installed package name into a list and tests membership. Because the method is
     * static, it can be called without a MapNavigator instance.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        List<String> pName = new ArrayList();
        // A null package list leaves the name list empty, so the method returns false.
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);
    }

}

/*
 * Shows one of two confirm dialogs whose "去设置" button opens a system settings page, either the
 * location-source page or this app's details page, while "取消" only closes the dialog.
 */
package com.landatro.mobilemrb.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/** Asks the user to switch the location service on, or to allow the app's location permission. */
public class LocationPermissionDialogs {

    public static void showLocationServiceDialog(Activity activity) {
        DialogUtils.showConfirmDialog(activity, "定位服务未开启", "请在设置中开启定位服务，以便为您提供附近的服务",
                "去设置", "取消",
                (dialog, which) -> activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)), null);
    }

    public static void showLocationPermissionDialog(Activity activity) {
        // The package: URI built from this app's package name makes the details page open for this
        // app.
        DialogUtils.showConfirmDialog(activity, "定位权限未开启", "请在设置中允许本应用使用定位权限",
                "去设置", "取消",
                (dialog, which) -> activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null))), null);
    }
}

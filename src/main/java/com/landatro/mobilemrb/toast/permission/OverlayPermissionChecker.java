/*
 * Reports whether the app may draw overlay windows. The single instance is created lazily with
 * double-checked locking, and volatile makes a thread that sees it non-null see it fully built.
 * From API 23, Settings.canDrawOverlays decides. Before that, the first matching ROM check
 * decides, tried in the order MIUI, 360, Huawei, Meizu. Any other ROM counts as permitted.
 */
package com.landatro.mobilemrb.toast.permission;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * 判断当前是否有绘制全局窗口（悬浮窗）的权限
 */
public class OverlayPermissionChecker {
  private static volatile OverlayPermissionChecker instance = null;
  public static OverlayPermissionChecker getInstance() {
    if (instance==null) {
      synchronized (OverlayPermissionChecker.class) {
        if (instance==null) {
          instance = new OverlayPermissionChecker();
        }
      }
    }
    return instance;
  }
  public boolean hasOverlayPermission(Context context) {
    if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) { // 6.0及以上用这个接口检查
      return Settings.canDrawOverlays(context);
    }
    if (RomChecker.isMiui()) {
      return MiuiPermission.hasPermission(context);
    }
    if (RomChecker.is360Rom()) {
      return Rom360Permission.hasPermission(context);
    }
    if (RomChecker.isHuawei()) {
      return HuaweiPermission.hasPermission(context);
    }
    if (RomChecker.isMeizu()) {
      return MeizuPermission.hasPermission(context);
    }
    // 其他系统默认视为有权限
    return true;
  }
}

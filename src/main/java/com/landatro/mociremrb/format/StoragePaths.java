/*
 * Builds path strings for the app's storage tree; nothing here creates directories. Each path
 * starts from getRootDir, which uses external storage when it is mounted and the app's internal
 * files directory otherwise, then adds MocirePatient and bj_yyel. For example,
 * getPatientPicPath("xxx", "u1") gives the root plus patient/xxx/pics/u1.
 */
package com.landatro.mociremrb.format;

import android.os.Environment;
import android.text.TextUtils;

import com.zhuxing.baseframe.BaseApplication;

import java.io.File;

public class StoragePaths {

  public static String getPatientSubDir(String subDir) {
    return getPatientDir() + subDir + File.separator + "pics" + File.separator;
  }

  public static String getAppDir() {
    return getRootDir() + "app" + File.separator;
  }

  /*
   * 目录结构：
   *
   * MocirePatient
   *  -app
   *    -video
   *    -pics
   *  -patient
   *    -xxx
   *      -pics
   *    -yyy
   *      -pics
   */


  /* app目录结构 */
  public static String getAppIconPath() {
    return getAppPicsDir() + "app_icon01.png";
  }

  public static String getAppPicsDir() {
    return getRootDir() + "app" + File.separator + "pics" + File.separator;
  }


  public static String getSplashVideoPath() {
    return getAppVideoDir() + "splash.mov";
  }




  /* patient目录结构 */
  public static String getPatientDir() {
    return getRootDir() + "patient" + File.separator;
  }


  public static String getRootDir() {
    String path;
    // The storage state is read on every call, so paths can change if storage is mounted or
    // removed while the app runs.
    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
      path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "MocirePatient" + File.separator;
    } else {
      path = BaseApplication.getInstance().getFilesDir().getAbsolutePath() + File.separator + "MocirePatient" + File.separator;
    }
    // The literal is never empty, so the bj_yyel segment is always appended.
    if (!TextUtils.isEmpty("bj_yyel")) {
      path = path + "bj_yyel" + File.separator;
    }
    return path;
  }

  public static String getAppVideoDir() {
    return getRootDir() + "app" + File.separator + "video" + File.separator;
  }

  public static String getPatientPicPath(String name, String uuid) {
    return StoragePaths.getPatientSubDir(name) + uuid;
  }

  /**
   * 获取apk安装包放置的目录
   */
  public static String getApkCacheDir() {
    // Unlike the other paths, this one is under the app-specific external files area and has no
    // trailing separator.
    return BaseApplication.getInstance().getExternalFilesDir(null).getAbsoluteFile() + File.separator + "apk_cache";
  }
}

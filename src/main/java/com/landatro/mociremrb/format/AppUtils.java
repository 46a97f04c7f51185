/*
 * Static helpers shared by the app's screens: list and response checks, masking and naming for
 * display, popup and dialog handling, device and screen queries, and cached settings. The response
 * checks build on isListEmpty, and getStaticPageValue delegates to findPageConfValue.
 * showLoginExpiredDialog hands its button to LogoutDialogCallback, which clears the settings that
 * saveCurrentPatient writes. The class holds no fields; persistent data goes through SessionCache,
 * DataStore or SPUtils.
 */
package com.landatro.mociremrb.format;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Base64;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.afollestad.materialdialogs.MaterialDialog;
import com.landatro.mociremrb.BusinessApplication;
import com.landatro.mociremrb.bean.HospitalData;
import com.landatro.mociremrb.bean.HospitalInfo;
import com.landatro.mociremrb.bean.PageConf;
import com.landatro.mociremrb.bean.User;
import com.landatro.mociremrb.cache.DataStore;
import com.landatro.mociremrb.cache.SessionCache;
import com.landatro.mociremrb.net.model.BaseModel;
import com.zhuxing.baseframe.BaseApplication;
import com.zhuxing.baseframe.utils.ContextHolder;
import com.zhuxing.baseframe.utils.DeviceInfoHelper;
import com.zhuxing.baseframe.utils.SPUtils;
import com.zhuxing.baseframe.utils.RegexUtils;
import com.zhuxing.baseframe.utils.RomUtils;
import com.zhuxing.baseframe.utils.SizeUtils;
import com.zhuxing.baseframe.utils.StringUtils;
import com.zhuxing.baseframe.utils.ScreenUtils;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.UUID;

/**
 * App相关的工具类
 */

public class AppUtils {

  public static <T> boolean isListEmpty(List<T> list) {
    return list == null || list.isEmpty();
  }


  /**
   * 获取隐藏电话的信息
   *
   * @param phone ，手机号
   */
  public static String maskMobile(String phone) {
    if (TextUtils.isEmpty(phone) || !RegexUtils.isMobile(phone)) {
      return "";
    }
    // Keeps the first three characters and everything from index 7 on, masking the four between,
    // so 13812345678 becomes 138****5678. This relies on the check above having rejected strings
    // shorter than seven characters.
    return phone.substring(0, 3) + "****" + phone.substring(7);
  }


  /**
   * 加载图片
   *
   * @param imageUrl 图片URL
   * @return Bitmap
   */
  public static Bitmap loadBitmapFromUrl(String imageUrl) {
    //1. 读取图片，图片不存在：注意URL类没有空指针检测。
    URL url = null;
    // A malformed URL, an I/O error, or a stream that BitmapFactory cannot decode all give null.
    // The call does blocking network I/O on the calling thread.
    try {
      url = new URL(imageUrl);
    } catch (MalformedURLException e) {
      e.printStackTrace();
    }
    if (url == null) {
      return null;
    }
    Bitmap bm = null;
    try {
      //2. 读取图片的连接对象
      HttpURLConnection conn = (HttpURLConnection) url.openConnection();
      //3. 读取图片的文件流
      conn.setDoInput(true);
      //4. 连接服务器
      conn.connect();
      //4. 读取数据流
      InputStream is = conn.getInputStream();
      // 把流转成bitmap
      bm = BitmapFactory.decodeStream(is);
      is.close();//5. 关闭流
    } catch (IOException e) {
      e.printStackTrace();
    }
    return bm;
  }


  /**
   * @param keyWord 名称
   * @return 静态页面配置中该名称对应的值
   */
  public static String getStaticPageValue(String keyWord) {
    // The list comes from the session cache under the "staticPage" key; when it is missing or
    // empty the result is null.
    List<PageConf> staticPage = SessionCache.getInstance().getList("staticPage", PageConf.class);
    return findPageConfValue(staticPage, keyWord);
  }

  /**
   * @param popupWindow 确保popupWindow能正常显示
   */
  public static void setupPopupWindow(PopupWindow popupWindow) {
    // Colour 0 is fully transparent. With outside touch and focus enabled, a touch outside the
    // popup closes it and the popup can receive key events.
    popupWindow.setBackgroundDrawable(new ColorDrawable(0));
    popupWindow.setOutsideTouchable(true);
    popupWindow.setFocusable(true);

    popupWindow.getContentView().setOnTouchListener(new PopupTouchListener(popupWindow));
    // The content view must be focusable in touch mode for PopupDismissListener to receive Back
    // and Menu presses.
    popupWindow.getContentView().setFocusableInTouchMode(true);
    popupWindow.getContentView().setOnKeyListener(new PopupDismissListener(popupWindow));
  }

  /**
   * 华为--4
   * 小米--3
   * 其他--2
   *
   * @return 返回标识符
   */
  public static String getRomCode() {
    String romType = RomUtils.getRomType();
    String method = "";
    switch (romType) {
      case "sys_miui":
        //小米
        method = "3";
        break;
      case "sys_emui":
        //华为
        method = "4";
        break;
      default:
        method = "2";
        break;
    }
    return method;
  }

  /**
   * 获取用户的名字
   */
  public static String getUserDisplayName() {
    String realName = "";
    String nick = "";
    if (TextUtils.isEmpty(DeviceInfoHelper.getRealName())) {
      // 没有真实姓名
      return DeviceInfoHelper.getNickName();
    } else {
      realName = DeviceInfoHelper.getRealName();
      nick = DeviceInfoHelper.getNickName();
      //显示格式：姓名「昵称」
      return realName + "「" + nick + "」";
    }
  }



  public static <T> boolean isListResponseValid(BaseModel<List<T>> response) {
    // False for a null response, one that isDataRight rejects, or null or empty data; true means
    // at least one element is present.
    return response != null && response.isDataRight() && !isListEmpty(response.getData());
  }



  public static void dismissDialogSafely(Dialog dialog, Context context) {
    if (dialog == null) {
      return;
    }
    // 保证Activity没销毁，才可以执行dismiss操作。
    if (isActivityAlive(context)) {
      dialog.dismiss();
    }
  }


  public static boolean isActivityAlive(Context context) {
    if (context == null) {
      return false;
    }
    if (!(context instanceof Activity)) {
      return false;
    }
    Activity activity = (Activity) context;
    if (activity.isDestroyed()) {
      return false;
    }
    if (activity.isFinishing()) {
      return false;
    }
    return true;
  }


  public static String getHospitalNo() {
    String hospitalNo = "";

    // 从本地拿HospitalData
    HospitalData hospitalData = DataStore.getInstance().load("hospitalData", HospitalData.class);
    if (hospitalData != null && hospitalData.getPageInfo() != null) {
      List<HospitalInfo> list = hospitalData.getPageInfo().getList();
      if (!AppUtils.isListEmpty(list)) {
        HospitalInfo hospitalInfo = list.get(0);
        hospitalNo = hospitalInfo.getHospitalNo();
      }
    }

    if (StringUtils.isEmpty(hospitalNo)) {
      // 没有医院信息时使用默认医院编号
      hospitalNo = "600012";
    }

    return hospitalNo;
  }


  public static String findPageConfValue(List<PageConf> staticPage, String keyWord) {
    if (AppUtils.isListEmpty(staticPage)) {
      return null;
    }

    // The first entry whose keyword matches wins, and no match returns null. keyWord must be
    // non-null whenever the list has entries.
    for (PageConf item: staticPage) {
      if (keyWord.equals(item.getKeyWord())) {
        return item.getValue();
      }
    }
    return null;
  }


  public static void disposeQuietly(Disposable disposable) {
    if (disposable != null && !disposable.isDisposed()) {
      disposable.dispose();
    }
  }


  public static <T> boolean isResponseValid(BaseModel<T> response) {
    return response != null && response.isDataRight() && response.getData() != null;
  }


  /**
   * 设置EditText提示文字的大小
   * @param editText editText
   * @param hint     提示词
   * @param fontSize 字体大小，单位dp
   */
  public static void setHintWithSize(Activity activity, EditText editText, String hint, int fontSize) {
    SpannableString ss = new SpannableString(hint);
    // AbsoluteSizeSpan is given pixels here (dip flag false), so the dp size is converted first;
    // the span covers the whole hint.
    AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(SizeUtils.dpToPx(fontSize), false);
    ss.setSpan(absoluteSizeSpan, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    editText.setHint(new SpannedString(ss));
    // Side effect: the soft keyboard is hidden each time a hint is set.
    ScreenUtils.hideSoftInput(activity);  // 隐藏键盘
  }

  public static byte[] decodeBase64(String base64Data) {
    return Base64.decode(base64Data, Base64.DEFAULT);
  }

  public static void saveCurrentPatient(String pid, String name) {
    // Both values live in SPUtils, so a logout through LogoutDialogCallback clears them along with
    // every other key it does not restore.
    SPUtils.getInstance().put("currentPid", pid);
    SPUtils.getInstance().put("currentPatientName", name);
  }


  /**
   * 获取设备的宽度，单位是dp,因为像素在不同的手机中都是不等的。
   */
  public static int getDeviceWidthDp(Activity activity) {
    if (!ScreenUtils.isScreenAvailable(activity)) {
      return 0;
    }
    int devicePixel = ScreenUtils.getScreenWidth();
    if (devicePixel == 0) {
      return 0;
    }
    // Pixels are divided by density and truncated: 1080 px at density 3.0 gives 360 dp, and at
    // 2.75 gives 392.
    return (int)(devicePixel / ContextHolder.getApp().getResources().getDisplayMetrics().density);
  }


  public static void showLoginExpiredDialog(Activity activity, User user, String title, String content) {
    String titleStr = TextUtils.isEmpty(title) ? "登录状态异常" : title;
    String contentStr = TextUtils.isEmpty(content) ? "您的身份已过期,请重新验证登录" : content;
    MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
    builder.title(titleStr);
    builder.content(contentStr);
    builder.positiveText("确定");
    builder.positiveColor(BusinessApplication.getCount());
    builder.onPositive(new LogoutDialogCallback(user, activity));
    // The dialog is not cancelable, so Back or an outside touch cannot close it; the positive
    // button is the only way out, and it always logs out.
    builder.cancelable(false);
    // 构造对话框
    builder.show();
  }


  public static String getDeviceUuid() {

    final String tmDevice = DeviceInfoHelper.getDeviceId();
    final String tmSerial = DeviceInfoHelper.getSerial(BaseApplication.getInstance());
    final String androidId = DeviceInfoHelper.getAndroidId(BaseApplication.getInstance());

    long deviceUuidStr = 0;
    // Priority is serial, then Android ID, then device ID. When all three are empty, a fresh
    // random UUID is returned, and it differs on every call.
    if (!TextUtils.isEmpty(tmSerial)) {
      // 存手机特征码
      deviceUuidStr = tmSerial.hashCode();
    } else {
      //先获取anid
      // 如果能拿到手机特征码，则用手机特征码
      if (!TextUtils.isEmpty(androidId)) {
        deviceUuidStr = androidId.hashCode();
      } else {
        // 拿不到手机特征码，取设备号
        if (!TextUtils.isEmpty(tmDevice))
          deviceUuidStr = tmDevice.hashCode();
        else
          return UUID.randomUUID().toString();
      }
    }
    // The high 64 bits come from the device ID's hash and the low bits from the chosen hash, each
    // int sign-extended to long, so a hash of -1 fills its half with ones.
    UUID deviceUuid = new UUID(tmDevice.hashCode(), deviceUuidStr);
    //存储手机唯一识别码
    return deviceUuid.toString();
  }
}

/*
 * Button handler for the login-expired dialog. It wipes locally stored settings and cached
 * patients, then restarts the app at the login screen.
 */
package com.landatro.mociremrb.format;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import app.base.lib.common.ui.util.ActivityStack;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.landatro.mociremrb.bean.User;
import com.landatro.mociremrb.cache.SessionCache;
import com.zhuxing.baseframe.utils.SPUtils;

final class LogoutDialogCallback implements MaterialDialog.SingleButtonCallback {
  final User user;
  final Activity activity;

  LogoutDialogCallback(User user, Activity activity) {
    this.user = user;
    this.activity = activity;
  }

  @Override
  public void onClick(MaterialDialog dialog, DialogAction which) {
    //清理退出的账号登录信息，保留push token
    String notificationId = SPUtils.getInstance().getString("pushDeviceToken");
    //隐私协议存储信息
    String privacyPolicy = SPUtils.getInstance().getString("PrivacyPolicy");
    //清理所有
    SPUtils.getInstance().clear();
    SPUtils.getInstance().put("pushDeviceToken", notificationId);
    SPUtils.getInstance().put("PrivacyPolicy", privacyPolicy);
    SessionCache.getInstance().savePatients(null);
    //不管多少个账号，全部打开登录界面
    Intent intent = new Intent("com.belrirel.fsyy" +
            ".action.login");
    intent.addCategory(Intent.CATEGORY_DEFAULT);
    // The phone extra is added only when a mobile number is known, so the login screen may receive
    // none.
    if (user != null && !TextUtils.isEmpty(user.getMobile())) {
      intent.putExtra("phone", user.getMobile());
    }
    // Every stacked activity is finished first. The login intent is then started from this
    // activity before it finishes itself.
    ActivityStack.getInstance().finishAllActivities();
    activity.startActivity(intent);
    activity.finish();
  }
}

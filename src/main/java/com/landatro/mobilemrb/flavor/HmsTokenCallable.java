/*
 * Fetches the HMS push token with scope "HCM" for the app id read from AppSettings.
 * FlavorBusinessBridge.initHmsPush runs it through RxRequest and passes the result to
 * PushTokenConsumer.
 */
package com.landatro.mobilemrb.flavor;

import android.app.Activity;

import com.belrirel.fsyy.R;
import com.huawei.hms.aaid.HmsInstanceId;
import com.landatro.mociremrb.config.AppSettings;

import java.util.concurrent.Callable;

class HmsTokenCallable implements Callable<String> {
  final FlavorBusinessBridge bridge;
  final Activity activity;

  HmsTokenCallable(FlavorBusinessBridge flavorBusinessBridge, Activity activity) {
    bridge = flavorBusinessBridge;
    this.activity = activity;
  }

  @Override public String call() throws Exception {
    return HmsInstanceId.getInstance(activity).getToken(AppSettings.get(R.string.hms_app_id), "HCM");
  }
}

/*
 * Receives the HMS token from the request started in FlavorBusinessBridge.initHmsPush. It logs the
 * token at error level and saves it to SPUtils under "pushDeviceToken" only when it is not empty.
 */
package com.landatro.mobilemrb.flavor;

import android.util.Log;

import com.zhuxing.baseframe.utils.SPUtils;
import com.zhuxing.baseframe.utils.StringUtils;

import io.reactivex.functions.Consumer;

class PushTokenConsumer implements Consumer<String> {
  final FlavorBusinessBridge bridge;

  PushTokenConsumer(FlavorBusinessBridge flavorBusinessBridge) {
    bridge = flavorBusinessBridge;
  }

  @Override public void accept(String token) throws Exception {
    Log.e("华为移动服务--onHmsPushConnect--Token:", token);
    if (!StringUtils.isEmpty(token)) {
      SPUtils.getInstance().put("pushDeviceToken", token);
    }
  }
}

/*
 * Turns Alipay results posted by the two pay runnables into a result code on the fragment and a
 * status update sent through the fragment's presenter. Messages with what 1 come from
 * AlipayPayTaskRunnable and messages with what 2 from AlipayQueryTaskRunnable. Each case builds a
 * PayResult from the posted map and branches on its status string. A cancel status shows a tip and
 * emits a React Native event with result "2" instead of updating the server. wxPayFlag,
 * wxPayInfoMain and wxPayInfoRecord are read only when the result arrives, so they must already
 * hold the current order's values.
 */
package com.landatro.mobilemrb.ui.main.home;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.landatro.mobilemrb.rn.MocireApp;
import com.landatro.mociremrb.PayResult;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.zhuxing.baseframe.utils.ToastUtils;

import java.util.Map;

/**
 * The no-argument Handler constructor binds to the looper of the thread that creates it, so
 * results sent from the background runnables are handled on that thread.
 */
class AlipayResultHandler extends Handler {
    final HomeFragment fragment;

    AlipayResultHandler(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Every branch below ends in return, so case 1 never falls through into case 2.
        switch (msg.what) {
            case 1:
                // The raw Map cast relies on the sender putting the map returned by payV2 into
                // obj, as both runnables do.
                PayResult payResult = new PayResult((Map) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // "9000" is the only status treated as paid and is stored as "1". wxPayFlag "1"
                // reports through updatePaymentStatus, "0" through updateAppointPayStatus, and any other
                // value sends nothing.
                if (TextUtils.equals(resultStatus, "9000")) {
                    this.fragment.alipayResultCode = "1";
                    if (this.fragment.wxPayFlag.equals("1")) {
                        this.fragment.presenter.updatePaymentStatus(this.fragment.buildPayStatusParams(this.fragment.wxPayInfoMain, "1", ""));
                        return;
                    } else if (this.fragment.wxPayFlag.equals("0")) {
                        this.fragment.presenter.updateAppointPayStatus(this.fragment.buildPayStatusParams(this.fragment.wxPayInfoMain, "1", ""));
                        return;
                    } else {
                        return;
                    }
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    ToastUtils.showTip("已取消");
                    ReactContext reactContext = MocireApp.getReactContext();
                    if (reactContext != null) {
                        WritableMap createMap = Arguments.createMap();
                        createMap.putString("result", "2");
                        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("alipayResult_ios", createMap);
                        return;
                    }
                    return;
                } else {
                    // Any status other than 9000 and 6001 counts as failed and is stored as "2".
                    // For example, status 4000 with wxPayFlag "1" sends updatePaymentStatus with
                    // params built from "2".
                    this.fragment.alipayResultCode = "2";
                    if (this.fragment.wxPayFlag.equals("1")) {
                        this.fragment.presenter.updatePaymentStatus(this.fragment.buildPayStatusParams(this.fragment.wxPayInfoMain, "2", ""));
                        return;
                    } else if (this.fragment.wxPayFlag.equals("0")) {
                        this.fragment.presenter.updateAppointPayStatus(this.fragment.buildPayStatusParams(this.fragment.wxPayInfoMain, "2", ""));
                        return;
                    } else {
                        return;
                    }
                }
            case 2:
                PayResult payResult2 = new PayResult((Map) msg.obj);
                payResult2.getResult();
                String resultStatus2 = payResult2.getResultStatus();
                // Same status rules as case 1, but wxPayFlag is not consulted. Both paid and
                // failed outcomes go through updateNursingPayStatus with wxPayInfoRecord.
                if (TextUtils.equals(resultStatus2, "9000")) {
                    this.fragment.alipayIosResultCode = "1";
                    this.fragment.presenter.updateNursingPayStatus(this.fragment.buildNursePayStatusParams(this.fragment.wxPayInfoRecord, "1", ""));
                    return;
                } else if (TextUtils.equals(resultStatus2, "6001")) {
                    ToastUtils.showTip("已取消");
                    ReactContext reactContext2 = MocireApp.getReactContext();
                    if (reactContext2 != null) {
                        WritableMap createMap2 = Arguments.createMap();
                        createMap2.putString("result", "2");
                        reactContext2.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("alipayResult_ios", createMap2);
                        return;
                    }
                    return;
                } else {
                    this.fragment.alipayIosResultCode = "2";
                    this.fragment.presenter.updateNursingPayStatus(this.fragment.buildNursePayStatusParams(this.fragment.wxPayInfoRecord, "2", ""));
                    return;
                }
            // Messages with any other what value are ignored.
            default:
                return;
        }
    }
}

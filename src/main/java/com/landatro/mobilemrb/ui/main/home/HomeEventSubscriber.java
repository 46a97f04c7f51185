/*
 * Routes event-bus messages for the home fragment by their integer code. Payment codes first set a
 * result-code field on the fragment. When the matching pay-info field is non-null, they build a
 * status map from that info, the code and the message, then call one of the presenter's update
 * methods. Other codes reload services, emit events to the React Native side, open links, or pass
 * parsed JSON fields to MocireApp. The pay-info fields and result codes are shared with the
 * fragment, and no status update is sent while the pay-info field is still null.
 */
package com.landatro.mobilemrb.ui.main.home;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.landatro.mobilemrb.common.business.BusinessFacade;
import com.landatro.mobilemrb.common.business.BusinessUtil;
import com.landatro.mobilemrb.rn.MocireApp;
import com.landatro.mobilemrb.rn.ReactNativeActivity;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.zhuxing.baseframe.utils.StringUtils;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import java.util.HashMap;

import support.base.event.bus.rx.RxEvent;

/**
 * 处理首页的事件总线消息
 */
class HomeEventSubscriber implements Subscriber<RxEvent> {

    final HomeFragment fragment;
    Subscription subscription;

    HomeEventSubscriber(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Subscription s) {
        subscription = s;
        // Requests unbounded demand, so every event is delivered without further request calls.
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(RxEvent busInstance) {
        // message is read once and serves as the extra text, link or JSON payload for most of the
        // cases below.
        String message = busInstance.getMessage();
        switch (busInstance.getCode()) {
            case 1:
                fragment.presenter.loadMainServices();
                break;
            // 19001 and 18001 share the wxPayInfoGate path and differ only in setting
            // preRegistryResultCode to "2" or "1" before the update; nothing is sent while
            // wxPayInfoGate is null.
            case 19001:
                fragment.preRegistryResultCode = "2";
                if (fragment.wxPayInfoGate != null) {
                    HashMap<String, Object> params = fragment.buildNursePayStatusParams(fragment.wxPayInfoGate, fragment.preRegistryResultCode, message);
                    fragment.presenter.updateTranlogPayStatus(params);
                }
                break;
            // Codes 10 and 11 set alipayResultCode to "1" or "2". With wxPayInfoPayment present,
            // wxPayFlag "1" sends updatePaymentStatus and "0" sends updateAppointPayStatus, while
            // any other flag sends nothing. wxPayFlag must be non-null once wxPayInfoPayment is
            // set.
            case 10:
                fragment.alipayResultCode = "1";
                if (fragment.wxPayInfoPayment != null) {
                    if (fragment.wxPayFlag.equals("1")) {
                        HashMap<String, Object> params = fragment.buildPayStatusParams(fragment.wxPayInfoPayment, fragment.alipayResultCode, message);
                        fragment.presenter.updatePaymentStatus(params);
                    } else if (fragment.wxPayFlag.equals("0")) {
                        HashMap<String, Object> pParams = fragment.buildPayStatusParams(fragment.wxPayInfoPayment, fragment.alipayResultCode, message);
                        fragment.presenter.updateAppointPayStatus(pParams);
                    }
                }
                break;
            case 11:
                fragment.alipayResultCode = "2";
                if (fragment.wxPayInfoPayment != null) {
                    if (fragment.wxPayFlag.equals("1")) {
                        HashMap<String, Object> params = fragment.buildPayStatusParams(fragment.wxPayInfoPayment, fragment.alipayResultCode, message);
                        fragment.presenter.updatePaymentStatus(params);
                    } else if (fragment.wxPayFlag.equals("0")) {
                        HashMap<String, Object> pParams = fragment.buildPayStatusParams(fragment.wxPayInfoPayment, fragment.alipayResultCode, message);
                        fragment.presenter.updateAppointPayStatus(pParams);
                    }
                }
                break;
            // Codes 12 and 13 only emit an event with an empty string to the JS side; they do
            // nothing when no React context is available yet.
            case 12:
                ReactContext mReactContext1 = MocireApp.getReactContext();
                if (mReactContext1 != null) {
                    mReactContext1.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                            .emit("popToChatList", "");
                }
                break;
            case 13:
                ReactContext mReactContext = MocireApp.getReactContext();
                if (mReactContext != null) {
                    mReactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                            .emit("nativeRefreshConsultList", "");
                }
                break;
            case 18001:
                fragment.preRegistryResultCode = "1";
                if (fragment.wxPayInfoGate != null) {
                    HashMap<String, Object> params = fragment.buildNursePayStatusParams(fragment.wxPayInfoGate, fragment.preRegistryResultCode, message);
                    fragment.presenter.updateTranlogPayStatus(params);
                }
                break;
            // 19801 first opens the CheckAppointment React Native page with fromNative set, then
            // continues into case 15, so message is also opened as a link.
            case 19801:
                busInstance.getMessage();
                ReactNativeActivity.fromNative = true;
                BusinessUtil.turn2RN(fragment.getContext(), "CheckAppointment");
                // fall through
            case 15:
                Log.e("wxpay_fs", "homefragment");
                BusinessFacade.getInstance().openLink((Context) fragment.getActivity(), message);
                break;
            case 1019:
                JSONObject json = JSON.parseObject(message);
                String notifyTitle = json.getString("notifyTitle");
                String notifyMsg = json.getString("notifyMsg");
                int iconId = json.getIntValue("iconId");
                break;
            // 1108 expects message to be a JSON object holding resultToRN and requestOrderId,
            // which are forwarded unchanged; text that is not JSON makes fastjson's parseObject
            // throw out of onNext.
            case 1108:
                JSONObject json1 = JSON.parseObject(message);
                String resultToRN = json1.getString("resultToRN");
                String requestOrderId = json1.getString("requestOrderId");
                MocireApp.couselingPayReSultDeal(resultToRN, requestOrderId);
                break;
            // 10038 parses message only when it is non-empty, and its flag picks the callback
            // name: "1" gives "Bluetooth" and "2" gives "BluetoothBlood". The whole raw message is
            // passed on, not just the flag, and other flags are ignored.
            case 10038:
                if (!StringUtils.isEmpty(message)) {
                    JSONObject json2 = JSON.parseObject(message);
                    String flag = json2.getString("flag");
                    if (!StringUtils.isEmpty(flag)) {
                        switch (flag) {
                            case "1":
                                MocireApp.commonHeahBack("Bluetooth", message);
                                break;
                            case "2":
                                MocireApp.commonHeahBack("BluetoothBlood", message);
                                break;
                            default:
                                break;
                        }
                    }
                }
                break;
            case 14:
                // 14 and 8 differ only in the result code, "1" or "2". Both use
                // wxPayInfoOrder and alipayIosResultCode, not the payment fields.
                fragment.alipayIosResultCode = "1";
                if (fragment.wxPayInfoOrder != null) {
                    HashMap<String, Object> params = fragment.buildNursePayStatusParams(fragment.wxPayInfoOrder, fragment.alipayIosResultCode, message);
                    fragment.presenter.updateNursingPayStatus(params);
                }
                break;
            // 18002 and 19002 set alipayResultCode to "1" or "2" and let the fragment send the
            // result itself, with no pay-info check here.
            case 18002:
                fragment.alipayResultCode = "1";
                fragment.sendAlipayResult();
                break;
            case 8:
                fragment.alipayIosResultCode = "2";
                if (fragment.wxPayInfoOrder != null) {
                    HashMap<String, Object> params = fragment.buildNursePayStatusParams(fragment.wxPayInfoOrder, fragment.alipayIosResultCode, message);
                    fragment.presenter.updateNursingPayStatus(params);
                }
                break;
            case 19002:
                fragment.alipayResultCode = "2";
                fragment.sendAlipayResult();
                break;
            default:
                break;
        }
    }

    /**
     * Errors and completion are ignored; under the Reactive Streams contract either one ends
     * delivery, so no further home events arrive after it.
     */
    @Override
    public void onError(Throwable t) {

    }

    @Override
    public void onComplete() {

    }
}

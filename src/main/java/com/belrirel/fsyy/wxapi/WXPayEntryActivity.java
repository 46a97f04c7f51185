/*
 * Receives WeChat payment results and routes each one by a "payTy" tag carried in the response's
 * extData JSON. onCreate and onNewIntent hand every intent to the SDK, which calls onResp. For pay
 * responses, onResp reads extData reflectively, parses it with fastjson and then reports to the
 * server through handlePayResult, posts an RxBus or EventBus event, or resolves a pending React
 * Native promise. The finally block finishes the activity after each pay response, whichever
 * branch runs or throws.
 */
package com.belrirel.fsyy.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belrirel.fsyy.R;
import com.landatro.mobilemrb.common.business.BusinessHelper;
import com.landatro.mobilemrb.rn.JHHSPayModule;
import com.landatro.mobilemrb.rn.MocireApp;
import com.landatro.mociremrb.bean.eventbus.MessageEvent;
import com.landatro.mociremrb.config.AppSettings;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.opensdk.utils.Log;
import com.zhuxing.baseframe.utils.StringUtils;
import com.zhuxing.baseframe.utils.ToastUtils;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

import support.base.event.bus.rx.RxBus;
import support.base.event.bus.rx.RxEvent;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    /**
     * Static so it can be called without this activity; it reads errCode and order fields from the
     * JSON, reports status 1 for success or 2 for failure to the server, and then notifies the
     * React Native side. Any exception, including a null or malformed string, is printed and
     * swallowed.
     */
    public static void handlePayResult(Context mContext, String mjsonString) {
        try {
            String payTYPE_REQUEST_ORDER = "1";
            String payTYPE_ORDER = "2";
            String selectPayType = "1";
            JSONObject mjson = JSON.parseObject(mjsonString);
            // fastjson's getIntValue returns 0 for a missing key, so JSON without errCode takes
            // the success path.
            int errCode = mjson.getIntValue("errCode");
            String activityClass = mjson.getString("activityClass");
            String fromType = mjson.getString("fromType");
            String consultBillId = mjson.getString("consultBillId");
            String requestOrderId = mjson.getString("requestOrderId");
            String payOrderChannelId = mjson.getString("payOrderChannelId");

            if (errCode == 0) {
                // Status 1 marks success, and the fixed "consult" value is the business type sent
                // with the report.
                BusinessHelper.getInstance().submitPayResult(mContext, requestOrderId, payOrderChannelId, 1, mjsonString,
                        activityClass, "consult",
                        fromType);

                selectPayType = payTYPE_REQUEST_ORDER;
                ToastUtils.showShort("付款成功");
            } else {

                BusinessHelper.getInstance().submitPayResult(mContext, requestOrderId, payOrderChannelId, 2, mjsonString,
                        activityClass,
                        "consult",
                        fromType);
                selectPayType = payTYPE_ORDER;

                ToastUtils.showShort("付款失败");
            }

            // The class is looked up by name and compared by simple name; if it cannot be loaded,
            // the exception skips only the React Native notification, because the server report
            // has already been sent.
            Class cls = Class.forName("com.landatro.mobilemrb.rn.ReactNativeActivity");
            String className = cls.getSimpleName();

            //处理支付结果
            if (className.equals(activityClass)) {
                // Only results whose activityClass names this activity reach MocireApp, passing
                // "1" for success or "2" for failure together with the order id.
                MocireApp.couselingPayReSultDeal(selectPayType, requestOrderId);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The two-argument form leaves the signature-check setting at the SDK default.
        wxApi = WXAPIFactory.createWXAPI(this, AppSettings.get(R.string.wechat_app_id));
        wxApi.handleIntent(getIntent(), this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer pay result instead of the launch
        // intent.
        setIntent(intent);
        // A result delivered to an already running instance arrives here and must be handed to the
        // SDK again for onResp to fire.
        wxApi.handleIntent(intent, this);//必须调用此句话
    }

    @Override
    public void onReq(BaseReq req) {
        Log.e("tag_wxpay==", "执行。。。。。。");
    }

    @Override
    public void startActivity(Intent intent) {
        // Only delegates to the superclass.
        super.startActivity(intent);
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.e("tag_wxpay==", "执行。。。。。。");
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // extData is read through reflection on the response's runtime class; getDeclaredField
            // finds only fields declared on that exact class, and a miss throws
            // NoSuchFieldException, which still ends in finish().
            Class cls = resp.getClass();
            try {
                Field filed = cls.getDeclaredField("extData");
                if (filed != null) {
                    filed.setAccessible(true);
                    String jsonString = (String) filed.get(resp);
                    //处理浏览器支付数据
                    Log.e("H5支付", "jsonString === " + jsonString);

                    // A null or empty extData gives a null object, so payType stays null and the
                    // request falls through to the default branch.
                    JSONObject jsonObject = JSON.parseObject(jsonString);
                    String payType = jsonObject != null ? jsonObject.getString("payTy") : null;
                    // 判断支付类型
                    if (payType != null && !"".equals(payType) && "counst".equals(payType)) {
                        jsonObject.put("errCode", resp.errCode);
                        jsonString = JSON.toJSONString(jsonObject);
                        android.util.Log.e("wxpay_fs", "wxpayentryactivity");
                        handlePayResult(WXPayEntryActivity.this, jsonString);
                    }
                    /** 护理预约费用支付**/
                    else if (payType != null && !"".equals(payType) && "nursePay".equals(payType)) {
                        // errCode 0 is success and -2 is the SDK's user-cancel code; a cancel only
                        // shows a toast here and posts no event.
                        if (resp.errCode == 0) {
                            RxBus.getInstance().post(new RxEvent(14, jsonString));
                        } else if (resp.errCode == -2) {
                            Toast.makeText(this, "您已取消付款!", Toast.LENGTH_SHORT).show();
                        } else {
                            RxBus.getInstance().post(new RxEvent(8, jsonString));
                            Toast.makeText(this, "付款失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    /**Fs护理预约费用支付**/
                    else if (payType != null && !"".equals(payType) && "subfsPay".equals(payType)) {
                        // Same pattern as above, posting events 18001 on success and 19001 on
                        // failure.
                        if (resp.errCode == 0) {
                            RxBus.getInstance().post(new RxEvent(18001, jsonString));
                        } else if (resp.errCode == -2) {
                            Toast.makeText(this, "您已取消付款!", Toast.LENGTH_SHORT).show();
                        } else {
                            RxBus.getInstance().post(new RxEvent(19001, jsonString));
                            Toast.makeText(this, "付款失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    /**检验预约费用支付**/
                    else if (!StringUtils.isEmpty(payType) && "inspecPay".equals(payType)) {
                        // Equivalent emptiness check written with StringUtils, posting 18002 on
                        // success and 19002 on failure.
                        if (resp.errCode == 0) {
                            RxBus.getInstance().post(new RxEvent(18002, jsonString));
                        } else if (resp.errCode == -2) {
                            Toast.makeText(this, "您已取消付款!", Toast.LENGTH_SHORT).show();
                        } else {
                            RxBus.getInstance().post(new RxEvent(19002, jsonString));
                            Toast.makeText(this, "付款失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    /** 混合支付 **/
                    else if (payType != null && !"".equals(payType) && "hybirdPay".equals(payType)) {
                        // 混合支付微信回调，发送消息
                        MessageEvent event = new MessageEvent("hybirdWxPay", "");
                        // The event carries neither the result code nor extData, so listeners
                        // receive only the signal.
                        EventBus.getDefault().post(event);

                    } else {
                        // Default branch, also taken when payTy is missing; cancel and failure
                        // both post event 11 and differ only in the toast.
                        if (resp.errCode == 0) {
                            RxBus.getInstance().post(new RxEvent(10, jsonString));
                        } else if (resp.errCode == -2) {
                            RxBus.getInstance().post(new RxEvent(11, jsonString));
                            Toast.makeText(this, "您已取消付款!", Toast.LENGTH_SHORT).show();
                        } else {
                            RxBus.getInstance().post(new RxEvent(11, jsonString));
                            Toast.makeText(this, "付款失败", Toast.LENGTH_SHORT).show();
                        }
                        //判断wxPayResultPromise是否为空
                        if (JHHSPayModule.wxPayResultPromise != null) {
                            WritableMap params = Arguments.createMap();
                            if (resp.errCode == 0) {
                                params.putString("result", "1");
                            } else {
                                params.putString("result", "2");
                            }

                            JHHSPayModule.wxPayResultPromise.resolve(params);
                        }
                    }
                }
            } catch (NoSuchFieldException e) {
                // A missing extData field is only logged; IllegalAccessException is ignored
                // without output.
                e.printStackTrace();
            } catch (IllegalAccessException ignore) {
            } finally {
                // Runs for every pay response, even when an exception is thrown above, so the
                // activity never stays open after a pay result.
                finish();
            }
        }
    }
}

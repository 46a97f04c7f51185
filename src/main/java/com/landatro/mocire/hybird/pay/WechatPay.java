/*
 * Starts a WeChat in-app payment from a JSON string. pay checks that the WeChat app is installed,
 * registers the configured app id, then sendPayRequest builds a PayReq from the orderInfo object
 * and sends it. Both steps assign a fresh IWXAPI to the shared static field api, and the request
 * goes out on the one made in sendPayRequest. When WeChat is absent, only a toast is shown and
 * nothing is sent.
 */
package com.landatro.mocire.hybird.pay;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.belrirel.fsyy.R;
import com.landatro.mociremrb.config.AppSettings;
import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhuxing.baseframe.utils.ToastUtils;

public class WechatPay {
    public static IWXAPI api;

    /**
     * Creates the API with the configured app id and registers that id; the last argument true
     * asks the SDK to check the app signature.
     */
    private static IWXAPI registerApi(Context context) {
        api = WXAPIFactory.createWXAPI(context, AppSettings.get(R.string.wechat_app_id), true);
        api.registerApp(AppSettings.get(R.string.wechat_app_id));
        return api;
    }

    /**
     * content must hold an orderInfo object with partnerid, prepayid, package, noncestr, timestamp
     * and sign. The whole parsed object, with payTy set to hybirdPay, travels in extData so it can
     * be read back from the payment response.
     */
    private static void sendPayRequest(Context context, String content) {
        JSONObject object = JSON.parseObject(content);
        object.put("payTy", "hybirdPay");
        JSONObject payData = object.getJSONObject("orderInfo");
        String partnerId = payData.getString("partnerid");
        String prepayId = payData.getString("prepayid");
        String packageValue = payData.getString("package");
        String nonceStr = payData.getString("noncestr");
        String timeStamp = payData.getString("timestamp");
        String sign = payData.getString("sign");

        api = WXAPIFactory.createWXAPI(context, AppSettings.get(R.string.wechat_app_id), true);
        PayReq request = new PayReq();
        request.appId = AppSettings.get(R.string.wechat_app_id);
        request.partnerId = partnerId;
        request.prepayId = prepayId;
        request.packageValue = packageValue;
        request.nonceStr = nonceStr;
        request.timeStamp = timeStamp;
        request.sign = sign;
        request.extData = object.toJSONString();
        api.sendReq(request);
    }

    public static void pay(Context context, String payData) {
        // com.tencent.mm is the WeChat package name; the check runs before any SDK call.
        if (PackageChecker.isPackageInstalled(context, "com.tencent.mm")) {
            registerApi(context);
            sendPayRequest(context, payData);
        } else {
            ToastUtils.show("未检测到微信");
        }
    }
}

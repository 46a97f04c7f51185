/*
 * Builds and sends WeChat SDK requests: app payments, an insurance payment, mini program launches
 * and a login request. Every method stores a freshly created IWXAPI in the static api field,
 * replacing the previous one, and WXEntryActivity hands incoming intents to whatever instance is
 * stored there. The app id is read from AppSettings once, when the class loads, and only register
 * and sendAuth also call registerApp. The payment methods differ in where they read the PayReq
 * fields and in what they put into extData.
 */
package com.landatro.mobilemrb.wechat;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelbiz.WXPayInsurance;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.belrirel.fsyy.R;
import com.landatro.mociremrb.config.AppSettings;
import com.zhuxing.baseframe.utils.StringUtils;
import com.zhuxing.baseframe.utils.ToastUtils;

public class WeChatPayHelper {

    /**
     * Shared with WXEntryActivity; null until one of the methods here has run.
     */
    public static IWXAPI api;
    private static String WEIXIN_APPID = AppSettings.get(R.string.wechat_app_id);

    public static IWXAPI register(Context ct) {
        // The true flag is the SDK's checkSignature argument; the mini program launchers use the
        // two-argument overload instead.
        api = WXAPIFactory.createWXAPI(ct, WEIXIN_APPID, true);
        // 将该app注册到微信
        api.registerApp(WEIXIN_APPID);
        return api;
    }

    public static void payNurse(Context ct, String wechatconfig, String type) {
        // wechatconfig must be JSON object text. The added keys are put before the payment fields
        // are read and replace any same-named input keys.
        JSONObject jsonObject = JSON.parseObject(wechatconfig);
        // The added keys reach WeChat only through extData, which carries the whole augmented
        // JSON; the payment fields are read from the top level with lowercase keys.
        jsonObject.put("activityClass", type);
        jsonObject.put("payTy", "nursePay");
        String partnerId = jsonObject.getString("partnerid");
        String prepayId = jsonObject.getString("prepayid");
        String packageKey = jsonObject.getString("package");
        String nonceStr = jsonObject.getString("noncestr");
        String timeStamp = jsonObject.getString("timestamp");
        String sign = jsonObject.getString("sign");
        api = WXAPIFactory.createWXAPI(ct, WEIXIN_APPID, true);
        PayReq request = new PayReq();
        // appId always comes from the configured id, not from the payload.
        request.appId = WEIXIN_APPID;
        request.partnerId = partnerId;
        request.prepayId = prepayId;
        request.packageValue = packageKey;
        request.nonceStr = nonceStr;
        request.timeStamp = timeStamp;
        request.sign = sign;
        request.extData = jsonObject.toJSONString();
        api.sendReq(request);
    }

    public static void launchMiniProgram(Context context, String miniProgramId, String path) {
        // An empty id shows a warning and sends nothing.
        if (StringUtils.isEmpty(miniProgramId)) {
            ToastUtils.showWarning("小程序id为空，打开小程序失败！");
            return;
        }

        api = WXAPIFactory.createWXAPI(context, WEIXIN_APPID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = miniProgramId; // 填小程序原始id
        if (!StringUtils.isEmpty(path)) {
            req.path = path;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        }
        // 0 is the release build, per the mapping noted in launchMiniProgramByEnv.
        req.miniprogramType = 0;
        api.sendReq(req);
    }

    public static void launchMiniProgramByEnv(Context context,String miniProgramId,String path) {
        if (StringUtils.isEmpty(miniProgramId)) {
            ToastUtils.showWarning("小程序id为空，打开小程序失败！");
            return;
        }

        api = WXAPIFactory.createWXAPI(context, WEIXIN_APPID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = miniProgramId; // 填小程序原始id
        if (!StringUtils.isEmpty(path)) {
            req.path = path;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        }

        // The switch is on a constant, so the first case always runs and the type is always 0.
        switch ("_online") {
            case "_online":
                req.miniprogramType = 0;// 0-正式版，2-开发版，1-体验版
                break;
        }

        api.sendReq(req);
    }

    /**
     * Unlike the other PayReq builders, no keys are added and extData is the input string exactly
     * as given.
     */
    public static void payWithExtData(Context ct, String wechatconfig, String type) {
        JSONObject jsonObject = JSON.parseObject(wechatconfig);
        String partnerId = jsonObject.getString("partnerid");
        String prepayId = jsonObject.getString("prepayid");
        String packageKey = jsonObject.getString("package");
        String nonceStr = jsonObject.getString("noncestr");
        String timeStamp = jsonObject.getString("timestamp");
        String sign = jsonObject.getString("sign");
        api = WXAPIFactory.createWXAPI(ct, WEIXIN_APPID, true);
        PayReq request = new PayReq();
        request.appId = WEIXIN_APPID;
        request.partnerId = partnerId;
        request.prepayId = prepayId;
        request.packageValue = packageKey;
        request.nonceStr = nonceStr;
        request.timeStamp = timeStamp;
        request.sign = sign;
        request.extData = wechatconfig;
        api.sendReq(request);
    }

    public static void payInsurance(Context ct, String wechatconfig, String type) {
        JSONObject jsonObject = JSON.parseObject(wechatconfig);
        // Only payUrl is read from the payload; a missing key leaves the request url null.
        String payUrl = jsonObject.getString("payUrl");
        api = WXAPIFactory.createWXAPI(ct, WEIXIN_APPID, true);
        WXPayInsurance.Req req = new WXPayInsurance.Req();
        req.url = payUrl;
        api.sendReq(req);
    }

    public static void paySubfs(Context ct, String wechatconfig, String type) {
        JSONObject jsonObject = JSON.parseObject(wechatconfig);
        // Same flow as payNurse, tagged with payTy "subfsPay".
        jsonObject.put("activityClass", type);
        jsonObject.put("payTy", "subfsPay");
        String partnerId = jsonObject.getString("partnerid");
        String prepayId = jsonObject.getString("prepayid");
        String packageKey = jsonObject.getString("package");
        String nonceStr = jsonObject.getString("noncestr");
        String timeStamp = jsonObject.getString("timestamp");
        String sign = jsonObject.getString("sign");
        api = WXAPIFactory.createWXAPI(ct, WEIXIN_APPID, true);
        PayReq request = new PayReq();
        request.appId = WEIXIN_APPID;
        request.partnerId = partnerId;
        request.prepayId = prepayId;
        request.packageValue = packageKey;
        request.nonceStr = nonceStr;
        request.timeStamp = timeStamp;
        request.sign = sign;
        request.extData = jsonObject.toJSONString();
        api.sendReq(request);
    }

    public static void payOrderInfo(Context ct, String wechatconfig){
        JSONObject jsonObject = JSON.parseObject(wechatconfig);
        // Fields come from the nested orderInfo object. Each lookup tries the camelCase key first
        // and falls back to the lowercase one when the value is null or empty, e.g. prepayId
        // before prepayid. sign falls back from paySign, and package has no fallback.
        JSONObject payParam = jsonObject.getJSONObject("orderInfo");
        String partnerId = payParam.getString("partnerId");
        if (TextUtils.isEmpty(partnerId)) {
            partnerId = payParam.getString("partnerid");
        }
        String prepayId = payParam.getString("prepayId");
        if (TextUtils.isEmpty(prepayId)) {
            prepayId = payParam.getString("prepayid");
        }
        String packageKey = payParam.getString("package");
        String nonceStr = payParam.getString("nonceStr");
        if (TextUtils.isEmpty(nonceStr)) {
            nonceStr = payParam.getString("noncestr");
        }
        String timeStamp = payParam.getString("timeStamp");
        if (TextUtils.isEmpty(timeStamp)) {
            timeStamp = payParam.getString("timestamp");
        }
        String sign = payParam.getString("paySign");
        if (TextUtils.isEmpty(sign)) {
            sign = payParam.getString("sign");
        }
        String appId = payParam.getString("appId");
        api = WXAPIFactory.createWXAPI(ct, WEIXIN_APPID, true);
        PayReq request = new PayReq();
        request.appId = WEIXIN_APPID;
        request.partnerId = partnerId;
        request.prepayId = prepayId;
        request.packageValue = packageKey;
        request.nonceStr = nonceStr;
        request.timeStamp = timeStamp;
        request.sign = sign;
        // extData is the full input, outer object included, not just orderInfo.
        request.extData = wechatconfig;
        api.sendReq(request);
    }

    /**
     * 微信登录
     */
    public static void sendAuth(Context ct, String extras) {
        // register also calls registerApp before the installation check, so api is set even when
        // WeChat is missing.
        register(ct);
        // When WeChat is not installed a message is shown and no request is sent.
        if (!api.isWXAppInstalled()) {
            ToastUtils.showMessage("未检测到微信");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // state carries the caller's extras with the request.
        req.state = extras;
        api.sendReq(req);
    }

    public static void payInspec(Context ct, String wechatconfig, String type) {
        JSONObject jsonObject = JSON.parseObject(wechatconfig);
        // Same flow as payNurse, tagged with payTy "inspecPay".
        jsonObject.put("activityClass", type);
        jsonObject.put("payTy", "inspecPay");
        String partnerId = jsonObject.getString("partnerid");
        String prepayId = jsonObject.getString("prepayid");
        String packageKey = jsonObject.getString("package");
        String nonceStr = jsonObject.getString("noncestr");
        String timeStamp = jsonObject.getString("timestamp");
        String sign = jsonObject.getString("sign");
        api = WXAPIFactory.createWXAPI(ct, WEIXIN_APPID, true);
        PayReq request = new PayReq();
        request.appId = WEIXIN_APPID;
        request.partnerId = partnerId;
        request.prepayId = prepayId;
        request.packageValue = packageKey;
        request.nonceStr = nonceStr;
        request.timeStamp = timeStamp;
        request.sign = sign;
        request.extData = jsonObject.toJSONString();
        api.sendReq(request);
    }

    public static void payCounst(Context ct, String wechatconfig, String type,String fromType) {
        JSONObject jsonObject = JSON.parseObject(wechatconfig);
        jsonObject.put("activityClass", type);
        jsonObject.put("payTy", "counst");
        // fromType is added beside activityClass and payTy, so extData carries all three along
        // with the original fields.
        jsonObject.put("fromType", fromType);
        // orderInfo is read as text and parsed again, and unlike payOrderInfo only its lowercase
        // keys are read.
        JSONObject orderInfo = JSON.parseObject(jsonObject.getString("orderInfo"));
        String partnerId = orderInfo.getString("partnerid");
        String prepayId = orderInfo.getString("prepayid");
        String packageKey = orderInfo.getString("package");
        String nonceStr = orderInfo.getString("noncestr");
        String timeStamp = orderInfo.getString("timestamp");
        String sign = orderInfo.getString("sign");
        api = WXAPIFactory.createWXAPI(ct, WEIXIN_APPID, true);
        PayReq request = new PayReq();
        request.appId = WEIXIN_APPID;
        request.partnerId = partnerId;
        request.prepayId = prepayId;
        request.packageValue = packageKey;
        request.nonceStr = nonceStr;
        request.timeStamp = timeStamp;
        request.sign = sign;
        request.extData = jsonObject.toJSONString();
        api.sendReq(request);
    }

}

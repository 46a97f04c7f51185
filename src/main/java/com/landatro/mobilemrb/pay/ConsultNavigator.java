/*
 * Starts app payments and reports their outcome to the server. requestAlipay posts an order
 * request; AlipayOrderEntry turns the reply into an SDK payment, and PayResultNotifier then calls
 * updatePayStatus. requestWxPay posts a WeChat order request through OkGo, and WxPayCallback
 * passes the returned order info on to WeChatPayHelper. handleRnPayResult reports a result coming
 * from the React Native side through updateConsultPayStatus, whose OrderStatusEntry may call
 * refreshConversation to post an EventBus message.
 */
package com.landatro.mobilemrb.pay;

import android.app.Activity;
import android.content.Context;

import support.base.event.bus.rx.RxBus;
import support.base.event.bus.rx.RxEvent;
import com.alibaba.fastjson.JSON;
import com.belrirel.fsyy.R;
import com.landatro.mociremrb.config.AppSettings;
import com.alibaba.fastjson.JSONObject;
import com.landatro.mobilemrb.chat.AppConstants;
import com.landatro.mobilemrb.chat.ConsultTypes;
import com.landatro.mobilemrb.rcloud.message.EventBusMessage;
import com.landatro.mociremrb.api.ApiEndpoints;
import com.landatro.mociremrb.api.RequestBuilder;
import com.landatro.mociremrb.bean.WxPayInfo;
import com.landatro.mociremrb.net.model.BaseModel;
import com.landatro.mobilemrb.rcloud.http.HttpRequests;
import com.landatro.mobilemrb.rcloud.http.UrlBuilder;
import com.lzy.okgo.OkGo;
import com.zhuxing.baseframe.utils.ToastUtils;

import cz.msebera.android.httpclient.entity.ContentType;
import cz.msebera.android.httpclient.entity.StringEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

public class ConsultNavigator {

    /**
     * Package-private entry used by OrderStatusEntry after a successful status update made from
     * the conversation screen.
     */
    static void refreshConversation() {
        postRefreshMessage();
    }

    private static void postRefreshMessage() {
        EventBusMessage messageEvent = new EventBusMessage();
        // Only the what value is set; no other payload travels with this message.
        messageEvent.setWhat(20);
        EventBus.getDefault().post(messageEvent);
    }

    /**
     * fromType selects both the note and the base path of the pay URL. The path suffix comes from
     * ApiEndpoints.wechatPay[0] and the api-version header from wechatPay[1]. Params go through
     * RequestBuilder.buildSecureRequest. The request runs on the io scheduler and WxPayCallback
     * receives results on the main thread.
     */
    public static void requestWxPay(Context context, String requestOrderId, String spbillCreateIp,String fromType) {
         String note = ConsultTypes.getConsultTitle(fromType);
         String url = ConsultTypes.getConsultPath(fromType);
        Map<String, String> params = new HashMap<>();
        params.put("wechatAppId",  AppSettings.get(R.string.wechat_app_id));
        params.put("requestOrderId", requestOrderId);
        params.put("note", note);
        // payOrigin is the fixed value "1", the same value requestAlipay sends.
        params.put("payOrigin", "1");
        params.put("spbillCreateIp", spbillCreateIp);
        params.put("wechatTradeType", "APP");
        //微信App请求参数封装,得到json表示
        OkGo
                .<BaseModel<WxPayInfo>>post(ApiEndpoints.buildUrl(url+ ApiEndpoints.wechatPay[0]))
                .headers("api-version", ApiEndpoints.wechatPay[1])
                .upJson(RequestBuilder.buildSecureRequest(params))
                .converter(new WxPayRequestCallback())
                .adapt(new WxPayResultSubscriber())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WxPayCallback(context, context,fromType));
    }

    /**
     * Reports an Alipay result for one order. Both branches send the same four keys and values;
     * paySource only picks the path. "Consult" goes to the consult path, and any other value,
     * including null, goes to the duplicate path. payStatus travels as text: PayResultNotifier
     * passes 1 for success and 2 otherwise.
     */
    static void updatePayStatus(Context context, String paySource, String requestOrderId, String payChannelId, int payStatus, Map<String, String> result,String fromType) {
        String[] keys;
        String[] args;
        String url;
        // The SDK result map is serialized whole, e.g. {resultStatus=9000, ...} becomes a JSON
        // object string sent as receiveInfoApp.
        String payResult = JSON.toJSONString(result);
        if ("Consult".equals(paySource)) {
            keys = new String[]{"requestOrderId", "payOrderChannelId", "payStatus", "receiveInfoApp"};
            args = new String[]{requestOrderId, payChannelId, String.valueOf(payStatus), payResult};
            url = "/consult/pay/updatepaystatus##1.0.0##";
        } else {
            keys = new String[]{"requestOrderId", "payOrderChannelId", "payStatus", "receiveInfoApp"};
            args = new String[]{requestOrderId, payChannelId, String.valueOf(payStatus), payResult};
            url="/duplicate/updatepaystatus##1.0.0##";
        }
        // The body is an empty string, so all data goes through buildServiceUrl. keys and args are
        // listed in the same order, key i naming arg i.
        StringEntity entity = new StringEntity("", AppConstants.ENCODING);

        // NoopOrderEntry has an empty handleError, so nothing follows from this reply on the
        // client.
        HttpRequests.postWithEntity(context, UrlBuilder.buildServiceUrl(fromType,url, keys, args),
                entity, ContentType.APPLICATION_JSON.getMimeType(), new NoopOrderEntry(AppConstants.ENCODING));
    }

    /**
     * Handles a payment result string from the React Native side. errCode 0 counts as success
     * (payStatus 1, resultToRn "1", success toast); any other code, e.g. -2, gives payStatus 2,
     * resultToRn "2" and the failure toast.
     */
    public  static  void  handleRnPayResult(Context context,String payResultStr){
        try {
            JSONObject payResultJson = JSON.parseObject(payResultStr);
            String activityClassName = payResultJson.getString("activityClass");
            payResultJson.getString("consultBillId");
            String requestOrderId = payResultJson.getString("requestOrderId");
            String payChannelId = payResultJson.getString("payOrderChannelId");
            int errcode =payResultJson.getIntValue("errCode");
            // fromType stays empty on this path, so buildServiceUrl is always given "" from here.
            String fromType = "";
            String resultToRn;
            if (errcode == 0){
                resultToRn="1";
                // The original string payResultStr is passed on, not the parsed object.
                ConsultNavigator.updateConsultPayStatus(context, requestOrderId, payChannelId, 1, payResultStr, activityClassName,"consult",fromType);
                ToastUtils.show("付款成功");
            }else {
                resultToRn="2";
                ConsultNavigator.updateConsultPayStatus(context, requestOrderId, payChannelId, 2, payResultStr, activityClassName,"consult",fromType);
                ToastUtils.show("付款失败");

            }
            // Only when activityClass equals ReactNativeActivity's simple name is the result
            // posted as RxEvent 1108. Other results are still reported and toasted, but not
            // posted. If the class cannot be loaded, the catch below ends the method after the
            // update and toast have run.
            Class<?> cls = Class.forName("com.landatro.mobilemrb.rn.ReactNativeActivity");
            if(cls.getSimpleName().equals(activityClassName)){
                JSONObject resultJson = new JSONObject();
                resultJson.put("resultToRN",resultToRn);
                resultJson.put("requestOrderId",requestOrderId);
                String resultToRNJSONString = resultJson.toJSONString();
                RxBus.getInstance().post(new RxEvent(1108, resultToRNJSONString));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Sends a status update to the consult path with an empty body. It hands payStatus and
     * className to OrderStatusEntry, so a success coming from the conversation screen refreshes
     * it.
     */
    public  static void updateConsultPayStatus(Context context, String requestOrderId, String payChannelId, int payStatus, String payResult, String className,String paySource,String fromType){
        String[] keys;
        String[] args;
        String url;
        // payResult is already a string, so toJSONString turns it into a quoted JSON string
        // literal: {"errCode":0} becomes "{\"errCode\":0}". updatePayStatus instead serializes a
        // map into an object.
        String payResultApp = JSON.toJSONString(payResult);
        keys = new String[]{"requestOrderId", "payOrderChannelId", "payStatus", "receiveInfoApp"};
        args = new String[]{requestOrderId, payChannelId, String.valueOf(payStatus), payResultApp};
        url = "/consult/pay/updatepaystatus##1.0.0##";
        StringEntity entity = new StringEntity("", AppConstants.ENCODING);

        HttpRequests.postWithEntity(context, UrlBuilder.buildServiceUrl(fromType,url, keys, args),
                entity, ContentType.APPLICATION_JSON.getMimeType(),new OrderStatusEntry(AppConstants.ENCODING, payStatus, className));

    }
    /**
     * payInfo must be JSON carrying paySource, requestOrderId and fromType.
     */
    public static void requestAlipay(final Activity activity, String payInfo) {
        final JSONObject payInfObject = JSON.parseObject(payInfo);
        final String paySource = payInfObject.getString("paySource");
        String requestOrderId = payInfObject.getString("requestOrderId");
        String fromType = payInfObject.getString("fromType");
        // The note from ConsultTypes for fromType is used only on the consult branch.
        String note = ConsultTypes.getConsultTitle(fromType);
        String[] keys;
        String[] args;
        String url;
        String alipayAppid = AppSettings.get(R.string.alipay_app_id);
        // The match is exact and case-sensitive; anything but "Consult", including null, takes the
        // duplicate branch with a fixed note and a different path string.
        if ("Consult".equals(paySource)) {
             keys = new String[]{"alipayAppid", "requestOrderId", "note", "payOrigin"};
             args = new String[]{alipayAppid, requestOrderId, note, "1"};
            url = "/consult/pay/alipay##1.0.0##";
        }else {
             keys = new String[]{"alipayAppid", "requestOrderId", "note", "payOrigin"};
             args = new String[]{alipayAppid, requestOrderId, "病案复印", "1"};
             url = "/duplicate/alipay2##1.0.1##";
        }

        StringEntity entity = new StringEntity("", AppConstants.ENCODING);

        // The activity goes to AlipayOrderEntry because the SDK pay call and the later UI-thread
        // hop both need it.
        HttpRequests.postWithEntity(activity, UrlBuilder.buildServiceUrl(fromType,url, keys, args), entity,
                ContentType.APPLICATION_JSON.getMimeType(), new AlipayOrderEntry(AppConstants.ENCODING, activity, paySource,fromType));
    }
}

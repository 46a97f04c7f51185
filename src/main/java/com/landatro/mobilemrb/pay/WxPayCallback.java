/*
 * Receives the WeChat pay order response on the main thread. On success it serializes the order
 * info to JSON and hands it to WeChatPayHelper.payCounst, together with ReactNativeActivity's
 * simple name and fromType. On error it reports failure by calling MocireApp's
 * couselingPayReSultDeal through reflection with "2" and an empty string.
 */
package com.landatro.mobilemrb.pay;

import android.content.Context;

import com.landatro.mociremrb.bean.WxPayInfo;
import com.landatro.mociremrb.common.rx.ProgressObserver;
import com.landatro.mociremrb.net.model.BaseModel;
import com.zhuxing.baseframe.utils.json.JsonUtil;
import com.landatro.mobilemrb.wechat.WeChatPayHelper;

import java.lang.reflect.Method;

final class WxPayCallback extends ProgressObserver<BaseModel<WxPayInfo>> {

    final Context context;
    final String fromType;

    /**
     * The first context goes to ProgressObserver, the second to the pay step; requestWxPay passes
     * the same context for both.
     */
    WxPayCallback(Context progressContext, Context context, String fromType) {
        super(progressContext);
        this.context = context;
        this.fromType = fromType;
    }

    @Override
    public final void onNext(com.landatro.mociremrb.net.model.BaseModel<WxPayInfo> baseModel) {
        super.onNext(baseModel);
        try {
            WxPayInfo payInfo = baseModel.getData();
            String payInfoJson = JsonUtil.toJson(payInfo);
            // If ReactNativeActivity cannot be loaded, the pay step is skipped and only the stack
            // trace is printed.
            Class<?> aClass = Class.forName("com.landatro.mobilemrb.rn.ReactNativeActivity");
            WeChatPayHelper.payCounst(context,payInfoJson,aClass.getSimpleName(),fromType);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        super.onError(throwable);
        try {
            Class<?> mocireAppClass = Class.forName("com.landatro.mobilemrb.rn.MocireApp");
            Method method = mocireAppClass.getMethod("couselingPayReSultDeal",String.class,String.class);
            // A null receiver works only for a static method. Otherwise invoke throws, and the
            // catch below prints it.
            method.invoke(null,"2","");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Observer for a WeChat-pay order request. After ProgressObserver's own handling, a successful
 * response's WxPayInfo is turned into JSON and passed to WeChatPayHelper.payCounst. The call also
 * carries the activity, its class name and its fromType. On error it reflectively calls a static
 * method on another app class with the arguments "2" and "".
 */
package com.landatro.mobilemrb.rcloud.activity;

import android.content.Context;

import com.landatro.mobilemrb.wechat.WeChatPayHelper;
import com.landatro.mociremrb.bean.WxPayInfo;
import com.landatro.mociremrb.common.rx.ProgressObserver;
import com.landatro.mociremrb.net.model.BaseModel;
import com.zhuxing.baseframe.utils.json.JsonUtil;

import java.lang.reflect.Method;

class WxPaySubscriber extends ProgressObserver<BaseModel<WxPayInfo>> {
    final ConversationActivity activity;

    WxPaySubscriber(ConversationActivity conversationActivity, Context context){
        super(context);
        activity = conversationActivity;
    }
    @Override
    public void onNext(BaseModel<WxPayInfo> baseModel) {
        super.onNext(baseModel);
        WxPayInfo wxPayInfo = baseModel.getData();
        // Reads activity.fromType, so the activity must have set it before the response arrives.
        WeChatPayHelper.payCounst(activity, JsonUtil.toJson(wxPayInfo), ConversationActivity.class.getSimpleName(), activity.fromType);
    }
    @Override
    public void onError(Throwable e) {
        super.onError(e);
        try {
            // The class and method are resolved by name at run time, and invoke(null, …) works
            // only for a static method. Any lookup or invocation failure is caught and printed, so
            // onError never rethrows it.
            Class appClass = Class.forName("com.landatro.mobilemrb.rn.MocireApp");
            Method method = appClass.getMethod("couselingPayReSultDeal", String.class,String.class);
            method.invoke(null, "2","");
        } catch (Exception nullpt) {
            nullpt.printStackTrace();
        }
    }

}

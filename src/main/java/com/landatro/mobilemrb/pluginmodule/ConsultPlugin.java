/*
 * Adds a chat input extension entry titled "病历" (medical record) that opens the React Native
 * screen. On click it clears lastSendRecordId and health_type and stores a JSON message under
 * consult_message_to_rn. The message holds sourceModule "3", the consult's pid and the stored
 * token. It then sets CommonParams.cachedKey and starts ReactNativeActivity from the activity on
 * top of ActivityStack.
 */
package com.landatro.mobilemrb.pluginmodule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import app.base.lib.common.ui.util.ActivityStack;
import com.alibaba.fastjson.JSONObject;
import com.landatro.mobilemrb.ids.DrawableRes;
import com.landatro.mobilemrb.chat.ConversationStore;
import com.landatro.mobilemrb.rcloud.activity.ConversationActivity;
import com.landatro.mociremrb.format.CommonParams;
import com.zhuxing.baseframe.utils.ContextHolder;
import com.zhuxing.baseframe.utils.SPUtils;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

/**
 * 名字 ： 在 RongExtension 中显示的名字
 * 图标 ： 在 RongExtension 中聊天输入框展开的图标
 */
public class ConsultPlugin implements IPluginModule {
    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(DrawableRes.consult_send_medical);
    }

    @Override
    public String obtainTitle(Context context) {
        return "病历";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        //输入框 在 RongExtension 中被点击的事件
        extension.getTargetId();

        // The token is read first so it can go into the JSON message for the React Native side.
        String token = (String) ConversationStore.getPreference(ContextHolder.getApp(),"TOKEN","");

        SPUtils.getInstance().putString("lastSendRecordId","");

        // The intent starts from the top activity of ActivityStack, not from the fragment's own
        // activity.
        Activity activity = ActivityStack.getInstance().currentActivity();
        // The cast assumes the fragment sits in ConversationActivity; any other host throws
        // ClassCastException here, after lastSendRecordId is already cleared.
        ConversationActivity fragment = (ConversationActivity)currentFragment.getActivity();
        // pid comes from the consult held by the conversation screen.
        String pid = fragment.getConsult().getPid();
        try {
            Class<?> rnActivityClass = Class.forName("com.landatro.mobilemrb.rn.ReactNativeActivity");

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("sourceModule","3");
            jsonObject.put("pid",pid);
            Intent mIntent = new Intent(activity,rnActivityClass);
            CommonParams.cachedKey = "PatientCounseling_MedicalBrowse";
            jsonObject.put("tokenStr",token);
            SPUtils.getInstance().putString("health_type","");
            // Every preference write and cachedKey is set before startActivity, so they are in
            // place when the new screen starts.
            SPUtils.getInstance().putString("consult_message_to_rn",jsonObject.toJSONString());
            activity.startActivity(mIntent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityResult(int i, int i1, Intent intent) {
        //当点击事件有页面跳转时，那么可以在第三方插件的抽象类中，setFragment 设置的 fragment 或 activity 中实现改方法实现回调

    }
}

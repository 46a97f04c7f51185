/*
 * Adds a chat input extension entry titled "健康记录" (health record) that opens the React Native
 * screen. On click it clears lastSendRecordId and stores the consult's pid as isHealthPid, with
 * isHealthRecord "1" and health_type "0". It then sets CommonParams.cachedKey and starts
 * ReactNativeActivity from the top activity. Unlike ConsultPlugin it sends no JSON message and no
 * token.
 */
package com.landatro.mobilemrb.pluginmodule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import app.base.lib.common.ui.util.ActivityStack;
import com.landatro.mobilemrb.ids.DrawableRes;
import com.landatro.mobilemrb.rcloud.activity.ConversationActivity;
import com.landatro.mociremrb.format.CommonParams;
import com.zhuxing.baseframe.utils.SPUtils;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

/**
 * 名字 ： 在 RongExtension 中显示的名字
 * 图标 ： 在 RongExtension 中聊天输入框展开的图标
 */
public class HealthRecordPlugin implements IPluginModule {
    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(DrawableRes.healthrecord);
    }

    @Override
    public String obtainTitle(Context context) {
        return "健康记录";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        SPUtils.getInstance().putString("lastSendRecordId","");
        //输入框 在 RongExtension 中被点击的事件

        Activity activity = ActivityStack.getInstance().currentActivity();


        // The cast assumes the host is ConversationActivity; any other host throws
        // ClassCastException before the pid and flags are written.
        ConversationActivity fragment = (ConversationActivity)currentFragment.getActivity();
        String pid = fragment.getConsult().getPid();

        SPUtils.getInstance().putString("isHealthPid",pid);
        SPUtils.getInstance().putString("isHealthRecord","1");
        // ConsultPlugin writes "" to the same health_type key, so the stored value depends on
        // which entry was tapped last.
        SPUtils.getInstance().putString("health_type","0");
        Class<?> rnActivityClass = null;
        try {
            rnActivityClass = Class.forName("com.landatro.mobilemrb.rn.ReactNativeActivity");
            Intent mIntent = new Intent(activity,rnActivityClass);
            // Both plugins set the same cachedKey, so the React Native screen cannot tell them
            // apart by this value.
            CommonParams.cachedKey = "PatientCounseling_MedicalBrowse";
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

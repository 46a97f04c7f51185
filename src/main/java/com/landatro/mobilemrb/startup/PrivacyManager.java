/*
 * Gates app start-up on the user accepting the privacy policy. isPrivacyAccepted reads a flag from
 * SPUtils. showPrivacyDialog shows the policy dialog; on agreement it calls initAppServices, which
 * starts page tracking, analytics, the X5 web core and the application's post-agreement setup, and
 * then stores the flag. Declining exits the app, and the two links open the service agreement and
 * policy pages through their listeners.
 */
package com.landatro.mobilemrb.startup;

import android.app.Application;

import app.base.lib.common.ui.util.ActivityStack;

import com.landatro.mobilemrb.MainApplication;
import com.landatro.mobilemrb.dialog.AnalyticsHelper;
import com.landatro.mobilemrb.dialog.PageTracker;
import com.landatro.mobilemrb.dialog.PrivacyPolicyDialog;
import com.landatro.mobilemrb.base.BaseAppMvpActivity;
import com.landatro.mociremrb.bean.eventbus.MessageEvent;
import com.belrirel.fsyy.R;
import com.tencent.smtt.sdk.QbSdk;
import com.zhuxing.baseframe.BaseApplication;
import com.zhuxing.baseframe.utils.LocationUtils;
import com.zhuxing.baseframe.utils.SPUtils;
import com.zhuxing.baseframe.utils.ResUtils;
import com.zhuxing.baseframe.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

/**
 * 隐私政策管理类
 */
public class PrivacyManager {

    private static PrivacyManager instance;

    private PrivacyManager() {

    }

    public static PrivacyManager getInstance() {
        if (instance == null) {
            instance = new PrivacyManager();
        }
        return instance;
    }

    /**
     * 隐私政策弹窗
     */
    public PrivacyPolicyDialog privacyDialog;

    /**
     * Lets the X5 core download without Wi-Fi, turns on the two TBS settings and starts
     * environment init, whose outcome TbsInitCallback logs.
     */
    private void initX5() {
        //非wifi下也要让加载x5内核
        QbSdk.setDownloadWithoutWifi(true);
        HashMap<String, Object> map = new HashMap<String, Object>();
        Boolean one = true;
        map.put("use_speedy_classloader", one);
        map.put("use_dexloader_service", one);
        QbSdk.initTbsSettings(map);
        QbSdk.PreInitCallback cb = new TbsInitCallback(this);
        QbSdk.initX5Environment(BaseApplication.getContext(), cb);
    }

    /**
     * 查看隐私政策是否已授权
     *
     * @return false 未授权
     */
    public boolean isPrivacyAccepted() {
        // Only the exact string "1" counts as accepted; a missing, empty or any other value
        // returns false.
        String privacyFlag = SPUtils.getInstance().getString("PrivacyPolicy");
        if (StringUtils.isEmpty(privacyFlag)) {
            return false;
        }
        //（1代表同意政策）
        else if ("1".equals(privacyFlag)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 显示隐私政策，进行授权
     */
    public void showPrivacyDialog(final BaseAppMvpActivity activity, final int action) {
        final PrivacyPolicyDialog.Builder builder = new PrivacyPolicyDialog.Builder(activity);
        //设置标题
        builder.setTitle("隐私政策");
        // 设置备注信息
        String dialogShowContent = "欢迎使用" + ResUtils.getString(R.string.app_name_mocire) + "，在您使用本软件过程中，我们可能会收集、使用您部分个人信息用于特定的流程。我们会重视用" +
                "户隐私并严格遵守相关法律规定的要求。请仔细阅读《用户服务协议》和《隐私政策》后再使用。";
        builder.setMessage(dialogShowContent);
        //设置正面按钮
        builder.setPositiveButton("同意", v -> {
            privacyDialog.dismiss();
            // Services start before the flag is saved, so if initAppServices throws, the flag
            // stays unset and the policy counts as not accepted.
            initAppServices(activity);
            //保存缓存
            SPUtils.getInstance().putString("PrivacyPolicy", "1");

            // Action 2 posts an event asking listeners to refresh the member info list; any other
            // action stores the current location under "lastRecordLocation".
            if (action == 2) {
                EventBus.getDefault().post(new MessageEvent("changeMemberInfoList", ""));
            } else {
                String location = LocationUtils.getLocation();
                //保存缓存
                SPUtils.getInstance().putString("lastRecordLocation", location);
            }
        });
        //设置反面按钮
        builder.setNegativeButton("不同意", v -> ActivityStack.getInstance().exitApp());
        //设置进入服务协议
        builder.setAgreeServiceListener(new ServiceAgreementClickListener(this, activity));
        //设置进入隐私权限政策
        builder.setAgreePolicyListener(new PrivacyPolicyClickListener(this, activity));
        //创建对话框
        privacyDialog = builder.create();
        //显示对话框
        privacyDialog.show();

    }

    /**
     * 同意隐私政策后进行初始化
     */
    public void initAppServices(BaseAppMvpActivity activity) {
        PageTracker.init(BaseApplication.getContext());
        AnalyticsHelper.registerStatistics((Application) BaseApplication.getContext());
        // 腾讯 X5 初始化
        initX5();
        ((MainApplication) activity.getApplication()).initAfterPrivacyAgreed();
    }

}

package com.landatro.mobilemrb.common.business;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.belrirel.fsyy.R;
import com.landatro.mobilemrb.wechat.WeChatPayHelper;
import com.landatro.mocire.hybird.WebviewBridgeActivity;
import com.landatro.mociremrb.BusinessApplication;
import com.landatro.mociremrb.bean.AisAppPubService;
import com.landatro.mociremrb.bean.Patient;
import com.landatro.mociremrb.format.AppUtils;
import com.landatro.mociremrb.format.CommonParams;

/**
 * Hospital and environment of this build, and the ways out of the native screens: React Native
 * pages, hybrid web pages and WeChat mini programs.
 */
public class BusinessUtil {
    /** The hospital this build is for. */
    private static final String HOSPITAL = "bj_yyel";
    private static final String RN_ACTIVITY = "com.landatro.mobilemrb.rn.ReactNativeActivity";

    public static boolean isHospital(String hospital) {
        return HOSPITAL.equals(hospital);
    }

    public static boolean isOnlineEnvironment() {
        return "_online".equals(BusinessApplication.getEnvironment());
    }

    public static boolean isGrayEnvironment() {
        return "_gray".equals(BusinessApplication.getEnvironment());
    }

    /** Opens a React Native page; the page reads its module from CommonParams.cachedKey. */
    public static void turn2RN(Context context, String module) {
        CommonParams.cachedKey = module;
        Intent intent = new Intent().setClassName(context, RN_ACTIVITY);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void turn2HospitalIntroduce(Context context) {
        turn2RN(context, "HospitalIntroduce");
    }

    public static void openFeedbackActivity(Activity activity) {
        turn2RN(activity, "MyFeedBack");
    }

    /** The colour of the status bar and of the bottom tab while the records tab is shown. */
    public static int getEmrStatusBarColor() {
        return R.color.colorPrimary;
    }

    /** Colours the selected bottom tab for the page shown (the records tab has its own colour). */
    public static void setModelBottomItem(BottomNavigationBar bar, int position) {
        bar.setActiveColor(position == 1 ? getEmrStatusBarColor() : R.color.colorPrimary);
        bar.initialise();
        bar.selectTab(position, false);
    }

    /** A React Native page changed the family members; a new default member becomes the current patient. */
    public static void handleAddDefaultPatient(String json, Activity activity) {
        if (json == null || !json.trim().startsWith("{")) return;
        JSONObject patient = JSON.parseObject(json);
        if (patient.containsKey("pid")) {
            AppUtils.saveCurrentPatient(patient.getString("pid"), patient.getString("name"));
        }
    }

    /**
     * A mini-program service's target is "originalId|path"; a path with {pid} or {name} needs the
     * patient the user picks first.
     */
    public static boolean isShouldWithPatientParams(AisAppPubService service) {
        String target = service.getTargetUrl();
        return target != null && (target.contains("{pid}") || target.contains("{name}"));
    }

    public static void operateMiniProgram(Activity activity, String targetUrl, Patient patient) {
        String target = targetUrl == null ? "" : targetUrl;
        if (patient != null) {
            target = target.replace("{pid}", patient.getPid()).replace("{name}", Uri.encode(patient.getName()));
        }
        int split = target.indexOf('|');
        String id = split < 0 ? target : target.substring(0, split);
        String path = split < 0 ? null : target.substring(split + 1);
        WeChatPayHelper.launchMiniProgramByEnv(activity, id, path);
    }

    public static void operateHospitalMiniProgram(Activity activity, String targetUrl) {
        operateMiniProgram(activity, targetUrl, null);
    }

    /** The hospital's triage web page, told who the patient is. */
    public static void turn2smartTriage(Activity activity, AisAppPubService service, String sex, String age,
            String pid, String name) {
        Uri url = Uri.parse(service.getTargetUrl()).buildUpon()
                .appendQueryParameter("sex", sex).appendQueryParameter("age", age)
                .appendQueryParameter("pid", pid).appendQueryParameter("name", name).build();
        Intent intent = new Intent(activity, WebviewBridgeActivity.class);
        intent.putExtra("webUrl", url.toString());
        intent.putExtra("title", service.getServiceName());
        activity.startActivity(intent);
    }
}

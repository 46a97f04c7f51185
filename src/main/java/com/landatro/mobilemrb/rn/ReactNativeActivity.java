/*
 * Hosts the React Native screen and builds the launch Bundle for each page key. Many public static
 * fields act as one-shot handoff slots: a builder copies a value into the Bundle and then clears
 * it, so a later launch does not see stale data. The stored boolean "push_launcher" marks a launch
 * from a push message. Most branches that read it set it back to false at once, and several then
 * merge the stored "pushMsg" payload through putPushMessage. onCreate registers for EventBus, may
 * start a server request for some page keys, and records page start; onDestroy undoes these steps.
 */
package com.landatro.mobilemrb.rn;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.landatro.beizhongmrb.wxapi.event.WxPayEvent;
import com.landatro.mobilemrb.common.business.BusinessUtil;
import com.landatro.mobilemrb.common.business.map.MapNavigator;
import com.landatro.mobilemrb.dialog.PageTracker;
import com.landatro.mociremrb.BusinessApplication;
import com.landatro.mociremrb.api.ApiEndpoints;
import com.landatro.mociremrb.bean.AisAppPubService;
import com.landatro.mociremrb.bean.HospitalData;
import com.landatro.mociremrb.bean.Patient;
import com.landatro.mociremrb.bean.User;
import com.landatro.mociremrb.cache.DataStore;
import com.landatro.mociremrb.format.AppUtils;
import com.landatro.mociremrb.format.CommonParams;
import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.belrirel.fsyy.R;
import com.lzy.okgo.request.PostRequest;
import com.zhuxing.baseframe.BaseApplication;
import com.zhuxing.baseframe.utils.DeviceUtils;
import com.zhuxing.baseframe.utils.PackageUtils;
import com.zhuxing.baseframe.utils.RomUtils;
import com.zhuxing.baseframe.utils.SPUtils;
import app.base.lib.common.ui.util.StatusBarUtil;
import com.zhuxing.baseframe.utils.StringUtils;
import com.zhuxing.baseframe.utils.json.JsonUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.base.lib.common.ui.util.ActivityStack;
import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;

/**
 * React Native host activity whose page-specific launch arguments come from putPageParams, keyed
 * by the same page key strings that CommonParams.cachedKey holds.
 */
public class ReactNativeActivity extends ReactActivity {

    /**
     * Handoff slot for the patient id. putCurrentPid clears it only when it is non-empty;
     * putMedicationGuide copies it even when null and then clears it.
     */
    public static String currentPid;
    /**
     * Read only by putMedicationGuide, which clears it after copying it.
     */
    public static String currentName;
    /**
     * Of these push fields, this file only reads them: pushPid and subsequentVisitBaseId in the
     * push branch of putReexamParams, pushHospitalNo and pushUserId in the push branch of
     * putNurseServiceParams.
     */
    String pushPid;
    String pushHospitalNo;
    String pushUserId;
    String subsequentVisitBaseId;
    
    /**
     * Read only in the push branch of the Prescription case, where they fill the userId and
     * recipeOrderId keys.
     */
    String recipeOrderId;
    String prescriptionUserId;
    
    /**
     * Passed as "orderId" in the push branch of putNurseServiceParams. putPushMessage runs after
     * it, so an orderId key in the push payload replaces this value.
     */
    String orderId;
    /**
     * One-shot value for the non-push branch of putNurseServiceParams, which sets it to null after
     * copying it.
     */
    public static String agreements;
    /**
     * Passed to Mine_ManageMember. It is reset to an empty string only when it equals "1"; any
     * other value stays for later launches.
     */
    public static String isFace;
    /**
     * Copied and then set to null by putPhysicalData.
     */
    public static String isHomePage;
    /**
     * Set to "1" to make a Scan_reports launch use putVisitDefaults, but only for the hospital
     * checked there. Only putVisitDefaults clears it.
     */
    public static String scanReportFlag;
    /**
     * Per-launch hospital override for the non-push NurseService path. If it is empty, the app's
     * default hospital number is used. It is cleared after use.
     */
    public static String selectedHospitalNo;

    String unusedFieldX;
    String unusedFieldB;

    /**
     * Scan-report paging state. putScanReportParams copies these four values and resets them to
     * null or 0. putVisitDefaults writes fixed values instead and clears only parmasDic, so
     * currentIndex, dataCount and sickModelArray survive that path.
     */
    public static String sickModelArray;
    /**
     * Shared by two cases. PhysicalExam passes it as "physicalData" and Med_VisitRecord passes it
     * as "VisiteDic"; both set it to null afterwards.
     */
    public static String physicalData;
    public static int currentIndex;
    public static String parmasDic;
    public static int dataCount;


    /**
     * Read by putPatientInfo and putUserAndPatientJson, and never cleared in this file, so it
     * stays selected across launches.
     */
    public static Patient selectedPatient;
    /**
     * When the flag is true, CheckAppointment uses pendingPatient instead of the default patient.
     * The flag is reset only if pendingPatient is non-null. With the flag set and no pending
     * patient, no patient keys are written at all.
     */
    public static boolean isPendingPatient;
    public static Patient pendingPatient;
    /**
     * Same pattern as isPendingPatient, but read by the non-push branch of putReexamParams.
     */
    public static boolean isPendingPatientReexam;
    /**
     * Patient shown on the consultation pages (cases 10070/10157 and the 10113 group). It is never
     * cleared here.
     */
    public static Patient counselPatient;
    /**
     * Passed only to the CYNPS page.
     */
    public static String objectId;
    /**
     * Fallback payload for cases 10105 and 10106 when the launch did not come from a push. It is
     * not cleared, so the same value reaches every later non-push launch of those pages.
     */
    public static String pushInfo;
    public static AisAppPubService aisPPData;
    /**
     * One-shot order id for InternetHospital. It is wrapped into targetPageParams and then reset
     * to an empty string, so the deep link fires once.
     */
    public static String furthConsultOrderId;
    public static boolean fromNative;
    /**
     * Captured once in the constructor. Many builders call methods on it without a null check, so
     * a current user must exist when this activity is created.
     */
    User currentUser;

    /**
     * Reads the user at construction time. A user change after that is not seen by this instance.
     */
    public ReactNativeActivity() {
        // 初始化当前用户
        currentUser = BusinessApplication.getCurrentUser();
    }

    /**
     * 放置患者信息
     */
    private void putPatientInfo(Bundle params) {
        // Does nothing when no patient is selected. idNo is added only for a non-empty serial
        // number, so the key is absent rather than empty.
        if (selectedPatient!= null) {
            params.putString("pid", selectedPatient.getPid());
            params.putString("cardCount",selectedPatient.getBindCardCount());
            params.putString("currentName", selectedPatient.getName());

            if (!TextUtils.isEmpty(selectedPatient.getPatientSn())) {

                params.putString("idNo", selectedPatient.getPatientSn());
            }
        }
    }


    /**
     * Copies both values, including nulls, and then clears them so that a second PhysicalExam
     * launch does not reuse the same data.
     */
    private void putPhysicalData(Bundle params) {
        params.putString("isHomePage", isHomePage);
        params.putString("physicalData", physicalData);
        physicalData = null;
        isHomePage = null;
    }
    
    /**
     * 放置默认成员
     */
    private void putDefaultPatient(Bundle params) {
        // May be null, in which case no keys are written. These key names (name, patientSn,
        // bindCardCount) differ from the currentName, idNo and cardCount keys used by the other
        // patient builders.
        Patient patient = currentUser.getDefaultPatient();
        if (patient != null) {
            params.putString("pid", patient.getPid());
            params.putString("name", patient.getName());
            params.putString("patientSn", patient.getPatientSn());
            params.putString("bindCardCount", patient.getBindCardCount());
        }
    }

    /**
     * 扫描报告页参数
     */
    private void putScanReportParams(Bundle params) {
            // The key is spelled "ParmasDic" with that casing; putVisitDefaults uses the same key,
            // so both paths fill one slot on the JS side.
            params.putString("ParmasDic", parmasDic);
            params.putInt("currentIndex", currentIndex);
            params.putInt("dataCount", dataCount);
            params.putString("sickModelArray", sickModelArray);
            // Reset after copying, so the next scan-report launch starts at index 0 with count 0
            // unless the caller sets new values first.
            parmasDic = null;
            currentIndex = 0;
            dataCount = 0;
            sickModelArray = null;
    }

    /**
     * 请求接口，结果交由订阅者处理
     */
    private void fetchServerConfig() {
        ((Observable) ((PostRequest) ((PostRequest) OkGo.post(ApiEndpoints.buildUrl(ApiEndpoints.shareUrl[0]))
                .headers("api-version", ApiEndpoints.shareUrl[1]))
                .converter(new ReactNativeSubscriber(this)))
                .adapt(new ObservableBody()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SharePicUrlSubscriber(this, this));
    }


    /**
     * Returns true only when every condition holds: the ROM name equals the literal checked here,
     * an intent with data exists, and its scheme is non-empty and equals the push scheme literal.
     */
    final boolean isHmsPushIntent() {


        // The && order matters: getIntent() is null-checked before getData() and getScheme() are
        // called on it, and the scheme is checked for emptiness before equals.
        return "sys_emui".equals(RomUtils.getRomName()) && getIntent() != null && getIntent().getData() != null
                && !StringUtils.isEmpty(getIntent().getScheme()) && getIntent().getScheme().equals("hmspushscheme");
    }

    /**
     * 成员家人
     */
    private void putMemberList(Bundle params) {
        // The list is serialized to a JSON string, and putSerializable stores that String, so the
        // JS side receives text rather than an object graph.
        List<Patient> patientList = BusinessApplication.getPatients();
        params.putSerializable("memberList", JSON.toJSONString(patientList));

    }

    private void putNurseServiceParams(Bundle params) {
        // Reading the flag clears it at once, so only the first builder to check it after a push
        // sees true. Other pages opened later go down their non-push branch.
        if (SPUtils.getInstance().getBoolean("push_launcher")) {
            SPUtils.getInstance().put("push_launcher", false);
            params.putString("msaHost", BusinessApplication.getToken());
            params.putString("app", "600012_1");
            // A hospital number carried by the push wins. If pushHospitalNo is empty, the app
            // default from AppUtils.getHospitalNo() is used.
            if (!StringUtils.isEmpty(pushHospitalNo)) {//推送过来的hospitalNo
                params.putString("hospitalNo", pushHospitalNo);
            } else {
                params.putString("hospitalNo", AppUtils.getHospitalNo());
            }
            params.putString("partner", "jh800000");
            params.putString("plat", "AD");
            params.putBoolean("isPush", true);
            params.putString("orderId", orderId);
            params.putString("pUserId", pushUserId);
            // Runs last, so any key in the push payload with the same name (for example orderId or
            // hospitalNo) overwrites the value put above.
            putPushMessage(params);
        } else {
            // Non-push launch: isPush is explicitly false, and the hospital number comes from the
            // one-shot selectedHospitalNo override or else the app default.
            params.putBoolean("isPush", false);
            if (!StringUtils.isEmpty(selectedHospitalNo)) {
                params.putString("hospitalNo", selectedHospitalNo);
            } else {
                params.putString("hospitalNo", AppUtils.getHospitalNo());
            }
            params.putString("agreements", agreements);
            // Both handoff slots are cleared after copying, so the next NurseService launch falls
            // back to the default hospital unless a new override is set.
            selectedHospitalNo = null;
            agreements = null;
        }


    }

    /**
     * Supplies the custom delegate, passing this activity and the component name from
     * getMainComponentName.
     */
    @Override
    protected ReactActivityDelegate createReactActivityDelegate() {
        return new PushLaunchDelegate(this, this, getMainComponentName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Pushed before super.onCreate and removed in onDestroy, so the activity stack tracks this
        // screen for its whole lifetime.
        ActivityStack.getInstance().push(this);
        super.onCreate(savedInstanceState);
        // Needed for onMessageEvent to receive pay events. It is paired with the unregister call
        // in onDestroy.
        EventBus.getDefault().register(this);


        // The status bar is tinted only for MRPrint and PreRegistry, the same two keys that
        // receive putUserAndPatientJson.
        if (!StringUtils.isEmpty(CommonParams.cachedKey) && (CommonParams.cachedKey.equals("MRPrint") || CommonParams.cachedKey.equals("PreRegistry"))) {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary), 0);
        }
        try {
            // The server config request starts only for these five page keys. Any exception from
            // starting it is swallowed, so a failure here cannot abort onCreate.
            if (!StringUtils.isEmpty(CommonParams.cachedKey) && (CommonParams.cachedKey.equals("Scan_reports") || CommonParams.cachedKey.equals("Mine_MyDoctor")
                    || CommonParams.cachedKey.equals("SelfCreateMedRecord") || CommonParams.cachedKey.equals("Med_VisitRecord") || CommonParams.cachedKey.equals("PhysicalExam"))) {
                fetchServerConfig();
            }
        } catch (Exception e) {
        }

        // Uses cachedKey as it is at creation. onPageEnd reads CommonParams.cachedKey again at
        // destroy time, so it reports whatever the key holds then, for example SgPhysicalExam if
        // the PhysicalExam branch rewrote it.
        PageTracker.onPageStart(CommonParams.cachedKey);
    }

    @Override
    protected void onDestroy() {
        // Cleanup runs after super.onDestroy inside a try. Any exception, such as unregistering an
        // object that is not registered, is ignored so the remaining steps are simply skipped.
        super.onDestroy();

        try {
            EventBus.getDefault().unregister(this);
            PageTracker.onPageEnd(CommonParams.cachedKey);
            ActivityStack.getInstance().remove(this);
        } catch (Exception e) {
        }
    }


    /**
     * Delivered on the main thread. Only events of type "wxPayResultPrint" are forwarded,
     * re-emitted to JS as "WXPayResult" with the event message as payload. Events that arrive
     * while no React context exists are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WxPayEvent wxEventType){

        String event = wxEventType.getType();
        String str = wxEventType.getMessage();
        ReactContext reactContext = MocireApp.getReactContext();
        if (event.equals("wxPayResultPrint") && reactContext != null) {
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("WXPayResult", str);
        }

    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Writes and clears currentPid only when it is non-empty. A null or empty value leaves the key
     * absent.
     */
    private void putCurrentPid(Bundle params) {
        if (!TextUtils.isEmpty(currentPid)) {
            params.putString("currentPid", currentPid);
            currentPid = null;
        }
    }

    /**
     * Used for Scan_reports visit mode. It passes visitType "2", index and count 0, and an empty
     * JSON array. It clears parmasDic and scanReportFlag only, so the scan paging fields keep
     * their values for a later launch.
     */
    private void putVisitDefaults(Bundle params) {
        params.putString("ParmasDic", parmasDic);
        params.putString("visitType", "2");
        params.putInt("currentIndex", 0);
        params.putInt("dataCount", 0);
        params.putString("sickModelArray", "[]");
        parmasDic = null;
        scanReportFlag = null;
    }

    /**
     * 获取已安装的百度地图，高德地图，腾讯地图，全部拼接在一起。
     */
    private void putMapList(Bundle params) {
        // Builds a hyphen-joined list of installed map apps in a fixed order. For example, with
        // only the second and third installed the result is "label2-label3"; with none installed
        // an empty string is still put.
        String navigateType = "";

        // The third map app is detected through MapNavigator, while the first two use package
        // checks by name.
        MapNavigator mapNavigator = new MapNavigator(BaseApplication.getInstance());
        if (PackageUtils.isInstalled("com.baidu.BaiduMap")) {
            navigateType = "百度地图";
        }

        if (PackageUtils.isInstalled("com.autonavi.minimap")) {
            if (TextUtils.isEmpty(navigateType)) {
                navigateType = "高德地图";
            } else {
                navigateType = navigateType + "-" +"高德地图";

            }
        }
        // Appends with a hyphen only when an earlier label exists, so the string never starts with
        // a separator.
        if (mapNavigator.isTencentMapInstalled()) {
                if (TextUtils.isEmpty(navigateType)) {
                    navigateType = "腾讯地图";
                } else {
                    navigateType = navigateType + "-" +"腾讯地图";
                }
        }

        // Always written, even when empty, so the JS side can rely on the key being present.
        params.putString("maplist", navigateType);
    }

    /**
     * Passes "1" plus the push payload when launched from a push and clears the flag. Otherwise it
     * passes "0".
     */
    private void putInHospitalNotice(Bundle params) {
        if (SPUtils.getInstance().getBoolean("push_launcher")) {
            SPUtils.getInstance().put("push_launcher", false);
            params.putString("inHospitalNotice", "1");
            putPushMessage(params);
        } else {
            params.putString("inHospitalNotice", "0");
        }
    }


    /**
     * Hands the current user, the member list and the selected patient to the print and
     * pre-registration pages as JSON strings. selectedPatient is serialized even when it is null.
     */
    private void putUserAndPatientJson(Bundle params) {
        List<Patient> patientList = BusinessApplication.getPatients();
        params.putString("app", "600012_1");
        params.putSerializable("userInfo", JSON.toJSONString(currentUser));
        params.putString("hospitalNo", AppUtils.getHospitalNo());
        params.putSerializable("memberList", JSON.toJSONString(patientList));
        params.putSerializable("patient", JSON.toJSONString(selectedPatient));
    }

    /**
     * Copies the pid and name even when null, then clears both handoff slots.
     */
    private void putMedicationGuide(Bundle params) {
        params.putString("pid", currentPid);
        params.putString("currentName", currentName);
        params.putString("hospitalNo", AppUtils.getHospitalNo());
        currentPid = null;
        currentName = null;
    }

    /**
     * Device details for the account page. The version sent is a fixed string, not read from the
     * package.
     */
    private void putDeviceInfo(Bundle params) {
        params.putString("mobile", currentUser.getMobile());
        params.putString("version", "1.9.1");
        params.putString("sysVersion", DeviceUtils.getSdkVersion());
        params.putString("deviceModel", AppUtils.getUserDisplayName());
        params.putString("deviceCode", DeviceUtils.getDeviceId(ReactNativeActivity.this));
    }

    /**
     * In the push branch, pid and subsequentVisitBaseId come from the push fields, and
     * putPushMessage then overrides any keys of the same name with the payload. The non-push
     * branch always sets isPush to false.
     */
    private void putReexamParams(Bundle params) {
        if (SPUtils.getInstance().getBoolean("push_launcher")) {
            SPUtils.getInstance().put("push_launcher", false);
            params.putString("msaHost", BusinessApplication.getToken());
            params.putString("app", "600012_1");
            params.putString("hospitalNo", AppUtils.getHospitalNo());
            params.putString("partner", "jh800000");
            params.putString("plat", "AD");
            params.putBoolean("isPush", true);
            params.putString("pid", pushPid);
            params.putString("subsequentVisitBaseId", subsequentVisitBaseId);
            putPushMessage(params);
        } else {
            params.putBoolean("isPush", false);
            // The pending patient wins over the default patient. The flag stays set if
            // pendingPatient is null, and in that case no patient keys are written.
            if (isPendingPatientReexam) {
                if (pendingPatient != null) {
                    params.putString("pid", pendingPatient.getPid());
                    params.putString("currentName", pendingPatient.getName());
                    params.putString("idNo", pendingPatient.getPatientSn());
                    isPendingPatientReexam = false;
                }
            } else {
                Patient patient = currentUser.getDefaultPatient();
                if (patient != null) {
                    params.putString("pid", patient.getPid());
                    params.putString("currentName", patient.getName());
                    params.putString("idNo", patient.getPatientSn());
                }
            }
        }
    }

    private void putMultipleHospitalInfo(Bundle params) {
        // Loads the cached HospitalData. Nothing is written when the cache is empty.
        HospitalData hospitalData = DataStore.getInstance().load("hospitalData", HospitalData.class);
        if (hospitalData != null) {
            // The boolean is sent as the strings "1" or "0". hospitalArr is added only when page
            // info exists.
            params.putString("multipleHospitalFlag", hospitalData.isMultipleHospitalFlag() ? "1" : "0");
            if (hospitalData.getPageInfo() != null)
                params.putString("hospitalArr", JsonUtil.toJson(hospitalData.getPageInfo().getList()));
        }
    }

    /**
     * Unlike putReexamParams, the non-push branch here writes no isPush key. In push mode,
     * putPushMessage renames the payload's "name" to "currentName" only while
     * CommonParams.cachedKey equals CheckAppointment.
     */
    private void putCheckAppointmentParams(Bundle params) {
        if (SPUtils.getInstance().getBoolean("push_launcher")) {
            SPUtils.getInstance().put("push_launcher", false);
            params.putString("msaHost", BusinessApplication.getToken());
            params.putString("app", "600012_1");
            params.putString("hospitalNo", AppUtils.getHospitalNo());
            params.putString("partner", "jh800000");
            params.putString("plat", "AD");
            params.putBoolean("isPush", true);
            putPushMessage(params);
        } else {
            // Same pending-patient rule as the reexam path. The flag is cleared only after a
            // pending patient was actually used.
            if (isPendingPatient) {
                if (pendingPatient != null) {
                    params.putString("pid", pendingPatient.getPid());
                    params.putString("currentName", pendingPatient.getName());
                    params.putString("idNo", pendingPatient.getPatientSn());
                    isPendingPatient = false;
                }
            } else {
                Patient patient = currentUser.getDefaultPatient();
                if (patient != null) {
                    params.putString("pid", patient.getPid());
                    params.putString("currentName", patient.getName());
                    params.putString("idNo", patient.getPatientSn());
                }
            }
        }
    }


    /**
     * Adds extra launch arguments for one page key. A null or empty key returns at once, and an
     * unknown key falls to the default branch and adds nothing. Several branches read and clear
     * one-shot preference entries, so calling this twice for the same launch can produce different
     * bundles.
     */
    final void putPageParams(Bundle params, String pageParams) {
        if (TextUtils.isEmpty(pageParams)) {
            return;
        }
        switch (pageParams) {

            case "10050":
                params.putString("hospitalNo", AppUtils.getHospitalNo());
                break;

            case "10051":
                params.putString("hospitalNo", AppUtils.getHospitalNo());
                break;



            // Both consultation keys share this body. serviceCode is set to the key itself further
            // down.
            case "10070":
            case "10157":
                String doctorUserId = SPUtils.getInstance().getString("doctorUserId");
                // The stored doctorUserId is copied in both branches. It is cleared only when
                // non-empty, which makes it a one-shot value.
                if (doctorUserId == null || "".equals(doctorUserId)) {
                    params.putString("doctorUserId", doctorUserId);
                } else {
                    params.putString("doctorUserId", doctorUserId);
                    SPUtils.getInstance().put("doctorUserId", "");
                }
                // Sex label rule: "2" maps to the female label, and any other value, including
                // null, maps to the male label. For example, name "A", sex "2", age null gives "A
                // <female label>  " with two spaces on each side.
                if (counselPatient != null) {
                    String sex = counselPatient.getSex();
                    if (sex != null) {
                        params.putString("sex", sex);
                    }
                    if (counselPatient.getAge() != null) {
                        params.putString("age", counselPatient.getAge());
                    }
                    String sex_ = "2".equals(sex) ? "女" : "男";
                    params.putString("patientInfo", counselPatient.getName() + "  " + sex_ + "  " + (counselPatient.getAge() != null ? counselPatient.getAge() : ""));
                    params.putString("patietname", counselPatient.getName());
                }
                params.putString("serviceCode", pageParams);
                params.putString("appVersion", "1.9.1");
                // The stored hospitalNo preference takes priority over the app default when it is
                // non-empty.
                String hospitalNo = SPUtils.getInstance().getString("hospitalNo", "");
                if (!StringUtils.isEmpty(hospitalNo)) {
                    params.putString("hospitalNo", hospitalNo);
                } else {
                    params.putString("hospitalNo", AppUtils.getHospitalNo());
                }
                break;


            // In push mode isPush is the string "1" here, not a boolean as in the helper methods.
            // The raw pushMsg is passed whole and is not cleared.
            case "10076":
                if (SPUtils.getInstance().getBoolean("push_launcher")) {
                    params.putString("isPush", "1");
                    params.putString("pushInfo", SPUtils.getInstance().getString("pushMsg"));
                    SPUtils.getInstance().put("push_launcher", false);
                }
                params.putString("hospitalNo", AppUtils.getHospitalNo());
                break;

            // Without a push, the static pushInfo is used, or an empty string when it is empty, so
            // the key is always present.
            case "10105":
                if (SPUtils.getInstance().getBoolean("push_launcher")) {
                    params.putString("isPush", "1");
                    params.putString("pushInfo", SPUtils.getInstance().getString("pushMsg"));
                    SPUtils.getInstance().put("push_launcher", false);
                } else {
                    if (!StringUtils.isEmpty(pushInfo)) {
                        params.putString("pushInfo", pushInfo);
                    } else {
                        params.putString("pushInfo", "");
                    }
                }
                params.putString("hospitalNo", AppUtils.getHospitalNo());
                params.putString("userId", currentUser.getUserId());
                break;

            // Same push handling and keys as case 10105.
            case "10106":
                if (SPUtils.getInstance().getBoolean("push_launcher")) {
                    params.putString("isPush", "1");
                    params.putString("pushInfo", SPUtils.getInstance().getString("pushMsg"));
                    SPUtils.getInstance().put("push_launcher", false);
                } else {
                    if (!StringUtils.isEmpty(pushInfo)) {
                        params.putString("pushInfo", pushInfo);
                    } else {
                        params.putString("pushInfo", "");
                    }
                }
                params.putString("hospitalNo", AppUtils.getHospitalNo());
                params.putString("userId", currentUser.getUserId());
                break;
            case "Mine_MyDoctor":
                putMemberList(params);
                break;
            // hospitalNo is written after putReexamParams, so it replaces any hospitalNo from the
            // push payload with the app default. cardCount comes only from the default patient.
            case "ReexamAppointment":
                putReexamParams(params);
                params.putString("hospitalNo", AppUtils.getHospitalNo());
                params.putString("userId", currentUser.getUserId());
                if (currentUser.getDefaultPatient() != null) {
                    params.putString("cardCount", currentUser.getDefaultPatient().getBindCardCount());
                }
                break;

            // The face-recognition settings come from static page values. The patient id is added
            // only when the handoff slot is set.
            case "bindCard":
                String face_switch = AppUtils.getStaticPageValue("face_switch");
                String face_introduce_url = AppUtils.getStaticPageValue("face_introduce_url");

                params.putString("face_switch", face_switch);
                params.putString("face_introduce_url", face_introduce_url);
                params.putString("version", "1.9.1");
                putCurrentPid(params);
                break;
            case "HospitalGuidance":
                params.putString("hospitalNo", AppUtils.getHospitalNo());
                break;
            
            case "MedicationGuide":
                putMedicationGuide(params);
                break;
            
            case "QueryCost":
                // The hospital list flags plus the default patient, under the name/patientSn key
                // names.
                putMultipleHospitalInfo(params);
                putDefaultPatient(params);
                break;
            
            case "WaitingService":
                putWaitingServiceParams(params);
                break;
            
            case "MRPrint":
            case "PreRegistry":
                putUserAndPatientJson(params);
                break;
            
            case "HealthRecord":
                putMultipleHospitalInfo(params);
                break;
            
            case "HospitalIntroduce":
                putMapList(params);
                break;
            
            case "Med_VisitRecord":
                // The push flag is cleared without being used, so later pages are not treated as
                // push launches.
                if (SPUtils.getInstance().getBoolean("push_launcher")) {
                    SPUtils.getInstance().put("push_launcher", false);
                }
                params.putSerializable("VisiteDic", physicalData);
                physicalData = null;
                putMapList(params);
                break;
            // For the hospital checked here, this rewrites the global CommonParams.cachedKey and
            // tells JS to load the SgPhysicalExam module instead.
            case "PhysicalExam":
                params.putString("hospitalNo", AppUtils.getHospitalNo());
                if(BusinessUtil.isHospital("shougang")) {
                    CommonParams.cachedKey = "SgPhysicalExam";
                    params.putString("moduleName", "SgPhysicalExam");
                }
                putPhysicalData(params);
                break;
            
            // The push flag becomes isPush "1"; the push payload itself is not merged here.
            case "Scan_reports":
                if (SPUtils.getInstance().getBoolean("push_launcher")) {
                    params.putString("isPush", "1");
                    SPUtils.getInstance().put("push_launcher",false);
                }
                // Visit defaults are used only for the hospital checked here and only when
                // scanReportFlag equals "1". Any other value, including null or empty, goes to
                // normal scan paging.
                if(BusinessUtil.isHospital("bj_yyel") && scanReportFlag != null && !"".equals(scanReportFlag) && "1".equals(scanReportFlag)){
                    putVisitDefaults(params);
                }else{
                    putScanReportParams(params);
                }
                putMapList(params);
                break;
            
            case "10090":
                params.putString("hospitalNo", AppUtils.getHospitalNo());
                break;
            
            // hospitalNo is written after the helper, so the app default replaces any hospitalNo
            // from the push payload.
            case "CheckAppointment":
                putCheckAppointmentParams(params);
                params.putString("hospitalNo", AppUtils.getHospitalNo());
                break;
            
            // Unlike CheckAppointment, no hospitalNo is written afterwards, so the push hospital
            // or the selected override chosen by the helper stays in place.
            case "NurseService":
                putNurseServiceParams(params);
                params.putString("mobile", currentUser.getMobile());
                params.putString("appVersion", "1.9.1");

                break;
            
            case "Mine_MyAccount":
                putDeviceInfo(params);
                break;
            // Sends the member list plus the default patient's serial number as idNo when a
            // default patient exists.
            case "Mine_NurseEvaluate":
                putMemberList(params);
                if (currentUser.getDefaultPatient() != null) {
                    params.putString("idNo", currentUser.getDefaultPatient().getPatientSn());
                }
                break;
            case "Mine_ManageMember":
                // isFace is passed as it is, then reset only when it was "1", making that value
                // one-shot.
                params.putString("isFace", isFace);
                if (isFace != null && !"".equals(isFace) && "1".equals(isFace)) {
                    isFace = "";
                }
                // The judgeIsHaveSelf value from the stored member message is forwarded together
                // with the user's own flag. The stored message is cleared at the end of the case
                // either way.
                String memberMessage = SPUtils.getInstance().getString("home_member_message_to_rn");
                if (!StringUtils.isEmpty(memberMessage)) {
                    JSONObject judgeObject = JSON.parseObject(memberMessage);
                    String judgeIsHaveSelf = judgeObject.getString("judgeIsHaveSelf");
                    params.putString("judgeIsHaveSelf", judgeIsHaveSelf);
                    params.putString("isHaveSelf", currentUser.getHaveSelf());
                }

                String face_switch2 = AppUtils.getStaticPageValue("face_switch");
                String face_introduce_url2 = AppUtils.getStaticPageValue("face_introduce_url");
                params.putString("face_switch", face_switch2);
                params.putString("face_introduce_url", face_introduce_url2);
                params.putString("mobile", currentUser.getMobile());
                params.putString("version", "1.9.1");
                params.putString("hospitalNo", AppUtils.getHospitalNo());
                SPUtils.getInstance().put("home_member_message_to_rn", "");
                break;
            
            case "ConsultAgain":
                break;
            
            case "10074":
                params.putString("hospitalNo", AppUtils.getHospitalNo());
                break;
            
            case "Integral_Manage":
                break;
            
            // Four keys share this body. Worked values: "10116" gives serviceCode "10116" and
            // moduleName "PatientCounseling"; "10113" gives serviceCode and moduleName "10113";
            // "PatientCounseling" gives serviceCode "10011".
            case "10115":
            case "10116":
            case "PatientCounseling":
            case "10113":


                // The same one-shot doctorUserId handling as case 10070: copied either way, and
                // cleared only when non-empty.
                String doctorUserId10113 = SPUtils.getInstance().getString("doctorUserId");
                if (doctorUserId10113 == null || "".equals(doctorUserId10113)) {
                    params.putString("doctorUserId", doctorUserId10113);
                } else {
                    params.putString("doctorUserId", doctorUserId10113);
                    SPUtils.getInstance().put("doctorUserId", "");
                }
                if (counselPatient != null) {
                    String sex = counselPatient.getSex();
                    if (sex != null) {
                        params.putString("sex", sex);
                    }
                    if (counselPatient.getAge() != null) {
                        params.putString("age", counselPatient.getAge());
                    }
                    String sex_ = "2".equals(sex) ? "女" : "男";
                    params.putString("patientInfo", counselPatient.getName() + "  " + sex_ + "  " + (counselPatient.getAge() != null ? counselPatient.getAge() : ""));
                    params.putString("patietname", counselPatient.getName());
                }
                params.putString("hospitalNo", AppUtils.getHospitalNo());
                params.putString("mobile", currentUser.getMobile());
                // Only the numbered service keys also receive the stored serviceName. That
                // preference is then cleared, so it applies to one launch.
                if (pageParams.equals("10115") || pageParams.equals("10116") || pageParams.equals("10113")) {
                    params.putString("serviceCode", pageParams);
                    params.putString("serviceName", SPUtils.getInstance().getString("serviceName"));
                    SPUtils.getInstance().put("serviceName", "");
                } else {
                    params.putString("serviceCode", "10011");
                }
                if (pageParams.equals("10113")) {
                    params.putString("moduleName", pageParams);
                } else {
                    params.putString("moduleName", "PatientCounseling");
                }
                break;
            
            case "InternetHospital":
                // The preference stored under key "0" is passed as isNucleicAcidAssay and cleared
                // at the end of the case along with the message.
                String nucleicAcidFlag = SPUtils.getInstance().getString("0");//核酸
                String message = SPUtils.getInstance().getString("internethospital_message_to_rn");
                // When a stored message exists, its four fields are forwarded. Fields missing from
                // the JSON are put as null.
                if (!StringUtils.isEmpty(message)) {
                    JSONObject lookReportObject = JSON.parseObject(message);
                    params.putString("isInspectionDetail", lookReportObject.getString("isInspectionDetail"));
                    params.putString("isInternetPrescription", lookReportObject.getString("isInternetPrescription"));
                    params.putString("isInspectionList", lookReportObject.getString("isInspectionList"));

                    params.putString("orderId", lookReportObject.getString("orderId"));
                }
                // Builds a deep-link JSON, for example
                // {"targetPage":"VisitInfoDetailPage","furthConsultOrderId":"X"}, and clears the
                // slot so it fires once.
                if (!StringUtils.isEmpty(furthConsultOrderId)) {
                    JSONObject messageData = new JSONObject();
                    messageData.put("targetPage", "VisitInfoDetailPage");
                    messageData.put("furthConsultOrderId", furthConsultOrderId);
                    String parmas = messageData.toJSONString();
                    params.putString("targetPageParams", parmas);
                    furthConsultOrderId = "";
                }
                params.putString("isNucleicAcidAssay", nucleicAcidFlag);
                params.putString("mobile", currentUser.getMobile());
                params.putString("hospitalNo", AppUtils.getHospitalNo());
                params.putString("appVersion", "1.9.1");
                params.putString("serviceCode", "10049");
                SPUtils.getInstance().put("internethospital_message_to_rn", "");
                SPUtils.getInstance().put("0", "");
                break;
            
            case "Mine_Privite":
                String face_switch1 = AppUtils.getStaticPageValue("face_switch");
                String face_introduce_url1 = AppUtils.getStaticPageValue("face_introduce_url");
                params.putString("face_switch", face_switch1);
                params.putString("face_introduce_url", face_introduce_url1);
                params.putString("hospitalNo", AppUtils.getHospitalNo());
                break;

            case "Prescription":
                // The push branch clears the flag but does not merge the pushMsg payload. It uses
                // the prescription push fields instead.
                if (SPUtils.getInstance().getBoolean("push_launcher")) {
                    params.putBoolean("isPush", true);
                    params.putString("mobile", currentUser.getMobile());
                    params.putString("userId", prescriptionUserId);
                    params.putString("recipeOrderId", recipeOrderId);
                    params.putString("hospitalNo", AppUtils.getHospitalNo());
                    SPUtils.getInstance().put("push_launcher", false);
                } else {
                    // The stored text is passed to JS as a raw string. The internet-hospital
                    // message is read and cleared only in this non-push branch.
                    String lookReportAndVisitParmas = SPUtils.getInstance().getString("lookReportAndVisitParmas");
                    JSON.parseObject(lookReportAndVisitParmas);
                    params.putString("mobile", currentUser.getMobile());
                    params.putString("hospitalNo", AppUtils.getHospitalNo());
                    params.putString("appVersion", "1.9.1");
                    params.putString("lookReportAndVisitParmas", lookReportAndVisitParmas);
                    params.putBoolean("isPush", false);
                    String message1 = SPUtils.getInstance().getString("internethospital_message_to_rn");
                    if (!StringUtils.isEmpty(message1)) {
                        JSONObject lookReportObject1 = JSON.parseObject(message1);
                        params.putString("isInspectionDetail", lookReportObject1.getString("isInspectionDetail"));
                        params.putString("orderId", lookReportObject1.getString("orderId"));
                    }
                    SPUtils.getInstance().put("internethospital_message_to_rn", "");
                }
                break;
            
            case "MedicineRecord":
                // medicalRecordId is read from the stored medicalrecordDict JSON, and the
                // internet-hospital message is forwarded and then cleared.
                String lookReportAndVisitParmas = SPUtils.getInstance().getString("medicalrecordDict");
                JSONObject messageObject = JSON.parseObject(lookReportAndVisitParmas);
                params.putString("mobile", currentUser.getMobile());
                params.putString("medicalRecordId", messageObject.getString("medicalRecordId"));
                String message2 = SPUtils.getInstance().getString("internethospital_message_to_rn");
                if (!StringUtils.isEmpty(message2)) {
                    JSONObject lookReportObject1 = JSON.parseObject(message2);
                    params.putString("isInspectionDetail", lookReportObject1.getString("isInspectionDetail"));
                    params.putString("orderId", lookReportObject1.getString("orderId"));
                }
                params.putString("hospitalNo", AppUtils.getHospitalNo());
                params.putString("appVersion", "1.9.1");
                SPUtils.getInstance().put("internethospital_message_to_rn", "");
                break;
            
            case "PatientCounseling_MedicalBrowse":
                String health_type = SPUtils.getInstance().getString("health_type");
                String CONSULE_MODULE = SPUtils.getInstance().getString("CONSULE_MODULE");
                String isRevisit = "";
                // isRevisitMedical is "1" only when CONSULE_MODULE equals "10049". Any other
                // value, including empty, gives "0".
                if (!StringUtils.isEmpty(CONSULE_MODULE)) {
                    if ("10049".equals(CONSULE_MODULE)) {
                        isRevisit = "1";
                    } else {
                        isRevisit = "0";
                    }
                } else {
                    isRevisit = "0";
                }
                String lookReportAndVisitParmas1 = SPUtils.getInstance().getString("consult_message_to_rn");
                JSONObject lookReportObject1 = JSON.parseObject(lookReportAndVisitParmas1);
                // Health types "0" to "3" take the pid from the stored isHealthPid, blank the
                // token and source keys, and replace the passed parameters with "{}". Any other
                // type takes tokenStr, pid and sourceModule from the stored consult message.
                if (health_type.equals("0") || health_type.equals("1") || health_type.equals("2") || health_type.equals("3")) {
                    String isHealthPid = SPUtils.getInstance().getString("isHealthPid");
                    params.putString("pid", isHealthPid);
                    params.putString("health_type", health_type);
                    params.putString("tokenStr", "");
                    params.putString("sourceModule", "");
                    lookReportAndVisitParmas1 = "{}";
                } else {
                    String tokenStr = lookReportObject1.getString("tokenStr");
                    String pid = lookReportObject1.getString("pid");
                    String sourceModule = lookReportObject1.getString("sourceModule");
                    params.putString("tokenStr", tokenStr);
                    params.putString("sourceModule", sourceModule);
                    params.putString("health_type", "");
                    params.putString("pid", pid);
                }
                params.putString("lookReportAndVisitParmas", lookReportAndVisitParmas1);
                params.putString("isRevisitMedical", isRevisit);
                params.putString("hospitalNo", AppUtils.getHospitalNo());

                // The internet-hospital message is forwarded when present and cleared at the end,
                // the same way as in Prescription and MedicineRecord.
                String message3 = SPUtils.getInstance().getString("internethospital_message_to_rn");
                if (!StringUtils.isEmpty(message3)) {
                    JSONObject lookReportObject2 = JSON.parseObject(message3);
                    params.putString("isInspectionDetail", lookReportObject2.getString("isInspectionDetail"));
                    params.putString("orderId", lookReportObject2.getString("orderId"));
                }
                params.putString("mobile", currentUser.getMobile());
                params.putString("appVersion", "1.9.1");
                SPUtils.getInstance().put("internethospital_message_to_rn", "");
                break;
            
            case "BjcyOutHosBringMedical":
                params.putString("hospitalNo", AppUtils.getHospitalNo());
                // The default patient's name, pid and bind-card flag are added only when a default
                // patient exists.
                if (currentUser.getDefaultPatient() != null) {
                    params.putString("name", currentUser.getDefaultPatient().getName());
                    params.putString("pid", currentUser.getDefaultPatient().getPid());
                    params.putString("bindCardFlag", currentUser.getDefaultPatient().getBindCardFlag());
                }
                break;
                
            case "StopDiaNotice":
                params.putString("hospitalNo", AppUtils.getHospitalNo());
                break;
                
            
            case "VisitInfo":
                params.putString("hospitalNo", AppUtils.getHospitalNo());
                break;
            
            case "QueryPrice":
                params.putString("hospitalNo", AppUtils.getHospitalNo());
                break;
                
            
            // hospitalNo follows the helper, so the app default replaces any value from the push
            // payload.
            case "InHosNotice":
                putInHospitalNotice(params);
                params.putString("hospitalNo", AppUtils.getHospitalNo());
                break;
            
            case "MyFeedBack":
                params.putString("hospitalNo", AppUtils.getHospitalNo());
                params.putString("userId", currentUser.getUserId());
                params.putString("version", "1.9.1");
                break;
                
            
            case "CYNPS":
                params.putString("hospitalNo", AppUtils.getHospitalNo());
                // objectId is copied as it is and not cleared.
                params.putString("objectId", objectId);
                break;
            
            case "OperationState":
                params.putString("hospitalNo", AppUtils.getHospitalNo());
                // hospitalNo is written first; putPatientInfo adds the selected patient's fields
                // only when one is selected.
                putPatientInfo(params);
                break;
	            
	            
            // Unknown page keys add nothing beyond what the caller already put.
            default:
                break;
        }
    }

    /**
     * In push mode the payload is merged last. Without a push, nothing at all is written,
     * including isPush, unless a default patient exists.
     */
    private void putWaitingServiceParams(Bundle params) {
        if (SPUtils.getInstance().getBoolean("push_launcher")) {
            SPUtils.getInstance().put("push_launcher", false);
            params.putString("msaHost", BusinessApplication.getToken());
            params.putString("app", "600012_1");
            params.putString("hospitalNo", AppUtils.getHospitalNo());
            params.putString("partner", "jh800000");
            params.putString("plat", "AD");
            params.putBoolean("isPush", true);
            params.putBoolean("isNewVersion", true);
            putPushMessage(params);
        } else {
            if (currentUser.getDefaultPatient() != null) {
                params.putString("pid", currentUser.getDefaultPatient().getPid());
                params.putString("currentName", currentUser.getDefaultPatient().getName());
                params.putString("idNo", currentUser.getDefaultPatient().getPatientSn());
                params.putString("cardCount", currentUser.getDefaultPatient().getBindCardCount());
                params.putString("hospitalNo", AppUtils.getHospitalNo());
                params.putBoolean("isPush", false);
                params.putBoolean("isNewVersion", true);
            }
        }

    }

    private void putPushMessage(Bundle params) {
        // Copies every top-level key of the stored push JSON into the Bundle as a string. Keys
        // already in the Bundle with the same name are overwritten.
        String pushMsg = SPUtils.getInstance().getString("pushMsg");
        JSONObject messageObject = JSON.parseObject(pushMsg);
        if (messageObject != null) {
            for (String key : messageObject.keySet()) {
                // The rename depends on the global cachedKey, not on the page key passed to
                // putPageParams. For CheckAppointment, "name" becomes "currentName".
                if ("CheckAppointment".equals(CommonParams.cachedKey)) {
                    if (key.equals("name")) {
                        params.putString("currentName", messageObject.getString(key));
                    } else {
                        params.putString(key, messageObject.getString(key));
                    }
                } else {
                    params.putString(key, messageObject.getString(key));
                }

            }
        }
        // Cleared even when the stored text parsed to no object, so a push payload is delivered to
        // at most one page.
        SPUtils.getInstance().put("pushMsg", "");
    }

    /**
     * Returns the name of the main component registered from JavaScript.
     * This is used to schedule rendering of the component.
     */
    @Override
    protected String getMainComponentName() {
        return "MocirePatient";
    }

}

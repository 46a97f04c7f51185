package com.landatro.mobilemrb.common.business;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.landatro.mobilemrb.common.business.map.MapNavigator;
import com.landatro.mobilemrb.common.service.UpdateBuryPointService;
import com.landatro.mobilemrb.pay.ConsultNavigator;
import com.landatro.mociremrb.bean.DocIndex;
import com.landatro.mociremrb.bean.Patient;
import com.landatro.mociremrb.bean.VisitRecord;
import com.landatro.mociremrb.bridge.BusinessBridge;

/**
 * The screens' front to what differs between flavors and hospitals of the app: the feature
 * switches of this build (hospital "bj_yyel") and the actions the flavor's BusinessBridge does
 * (IM, push, hybrid pages). The Application installs the flavor's bridge; until then the base
 * bridge does nothing.
 */
public class BusinessFacade {
    private static final BusinessFacade INSTANCE = new BusinessFacade();
    private BusinessBridge bridge = new BusinessBridge();

    private BusinessFacade() {
    }

    public static BusinessFacade getInstance() {
        return INSTANCE;
    }

    public void setBridge(BusinessBridge bridge) {
        this.bridge = bridge;
    }

    // ---- feature switches of this build ----

    public boolean isNewsEnabled() {
        return true;
    }

    public boolean isShareManageEnabled() {
        return true;
    }

    public boolean isSafeSecurityEnabled() {
        return true;
    }

    public boolean isRnFeedbackEnabled() {
        return true;
    }

    /** The security screen is titled "unlock mode" only in builds that lock the app. */
    public boolean isUnlockMode() {
        return false;
    }

    public boolean isMemberServiceEnabled() {
        return true;
    }

    public boolean isMemberEnabled() {
        return true;
    }

    /** Records offer the doctor/patient view switch as a check box, not as tabs. */
    public boolean isViewTypeTabEnabled() {
        return false;
    }

    /** Records show every family member, not only the user. */
    public boolean isSelfOnlyMode() {
        return false;
    }

    public boolean isSelfPatientOnly() {
        return false;
    }

    public boolean isBuryPointEnabled() {
        return true;
    }

    public boolean isEvaluateEnabled() {
        return true;
    }

    public boolean isFollowUpEnabled() {
        return true;
    }

    public boolean isReportClickEnabled() {
        return true;
    }

    public boolean isWeChatPayEnabled() {
        return true;
    }

    public boolean isAliPayEnabled() {
        return true;
    }

    /** Shared reports link to their own report and document pages, not to an encrypted parameter page. */
    public boolean isParamShareEnabled() {
        return false;
    }

    // ---- the flavor's actions ----

    /** Connects the flavor's IM for the signed-in user (MainActivity) and uploads the visits recorded so far. */
    public void initSdk(Application application, Activity activity, String userId, String name,
            String portrait, boolean show) {
        application.startService(new Intent(application, UpdateBuryPointService.class));
        bridge.initApp(application, activity, userId, name, portrait, show);
    }

    /** The splash screen registers the vendor push of the device. */
    public void initActivity(Activity activity) {
        bridge.initHmsPush(activity);
    }

    /** Binds the push channel to the user who just signed in. */
    public void openUrl(Context context, String userId) {
        bridge.handleVendorAction(context, userId);
    }

    /** Hands a text from a page (React Native's consult callback, tab titles) on to the flavor. */
    public void logEvent(String text) {
        bridge.saveUserId(text);
    }

    /** Opens the page a React Native page asks for (follow-up consult). */
    public void openPage(Context context, String json) {
        bridge.openIntentPage(context, json);
    }

    /** Opens a consult (its chat or the consult list, by the consult's activityType). */
    public void openUrlInActivity(Activity activity, String json) {
        bridge.openConsultRoute(activity, json);
    }

    /** Opens the vote (rating) of a consult. */
    public void openScheme(Context context, String json) {
        bridge.openConsultVote(context, json);
    }

    /** Opens a hybrid web page. */
    public void openWebView(Activity activity, String json) {
        bridge.openHybridPage(activity, json);
    }

    /** Opens the link a home event carries, as a hybrid web page. */
    public void openLink(Context context, String json) {
        bridge.openHybridPage(context, json);
    }

    /** Opens the consult a home message is about. */
    public void startActivityPage(Activity activity, String json) {
        bridge.openPage(activity, json);
    }

    /** Lays out the service grid: rows of four columns for the given number of services. */
    public int getFlavorColor(int count) {
        return bridge.ceilDivideByFour(count);
    }

    /** Prepares the flavor before a screen it serves opens. */
    public void resetFlavor() {
        bridge.initSdk();
    }

    /** Pays a consult order with WeChat. */
    public void openMiniProgram(Activity activity, String requestOrderId, String ip, String fromType) {
        ConsultNavigator.requestWxPay(activity, requestOrderId, ip, fromType);
    }

    /** Pays a consult order with Alipay. */
    public void openActivityPage(Activity activity, String json) {
        ConsultNavigator.requestAlipay(activity, json);
    }

    /** Hospital navigation: a route to the hospital in the first map app installed. */
    public void finishActivity(Activity activity) {
        MapNavigator navigator = new MapNavigator(activity);
        if (navigator.isTencentMapInstalled()) {
            navigator.launchTencentMapToHospital();
        } else if (MapNavigator.isAppInstalled(activity, "com.autonavi.minimap")) {
            navigator.launchAmapToHospital();
        } else {
            navigator.launchBaiduMapToHospital();
        }
    }

    /** A family member's doctor guide (React Native); the caller has handed the patient over. */
    public void openPatient(Activity activity, Patient patient) {
        BusinessUtil.turn2RN(activity, "HospitalGuidance");
    }

    /** The reporting doctor and the report class of a record document. */
    public void bindDocIndexViews(TextView deptView, TextView contentView, DocIndex docIndex) {
        deptView.setText(docIndex.getReportDoctorName());
        contentView.setText(docIndex.getReportClass());
    }

    /**
     * Scanned reports of hospitals whose flavor shows them natively ("chaoyang"); this flavor
     * shows them in React Native, so these three do nothing here.
     */
    public void openDocIndex(Context context, DocIndex docIndex, String patientName) {
    }

    public void openVisitRecord(Context context, VisitRecord record) {
    }

    public void saveVisitRecord(Context context, VisitRecord record) {
    }
}

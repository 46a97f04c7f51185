/*
 * Drives the home screen: it builds the banner, service grid, notice, order-message and record
 * sections, sends taps on services to native, web, mini-program or React Native pages, and starts
 * WeChat and Alipay payments that arrive as bus events. refreshHomeData starts the presenter
 * loads, and the answers come back through the HomeView callbacks this class implements, each of
 * which rebuilds one section's content view. dispatchService stores the tapped service in
 * currentService, and the later showPatients and showHospitals callbacks branch on that stored
 * code, so a tap must come before those results. Refresh requests that arrive while the fragment
 * is hidden set pending flags, which onResume or initData later consume. Payment results go back
 * to the React Native layer as device events.
 */
package com.landatro.mobilemrb.ui.main.home;

import app.base.lib.common.ui.util.ActivityStack;
import support.base.event.bus.rx.RxBus;
import support.base.event.bus.rx.RxEvent;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.landatro.mobilemrb.base.BaseAppMvpFragment;
import com.landatro.mobilemrb.common.business.BusinessFacade;
import com.landatro.mobilemrb.common.business.BusinessUtil;
import com.landatro.mobilemrb.common.business.HealthServiceLauncher;
import com.landatro.mobilemrb.dialog.CustomDialog;
import com.landatro.mobilemrb.dialog.DialogUtils;
import com.landatro.mobilemrb.dialog.overlay.OverlayPermission;
import com.landatro.mobilemrb.rn.MocireApp;
import com.landatro.mobilemrb.rn.ReactNativeActivity;
import com.landatro.mobilemrb.ui.AdvertisActivity;
import com.landatro.mobilemrb.ui.HtmlActivity;
import com.landatro.mobilemrb.ui.WXPlayWebViewActivity;
import com.landatro.mobilemrb.ui.main.MainActivity;
import com.landatro.mobilemrb.ui.main.emr.report_type.SingleHelathReciptTypeEmrActivity;
import com.landatro.mobilemrb.ui.main.emr.report_type.SingleReportTypeEmrActivity;
import com.landatro.mobilemrb.ui.main.home.adapter.BannerAdapter;
import com.landatro.mobilemrb.ui.main.home.adapter.BusinessAdapter;
import com.landatro.mobilemrb.ui.main.home.adapter.DynamicAdapter;
import com.landatro.mobilemrb.ui.main.home.adapter.NoticeAdapter;
import com.landatro.mobilemrb.ui.main.home.adapter.OrderMessageAdapter;
import com.landatro.mobilemrb.ui.main.home.adapter.VisitRecordAdapter;
import com.landatro.mobilemrb.ui.main.home.member.SelectMemberActivity;
import com.landatro.mobilemrb.ui.main.home.member.bean.HospitalInfoVo;
import com.landatro.mobilemrb.ui.main.shijitan.FollowUpListActivity;
import com.landatro.mobilemrb.ui.main.shijitan.FollowUpListForBJZLActivity;
import com.landatro.mobilemrb.ui.main.shijitan.HealthEducationActivity;
import com.landatro.mobilemrb.view.BannerRecyclerView;
import com.landatro.mobilemrb.view.DividerDecorations;
import com.landatro.mobilemrb.view.InsetRecyclerView;
import com.landatro.mobilemrb.view.ItemHomeNoticeLayout;
import com.landatro.mobilemrb.view.ItemHomeRecordLayout;
import com.landatro.mobilemrb.view.PlaceholderLayout;
import com.landatro.mobilemrb.view.adapter.GridPagerAdapter;
import com.landatro.mobilemrb.wechat.WeChatPayHelper;
import com.landatro.mobilemrb.widget.popup.TipDialog;
import com.landatro.mociremrb.BusinessApplication;
import com.landatro.mociremrb.bean.Advert;
import com.landatro.mociremrb.bean.AisAppPubService;
import com.landatro.mociremrb.bean.AisNotice;
import com.landatro.mociremrb.bean.DynamicRecord;
import com.landatro.mociremrb.bean.IndexMsgVo;
import com.landatro.mociremrb.bean.NoticeBean;
import com.landatro.mociremrb.bean.Patient;
import com.landatro.mociremrb.bean.VisitRecordL;
import com.landatro.mociremrb.bean.WxPayInfo;
import com.landatro.mociremrb.bean.eventbus.MessageEvent;
import com.landatro.mociremrb.format.AppUtils;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.gson.Gson;
import com.hhl.gridpagersnaphelper.GridPagerSnapHelper;
import com.hhl.gridpagersnaphelper.GridPagerUtils;
import com.hhl.recyclerviewindicator.LinePageIndicator;
import com.lzy.okgo.utils.HttpUtils;
import com.belrirel.fsyy.R;
import com.zhuxing.baseframe.utils.LogUtils;
import com.zhuxing.baseframe.utils.NetworkUtils;
import com.zhuxing.baseframe.utils.ResUtils;
import com.zhuxing.baseframe.utils.SPUtils;
import com.zhuxing.baseframe.utils.SizeUtils;
import com.zhuxing.baseframe.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * EventBus and RxBus registration happen in initView and are undone in onDestroy. The host must be
 * a MainActivity, because onAttach and several event cases cast the activity to it.
 */
public class HomeFragment extends BaseAppMvpFragment<HomeView, HomeApiClient, HomePresenter> implements HomeView {

    /**
     * ButterKnife binds these views. Each Item*Layout container gets a newly built content view
     * through setContent on every data callback, which replaces the view it held before.
     */
    @BindView(R.id.layout_dynamic_record)
    ItemHomeRecordLayout mLayoutDynamicRecord;
    @BindView(R.id.layout_notice)
    ItemHomeNoticeLayout layout_notice;
    @BindView(R.id.layout_orders)
    ItemHomeRecordLayout layout_orders;
    @BindView(R.id.rcv_banner)
    BannerRecyclerView mRcvBanner;
    @BindView(R.id.ts_notice)
    TextSwitcher mTsNotice;
    @BindView(R.id.rcv_business)
    InsetRecyclerView mRcvBusiness;
    @BindView(R.id.srf_home)
    SwipeRefreshLayout mSrfHome;
    @BindView(R.id.layout_latest_record)
    ItemHomeRecordLayout mLayoutLatestRecord;
    @BindView(R.id.line_indicator)
    LinePageIndicator mLineIndicator;

    /**
     * Deferred-refresh flags: a refresh asked for while isVisibleToUser() is false sets one of
     * these instead of loading. onResume consumes and clears latestRecordPending and
     * dynamicRecordPending, and initData consumes homePagePending through handlePendingHomeUpdate.
     */
    private boolean latestRecordPending = false;
    public boolean homePagePending = false;
    private boolean dynamicRecordPending = false;
    /**
     * Every updateHomePage event sets this, and nothing in this class clears it, so from then on
     * each onResume reloads index messages while the member service is enabled.
     */
    private boolean homeNeedsRefresh = false;
    /**
     * Service last passed to dispatchService. showPatients, showHospitals and openHtmlPage read
     * it, so callbacks that follow loadPatients act on the most recently tapped service; it is
     * null until the first tap.
     */
    private AisAppPubService currentService;
    private BannerAdapter bannerAdapter;
    private BusinessAdapter businessAdapter;
    private Disposable noticeDisposable;
    /**
     * Created in subscribePaymentEvents. onDestroy cancels its subscription when the field is
     * non-null.
     */
    private HomeEventSubscriber paymentEvents;
    MainActivity mainActivity;


    /**
     * Visit records from the last showVisitRecords call, null before that. checkPatientBound uses
     * it as the bound-card test, and it is also passed to SelectMemberActivity and to
     * HealthServiceLauncher.openPatientService.
     */
    private ArrayList<VisitRecordL> visitRecords;
    /**
     * Markers written by onEventChange. wxPayFlag is "1" for the consult, insurance and H5 cases
     * (WeChat or Alipay) and "0" for the order_ cases; nursePayFlag and subPayFlag become "1" in
     * the nursing and sub cases.
     */
    String wxPayFlag = "";
    private String nursePayFlag = "";
    private String subPayFlag = "";

    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tv_title;

    //定义微信支付凭证
    WxPayInfo wxPayInfoMain, wxPayInfoOrder, wxPayInfoRecord, wxPayInfoPayment, wxPayInfoGate;
    AisNotice noticeItem;
    @SuppressLint("HandlerLeak")
    Handler handler = new AlipayResultHandler(this);

    /**
     * Result codes turned into React Native events: "1" is sent as result "1", "2" as result "0",
     * and any other value, including the starting "0", sends a map with no result key.
     */
    String alipayResultCode = "0";
    String alipayIosResultCode = "0";
    String preRegistryResultCode = "0";

    /**
     * Kept in a field so the button lambdas can dismiss the dialog. The lambdas read the field
     * when clicked, which is after create() has assigned it.
     */
    private CustomDialog notifyPermissionDialog;

    private TipDialog notUnpaidDialog;
    /**
     * Insurance payment request held between a wxYBPayImxpai event and the wx_pay_payinsurance
     * event that supplies the openId. After that second request is sent, the map is cleared and
     * the field set to null.
     */
    private HashMap<String, Object> insurancePayParams;

    @Override
    protected void onFirstVisible() {
    }

    /**
     * 请求相机与录音权限
     */
    private void requestCameraPermissions() {
        // The description map is cleared first, so it holds only the camera and audio texts for
        // this request. The result callback ignores allGranted and the denied list, so the
        // InternetHospital React Native page opens and the overlay flow runs whether or not the
        // permissions were granted.
        com.zhuxing.baseframe.utils.PermissionUtils.permissionDescMap.clear();
        com.zhuxing.baseframe.utils.PermissionUtils.permissionDescMap.put(
                getString(R.string.photo_permission),
                getString(R.string.photo_permission_desc));
        com.zhuxing.baseframe.utils.PermissionUtils.permissionDescMap.put(
                getString(R.string.record_permission),
                getString(R.string.record_permission_desc));
        com.zhuxing.baseframe.utils.PermissionUtils.requestPermissions(getActivity(),
                new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                (allGranted, grantedPermissions, deniedPermissions) -> {
                    BusinessUtil.turn2RN(getContext(), "InternetHospital");
                    requestOverlayPermissionFlow();
                });
    }

    /**
     * 如有待处理的首页刷新请求则执行
     */
    private void handlePendingHomeUpdate() {
        // The flag is cleared before refreshing, so a deferred update is applied once. A later
        // initData without a new updateHomePage event does nothing.
        if (homePagePending) {
            homePagePending = false;
            refreshHomeData();
        }
    }

    /**
     * 显示通知推送权限引导弹窗
     */
    private void showNotifyPermissionDialog() {
        // Nothing is shown while notifications are enabled. The settings intent depends on the API
        // level: from Android 8.0 it opens the app notification settings keyed by the package
        // extra, from 5.0 to 7.1 it uses the same action with app_package and app_uid extras, and
        // older levels open the app details screen.
        if (!NotificationManagerCompat.from(getActivity()).areNotificationsEnabled()) {
            CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
            builder.setTitle("您可以打开通知推送及时获知消息");
            builder.setMessage("第一时间收到医生回复");
            builder.setPositiveButton("去开启", v -> {
                Intent localIntent = new Intent();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    localIntent.putExtra("android.provider.extra.APP_PACKAGE", getActivity().getPackageName());
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    localIntent.putExtra("app_package", getActivity().getPackageName());
                    localIntent.putExtra("app_uid", getActivity().getApplicationInfo().uid);
                } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                    localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    localIntent.addCategory(Intent.CATEGORY_DEFAULT);
                    localIntent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    localIntent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                }
                startActivity(localIntent);
                // Dismissed after startActivity, so the dialog is gone when the user comes back
                // from settings.
                notifyPermissionDialog.dismiss();
            });
            builder.setNegativeButton("不开启", v -> notifyPermissionDialog.dismiss());
            notifyPermissionDialog = builder.create();
            notifyPermissionDialog.show();
        }
    }

    /**
     * 检查并请求悬浮窗权限引导流程
     */
    private void requestOverlayPermissionFlow() {
        // isOverlayRequestDue records the current time as a side effect. So the notification
        // dialog and the overlay request happen at most once per 24 hours, and only for the
        // bj_yyel hospital.
        if (isOverlayRequestDue()) {
            showNotifyPermissionDialog();
            OverlayPermission.getInstance().request(getActivity());
        }
    }

    /**
     * 打开处方外送页面
     */
    private void openPrescriptionExpress() {
        // Posts LocationPermissionRequest to the UI thread through HttpUtils.runOnUiThread;
        // everything else happens inside that runnable.
        HttpUtils.runOnUiThread(new LocationPermissionRequest(this));
    }

    /**
     * 停止刷新动画并隐藏下拉刷新指示器
     */
    private void stopRefreshing() {
        // Guarded so it does nothing when no refresh animation is running. The data callbacks call
        // it whether or not the load came from a pull-to-refresh.
        if (mSrfHome.isRefreshing()) {
            mSrfHome.setRefreshing(false);
        }
    }

    /**
     * Only the shijitan and beizhong hospitals go through this method; for any other hospital it
     * does nothing. With no user the section is hidden, with no patient it shows the no-patient
     * placeholder, and otherwise the presenter loads records for the user id, which
     * showDynamicRecords renders.
     */
    final void refreshDynamicRecord() {
        if (BusinessUtil.isHospital("shijitan")
                || BusinessUtil.isHospital("beizhong")) {
            if (getCurrentUser() != null) {
                if (getCurrentUser().isExitsPatient()) {
                    presenter.loadDynamicRecords(getCurrentUser().getUserId());
                } else {
                    PlaceholderLayout layout = new PlaceholderLayout(getContext());
                    layout.setTip(ResUtils.getString(R.string.txt_home_latest_record_nopatient));
                    mLayoutDynamicRecord.setContent(layout);
                }

            } else {
                mLayoutDynamicRecord.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Results are drawn by showIndexMessages. Both callers check
     * BusinessFacade.isMemberServiceEnabled first.
     */
    final void refreshMemberState() {
        presenter.loadIndexMessages();
    }

    /**
     * 刷新最新就诊记录数据
     */
    final void refreshLatestRecord() {
        // With no current user nothing changes and the previous content stays. A user without a
        // patient gets the placeholder. Otherwise loadLatestRecords runs; in this class
        // showVisitRecords, showRetry and hideLoading are the callbacks that replace this
        // section's content.
        if (getCurrentUser() != null) {
            if (getCurrentUser().isExitsPatient()) {
                presenter.loadLatestRecords(getCurrentUser().getUserId());
            } else {
                PlaceholderLayout layout = new PlaceholderLayout(getContext());
                layout.setTip(ResUtils.getString(R.string.txt_home_latest_record_nopatient));
                mLayoutLatestRecord.setContent(layout);
            }
        }
    }

    /**
     * 仅对指定医院刷新患者基础信息
     */
    private void refreshPatientInfo() {
        // Runs only for the five listed hospital keys; for every other hospital loadSpiderData is
        // never called.
        if (BusinessUtil.isHospital("chaoyang")
                || BusinessUtil.isHospital("bj_hryy")
                || BusinessUtil.isHospital("bj_yyel")
                || BusinessUtil.isHospital("tongliao")
                || BusinessUtil.isHospital("lgyy")
        ) {
            AppUtils.getStaticPageValue("10052");
            presenter.loadSpiderData();
        }
    }

    /**
     * 判断是否到达悬浮窗权限申请时间窗口
     */
    private boolean isOverlayRequestDue() {
        // Due means the hospital is bj_yyel and either the stored time is -1 or more than
        // 86,400,000 ms (24 hours) have passed. Example: with a stored time T and a current time T
        // + 90,000,000, the gap exceeds 86,400,000, so the check passes and T + 90,000,000 is
        // stored; this blocks further requests until another 24 hours have gone by.
        long requestInterval = SPUtils.getInstance().getLong("permission_overfloat_request_time");
        long currentTime = System.currentTimeMillis();
        boolean shouldRequest = BusinessUtil.isHospital("bj_yyel")
                && (requestInterval == -1L || currentTime - requestInterval > 86400000L);
        if (shouldRequest) {
            SPUtils.getInstance().put("permission_overfloat_request_time", currentTime);
        }
        return shouldRequest;
    }

    private void requestDynamicRefresh() {
        // Visible: refresh now. Hidden: defer to onResume, which clears the flag and refreshes, so
        // several hidden requests collapse into one refresh.
        if (isVisibleToUser()) {
            refreshDynamicRecord();
        } else {
            dynamicRecordPending = true;
        }
    }

    /**
     * 请求最新记录刷新（根据可见性决定立即刷新或延迟）
     */
    private void requestLatestRecordRefresh() {
        // Same deferral as requestDynamicRefresh, applied to the latest visit record section.
        if (isVisibleToUser()) {
            refreshLatestRecord();
        } else {
            latestRecordPending = true;
        }
    }

    /**
     * 配置通知轮播文字切换器
     */
    private void setupNoticeSwitcher() {
        // A ViewSwitcher accepts at most two children and setFactory adds them, so the old views
        // are removed first; without this, a second call would throw IllegalStateException. The
        // current ticker is handed to AppUtils.disposeQuietly before showAisNotices decides
        // whether to start a new one.
        mTsNotice.removeAllViews();
        AppUtils.disposeQuietly(noticeDisposable);
        mTsNotice.setFactory(new NoticeTextViewFactory(this));
    }

    /**
     * 订阅事件总线
     */
    private void subscribePaymentEvents() {
        // The field is assigned while the subscribe argument is evaluated, so it already refers to
        // this subscriber when subscribe runs. onDestroy cancels the subscription through that
        // field.
        RxBus.getInstance().toFlowable(RxEvent.class).subscribe(paymentEvents = new HomeEventSubscriber(this));
    }

    /**
     * 切换主界面页签
     */
    private void switchToHomeTab() {
        // Calls switchPage(1) on the host MainActivity. Any exception, such as a failed cast, is
        // logged instead of being thrown further.
        try {
            if (getActivity() != null) { // 确保 Activity 存活
                ((MainActivity) getActivity()).switchPage(1);
            }
        } catch (Exception e) {
            LogUtils.log(e.getMessage());
        }
    }

    @Override
    protected void initData() {
        // Applies an update that was deferred while the fragment was hidden.
        handlePendingHomeUpdate();

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for WeChatPayHelper.register in the payment cases. The cast throws
        // ClassCastException if the host is not a MainActivity.
        mainActivity = (MainActivity) activity;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the EventBus registration and the bus subscription made in initView, and the
        // notice rotation.
        EventBus.getDefault().unregister(this);
        // paymentEvents is still null if initView never ran, hence the null check.
        if (paymentEvents != null) {
            paymentEvents.subscription.cancel();
        }
        AppUtils.disposeQuietly(noticeDisposable);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChange(MessageEvent event) {
        // Events with a null or empty flag are ignored. ThreadMode.MAIN delivers on the main
        // thread, so the view and presenter calls below need no thread switch.
        if (!TextUtils.isEmpty(event.getEventFlag())) {
            switch (event.getEventFlag()) {
                // Refreshes now if visible, otherwise defers to initData. Either way
                // homeNeedsRefresh is set, so onResume also reloads index messages.
                case "updateHomePage":
                    if (isVisibleToUser()) {
                        refreshHomeData();
                    } else {
                        homePagePending = true;
                    }
                    homeNeedsRefresh = true;
                    break;
                case "addOrDeleteCard":
                    requestLatestRecordRefresh();
                    break;
                case "changeMemberInfoList": {
                    // BusinessUtil adds the default patient from the event message, then the
                    // latest records are refreshed. The braces only scope the block; the break
                    // follows them.
                    BusinessUtil.handleAddDefaultPatient(event.getMsg(), ((MainActivity) getActivity()));
                    requestLatestRecordRefresh();
                }
                break;
                case "reloadMyDynamicList":
                    requestDynamicRefresh();
                    break;

                // Each WeChat case registers with WeChatPayHelper using the host activity before
                // making the presenter request. Here the message is the bare order id, because
                // buildWechatAppParams puts it straight into orderId.
                case "wxPayImxpai": {
                    WeChatPayHelper.register(mainActivity);
                    wxPayFlag = "1";
                    HashMap<String, Object> wechatParams = buildWechatAppParams(event.getMsg());
                    presenter.requestConsultWechatPay(wechatParams);
                }

                break;
                // Two-step flow: when payInsuranceType is "2", the params stay in
                // insurancePayParams and WeChat authorization is requested with the state
                // wxlogin_payinsurance; the wx_pay_payinsurance event later adds the openId and
                // sends the request. Any other type sends the request at once. The message is a
                // JSON object with orderId and payInsuranceType.
                case "wxYBPayImxpai": {
                    WeChatPayHelper.register(mainActivity);
                    wxPayFlag = "1";
                    insurancePayParams = buildWxInsuranceParams(event.getMsg());

                    // payInsuranceType 为 "2" 时先发起微信授权
                    if (isInsurancePayType(event.getMsg())) {
                        WeChatPayHelper.sendAuth(getActivity(), "wxlogin_payinsurance");
                    } else {
                        presenter.requestApplWechatPay(insurancePayParams);
                    }
                }
                break;
                // The message is JSON with orderId and payInsuranceType. The params carry an empty
                // openId and H5 scene info but use the APP trade type.
                case "wxPayInsupecImxpai": {
                    WeChatPayHelper.register(mainActivity);
                    wxPayFlag = "1";
                    HashMap<String, Object> parasm = buildWxH5Params(event.getMsg());
                    presenter.requestConsultWechatPayAlt(parasm);
                }

                break;
                // The message is the bare order id. Of the builders here, buildH5PayParams is the
                // one that sets the MWEB trade type.
                case "wxPayH5Imxpai": {
                    WeChatPayHelper.register(mainActivity);
                    wxPayFlag = "1";

                    HashMap<String, Object> wechatParams = buildH5PayParams(event.getMsg());
                    presenter.requestH5ConsultWechatPay(wechatParams);
                }

                break;
                // Besides building the request, buildNurseCostParams caches costType in SPUtils so
                // that buildNursePayStatusParams can read it back later.
                case "wxPayNursexpai":
                    WeChatPayHelper.register(mainActivity);
                    nursePayFlag = "1";
                    HashMap<String, Object> nurseCostParams = buildNurseCostParams(event.getMsg());
                    presenter.requestNursingWechatPay(nurseCostParams);

                    break;
                // The message is JSON with orderId. Unlike the consult builders, this request has
                // no appCode.
                case "wxPaySubxpai":
                    com.zhuxing.baseframe.utils.ToastUtils.showShort("微信支付");
                    WeChatPayHelper.register(mainActivity);

                    subPayFlag = "1";
                    HashMap<String, Object> params = buildWxOrderParams(event.getMsg());
                    presenter.requestTranlogWechatPay(params);

                    break;
                // Same params as wxPayImxpai, but wxPayFlag is "0" and a different presenter
                // endpoint is called.
                case "order_wxPayImxpai":
                    WeChatPayHelper.register(mainActivity);
                    wxPayFlag = "0";

                    HashMap<String, Object> orderParams = buildWechatAppParams(event.getMsg());
                    presenter.requestAppointWechatPay(orderParams);

                    break;
                // The Alipay cases pass the raw message to the presenter instead of building a
                // map.
                case "aliPayImxpai": {
                    wxPayFlag = "1";
                    presenter.requestConsultAlipay(event.getMsg());
                }
                break;
                case "aliPayNursexpai":
                    nursePayFlag = "1";
                    presenter.requestNursingAlipay(event.getMsg());
                    break;
                case "aliPaySubxpai":
                    com.zhuxing.baseframe.utils.ToastUtils.showShort("支付宝支付");
                    subPayFlag = "1";
                    break;
                case "order_aliPayImxpai":
                    wxPayFlag = "0";

                    presenter.requestAppointAlipay(event.getMsg());

                    break;
                // PRESCRI_PTION_EXPRESS posts the location permission request. FS_ORDER_PERSION
                // below refreshes all home data at once, without the visibility check that
                // updateHomePage uses.
                case "PRESCRI_PTION_EXPRESS":
                    openPrescriptionExpress();
                    break;
                case "FS_ORDER_PERSION":
                    refreshHomeData();
                    break;
                // Precondition: a wxYBPayImxpai event with payInsuranceType "2" must already have
                // stored insurancePayParams; the message is the openId from WeChat authorization.
                // After sending, the map is cleared and the field set to null, so a second openId
                // event finds no params.
                case "wx_pay_payinsurance": {
                    String openId = event.getMsg();
                    insurancePayParams.put("openId", openId);
                    insurancePayParams.put("returnUrl", "https://www.baidu.com");
                    presenter.requestApplWechatPay(insurancePayParams);

                    insurancePayParams.clear();
                    insurancePayParams = null;

                    break;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each pending flag is cleared before its refresh, so one resume does at most one refresh
        // per section.
        if (latestRecordPending) {
            latestRecordPending = false;
            refreshLatestRecord();
        }
        if (dynamicRecordPending) {
            dynamicRecordPending = false;
            refreshDynamicRecord();
        }
        // Needs both the member service switch and an earlier updateHomePage event. Because
        // homeNeedsRefresh stays true, this reload repeats on every later resume.
        if (BusinessFacade.getInstance().isMemberServiceEnabled() && homeNeedsRefresh) {
            refreshMemberState();
        }

    }


    /**
     * 发送预挂号支付结果
     */
    @Override
    public void showContent() {
        // Sends PreRegistry_PayResult to JavaScript from preRegistryResultCode. If React Native
        // has no context yet, nothing is sent and nothing is kept for later.
        ReactContext reactContext = MocireApp.getReactContext();
        if (reactContext != null) {
            WritableMap writableMap = Arguments.createMap();
            if (preRegistryResultCode.equals("1")) {
                writableMap.putString("result", "1");
            } else if (preRegistryResultCode.equals("2")) {
                writableMap.putString("result", "0");
            }
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("PreRegistry_PayResult", writableMap);
        }
    }

    /**
     * 发送支付宝支付结果
     */
    @Override
    public void showProgress() {
        // Same mapping as showContent, but read from alipayIosResultCode and emitted as
        // alipayResult_ios.
        ReactContext reactContext = MocireApp.getReactContext();
        if (reactContext != null) {
            WritableMap writableMap = Arguments.createMap();
            if (alipayIosResultCode.equals("1")) {
                writableMap.putString("result", "1");
            } else if (alipayIosResultCode.equals("2")) {
                writableMap.putString("result", "0");
            }
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("alipayResult_ios", writableMap);
        }
    }


    /**
     * 发送支付宝支付结果
     */
    public void sendAlipayResult() {
        // Emits alipayResult_ios from alipayResultCode; showLoadComplete sends the same event from
        // the same field.
        ReactContext reactContext = MocireApp.getReactContext();
        if (reactContext != null) {
            WritableMap writableMap = Arguments.createMap();
            if (alipayResultCode.equals("1")) {
                writableMap.putString("result", "1");
            } else if (alipayResultCode.equals("2")) {
                writableMap.putString("result", "0");
            }
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("alipayResult_ios", writableMap);
        }
    }

    /**
     * 刷新首页所有数据（广告、服务、通知、记录等）
     */
    public void refreshHomeData() {
        // The loads start without waiting on one another, and each answer arrives through its own
        // view callback, so sections can update in any order. Patient info, latest records and
        // dynamic records each apply their own user, patient and hospital checks.
        presenter.loadAdvertiseServices();
        presenter.loadMainServices();
        presenter.loadNotices();
        refreshPatientInfo();
        refreshLatestRecord();
        refreshDynamicRecord();
        if (BusinessFacade.getInstance().isMemberServiceEnabled()) {
            refreshMemberState();
        }
    }


    /**
     * 构建微信APP支付参数
     */
    private HashMap<String, Object> buildWechatAppParams(String msg) {
        // msg is used directly as the order id, together with payOrigin 1, app code 600012_1, the
        // device IP and the APP trade type. Both wxPayImxpai and order_wxPayImxpai use this
        // builder.
        String requestOrderId = msg;
        String payOrigin = "1";
        String deviceIp = NetworkUtils.getIPAddress(true);
        String appCode = "600012_1";
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", requestOrderId);
        params.put("payOrigin", payOrigin);
        params.put("spbillCreateIp", deviceIp);
        params.put("appCode", appCode);
        params.put("wechatTradeType", "APP");
        params.put("wechatpayAppid", "your_wechat_app_id");
        return params;
    }

    /**
     * 根据报告类型打开电子病历页面
     */
    private void openReportType(String typeId) {
        // typeId is passed as REPORT_TYPE_CODE; handleServiceForPatient passes 1, 2 and 5.
        Intent intent = new Intent(getContext(), SingleReportTypeEmrActivity.class);
        intent.putExtra(SingleReportTypeEmrActivity.REPORT_TYPE_CODE, typeId);
        startActivity(intent);
    }

    @Override
    public void showError(String msg) {
        // msg must be a JSON array of objects with itemName. Each name is wrapped in 【】, the names
        // are joined with 、, and the fixed text is appended; for example, items A and B give
        // 【A】、【B】 followed by the message. The dialog is built on ActivityStack's current
        // activity, which can differ from this fragment's host.
        if (!StringUtils.isEmpty(msg)) {
            StringBuilder sb = new StringBuilder();
            List<JSONObject> msgArray = JSONObject.parseArray(msg, JSONObject.class);
            for (int i = 0; i < msgArray.size(); i++) {
                JSONObject obj = msgArray.get(i);
                String itemName = obj.getString("itemName");
                sb.append("【").append(itemName).append("】");
                if (i != msgArray.size() - 1) {
                    sb.append("、");
                }
            }
            sb.append("缺药无法支付，请联系医生重新为您开具处方！");
            TipDialog.Builder builder = new TipDialog.Builder(ActivityStack.getInstance().currentActivity());
            builder.setMessage(sb.toString());
            builder.setConfirmButton("确定", v -> notUnpaidDialog.dismiss());
            notUnpaidDialog = builder.create();
            notUnpaidDialog.show();
        }
    }

    @Override
    public void showVisitRecords(List<VisitRecordL> records) {
        // visitRecords is declared as ArrayList, so a list of any other List type throws
        // ClassCastException here.
        visitRecords = (ArrayList<VisitRecordL>) records;
        RecyclerView rcvRecord = new RecyclerView(getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rcvRecord.setLayoutManager(linearLayoutManager);
        SnapHelper pagerSnapHelper = new PagerSnapHelper();
        // SnapHelper.attachToRecyclerView throws IllegalStateException if an OnFlingListener is
        // already set, so the listener is cleared first. A new RecyclerView is built on every call
        // and replaces the section's previous content.
        rcvRecord.setOnFlingListener(null);
        pagerSnapHelper.attachToRecyclerView(rcvRecord);
        VisitRecordAdapter myCardAdapter = new VisitRecordAdapter(R.layout.item_home_latest_record);
        rcvRecord.setAdapter(myCardAdapter);
        myCardAdapter.setOnItemClickListener(new VisitRecordClickListener(this));
        mLayoutLatestRecord.setContent(rcvRecord);
        myCardAdapter.setNewData(records);
        stopRefreshing();

    }

    @Override
    public void showAdverts(List<Advert> adverts) {
        // bannerAdapter is created in initView, so this callback relies on initView having run.
        bannerAdapter.setItems(adverts);
    }

    @Override
    public void showNotices(List<NoticeBean> noticeList) {
        // An empty list hides the section. Otherwise at most three notices are shown: five notices
        // give items 0 to 2, while three or fewer are shown as received.
        if (AppUtils.isListEmpty(noticeList)) {
            layout_notice.setVisibility(View.GONE);
        } else {
            layout_notice.setVisibility(View.VISIBLE);
            // The more link and item clicks are set again on each call, because the content
            // RecyclerView and its adapter are rebuilt each time.
            layout_notice.findViewById(R.id.tv_more).setOnClickListener(new NoticeListClickListener(this));
            RecyclerView rcvDynamic = new RecyclerView(getContext());
            rcvDynamic.setLayoutManager(new LinearLayoutManager(getContext()));
            rcvDynamic.addItemDecoration(DividerDecorations.create(getContext(), ResUtils.getColor(R.color.bg_home), SizeUtils.dp2px(1.0F)));
            NoticeAdapter adapter = new NoticeAdapter(getContext(), R.layout.item_home_notice);
            rcvDynamic.setAdapter(adapter);
            adapter.setOnItemClickListener(new NoticeItemClickListener2(this));
            layout_notice.setContent(rcvDynamic);

            List<NoticeBean> items = new ArrayList<>();

            if (noticeList.size() > 3) {
                items.add(noticeList.get(0));
                items.add(noticeList.get(1));
                items.add(noticeList.get(2));
            } else {
                items = noticeList;
            }
            adapter.setNewData(items);
        }
    }


    @Override
    public void showAisNotices(List<AisNotice> noticeList) {
        // The switcher is made visible even for an empty list, in which case no text is set and no
        // ticker starts. With two or more notices a ticker fires at 0 s and then every 6 s,
        // subscribed on the io scheduler and observed on the main thread, driving
        // NoticeRotateConsumer. With exactly one notice, its title is set once and the notice is
        // kept in noticeItem.
        mTsNotice.setVisibility(View.VISIBLE);
        setupNoticeSwitcher();

        if (noticeList.size() > 1) {
            if (noticeDisposable == null || noticeDisposable.isDisposed()) {
                noticeDisposable = Observable.interval(0, 6, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NoticeRotateConsumer(this, noticeList));
            }
        } else if (noticeList.size() == 1) {
            noticeItem = noticeList.get(0);
            String title = noticeItem.getTitle();
            mTsNotice.setText(title);
        }

    }

    @Override
    public void showServices(List<AisAppPubService> publicServiceList) {
        // Posting defers RandomPickRunnable to a later main-thread pass, after pending layout.
        // That matters for code that reads the view's width, as setupBusinessGrid does.
        stopRefreshing();
        mRcvBusiness.setVisibility(View.VISIBLE);
        mRcvBusiness.post(new RandomPickRunnable(this, publicServiceList));
    }

    @Override
    public void showIndexMessages(List<IndexMsgVo> mindexMessageList) {
        // A vertical list with pager snapping, so messages move one page at a time. The click
        // listener gets the same list that the adapter shows.
        layout_orders.setVisibility(View.VISIBLE);
        RecyclerView orderTen = new RecyclerView(getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        orderTen.setLayoutManager(linearLayoutManager);
        SnapHelper pagerSnapHelper = new PagerSnapHelper();
        orderTen.setOnFlingListener(null);
        pagerSnapHelper.attachToRecyclerView(orderTen);
        OrderMessageAdapter orderAdapter = new OrderMessageAdapter(R.layout.item_home_msg);
        orderTen.setAdapter(orderAdapter);
        orderAdapter.setOnItemClickListener(new IndexMsgItemClickListener(this, mindexMessageList));
        layout_orders.setContent(orderTen);
        orderAdapter.setNewData(mindexMessageList);
    }

    @Override
    public void showDynamicRecords(List<DynamicRecord> recordList) {
        // An empty list hides the dynamic section; otherwise a vertical list with dividers
        // replaces its content.
        if (AppUtils.isListEmpty(recordList)) {
            mLayoutDynamicRecord.setVisibility(View.GONE);
        } else {
            mLayoutDynamicRecord.setVisibility(View.VISIBLE);
            RecyclerView rcvDynamic = new RecyclerView(getContext());
            rcvDynamic.setLayoutManager(new LinearLayoutManager(getContext()));
            rcvDynamic.addItemDecoration(DividerDecorations.create(getContext(), ResUtils.getColor(R.color.bg_home), SizeUtils.dp2px(1.0F)));
            DynamicAdapter adapter = new DynamicAdapter(getContext(), R.layout.item_home_dynamic_record);
            rcvDynamic.setAdapter(adapter);
            adapter.setOnItemClickListener(new DynamicRecordItemClickListener(this));
            mLayoutDynamicRecord.setContent(rcvDynamic);
            adapter.setNewData(recordList);
        }
    }

    @Override
    public void showRetry() {
        // The default tip says no card is bound. For bj_yyel the static page value medicalViewTime
        // is parsed as JSON; when both viewTimeType and viewTime are present, type 2 or 3 picks a
        // formatted tip containing viewTime, and any other type keeps the default. Parse errors
        // are caught and also leave the default.
        PlaceholderLayout layout = new PlaceholderLayout(getContext());
        String content = ResUtils.getString(R.string.txt_home_latest_record_not_bind_card);
        if (BusinessUtil.isHospital("bj_yyel")) {
            try {
                JSONObject visitTimeObj = JSON.parseObject(AppUtils.getStaticPageValue("medicalViewTime"));
                if (visitTimeObj != null) {
                    String viewTimeType = visitTimeObj.getString("viewTimeType");
                    String viewTime = visitTimeObj.getString("viewTime");
                    if (!StringUtils.isEmpty(viewTimeType) && !StringUtils.isEmpty(viewTime)) {
                        if ("2".equals(viewTimeType)) {
                            content = String.format(ResUtils.getString(R.string.txt_home_latest_record_not_bind_card_01), viewTime);
                        } else if ("3".equals(viewTimeType)) {
                            content = String.format(ResUtils.getString(R.string.txt_home_latest_record_not_bind_card_02), viewTime);
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
        layout.setTip(content);
        mLayoutLatestRecord.setContent(layout);
        stopRefreshing();
    }

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    /**
     * 处理服务项操作
     */
    private void requestServiceAction(AisAppPubService service) {
        // Only calls loadPatients. What happens next is decided in showPatients from
        // currentService, which dispatchService has already set.
        presenter.loadPatients();
    }

    @Override
    public void onWxPayRefunded(WxPayInfo wxPaySucInfo) {
        // Stores the info, then runs AlipayQueryTaskRunnable on a new thread so it stays off the
        // main thread.
        wxPayInfoRecord = wxPaySucInfo;
        Runnable runnable = new AlipayQueryTaskRunnable(this, wxPaySucInfo);
        new Thread(runnable).start();
    }


    final void dispatchService(AisAppPubService service) {
        // The service is stored before any branch calls loadPatients, and its code is saved under
        // servemodule. Codes are matched as exact strings; an unmatched code falls to default,
        // which chooses by targetPageType.
        currentService = service;
        SPUtils.getInstance().put("servemodule", currentService.getServiceCode());
        switch (service.getServiceCode()) {
            // These two codes differ only in the value stored under key 0; both then reset the
            // flavor and start the camera and audio permission flow.
            case "10049":
                SPUtils.getInstance().put("0", "0");
                BusinessFacade.getInstance().resetFlavor();
                requestCameraPermissions();
                break;
            case "10145":
                SPUtils.getInstance().put("0", "1");
                BusinessFacade.getInstance().resetFlavor();
                requestCameraPermissions();
                break;
            case "000001":
                BusinessUtil.turn2RN(getContext(), "bindCard");
                break;
            case "10168": {
                // Packs the current user's mobile number and the service URL into JSON for
                // openWebView; BusinessApplication.getCurrentUser() must be non-null here.
                Map<String, String> businessParams = new HashMap<>();
                String phone = BusinessApplication.getCurrentUser().getMobile();
                businessParams.put("phone", phone);
                businessParams.put("commonUrl", service.getTargetUrl());
                BusinessFacade.getInstance().openWebView(getActivity(), new Gson().toJson(businessParams));
            }
            break;
            case "10115":
            // These save the service name and reset the flavor before loading patients.
            // showPatients then sends each of them to its counseling React Native page, using the
            // first patient.
            case "10116":
            case "10011":
            case "10113":
                SPUtils.getInstance().put("serviceName", service.getServiceName());
                BusinessFacade.getInstance().resetFlavor();
                presenter.loadPatients();
                break;
            case "000002":
            // These need an existing patient; handleServiceForPatient either routes each code or
            // offers to add a member.
            case "10038":
            case "10015":
            case "10017":
            case "10035":
            case "10036":
            case "10043":
            case "10042":
            case "10044":
            case "10048":
            case "10085":
            case "10088":
                handleServiceForPatient(service);
                break;
            case "000003":
            case "10026":
            case "000008":
                requestServiceAction(service);
                break;
            case "000009":
                BusinessUtil.turn2HospitalIntroduce(getContext());
                break;
            case "10016":
                BusinessFacade.getInstance().finishActivity(getActivity());
                break;
            case "10023":
            // These need at least one visit record before patients are loaded; checkPatientBound
            // shows a toast otherwise.
            case "10037":
            case "10022":
                checkPatientBound(service);
                break;
            case "10041":
                switchToHomeTab();
                break;
            case "10045":
                BusinessUtil.turn2RN(getContext(), "QueryPrice");
                break;
            case "10046":
                BusinessUtil.turn2RN(getContext(), "InHosNotice");
                break;
            case "10047":
                BusinessUtil.turn2RN(getContext(), "VisitInfo");
                break;
            case "10099":
                presenter.loadPatients();
                break;
            case "10024":
                presenter.loadPatients();
                break;
            case "10028":
                BusinessUtil.turn2RN(getContext(), "KnowledgeMedical");
                break;
            case "10076":
                // The service reaches ReactNativeActivity through a static field set before
                // navigation.
                ReactNativeActivity.aisPPData = service;
                BusinessUtil.turn2RN(getContext(), service.getServiceCode());
                break;
            case "10070":
            case "10157":
                BusinessFacade.getInstance().resetFlavor();
                SPUtils.getInstance().put("isHealthRecord", "0");
                BusinessUtil.turn2RN(getContext(), service.getServiceCode());
                break;
            case "10074":
                BusinessUtil.turn2RN(getContext(), service.getServiceCode());
                break;
            case "10054":
                // Posted to the UI thread together with the service, like openPrescriptionExpress.
                HttpUtils.runOnUiThread(new LocationPermissionRunnable(this, service));
                break;
            //我的随访
            case "10090":
                startActivity(new Intent(getContext(), FollowUpListActivity.class));
                break;
            case "10075": {
                Intent intent = new Intent(getContext(), FollowUpListForBJZLActivity.class);
                intent.putExtra("serviceCode", service.getServiceCode());
                startActivity(intent);
            }
            break;
            case "10091":
                startActivity(new Intent(getContext(), HealthEducationActivity.class));
                break;
            case "000006":
            case "10068":
                presenter.loadPatients();
                break;
            case "05":
                BusinessUtil.turn2RN(getContext(), "HospitalGuidance");
                break;
            case "10106":
                presenter.loadPatients();
                break;
            case "10107":
                BusinessUtil.turn2RN(getContext(), "StopDiaNotice");
                break;
            case "10110":
                presenter.loadPatients();
                break;
            case "10051":
                BusinessUtil.turn2RN(getContext(), "10051");
                break;
            case "10050":
                BusinessUtil.turn2RN(getContext(), "10050");
                break;
            //健康宣教
            case "10094":
                Intent intent = new Intent(getContext(), AdvertisActivity.class);
                intent.putExtra("targeturl", service.getTargetUrl());

                intent.putExtra("targetName", "健康宣教");
                startActivity(intent);
                break;
            case "10160":
                // Writes a JSON flag under internethospital_message_to_rn before opening
                // InternetHospital: 10160 sets isInternetPrescription and 10161 sets
                // isInspectionList.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("isInternetPrescription", "1");
                SPUtils.getInstance().put("internethospital_message_to_rn", jsonObject.toJSONString());
                BusinessUtil.turn2RN(getContext(), "InternetHospital");
                break;
            case "10161":
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("isInspectionList", "1");
                SPUtils.getInstance().put("internethospital_message_to_rn", jsonObject1.toJSONString());
                BusinessUtil.turn2RN(getContext(), "InternetHospital");
                break;
            case "10188":
                BusinessUtil.operateHospitalMiniProgram(getActivity(), service.getTargetUrl());
                break;
            default:
                // targetPageType 1 opens the URL in HtmlActivity and 2 shows an upgrade toast.
                // Type 5 opens a mini program, either directly or, when patient params are needed,
                // after loadPatients. Other values do nothing.
                if (service.getTargetPageType().equals("1")) {//打开中间页
                    openHtmlPage(service.getTargetUrl());
                } else if (service.getTargetPageType().equals("2")) {
                    com.zhuxing.baseframe.utils.ToastUtils.showLong("请升级新版后使用");
                } else if (service.getTargetPageType().equals("5")) {//打开小程序
                    if (BusinessUtil.isShouldWithPatientParams(service)) {
                        presenter.loadPatients();
                    } else {
                        BusinessUtil.operateMiniProgram(getActivity(), service.getTargetUrl(), null);
                    }
                }
                break;
        }
    }

    /**
     * 检查患者是否绑卡
     */
    private void checkPatientBound(AisAppPubService service) {
        // visitRecords comes from the last showVisitRecords call and is null before it.
        if (AppUtils.isListEmpty(visitRecords)) {
            com.zhuxing.baseframe.utils.ToastUtils.showLong(ResUtils.getString(R.string.txt_home_service_not_bind_card));
        } else {
            presenter.loadPatients();
        }
    }

    @Override
    public void onWxPayFailed(WxPayInfo wxPaySucInfo) {
        // Stores the info in wxPayInfoOrder and passes its orderInfo to WeChatPayHelper.payNurse,
        // along with the simple class name of the host context.
        wxPayInfoOrder = wxPaySucInfo;
        String orderInfo = wxPaySucInfo.getOrderInfo();
        WeChatPayHelper.payNurse(getContext(), orderInfo, getContext().getClass().getSimpleName());
    }

    private HashMap<String, Object> buildWxOrderParams(String msg) {
        // msg must be JSON with orderId, since JSON.parseObject is applied to it. The fields match
        // buildWechatAppParams, minus appCode.
        JSONObject obj = JSON.parseObject(msg);
        String requestOrderId = obj.getString("orderId");
        String payOrigin = "1";
        String deviceIp = NetworkUtils.getIPAddress(true);
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", requestOrderId);
        params.put("payOrigin", payOrigin);
        params.put("spbillCreateIp", deviceIp);
        params.put("wechatTradeType", "APP");
        params.put("wechatpayAppid", "your_wechat_app_id");
        return params;
    }

    private HashMap<String, Object> buildWxH5Params(String msg) {
        JSONObject obj = JSON.parseObject(msg);
        String orderId = obj.getString("orderId");
        String payInsuranceType = obj.getString("payInsuranceType");
        // sceneInfo is a JSON string built by concatenation: an h5_info object holding type
        // Android, the app name and the package name.
        String sceneInfo = "{\"h5_info\": {\"type\":\"Android\",\"app_name\": \"" + com.zhuxing.baseframe.utils.AppInfoUtils.getAppName()
                + "\",\"package_name\":\"" + com.zhuxing.baseframe.utils.AppInfoUtils.getAppPackageName() + "\"}}";
        String deviceIp = NetworkUtils.getIPAddress(true);
        HashMap<String, Object> params = new HashMap<>();
        params.put("openId", "");
        params.put("orderId", orderId);
        params.put("payOrigin", "1");
        params.put("sceneInfo", sceneInfo);
        params.put("spbillCreateIp", deviceIp);
        params.put("wechatTradeType", "APP");
        params.put("wechatpayAppid", "your_wechat_app_id");
        params.put("payInsuranceType", payInsuranceType);
        return params;
    }

    @Override
    public void onWxPayPending(WxPayInfo wxPaySucInfo) {
        // Stores the info in wxPayInfoMain, replacing the empty WxPayInfo set in initView, and
        // runs AlipayPayTaskRunnable on a new thread.
        wxPayInfoMain = wxPaySucInfo;
        new Thread(new AlipayPayTaskRunnable(this, wxPaySucInfo)).start();
    }


    @Override
    protected void initView(View rootView) {
        super.initView(rootView);

        // onDestroy undoes this registration. EventBus throws if the same subscriber registers
        // twice, so initView must run only once per instance.
        EventBus.getDefault().register(this);
        subscribePaymentEvents();

        // wxPayInfoMain starts out non-null; onWxPayPending replaces it.
        wxPayInfoMain = new WxPayInfo();
        mSrfHome.setColorSchemeColors(ResUtils.getColor(R.color.colorPrimary));
        mSrfHome.setOnRefreshListener(new HomeRefreshListener(this));
        LinearLayoutManager bannerLayoutManager = new LinearLayoutManager(getContext());
        bannerLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRcvBanner.setLayoutManager(bannerLayoutManager);
        SnapHelper pagerSnapHelper = new PagerSnapHelper();
        // mRcvBanner is a bound view that may already hold a fling listener, so the listener is
        // cleared before the snap helper attaches; the same helper is then given to
        // startAutoScroll.
        mRcvBanner.setOnFlingListener(null);
        pagerSnapHelper.attachToRecyclerView(mRcvBanner);
        bannerAdapter = new BannerAdapter(getContext());
        mRcvBanner.setAdapter(bannerAdapter);
        mRcvBanner.startAutoScroll(pagerSnapHelper, 4L);
        bannerAdapter.setOnItemClickListener(new AdvertClickListener(this));

        // The title depends on the hospital: bj_yyel gets a fixed text, every other hospital gets
        // the app name resource.
        if (BusinessUtil.isHospital("bj_yyel")) {
            tv_title.setText("示例健康平台");
        } else {
            tv_title.setText(R.string.app_name_mocire);
        }
    }

    @Override
    public void showHospitals(List<HospitalInfoVo> hospitalInfoVoList) {
        // A null or empty list, or more than one hospital, goes to SelectHospitalActivity with the
        // current service code. A single hospital whose isOpenService is "0" goes there too.
        // Otherwise its number and its agreements, as a JSON string, go into ReactNativeActivity
        // statics and NurseService opens.
        if (hospitalInfoVoList != null && hospitalInfoVoList.size() > 0) {
            if (hospitalInfoVoList.size() > 1) { //多家医院
                Intent intent = new Intent(getContext(), SelectHospitalActivity.class);
                intent.putExtra("serviceCode", currentService.getServiceCode());
                startActivity(intent);
            } else { //一家医院
                HospitalInfoVo vo = hospitalInfoVoList.get(0);
                String isOpenService = vo.getIsOpenService();

                if (!StringUtils.isEmpty(isOpenService) && "0".equals(isOpenService)) { // 未开通线上服务
                    Intent intent = new Intent(getContext(), SelectHospitalActivity.class);
                    intent.putExtra("serviceCode", currentService.getServiceCode());
                    startActivity(intent);
                } else { // 已开通
                    ReactNativeActivity.selectedHospitalNo = vo.getHospitalNo();
                    ReactNativeActivity.agreements = JSON.toJSONString(vo.getAgreements());
                    BusinessUtil.turn2RN(getContext(), "NurseService");
                }
            }
        } else {
            Intent intent = new Intent(getContext(), SelectHospitalActivity.class);
            intent.putExtra("serviceCode", currentService.getServiceCode());
            startActivity(intent);
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        // Replaces the latest record section with the load-error tip, which is clickable through
        // HomeClickListener, and ends the refresh animation.
        PlaceholderLayout layout = new PlaceholderLayout(getContext());
        layout.setTip(ResUtils.getString(R.string.txt_load_error)).setOnClickListener(new HomeClickListener(this));
        mLayoutLatestRecord.setContent(layout);
        stopRefreshing();
    }

    @Override
    public void showLoadComplete() {

        // Same event and mapping as sendAlipayResult.
        ReactContext reactContext = MocireApp.getReactContext();
        if (reactContext != null) {
            WritableMap writableMap = Arguments.createMap();
            if (alipayResultCode.equals("1")) {
                writableMap.putString("result", "1");
            } else if (alipayResultCode.equals("2")) {
                writableMap.putString("result", "0");
            }
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("alipayResult_ios", writableMap);
        }
    }

    @Override
    public void onWxPaySucceeded(WxPayInfo wxPaySucInfo) {
        // Stores the info in wxPayInfoPayment and calls payInspec. onWxPayClosed, onWxPayCancelled
        // and onWxPayPrepared write the same field, so it holds whichever of them ran last.
        wxPayInfoPayment = wxPaySucInfo;
        String orderInfo = wxPayInfoPayment.getOrderInfo();
        WeChatPayHelper.payInspec(getContext(), orderInfo, getContext().getClass().getSimpleName());
    }

    @Override
    public void onWxPayVerified(WxPayInfo wxPaySucInfo) {
        // Stores the info in wxPayInfoGate and passes its orderInfo to WeChatPayHelper.paySubfs.
        wxPayInfoGate = wxPaySucInfo;
        String orderInfo = wxPayInfoGate.getOrderInfo();
        WeChatPayHelper.paySubfs(getContext(), orderInfo, getContext().getClass().getSimpleName());
    }


    final void openHtmlPage(String url) {
        // specialTag is added only when a service has been dispatched. The default branch of
        // dispatchService sets currentService first, so that path always carries the tag.
        Intent intent = new Intent(getContext(), HtmlActivity.class);
        intent.putExtra("webUrl", url);
        if (currentService != null) {
            intent.putExtra("specialTag", currentService.getServiceCode());
        }
        startActivity(intent);
    }


    @Override
    public void showEmpty() {
        // Makes the dynamic section visible and shows the load-error tip with RefreshClickListener
        // attached.
        mLayoutDynamicRecord.setVisibility(View.VISIBLE);
        PlaceholderLayout layout = new PlaceholderLayout(getContext());
        layout.setTip(ResUtils.getString(R.string.txt_load_error)).setOnClickListener(new RefreshClickListener(this));
        mLayoutDynamicRecord.setContent(layout);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    private HashMap<String, Object> buildH5PayParams(String msg) {
        // msg is the bare order id. The request adds sceneInfo and uses the MWEB trade type with
        // app code 600012_1.
        String requestOrderId = msg;
        String payOrigin = "1";
        String sceneInfo = "{\"h5_info\": {\"type\":\"Android\",\"app_name\": \"" + com.zhuxing.baseframe.utils.AppInfoUtils.getAppName() + "\",\"package_name\":\"" + com.zhuxing.baseframe.utils.AppInfoUtils.getAppPackageName() + "\"}}";
        String deviceIp = NetworkUtils.getIPAddress(true);
        String appCode = "600012_1";
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", requestOrderId);
        params.put("payOrigin", payOrigin);
        params.put("sceneInfo", sceneInfo);
        params.put("spbillCreateIp", deviceIp);
        params.put("appCode", appCode);
        params.put("wechatTradeType", "MWEB");
        params.put("wechatpayAppid", "your_wechat_app_id");
        return params;
    }

    /**
     * 构建微信保险支付参数
     */
    private HashMap<String, Object> buildWxInsuranceParams(String msg) {
        // recipeOrderId repeats orderId. isInsurancePayType parses the same message again, and
        // both need JSON input.
        JSONObject obj = JSON.parseObject(msg);
        String orderId = obj.getString("orderId");
        String payInsuranceType = obj.getString("payInsuranceType");
        String deviceIp = NetworkUtils.getIPAddress(true);
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("payOrigin", "1");
        params.put("appCode", "600012_1");
        params.put("spbillCreateIp", deviceIp);
        params.put("wechatTradeType", "APP");
        params.put("payInsuranceType", payInsuranceType);
        params.put("wechatpayAppid", "your_wechat_app_id");
        params.put("recipeOrderId", orderId);
        return params;
    }

    /**
     * 判断保险支付类型是否为 "2"
     */
    private boolean isInsurancePayType(String msg) {
        // Only the exact string "2" returns true; a missing key gives null and so false.
        JSONObject obj = JSON.parseObject(msg);
        String payInsuranceType = obj.getString("payInsuranceType");
        return "2".equals(payInsuranceType);
    }

    @Override
    public void onWxPayClosed(WxPayInfo wxPaySucInfo) {
        // Stores the info in wxPayInfoPayment and passes its orderInfo to payWithExtData.
        wxPayInfoPayment = wxPaySucInfo;
        String orderInfo = wxPayInfoPayment.getOrderInfo();
        WeChatPayHelper.payWithExtData(getContext(), orderInfo, getContext().getClass().getSimpleName());
    }

    private HashMap<String, Object> buildNurseCostParams(String msg) {
        JSONObject obj = JSON.parseObject(msg);
        // costType is cached under nurseCostType before the request is built, and
        // buildNursePayStatusParams reads it back when the status is reported.
        String costType = obj.getString("costType");
        SPUtils.getInstance().put("nurseCostType", costType);
        String requestOrderId = obj.getString("orderId");
        String payOrigin = "1";
        String deviceIp = NetworkUtils.getIPAddress(true);
        HashMap<String, Object> params = new HashMap<>();
        params.put("costType", costType);
        params.put("openId", "");
        params.put("orderId", requestOrderId);
        params.put("payOrigin", payOrigin);
        params.put("spbillCreateIp", deviceIp);
        params.put("wechatTradeType", "APP");
        params.put("wechatpayAppid", "your_wechat_app_id");
        return params;
    }


    /**
     * 设置业务服务网格布局（支持分页）
     */
    final void setupBusinessGrid(List<AisAppPubService> allService, int rowcount, int columncount) {
        // A horizontal GridLayoutManager with span count rowcount fills columns top to bottom and
        // moves pages sideways. The GridPagerSnapHelper snaps by pages of rowcount × columncount
        // items.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), rowcount, RecyclerView.HORIZONTAL, false);
        mRcvBusiness.setLayoutManager(gridLayoutManager);
        GridPagerSnapHelper pagerSnapHelper = new GridPagerSnapHelper();
        pagerSnapHelper.setRow(rowcount);
        pagerSnapHelper.setColumn(columncount);
        mRcvBusiness.setOnFlingListener(null);
        pagerSnapHelper.attachToRecyclerView(mRcvBusiness);
        // padding holds the content width, that is the width minus left and right padding; each
        // item gets content width / columncount. Example: width 1080 with 30 px padding on each
        // side and 4 columns gives 1020 / 4 = 255 px per item. getWidth is 0 before layout.
        int padding = mRcvBusiness.getWidth() - mRcvBusiness.getPaddingLeft() - mRcvBusiness.getPaddingRight();
        // The adapter gets the list returned by GridPagerUtils.transformAndFillEmptyData for this
        // grid size, not allService itself, and the indicator test below uses that list's size.
        List<AisAppPubService> data = GridPagerUtils.transformAndFillEmptyData(new GridPagerAdapter<AisAppPubService>(rowcount, columncount), allService);
        businessAdapter = new BusinessAdapter(getContext(), padding / columncount);
        mRcvBusiness.setAdapter(businessAdapter);
        mRcvBusiness.applyInsets();
        businessAdapter.setItems(data);

        businessAdapter.setOnItemClickListener(new AppServiceClickListener(this));

        // The indicator shows only when the entries exceed one page: with 2 rows and 4 columns, 9
        // entries show it and 8 hide it.
        if (data.size() > rowcount * columncount) {
            mLineIndicator.setVisibility(View.VISIBLE);
            mLineIndicator.setRecyclerView(mRcvBusiness);
            mLineIndicator.setPageColumn(columncount);
        } else {
            mLineIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * 处理需要患者信息的服务项
     */
    private void handleServiceForPatient(AisAppPubService service) {
        // A missing user gets a re-login toast and the method stops. With a patient, each code
        // maps to one destination and codes outside the switch do nothing; without one, a confirm
        // dialog offers to add a member.
        if (getCurrentUser() == null) {
            com.zhuxing.baseframe.utils.ToastUtils.showLong("用户异常,请重新登录尝试");
            return;
        }
        if (getCurrentUser().isExitsPatient()) {
            switch (service.getServiceCode()) {
                case "000002":
                    BusinessUtil.turn2RN(getContext(), "SelfCreateMedRecord");
                    break;
                case "10038":
                    BusinessUtil.turn2RN(getContext(), "HealthRecord");
                    break;
                case "10015":
                    BusinessUtil.turn2RN(getContext(), "QueryCost");
                    break;
                case "10017":
                    BusinessUtil.turn2RN(getContext(), "WaitingService");
                    break;
                case "10035":
                    requestServiceAction(service);
                    break;
                case "10036":
                    BusinessUtil.turn2RN(getContext(), "CheckAppointment");
                    break;
                case "10043":
                    // Report type codes passed to openReportType.
                    openReportType("1");
                    break;
                case "10042":
                    openReportType("2");
                    break;
                case "10044":
                    openReportType("5");
                    break;
                case "10048":
                    BusinessUtil.turn2RN(getContext(), "BjcyOutHosBringMedical");
                    break;
                case "10085":
                    startActivity(new Intent(getActivity(), SingleHelathReciptTypeEmrActivity.class));
                    break;
                case "10088":
                    BusinessUtil.turn2RN(getContext(), "ReexamAppointment");
                    break;
            }
        } else {
            DialogUtils.showConfirmDialog(getContext(),
                    R.string.txt_service_dialog_title, R.string.txt_home_service_nopatient,
                    R.string.txt_add_patient, R.string.txt_home_service_later,
                    new ManageMemberClickListener(this), null);
        }
    }

    @Override
    public void showPatients(List<Patient> patientList) {
        // A null or empty list shows the add-patient dialog. The four counseling codes always use
        // the first patient, whatever the count. Otherwise one patient is routed by service, and
        // several patients go to SelectMemberActivity, except for 10106, which opens its page
        // directly.
        if (patientList != null && patientList.size() > 0) {

            String serviceCode = currentService.getServiceCode();

            if (serviceCode.equals("10011") || currentService.getServiceCode().equals("10115") || currentService.getServiceCode().equals("10116") || currentService.getServiceCode().equals("10113")) {
                if (patientList != null && patientList.size() > 0) {
                    ReactNativeActivity.counselPatient = patientList.get(0);
                    switch (serviceCode) {
                        case "10011":
                            BusinessUtil.turn2RN(getContext(), "PatientCounseling");
                            break;
                        case "10113":
                            BusinessUtil.turn2RN(getContext(), "10113");
                            break;
                        case "10115":
                            BusinessUtil.turn2RN(getContext(), "10115");
                            break;
                        case "10116":
                            BusinessUtil.turn2RN(getContext(), "10116");
                            break;
                    }
                }
            } else if (patientList.size() == 1) {
                Patient patient = patientList.get(0);
                String serviceCode1 = currentService.getServiceCode();
                // A targetPageType of 5 takes precedence over the service code and opens the mini
                // program with this patient.
                if (!StringUtils.isEmpty(currentService.getTargetPageType()) && currentService.getTargetPageType().equals("5")) {
                    BusinessUtil.operateMiniProgram(getActivity(), currentService.getTargetUrl(), patient);
                } else {
                    // Service codes map to function numbers; an unmapped code leaves -1 and
                    // nothing happens. Example: 10068 maps to 6, which opens PreRegistry only when
                    // the patient has a bound card and otherwise shows a toast.
                    int function = -1;
                    switch (serviceCode1) {
                        case "10022":
                            function = 9;
                            break;
                        case "10023":
                            function = 7;
                            break;
                        case "10026":
                            function = 2;
                            break;
                        case "10035":
                            function = 3;
                            break;
                        case "10037":
                            function = 8;
                            break;
                        case "10068":
                            function = 6;
                            break;
                        case "10110":
                            function = 10;
                            break;
                        case "000006":
                            function = 5;
                            break;
                        case "000003":
                            function = 1;
                            break;
                        case "000008":
                            function = 4;
                            break;
                        case "10099":
                            function = 11;
                            break;

                        case "10024":
                            function = 12;
                            break;
                        case "10106":
                            function = 0;
                            break;
                    }
                    switch (function) {
                        // Functions 5, 6 and 4 share the bound-card check and pass the patient
                        // through ReactNativeActivity.selectedPatient.
                        case 5:
                            if (HealthServiceLauncher.hasBindCard(patient)) {
                                ReactNativeActivity.selectedPatient = patient;
                                BusinessUtil.turn2RN(getActivity(), "MRPrint");
                            } else {
                                com.zhuxing.baseframe.utils.ToastUtils.showLong(ResUtils.getString(R.string.txt_home_service_not_bind_card2));
                            }
                            break;
                        case 6:
                            if (HealthServiceLauncher.hasBindCard(patient)) {
                                ReactNativeActivity.selectedPatient = patient;
                                BusinessUtil.turn2RN(getActivity(), "PreRegistry");
                            } else {
                                com.zhuxing.baseframe.utils.ToastUtils.showLong(ResUtils.getString(R.string.txt_home_service_not_bind_card2));
                            }
                            break;
                        case 1:
                            HealthServiceLauncher.openHealthIndex(getActivity(), patient, currentService);
                            break;
                        case 2:
                            ReactNativeActivity.currentPid = patient.getPid();
                            ReactNativeActivity.currentName = patient.getName();
                            BusinessUtil.turn2RN(getActivity(), "MedicationGuide");
                            break;
                        case 4:
                            if (HealthServiceLauncher.hasBindCard(patient)) {
                                ReactNativeActivity.selectedPatient = patient;
                                BusinessUtil.turn2RN(getActivity(), "OperationState");
                            } else {
                                com.zhuxing.baseframe.utils.ToastUtils.showLong(ResUtils.getString(R.string.txt_home_service_not_bind_card2));
                            }
                            break;
                        case 0:
                            BusinessUtil.turn2RN(getContext(), "10106");
                            break;
                        case 3:
                            BusinessFacade.getInstance().openPatient(getActivity(), patient);
                            break;
                        // These four hand the patient, the service, the visit records and the full
                        // patient list to HealthServiceLauncher.
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                            HealthServiceLauncher.openPatientService(getActivity(), patient,
                                    currentService, visitRecords, patientList);
                            break;
                        case 11:
                        case 12:
                            // Sex and age are derived only for idType "1" with a non-empty number;
                            // otherwise both stay empty strings.
                            String idNumber = patient.getPatientSn();
                            String patientName = patient.getName();
                            String patientIdType = patient.getIdType();

                            String age = "";
                            String sex = "";
                            if (!TextUtils.isEmpty(idNumber) && !StringUtils.isEmpty(patientIdType) && "1".equals(patientIdType)) {
                                // 18-digit layout: the birth year is characters 6 to 9 and sex is
                                // the digit at index 16 (3 gives 男, 4 gives 女). Age is the current
                                // year minus the birth year, with no month adjustment. The code
                                // expects digits at these positions, since Integer.parseInt throws
                                // on anything else.
                                if (idNumber.length() == 18) {
                                    String birthYear = idNumber.substring(6, 14).substring(0, 4);
                                    String birthMonth = idNumber.substring(10, 14).substring(0, 2);
                                    String iSex = idNumber.substring(16).substring(0, 1);
                                    if (Integer.parseInt(iSex) % 2 == 0) {
                                        sex = "女";
                                    } else {
                                        sex = "男";
                                    }
                                    Date date = new Date();
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                    String yyyy = sdf.format(date).substring(0, 4);
                                    String MM = sdf.format(date).substring(5, 7);
                                    age = (Integer.parseInt(yyyy) - Integer.parseInt(birthYear)) + "";
                                } else {
                                    //15位 老一代身份证号
                                    String birthYear = "19" + idNumber.substring(6, 8);
                                    // Any length other than 18 takes this 15-digit layout: the
                                    // year is 19 plus characters 6 and 7, the month is characters
                                    // 8 and 9, and sex is the digit at index 14. One is added when
                                    // the birth month is not after the current month; digits 85
                                    // and 03 with a current month of 05 give (current year - 1985)
                                    // + 1.
                                    String birthMonth = idNumber.substring(8, 10);
                                    String iSex = idNumber.substring(14, 15);
                                    if (Integer.parseInt(iSex) % 2 == 0) {
                                        sex = "女";
                                    } else {
                                        sex = "男";
                                    }

                                    Date date = new Date();
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                    String yyyy = sdf.format(date).substring(0, 4);
                                    String MM = sdf.format(date).substring(5, 7);

                                    if (Integer.parseInt(birthMonth) <= Integer.parseInt(MM)) {
                                        age = (Integer.parseInt(yyyy) - Integer.parseInt(birthYear) + 1) + "";
                                    } else {
                                        age = (Integer.parseInt(yyyy) - Integer.parseInt(birthYear)) + "";
                                    }
                                }
                            }

                            // sex and age reach turn2smartTriage as strings, empty when they were
                            // not derived.
                            BusinessUtil.turn2smartTriage(getActivity(), currentService,
                                    sex, age, patient.getPid(), patientName);

                            break;
                    }
                }
            } else if ("10106".equals(currentService.getServiceCode())) {
                BusinessUtil.turn2RN(getContext(), "10106");
            } else {
                Intent intent = new Intent(getContext(), SelectMemberActivity.class);
                intent.putExtra(SelectMemberActivity.pubServiceExtra, currentService);
                intent.putExtra(SelectMemberActivity.visitRecordLastExtra, visitRecords);
                startActivity(intent);
            }
        } else {
            DialogUtils.showConfirmDialog(getContext(), R.string.txt_service_dialog_title,
                    R.string.txt_home_service_nopatient_no_card, R.string.txt_add_patient,
                    R.string.txt_home_service_later, new ManageMemberDialogCallback(this), null);
        }
    }


    @Override
    public void onWxPayCancelled(WxPayInfo wxPaySucInfo) {
        wxPayInfoPayment = wxPaySucInfo;
        String orderInfo = wxPayInfoPayment.getOrderInfo();
        WeChatPayHelper.payInsurance(getContext(), orderInfo, getContext().getClass().getSimpleName());
    }

    /**
     * Maps requestOrderId to orderId and adds the channel id, status and receiveInfoApp;
     * buildNursePayStatusParams builds the same map plus costType.
     */
    final HashMap<String, Object> buildPayStatusParams(WxPayInfo wxPaySucInfo, String payStatus, String receiveInfoApp) {
        HashMap<String, Object> payStatusParams = new HashMap<>();
        payStatusParams.put("orderId", wxPaySucInfo.getRequestOrderId());
        payStatusParams.put("payOrderChannelId", wxPaySucInfo.getPayOrderChannelId());
        payStatusParams.put("payStatus", payStatus);
        payStatusParams.put("receiveInfoApp", receiveInfoApp);
        return payStatusParams;
    }

    @Override
    public void onWxPayPrepared(WxPayInfo wxPaySucInfo) {
        // Passes the whole WxPayInfo to WXPlayWebViewActivity as the webData extra.
        wxPayInfoPayment = wxPaySucInfo;
        Log.e("处方支付", "wxPaySucInfo received");

        Intent intent = new Intent(getContext(), WXPlayWebViewActivity.class);
        intent.putExtra("webData", wxPaySucInfo);
        startActivity(intent);
    }

    /**
     * 构建护理支付状态参数（附带缓存的费用类型）
     */
    final HashMap<String, Object> buildNursePayStatusParams(WxPayInfo wxPaySucInfo, String payStatus, String receiveInfoApp) {
        // costType is whatever buildNurseCostParams stored last, so it belongs to the most recent
        // nurse payment started in onEventChange.
        String costType = SPUtils.getInstance().getString("nurseCostType");
        HashMap<String, Object> payStatusParams = new HashMap<>();
        payStatusParams.put("costType", costType);
        payStatusParams.put("orderId", wxPaySucInfo.getRequestOrderId());
        payStatusParams.put("payOrderChannelId", wxPaySucInfo.getPayOrderChannelId());
        payStatusParams.put("payStatus", payStatus);
        payStatusParams.put("receiveInfoApp", receiveInfoApp);
        return payStatusParams;
    }

    /**
     * 将键值对逐项写入 WritableMap
     */
    final WritableMap fillWritableMap(WritableMap writableMap, HashMap<String, String> values) {
        // Iterates over a copy of the key set and writes each value as given, null included. It
        // returns the same map it received, so calls can be chained.
        for (String key : new ArrayList<>(values.keySet())) {
            writableMap.putString(key, values.get(key));
        }
        return writableMap;
    }

}

/*
 * Runs a chat screen for one consult on the RongIM kit. onCreate reads a serialized MyConsult and
 * a data URI from the intent, binds views, starts the order and status requests, and installs
 * RongIM send and intercept hooks that onDestroy removes again. The fields status and statusOther
 * hold the order state locally: handleSendType and onWXPaySucceed move it forward, and
 * updateButtonsByStatus turns it into which bottom bars and buttons are visible, while
 * updateClinicStatus does the same from consult.getStatus() for the clinic screen. Activity types
 * 1, 2 and 6 use a pay, cancel-with-reason and tips path, and types 3, 4 and 5 use a clinic path
 * with notice counts and a leave prompt. Chat payloads composed here pair a content JSON string
 * with the shared extraJson, and one-time tips and record sends are remembered in preferences so
 * repeat calls skip them.
 */
package com.landatro.mobilemrb.rcloud.activity;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.base.lib.common.ui.util.ActivityStack;
import support.base.event.bus.rx.RxEvent;
import support.base.event.bus.rx.RxBus;
import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.landatro.mobilemrb.ids.DrawableRes;
import com.landatro.mobilemrb.ids.IdResources;
import com.landatro.mobilemrb.ids.LayoutIds;
import com.landatro.mobilemrb.chat.AppConstants;
import com.landatro.mobilemrb.chat.ConsultDialog;
import com.landatro.mobilemrb.chat.ConsultOrderRequester;
import com.landatro.mobilemrb.chat.listener.ConnectionListener;
import com.landatro.mobilemrb.chat.ConsultTypes;
import com.landatro.mobilemrb.chat.ConversationStore;
import com.landatro.mobilemrb.chat.NotificationHelper;
import com.landatro.mobilemrb.chat.RongImManager;
import com.landatro.mobilemrb.common.utils.TimeChecker;
import com.landatro.mobilemrb.rcloud.http.HttpRequests;
import com.landatro.mobilemrb.rcloud.http.UrlBuilder;
import com.landatro.mobilemrb.rcloud.message.EventBusMessage;
import com.landatro.mobilemrb.rcloud.message.HealthRecordMessage;
import com.landatro.mobilemrb.rcloud.message.ReportMessage;
import com.landatro.mobilemrb.rcloud.message.TipsMessage;
import com.landatro.mobilemrb.rcloud.message.VisitMessage;
import com.landatro.mobilemrb.rcloud.model.ConsultAttach;
import com.landatro.mobilemrb.rcloud.model.DocIndex;
import com.landatro.mobilemrb.rcloud.model.HealthRecord;
import com.landatro.mobilemrb.rcloud.model.MessageSendFlag;
import com.landatro.mobilemrb.rcloud.model.MyConsult;
import com.landatro.mobilemrb.rcloud.model.VisitRecord;
import com.landatro.mobilemrb.rcloud.view.ChatView;
import com.landatro.mobilemrb.rcloud.view.ConversationOrderDetail;
import com.landatro.mobilemrb.rcloud.view.ConversationTitleBar;
import com.landatro.mobilemrb.rcloud.view.LoadingDialog;
import com.landatro.mobilemrb.rcloud.view.PayTypePopup;
import com.landatro.mociremrb.api.ApiEndpoints;
import com.landatro.mociremrb.net.model.BaseModel;
import com.landatro.mobilemrb.rcloud.model.visitmodel.FurthConsult;
import com.landatro.mociremrb.bean.WxPayInfo;
import com.landatro.mociremrb.api.RequestBuilder;
import com.landatro.mociremrb.cache.SessionCache;
import com.landatro.mociremrb.format.AppUtils;
import com.landatro.mociremrb.format.CommonParams;
import com.zhuxing.baseframe.utils.NetworkUtils;
import com.zhuxing.baseframe.utils.SPUtils;
import com.zhuxing.baseframe.utils.StringUtils;
import com.zhuxing.baseframe.utils.ToastUtils;

import cz.msebera.android.httpclient.entity.ContentType;
import cz.msebera.android.httpclient.entity.StringEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.R;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * 会话页面
 */

public class ConversationActivity extends AppCompatActivity implements View.OnClickListener, ConnectionListener {

    private String unusedTag = "";
    int unusedCode = 0;
    int unusedCount;
    long unusedTimestamp;
    String unusedNote;
    private boolean unusedEnabled = true;
    /**
     * Order id copied from the consult in parseIntentData; it keys the per-consult MessageSendFlag
     * preference and is passed to most order and pay requests.
     */
    String consultBillId;
    /**
     * Root of the activity layout; showPayPopup shows the payment popup against it.
     */
    private LinearLayout rootLayout;

    /**
     * Custom title bar holding the back and more buttons, the remaining-count layout and a timer
     * listener; onDestroy resets it.
     */
    ConversationTitleBar titleBar;

    /**
     * Holds the ConsultDialog being shown; the button lambdas dismiss through this field when
     * clicked, so it must hold the dialog those buttons belong to.
     */
    private ConsultDialog dialog;

    LinearLayout statusBarLayout;

    /**
     * Clickable frame that toggles the order detail view; buildServiceJson makes it visible only
     * for a fixed set of service codes.
     */
    FrameLayout detailFrame;
    /**
     * Second toggle area for the same detail view, passed to ConsultOrderRequester together with
     * orderDetailView in the clinic path of loadConsultInfo.
     */
    LinearLayout detailNetLayout;
    ConversationOrderDetail orderDetailView;
    private TextView showOrHideConsultText;
    private ImageView showOrHideConsultIcon;
    private TextView showOrHideText;
    private ImageView showOrHideIcon;

    /**
     * Shared by toggleDetail and toggleDetailNet, so the two headers flip one common expanded
     * state.
     */
    private boolean detailExpanded;

    /**
     * Input bar of the chat extension; updateButtonsByStatus hides it whenever the pay layout or
     * the grey info button takes its place, and hideAllBars shows it again.
     */
    private LinearLayout extMainBar;
    LinearLayout remainLayout;
    RelativeLayout reportLayout;
    private LinearLayout payLayout;
    /**
     * Clinic status label; onClick and onKeyDown compare its text to choose between the leave
     * dialog and leaving at once.
     */
    TextView statusText;
    TextView dicsText;
    TextView reportText;
    TextView registerText;
    /**
     * Bottom button reused by several states; onClick navigates only when its trimmed text equals
     * serviceName, which updateButtonsByStatus sets for status 200.
     */
    private Button infoButton;
    private TextView statusBarText, paySumText, payInstantText;
    private RelativeLayout reportTypeLayout;

    /**
     * Created on the first tap of the more button and then reused, with only its status refreshed
     * on later taps.
     */
    private ChatView replyPopup;
    private PayTypePopup morePopup;

    /**
     * Built once in cancelOrder and reused; its window content is set again each time it is shown.
     */
    AlertDialog cancelDialog;

    /**
     * Chat peer id read from the intent data URI; every message sent from this screen goes to this
     * private conversation.
     */
    String targetId;


    /**
     * Created lazily by the first request that shows a loading state and shared by every later
     * one.
     */
    LoadingDialog loadingDialog;

    /**
     * Local copy of the order status, changed by handleSendType and onWXPaySucceed;
     * updateButtonsByStatus, showMoreMenu and sendUpperLimit read it, while updateClinicStatus
     * reads consult.getStatus() instead.
     */
    String status;

    /**
     * Sub-state paired with status; each branch of updateButtonsByStatus lists the sub-state
     * values it accepts and sends the rest to hideAllBars.
     */
    String statusOther;
    /**
     * Price turned into text once in parseIntentData and written into the pay layout by
     * updateButtonsByStatus.
     */
    private String priceText;

    /**
     * Current consult, read in onCreate and read again from the same extra in parseIntentData;
     * most branching in this class uses its activity type.
     */
    MyConsult consult;

    /**
     * Set to 1 by onWXPaySucceed.
     */
    int wxPayResult;

    /**
     * Attachments read by sendTips, which treats null the same as an empty list.
     */
    List<ConsultAttach> attachList;

    /**
     * Built once by buildServiceJson and attached as the extra field of every payload composed
     * here; it stays null until parseIntentData has run.
     */
    JSONObject extraJson;

    /**
     * When not empty, sendTips sends a second tip built from it right after the cancel tip.
     */
    String refundNote;


    /**
     * fromType selects service paths, ids and titles through ConsultTypes; departmentName feeds
     * the suggestion tip and the cancel reason texts.
     */
    String fromType, departmentName;

    /**
     * Both are looked up from fromType in onCreate; serviceName is embedded in tips and compared
     * against the info button text, note is sent with pay requests.
     */
    private String serviceName, note;

    /**
     * Gates the cancel tip in sendTips; it starts false.
     */
    boolean cancelAllowed;

    /**
     * Session ticket cached in onCreate and refreshed by buildTicketParams; the URL builders for
     * vote, notice, upper limit and cancel read this cached value.
     */
    private String ticket;

    int sendRetryCount = 0;

    int lastSendIndex = 0;


    /**
     * Reset to 0 in onCreate each time the activity is created.
     */
    String sendType = "0";
    /**
     * Zero until sendEvaluateTips first sends, then holds the send time and blocks any further
     * evaluate tip for this activity instance.
     */
    private long lastEvalTime = 0l;
    /**
     * Set to 1 by updateClinicStatus for statuses -500, -540 and -520.
     */
    String statusFlag = "0";
    // 问诊时长与消息条数限制
    String msgLimit;
    long remainTime;
    int remainCount;
    // 复诊剩余可发消息数、未发出的消息数、候诊人数
    int noticeCount;
    int unsentCount;
    int waitingCount;
    // 已取消、已发评价提示（"0"/"1"）
    String cancelled = "0";
    String ratingSent = "0";
    int reportState;
    String consultId;
    boolean consultLoaded;

    /**
     * 发送 what=16 的事件消息
     */
    final void postRefreshMessage() {
        // The activity is registered on the default EventBus, so its own onEventBus also receives
        // this what 16 message and wraps it in a ConsultEventTask; onWXPaySucceed and
        // handleSendType post it after changing state.
        EventBusMessage busMessage = new EventBusMessage();
        busMessage.setWhat(16);
        EventBus.getDefault().post(busMessage);
    }

    /**
     * 点击底部详情信息
     */

    private void toggleDetail() {
        // Flips the shared flag first, so the branch reflects the new state: expanded shows the
        // detail view with an up arrow, collapsed hides it with a down arrow.
        detailExpanded = !detailExpanded;
        if (detailExpanded) {
            showOrHideConsultText.setText("");
            orderDetailView.setVisibility(View.VISIBLE);
            showOrHideConsultIcon.setImageResource(DrawableRes.up_arrow);
        } else {
            showOrHideConsultText.setText("");
            orderDetailView.setVisibility(View.GONE);
            showOrHideConsultIcon.setImageResource(DrawableRes.down_arrow);
        }

    }
    //详细信息点击事件
    private void toggleDetailNet() {
        // Same toggle as toggleDetail but on the other header's text and arrow; because the flag
        // is shared, after one header expands the detail, a tap on the other header collapses it.
        detailExpanded = !detailExpanded;
        if (detailExpanded) {
            showOrHideText.setText("");
            orderDetailView.setVisibility(View.VISIBLE);
            showOrHideIcon.setImageResource(DrawableRes.up_arrow);
        } else {
            showOrHideText.setText("");
            orderDetailView.setVisibility(View.GONE);
            showOrHideIcon.setImageResource(DrawableRes.down_arrow);

        }

    }

    /**
     * Called from onResume, so each return to the screen installs a new ConversationSendListener
     * on the RongIM singleton, replacing the earlier one; onDestroy clears it.
     */
    private void registerSendListener() {
        RongIM.getInstance().setSendMessageListener(new ConversationSendListener(this));
    }

    /**
     * 显示离开
     */

    private void showLeaveDialog() {
        // Leave prompt for the clinic path: confirming dismisses, posts RxEvent 12 for activity
        // types 3, 4 and 5, and finishes; cancelling only dismisses.
        ConsultDialog.Builder builder = new ConsultDialog.Builder(this);
        builder.setTitle("确定退出诊室?");
        builder.setMessage("到号后医生会主动给您发起视频，为避免过号，请留意接听。");
        builder.setEnsureButton("", view -> {
            dialog.dismiss();
            if (consult.getActivityType() == 3 || consult.getActivityType() == 4 || consult.getActivityType() == 5) {
                RxBus.getInstance().post(new RxEvent(12, ""));
            }
            finish();
        });
        builder.setCancelButton("", view -> dialog.dismiss());
        // Assigned before show so the button lambdas, which run later, find this dialog in the
        // field.
        dialog = builder.createTwoButtonDialog();
        dialog.show();
    }

    /**
     * 取消订单对话框
     */
    private void showCancelDialog() {
        ConsultDialog.Builder builder = new ConsultDialog.Builder(this);
        builder.setTitle("");
        builder.setMessage("");
        // Confirming dismisses and runs requestCancel, whose reason is fixed in buildCancelParams.
        builder.setEnsureButton("", view -> {
            dialog.dismiss();
            requestCancel();
        });
        builder.setCancelButton("", view -> dialog.dismiss());
        dialog = builder.createTwoButtonDialog();
        dialog.show();
    }

    /**
     * Asks the report endpoint with the user id and order id while the loading dialog is shown.
     */
    private void requestReport() {
        // Lazy creation: the first request builds the dialog and later requests reuse the same
        // instance.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(this, "");
        }
        LoadingDialog.show(loadingDialog);
        // Endpoint arrays hold the path at index 0 and the api-version header at index 1; the body
        // is the secured form of buildUserParams, the request runs on the io scheduler, and
        // ReportSubscriber receives the parsed result on the main thread.
        OkGo.<BaseModel<String>>post(ApiEndpoints.buildUrl(ApiEndpoints.consultReport[0]))
                .headers("api-version", ApiEndpoints.consultReport[1])
                .upJson(RequestBuilder.buildSecureRequest(buildUserParams()))
                .converter(new ConversationInitSubscriber(this))
                .adapt(new ObservableBody<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReportSubscriber(this, this));
    }


    /**
     * Must run after setContentView because it only looks up views into fields, and
     * parseIntentData, bindListeners and the status renderers use these fields.
     */
    private void initView() {
        // 获取根布局
        rootLayout = findViewById(IdResources.ll_root_view);
        titleBar = findViewById(IdResources.conversationTitleBar);
        // The remaining-count layout lives inside the title bar, so it is taken from titleBar
        // instead of being found by id.
        remainLayout = titleBar.getLl_remain();
        statusBarLayout = findViewById(R.id.rc_custom_status_bar);
        statusBarText = findViewById(R.id.rc_custom_status_bar_text);
        extMainBar = findViewById(R.id.ext_main_bar);
        infoButton = findViewById(R.id.rc_custom_bt_info);
        payLayout = findViewById(R.id.rc_custom_ll_pay);
        reportLayout = findViewById(R.id.rl_report);
        paySumText = findViewById(R.id.rc_custom_tv_paySum);
        payInstantText = findViewById(R.id.rc_custom_tv_payInstant);
        statusText = findViewById(IdResources.tv_status);
        dicsText = findViewById(IdResources.tv_dics);
        reportText = findViewById(IdResources.tv_report);
        registerText = findViewById(IdResources.tv_regiest);
        reportTypeLayout = findViewById(IdResources.rl_report_type);
        orderDetailView = findViewById(IdResources.conversationOrderDetail);
        detailFrame = findViewById(IdResources.liner_detail);
        detailNetLayout = findViewById(IdResources.liner_show_detail_net);
        showOrHideIcon = findViewById(IdResources.iv_show_or_hide);
        showOrHideText = findViewById(IdResources.tv_show_or_hide);
        showOrHideConsultText = findViewById(IdResources.tv_show_or_hide_consult);
        showOrHideConsultIcon = findViewById(IdResources.iv_show_or_hide_consult);
    }

    /**
     * Result code 102 triggers a thank-you tip that is sent at most once per consultBillId,
     * whatever request code started the child activity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 102) {

            // Flags are stored as one JSON MessageSendFlag under the consultBillId key; when no
            // flag object can be read, the tip counts as not yet sent.
            String jsonString = (String) ConversationStore.getPreference(this, consultBillId, "");
            MessageSendFlag sendFlag = JSON.parseObject(jsonString, MessageSendFlag.class);
            boolean thankVote = sendFlag == null ? false : sendFlag.isThankVote();
            if (!thankVote) {
                String tips;
                // Types 1, 2 and 6 send tip type 20, the other types 803; the text and flag are
                // the same.
                if (consult.getActivityType() == 1 || consult.getActivityType() == 2 || consult.getActivityType() == 6) {
                    tips = buildTipsJson("20", "0", "感谢您的评价", null, null);
                    RongImManager.sendTypedMessage(Conversation.ConversationType.PRIVATE, targetId, TipsMessage.class, tips);
                } else {
                    tips = buildTipsJson("803", "0", "感谢您的评价", null, null);
                    RongImManager.sendTypedMessage(Conversation.ConversationType.PRIVATE, targetId, TipsMessage.class, tips);
                }
                // Creates the flag object only when none was stored, so an existing object keeps
                // its other flags when thankVote is set and written back.
                if (sendFlag == null) sendFlag = new MessageSendFlag();
                sendFlag.setThankVote(true);
                ConversationStore.putPreference(this, consultBillId, JSON.toJSONString(sendFlag));
            }
        }

    }

    /**
     * Dispatches by view id over the views registered in bindListeners: back, more, info button,
     * pay text and report text.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdResources.iv_leftBtn) {
            // Clinic path: the status label text decides whether to ask first through
            // showLeaveDialog or to leave at once.
            if (consult.getActivityType() == 3 || consult.getActivityType() == 4 || consult.getActivityType() == 5) {
                String status = statusText.getText().toString();
                if (status.equals("")) {
                    showLeaveDialog();
                } else {
                    // On the direct exit, types 3 and 4 post RxEvent 12 before the activity
                    // finishes.
                    if (consult.getActivityType() == 3 || consult.getActivityType() == 4 || status.equals("")) {
                        RxBus.getInstance().post(new RxEvent(12, ""));
                    }
                    finish();
                }
            } else if (consult.getActivityType() == 1){
                // Probes for the ReactNativeActivity class by name; only if it loads does it
                // unwind the stack to MyConsultActivity and start it with fromType, and the
                // activity finishes either way.
                try {
                    Class.forName("com.landatro.mobilemrb.rn.ReactNativeActivity");
                    ActivityStack.getInstance().popUntil(MyConsultActivity.class);
                    SPUtils.getInstance().put("fromType",fromType);

                    Intent intent = new Intent(this, MyConsultActivity.class);
                    intent.putExtra("from", "");
                    intent.putExtra("fromType",fromType);
                    startActivity(intent);

                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                finish();
            } else {
                finish();
            }
        } else if (id == IdResources.iv_rightBtn) {
            showMoreMenu();
        } else if (id == R.id.rc_custom_bt_info) {
            String text = ((TextView) v).getText().toString().trim();
            // Prefixing with text turns a null serviceName into the word null instead of throwing,
            // so the comparison fails rather than crashes.
            if (("" + serviceName).equals(text)) {
                try {
                    Class<?> classes;
                    classes = Class.forName("com.landatro.mobilemrb.rn.ReactNativeActivity");
                    // Unwinds ActivityStack to the ReactNativeActivity class before starting it; a
                    // missing class is caught and only printed.
                    ActivityStack.getInstance().popUntil(classes);
                    Intent intent = new Intent(this, classes);
                    String a = ConsultTypes.getConsultServiceId(fromType);
                    // Type 6 overrides the service id, the same code buildServiceJson picks for
                    // that type.
                    if (consult != null && consult.getActivityType() == 6) {
                        a = "10157";
                    }
                    // The service id travels through a static field and the doctor id through
                    // preferences, not as intent extras.
                    CommonParams.cachedKey = a;
                    String doctorUserId = consult.getDoctorUserId();
                    SPUtils.getInstance().put("doctorUserId", doctorUserId);
                    startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        } else if (id == R.id.rc_custom_tv_payInstant) {
            showPayPopup();
        } else if (id == IdResources.tv_report) {
            requestReport();
        }


    }


    /**
     * Sets up the screen in a fixed order: stack, layout, intent checks, listeners, views, intent
     * data, click bindings, network loads and RongIM hooks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pushed first and removed in onDestroy, so ActivityStack unwinding elsewhere can reach
        // this activity.
        ActivityStack.getInstance().push(this);
        setContentView(LayoutIds.activity_conversation);
        // 取消桌面右上角数字
        ShortcutBadger.applyCount(this,0);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Without extras there is no consult to show, so the activity closes before any listener
        // or request is set up.
        if (bundle == null) {
            finish();
            return;
        }

        sendType = "0";
        RongImManager.handleConnectionChange(true);

        // Paired with unregister in onDestroy; EventBus requires at least one @Subscribe method,
        // here onEventBus, for registration to succeed.
        EventBus.getDefault().register(this);

        // 获取当前问诊的对象
        consult = (MyConsult) bundle.getSerializable("myConsult");
        if (consult != null) {
            SPUtils.getInstance().put("hospitalNo", consult.getHospitalNo());
        }

        fromType = consult.getFromType();

        // The three labels all come from fromType, so they are ready before the tips, dialogs and
        // buttons that embed them.
        note = ConsultTypes.getConsultTitle(fromType);
        departmentName = ConsultTypes.getDoctorTitle(fromType);
        serviceName = ConsultTypes.getConsultAction(fromType);

        ticket = SPUtils.getInstance().get("ticket", "");

        // Order matters: views first, then intent data that writes into them and builds extraJson,
        // then click bindings, then the loads that need consultBillId and extraJson.
        initView();
        // 解析intent数据
        parseIntentData();
        // 绑定监听事件
        bindListeners();
        // 打印intent日志
        logIntent();
        // 加载问诊信息
        loadConsultInfo();
        // 注册消息拦截器
        registerMessageInterceptor();

        // Set last and cleared in onDestroy; the three ConnectionListener callbacks below do
        // nothing.
        RongImManager.getInstance().setConnectionListener(this);

    }

    @Override
    public void onImConnected() {
    }

    @Override
    public void onConversationsChanged() {
    }

    @Override
    public void onDataReset() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RongImManager.clearConnectionListener();
        // Both RongIM hooks are held by the RongIM singleton, so they are cleared here to stop it
        // calling back into this finished activity.
        RongIM.getInstance().setSendMessageListener(null);
        RongIM.getInstance().setMessageInterceptor(null);
        ActivityStack.getInstance().remove(this);
        EventBus.getDefault().unregister(this);
        if (titleBar != null) {
            titleBar.reset();
        }
    }

    /**
     * Delivered on the main thread already, so runOnUiThread runs the task at once on that thread
     * rather than queueing it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBusMessage event) {
        runOnUiThread(new ConsultEventTask(this, event));
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the back key's down event is handled and then consumed by returning true, so the
        // default back handling never runs too; other keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (consult.getActivityType() == 3 || consult.getActivityType() == 4 || consult.getActivityType() == 5) {
                String status = statusText.getText().toString();
                if (status.equals("")) {
                    showLeaveDialog();
                } else {
                    if (consult.getActivityType() == 3 || consult.getActivityType() == 4 || status.equals("")) {
                        RxBus.getInstance().post(new RxEvent(12, ""));
                    }
                    finish();
                }
            } else {
                // Non-clinic types store fromType before leaving; type 1 also returns to
                // MyConsultActivity when ReactNativeActivity loads, the same path as the title-bar
                // back button.
                SPUtils.getInstance().put("fromType",consult.getFromType());
                if (consult.getActivityType() == 1) {
                    try {
                        Class.forName("com.landatro.mobilemrb.rn.ReactNativeActivity");
                        ActivityStack.getInstance().popUntil(MyConsultActivity.class);
                        Intent intent = new Intent(this, MyConsultActivity.class);
                        intent.putExtra("from", "");
                        intent.putExtra("fromType",fromType);
                        SPUtils.getInstance().put("fromType",fromType);
                        startActivity(intent);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onResume() {
        super.onResume();
        registerSendListener();
    }


    /**
     * Re-reads the ticket from preferences on every call and writes it into the field, so later
     * URL builders that read the field get the fresh value.
     */
    public HashMap<String, Object> buildTicketParams() {
        ticket = SPUtils.getInstance().get("ticket", "");
        final HashMap<String, Object> params = new HashMap<>();
        params.put("consultBillId", consultBillId);
        params.put("token", NotificationHelper.getToken());
        params.put("ticket", ticket);
        return params;
    }


    final void requestConsultDetail() {
        // Keys and values are parallel arrays, keys[i] paired with values[i], so both must keep
        // the same length and order; ConversationTimerCallback handles the reply.
        String url = UrlBuilder.buildServiceUrl(fromType, "/consult/order/getconsultinfo##1.0.0##", new String[]{"consultBillId"}, new String[]{consultBillId});
        HttpRequests.get(url, new ConversationTimerCallback(this, AppConstants.ENCODING));
    }



    /**
     * User id comes from the session's current user; the order id is sent under
     * furthConsultOrderId.
     */
    private Map<String, Object> buildUserParams() {
        final String userId = SessionCache.getInstance().getCurrentUser().getUserId();
        final HashMap<String, Object> params = new HashMap<>();
        params.put("furthConsultOrderId", consult.getConsultBillId());
        params.put("userId", userId);
        return params;
    }

    private Map<String, Object> buildHospitalParams() {
        final HashMap<String, Object> params = new HashMap<>();
        // Hospital number comes from AppUtils, not from the consult.
        params.put("hospitalNo", AppUtils.getHospitalNo());
        return params;
    }


    /**
     * Requires a data URI carrying targetId and title query parameters; without a URI, getData
     * returns null and the first lookup throws.
     */
    private void parseIntentData() {
        Intent intent = getIntent();
        Uri uri = intent.getData();
        // 获取会话目标和标题
        targetId = uri.getQueryParameter("targetId");
        String title = uri.getQueryParameter("title");
        titleBar.setTargetNameText(title);
        // 获取订单id
        consult = (MyConsult) intent.getExtras().getSerializable("myConsult");
        ConversationStore.putPreference(this, "currentPid", consult.getPid());

        // 获取关键变量
        consultBillId = consult.getConsultBillId();
        SPUtils.getInstance().put("fs_consultBillId", consultBillId);

        status = consult.getStatus();
        statusOther = consult.getStatusOther();
        priceText = consult.getPrice() + "";

        // 设置标题
        titleBar.setVisitOfficeText(consult.getDeptName());
        // 设置头部状态栏和底部状态栏
        if (consult.getActivityType() == 1 || consult.getActivityType() == 2 || consult.getActivityType() == 6) {
            updateButtonsByStatus(status, statusOther);
        }

        ConversationStore.putPreference(this, "FROM_ACTIVITY_TYPE", consult.getActivityType());
        // Must follow the consultBillId assignment because the built object embeds that id as
        // objectId.
        extraJson = buildServiceJson();
    }

    /**
     * 绑定监听事件
     */
    private void bindListeners() {
        // Every click sent to this activity's onClick is registered here, and onClick tells them
        // apart by view id.
        titleBar.getLeftBtn().setOnClickListener(this);
        titleBar.getRightBtn().setOnClickListener(this);
        reportText.setOnClickListener(this);
        infoButton.setOnClickListener(this);
        payInstantText.setOnClickListener(this);
        titleBar.setTimerLintener(new TitleBarClickListener(this));
        // 底部详情信息
        detailFrame.setOnClickListener(view -> toggleDetail());
        // 咨询单信息
        detailNetLayout.setOnClickListener(view -> toggleDetailNet());

    }

    /**
     * 恢复默认底部栏，隐藏其余栏
     */
    private void hideAllBars() {
        // Fallback layout for any status and sub-state pair updateButtonsByStatus does not handle:
        // only the chat input bar stays visible.
        remainLayout.setVisibility(View.GONE);
        extMainBar.setVisibility(View.VISIBLE);
        infoButton.setVisibility(View.GONE);
        payLayout.setVisibility(View.GONE);
        statusBarLayout.setVisibility(View.GONE);
    }


    final void requestReportList() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(this, "");
        }
        LoadingDialog.show(loadingDialog);

        // Body carries only the hospital number; ConsultStatusObserver handles the reply on the
        // main thread.
        OkGo.<BaseModel<String>>post(ApiEndpoints.buildUrl(ApiEndpoints.evaluateShow[0]))
                .headers("api-version", ApiEndpoints.evaluateShow[1])
                .upJson(RequestBuilder.buildSecureRequest(buildHospitalParams()))
                .converter(new StringResultObserver(this))
                .adapt(new ObservableBody<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConsultStatusObserver(this, this));
    }

    private void registerMessageInterceptor() {
        // Installed once in onCreate and cleared in onDestroy, so the interceptor lives exactly as
        // long as this activity.
        RongIM.getInstance().setMessageInterceptor(new ConversationMessageInterceptor(this));
    }

    final void onWXPaySucceed() {
        // Switches the screen to status 20 with sub-state 0 at once, then asks the server for the
        // pay status and posts the refresh event, so the views change before any server reply
        // arrives.
        Log.e("wxpay_fs", "onWXPaySucceed");
        wxPayResult = 1;
        status = "20";
        statusOther = "0";
        updateButtonsByStatus(status, statusOther);
        requestStatus();
        postRefreshMessage();
    }

    /**
     * 支付宝支付请求
     */
    final void requestAlipay() {
        final StringEntity entity = new StringEntity("", AppConstants.ENCODING);
        // Request data travels as URL parameters built from parallel arrays, with the order id,
        // note and pay origin 1; PayOrderCallback handles the reply.
        final String url = UrlBuilder.buildServiceUrl(fromType, "/consult/pay/alipay##1.0.0##"
                , new String[]{"alipayAppid", "requestOrderId", "note", "payOrigin"}
                , new String[]{"", consultBillId, note, "1"});
        HttpRequests.postWithEntity(this, url, entity, ContentType.APPLICATION_JSON.getMimeType(),
                new PayOrderCallback(this, AppConstants.ENCODING));
    }


    final void openFeedback() {
        // Stops with a toast when the application or its context is missing, before the feedback
        // SDK is touched.
        final Application application = this.getApplication();
        if (application == null || application.getApplicationContext() == null) {
            ToastUtils.show("操作失败，请重试");
            return;
        }
        // FeedbackAPI is initialised before the extra info is set and the feedback screen opened;
        // the extra info carries only the current user id.
        FeedbackAPI.init(application, "", "");
        final String userId = SessionCache.getInstance().getCurrentUser().getUserId();
        org.json.JSONObject extraObj = new org.json.JSONObject();
        try {
            extraObj.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        FeedbackAPI.setAppExtInfo(extraObj);
        FeedbackAPI.openFeedbackActivity();
    }


    final void requestWechatPay() {
        // Sends the device IP as spbillCreateIp along with the order id, note, pay origin and
        // trade type APP.
        final String spbillCreateIp = NetworkUtils.getIpAddress(true);
        final String path = ConsultTypes.getConsultPath(fromType);
        final HashMap<String, Object> params = new HashMap<>();
        params.put("wechatAppId", "");
        params.put("requestOrderId", consultBillId);
        params.put("note", note);
        params.put("payOrigin", "1");
        params.put("spbillCreateIp", spbillCreateIp);
        params.put("wechatTradeType", "APP");

        // The service path from fromType is prepended to the pay endpoint path; a custom converter
        // and adapter replace the plain ObservableBody used elsewhere, and WxPaySubscriber handles
        // the reply.
        OkGo.<BaseModel<WxPayInfo>>post(ApiEndpoints.buildUrl(path + ApiEndpoints.wechatPay[0]))
                .headers("api-version", ApiEndpoints.wechatPay[1])
                .upJson(RequestBuilder.buildSecureRequest(params))
                .converter(new ConversationObserver(this))
                .adapt(new ConversationSubscriber(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WxPaySubscriber(this, this));

    }


    private void showMoreMenu() {
        String panelType;
        // Panel type 0 for types 1, 2 and 6, otherwise 1; it is used only when the popup is first
        // built.
        if (consult.getActivityType() == 1 || consult.getActivityType() == 2 || consult.getActivityType() == 6) {
            panelType = "0";
        } else {
            panelType = "1";
        }
        // Built once with the status of that moment; later taps only push the current status into
        // it.
        if (replyPopup == null) {
            if ("1".equals(status) || "20".equals(status)) {
                replyPopup = new ChatView(this, 128.0f, 90.0f, status, panelType);
            } else {
                replyPopup = new ChatView(this, 128.0f, 90.0f, status, panelType);
            }
        } else {
            replyPopup.updateStatus(status);
        }

        // The listener is set again on every tap, replacing the previous
        // ConversationPanelListener.
        replyPopup.attachTo(titleBar.getRightBtn());
        replyPopup.setOnActionListener(new ConversationPanelListener(this));
    }

    private void showPayPopup() {
        // A new popup is built on each tap, and its listener is set after it is shown.
        morePopup = new PayTypePopup(this);
        morePopup.show(rootLayout);
        morePopup.setListener(new ConversationPayTypeListener(this));

    }


    private JSONObject buildServiceJson() {
        String serviceType = "";
        // Types 1 and 2 take the default id for fromType, type 6 uses 10157 and every other type
        // uses 10049.
        if (consult.getActivityType() == 1 || consult.getActivityType() == 2) {
            serviceType = ConsultTypes.getConsultDefaultId(fromType);
        } else if (consult.getActivityType() == 6) {
            serviceType = "10157";
        } else {
            serviceType = "10049";
        }
        // Example: type 6 gives 10157, which is in this list, so the detail frame becomes visible;
        // a clinic type gives 10049 and the frame keeps its layout visibility.
        if("10011".equals(serviceType) || "10113".equals(serviceType) || "10157".equals(serviceType) || "10070".equals(serviceType)) {
            detailFrame.setVisibility(View.VISIBLE);
        }
        // The same code is also stored in preferences under CONSULE_MODULE.
        SPUtils.getInstance().put("CONSULE_MODULE", serviceType);
        // Becomes the extra field of every outgoing payload, so changing a key here changes every
        // message this screen sends.
        JSONObject extraJson = new JSONObject();
        extraJson.put("hospitalNo", consult.getHospitalNo());
        extraJson.put("appCode", "");
        extraJson.put("serviceCode", serviceType);
        extraJson.put("objectId", consultBillId);
        return extraJson;
    }

    /**
     * 打印intent日志
     */
    private void logIntent() {
        // Writes the launching intent to the debug log.
        Log.d("ConversationActivity", "getIntent() = " + getIntent().toString());
        if (getIntent() != null && getIntent().getData() == null) {
        }
    }

    /**
     * 取消订单
     */

    final void cancelOrder() {
        // Types 1, 2 and 6 get a reason picker dialog; the other types get the plain two-button
        // confirm dialog.
        if (consult.getActivityType() == 1 || consult.getActivityType() == 2 || consult.getActivityType() == 6) {
            // Built once as not cancelable, so only its own buttons can close it.
            if (cancelDialog == null) {
                AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
                mBuilder.setCancelable(false);
                cancelDialog = mBuilder.create();
                cancelDialog.setOwnerActivity(this);
            }
            EditText editText = new EditText(this);
            cancelDialog.setView(editText);
            // Shown only while the owning activity is not finishing, which keeps a finishing
            // activity from receiving a new dialog window.
            if (cancelDialog != null
                    && cancelDialog.getOwnerActivity() != null
                    && !cancelDialog.getOwnerActivity().isFinishing()) {
                cancelDialog.show();
            }
            //取消订单原因
            cancelDialog.getWindow().setContentView(LayoutIds.dialog_consult_cancel_order);
            RadioGroup rg = cancelDialog.getWindow().findViewById(IdResources.rg_reason);
            RadioButton rb01 = cancelDialog.getWindow().findViewById(IdResources.rb01);
            RadioButton rb02 = cancelDialog.getWindow().findViewById(IdResources.rb02);
            String name = ConsultTypes.getConsultAction(fromType);
            // Reason texts are built from the doctor title and service action for fromType.
            rb01.setText("我选择的科室/" + ConsultTypes.getDoctorTitle(fromType) + "");
            rb02.setText( "" + name + "的时间有变化");
            cancelDialog.getWindow().findViewById(IdResources.btn_negative).setOnClickListener(new DialogDismissClickListener(this));
            // The confirm listener receives both reason buttons; the cancel button's listener
            // receives only the activity.
            cancelDialog.getWindow().findViewById(IdResources.btn_positive).setOnClickListener(new ConsultPickerConfirmListener(this,rb01,rb02));
        } else {
            showCancelDialog();
        }
    }

    /**
     * 加载问诊信息
     */

     private void loadConsultInfo() {
        // Does nothing without a consult.
        if (consult == null) {
            return;
        }
        // Types 1, 2 and 6 fetch order detail and consult info in two separate requests and hide
        // the report-type layout.
        if (consult.getActivityType() == 1 || consult.getActivityType() == 2 || consult.getActivityType() == 6) {
            requestOrderDetail();
            requestConsultDetail();
            reportTypeLayout.setVisibility(View.GONE);
        } else {
            // Type 5 is not asked here; updateClinicStatus asks for it when the status is 20.
            if (consult.getActivityType() == 3 || consult.getActivityType() == 4) {
                requestRecordStatus("0");
            }
            // ConsultOrderRequester fills the clinic detail views from the consult.
            ConsultOrderRequester.requestConsultOrder(this, consult, detailNetLayout, orderDetailView);
            reportTypeLayout.setVisibility(View.VISIBLE);
            consult.getWhere();
            final HashMap<String, Object> params = new HashMap<>();
            params.put("furthConsultOrderId", consult.getConsultBillId());
            params.put("hospitalNo", AppUtils.getHospitalNo());
            // Body comes from buildConsultParams with the same order id and hospital number;
            // ConsultRefreshSubscriber handles the MyConsult reply.
            OkGo.<BaseModel<MyConsult>>post(ApiEndpoints.buildUrl(ApiEndpoints.visitDetail[0]))
                    .headers("api-version", ApiEndpoints.visitDetail[1])
                    .upJson(RequestBuilder.buildSecureRequest(buildConsultParams()))
                    .converter(new ConsultListCallback(this))
                    .adapt(new ObservableBody<>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ConsultRefreshSubscriber(this, this));
        }
    }


    /**
     * 发送就诊记录和报告单，已发送的记录 id 保存在本地
     *
     * @param json 记录数组
     */
    final void sendRecords(String json) {
        // Null or empty input sends nothing.
        JSONArray jsonArray = JSON.parseArray(json);
        if (jsonArray != null && jsonArray.size() > 0) {
            for (final Object object : jsonArray) {
                synchronized (object) {
                    // The sent-id list is reloaded from preferences for each element, so ids saved
                    // by earlier elements, by earlier calls and by sendHealthRecords are all seen;
                    // visit and report ids share this one list.
                    String lastSendRecordId = SPUtils.getInstance().getString("lastSendRecordId");
                    List<String> listRecord = JSON.parseArray(lastSendRecordId, String.class);
                    if (listRecord == null) {
                        listRecord = new ArrayList<>();
                    }
                    JSONObject payloadObj = JSON.parseObject(object.toString());
                    String type = payloadObj.getString("type");
                    JSONObject visitDic = payloadObj.getJSONObject("visitDic");
                    String recordId = "";
                    // Any element whose dataResoure is 2 triggers a visit detail lookup, whatever
                    // its type.
                    if (visitDic != null) {
                        recordId = visitDic.getString("visitId");
                        final String dataResoure = visitDic.getString("dataResoure");
                        //如果是就诊数据，则查询就诊详情
                        if ("2".equals(dataResoure)) {
                            requestVisitRecord(recordId);
                        }
                    }

                    // 就诊记录
                    if ("visiteRecord".equals(type)) {
                        JSONObject payloadObject = new JSONObject();
                        JSONObject contentObject = new JSONObject();
                        contentObject.put("visitType", visitDic.getString("visiteTypeName"));
                        contentObject.put("visitTime", visitDic.getString("endDateTime"));
                        contentObject.put("diagnose", visitDic.getString("diagnosis"));
                        contentObject.put("visitOffice", visitDic.getString("visitDept"));
                        contentObject.put("operateDes", "相关就诊记录");
                        JSONObject extraParam = JSON.parseObject(visitDic.toJSONString());
                        extraParam.put("app", "");
                        extraParam.put("objectName", "Mocire:VisitMsg");
                        contentObject.put("extraParam", extraParam.toJSONString());
                        payloadObject.put("content", contentObject.toJSONString());
                        payloadObject.put("extra", extraJson.toJSONString());
                        // Dedup key is visitId, falling back to visitRecordId when visitId is
                        // blank; example: visitId null and visitRecordId R1 make R1 the key.
                        recordId = visitDic.getString("visitId");
                        if (StringUtils.isEmpty(recordId)) {
                            recordId = visitDic.getString("visitRecordId");
                        }
                        // Sends only ids not yet in the list, then writes the list back even when
                        // nothing was added.
                        if (!listRecord.contains(recordId)) {
                            RongImManager.sendTypedMessage(Conversation.ConversationType.PRIVATE, targetId, VisitMessage.class, payloadObject.toJSONString());
                            listRecord.add(recordId);
                        }
                        SPUtils.getInstance().put("lastSendRecordId", JSON.toJSONString(listRecord));

                    }
                    //检查报告单
                    else if ("reportRecord".equals(type)) {
                        JSONObject payloadObject = new JSONObject();
                        JSONObject contentObject = new JSONObject();
                        contentObject.put("reportType", mapReportType(visitDic.getString("reportType")));
                        contentObject.put("reportClass", visitDic.getString("reportClass"));
                        contentObject.put("reportName", visitDic.getString("reportName"));
                        JSONObject extraParam = JSON.parseObject(visitDic.toJSONString());
                        extraParam.put("app", "");
                        extraParam.put("objectName", "Mocire:ReportMsg");
                        contentObject.put("extraParam", extraParam.toJSONString());
                        payloadObject.put("content", contentObject.toJSONString());
                        payloadObject.put("extra", extraJson.toJSONString());
                        // Reports are deduplicated by reportNo in the same list as visit ids.
                        if (!listRecord.contains(visitDic.getString("reportNo"))) {
                            RongImManager.sendTypedMessage(Conversation.ConversationType.PRIVATE, targetId, ReportMessage.class, payloadObject.toJSONString());
                            listRecord.add(visitDic.getString("reportNo"));
                        }
                        SPUtils.getInstance().put("lastSendRecordId", JSON.toJSONString(listRecord));

                    }
                }
            }
        }
    }

    /**
     * Used by the clinic cancel dialog; the reason is fixed in buildCancelParams and
     * CancelConsultSubscriber handles the reply.
     */
    private void requestCancel() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(this, "");
        }
        LoadingDialog.show(loadingDialog);
        OkGo.<BaseModel<String>>post(ApiEndpoints.buildUrl(ApiEndpoints.cancelConsultAtPayment[0]))
                .headers("api-version", ApiEndpoints.cancelConsultAtPayment[1])
                .upJson(RequestBuilder.buildSecureRequest(buildCancelParams()))
                .converter(new StringResultObserver(this))
                .adapt(new ObservableBody<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CancelConsultSubscriber(this, this));

    }

    /**
     * 获取就诊详情
     *
     * @param visitId
     */
    private void requestVisitRecord(final String visitId) {
        // Shows no loading dialog; ConversationRequestSubscriber handles the reply.
        final HashMap<String, Object> params = new HashMap<>();
        params.put("visitId", visitId);
        OkGo.<BaseModel<String>>post(ApiEndpoints.buildUrl(ApiEndpoints.easyVisitDetail[0]))
                .headers("api-version", ApiEndpoints.easyVisitDetail[1])
                .upJson(RequestBuilder.buildSecureRequest(params))
                .converter(new StringResultObserver(this))
                .adapt(new ObservableBody<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConversationRequestSubscriber(this, this));
    }

    private void requestVote() {
        // Skips the request when there is no consult, when voting was already pushed, or when the
        // hospital number is empty.
        if (consult == null || consult.isPushVote() || TextUtils.isEmpty(consult.getHospitalNo())) {
            return;
        }
        final String hospitalNo = consult.getHospitalNo();
        final String url = UrlBuilder.buildServiceUrl(fromType, "/consult/order/getvoteswitch##1.0.0##",
                new String[]{"hospitalNo", "ticket"}, new String[]{hospitalNo, ticket});
        // ConversationRatingCallback handles the vote switch reply.
        HttpRequests.get(url, new ConversationRatingCallback(this, AppConstants.ENCODING));
    }


    final void requestStatus() {
        // Body comes from buildTicketParams, which refreshes the cached ticket; no loading dialog
        // is shown.
        OkGo.<BaseModel<String>>post(ApiEndpoints.buildUrl(ApiEndpoints.queryPayStatus[0]))
                .headers("api-version", ApiEndpoints.queryPayStatus[1])
                .upJson(RequestBuilder.buildSecureRequest(buildTicketParams()))
                .converter(new StringResultObserver(this))
                .adapt(new ObservableBody<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActivityRefSubscriber(this));
    }

    /**
     * 请求参数
     *
     * @return
     */
    private Map<String, Object> buildConsultParams() {
        final HashMap<String, Object> params = new HashMap<>();
        // Same keys as the visit detail request: order id under furthConsultOrderId and the
        // hospital number from AppUtils.
        params.put("furthConsultOrderId", consult.getConsultBillId());
        params.put("hospitalNo", AppUtils.getHospitalNo());
        return params;
    }

    final void requestOrderDetail() {
        // Reads the ticket straight from preferences into a local, apart from the cached field.
        final String ticket = SPUtils.getInstance().get("ticket", "");
        // splitVersion returns a two-element array: index 0 is used as the URL and index 1 as the
        // api-version header, mirroring the ApiEndpoints arrays.
        final String[] url = HttpRequests.splitVersion(UrlBuilder.buildServiceUrl(fromType, "/consult/order/getconsultdetail##1.0.0##",
                new String[]{"consultBillId", "ticket"}, new String[]{consultBillId, ticket}));
        OkGo.<BaseModel<MyConsult>>get(url[0])
                .headers("api-version", url[1])
                .converter(new MyConsultObserver(this))
                .adapt(new ObservableBody<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConversationOrderSubscriber(this, this));
    }


    /**
     * 按订单状态刷新诊室界面
     */
    public void updateClinicStatus() {
        // Reads consult.getStatus(), not the status field; a null status throws at the first
        // equals, and a status not listed leaves every view as it was.
        if (consult.getStatus().equals("20")) {
            // Only type 5 asks for the notice count here; types 3 and 4 already ask in
            // loadConsultInfo.
            if (consult.getActivityType() == 5) {
                requestRecordStatus("0");
            }
            statusText.setText("");
            dicsText.setVisibility(View.VISIBLE);
            reportText.setVisibility(View.VISIBLE);
            registerText.setVisibility(View.GONE);
        } else if (consult.getStatus().equals("40")) {
            statusText.setText("");
            remainLayout.setVisibility(View.GONE);
            dicsText.setVisibility(View.GONE);
            reportText.setVisibility(View.GONE);
            registerText.setVisibility(View.GONE);
            reportLayout.setVisibility(View.VISIBLE);
            titleBar.getRightBtn().setVisibility(View.GONE);
        } else if (consult.getStatus().equals("30")) {
            requestRecordStatus("1");
            remainLayout.setVisibility(View.GONE);
            statusText.setText("");
            dicsText.setVisibility(View.GONE);
            reportText.setVisibility(View.GONE);
            registerText.setVisibility(View.VISIBLE);
            reportLayout.setVisibility(View.VISIBLE);
            titleBar.getRightBtn().setVisibility(View.GONE);
        } else if (consult.getStatus().equals("-530")) {
            statusText.setText("");
            reportLayout.setVisibility(View.GONE);
            titleBar.getRightBtn().setVisibility(View.GONE);
        } else if (consult.getStatus().equals("200")) {
            statusText.setText("");
            reportLayout.setVisibility(View.GONE);
            titleBar.getRightBtn().setVisibility(View.GONE);
        } else if (consult.getStatus().equals("-550")) {
            statusText.setText("");
            reportLayout.setVisibility(View.GONE);
            titleBar.getRightBtn().setVisibility(View.GONE);
        } else if (consult.getStatus().equals("-500") || consult.getStatus().equals("-540") || consult.getStatus().equals("-520")) {
            // These three statuses also set statusFlag to 1, the only difference from the -530,
            // 200 and -550 branches.
            statusFlag = "1";
            statusText.setText("");
            reportLayout.setVisibility(View.GONE);
            titleBar.getRightBtn().setVisibility(View.GONE);
        }
    }


    private ArrayList<String> buildReportMessages(List<DocIndex> docIndices) {
        // Returns null, not an empty list, for null or empty input, so callers must check before
        // looping.
        if (docIndices == null || docIndices.size() <= 0) {
            return null;
        }
        final ArrayList<String> messages = new ArrayList<>();
        for (DocIndex docIndex : docIndices) {
            JSONObject payloadObject = new JSONObject();
            JSONObject contentObject = new JSONObject();
            contentObject.put("reportType", mapReportType(docIndex.getReportType()));
            contentObject.put("reportClass", docIndex.getReportClass());
            contentObject.put("reportName", docIndex.getReportName());
            // Copies every serialised field of the record into extraParam and adds app and
            // objectName; extraParam and content are stored as JSON strings, so the payload nests
            // encoded JSON two levels deep.
            JSONObject extraParam = JSON.parseObject(JSON.toJSONString(docIndex));
            extraParam.put("app", "");
            extraParam.put("objectName", "Mocire:ReportMsg");
            contentObject.put("extraParam", extraParam.toJSONString());
            payloadObject.put("content", contentObject.toJSONString());
            payloadObject.put("extra", extraJson.toJSONString());
            messages.add(payloadObject.toJSONString());
        }
        return messages;
    }


    private ArrayList<String> buildVisitMessages(List<VisitRecord> visitRecords) {
        // Same null rule and payload shape as buildReportMessages, with visit fields plus
        // treatment platform and order id in content.
        if (visitRecords == null || visitRecords.size() <= 0) {
            return null;
        }
        final ArrayList<String> messages = new ArrayList<>();
        for (VisitRecord visitRecord : visitRecords) {
            JSONObject payloadObject = new JSONObject();
            JSONObject contentObject = new JSONObject();
            contentObject.put("visitType", visitRecord.getVisitTypeName());
            contentObject.put("visitTime", visitRecord.getVisitTime());
            contentObject.put("diagnose", visitRecord.getDiagnosis());
            contentObject.put("visitOffice", visitRecord.getDeptName());
            contentObject.put("treatmentPlat", visitRecord.getTreatmentPlat());
            contentObject.put("furthConsultOrderId", visitRecord.getFurthConsultOrderId());
            contentObject.put("operateDes", "相关就诊记录");
            JSONObject extraParam = JSON.parseObject(JSON.toJSONString(visitRecord));
            extraParam.put("app", "");
            extraParam.put("objectName", "Mocire:VisitMsg");
            contentObject.put("extraParam", extraParam.toJSONString());
            payloadObject.put("content", contentObject.toJSONString());
            payloadObject.put("extra", extraJson.toJSONString());
            messages.add(payloadObject.toJSONString());
        }
        return messages;
    }


    final void requestConsultNotice(String consultBillId) {
        // Uses the consultBillId argument, which shadows the field; ConsultCloseCallback handles
        // the reply.
        final StringEntity entity = new StringEntity("", AppConstants.ENCODING);
        final String url = UrlBuilder.buildServiceUrl(fromType, "/consult/order/startconsult##1.0.0##", new String[]{"consultBillId", "ticket"}
                , new String[]{consultBillId, ticket});
        HttpRequests.postWithEntity(this, url, entity, ContentType.APPLICATION_JSON.getMimeType(),
                new ConsultCloseCallback(this, AppConstants.ENCODING));
    }


    private Map<String, Object> buildStatusParams() {
        // Same order id and hospital number as buildConsultParams, plus the current user id.
        final String userId = SessionCache.getInstance().getCurrentUser().getUserId();
        final HashMap<String, Object> params = new HashMap<>();
        params.put("app", "");
        params.put("furthConsultOrderId", consult.getConsultBillId());
        params.put("hospitalNo", AppUtils.getHospitalNo());
        params.put("", userId);
        return params;
    }


    final void handleSendType(String response) {
        // The reply must carry a type field, since a switch on a null string throws
        // NullPointerException; types other than 11, 12 and 31 change nothing.
        String type = JSON.parseObject(response).getString("type");
        switch (type) {
            case "11":
                // Type 11 moves to 200 with sub-state 3, renders it, asks for the vote switch and
                // posts the refresh event.
                status = "200";
                statusOther = "3";
                updateButtonsByStatus(status, statusOther);
                requestVote();
                postRefreshMessage();
                break;
            case "12":
                // Type 12 maps 20 to -520/1 and 40 to -540/0; any other status stays as it is, but
                // the refresh event is still posted.
                if ("20".equals(status)) {
                    status = "-520";
                    statusOther = "1";
                    updateButtonsByStatus(status, statusOther);
                } else if ("40".equals(status)) {
                    status = "-540";
                    statusOther = "0";
                    updateButtonsByStatus(status, statusOther);
                }
                postRefreshMessage();
                break;
            case "31":
                // Type 31 always moves to -520 with sub-state 2, whatever the current status.
                status = "-520";
                statusOther = "2";
                updateButtonsByStatus(status, statusOther);
                postRefreshMessage();
                break;
        }
    }

    final void showDialog(String toPeopleName) {
        // Single-button dialog whose message is the given text; the button only dismisses.
        ConsultDialog.Builder builder = new ConsultDialog.Builder(this);
        builder.setMessage(toPeopleName);
        builder.setSingleButton("", view -> {
            dialog.dismiss();
        });
        dialog = builder.createSingleButtonDialog();
        dialog.show();
    }

    final String buildTipsJson(String type, String flag, String tips, String extras, String extrapram) {
        // Example: buildTipsJson("20", "0", text, null, null) gives content with only type, flag
        // and tips, wrapped with the shared extra.
        JSONObject contentObject = new JSONObject();
        contentObject.put("type", type);
        contentObject.put("flag", flag);
        contentObject.put("tips", tips);
        // Optional fields are added only when not empty, so null or empty arguments leave them out
        // rather than storing null.
        if (!TextUtils.isEmpty(extras)) {
            contentObject.put("extras", extras);
        }
        if (!TextUtils.isEmpty(extrapram)) {
            contentObject.put("extraParam", extrapram);
        }
        JSONObject sendJsonObject = new JSONObject();
        sendJsonObject.put("content", contentObject.toJSONString());
        // extraJson must already be built, so this is only usable after parseIntentData.
        sendJsonObject.put("extra", extraJson.toJSONString());
        return sendJsonObject.toJSONString();
    }

    /**
     * 发送评价提示消息，只发送一次
     */
    final synchronized void sendEvaluateTips(String status) {
        // The status argument becomes the tip flag and the whole consult is serialised into
        // extraParam.
        final String content = buildTipsJson("802", status
                , "请为本次医生的服务做出评价吧", "", JSON.toJSONString(consult));
        // With the method synchronized, this check-then-set lets the tip go out at most once per
        // activity instance, even when called from several threads.
        if (lastEvalTime != 0l) {
            return;
        }
        lastEvalTime = System.currentTimeMillis();
        RongImManager.sendTypedMessage(Conversation.ConversationType.PRIVATE, targetId, TipsMessage.class, content);
    }

    /**
     * 发送健康记录
     */
    final void sendHealthRecords(String json) {
        // The JSON must parse to a non-null list, because size() is called without a null check.
        List<HealthRecord> records = JSON.parseArray(json, HealthRecord.class);
        if (records.size() > 0) {
            // Loaded once before the loop and stored under the same preference key as the ids from
            // sendRecords.
            List<String> listId = JSON.parseArray(SPUtils.getInstance().getString("lastSendRecordId"), String.class);
            if (listId == null) {
                listId = new ArrayList<>();
            }
            for (int i = 0; i < records.size(); i++) {
                synchronized (records.get(i)) {
                    JSONObject payloadObject = new JSONObject();
                    JSONObject contentObject = new JSONObject();
                    contentObject.put("type", records.get(i).getType());
                    contentObject.put("flag", records.get(i).getFlag());
                    contentObject.put("name", records.get(i).getName());
                    // extraParam starts as a copy of the three content fields, taken before
                    // extraParam itself is added to content.
                    JSONObject extraParam = JSON.parseObject(contentObject.toJSONString());
                    extraParam.put("app", "");
                    extraParam.put("objectName", "Mocire:HealthRecordMsg");
                    contentObject.put("extraParam", extraParam.toJSONString());
                    payloadObject.put("content", contentObject.toJSONString());
                    payloadObject.put("extra", extraJson.toJSONString());
                    // Dedup key is the whole record serialised to JSON, so records that differ in
                    // any field are each sent; the list is written back after every record.
                    if (!listId.contains(JSON.toJSONString(records.get(i)))) {
                        RongImManager.sendTypedMessage(Conversation.ConversationType.PRIVATE, targetId, HealthRecordMessage.class, payloadObject.toJSONString());
                        listId.add(JSON.toJSONString(records.get(i)));
                    }
                    SPUtils.getInstance().put("lastSendRecordId", JSON.toJSONString(listId));
                }
            }
        }
    }


    /**
     * 状态为 40 时上报回复上限类型
     */
    final void sendUpperLimit(String consultBillId, final String limitType) {
        // Only acts while the local status is 40.
        if (!"40".equals(status)) {
            return;
        }
        final StringEntity entity = new StringEntity("", AppConstants.ENCODING);
        // Keys and values must stay aligned; ConversationRefreshCallback handles the reply.
        final String url = UrlBuilder.buildServiceUrl(fromType, "/consult/order/upperlimit##1.0.0##", new String[]{"consultBillId", "upperLimitType", "ticket"}
                , new String[]{consultBillId, limitType, ticket});
        HttpRequests.postWithEntity(this, url, entity, ContentType.APPLICATION_JSON.getMimeType(),
                new ConversationRefreshCallback(this, AppConstants.ENCODING));
    }

    final void requestCancelWithReason(final String userId, final String consultBillId, final String reason) {
        final StringEntity entity = new StringEntity("", AppConstants.ENCODING);
        // The reason goes as a URL parameter and is also handed to ConsultStatusCallback with the
        // reply.
        final String url = UrlBuilder.buildServiceUrl(fromType, "/consult/order/cancelconsult##1.0.0##"
                , new String[]{"userId", "consultBillId", "reason", "ticket"}
                , new String[]{userId, consultBillId, reason, ticket});
        HttpRequests.postWithEntity(this, url, entity, ContentType.APPLICATION_JSON.getMimeType(),
                new ConsultStatusCallback(this, AppConstants.ENCODING, reason));
    }


    /**
     * 上报支付结果
     *
     * @param statusCode 支付后的状态
     */
    final void requestPayStatus(final String consultBillId, final String payOrderChannelId
            , final int statusCode, final Map<String, String> receiveInfoMap) {
        // The receive-info map is serialised into one JSON string parameter; the status code is
        // sent as text, example 1 becomes the text 1, and is also handed to ConsultReportCallback.
        final String receiveInfo = JSON.toJSONString(receiveInfoMap);
        final String[] keys = new String[]{"requestOrderId", "payOrderChannelId", "payStatus", "receiveInfoApp"};
        final String[] values = new String[]{consultBillId, payOrderChannelId, String.valueOf(statusCode), receiveInfo};
        final StringEntity entity = new StringEntity("", AppConstants.ENCODING);
        final String url = UrlBuilder.buildServiceUrl(fromType, "/consult/pay/updatepaystatus##1.0.0##", keys, values);
        HttpRequests.postWithEntity(this, url, entity, ContentType.APPLICATION_JSON.getMimeType(),
                new ConsultReportCallback(this, AppConstants.ENCODING, statusCode));

    }


    /**
     * 就诊记录消息的数据来源为 2 时查询就诊详情
     *
     * @param payload
     */
    private void requestVisitIfNeeded(final String payload) {
        // Expects a payload shaped like those from buildVisitMessages; getJSONObject parses the
        // content and extraParam levels, which the builders store as JSON strings.
        JSONObject payloadObject = JSON.parseObject(payload);
        JSONObject contentObject = payloadObject.getJSONObject("content");
        JSONObject extraParam = contentObject.getJSONObject("extraParam");
        // A missing extraParam is skipped, while a missing content level makes the next line
        // throw.
        if (extraParam != null) {
            final String visitId = extraParam.getString("visitId");
            final String dataResoure = extraParam.getString("dataResoure");
            //如果是就诊数据，则查询就诊详情
            if ("2".equals(dataResoure)) {
                requestVisitRecord(visitId);
            }
        }
    }


    private Map<String, Object> buildCancelParams() {
        // Reason text is fixed, so every cancel through requestCancel sends the same reason.
        final String userId = SessionCache.getInstance().getCurrentUser().getUserId();
        final HashMap<String, Object> params = new HashMap<>();
        params.put("furthConsultOrderId", consult.getConsultBillId());
        params.put("reason", "用户自主取消:我选择的科室/医生有误");
        params.put("userId", userId);
        return params;
    }

    /**
     * @param url
     * @param type 表单类型
     * @return
     */
    private String buildQuestionnaireMessage(String url, String type, String titleList) {
        // Returns an empty string and builds nothing when there is no form URL.
        if (StringUtils.isEmpty(url)) {
            return "";
        }
        JSONObject payload = new JSONObject();
        JSONObject content = new JSONObject();
        if ("1".equals(type)) {
            content.put("title", titleList);
        } else {
            content.put("title", titleList);
        }
        // The form URL and type go into content, and only app and objectName go into extraParam.
        content.put("formUrl", url);
        content.put("formType", type);
        JSONObject extraParam = new JSONObject();
        extraParam.put("app", "");
        extraParam.put("objectName", "Mocire:QuestionnaireMsg");
        content.put("extraParam", extraParam.toJSONString());
        payload.put("content", content.toJSONString());
        payload.put("extra", extraJson.toJSONString());
        return payload.toJSONString();
    }


    final void sendTips(String status, String statusOther) {
        // Does nothing without a consult.
        if (consult == null) {
            return;
        }
        // 订单信息
        final String patientInfo = consult.getPatientName() + "" + (consult.getSex() == 1 ? "" : "") + "" + consult.getAge();
        int contentType = consult.getContentType();
        // For contentType 1 each visit payload is checked, and those with dataResoure 2 trigger a
        // visit detail lookup.
        if (contentType == 1) {
            List<VisitRecord> visitRecords = consult.getRecordList();
            final ArrayList<String> messages = buildVisitMessages(visitRecords);
            if (messages != null) {
                for (String message : messages) {
                    requestVisitIfNeeded(message);
                }
            }
        } else if (contentType == 2) {
            List<DocIndex> docIndices = consult.getDocList();
            buildReportMessages(docIndices);
        }

        String text = "" + serviceName + "" + consult.getConsultPurpose();
        String text1 = "" + consult.getIllnessDesc();

        buildQuestionnaireMessage(consult.getQuestionUrl(), "2", consult.getQuestionTitle());

        if (attachList != null && attachList.size() > 0) {
            List<String> list = new ArrayList<>();
            for (ConsultAttach attach : attachList) {
                list.add(attach.getAttachUrl());
            }
        }

        // Reads the one-time flags for this consult, the same object onActivityResult updates.
        String jsonString = (String) ConversationStore.getPreference(this, consultBillId, "");
        MessageSendFlag sendFlag = JSON.parseObject(jsonString, MessageSendFlag.class);

        String message = "";
        // status must be non-null for this switch.
        switch (status) {
            // The cancel tip, plus the refund tip when refundNote is set, goes out only for
            // sub-state 4 with cancelAllowed and the flag unset; storing the flag makes later
            // calls skip both.
            case "-520": {
                boolean cancelOrderTips = sendFlag == null ? false : sendFlag.isCancelOrderTips();
                if (!cancelOrderTips) {
                    if ("4".equals(statusOther)) {
                        if (cancelAllowed) {
                            message = "" + serviceName + "已取消，如果您支付了费用，系统会为您自动退款";
                            String msg = buildTipsJson("20", "0", message, null, extraJson.toJSONString());
                            RongImManager.sendTypedMessage(Conversation.ConversationType.PRIVATE, targetId, TipsMessage.class, msg);
                            if (!TextUtils.isEmpty(refundNote)) {
                                String tip_msg = "" + serviceName + "" + refundNote + ")";
                                msg = buildTipsJson("25", "0", tip_msg, null, extraJson.toJSONString());
                                RongImManager.sendTypedMessage(Conversation.ConversationType.PRIVATE, targetId, TipsMessage.class, msg);
                            }
                            if (sendFlag == null) sendFlag = new MessageSendFlag();
                            sendFlag.setCancelOrderTips(true);
                            ConversationStore.putPreference(this, consultBillId, JSON.toJSONString(sendFlag));
                        }
                    }
                }
                break;
            }
            // Only asks for the vote switch; requestVote itself returns early when voting was
            // already pushed.
            case "200":
                requestVote();
                break;

            case "40": {
                // 只建议 第一次显示
                if ("1".equals(statusOther)) {
                    // The flag stored under consultBillId keeps this suggestion tip to a single
                    // send per consult.
                    boolean justSuggest = sendFlag == null ? false : sendFlag.isJustSuggest();
                    if (!justSuggest) {
                        message = "" + departmentName + "的回复仅为建议，具体诊疗请到医院进行。";
                        String msg = buildTipsJson("00", "0", message, null, null);
                        RongImManager.sendTypedMessage(Conversation.ConversationType.PRIVATE, targetId, TipsMessage.class, msg);
                        if (sendFlag == null) sendFlag = new MessageSendFlag();
                        sendFlag.setJustSuggest(true);
                        ConversationStore.putPreference(this, consultBillId, JSON.toJSONString(sendFlag));
                    }
                }
            }

            break;
            // These statuses fall into the default and send nothing.
            case "-500":
            case "1":
            case "20":
            case "-540":
            default:
                break;

        }
    }


    /**
     * Changes views, so it must run on the main thread; each status accepts specific sub-states
     * and anything else, including an unknown status, falls to hideAllBars.
     */
    final void updateButtonsByStatus(String status, String statusOther) {
        switch (status) {
            case "1":
                //待支付
                if ("1".equals(statusOther) || "2".equals(statusOther) || "3".equals(statusOther)) {
                    remainLayout.setVisibility(View.GONE);
                    extMainBar.setVisibility(View.GONE);
                    infoButton.setVisibility(View.GONE);
                    paySumText.setText(priceText);
                    payLayout.setVisibility(View.VISIBLE);
                    String freePayType = consult.getFreePayType();
                    if ("2".equals(freePayType)) {
                        String payTimeOut = consult.getPayTimeOut();
                        // An empty timeout returns at once, leaving the status bar as it was.
                        if (TextUtils.isEmpty(payTimeOut)) {
                            return;
                        }
                        String timeText = "";
                        // Example: 90 falls in the 60 to 3599 band and gives 90 / 60 = 1, 7200
                        // gives 7200 / 3600 = 2, 45 stays 45; zero or below leaves timeText unset
                        // so the bar is hidden, and non-numeric text throws NumberFormatException.
                        Integer timeO = Integer.valueOf(payTimeOut);
                        if (timeO > 0 && timeO < 60) {
                            timeText = timeO + "";
                        } else if (timeO >= 60 && timeO < 60 * 60) {
                            timeText = (timeO / 60) + "";
                        } else if (timeO >= 60 * 60) {
                            timeText = (timeO / 3600) + "";
                        }
                        if (!TextUtils.isEmpty(timeText)) {
                            statusBarLayout.setVisibility(View.VISIBLE);
                            statusBarText.setText("" + timeText + "" + serviceName + "单并支付，超时系统将自动取消本次预约");
                        } else {
                            statusBarLayout.setVisibility(View.GONE);
                        }
                    }
                } else {
                    hideAllBars();
                }
                break;

            case "-500": {
                // Sub-states 1, 2 and 3 replace both bars with the grey info button.
                if ("1".equals(statusOther) || "2".equals(statusOther) || "3".equals(statusOther)) {
                    remainLayout.setVisibility(View.GONE);
                    extMainBar.setVisibility(View.GONE);
                    infoButton.setText("");
                    infoButton.setTextColor(Color.parseColor("#999999"));
                    infoButton.setBackgroundColor(Color.parseColor("#EEEEEE"));
                    infoButton.setVisibility(View.VISIBLE);
                    payLayout.setVisibility(View.GONE);
                } else {
                    hideAllBars();
                }
                break;
            }

            case "20": {
                if ("0".equals(statusOther) || "1".equals(statusOther)) {
                    // Sub-states 0 and 1 show the remaining counts and the input bar and may add a
                    // notice in the status bar.
                    remainLayout.setVisibility(View.VISIBLE);
                    extMainBar.setVisibility(View.VISIBLE);
                    infoButton.setVisibility(View.GONE);
                    payLayout.setVisibility(View.GONE);
                    String serviceTime = consult.getCreateTime();
                    String reserveFreetype = consult.getReserveFreetype();
                    String waitCount = consult.getWaitCount();
                    if ("1".equals(reserveFreetype) && !TextUtils.isEmpty(serviceTime)) {
                        // Two hours in milliseconds: 2 × 60 × 60 × 1000 = 7,200,000, passed with
                        // the creation time to TimeChecker.isOverdue.
                        long lastTime = 2 * 60 * 60 * 1000;
                        boolean isOver = TimeChecker.isOverdue(serviceTime, lastTime);
                        if (isOver) {
                            statusBarLayout.setVisibility(View.VISIBLE);
                            statusBarText.setText("医生工作较忙，回复不及时，请您谅解。");
                        } else {
                            statusBarLayout.setVisibility(View.GONE);
                        }
                    } else if ("2".equals(reserveFreetype) && !TextUtils.isEmpty(waitCount)) {
                        // waitCount must be numeric; a positive count shows the status bar with
                        // it, zero or less hides the bar.
                        int nwaitCount = Integer.valueOf(waitCount);
                        if (nwaitCount > 0) {
                            statusBarLayout.setVisibility(View.VISIBLE);
                            statusBarText.setText("" + waitCount + "");
                        } else {
                            statusBarLayout.setVisibility(View.GONE);
                        }
                    }
                    // Runs after both checks above, so for types 1, 2 and 6 the status bar always
                    // ends hidden in this state.
                    if (consult.getActivityType() == 1 || consult.getActivityType() == 2 || consult.getActivityType() == 6) {
                        statusBarLayout.setVisibility(View.GONE);
                    }
                } else {
                    hideAllBars();
                }
                break;
            }
            case "-520":
                // Sub-states 1, 3 and 4 and the separate sub-state 2 branch all produce the same
                // grey info button; any other sub-state falls back.
                if ("1".equals(statusOther)
                        || "3".equals(statusOther) || "4".equals(statusOther)) {
                    remainLayout.setVisibility(View.GONE);
                    extMainBar.setVisibility(View.GONE);
                    infoButton.setText("");
                    infoButton.setTextColor(Color.parseColor("#999999"));
                    infoButton.setBackgroundColor(Color.parseColor("#EEEEEE"));
                    infoButton.setVisibility(View.VISIBLE);
                    payLayout.setVisibility(View.GONE);
                } else if ("2".equals(statusOther)) {
                    remainLayout.setVisibility(View.GONE);
                    extMainBar.setVisibility(View.GONE);
                    infoButton.setText("");
                    infoButton.setTextColor(Color.parseColor("#999999"));
                    infoButton.setBackgroundColor(Color.parseColor("#EEEEEE"));
                    infoButton.setVisibility(View.VISIBLE);
                    payLayout.setVisibility(View.GONE);
                } else {
                    hideAllBars();
                }
                break;
            case "40": {
                // Sub-states 0 and 1 show the remaining counts and the input bar; others fall
                // back.
                if ("0".equals(statusOther) || "1".equals(statusOther)) {
                    remainLayout.setVisibility(View.VISIBLE);
                    extMainBar.setVisibility(View.VISIBLE);
                    infoButton.setVisibility(View.GONE);
                    payLayout.setVisibility(View.GONE);
                } else {
                    hideAllBars();
                }
                break;
            }

            case "-540": {
                // Only sub-state 0 shows the grey info button.
                if ("0".equals(statusOther)) {
                    remainLayout.setVisibility(View.GONE);
                    extMainBar.setVisibility(View.GONE);
                    infoButton.setText("");
                    infoButton.setTextColor(Color.parseColor("#999999"));
                    infoButton.setBackgroundColor(Color.parseColor("#EEEEEE"));
                    infoButton.setVisibility(View.VISIBLE);
                    payLayout.setVisibility(View.GONE);
                } else {
                    hideAllBars();
                }
                break;
            }

            case "200": {
                // Sub-states 1 to 5 turn the info button blue with the service name, the text
                // onClick checks before navigating.
                if ("1".equals(statusOther) || "2".equals(statusOther)
                        || "3".equals(statusOther) || "4".equals(statusOther) || "5".equals(statusOther)) {
                    remainLayout.setVisibility(View.GONE);
                    extMainBar.setVisibility(View.GONE);
                    infoButton.setText("" + serviceName);
                    infoButton.setTextColor(Color.WHITE);
                    infoButton.setBackgroundColor(Color.parseColor("#4A90E2"));
                    infoButton.setVisibility(View.VISIBLE);
                    payLayout.setVisibility(View.GONE);
                } else {
                    hideAllBars();
                }
                break;
            }
            default:
                // Any status not listed above shows only the input bar.
                hideAllBars();

        }

    }


    /**
     * The recordStatus argument is only handed to ConsultNoticeObserver along with the
     * FurthConsult reply; the request body comes from buildStatusParams.
     */
    final void requestRecordStatus(String recordStatus) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(this, "");
        }
        LoadingDialog.show(loadingDialog);
        OkGo.<BaseModel<FurthConsult>>post(ApiEndpoints.buildUrl(ApiEndpoints.surplusNoticesCount[0]))
                .headers("api-version", ApiEndpoints.surplusNoticesCount[1])
                .upJson(RequestBuilder.buildSecureRequest(buildStatusParams()))
                .converter(new FurthConsultObserver(this))
                .adapt(new ObservableBody<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConsultNoticeObserver(this, this, recordStatus));
    }


    /**
     * The argument must be non-null for the switch; codes 1 to 7 and -1 each pick their own
     * branch, and any other code keeps the initial text.
     */
    private String mapReportType(final String type) {
        String text = "";
        switch (type) {
            case "1":
                text = "";
                break;
            case "2":
                text = "";
                break;
            case "3":
                text = "";
                break;
            case "4":
                text = "";
                break;
            case "5":
                text = "";
                break;
            case "6":
                text = "";
                break;
            case "7":
                text = "";
                break;
            case "-1":
                text = "";
                break;
        }
        return text;
    }


    /**
     * Returns the consult field itself, not a copy, so changes made through it affect this
     * activity's state.
     */
    public MyConsult getConsult() {
        return consult;
    }

}

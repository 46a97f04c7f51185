package com.landatro.mobilemrb.rcloud.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import app.base.lib.common.ui.util.ActivityStack;
import app.base.lib.common.ui.util.StatusBarUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.landatro.mobilemrb.ids.DrawableRes;
import com.landatro.mobilemrb.ids.IdResources;
import com.landatro.mobilemrb.ids.LayoutIds;
import com.landatro.mobilemrb.ids.ResourceColors;
import com.landatro.mobilemrb.ui.adapter.HospitalAdapter;
import com.landatro.mobilemrb.ui.adapter.MyConsultAdapter;
import com.landatro.mobilemrb.chat.listener.ConnectionListener;
import com.landatro.mobilemrb.chat.AppConstants;
import com.landatro.mobilemrb.chat.ConsultTypes;
import com.landatro.mobilemrb.chat.ConversationStore;
import com.landatro.mobilemrb.chat.RongImManager;
import com.landatro.mobilemrb.rcloud.message.EventBusMessage;
import com.landatro.mobilemrb.rcloud.message.TipsMessage;
import com.landatro.mobilemrb.rcloud.model.HospitalInfoVo;
import com.landatro.mobilemrb.rcloud.model.MyConsult;
import com.landatro.mobilemrb.rcloud.view.LoadingDialog;
import com.landatro.mobilemrb.rcloud.view.TitleBarView;
import com.landatro.mobilemrb.rcloud.view.refresh.LoadingLayoutProxy;
import com.landatro.mobilemrb.rcloud.view.refresh.PullToRefreshBase;
import com.landatro.mobilemrb.rcloud.view.refresh.PullToRefreshListView;
import com.landatro.mobilemrb.rcloud.http.HttpRequests;
import com.landatro.mobilemrb.rcloud.http.UrlBuilder;
import com.landatro.mociremrb.api.ApiEndpoints;
import com.landatro.mociremrb.net.model.BaseModel;
import com.landatro.mobilemrb.rcloud.model.PageInfoOfpatientHospital;
import com.landatro.mociremrb.api.RequestBuilder;
import com.landatro.mociremrb.cache.SessionCache;
import com.loopj.android.http.RequestParams;
import com.zhuxing.baseframe.utils.ContextHolder;
import com.zhuxing.baseframe.utils.SPUtils;

import cz.msebera.android.httpclient.entity.ContentType;
import cz.msebera.android.httpclient.entity.StringEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyConsultActivity extends BaseActivity implements View.OnClickListener, ConnectionListener {

    String fromType;
    String serviceModule;

    private TitleBarView titleBar;
    private TextView selectText;
    TextView hospitalText;
    PullToRefreshListView pullToRefreshListView;

    ListView refreshableListView;
    LoadingLayoutProxy loadingLayout;
    MyConsultAdapter consultAdapter;
    ArrayList<MyConsult> consults;
    ImageView noDataImage;
    TextView noDataText;
    LoadingDialog loadingDialog;

    String extraText;
    String lastUpdateTime = "";
    List<HospitalInfoVo> hospitals;
    HospitalInfoVo selectedHospital;
    List<Conversation> conversations;
    Boolean hasMore;
    int pageNum = 1;
    String hospitalNo = "0";

    private View statusBarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().push(this);
        setContentView(LayoutIds.activity_myconsult_list);
        EventBus.getDefault().register(this);

        fromType = SPUtils.getInstance().getString("fromType");
        serviceModule = SPUtils.getInstance().getString("servemodule");

        initWidget();

        checkFromIntent();
        initListView();
        bindListeners();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().remove(this);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBusMessage eventBusMessage) {
        if (eventBusMessage.getWhat() == 16)
            runOnUiThread(new MyConsultRefreshTask(this));
    }

    public void initWidget() {
        titleBar = (TitleBarView) findViewById(IdResources.title_bar);
        selectText = (TextView) findViewById(IdResources.tv_select);
        hospitalText = (TextView) findViewById(IdResources.tv_hospital);
        pullToRefreshListView = (PullToRefreshListView) findViewById(IdResources.lv_pulltorefreshlistview);
        noDataImage = (ImageView) findViewById(IdResources.iv_nodata);
        noDataText = (TextView) findViewById(IdResources.tv_consult);
        String type = ConsultTypes.getConsultAction(fromType);
        noDataText.setText("暂无" + type + "记录");
        statusBarView = findViewById(IdResources.status_bar);
        StatusBarUtil.setStatusBarColor(this,
                statusBarView, ResourceColors.white);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == IdResources.title_btn_left) {
            finish();
        }
    }

    private void initListView() {
        this.hospitals = new ArrayList<>();
        this.selectedHospital = new HospitalInfoVo();
        String title = ConsultTypes.getRecordTitle(fromType);
        titleBar.setTitleText(title);
        titleBar.setBtnLeft(DrawableRes.back);
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        initRefreshLayout();
        refreshableListView = pullToRefreshListView.getRefreshableView();
        consultAdapter = new MyConsultAdapter(this, fromType, serviceModule);
        refreshableListView.setAdapter(consultAdapter);
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(this, "正在加载...");
        }
        LoadingDialog.show(loadingDialog);
        RongImManager.setConnectionListener(this);
        RongImManager.handleConnectionChange(true);
    }

    private void checkFromIntent() {
        String from = getIntent().getStringExtra("from");
        TextUtils.isEmpty(from);
    }

    private void bindListeners() {
        titleBar.getBtnLeft().setOnClickListener(this);
        refreshableListView.setOnItemClickListener(new MyConsultItemClickListener(this));
        pullToRefreshListView.setOnRefreshListener(new MyConsultRefreshListener(this));
        selectText.setOnClickListener(new MyConsultClickListener(this));
    }

    private void initRefreshLayout() {
        loadingLayout = this.pullToRefreshListView.getLoadingLayoutProxy(true, false);
        loadingLayout.setLastUpdatedLabel("最后更新: 无");
    }

    final void showHospitalPopup(final List<HospitalInfoVo> hospitals) {
        View contentView = LayoutInflater.from(this).inflate(LayoutIds.layout_hospital_dialog, null);
        RecyclerView recyclerView = contentView.findViewById(IdResources.lsvMore);
        LinearLayoutManager editLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(editLayoutManager);
        HospitalAdapter hospitalAdapter = new HospitalAdapter(LayoutIds.item_hospital_dialog);
        recyclerView.setAdapter(hospitalAdapter);
        hospitalAdapter.setNewData(hospitals);
        PopupWindow mPopWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.update();
        mPopWindow.showAsDropDown(hospitalText, 0, 36);
        hospitalAdapter.setOnItemClickListener(new HospitalSelectListener(this, hospitals, mPopWindow));
    }

    final void requestConsultPage() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "YOUR_APP_CODE");
        params.put("pageNum", pageNum);
        params.put("pageSize", 20);
        params.put("agreementFlag", "2");
        params.put("serviceCode", serviceModule);
        String[] serviceCodes = ApiEndpoints.hospitalByServiceCode;
        String url = ApiEndpoints.buildUrl(serviceCodes[0]);
        OkGo.<BaseModel<PageInfoOfpatientHospital>>post(url)
                .headers("api-version", serviceCodes[1])
                .upJson(RequestBuilder.buildSecureRequest(params))
                .converter(new MyConsultPageObserver(this))
                .adapt(new MyConsultHospitalObserver(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsultHospitalSubscriber(this, this));

    }

    final void requestConsultsByUser() {
        String token = (String) ConversationStore.getPreference(ContextHolder.getApp(), "token", "");
        String ticket = SPUtils.getInstance().getString("ticket", "");
        String userId = SessionCache.getInstance().getCurrentUser().getUserId();
        RequestParams params = new RequestParams();
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("app", "YOUR_APP_CODE");
        jsonParams.put("plat", "AD");
        jsonParams.put("partner", "YOUR_PARTNER_ID");
        jsonParams.put("format", "json");
        jsonParams.put("serviceCode", serviceModule);
        jsonParams.put("userId", userId);
        jsonParams.put("pageSize", "20");
        jsonParams.put("pageNo", String.valueOf(pageNum));
        jsonParams.put("token", token);
        jsonParams.put("ticket", ticket);
        if (!"0".equals(this.hospitalNo)) {
            jsonParams.put("hospitalNo", this.hospitalNo);
        }
        StringEntity requestEntity = new StringEntity(jsonParams.toString(), AppConstants.ENCODING);
        HttpRequests.postWithEntity(this,
                UrlBuilder.resolveServiceUrl(fromType, "/consult/order/getconsultpagebyuserid##1.5" +
                        ".0##"), requestEntity, ContentType.APPLICATION_JSON.getMimeType(), new MyConsultRequestCallback
                        (this, AppConstants.ENCODING));
    }

    final void loadConversations() {
        RongIM.getInstance().getConversationList(new MyConsultConversationCallback(this), Conversation.ConversationType
                .PRIVATE);
    }

    // Copies unread counts and latest message info from the matching private conversations onto the consults
    final void mergeConversations() {
        try {
            ListIterator<MyConsult> myConsultListIterator = consults.listIterator();
            while (myConsultListIterator.hasNext()) {
                MyConsult consult = myConsultListIterator.next();
                String doctorUserId = consult.getdUserId();
                String consultBillId = consult.getConsultBillId();
                String orderStatus = consult.getStatus();
                if (conversations != null) {
                    for (Conversation conversation : conversations) {
                        MessageContent messageContent = conversation.getLatestMessage();
                        String messageType = conversation.getObjectName();
                        String lastExtra = "";
                        if (messageContent instanceof TipsMessage) {
                            TipsMessage tipsMessage = (TipsMessage) messageContent;
                            lastExtra = tipsMessage.getExtra();
                        } else if (messageContent instanceof TextMessage) {
                            TextMessage textMessage = (TextMessage) messageContent;
                            lastExtra = textMessage.getExtra();
                        } else if (messageContent instanceof ImageMessage) {
                            ImageMessage imageMessage = (ImageMessage) messageContent;
                            lastExtra = imageMessage.getExtra();
                        } else if (messageContent instanceof VoiceMessage) {
                            VoiceMessage voiceMessage = (VoiceMessage) messageContent;
                            lastExtra = voiceMessage.getExtra();
                        }
                        if (conversation.getTargetId().equals(doctorUserId)) {
                            if (lastExtra == null || "".equals(lastExtra)) {
                                if ("20".equals(orderStatus) || "40".equals(orderStatus)) {
                                    consult.setUnreadMessageCount(conversation.getUnreadMessageCount());
                                }
                            } else {
                                JSONObject object = JSON.parseObject(lastExtra);
                                String objectId = object.getString("objectId");
                                if (objectId.equals(consultBillId)) {
                                    consult.setUnreadMessageCount(conversation.getUnreadMessageCount());
                                }
                            }

                            consult.setSenderUserId(conversation.getSenderUserId());
                            consult.setTargetId(conversation.getTargetId());
                            consult.setSentTime(conversation.getSentTime());
                            consult.setReceivedTime(conversation.getReceivedTime());
                        }

                    }
                }
            }
            consultAdapter.setConsults(consults);
        } catch (Exception e) {

        }
    }

    @Override
    public void onImConnected() {
        RongImManager.registerReceiveListener();
        loadConversations();
    }

    @Override
    public void onConversationsChanged() {
        loadConversations();
    }

    @Override
    public void onDataReset() {

    }

    final String decodeBase64(String str, String initCharset) {

        String result = "";
        if (TextUtils.isEmpty(initCharset)) {
            initCharset = "UTF-8";
        }
        byte[] bytes = Base64.decode(str, android.util.Base64.DEFAULT);
        try {
            result = new String(bytes, initCharset);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }
}

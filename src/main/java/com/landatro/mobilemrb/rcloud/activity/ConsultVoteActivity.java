/*
 * Shows an evaluation form for a consultation: a whole-star rating, four tag checkboxes and a
 * free-text box. onCreate parses the "extraParam" extra into a MyConsult. By activity type it then
 * loads an existing vote through HttpRequests with a UrlBuilder URL, or through an OkGo/RxJava
 * post. The same activity-type split later decides how a submission is sent. enableEditing opens
 * the form for input and shows the submit text. showVoteResult locks the form and fills it from a
 * loaded vote. Submission requires a non-zero score and at least one tag or some text.
 */
package com.landatro.mobilemrb.rcloud.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.landatro.mobilemrb.ids.DrawableRes;
import com.landatro.mobilemrb.ids.IdResources;
import com.landatro.mobilemrb.ids.LayoutIds;
import com.landatro.mobilemrb.chat.AppConstants;
import com.landatro.mobilemrb.ids.util.ClickUtils;
import com.landatro.mobilemrb.chat.ConsultTypes;
import com.landatro.mobilemrb.rcloud.http.HttpRequests;
import com.landatro.mobilemrb.rcloud.http.UrlBuilder;
import com.landatro.mobilemrb.rcloud.model.ConsultVote;
import com.landatro.mobilemrb.rcloud.model.MyConsult;
import com.landatro.mobilemrb.rcloud.view.LoadingDialog;
import com.landatro.mobilemrb.rcloud.view.RatingBar;
import com.landatro.mobilemrb.rcloud.view.TitleBarView;
import com.landatro.mociremrb.api.ApiEndpoints;
import com.landatro.mociremrb.net.model.BaseModel;
import com.landatro.mociremrb.api.RequestBuilder;
import com.landatro.mociremrb.cache.SessionCache;
import com.zhuxing.baseframe.utils.SPUtils;
import com.zhuxing.baseframe.utils.StringUtils;
import com.zhuxing.baseframe.utils.ToastUtils;

import cz.msebera.android.httpclient.entity.ContentType;
import cz.msebera.android.httpclient.entity.StringEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 评价界面
 */
public class ConsultVoteActivity extends BaseActivity implements View.OnClickListener {
    private TitleBarView titleBar;
    private RatingBar ratingBar;
    private CheckBox goodAttitudeBox;
    private CheckBox experienceBox;
    private CheckBox communicationBox;
    private CheckBox skillBox;
    private EditText contentEdit;
    private TextView sayEvaluateText;

    /**
     * Set only when extraParam is non-empty; the load, submit and body-building methods all read
     * it.
     */
    private MyConsult consult;
    private String userId;
    /**
     * Never assigned in this class; showVoteResult requires it to be non-null.
     */
    ConsultVote vote;
    LoadingDialog loadingDialog;
    Context context;
    /**
     * The chosen star count. Zero means nothing was rated, and submitEvaluation rejects it. This
     * class never assigns it itself.
     */
    int score;
    private String fromType;
    /**
     * Read from SPUtils only in onCreate's extraParam branch. It is then sent in the savevote URL
     * and in the activity-type 1/2/6 body.
     */
    private String ticket;
    private String targetLabel;
    private String serviceCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_consult_vote);
        // The application context is kept for creating the loading dialog.
        context = getApplication().getApplicationContext();
        // Requires a current session user; the user ID is used as the remark person and userId in
        // the OkGo submit body.
        userId = SessionCache.getInstance().getCurrentUser().getUserId();
        String extraParam = getIntent().getStringExtra("extraParam");
        serviceCode = getIntent().getStringExtra("serviceCode");
        // initView must run first because it looks up titleBar, which initTitleBar configures. It
        // also looks up the views that the branch below relabels.
        initView();
        initTitleBar();
        if (!TextUtils.isEmpty(extraParam)){
            JSONObject obj = JSON.parseObject(extraParam);
            consult = JSON.parseObject(extraParam, MyConsult.class);
            ticket = SPUtils.getInstance().getString("ticket", "");
            fromType = consult.getFromType();
            // initView already ran with an empty label, so both prompts are rebuilt here with the
            // label derived from fromType.
            targetLabel = ConsultTypes.getDoctorTitle(fromType);
            sayEvaluateText.setText("说出你对"+targetLabel+"本次服务的评价吧");
            contentEdit.setHint("更多想对"+targetLabel+"说的话");
            // Activity types 1, 2 and 6 load through the consult-bill-ID GET. Every other type
            // loads through the OkGo order query. submitEvaluation makes the same split.
            if (consult.getActivityType() == 1 || consult.getActivityType() ==2
                                || consult.getActivityType() ==6) {
                loadVoteByConsultId();
            } else {
                // Only this branch supplies a default service code when the intent carries none.
                if (StringUtils.isEmpty(serviceCode)){
                    serviceCode = "10049";
                }
                loadConsultBill();
            }
        }
    }

    private void initView() {
        sayEvaluateText = (TextView) findViewById(IdResources.tv_say_evalut);
        // When called from onCreate, targetLabel is still null, so it becomes "" and the prompt
        // reads "说出你对本次服务的评价吧".
        if(TextUtils.isEmpty(targetLabel)){
            targetLabel="";
        }
        sayEvaluateText.setText("说出你对"+targetLabel+"本次服务的评价吧");
        titleBar = (TitleBarView) findViewById(IdResources.title_bar);
        ratingBar = (RatingBar) findViewById(IdResources.ratingBar);
        goodAttitudeBox = (CheckBox) findViewById(IdResources.id_cb1);
        experienceBox = (CheckBox) findViewById(IdResources.id_cb2);
        communicationBox = (CheckBox) findViewById(IdResources.id_cb3);
        skillBox = (CheckBox) findViewById(IdResources.id_cb4);
        contentEdit = (EditText) findViewById(IdResources.id_edit);
        contentEdit.setHint("更多想对"+targetLabel+"说的话");
        ratingBar.setClickable(true);
        ratingBar.setStar(0.0f);
        // The rating starts at zero, so submission is refused until the listener reports a rating.
        ratingBar.setStepSize(RatingBar.StepSize.Full);//每一个star代表不同的等级，所以这里是Full，就是整颗星
        ratingBar.setOnRatingChangeListener(new ConsultVoteRatingListener(this));
    }

    private void loadConsultBill() {
        String url = ApiEndpoints.buildUrl(ApiEndpoints.voteByOrderId[0]);
        // One dialog is created lazily and reused. Whichever of the load or submit calls creates
        // it first fixes its text.
        if (null == loadingDialog && null != context) {
            loadingDialog = LoadingDialog.create(context, "正在加载...");
        }
        LoadingDialog.show(loadingDialog);
        // The map is wrapped by RequestBuilder.buildSecureRequest and parsed by
        // ConsultVoteObserver. The request runs on the io scheduler, and ConsultVoteSubscriber
        // receives the result on the main thread.
        OkGo.<BaseModel<ConsultVote>>post(url)
                .headers("api-version", ApiEndpoints.voteByOrderId[1])
                .upJson(RequestBuilder.buildSecureRequest(buildConsultIdParams()))
                .converter(new ConsultVoteObserver(this))
                .adapt(new ObservableBody<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConsultVoteSubscriber(this, this));
    }

    private void loadVoteByConsultId() {
        String path = null;
        // Service codes map to a path segment: "10070" or "10157" gives "nurse", "10113" gives
        // "pharmacist", and anything else, including null, gives "". submitVoteRequest uses the
        // same mapping.
        if ((serviceCode!=null&&!"".equals(serviceCode)) && ("10070".equals(serviceCode)
                    || "10157".equals(serviceCode))) {
           path = "nurse";
        } else if ((serviceCode!=null&&!"".equals(serviceCode)) && "10113".equals(serviceCode)) {
            path = "pharmacist";
        }else{
            path="";
        }
        // This local ticket shadows the field and is read again from SPUtils.
        String ticket = SPUtils.getInstance().getString("ticket", "");
        String extParam = consult.getConsultBillId();
        // The name and value arrays are paired by index, so their order must match: consultBillId,
        // ticket, serviceCode.
        HttpRequests.get(UrlBuilder.buildServiceUrl(path, "/consult/order/getvotebyconsultid##1.0.0##",
                new String[]{"consultBillId", "ticket", "serviceCode"}, new String[]{extParam, ticket, serviceCode}),
                new ConsultVoteRequestCallback(this, AppConstants.ENCODING));
    }

    //构建请求订单参数
    private Map<String, Object> buildConsultIdParams() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        // The consult bill ID is sent under the key furthConsultOrderId.
        map.put("furthConsultOrderId", consult.getConsultBillId());
        return map;
    }

    private void initTitleBar() {
        titleBar.setTitleText("评价");
        titleBar.setBtnLeft(DrawableRes.back);
        titleBar.getBtnLeft().setOnClickListener(this);
        // The right text starts empty, so there is no visible submit label until enableEditing
        // sets "提交".
        titleBar.setRightText("");
        titleBar.setTextRightOnclickListener(this);
    }

    private void submitEvaluation() {
        String contentAttach = "";
        String content = null;
        List<String> attaches = new ArrayList<String>();
        // A zero score stops here before any field is read.
        if (score == 0) {
            ToastUtils.showShort("评价不能为空");
            return;
        } else {
            if(TextUtils.isEmpty(contentEdit.getText().toString()) || contentEdit.getText().equals("更多想对医生说的话")){
                content = "";
            }else{
                content = contentEdit.getText().toString();
            }
            if (goodAttitudeBox.isChecked() == true) {
                attaches.add("态度好");
            }
            if (experienceBox.isChecked() == true) {
                attaches.add("经验丰富");
            }
            if (communicationBox.isChecked() == true) {
                attaches.add("沟通耐心");
            }
            if (skillBox.isChecked() == true) {
                attaches.add("水平高");
            }
            // Checked tags are joined in box order with the full-width comma "，". For example,
            // boxes 1 and 3 give "态度好，沟通耐心".
            StringBuilder builder = new StringBuilder();
            if (attaches.size() > 0) {
                if (attaches.size() == 1) {
                    builder.append(attaches.get(0));
                } else {
                    for (int i = 0; i < attaches.size(); i++) {
                        if (i == attaches.size() - 1) {
                            builder.append(attaches.get(i));
                        } else {
                            builder.append(attaches.get(i) + "，");
                        }
                    }
                }
                // contentAttach is captured before the text is appended, so it holds only the
                // tags. With text "很好", content becomes "态度好，沟通耐心，很好" while contentAttach stays
                // "态度好，沟通耐心".
                contentAttach = builder.toString();
                if (!TextUtils.isEmpty(contentEdit.getText().toString()) && !contentEdit.getText().equals("更多想对医生说的话")) { //当既选了标签又填了文本评价时
                    builder.append("，" + contentEdit.getText().toString());
                    content = builder.toString();
                } else {
                    content = contentAttach;
                }
            } else {//没有选标签
                // With no tag checked, text alone is required; otherwise the toast is shown and
                // nothing is sent.
                if (!TextUtils.isEmpty(contentEdit.getText().toString()) && !contentEdit.getText().equals("更多想对医生说的话")) { //只填写文本评价
                    content = contentEdit.getText().toString();
                } else {//没有填文本
                    ToastUtils.showShort("评价不能为空");
                    return;
                }
            }
        }
        // An empty service code falls back to the default for fromType before the body is built.
        if(TextUtils.isEmpty(serviceCode)){
            serviceCode = ConsultTypes.getConsultDefaultId(fromType);
        }
        // Types 1, 2 and 6 send a JSON entity to savevote. It uses the consult's own user ID,
        // getDoctorUserId and the ticket. Other types post a map through OkGo with the session
        // userId and getdUserId instead.
        if (consult.getActivityType() == 1 || consult.getActivityType() == 2
                        || consult.getActivityType() ==6) {
            JSONObject obj = new JSONObject();
            obj.put("content", content);
            obj.put("contentAttach", contentAttach);
            obj.put("hospitalNo", consult.getHospitalNo());
            obj.put("remarkObjId", consult.getConsultBillId());
            obj.put("remarkPersonId", consult.getUserId());
            obj.put("remarkPersonName", consult.getPatientName());
            obj.put("remarkPersonType", "1");
            obj.put("remarkPersonUrl", "");
            obj.put("remarkedPersonId", consult.getDoctorUserId());
            obj.put("remarkedPersonName", consult.getDoctorUserName());
            obj.put("remarkedPersonType", "2");
            obj.put("remarkedPersonUrl", "");
            obj.put("reply", "");
            obj.put("score", score);
            obj.put("serviceCode", serviceCode);
            obj.put("userId", consult.getUserId());
            obj.put("ticket", ticket);
            submitVoteRequest(new StringEntity(obj.toString(), AppConstants.ENCODING));
        } else {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("content", content);
            map.put("contentAttach", contentAttach);
            map.put("hospitalNo", consult.getHospitalNo());
            map.put("remarkObjId",consult.getConsultBillId());
            map.put("remarkPersonId", userId);
            map.put("remarkPersonName", consult.getPatientName());
            map.put("remarkPersonType", "1");
            map.put("remarkPersonUrl", "");
            map.put("remarkedPersonId", consult.getdUserId());
            map.put("remarkedPersonName",  consult.getDoctorUserName());
            map.put("remarkedPersonType", "2");
            map.put("remarkedPersonUrl", "");
            map.put("reply", "");
            map.put("score", score);
            map.put("serviceCode", serviceCode);
            map.put("userId", userId);
            postVoteSubmit(map);
        }


    }

    /**
     * Makes the rating, tags and text clickable again and shows the submit text, so onClick can
     * reach submitEvaluation.
     */
    final void enableEditing() {
        ratingBar.setClickable(true);
        goodAttitudeBox.setClickable(true);
        experienceBox.setClickable(true);
        communicationBox.setClickable(true);
        skillBox.setClickable(true);
        contentEdit.setClickable(true);
        titleBar.setRightText("提交");
    }

    /**
     * Locks every input and rebuilds the form from vote. Tags go to checkboxes, and the text part
     * goes to the edit box.
     */
    final void showVoteResult() {
        ratingBar.setClickable(false);
        goodAttitudeBox.setClickable(false);
        experienceBox.setClickable(false);
        communicationBox.setClickable(false);
        skillBox.setClickable(false);
        contentEdit.setClickable(false);
        contentEdit.setFocusable(false);
        if (null != vote.getScore()) {
            // Integer.parseInt throws NumberFormatException on non-integer text such as "4.5", so
            // the stored score must be a whole number.
            int score = Integer.parseInt(vote.getScore());
            ratingBar.setStar(score);
        }
        if (!TextUtils.isEmpty(vote.getContentAttach())) {
            String contentAttach = vote.getContentAttach();
            // The tag string is split on the same full-width comma used when submitting. Empty
            // pieces are skipped, and unknown tags check no box.
            String[] strs = contentAttach.split("，");
            for (int i = 0; i < strs.length; i++) {
                if (TextUtils.isEmpty(strs[i])) {
                    continue;
                }
                if (strs[i].equals("态度好")) {
                    this.goodAttitudeBox.setChecked(true);
                } else if (strs[i].equals("经验丰富")) {
                    this.experienceBox.setChecked(true);
                } else if (strs[i].equals("沟通耐心")) {
                    this.communicationBox.setChecked(true);
                } else if (strs[i].equals("水平高")) {
                    this.skillBox.setChecked(true);
                }
            }
            //获取文本评价
            String content = vote.getContent();
            // A content string equal to the tags means no text was written, so the box and its
            // hint are cleared.
            if (content.equals(contentAttach)) {
                contentEdit.setText("");
                contentEdit.setHint("");
            } else {
                String str = contentAttach + "，";
                // The "tags，" prefix is removed to recover the text. For example, tags "态度好" and
                // content "态度好，很好" give "很好". replace removes every occurrence, not only the
                // first.
                String s = content.replace(str, "");
                contentEdit.setText(s);
                if (TextUtils.isEmpty(s)) {
                    contentEdit.setText("");
                    contentEdit.setHint("");
                } else {
                    contentEdit.setText(s);
                }
            }
        } else {
            // With no tags stored, the whole content is the text part.
            String content = vote.getContent();
            contentEdit.setText(content);
        }
    }

    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null while the window has no decor view yet, so the hide call is
        // skipped then.
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == IdResources.title_btn_left) {
            hideKeyboard();
            finish();
        } else if (id == IdResources.title_tv_right) {
            hideKeyboard();
            // Submission runs only when ClickUtils.isValidClick returns true. The keyboard is
            // hidden either way.
            if (ClickUtils.isValidClick()) {
                submitEvaluation();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hiding the keyboard when the activity stops keeps it from staying up over the next
        // screen.
        hideKeyboard();
    }

    /**
     * Uses the ticket field from onCreate, not a fresh SPUtils read, with the same
     * service-code-to-path mapping as loadVoteByConsultId.
     */
    private void submitVoteRequest(StringEntity entity) {
        String path = null;
        if ( (serviceCode!=null&&!"".equals(serviceCode)) && ("10070".equals(serviceCode)
                || "10157".equals(serviceCode))) {
            path = "nurse";
        } else if ((serviceCode!=null&&!"".equals(serviceCode))&& "10113".equals(serviceCode)) {
            path = "pharmacist";
        }else{
            path = "";
        }
        // The entity is sent with the application/json MIME type, and ConsultVoteSubmitCallback
        // handles the reply.
        HttpRequests.postWithEntity(this, UrlBuilder.buildServiceUrl(path, "/consult/order/savevote##1.0.0##",
                new String[]{"ticket", "serviceCode"}, new String[]{ticket,serviceCode})
                , entity, ContentType.APPLICATION_JSON.getMimeType(), new ConsultVoteSubmitCallback(this));
    }
    private void postVoteSubmit(HashMap<String, Object> map) {
        String url = ApiEndpoints.buildUrl(ApiEndpoints.saveVote[0]);
        // The dialog is reused if loadConsultBill already created it, so it may still show
        // "正在加载..." rather than "正在提交...".
        if (null == loadingDialog && null != context) {
            loadingDialog = LoadingDialog.create(context, "正在提交...");
        }
        LoadingDialog.show(loadingDialog);
        OkGo.<BaseModel<String>>post(url)
                .headers("api-version", ApiEndpoints.saveVote[1])
                .upJson(RequestBuilder.buildSecureRequest(map))
                .converter(new ConsultVoteSubmitObserver(this))
                .adapt(new ObservableBody<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConsultVoteSubmitSubscriber(this, this));
    }
}

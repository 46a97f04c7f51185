/*
 * Patient picker screen that loads the user's patients through the presenter into a
 * swipe-to-refresh list, and uses a picked patient to open a web page in HtmlActivity. openService
 * builds the page URL from the service code, the patient and a visit record carried in the
 * starting intent, while openHealthIndex builds an encrypted query for the health index page. The
 * patients list stored by showPatients gates openService, and a screening page opened for a result
 * closes this screen when it returns OK.
 */
package com.landatro.mobilemrb.ui.main.home.member;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.landatro.mobilemrb.base.BaseAppMvpActivity;
import com.landatro.mobilemrb.common.business.BusinessUtil;
import com.landatro.mobilemrb.ui.HtmlActivity;
import com.landatro.mociremrb.BusinessApplication;
import com.landatro.mociremrb.bean.AisAppPubService;
import com.landatro.mociremrb.bean.Patient;
import com.landatro.mociremrb.bean.VisitRecordL;
import com.landatro.mociremrb.format.AppUtils;
import com.landatro.mociremrb.format.DesUtils;
import com.belrirel.fsyy.R;
import com.zhuxing.baseframe.utils.ResUtils;
import com.zhuxing.baseframe.utils.ToastUtils;
import com.zhuxing.baseframe.utils.json.JsonUtil;

import app.base.lib.common.ui.util.StatusBarUtil;
import app.base.lib.common.ui.util.TitleBar;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页选择就诊人页
 */
public class SelectMemberActivity extends BaseAppMvpActivity<PatientListView, SelectMemberModel, SelectMemberPresenter> implements PatientListView {

    @BindView(R.id.status_bar)
    View mStatusBar;
    @BindView(R.id.srl_member)
    SwipeRefreshLayout mSrlMember;
    @BindView(R.id.rcv_member)
    RecyclerView mRcvMember;

    private PatientAdapter adapter;
    private List<Patient> patients;

    /**
     * These are intent extra keys; visitRecordLastExtra must carry an ArrayList of VisitRecordL,
     * because openService casts the extra to that type.
     */
    public static String pubServiceExtra = "pubService";
    public static String visitRecordLastExtra = "visitRecordLast";

    TitleBar titleBar;

    /**
     * Shared by openService's startActivityForResult call and onActivityResult; because the field
     * is static, every instance sees the same value.
     */
    public static int requestCode = 10;


    @Override
    public int getLayoutId() {
        return R.layout.activity_select_member;
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, mStatusBar, R.color.white);
        titleBar = new TitleBar(this);
        titleBar.setTitle(getString(R.string.txt_select_member_activity_title));

        mSrlMember.setColorSchemeColors(ResUtils.getColor(R.color.colorPrimary));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRcvMember.setLayoutManager(layoutManager);
        adapter = new PatientAdapter(R.layout.item_select_member);
        mRcvMember.setAdapter(adapter);
        // Item clicks go to PatientItemClickListener and refreshes go to SwipeRefreshListener, and
        // both hold this activity.
        adapter.setOnItemClickListener(new PatientItemClickListener(this));
        loadPatients();
        mSrlMember.setOnRefreshListener(new SwipeRefreshListener(this));
    }

    /**
     * 调用健康指数H5页面
     * @param patient
     * @param pubService
     */
    final void openHealthIndex(Patient patient,AisAppPubService pubService){
        String hospitalNo = AppUtils.getHospitalNo();
        // The query string is appended after the parameter= key only after it has been encrypted
        // and URL-encoded below.
        String webUrl = pubService.getTargetUrl()+"?action=health_index&partner=" + "YOUR_PARTNER_ID" + "&parameter=";
        String param;
        // When a patientSn exists, the query also carries it as idNo; without one, idNo is left
        // out and the other fields stay the same.
        if (TextUtils.isEmpty(patient.getPatientSn())) {//身份证有值就传递身份证
            param = "&userId=" + BusinessApplication.getCurrentUser().getUserId() + "&patientName=" + patient.getName() + "&pid=" + patient.getPid()
                    + "&hospitalNo=" + hospitalNo + "&app=600012_1&pageVersion=1.1.0";
        } else {
            param = "&userId=" + BusinessApplication.getCurrentUser().getUserId() + "&patientName=" + patient.getName() + "&pid=" + patient.getPid()
                    + "&idNo=" + patient.getPatientSn() + "&app=600012_1&hospitalNo=" + hospitalNo + "&pageVersion=1.1.0";
        }
        try {
            // Encrypts first, then URL-encodes the result so it can sit in the query; any
            // exception from either step or from the launch is printed, and no page opens.
            param = DesUtils.encryptDes(param, "YOUR_DES_KEY");
            param = URLEncoder.encode(param, "UTF-8");
            webUrl = webUrl + param;

            Intent intent = new Intent(this, HtmlActivity.class);
            intent.putExtra("webUrl", webUrl);
            intent.putExtra("hideToolbar", true);
            startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 停止刷新
     */
    private void stopRefresh() {
        // Called from showPatients for every response, so the refresh spinner stops on both
        // success and failure.
        mSrlMember.setRefreshing(false);
    }

    /**
     * 下拉刷新
     */
    private void loadPatients() {
        // Posting defers SetRefreshingRunnable until the refresh layout's queue runs it on the UI
        // thread, after the current setup finishes.
        mSrlMember.post(new SetRefreshingRunnable(this));
    }

    @Override
    public void initData() {
        // Starts the patient request; the response arrives through showPatients.
        presenter.requestPatients();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // In this class, only the 10022 screening page is started with this code, so its OK result
        // also closes this picker through onBackPressed.
        if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode){
            onBackPressed();
        }
    }

    @Override
    public SelectMemberPresenter createPresenter() {
        return new SelectMemberPresenter(this);
    }

    @Override
    public void showPatients(List<Patient> patients) {
        // Keeps the raw list, which may be null; openService will not go on while it is null or
        // empty.
        this.patients = patients;
        stopRefresh();
        // A null or empty list replaces the adapter data with an empty list, clearing rows left
        // from an earlier load.
        if (!AppUtils.isListEmpty(patients)){
            adapter.setNewData(patients);
        } else {
            adapter.setNewData(new ArrayList<Patient>());
        }
    }

    /**
     * True only when the bind card flag is exactly the string 1.
     */
    boolean hasBindCard (Patient patient){
        return patient.getBindCardFlag().equals("1");
    }
    /**
     * Opens a service page for a patient only after four checks pass in order: visit records came
     * with the intent, the patient list is loaded, the patient is bound to a card, and a visit
     * record with the same pid has a patientId. Failing either of the first two shows the
     * not-bound message, and failing the third shows a second not-bound message. Failing the
     * fourth shows a not-supported toast, with a different one for 10023.
     */
    final void openService(Patient patient,AisAppPubService pubService) {
        String serviceCode = pubService.getServiceCode();
        ArrayList<VisitRecordL> visitRecordLs = (ArrayList<VisitRecordL>) getIntent().getSerializableExtra(visitRecordLastExtra);
        if (!AppUtils.isListEmpty(visitRecordLs)) {
            if (!AppUtils.isListEmpty(patients)) {
                String url = pubService.getTargetUrl();
                if (hasBindCard(patient)) {
                    String patientId = null;
                    // Takes the first matching record; because the target URL is also checked
                    // here, an empty URL leaves patientId null and ends in the not-supported
                    // toast.
                    for (VisitRecordL recordL : visitRecordLs) {
                        if (patient.getPid().equals(recordL.getPid())) {
                            if (!TextUtils.isEmpty(recordL.getPatientId()) && !TextUtils.isEmpty(pubService.getTargetUrl())) {
                                patientId = recordL.getPatientId();
                                break;
                            }
                        }
                    }
                    try {
                        if (!TextUtils.isEmpty(patientId)) {
                            if ("10023".equals(serviceCode)) {
                                // The Base64 of the id bytes is URL-encoded, and a "?" is added
                                // only when the URL does not already end with one; for example, a
                                // URL ending in "order?" gains "patientId=…" directly.
                                String patientId2 = Base64.encodeToString(patientId.getBytes(), Base64.NO_WRAP);
                                patientId2 = URLEncoder.encode(patientId2, "utf-8");
                                url += url.endsWith("?") ? "patientId=" + patientId2 : "?patientId=" + patientId2;
                            } else if("10037".equals(serviceCode)) {
                                // The id is appended raw, so the target URL must already end where
                                // the id belongs.
                                url += patientId;
                            }else if("10022".equals(serviceCode)){
                                // Replaces the target URL entirely with one built from the
                                // environment and this patient.
                                url = buildScreeningUrl(patient);
                            } else if ("10110".equals(serviceCode)) {
                                Map<String, String> patientInfo = new HashMap<>();
                                patientInfo.put("idNo", patient.getPatientSn());
                                patientInfo.put("pid", patient.getPid());
                                patientInfo.put("name", patient.getName());
                                patientInfo.put("patientId", patientId);
                                // The patient fields are sent under patientInfo as JSON, then
                                // Base64-encoded, then URL-encoded.
                                String s = Base64.encodeToString(JsonUtil.toJson(patientInfo).getBytes(), Base64.NO_WRAP);
                                s = URLEncoder.encode(s, "utf-8");
                                url += url.endsWith("?") ? "patientInfo=" + s : "?patientInfo=" + s;
                            }
                            // Other service codes reach this point with the target URL unchanged.
                            Intent intent = new Intent(this, HtmlActivity.class);
                            intent.putExtra("webUrl", url);
                            // Only the screening page is started for a result and tagged, so that
                            // onActivityResult can close this screen when the page returns.
                            if("10022".equals(serviceCode)){
                                intent.putExtra("specialTag", "10022");
                                startActivityForResult(intent, requestCode);
                            }else{
                                startActivity(intent);
                            }
                            return;
                        } else if ("10023".equals(serviceCode)) {
                            ToastUtils.showToast("暂不支持订餐");
                            return;
                        }
                        ToastUtils.showToast("暂不支持查看");
                        return;
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        return;
                    }
                }
                ToastUtils.showToast(ResUtils.getString(R.string.txt_home_service_not_bind_card2));
            } else {
                ToastUtils.showToast(ResUtils.getString(R.string.txt_home_service_not_bind_card));
            }
        } else {
            ToastUtils.showToast(ResUtils.getString(R.string.txt_home_service_not_bind_card));
        }
    }

    /**
     * Picks the online template for online or gray environments and the test template otherwise,
     * fills the app code into it, and appends a bizContent parameter. Unlike the 10110 branch, the
     * JSON is URL-encoded before Base64, and the Base64 output is appended without further
     * encoding.
     */
    private String buildScreeningUrl(Patient patient) throws UnsupportedEncodingException{
        String path ;
        if (BusinessUtil.isOnlineEnvironment() || BusinessUtil.isGrayEnvironment()) {
            path = String.format(ResUtils.getString(R.string.txt_home_out_patient_screening_url_online), "600012_1");
        } else {
            path = String.format(ResUtils.getString(R.string.txt_home_out_patient_screening_url_test), "600012_1");
        }
        Map<String,String> bizContent = new HashMap<>();
        bizContent.put("appCode","600012_1");
        bizContent.put("hospitalNo",AppUtils.getHospitalNo());
        bizContent.put("pid",patient.getPid());
        bizContent.put("plat","AD");
        bizContent.put("userId",BusinessApplication.getCurrentUser().getUserId());
        String encode = URLEncoder.encode(JsonUtil.toJson(bizContent),"utf-8");
        String base64 = Base64.encodeToString(encode.getBytes(), Base64.NO_WRAP);
        // Follows the same "?" rule as openService, so no second "?" is added when the template
        // already ends in one.
        return path+(path.endsWith("?")?"bizContent="+ base64:"?bizContent="+ base64);
    }
}

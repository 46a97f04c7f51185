/*
 * Builds web addresses for hospital health services and opens them in HtmlActivity through the
 * webUrl extra. openHealthIndex DES-encrypts a query string of user and patient fields and appends
 * it URL-encoded. openPatientService checks the visit and linked-card lists, finds a patientId for
 * a bound patient, then shapes the target URL by service code, using buildScreeningUrl for the
 * screening service. Encoding or encryption errors caught here are only printed, so the page
 * simply does not open and no message is shown.
 */
package com.landatro.mobilemrb.common.business;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;

import com.landatro.mobilemrb.ui.HtmlActivity;
import com.landatro.mociremrb.BusinessApplication;
import com.landatro.mociremrb.bean.AisAppPubService;
import com.landatro.mociremrb.bean.Patient;
import com.landatro.mociremrb.bean.VisitRecordL;
import com.landatro.mociremrb.config.AppSettings;
import com.landatro.mociremrb.format.AppUtils;
import com.landatro.mociremrb.format.DesUtils;
import com.belrirel.fsyy.R;
import com.zhuxing.baseframe.utils.ResUtils;
import com.zhuxing.baseframe.utils.ToastUtils;
import com.zhuxing.baseframe.utils.json.JsonUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HealthServiceLauncher {
    
    /* ---------- 公开 API ---------- */
    /**
     * 打开健康指数页面
     *
     * @param context 上下文
     * @param patient 当前就诊人
     */
    public static void openHealthIndex(Context context, Patient patient, AisAppPubService aisAppPubService) {
        final String hospitalNo = AppUtils.getHospitalNo();
        StringBuilder sb = new StringBuilder().append(aisAppPubService.getTargetUrl());
        // The encrypted block is the last query value, so everything after parameter= comes from
        // the data string built below.
        sb.append("?action=health_index&partner=").append("YOUR_PARTNER_ID").append("&parameter=");
        String data;
        // Without a patientSn the idNo field is left out rather than sent empty; the two branches
        // otherwise carry the same fields, only in a different order.
        if (TextUtils.isEmpty(patient.getPatientSn())) {
            data =  "&userId=" + BusinessApplication.getCurrentUser().getUserId()
                    + "&patientName=" + patient.getName()
                    + "&pid=" + patient.getPid()
                    + "&hospitalNo=" + hospitalNo
                    + "&app=600012_1"
                    + "&pageVersion=1.1.0";
        } else {
            data = "&userId=" + BusinessApplication.getCurrentUser().getUserId()
                    + "&patientName=" + patient.getName()
                    + "&pid=" + patient.getPid()
                    + "&idNo=" + patient.getPatientSn()
                    + "&app=600012_1"
                    + "&hospitalNo=" + hospitalNo
                    + "&pageVersion=1.1.0";
        }
        try {
            // The plain string is DES-encrypted with the key from AppSettings, and the result is
            // URL-encoded so it survives as one query value; an exception from either step lands
            // in the catch and no page opens.
            String btm = DesUtils.encryptDes(data, AppSettings.get(R.string.health_service_des_key));
            sb.append(URLEncoder.encode(btm, "UTF-8"));
            Intent intent = new Intent(context, HtmlActivity.class);
            intent.putExtra("webUrl", sb.toString());
            // Only this launch sets hideToolbar; openPatientService starts HtmlActivity without
            // it.
            intent.putExtra("hideToolbar", true);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 构建门诊筛查入口 URL
     */
    private static String buildScreeningUrl(Patient patient) throws UnsupportedEncodingException {
        String url;
        // Online and gray environments share the online address template; every other environment
        // uses the test one, and both are formatted with the same app code.
        if (BusinessUtil.isOnlineEnvironment() || BusinessUtil.isGrayEnvironment()) {
            url = String.format(ResUtils.getString(R.string.txt_home_out_patient_screening_url_online), "600012_1");
        } else {
            url = String.format(ResUtils.getString(R.string.txt_home_out_patient_screening_url_test), "600012_1");
        }

        final String hospitalNo = AppUtils.getHospitalNo();
        Map<String, String> map = new HashMap<>();
        map.put("appCode", "600012_1");
        map.put("hospitalNo", hospitalNo);
        map.put("pid", patient.getPid());
        map.put("plat", "AD");
        map.put("userId", BusinessApplication.getCurrentUser().getUserId());
        String json = JsonUtil.toJson(map);

        // The JSON is URL-encoded first and only then Base64-encoded, so the receiver must undo
        // Base64 before URL-decoding; the order is reversed in the 10110 branch of
        // openPatientService.
        json = URLEncoder.encode(json, "utf-8");
        // getBytes runs on already percent-encoded ASCII text here; NO_WRAP keeps the Base64 on
        // one line so it can sit inside a URL.
        String bizContent = Base64.encodeToString(json.getBytes(), Base64.NO_WRAP);
        // Example: a template ending in "page?" gets "bizContent=..." directly, while one ending
        // in "page" gets "?bizContent=...".
        return url + (url.endsWith("?") ? "bizContent=" + bizContent : "?bizContent=" + bizContent);
    }

    /**
     * 是否绑卡
     */
    public static boolean hasBindCard(Patient patient) {
        boolean flag = false;
        // Only a bindCardFlag exactly equal to "1" counts as bound; equals is called on the
        // patient's flag, so the flag must be present.
        if (patient.getBindCardFlag().equals("1")) flag = true;
        return flag;
    }
    
    /**
     * 打开患者的服务
     *
     * @param patient                 当前就诊人
     * @param aisAppPubService        服务
     * @param visitRecordLs           就诊记录
     * @param allLinkedMedicalCardLs  绑卡信息
     */
    public static void openPatientService(Context context, Patient patient, AisAppPubService aisAppPubService,
                                          ArrayList<VisitRecordL> visitRecordLs, List<Patient> allLinkedMedicalCardLs) {
        String serviceCode = aisAppPubService.getServiceCode();
        
        // An empty visit list or an empty linked-card list stops here with the first not-bound
        // message, before the patient's own bind flag is checked.
        if (AppUtils.isListEmpty(visitRecordLs) || AppUtils.isListEmpty(allLinkedMedicalCardLs)) {
            ToastUtils.showShort(ResUtils.getString(R.string.txt_home_service_not_bind_card));
            return;
        }
        
        String targetUrl = aisAppPubService.getTargetUrl();
        String patientId = null;

        // 已绑卡，查找 patientId
        if (hasBindCard(patient)) {
            // The first visit record with the same pid and a non-empty patientId wins; the
            // targetUrl test does not depend on the record, so an empty service URL leaves
            // patientId null and leads to the not-supported messages below.
            for (VisitRecordL vl : visitRecordLs) {
                if (patient.getPid().equals(vl.getPid())) {
                    if (!TextUtils.isEmpty(vl.getPatientId()) && !TextUtils.isEmpty(aisAppPubService.getTargetUrl())) {
                        patientId = vl.getPatientId();
                        break;
                    }
                }
            }
            if (!TextUtils.isEmpty(patientId)) {
                try {
                    // Example for 10023: patientId "P7" becomes Base64 "UDc=", URL-encoded to
                    // "UDc%3D", and a targetUrl ending in "page" becomes "page?patientId=UDc%3D".
                    if ("10023".equals(serviceCode)) {
                        String encodedPatientId = URLEncoder.encode(Base64.encodeToString(patientId.getBytes(), Base64.NO_WRAP), "utf-8");
                        targetUrl = targetUrl + (targetUrl.endsWith("?") ? "patientId=" + encodedPatientId : "?patientId=" + encodedPatientId);
                    } else if ("10037".equals(serviceCode)) {
                        // 10037 joins the raw patientId directly onto whatever the target URL ends
                        // with, with no separator or encoding.
                        targetUrl = targetUrl + patientId;
                    } else if ("10022".equals(serviceCode)) {
                        // 10022 discards the configured target URL and uses the
                        // environment-specific screening address instead.
                        targetUrl = buildScreeningUrl(patient);
                    } else if ("10110".equals(serviceCode)) {
                        // 10110 sends idNo, pid, name and patientId as one JSON object under a
                        // single patientInfo parameter, Base64-encoded first and URL-encoded
                        // second.
                        Map<String, String> map = new HashMap<>();
                        map.put("idNo", patient.getPatientSn());
                        map.put("pid", patient.getPid());
                        map.put("name", patient.getName());
                        map.put("patientId", patientId);
                        String json = JsonUtil.toJson(map);
                        String patientInfo = URLEncoder.encode(Base64.encodeToString(json.getBytes(), Base64.NO_WRAP), "utf-8");
                        targetUrl = targetUrl + (targetUrl.endsWith("?") ? "patientInfo=" + patientInfo : "?patientInfo=" + patientInfo);
                    }

                    // Any other service code opens targetUrl unchanged.
                    Intent htmlIntent = new Intent(context, HtmlActivity.class);
                    htmlIntent.putExtra("webUrl", targetUrl);
                    context.startActivity(htmlIntent);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // This return also covers the encoding-failure case, so no message is shown when
                // it happens.
                return;
            }
            // 未找到 patientId，按服务类型提示
            if ("10023".equals(serviceCode)) {
                ToastUtils.showShort("暂不支持订餐");
            } else {
                ToastUtils.showShort("暂不支持查看");
            }
        } else {
            // A patient whose bind flag is not "1" gets the second not-bound message, distinct
            // from the empty-list case above.
            ToastUtils.showShort(ResUtils.getString(R.string.txt_home_service_not_bind_card2));
        }
    }
}

/*
 * Builds the links that shared reports and documents point to. Most builders assemble a query of
 * visit, patient, hospital and report fields and encrypt it with DesUtils under a fixed key. The
 * encrypted text is URL-encoded and added as a single parameter, either to the report URL or to
 * the share API address from getShareApiUrl. buildShareParamsUrl instead RSA-encrypts a JSON
 * request with the embedded public key. The report and share builders catch exceptions and return
 * an empty string, so callers must treat an empty result as failure.
 */
package com.landatro.mociremrb.share;

import android.text.TextUtils;

import com.belrirel.fsyy.R;
import com.landatro.mociremrb.BusinessApplication;
import com.landatro.mociremrb.config.AppSettings;
import com.landatro.mociremrb.bean.ShareParams;
import com.landatro.mociremrb.format.AppUtils;
import com.landatro.mociremrb.format.CommonParams;
import com.landatro.mociremrb.format.DesUtils;
import com.landatro.mociremrb.security.crypto.RsaUtils;
import com.google.gson.Gson;
import com.zhuxing.baseframe.utils.SPUtils;
import com.zhuxing.baseframe.utils.StringUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 分享链接生成工具类
 */
public class ShareUrlBuilder {

    /**
     * Public key text given to RsaUtils.encrypt by buildShareParamsUrl; nothing else in this class
     * reads it.
     */
    private static String PUBLIC_KEY =
            "MIICIjANBgkqhkiG9w0BAQEFAAOCAg8AMIICCgKCAgEAo87A36cOLAlQ3qVEmwKp\n" +
            "YJdMoDSR3cZ9Rt1bxEllD6mBxMA1BHqRnh3bZ4fw627hYg36ycAEs4I3AB0YCBO3\n" +
            "DWvMhm1Lmt4zkw8KZovJUQfNrsv8MsGj/As4ar5L2dvmd5tJkr2ZlDlmU+twYt36\n" +
            "4GBbJecNrlGNpAKomNqQ/AZ3LuOg4pwYXp/czY+o/1LDkmJnoQ3MNpZa3JAX5+Ep\n" +
            "qOGAQpWzRPnx6ozcKhknXtgsQI2oVw5SmtoBb4qN2OWQHQQ+0z155kwpdSmDWew\nu\n" +
            "tJWPGgXeXBwYQLtnQ6C8ZsiuirLBKeIOIEc4SldFIbYcq49rN5aZzOn4Kdmn1qQE\n" +
            "q9KZzavIxdo9KX8VVGm0lHEAY6fXcjZ2dc2MhwSL8xgYWSQ9rjASzoetQqzAat4D\n" +
            "cKHOhsvQs2JZJptjU8//uMDbvztrsASvOiGUrbZPp7u5nB8pxf8rUsEA57Bzji/p\n" +
            "6svtkQakyYspuPYpYnyXDBX5k6B+l3+BdNq3rzp/D/FPX/cU22Rh1Rqp5uYRNIZ3\n" +
            "zXUMyH+gUbox2aTgP32xezGj0X8sFuzccuL5Z5m5eNjPDDmZPXcTjgtVSodSz/7p\n" +
            "bwvlrJhfmeOV7e4/oKRQW/524q5RpCHwM4CraPqFITvWmOAX2soHUxClUeGKzIBV\n" +
            "TXpiE3BQAO8crBfP//vKCNkCAwEAAQ==";

    /**
     * Returns the configured share host plus /share/share_api.php and a trailing '?', so callers
     * append key=value text straight after it.
     */
    public static String getShareApiUrl() {
        return new StringBuffer(AppSettings.get(R.string.share_api_host) + "/share/share_api.php")
                .append("?").toString();
    }

    public static String getSharePicHost() {
        String sharePicUrl = SPUtils.getInstance().getString("sharePicUrlIpServer");
        if (!TextUtils.isEmpty(sharePicUrl) && sharePicUrl.contains("://")) {
            String[] strings = sharePicUrl.split("://");
            // strings[1] is the text between the first '://' and any later one, so a lone trailing
            // '://' leaves only one element and falls through to the empty result.
            if (strings.length > 1) {
                int index = strings[1].indexOf("/");
                // 没有路径部分时整段即为主机
                return index >= 0 ? strings[1].substring(0, index) : strings[1];
            }
        }
        return "";
    }

    /**
     * Builds the link for either a report or a shared document. When there is a report URL, the
     * query (including share id, physical type and test item group) is DES-encrypted, URL-encoded
     * and sent as the parameter value. Otherwise, when shareDoc is "1", the document query is
     * appended in plain text to shareDocUrl. In every other case the result is empty.
     */
    public static String buildReportShareUrl(ShareParams shareDataBean, String shareId) {
        // Empty or null values become "" so the query never carries the text null for these two
        // fields; other fields are appended as they are.
        String physicalType = !TextUtils.isEmpty(shareDataBean.getPhysicalType()) ?
                shareDataBean.getPhysicalType() : "";
        String testItemGroupName = !TextUtils.isEmpty(shareDataBean.getTestItemGroupName()) ?
                shareDataBean.getTestItemGroupName() : "";

        String url = shareDataBean.getReportUrl();
        if (!TextUtils.isEmpty(url)) {
            try {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("visitId=").append(shareDataBean.getVisitId());
                stringBuilder.append("&patientId=").append(shareDataBean.getPatientId());
                stringBuilder.append("&hospitalNo=").append(shareDataBean.getHospitalNo());
                stringBuilder.append("&app=YOUR_APP_ID&pageVersion=1.0.0");
                stringBuilder.append("&hpData=0").append("&reportNo=").append(shareDataBean.getReportNo());
                stringBuilder.append("&share_id=").append(shareId);
                stringBuilder.append("&physicalType=").append(physicalType);
                stringBuilder.append("&testItemGroupName=").append(testItemGroupName);
                String queryString = stringBuilder.toString();
                String encryptQuery = DesUtils.encryptDes(queryString, "12345678");
                // The encrypted text is URL-encoded so that all of its characters stay inside the
                // one parameter value.
                encryptQuery = URLEncoder.encode(encryptQuery, "UTF-8");
                return url + "?parameter=" + encryptQuery;
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        } else if (!TextUtils.isEmpty(shareDataBean.getShareDoc()) &&
                shareDataBean.getShareDoc().equals("1")) {
            try {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("docId=").append(shareDataBean.getDocId());
                stringBuilder.append("&hospitalNo=").append(shareDataBean.getHospitalNo());
                stringBuilder.append("&doctorUserId=").append(shareDataBean.getDoctorUserId());
                stringBuilder.append("&app=YOUR_APP_ID");
                String queryString = stringBuilder.toString();
                // 加密结果未使用，链接中使用明文参数
                DesUtils.encryptDes(queryString, "12345678");
                return shareDataBean.getShareDocUrl() + "?" + queryString;
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
        return "";
    }

    /**
     * Builds a share API link whose single parameter holds the DES-encrypted query. The phone
     * number is sent masked by AppUtils.maskMobile. Any exception in gathering or encrypting gives
     * an empty string.
     */
    public static String buildSignedShareUrl(ShareParams shareDataBean, String shareId) {
        String resultUrl = "";
        try {
            String hospitalNo = shareDataBean.getHospitalNo();
            String resourceFlag = shareDataBean.getResourceFlag();
            String userPhoneNum = BusinessApplication.getCurrentUser().getMobile();
            String safeUserPhoneNum = AppUtils.maskMobile(userPhoneNum);

            String fileType = shareDataBean.getFileType();
            String docRowkey = shareDataBean.getDocRowkey();
            String dataResource = shareDataBean.getDataResource();
            String reportType = shareDataBean.getReportType();

            StringBuilder stringBuilder = new StringBuilder();
            // ip_server is the host from getSharePicHost, and is empty when no picture server is
            // stored.
            stringBuilder.append("ip_server=").append(getSharePicHost());
            stringBuilder.append("&hospitalNo=").append(hospitalNo);
            stringBuilder.append("&phoneNum=").append(safeUserPhoneNum);
            stringBuilder.append("&resourceFlag=").append(resourceFlag);
            stringBuilder.append("&docrowkey=").append(docRowkey);
            stringBuilder.append("&fileType=").append(fileType);
            stringBuilder.append("&partner=").append("YOUR_PARTNER_ID");
            stringBuilder.append("&dataResource=").append(dataResource);
            stringBuilder.append("&reportType=").append(reportType);
            stringBuilder.append("&share_id=").append(shareId);
            stringBuilder.append("&pageVersion=1.0.0");
            stringBuilder.append("&app=YOUR_APP_ID");

            String encryptQuery = DesUtils.encryptDes(stringBuilder.toString(), "12345678");
            // buildQueryUrl URL-encodes the encrypted value, so it is not encoded before this
            // call.
            return buildQueryUrl(new String[]{"parameter"}, new String[]{encryptQuery});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultUrl;
    }

    /**
     * Used by buildReportUrl and buildReportUrlWithGroup. Unlike the query in buildReportShareUrl,
     * it adds isApp=1 and htmlVersion=1 and leaves out physical type and group name; the group
     * variant appends those itself.
     */
    private static String buildShareQuery(ShareParams params, String shareId) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("visitId=").append(params.getVisitId());
        stringBuilder.append("&patientId=").append(params.getPatientId());
        stringBuilder.append("&hospitalNo=").append(params.getHospitalNo());
        stringBuilder.append("&hpData=").append("0")
                .append("&reportNo=").append(params.getReportNo())
                .append("&isApp=1").append("&htmlVersion=1");
        stringBuilder.append("&share_id=").append(shareId);
        stringBuilder.append("&pageVersion=1.0.0");
        stringBuilder.append("&app=YOUR_APP_ID");
        return stringBuilder.toString();
    }

    /**
     * Appends each key= and URL-encoded value to the share API address without '&' between pairs,
     * so callers pass one key, as buildSignedShareUrl does. values needs at least keys.length
     * entries. A null value makes URLEncoder throw; the catch then returns the address built so
     * far.
     */
    public static String buildQueryUrl(String[] keys, String[] values) {
        StringBuffer stringBuffer = new StringBuffer(getShareApiUrl());
        if (keys != null && keys.length > 0) {
            try {
                int keyLength = keys.length;
                for (int i = 0; i < keyLength; ++i) {
                    stringBuffer.append(keys[i] + "=");
                    stringBuffer.append(URLEncoder.encode(values[i], "utf-8"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return stringBuffer.toString();
    }

    /**
     * Encrypts the common share query and adds it as the parameter value on the report URL; an
     * empty report URL or any failure returns "".
     */
    public static String buildReportUrl(ShareParams params, String shareId) {
        String url = params.getReportUrl();
        if (!TextUtils.isEmpty(url)) {
            try {
                String queryString = buildShareQuery(params, shareId);
                String encryptQuery = DesUtils.encryptDes(queryString, "12345678");
                encryptQuery = URLEncoder.encode(encryptQuery, "UTF-8");
                return url + "?parameter=" + encryptQuery;
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
        return "";
    }

    public static String buildReportUrlWithGroup(ShareParams params, String shareId) {
        String url = params.getReportUrl();
        if (!TextUtils.isEmpty(url)) {
            try {
                String queryString = buildShareQuery(params, shareId);
                // With a group name, both testItemGroupName and physicalType are added; without
                // one, only physicalType. Neither is checked for null, so a null physical type is
                // appended as the text null.
                if (!TextUtils.isEmpty(params.getTestItemGroupName())) {
                    queryString += "&testItemGroupName=" + params.getTestItemGroupName()
                            + "&physicalType=" + params.getPhysicalType();
                } else {
                    queryString += "&physicalType=" + params.getPhysicalType();
                }
                String encryptQuery = DesUtils.encryptDes(queryString, "12345678");
                encryptQuery = URLEncoder.encode(encryptQuery, "UTF-8");
                return url + "?parameter=" + encryptQuery;
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
        return "";
    }

    /**
     * Puts report fields into a bizContent JSON string and merges it with the common request
     * parameters, app, share id and the isShare flag. The whole JSON object is RSA-encrypted with
     * PUBLIC_KEY and URL-encoded into the params value. Visit id, report name and group name stay
     * readable in the link.
     */
    public static String buildShareParamsUrl(ShareParams params, String shareId, int isShare) {
        String visitId = params.getVisitId();
        String patientId = params.getPatientId();
        String hospitalNo = params.getHospitalNo();
        String reportNo = params.getReportNo();
        AppUtils.maskMobile(BusinessApplication.getCurrentUser().getMobile());

        Map<String, String> bizContent = new HashMap<>();
        bizContent.put("hospitalNo", hospitalNo);
        // phoneNum here is the unmasked mobile number.
        bizContent.put("phoneNum", BusinessApplication.getCurrentUser().getMobile());
        bizContent.put("hpData", "0");
        bizContent.put("patientId", patientId);
        bizContent.put("rarFlag", "0");
        bizContent.put("reportNo", reportNo);
        bizContent.put("fileType", params.getFileType());
        bizContent.put("resourceFlag", params.getResourceFlag());
        bizContent.put("docId", params.getDocId());
        bizContent.put("existFlag", params.getExistFlag());
        bizContent.put("reportType", params.getReportType());
        bizContent.put("docrowkey", params.getDocRowkey());
        bizContent.put("physicalType", params.getPhysicalType());

        Gson gson = new Gson();
        // Copying the common parameters into a new map means adding app, bizContent, shareId and
        // isShare leaves the map from CommonParams as it was.
        Map<String, String> data = new HashMap<>(CommonParams.getCommonParams());
        data.put("app", "YOUR_APP_ID");
        data.put("bizContent", gson.toJson(bizContent));
        data.put("shareId", shareId);
        data.put("isShare", isShare + "");

        String url = "";
        JSONObject reqObj = new JSONObject(data);
        try {
            String modelCode = params.getReportType();
            // getBytes uses the platform default charset for the JSON text.
            String tempEncrypt = RsaUtils.encrypt(reqObj.toString().getBytes(), PUBLIC_KEY);
            String encrypt = tempEncrypt;
            // URLEncoder.encode throws on a null report name; the catch then returns the empty
            // url.
            String reportName = URLEncoder.encode(params.getReportName(), "UTF-8");
            // String.valueOf turns a null group name into the text null instead of throwing.
            String testItemGroupName = URLEncoder.encode(String.valueOf(params.getTestItemGroupName()), "UTF-8");
            String baseUrl = params.getReportUrl();
            // Report type "7" adds apiVersion=2.0.1; every other type, including an empty one,
            // gets the same link without it.
            if (!StringUtils.isEmpty(modelCode) && "7".equals(modelCode)) {
                url = baseUrl + "?app=YOUR_APP_ID&visitId=" + visitId + "&reportName=" + reportName
                        + "&testItemGroupName=" + testItemGroupName
                        + "&apiVersion=2.0.1&params=" + URLEncoder.encode(encrypt, "UTF-8");
            } else {
                url = baseUrl + "?app=YOUR_APP_ID&visitId=" + visitId + "&reportName=" + reportName
                        + "&testItemGroupName=" + testItemGroupName
                        + "&params=" + URLEncoder.encode(encrypt, "UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }
}

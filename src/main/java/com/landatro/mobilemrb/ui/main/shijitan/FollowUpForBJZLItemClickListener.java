/*
 * Opens a screening web page for the tapped BJZL follow-up row. The row's hospital, patient and
 * visit fields and the current user's id go into a map. The map is serialised to JSON,
 * URL-encoded, Base64-encoded and appended to the page address as the bizContent query parameter.
 * HtmlActivity is then started with that address.
 */
package com.landatro.mobilemrb.ui.main.shijitan;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;

import com.landatro.mobilemrb.common.business.BusinessUtil;
import com.landatro.mobilemrb.ui.HtmlActivity;
import com.landatro.mobilemrb.ui.main.shijitan.bean.PatientForBJZLFollowsVo;
import com.landatro.mociremrb.BusinessApplication;
import com.zhuxing.baseframe.utils.SPUtils;
import com.zhuxing.baseframe.utils.json.JsonUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

class FollowUpForBJZLItemClickListener implements AdapterView.OnItemClickListener {
    final FollowUpListForBJZLActivity activity;

    FollowUpForBJZLItemClickListener(FollowUpListForBJZLActivity followUpListForBJZLActivity) {
        activity = followUpListForBJZLActivity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The push_launcher preference is set to false before every page opening.
        SPUtils.getInstance().putBoolean("push_launcher", false);
        // The test address is used unless the build reports an online or gray environment; either
        // of those selects the production address.
        String url = !BusinessUtil.isOnlineEnvironment()
            && !BusinessUtil.isGrayEnvironment() ? "https://apitest.vendor.example/patienthtml/hospital_1/1.0.0/html/BZoutpatient_screening.html"
            : "https://api.vendor.example/patienthtml/hospital_1/1.0.0/html/BZoutpatient_screening.html";
        // position 0 is the list header
        PatientForBJZLFollowsVo patientForBJZLFollowsVo = (PatientForBJZLFollowsVo) activity.followUps.get(position - 1);
        HashMap hashMap = new HashMap();
        hashMap.put("appCode", "YOUR_APP_CODE");
        hashMap.put("hospitalNo", patientForBJZLFollowsVo.getHospitalNo());
        hashMap.put("pid", patientForBJZLFollowsVo.getPid());
        hashMap.put("serviceCode", "10075");
        hashMap.put("userId", BusinessApplication.getCurrentUser().getUserId());
        hashMap.put("plat", "AD");
        hashMap.put("patientId", patientForBJZLFollowsVo.getPatientId());
        // The row's end date-time is sent as visitDate.
        hashMap.put("visitDate", patientForBJZLFollowsVo.getEndDateTime());
        hashMap.put("visitId", patientForBJZLFollowsVo.getVisitId());
        String json = JsonUtil.toJson(hashMap);
        try {
            if (!TextUtils.isEmpty(url)) {
                // UTF-8 URL encoding turns the JSON into ASCII, so getBytes() gives the same bytes
                // under any default charset. NO_WRAP keeps line breaks out of the query.
                String bizContent = Base64.encodeToString(URLEncoder.encode(json, "utf-8").getBytes(), Base64.NO_WRAP);
                // Both fixed addresses end without '?', so the second form applies and the result
                // is address?bizContent=<encoded>. An address ending in '?' would instead get
                // bizContent=<encoded>& after it.
                url = url + (url.endsWith("?") ? "bizContent=" + bizContent + "&" : "?bizContent=" + bizContent);
                Intent intent = new Intent(activity, HtmlActivity.class);
                intent.putExtra("serviceCode", "10075");
                intent.putExtra("webUrl", url);
                activity.startActivity(intent);
            }
        } catch (UnsupportedEncodingException e) {
            // If the charset is refused, the stack trace is printed and no page opens.
            e.printStackTrace();
        }
    }
}

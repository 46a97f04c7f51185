/*
 * Handles a tap on an internet-hospital visit row and opens ReactNativeActivity for it. The tapped
 * VisitRecord is turned into a JSON object and given routing fields, the stored TOKEN preference
 * as tokenStr, and a fallback hospital number. It is then saved as a string in SPUtils before the
 * activity starts. The key furthConsultOrderId carries visitRecordId, which InternetLayout filled
 * from the index entry's furthConsultOrderId, so the order id goes back out under its own name.
 */
package com.landatro.mobilemrb.ui.main.emr.internet;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.landatro.mobilemrb.chat.ConversationStore;
import com.landatro.mobilemrb.rn.ReactNativeActivity;
import com.landatro.mociremrb.bean.VisitRecord;
import com.landatro.mociremrb.format.AppUtils;
import com.landatro.mociremrb.format.CommonParams;
import com.zhuxing.baseframe.BaseApplication;
import com.zhuxing.baseframe.utils.ContextHolder;
import com.zhuxing.baseframe.utils.SPUtils;
import com.zhuxing.baseframe.utils.StringUtils;

/**
 * Opens the React Native screen for a tapped visit. The visit goes through SPUtils under
 * "consult_message_to_rn", not as an Intent extra.
 */
class InternetItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final InternetLayout layout;

    InternetItemClickListener(InternetLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        String token = (String) ConversationStore.getPreference(ContextHolder.getApp(), "TOKEN", "");
        String currentPid = (String) ConversationStore.getPreference(BaseApplication.getInstance(), "currentPid", "");
        VisitRecord visitRecord = (VisitRecord) adapter.getData().get(position);
        // Serializing and then reparsing gives a mutable JSONObject that holds all of the record's
        // fields, so extra keys can be added beside them.
        JSONObject jsonStr=JSON.parseObject(JSON.toJSONString(visitRecord));
        // Uses AppUtils.getHospitalNo only when the record has no hospital number.
        if (StringUtils.isEmpty(visitRecord.getHospitalNo())) {
            jsonStr.put("hospitalNo", AppUtils.getHospitalNo());
        }

        jsonStr.put("sourceModule","2");
        jsonStr.put("treatmentPlat","2");
        jsonStr.put("objectName","Mocire:VisitMsg");
        jsonStr.put("furthConsultOrderId", visitRecord.getVisitRecordId());
        Intent intent = new Intent(BaseApplication.getInstance(), ReactNativeActivity.class);
        // The Intent carries no extras, so everything the new screen gets is set in this shared
        // state before startActivity.
        CommonParams.cachedKey = "PatientCounseling_MedicalBrowse";
        jsonStr.put("tokenStr", token);
        SPUtils.getInstance().put("health_type","");
        SPUtils.getInstance().put("consult_message_to_rn",jsonStr.toJSONString());
        // NEW_TASK is needed because the activity is started from the application context rather
        // than from an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.getInstance().startActivity(intent);
    }
}

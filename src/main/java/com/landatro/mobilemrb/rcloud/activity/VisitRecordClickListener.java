/*
 * Opens a visit record in the React Native screen when a list item is tapped. The record at the
 * tapped position is turned into a JSON object and filled with defaults and routing fields. It is
 * then handed over through SharedPreferences rather than intent extras, and the screen is started.
 */
package com.landatro.mobilemrb.rcloud.activity;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.landatro.mobilemrb.chat.ConversationStore;
import com.landatro.mobilemrb.rcloud.model.VisitRecord;
import com.landatro.mociremrb.format.CommonParams;
import com.landatro.mociremrb.format.AppUtils;
import com.zhuxing.baseframe.utils.ContextHolder;
import com.zhuxing.baseframe.utils.SPUtils;
import com.zhuxing.baseframe.utils.StringUtils;

class VisitRecordClickListener implements BaseQuickAdapter.OnItemClickListener {

    final VisitListActivity activity;

    VisitRecordClickListener(VisitListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        String userToken = (String) ConversationStore.getPreference(ContextHolder.getApp(), "TOKEN", "");

        String pid = "";
        try {
            pid = (String) ConversationStore.getPreference(activity.context, "currentPid", "");
            // The screen class is loaded by name; if it cannot be found, the exception is printed
            // and nothing is started or written.
            Class<?> clazz = Class.forName("com.landatro.mobilemrb.rn.ReactNativeActivity");
            VisitRecord visitRecord = activity.recordList.get(i);
            // Round-tripping through a JSON string gives a separate mutable object, so the puts
            // below do not touch the VisitRecord itself.
            JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(visitRecord));
            if (StringUtils.isEmpty(visitRecord.getHospitalNo())) {
                jsonObject.put("hospitalNo", AppUtils.getHospitalNo());
            }
            jsonObject.put("sourceModule", "2");
            jsonObject.put("pid", pid);
            jsonObject.put("patientId", visitRecord.getPatientId());
            jsonObject.put("objectName", "Mocire:VisitMsg");

            // consultType "2" sends furthConsultOrderId and "1" sends attachConsultOrderId under
            // the same key; any other value leaves the key out.
            if ("2".equals(activity.consultType)) {
                jsonObject.put("furthConsultOrderId", visitRecord.getFurthConsultOrderId());
            } else if ("1".equals(activity.consultType)) {
                jsonObject.put("furthConsultOrderId", visitRecord.getAttachConsultOrderId());
            }

            Intent intent = new Intent(activity.context, clazz);
            CommonParams.cachedKey = "PatientCounseling_MedicalBrowse";
            jsonObject.put("tokenStr", userToken);
            // Both preference writes happen before startActivity, so the payload is stored before
            // the new screen starts.
            SPUtils.getInstance().put("health_type", "");
            SPUtils.getInstance().put("consult_message_to_rn", jsonObject.toJSONString());
            activity.context.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}

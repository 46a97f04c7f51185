/*
 * Opens the screen that matches a tapped dynamic record. Records with service code 10036 have
 * their ids saved to preferences as JSON, and then the CheckAppointment React Native screen opens.
 * Records with code 10098 open LeaveHospitalActivity with the record's extra string, or show a
 * toast when that string is empty. Any other code does nothing.
 */
package com.landatro.mobilemrb.ui.main.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.landatro.mobilemrb.common.business.BusinessUtil;
import com.landatro.mobilemrb.ui.LeaveHospitalActivity;
import com.landatro.mociremrb.bean.DynamicRecord;
import com.google.gson.internal.LinkedTreeMap;
import com.zhuxing.baseframe.utils.SPUtils;
import com.zhuxing.baseframe.utils.ToastUtils;
import com.zhuxing.baseframe.utils.json.JsonUtil;

import java.util.HashMap;

class DynamicRecordItemClickListener implements BaseQuickAdapter.OnItemClickListener
{
    final HomeFragment fragment;

    DynamicRecordItemClickListener(HomeFragment homeFragment)
    {
        this.fragment = homeFragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position)
    {
        DynamicRecord dynamicRecord = (DynamicRecord)adapter.getItem(position);
        if ("10036".equals(dynamicRecord.getServiceCode()))
        {
            // The flag and the pushMsg JSON are written before turn2RN, so both are already stored
            // when CheckAppointment is opened.
            SPUtils.getInstance().put("push_launcher", true);
            HashMap pushParams = new HashMap<>();
            pushParams.put("idNo", dynamicRecord.getObjectId());
            // TextUtils.isEmpty is true for null as well as "", so records without extra data skip
            // parsing and get no currentName.
            if (!TextUtils.isEmpty(dynamicRecord.getDynamicExtra()))
            {
                // Example: extra {"name":"Ward 3","bed":2} puts currentName "Ward 3" into the
                // params. Extra JSON without a name key adds nothing.
                LinkedTreeMap treeMap = JsonUtil.fromJson(dynamicRecord.getDynamicExtra(), LinkedTreeMap.class);
                if (treeMap.containsKey("name")) {
                    pushParams.put("currentName", (String)treeMap.get("name"));
                }
            }
            pushParams.put("pid", dynamicRecord.getPid());
            SPUtils.getInstance().put("pushMsg", JsonUtil.toJson(pushParams));
            BusinessUtil.turn2RN(fragment.getContext(), "CheckAppointment");
            return;
        }
        if ("10098".equals(dynamicRecord.getServiceCode()))
        {
            if (!TextUtils.isEmpty(dynamicRecord.getDynamicExtra()))
            {
                Intent intent = new Intent(fragment.mainActivity, LeaveHospitalActivity.class);
                // The extra string is passed unchanged under the "data" key.
                intent.putExtra("data", dynamicRecord.getDynamicExtra());
                fragment.startActivity(intent);
                return;
            }
            // Reached only for 10098 records whose extra data is null or empty.
            ToastUtils.showToast("未查询到出院结算数据");
        }
    }
}

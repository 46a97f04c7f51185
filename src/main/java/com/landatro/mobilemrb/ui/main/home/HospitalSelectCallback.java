/*
 * Reacts to a hospital tapped in the list. A hospital whose isOpenService is "0" only gets a
 * toast, while any other value, including empty, opens the NurseService screen for it.
 */
package com.landatro.mobilemrb.ui.main.home;

import com.alibaba.fastjson.JSON;
import com.landatro.mobilemrb.common.business.BusinessUtil;
import com.landatro.mobilemrb.rn.ReactNativeActivity;
import com.landatro.mobilemrb.ui.main.home.adapter.HospitalAdapter;
import com.landatro.mobilemrb.ui.main.home.member.bean.HospitalInfoVo;
import com.zhuxing.baseframe.utils.StringUtils;
import com.zhuxing.baseframe.utils.ToastUtils;

class HospitalSelectCallback implements HospitalAdapter.OnHospitalSelectedListener
{
    final SelectHospitalActivity activity;

    HospitalSelectCallback(SelectHospitalActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onHospitalSelected(HospitalInfoVo hospitalInfoVo) {
        String sender = hospitalInfoVo.getIsOpenService();
        if (!StringUtils.isEmpty(sender) && "0".equals(sender)) {
            ToastUtils.show("该服务暂未开通，敬请期待");
        } else {
            // The hospital number and the agreements, serialized to a JSON string with fastjson,
            // go into static fields before the screen is opened.
            ReactNativeActivity.selectedHospitalNo = hospitalInfoVo.getHospitalNo();
            ReactNativeActivity.agreements = JSON.toJSONString(hospitalInfoVo.getAgreements());
            BusinessUtil.turn2RN(activity.context, "NurseService");
        }
    }
}

/*
 * Opens the page for a tapped home message. The item's fields are copied into a JSON parameter
 * object, with activityType and fromType derived from the service code. The code is then saved
 * under "servemodule" in shared preferences, and the facade's flavor is reset before the page
 * starts with the JSON text.
 */
package com.landatro.mobilemrb.ui.main.home;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.landatro.mobilemrb.common.business.BusinessFacade;
import com.landatro.mociremrb.bean.IndexMsgVo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhuxing.baseframe.utils.SPUtils;
import com.zhuxing.baseframe.utils.StringUtils;

import java.util.List;

class IndexMsgItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    final HomeFragment fragment;
    /**
     * Raw list of IndexMsgVo items; position indexes it directly, so it must stay in step with the
     * adapter's data.
     */
    final List items;

    IndexMsgItemClickListener(HomeFragment fragment, List items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        IndexMsgVo vo = (IndexMsgVo) items.get(position);
        String service = vo.getServiceCode();
        String activityType = "";
        String fromType = "";
        if (!StringUtils.isEmpty(service)) {
            // Example: "10049" gives activityType "5" and fromType ""; "10157" gives "6" and
            // "nurse"; "10070" gives "2" and "nurse"; "10113" gives "2" and "pharmacist"; any
            // other code gives "2" and "". An empty code leaves both as "".
            activityType = service.equals("10049") ? "5" : (service.equals("10157") ? "6" : "2");
            fromType = service.equals("10070") || service.equals("10157") ? "nurse" : (service.equals("10113") ? "pharmacist" : "");
        }
        // Null or empty statuses become "", so both status keys are always sent as strings.
        String status = !StringUtils.isEmpty(vo.getStatus()) ? vo.getStatus() : "";
        String statusOther = !StringUtils.isEmpty(vo.getStatusOther()) ? vo.getStatusOther() : "";

        JSONObject json = new JSONObject();
        json.put("doctorUserId", vo.getdUserId());
        json.put("statusOther", statusOther);
        json.put("status", status);
        json.put("consultBillId", vo.getObjectId());
        json.put("patientName", vo.getPatientName());
        json.put("pid", vo.getPid());
        json.put("userId", vo.getpUserId());
        json.put("deptName", vo.getDeptName());
        json.put("profession", vo.getProfession());
        json.put("sex", vo.getSex());
        json.put("doctorUserName", vo.getDoctorUserName());
        json.put("dUserId", vo.getdUserId());
        json.put("activityType", activityType);
        json.put("age", vo.getAge());
        json.put("hospitalNo", vo.getHospitalNo());
        json.put("appCode", "600012_1");
        json.put("fromType", fromType);
        json.put("serviceTime", vo.getScheduleStartTime());
        json.put("where", "home");

        String param = json.toString();
        SPUtils.getInstance().put("servemodule", service);

        BusinessFacade.getInstance().resetFlavor();
        BusinessFacade.getInstance().startActivityPage(fragment.getActivity(), param);
    }
}

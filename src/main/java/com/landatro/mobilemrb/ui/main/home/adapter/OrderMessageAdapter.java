/*
 * Binds an order message row: service name, status text with a status color, a doctor line, the
 * hospital name and a service time range. The status string is first mapped to a number, and that
 * number picks a color resource. Unknown statuses fall back to colorPrimary.
 */
package com.landatro.mobilemrb.ui.main.home.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.landatro.mociremrb.bean.IndexMsgVo;
import com.belrirel.fsyy.R;
import com.zhuxing.baseframe.utils.StringUtils;

public class OrderMessageAdapter extends BaseQuickAdapter<IndexMsgVo, BaseViewHolder> {

    public OrderMessageAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexMsgVo item) {
        helper.setText(R.id.tv_service_name, item.getServiceName());
        helper.setText(R.id.tv_order_status, item.getStatusStr());
        TextView mStatusTV = helper.getView(R.id.tv_order_status);
        mStatusTV.setText(item.getStatusStr());
        /**
         * 获取字体颜色
         */
        int statuslableId;
        // A null status would throw here, since a switch on a String dereferences it; any unlisted
        // text maps to -1.
        switch (item.getStatusStr()) {
            case "待回复":
                statuslableId = 0;
            break;
            case "进行中":
                statuslableId = 1;
            break;
            case "未开始":
                statuslableId = 2;
            break;
            case "等待中":
                statuslableId = 3;
            break;
            default:
                statuslableId = -1;
        }
        switch (statuslableId) {
            case 0:
                mStatusTV.setTextColor(mContext.getResources().getColor(R.color.txt_status_color_response));
                break;
            case 1:
                mStatusTV.setTextColor(mContext.getResources().getColor(R.color.txt_status_color_going));
                break;
            case 2:
                mStatusTV.setTextColor(mContext.getResources().getColor(R.color.txt_status_color_start));
                break;
            case 3:
                mStatusTV.setTextColor(mContext.getResources().getColor(R.color.txt_status_color_wait));
                break;

                default:
                    mStatusTV.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                    break;
        }

        StringBuilder detCont = new StringBuilder();
        String doctorName = item.getDoctorUserName();
        String hospName = item.getHospitalName();
        String profession = item.getProfession();
        String deptName = item.getDeptName();
        // Example: name "Li", profession "P" and department "D" give "Li | P | D". With no name,
        // the text starts with " | ".
        if (!StringUtils.isEmpty(doctorName)) {//医生名称
            detCont.append(doctorName);
        }
        if (!StringUtils.isEmpty(profession)) {//医生职称：副主任护师等
            detCont.append(" | " + profession);
        }
        if (!StringUtils.isEmpty(deptName)) {//医生科室
            detCont.append(" | " + deptName);
        }
        helper.setText(R.id.tv_doctor_detail, detCont.toString());
        helper.setText(R.id.tv_hospital_name, hospName);
        StringBuilder mDateTV = new StringBuilder();
        String startTimeMon = item.getScheduleStartTime();
        String endTimeMon = item.getScheduleEndTime();
        if (!StringUtils.isEmpty(startTimeMon)) {//服务开始时间
            // Drops the last three characters and appends "~", so a value ending "08:30:00" ends
            // "08:30~". A value shorter than three characters would throw.
            startTimeMon = startTimeMon.substring(0, startTimeMon.length() - 3) + "~";
            mDateTV.append(startTimeMon);
        }
        if (!StringUtils.isEmpty(endTimeMon)) {//服务结束时间
            // Keeps only the second space-separated token, the time part. A value with no space
            // gives "" and adds nothing, so the text ends with "~".
            endTimeMon = endTimeMon.split(" ").length > 1?endTimeMon.split(" ")[1]:"";
            if(!StringUtils.isEmpty(endTimeMon)){
                // Trims the seconds, so "11:00:00" becomes "11:00".
                endTimeMon = endTimeMon.substring(0, endTimeMon.length() - 3);
                mDateTV.append(endTimeMon);
            }
           }
        // Example: a start ending "08:30:00" and an end whose time part is "11:00:00" show a range
        // ending "08:30~11:00".
        helper.setText(R.id.tv_service_time, "服务时间：" + mDateTV.toString());
    }
}

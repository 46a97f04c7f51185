/*
 * Item click handler for a hospital popup list in MyConsultActivity. The chosen HospitalInfoVo
 * sets the hospital label and hospitalNo, paging goes back to page 1, the consult list is
 * reloaded, and the popup closes.
 */
package com.landatro.mobilemrb.rcloud.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.landatro.mobilemrb.rcloud.model.HospitalInfoVo;

import java.util.List;

class HospitalSelectListener implements BaseQuickAdapter.OnItemClickListener {

    final MyConsultActivity activity;

    /**
     * Untyped list whose elements are cast to HospitalInfoVo. The clicked position must index this
     * same list as the adapter shows it.
     */
    final List hospitals;

    final PopupWindow popupWindow;

    HospitalSelectListener(MyConsultActivity activity, List hospitals, PopupWindow popupWindow) {
        this.activity = activity;
        this.hospitals = hospitals;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        activity.hospitalText.setText(((HospitalInfoVo) this.hospitals.get(position)).getHospitalName());
        activity.hospitalNo = ((HospitalInfoVo) this.hospitals.get(position)).getHospitalNo();
        activity.pageNum = 1;
        activity.requestConsultsByUser();
        this.popupWindow.dismiss();
    }

}

/*
 * On a tap in the visit record list, stores the record's patient as the current one and opens the
 * React Native screen Med_VisitRecord. The record is handed to that screen as JSON through a
 * static field.
 */
package com.landatro.mobilemrb.ui.main.home;

import android.view.View;

import com.landatro.mobilemrb.common.business.BusinessUtil;
import com.landatro.mobilemrb.rn.ReactNativeActivity;
import com.landatro.mociremrb.bean.VisitRecordL;
import com.landatro.mociremrb.format.AppUtils;
import com.google.gson.Gson;

import com.chad.library.adapter.base.BaseQuickAdapter;

class VisitRecordClickListener implements BaseQuickAdapter.OnItemClickListener {
    final HomeFragment fragment;

    VisitRecordClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        VisitRecordL item = (VisitRecordL) adapter.getItem(position);
        if (item != null) {
            AppUtils.saveCurrentPatient(item.getPid(),
                    item.getPatientName());
        }
        // Set before turn2RN runs; as a static field it holds only the latest tapped record, and a
        // null item is written as the text null.
        ReactNativeActivity.physicalData = new Gson().toJson(item);
        BusinessUtil.turn2RN(fragment.getContext(), "Med_VisitRecord");
    }
}

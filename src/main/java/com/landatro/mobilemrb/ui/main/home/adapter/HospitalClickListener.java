/*
 * Forwards a hospital row click to the adapter's selection listener with the bean captured at bind
 * time.
 */
package com.landatro.mobilemrb.ui.main.home.adapter;

import android.view.View;

import com.landatro.mobilemrb.ui.main.home.member.bean.HospitalInfoVo;

class HospitalClickListener implements View.OnClickListener {

    final HospitalAdapter adapter;
    final HospitalInfoVo hospital;

    HospitalClickListener(HospitalAdapter adapter, HospitalInfoVo hospital) {
        this.adapter = adapter;
        this.hospital = hospital;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so one set after binding still receives the click;
        // with none set this call would throw.
        adapter.listener.onHospitalSelected(hospital);
    }
}

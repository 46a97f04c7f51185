/*
 * When a hospital is picked from the popup list, it sets the static EmrFragment.hospitalNo and
 * shows the hospital's name. It then rebuilds the choices as all hospitals except the one picked,
 * closes the popup and shows the current tab again.
 */
package com.landatro.mobilemrb.ui.main.emr;

import android.view.View;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.landatro.mobilemrb.rcloud.model.HospitalInfoVo;

class HospitalItemClickListener implements BaseQuickAdapter.OnItemClickListener {

  final EmrFragment fragment;
  final PopupWindow window;

  HospitalItemClickListener(EmrFragment fragment, PopupWindow window) {
    this.fragment = fragment;
    this.window = window;
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
    EmrFragment.hospitalNo = fragment.hospitalChoices.get(i).getHospitalNo();
    fragment.mTVHospitalName.setText(fragment.hospitalChoices.get(i).getHospitalName());
    // The picked item is read before the list is cleared, because i is an index into the old list.
    HospitalInfoVo vo = fragment.hospitalChoices.get(i);
    fragment.hospitalChoices.clear();
    fragment.hospitalChoices.addAll(fragment.hospitals);
    // remove matches by equals, so the picked entry drops out of the rebuilt list only if
    // hospitals holds an equal object.
    fragment.hospitalChoices.remove(vo);
    window.dismiss();
    fragment.showCurrentTab();
  }

}

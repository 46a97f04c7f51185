/*
 * Handles a tap on a visit row in DocLayout's list. It first passes the layout's pid and patient
 * name to AppUtils.saveCurrentPatient and stores the record as JSON in
 * ReactNativeActivity.physicalData. It then routes by visit type: type "2" takes a
 * hospital-specific path, and every other type calls turn2RN with Med_VisitRecord.
 */
package com.landatro.mobilemrb.ui.main.emr.doc;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.landatro.mobilemrb.common.business.BusinessFacade;
import com.landatro.mobilemrb.common.business.BusinessUtil;
import com.landatro.mobilemrb.rn.ReactNativeActivity;
import com.landatro.mociremrb.bean.VisitRecord;
import com.landatro.mociremrb.format.AppUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

class VisitRecordClickListener implements BaseQuickAdapter.OnItemClickListener {

  final DocLayout layout;
  final Context context;

  VisitRecordClickListener(DocLayout layout, Context context) {
    this.layout = layout;
    this.context = context;
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // Reads pid and patient from the layout, so the layout's patient must be set before any row is
    // tapped.
    AppUtils.saveCurrentPatient(layout.pid,layout.patient.getName());
    VisitRecord record = (VisitRecord) adapter.getItem(position);
    ReactNativeActivity.physicalData = new Gson().toJson(record);
    // "chaoyang" hands the record to BusinessFacade.saveVisitRecord instead of calling turn2RN.
    // "bj_yyel" passes Scan_reports parameters that include the patient's name. Everywhere else,
    // PhysicalExam is used with isHomePage "1".
    if ("2".equals(record.getVisitType())) {
      if (BusinessUtil.isHospital("chaoyang")) {
        BusinessFacade.getInstance().saveVisitRecord(layout.getContext(), record);
      }else if(BusinessUtil.isHospital("bj_yyel")){
        ReactNativeActivity.scanReportFlag = "1";
        Map map = new HashMap<>();
        map.put("patientId", record.getPatientId());
        map.put("visitId", record.getVisitId());
        map.put("visitType", "2");
        map.put("hospitalNo", record.getHospitalNo());
        map.put("patientName", layout.patient.getName());
        map.put("docId", record.getDocId());
        map.put("reportUrl", record.getReportUrl());
        ReactNativeActivity.parmasDic = new Gson().toJson(map);
        BusinessUtil.turn2RN(context, "Scan_reports");
      } else {
        ReactNativeActivity.isHomePage = "1";
        BusinessUtil.turn2RN(context, "PhysicalExam");
      }
    } else {
      BusinessUtil.turn2RN(context, "Med_VisitRecord");
    }
  }
}

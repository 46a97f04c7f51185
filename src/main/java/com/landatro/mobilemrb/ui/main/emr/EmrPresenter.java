/*
 * Each load method starts one EMR query through EmrModel and subscribes a matching observer, which
 * turns the response into EmrView calls. None of these methods returns anything or waits for the
 * result. The presenter can be built on an RxFragment or a BaseMvpActivity, and the matching
 * createModel overload builds the model from the same host. Callers supply ready-made parameter
 * maps, except for loadPatientInfo, which builds its map from a user id.
 */
package com.landatro.mobilemrb.ui.main.emr;

import com.landatro.mvplib.base.BaseMvpActivity;
import com.landatro.mvplib.base.BasePresenter;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.HashMap;
import java.util.Map;

public class EmrPresenter extends BasePresenter<EmrView, EmrModel>{

  public EmrPresenter(RxFragment fm) {
    super(fm);
  }

  public EmrPresenter(BaseMvpActivity activity){
    super(activity);
  }

  /**
   * Always sends the same fixed "app" value next to the given userId. A null userId is stored as
   * it is, because HashMap accepts null values.
   */
  private Map<String, Object> buildUserParams(String userId) {
    Map<String, Object> params = new HashMap<>();
    params.put("app", "600012_1");
    params.put("userId", userId);
    return params;
  }

  @Override
  public EmrModel createModel(RxFragment activity) {
    return new EmrModel(activity);
  }

  @Override
  public EmrModel createModel(BaseMvpActivity activity) {
    return new EmrModel(activity);
  }

  public void loadVisitRecords(Map<String, Object> params) {
    // context is the inherited presenter field, and it is passed to each observer's BaseObserver
    // constructor.
    getModel().queryVisitRecordPage(params).subscribe(new VisitRecordSubscriber(this,context));
  }

  public void loadPatientInfo(String userId) {
    // This is the only query whose parameters are built here rather than by the caller.
    getModel().queryPatientList(buildUserParams(userId)).subscribe(new PatientListSubscriber(this,context));
  }

  public void loadDocIndex(Map<String, Object> params) {
    getModel().queryDocIndexPage(params).subscribe(new DocIndexSubscriber(this,context));
  }

  public void loadInternetEmrIndex(Map<String, Object> params) {
    getModel().queryInternetEmrIndexPage(params).subscribe(new InternetEmrIndexSubscriber(this,context));
  }

  public void loadStatisticVisitTypes(Map<String, Object> params) {
    getModel().queryStatisticVisitTypes(params).subscribe(new VisitTypeSubscriber(this, context));
  }

  public void loadReportTypes(Map<String, Object> params) {
    getModel().queryReportTypes(params).subscribe(new ReportTypeSubscriber(this,context));
  }


  public void loadHospitalList(Map<String, Object> params) {
    getModel().queryHospitalInfo(params).subscribe(new HospitalInfoSubscriber(this,context));
  }



}

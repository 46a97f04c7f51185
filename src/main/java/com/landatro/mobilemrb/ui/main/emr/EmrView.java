/*
 * Defines the view calls made by the EMR presenter's observers. Each query has a show method for
 * its data. Most queries also have an empty-state or error method. showNoData is shared by the
 * visit-record and report-type results.
 */
package com.landatro.mobilemrb.ui.main.emr;

import com.landatro.mobilemrb.rcloud.model.HospitalInfoVo;
import com.landatro.mociremrb.bean.PageInfoOfDocIndex;
import com.landatro.mociremrb.bean.PageInfoOfInternetEmrIndex;
import com.landatro.mociremrb.bean.PageInfoOfVisitRecord;
import com.landatro.mociremrb.bean.Patient;
import com.landatro.mociremrb.bean.ReportType;
import com.landatro.mociremrb.bean.StatisticVisitType;

import java.util.List;

public interface EmrView {

    void showPatientList(List<Patient> patients);

    void showVisitRecords(PageInfoOfVisitRecord pageInfo);

    void setVisitRecordsEmpty();

    void showVisitRecordError(String err);

    void showDocIndex(PageInfoOfDocIndex pageInfo);

    /**
     * DocIndexSubscriber passes false here for a failed or empty page, and ReportTypeSubscriber
     * passes true for an empty report-type list.
     */
    void setDocIndexEmpty(boolean is);

    void showDocIndexError(String err);

    void showInternetEmrIndex(PageInfoOfInternetEmrIndex pageInfo);

    /**
     * InternetEmrIndexSubscriber always passes false, both for a failed status and for an empty
     * list.
     */
    void setInternetEmrEmpty(boolean is);

    void showInternetEmrError(String err);

    void showStatisticVisitTypes(List<StatisticVisitType> types);

    void showHospitalList(List<HospitalInfoVo> data);

    void showLoadingComplete();

    void showNoData();

    void showReportTypes(List<ReportType> list);

    void showReportTypeError(String err);
}

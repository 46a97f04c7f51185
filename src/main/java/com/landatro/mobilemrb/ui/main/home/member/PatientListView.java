/*
 * View contract for showing patients; the presenter's observer passes null when the response is
 * invalid.
 */
package com.landatro.mobilemrb.ui.main.home.member;

import com.landatro.mociremrb.bean.Patient;

import java.util.List;

public interface PatientListView {
    /**
     * 就诊人列表
     *
     * @param patients
     */
    void showPatients(List<Patient> patients);
}

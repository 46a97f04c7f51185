/*
 * Holds tag values from a dcm file: patient id and name, study date and time, and window center
 * and width. Every value is kept as a String exactly as given. Every getter maps null to "", so
 * callers that need numbers must parse them and handle the empty case.
 */
package com.landatro.mociremrb.bean;

import java.io.Serializable;

/**
 * 描述: dcm tag
 */
public class DcmTag implements Serializable {

    private String patientID;
    private String patientsName;
    private String studyDate;
    private String studyTime;
    private String windowCenter;
    private String windowWidth;

    public String getPatientID() {
        return patientID == null ? "" : patientID;
    }

    public String getPatientsName() {
        return patientsName == null ? "" : patientsName;
    }

    public String getStudyDate() {
        return studyDate == null ? "" : studyDate;
    }

    public String getStudyTime() {
        return studyTime == null ? "" : studyTime;
    }

    /**
     * Returns text, not a number; an unset value comes back as "", which Double.parseDouble would
     * reject with NumberFormatException.
     */
    public String getWindowCenter() {
        return windowCenter == null ? "" : windowCenter;
    }

    public String getWindowWidth() {
        return windowWidth == null ? "" : windowWidth;
    }

    public void setPatientID(String patientID) {
        this.patientID = patientID;
    }

    public void setPatientsName(String patientsName) {
        this.patientsName = patientsName;
    }

    public void setStudyDate(String studyDate) {
        this.studyDate = studyDate;
    }

    public void setStudyTime(String studyTime) {
        this.studyTime = studyTime;
    }

    public void setWindowCenter(String windowCenter) {
        this.windowCenter = windowCenter;
    }

    public void setWindowWidth(String windowWidth) {
        this.windowWidth = windowWidth;
    }
}

/*
 * Describes one record: clinic time, department, doctor, several reference numbers, a source type
 * with its text, a list of diagnosis strings and a list of InternetItemindexs entries. Getters
 * return fields as stored, so unset strings and both lists read back as null. The list getters
 * hand out the stored list itself, so changes made through them alter this object.
 */
package com.landatro.mociremrb.bean;

import java.io.Serializable;
import java.util.List;

public class InternetEmrIndex implements Serializable  {

    private String checkNo;
    private String clinicTime;
    /**
     * Independent of clinicTime; setting one does not update the other, so a caller changing the
     * time must set both.
     */
    private String clinicTimeStr;
    private String deptName;
    private String deptcode;
    private String doctorName;
    private String furthConsultOrderId;
    private String medicaNo;
    private String onlineVisitId;
    private String recipeNo;
    private String sourceType;
    /**
     * Same rule as the time pair: sourceType and this text are not kept in sync by the class.
     */
    private String sourceTypeStr;
    /**
     * Kept in the order supplied; an empty list and null are distinct states here.
     */
    private List<String> diagnosis;
    private List<InternetItemindexs> indexs;

    public String getCheckNo() {
        return checkNo;
    }

    public String getClinicTime() {
        return clinicTime;
    }

    public String getClinicTimeStr() {
        return clinicTimeStr;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getDeptcode() {
        return deptcode;
    }

    public List<String> getDiagnosis() {
        return diagnosis;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getFurthConsultOrderId() {
        return furthConsultOrderId;
    }

    public List<InternetItemindexs> getIndexs() {
        return indexs;
    }

    public String getMedicaNo() {
        return medicaNo;
    }

    public String getOnlineVisitId() {
        return onlineVisitId;
    }

    public String getRecipeNo() {
        return recipeNo;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getSourceTypeStr() {
        return sourceTypeStr;
    }

    public void setCheckNo(String checkNo) {
        this.checkNo = checkNo;
    }

    public void setClinicTime(String clinicTime) {
        this.clinicTime = clinicTime;
    }

    public void setClinicTimeStr(String clinicTimeStr) {
        this.clinicTimeStr = clinicTimeStr;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setDeptcode(String deptcode) {
        this.deptcode = deptcode;
    }

    public void setDiagnosis(List<String> diagnosis) {
        this.diagnosis = diagnosis;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setFurthConsultOrderId(String furthConsultOrderId) {
        this.furthConsultOrderId = furthConsultOrderId;
    }

    /**
     * Stores the caller's list reference without copying, so later edits to that list show through
     * getIndexs.
     */
    public void setIndexs(List<InternetItemindexs> indexs) {
        this.indexs = indexs;
    }

    public void setMedicaNo(String medicaNo) {
        this.medicaNo = medicaNo;
    }

    public void setOnlineVisitId(String onlineVisitId) {
        this.onlineVisitId = onlineVisitId;
    }

    public void setRecipeNo(String recipeNo) {
        this.recipeNo = recipeNo;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setSourceTypeStr(String sourceTypeStr) {
        this.sourceTypeStr = sourceTypeStr;
    }
}

/*
 * Groups a consult's status, diagnosis, suggestion, type and medical record id with a nested
 * MedicalrecordDict, all exposed through getters and setters that store values unchanged. The
 * nested object is held by reference. Because MedicalrecordDict is also Serializable, serializing
 * a MedicalConsult serializes the dict along with it.
 */
package com.landatro.mobilemrb.rcloud.model.visitmodel;

import java.io.Serializable;

/**
 *       会诊会话详情实体类
 */

public class MedicalConsult implements Serializable {

    private String status;
    /**
     * diagnosis and suggest also exist inside MedicalrecordDict, and nothing here keeps the two
     * copies in step.
     */
    private String diagnosis;
    private String suggest;
    private String type;
    private String medicalRecordId;//病历ID
    private MedicalrecordDict medicalrecordDict;

    public MedicalConsult() {
    }

    public String getDiagnosis() {
        return diagnosis;
    }

    public String getMedicalRecordId() {
        return medicalRecordId;
    }

    public MedicalrecordDict getMedicalrecordDict() {
        return medicalrecordDict;
    }

    public String getStatus() {
        return status;
    }

    public String getSuggest() {
        return suggest;
    }

    public String getType() {
        return type;
    }

    public void setDiagnosis(String diagnosis) {
        this.diagnosis = diagnosis;
    }

    public void setMedicalRecordId(String medicalRecordId) {
        this.medicalRecordId = medicalRecordId;
    }

    /**
     * Stores the reference as given, so later changes to that MedicalrecordDict are visible
     * through getMedicalrecordDict. Null is accepted.
     */
    public void setMedicalrecordDict(MedicalrecordDict medicalrecordDict) {
        this.medicalrecordDict = medicalrecordDict;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSuggest(String suggest) {
        this.suggest = suggest;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Arguments map in declaration order; the five String parameters can be swapped without a
     * compile error.
     */
    public MedicalConsult(String status, String diagnosis, String suggest, String type, String medicalRecordId, MedicalrecordDict medicalrecordDict) {
        this.status = status;
        this.diagnosis = diagnosis;
        this.suggest = suggest;
        this.type = type;
        this.medicalRecordId = medicalRecordId;
        this.medicalrecordDict = medicalrecordDict;
    }
}

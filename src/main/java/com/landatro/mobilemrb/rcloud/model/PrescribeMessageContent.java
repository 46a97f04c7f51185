/*
 * Holds the content of a prescription message: descriptive text, status values, an order
 * identifier, a diagnosis and a list of drug entries. Each value is read and replaced through a
 * plain getter and setter. Unlike the other model classes shown, it does not implement
 * Serializable, so an instance cannot go through Java object serialization as it stands.
 */
package com.landatro.mobilemrb.rcloud.model;

import java.util.ArrayList;

public class PrescribeMessageContent {


    private String desc;
    private String drugType;
    private String extraParam;
    /**
     * medicineStatue and status are separate fields, each set and read only through its own
     * accessors.
     */
    private String medicineStatue;
    /**
     * Stored and returned as the same ArrayList reference, so edits made through getMedicines
     * change this object. The field is null until setMedicines is called.
     */
    private ArrayList<Drugs> medicines;
    private String presDiagnosis;
    private String recipeOrderId;
    private String status;
    private String viewDrugDetailFlag;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDrugType() {
        return drugType;
    }

    public void setDrugType(String drugType) {
        this.drugType = drugType;
    }

    public String getExtraParam() {
        return extraParam;
    }

    public void setExtraParam(String extraParam) {
        this.extraParam = extraParam;
    }

    public String getMedicineStatue() {
        return medicineStatue;
    }

    public void setMedicineStatue(String medicineStatue) {
        this.medicineStatue = medicineStatue;
    }

    public ArrayList<Drugs> getMedicines() {
        return medicines;
    }

    public void setMedicines(ArrayList<Drugs> medicines) {
        this.medicines = medicines;
    }

    public String getPresDiagnosis() {
        return presDiagnosis;
    }

    public void setPresDiagnosis(String presDiagnosis) {
        this.presDiagnosis = presDiagnosis;
    }

    public String getRecipeOrderId() {
        return recipeOrderId;
    }

    public void setRecipeOrderId(String recipeOrderId) {
        this.recipeOrderId = recipeOrderId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getViewDrugDetailFlag() {
        return viewDrugDetailFlag;
    }

    public void setViewDrugDetailFlag(String viewDrugDetailFlag) {
        this.viewDrugDetailFlag = viewDrugDetailFlag;
    }
}

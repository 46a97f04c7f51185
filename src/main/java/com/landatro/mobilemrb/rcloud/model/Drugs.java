/*
 * Holds one drug line as a mutable Serializable bean of twenty-two String fields. It is filled
 * either through the all-argument constructor or through the no-argument constructor followed by
 * setters. Getters and setters only read and write their own field, with no validation, trimming
 * or conversion. Numeric-looking values such as dose, quantity, unit price and total price
 * therefore stay text exactly as supplied. No field is linked to another: totalPrice is not
 * derived from drugUnitPrice and drugQuantity, and changing one field never updates another.
 */
package com.landatro.mobilemrb.rcloud.model;

import java.io.Serializable;

/**
 * Java serialization writes every field, since none is transient or static. Renaming, removing or
 * retyping a field changes the serialized form, and bytes written before such a change may no
 * longer read back into this class.
 */
public class Drugs implements Serializable {
    /**
     * Stored as given: both the setter and the constructor accept any value, including null or an
     * empty string.
     */
    private String drugCode;

    /**
     * drugDays sits second in field order but is the last constructor argument, after totalPrice.
     */
    private String drugDays;

    private String drugDosageForms;

    private String drugDosageFormsCode;

    /**
     * Dose and unit are separate fields that the class never joins: a dose of "0.5" with unit "g"
     * stays two strings, and a reader must combine them.
     */
    private String drugDose;

    private String drugDoseUnit;

    /**
     * The three frequency fields are independent, so setting one leaves the other two unchanged.
     * Code that updates a frequency must set each of the three it relies on.
     */
    private String drugFrequency;

    private String drugFrequencyCode;

    private String drugFrequencyDesc;

    private String drugName;

    /**
     * Kept as text, so "10" stays "10" and no arithmetic happens here. A caller that needs a
     * number must parse it, and parsing fails on null, empty or non-numeric text.
     */
    private String drugQuantity;

    private String drugQuantityBaseunit;

    private String drugSpec;

    /**
     * drugUnitPrice and totalPrice are both plain strings. The class never multiplies or checks
     * them against drugQuantity, so the two can disagree.
     */
    private String drugUnitPrice;

    private String drugUsage;

    private String drugUsageCode;

    private String hospitalNo;

    /**
     * These identifier fields are kept as plain strings, and the class does not check that they
     * agree with one another or with hospitalNo.
     */
    private String recipeDetailId;

    private String recipeInfoId;

    private String recipeNo;

    private String remark;

    private String totalPrice;

    public String getDrugCode() {
        return drugCode;
    }

    public String getDrugDays() {
        return drugDays;
    }

    public String getDrugDosageForms() {
        return drugDosageForms;
    }

    public String getDrugDosageFormsCode() {
        return drugDosageFormsCode;
    }

    public String getDrugDose() {
        return drugDose;
    }

    public String getDrugDoseUnit() {
        return drugDoseUnit;
    }

    public String getDrugFrequency() {
        return drugFrequency;
    }

    public String getDrugFrequencyCode() {
        return drugFrequencyCode;
    }

    public String getDrugFrequencyDesc() {
        return drugFrequencyDesc;
    }

    public String getDrugName() {
        return drugName;
    }

    public String getDrugQuantity() {
        return drugQuantity;
    }

    public String getDrugQuantityBaseunit() {
        return drugQuantityBaseunit;
    }

    public String getDrugSpec() {
        return drugSpec;
    }

    public String getDrugUnitPrice() {
        return drugUnitPrice;
    }

    public String getDrugUsage() {
        return drugUsage;
    }

    public String getDrugUsageCode() {
        return drugUsageCode;
    }

    public String getHospitalNo() {
        return hospitalNo;
    }

    public String getRecipeDetailId() {
        return recipeDetailId;
    }

    public String getRecipeInfoId() {
        return recipeInfoId;
    }

    public String getRecipeNo() {
        return recipeNo;
    }

    public String getRemark() {
        return remark;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setDrugCode(String drugCode) {
        this.drugCode = drugCode;
    }

    public void setDrugDays(String drugDays) {
        this.drugDays = drugDays;
    }

    public void setDrugDosageForms(String drugDosageForms) {
        this.drugDosageForms = drugDosageForms;
    }

    public void setDrugDosageFormsCode(String drugDosageFormsCode) {
        this.drugDosageFormsCode = drugDosageFormsCode;
    }

    public void setDrugDose(String drugDose) {
        this.drugDose = drugDose;
    }

    public void setDrugDoseUnit(String drugDoseUnit) {
        this.drugDoseUnit = drugDoseUnit;
    }

    public void setDrugFrequency(String drugFrequency) {
        this.drugFrequency = drugFrequency;
    }

    public void setDrugFrequencyCode(String drugFrequencyCode) {
        this.drugFrequencyCode = drugFrequencyCode;
    }

    public void setDrugFrequencyDesc(String drugFrequencyDesc) {
        this.drugFrequencyDesc = drugFrequencyDesc;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    public void setDrugQuantity(String drugQuantity) {
        this.drugQuantity = drugQuantity;
    }

    public void setDrugQuantityBaseunit(String drugQuantityBaseunit) {
        this.drugQuantityBaseunit = drugQuantityBaseunit;
    }

    public void setDrugSpec(String drugSpec) {
        this.drugSpec = drugSpec;
    }

    public void setDrugUnitPrice(String drugUnitPrice) {
        this.drugUnitPrice = drugUnitPrice;
    }

    public void setDrugUsage(String drugUsage) {
        this.drugUsage = drugUsage;
    }

    public void setDrugUsageCode(String drugUsageCode) {
        this.drugUsageCode = drugUsageCode;
    }

    public void setHospitalNo(String hospitalNo) {
        this.hospitalNo = hospitalNo;
    }

    public void setRecipeDetailId(String recipeDetailId) {
        this.recipeDetailId = recipeDetailId;
    }

    public void setRecipeInfoId(String recipeInfoId) {
        this.recipeInfoId = recipeInfoId;
    }

    public void setRecipeNo(String recipeNo) {
        this.recipeNo = recipeNo;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * Assigns each argument to the field of the same name, but the parameter order differs from
     * the field order, with drugDays placed last. Because all twenty-two parameters are String,
     * passing two arguments in swapped order still compiles and silently stores each value in the
     * wrong field. Callers must match this parameter list, not the field list.
     */
    public Drugs(String drugCode, String drugDosageForms, String drugDosageFormsCode, String drugDose, String drugDoseUnit, String drugFrequency, String drugFrequencyCode, String drugFrequencyDesc, String drugName, String drugQuantity, String drugQuantityBaseunit, String drugSpec, String drugUnitPrice, String drugUsage, String drugUsageCode, String hospitalNo, String recipeDetailId, String recipeInfoId, String recipeNo, String remark, String totalPrice, String drugDays) {
        this.drugCode = drugCode;
        this.drugDosageForms = drugDosageForms;
        this.drugDosageFormsCode = drugDosageFormsCode;
        this.drugDose = drugDose;
        this.drugDoseUnit = drugDoseUnit;
        this.drugFrequency = drugFrequency;
        this.drugFrequencyCode = drugFrequencyCode;
        this.drugFrequencyDesc = drugFrequencyDesc;
        this.drugName = drugName;
        this.drugQuantity = drugQuantity;
        this.drugQuantityBaseunit = drugQuantityBaseunit;
        this.drugSpec = drugSpec;
        this.drugUnitPrice = drugUnitPrice;
        this.drugUsage = drugUsage;
        this.drugUsageCode = drugUsageCode;
        this.hospitalNo = hospitalNo;
        this.recipeDetailId = recipeDetailId;
        this.recipeInfoId = recipeInfoId;
        this.recipeNo = recipeNo;
        this.remark = remark;
        this.totalPrice = totalPrice;
        this.drugDays = drugDays;
    }

    /**
     * Leaves every field null until its setter is called, so getters return null rather than an
     * empty string.
     */
    public Drugs() {
    }
}

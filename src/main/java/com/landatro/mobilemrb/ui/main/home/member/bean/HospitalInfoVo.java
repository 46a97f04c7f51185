/*
 * A serializable data holder for one hospital's details, kept in private fields with public
 * getters and setters and no other logic. Every field is a String except agreements, which is a
 * List of Object. Nothing is parsed, checked or defaulted here, so status and flag values reach
 * callers exactly as they were set, and any field may be null. No serialVersionUID is declared, so
 * Java serialization derives one from the class shape, and adding or renaming fields changes that
 * value.
 */
package com.landatro.mobilemrb.ui.main.home.member.bean;

import java.io.Serializable;
import java.util.List;

public class HospitalInfoVo implements Serializable {
    /**
     * The element type is Object, so no element is checked. For Java serialization to succeed,
     * every element must itself be Serializable.
     */
    private List<Object> agreements;
    private String city;
    private String dataSchema;
    /**
     * This field and the other verify, status and flag fields are stored as raw Strings; any
     * comparison or parsing is left to callers.
     */
    private String emrVerify;
    private String eventName;
    private String hisVerify;
    private String hospitalAccountFlag;
    private String hospitalAddress;
    private String hospitalAllName;
    private String hospitalIcon;
    private String hospitalName;
    private String hospitalNo;
    private String hospitalServiceStatus;
    /**
     * The lowercase "pub" in this name is carried through its getter and setter unchanged.
     */
    private String hospitalpubStatus;
    private String isOpenService;
    private String isPartner;
    private String mobileStatus;
    private String reserveFreeType;
    private String status;

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen through this
     * object.
     */
    public List<Object> getAgreements() {
        return agreements;
    }

    public String getCity() {
        return city;
    }

    public String getDataSchema() {
        return dataSchema;
    }

    public String getEmrVerify() {
        return emrVerify;
    }

    public String getEventName() {
        return eventName;
    }

    public String getHisVerify() {
        return hisVerify;
    }

    public String getHospitalAccountFlag() {
        return hospitalAccountFlag;
    }

    public String getHospitalAddress() {
        return hospitalAddress;
    }

    public String getHospitalAllName() {
        return hospitalAllName;
    }

    public String getHospitalIcon() {
        return hospitalIcon;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getHospitalNo() {
        return hospitalNo;
    }

    public String getHospitalServiceStatus() {
        return hospitalServiceStatus;
    }

    public String getHospitalpubStatus() {
        return hospitalpubStatus;
    }

    public String getIsOpenService() {
        return isOpenService;
    }

    public String getIsPartner() {
        return isPartner;
    }

    public String getMobileStatus() {
        return mobileStatus;
    }

    public String getReserveFreeType() {
        return reserveFreeType;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Keeps the given reference rather than copying it, and accepts null.
     */
    public void setAgreements(List<Object> agreements) {
        this.agreements = agreements;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDataSchema(String dataSchema) {
        this.dataSchema = dataSchema;
    }

    public void setEmrVerify(String emrVerify) {
        this.emrVerify = emrVerify;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setHisVerify(String hisVerify) {
        this.hisVerify = hisVerify;
    }

    public void setHospitalAccountFlag(String hospitalAccountFlag) {
        this.hospitalAccountFlag = hospitalAccountFlag;
    }

    public void setHospitalAddress(String hospitalAddress) {
        this.hospitalAddress = hospitalAddress;
    }

    public void setHospitalAllName(String hospitalAllName) {
        this.hospitalAllName = hospitalAllName;
    }

    public void setHospitalIcon(String hospitalIcon) {
        this.hospitalIcon = hospitalIcon;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setHospitalNo(String hospitalNo) {
        this.hospitalNo = hospitalNo;
    }

    public void setHospitalServiceStatus(String hospitalServiceStatus) {
        this.hospitalServiceStatus = hospitalServiceStatus;
    }

    public void setHospitalpubStatus(String hospitalpubStatus) {
        this.hospitalpubStatus = hospitalpubStatus;
    }

    public void setIsOpenService(String isOpenService) {
        this.isOpenService = isOpenService;
    }

    public void setIsPartner(String isPartner) {
        this.isPartner = isPartner;
    }

    public void setMobileStatus(String mobileStatus) {
        this.mobileStatus = mobileStatus;
    }

    public void setReserveFreeType(String reserveFreeType) {
        this.reserveFreeType = reserveFreeType;
    }

    /**
     * Like every setter here, it assigns the value without validation.
     */
    public void setStatus(String status) {
        this.status = status;
    }
}

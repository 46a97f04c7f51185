/*
 * Holds one hospital entry as a mutable Serializable bean of eighteen String fields plus a single
 * boolean, isSelect, each with a plain getter and setter and no validation. No constructor is
 * declared, so a new instance starts with every String null and isSelect false, and is filled
 * through setters. Status-like fields such as status, mobileStatus, hospitalServiceStatus,
 * hospitalpubStatus, isOpenService and isPartner are kept as text. The class never turns them into
 * booleans or checks their values.
 */
package com.landatro.mobilemrb.rcloud.model;

import java.io.Serializable;

public class HospitalInfoVo implements Serializable {

    private String city;

    private String dataSchema;

    /**
     * emrVerify and hisVerify are independent strings, with no check on what they hold.
     */
    private String emrVerify;

    private String eventName;

    private String hisVerify;

    private String hospitalAccountFlag;

    private String hospitalAddress;

    /**
     * hospitalAllName and hospitalName are stored separately, and neither is filled from the other
     * when one is missing.
     */
    private String hospitalAllName;

    private String hospitalIcon;

    private String hospitalName;

    private String hospitalNo;

    private String hospitalServiceStatus;

    private String hospitalpubStatus;

    /**
     * isOpenService and isPartner are Strings despite their prefix. Their getters are therefore
     * getIsOpenService and getIsPartner, and JavaBeans introspection names the properties
     * isOpenService and isPartner.
     */
    private String isOpenService;

    private String isPartner;

    private String mobileStatus;

    private String reserveFreeType;

    private String status;

    public String getCity() {
        return city;
    }

    /**
     * The only non-String field; it is declared between getCity and getDataSchema, apart from the
     * other fields, and defaults to false. Its accessors isSelect and setSelect follow the boolean
     * bean pattern, so JavaBeans introspection reports the property as select, not isSelect.
     */
    private boolean isSelect;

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

    public boolean isSelect() {
        return isSelect;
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

    public void setSelect(boolean select) {
        // Assigns without this. because the parameter is named select and so does not shadow the
        // field isSelect.
        isSelect = select;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}

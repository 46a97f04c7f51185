/*
 * Stores one hospital's names, address, city, icon and number as strings, plus several integer
 * status fields. String getters map null to an empty string, except getReserveFreeType, which
 * returns the stored value as is and can yield null. The int fields are 0 on a new instance, so a
 * read value of 0 cannot tell an unset status from an explicit 0.
 */
package com.landatro.mociremrb.bean;

import java.io.Serializable;

public class HospitalInfo implements Serializable {
    private String city;
    private String eventName;
    private String hospitalAccountFlag;
    private String hospitalAddress;
    /**
     * Separate from hospitalName; neither is derived from the other, so callers needing both must
     * set both.
     */
    private String hospitalAllName;
    private String hospitalIcon;
    private String hospitalName;
    private String hospitalNo;
    private int hospitalServiceStatus;
    private int hospitalpubStatus;
    /**
     * Stored as int rather than boolean, so any integer is accepted; the class does not restrict
     * these flags to 0 and 1.
     */
    private int isOpenService;
    private int isPartner;
    private String reserveFreeType;
    /**
     * One of three independent int statuses; setting one leaves the other two untouched.
     */
    private int status;

    public String getCity() {
        return this.city == null ? "" : this.city;
    }

    public String getEventName() {
        return this.eventName == null ? "" : this.eventName;
    }

    public String getHospitalAccountFlag() {
        return this.hospitalAccountFlag == null ? "" : this.hospitalAccountFlag;
    }

    public String getHospitalAddress() {
        return this.hospitalAddress == null ? "" : this.hospitalAddress;
    }

    public String getHospitalAllName() {
        return this.hospitalAllName == null ? "" : this.hospitalAllName;
    }

    public String getHospitalIcon() {
        return this.hospitalIcon == null ? "" : this.hospitalIcon;
    }

    public String getHospitalName() {
        return this.hospitalName == null ? "" : this.hospitalName;
    }

    public String getHospitalNo() {
        return this.hospitalNo == null ? "" : this.hospitalNo;
    }

    public int getHospitalServiceStatus() {
        return this.hospitalServiceStatus;
    }

    public int getHospitalpubStatus() {
        return this.hospitalpubStatus;
    }

    public int getIsOpenService() {
        return this.isOpenService;
    }

    public int getIsPartner() {
        return this.isPartner;
    }

    /**
     * Unlike the other String getters there is no empty-string default: a never-set field returns
     * null.
     */
    public String getReserveFreeType() {
        return this.reserveFreeType;
    }

    public int getStatus() {
        return this.status;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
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

    public void setHospitalServiceStatus(int hospitalServiceStatus) {
        this.hospitalServiceStatus = hospitalServiceStatus;
    }

    public void setHospitalpubStatus(int hospitalpubStatus) {
        this.hospitalpubStatus = hospitalpubStatus;
    }

    public void setIsOpenService(int isOpenService) {
        this.isOpenService = isOpenService;
    }

    public void setIsPartner(int isPartner) {
        this.isPartner = isPartner;
    }

    public void setReserveFreeType(String reserveFreeType) {
        this.reserveFreeType = reserveFreeType;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

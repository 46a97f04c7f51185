/*
 * Holds one page-visit record whose fields match, one for one, the text columns of the burypoint
 * table other than id. BuryPointStore fills it before inserting it as a row and rebuilds it when
 * reading rows back.
 */
package com.landatro.mobilemrb.common.db;

import java.io.Serializable;

public class BuryPoint implements Serializable {
    /**
     * Set from the current user's id when a user is logged in, and left null otherwise.
     */
    private String user_id;
    /**
     * The current_page of the previously saved record, read from the "parentPage" preference.
     */
    private String parent_page;
    private String current_page;
    /**
     * Epoch milliseconds written as a decimal string. BuryPointStore also uses it as the key to
     * find this row later in updateExitInfo.
     */
    private String into_time;
    /**
     * Normally null at insert time. updateExitInfo fills the column in the database when the next
     * page is recorded.
     */
    private String out_time;
    /**
     * Normally null at insert time. Later set in the database to the current_page of the next
     * recorded visit.
     */
    private String out_page;
    private String app_code;
    private String plat;
    private String version;
    private String hospital_no;
    private String features;
    /**
     * Copied from the "ticket" preference.
     */
    private String ticket;
    /**
     * Copied from the "currentPid" preference.
     */
    private String pid;
    /**
     * Taken from the stored MapLocation, if any. Together with lon, this column exists only from
     * schema version 2.
     */
    private String lat;
    private String lon;

    public String getApp_code() {
        return app_code;
    }

    public void setApp_code(String app_code) {
        this.app_code = app_code;
    }

    public String getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(String current_page) {
        this.current_page = current_page;
    }

    public String getFeatures() {
        return features;
    }

    public void setFeatures(String features) {
        this.features = features;
    }

    public String getHospital_no() {
        return hospital_no;
    }

    public void setHospital_no(String hospital_no) {
        this.hospital_no = hospital_no;
    }

    public String getInto_time() {
        return into_time;
    }

    public void setInto_time(String into_time) {
        this.into_time = into_time;
    }

    public String getOut_page() {
        return out_page;
    }

    public void setOut_page(String out_page) {
        this.out_page = out_page;
    }

    public String getOut_time() {
        return out_time;
    }

    public void setOut_time(String out_time) {
        this.out_time = out_time;
    }

    public String getParent_page() {
        return parent_page;
    }

    public void setParent_page(String parent_page) {
        this.parent_page = parent_page;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPlat() {
        return plat;
    }

    public void setPlat(String plat) {
        this.plat = plat;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }
}

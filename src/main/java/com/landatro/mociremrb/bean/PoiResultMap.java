/*
 * Holds one found place: its name, its address, the province, city and district it lies in, and
 * its point as a Liocation.
 */
package com.landatro.mociremrb.bean;

import java.io.Serializable;

/** A place found by a search, as handed to the React Native map page. */
public class PoiResultMap implements Serializable {
    /**
     * Every text field stays null until its setter is called.
     */
    private String name;
    private String address;
    private String province;
    private String city;
    private String district;
    /**
     * Null until setLocation is called, so a reader taking coordinates from it has to check first.
     */
    private Liocation location;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public Liocation getLocation() {
        return location;
    }

    public void setLocation(Liocation location) {
        this.location = location;
    }
}

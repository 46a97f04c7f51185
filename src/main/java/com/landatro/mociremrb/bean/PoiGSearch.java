/*
 * Carries the parameters of one place search, set field by field and read back through the
 * getters.
 */
package com.landatro.mociremrb.bean;

import java.io.Serializable;

/** A place search asked for by the React Native map page: type "1" searches by keywords in a city, any other type searches near a point. */
public class PoiGSearch implements Serializable {
    /**
     * Compared as text, so a type of "1" must be the string, not a number.
     */
    private String type;
    private String keywords;
    private String city;
    private String name;
    /**
     * Defaults to 0 when never set.
     */
    private int page;
    /**
     * Both coordinates default to 0.0 when never set, so a missing point reads as 0,0 rather than
     * as absent; under the class comment's rule they matter only when type is not "1".
     */
    private double latitude;
    private double longitude;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}

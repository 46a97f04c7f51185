/*
 * Holds a place's latitude and longitude as text.
 */
package com.landatro.mociremrb.bean;

import java.io.Serializable;

/** The point of a place found by a search. */
public class Liocation implements Serializable {
    /**
     * Strings here, unlike the doubles of PoiGSearch, so the values are passed on as text.
     */
    private String latitude;
    private String longitude;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}

/*
 * Mutable, serializable bean for a place name, province, city and coordinates, each kept as a
 * plain string with a getter and setter; Serializable lets it go into an Intent extra or Bundle.
 */
package com.landatro.mobilemrb.amap;

import java.io.Serializable;

/** Where the user is: the place name, province, city and the coordinates (as text). */
public class MapLocation implements Serializable {
    private String name;
    private String province;
    private String city;
    /**
     * Kept as text, so callers parse the number themselves; it is null until set.
     */
    private String latitude;
    private String longitude;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

/*
 * Holds three String values, type, flag and name, as a mutable Serializable bean with setters, a
 * three-argument constructor and a toString that prints all three.
 */
package com.landatro.mobilemrb.rcloud.model;

import java.io.Serializable;

public class HealthRecord implements Serializable {
    private String type;
    private String flag;
    private String name;

    public String getFlag() {
        return flag;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "HealthRecord{" +
                "type='" + type + '\'' +
                ", flag='" + flag + '\'' +
                ", name='" + name + '\'' +
                '}';
    }

    public HealthRecord(String type, String flag, String name) {
        this.type = type;
        this.flag = flag;
        this.name = name;
    }

    public HealthRecord() {
    }
}

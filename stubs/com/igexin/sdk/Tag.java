// Stand-in for the Getui push SDK's com.igexin.sdk.Tag (not served): a tag the device is filed under.
package com.igexin.sdk;

public class Tag {
    private String name;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

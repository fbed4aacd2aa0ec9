/*
 * Stand-in for the device SDK (the appliances themselves): one attribute of a device, a name and
 * its value.
 */
package com.galdarix.uhome.usdk.api;

import java.io.Serializable;

public class uSDKDeviceAttribute implements Serializable {

    private static final long serialVersionUID = 1L;

    final String name;
    final String value;

    public uSDKDeviceAttribute(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getAttrvalue() {
        return value;
    }
}

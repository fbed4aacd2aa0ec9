/*
 * Stand-in for the device SDK (the appliances themselves): a Wi-Fi network a device sees.
 */
package com.galdarix.uhome.usdk.api;

import java.io.Serializable;

public class uSDKDeviceConfigInfoAP implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String ssid;

    public uSDKDeviceConfigInfoAP(String ssid) {
        this.ssid = ssid;
    }

    public String getSsid() {
        return ssid;
    }
}

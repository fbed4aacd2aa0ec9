/*
 * Stand-in for the device SDK (the appliances themselves): Wi-Fi set-up data. Soft-AP: the device
 * (its mac and the networks it sees) from uSDKDeviceManager.getDeviceConfigInfo(), then the network
 * it is to join. Smart config: new uSDKDeviceConfigInfo() with the network only.
 */
package com.galdarix.uhome.usdk.api;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class uSDKDeviceConfigInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String deviceMac;
    private ArrayList<uSDKDeviceConfigInfoAP> aplist = new ArrayList<uSDKDeviceConfigInfoAP>();
    String apSid;
    String apPassword;
    int mainGatewayPort;

    public uSDKDeviceConfigInfo() {
    }

    uSDKDeviceConfigInfo(String deviceMac, List<String> ssids) {
        this.deviceMac = deviceMac;
        for (String ssid : ssids) {
            aplist.add(new uSDKDeviceConfigInfoAP(ssid));
        }
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public List<uSDKDeviceConfigInfoAP> getAplist() {
        return aplist;
    }

    public void setApSid(String apSid) {
        this.apSid = apSid;
    }

    public void setApPassword(String apPassword) {
        this.apPassword = apPassword;
    }

    public void setMainGatewayPort(int mainGatewayPort) {
        this.mainGatewayPort = mainGatewayPort;
    }
}

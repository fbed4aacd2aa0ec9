/*
 * Pairs a device's protocol version string with its SmartLinkVersion module details; the
 * constructor stores both as passed.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.bean;

import java.io.Serializable;

/**
 * 设备软硬件版本：协议版本和模块版本
 */
public class DeviceVersion implements Serializable {

    private static final long serialVersionUID = 1L;

    public String eProtocolVer;
    public SmartLinkVersion smartLink;

    public DeviceVersion(String eProtocolVer, SmartLinkVersion smartLink) {
        this.eProtocolVer = eProtocolVer;
        this.smartLink = smartLink;
    }
}

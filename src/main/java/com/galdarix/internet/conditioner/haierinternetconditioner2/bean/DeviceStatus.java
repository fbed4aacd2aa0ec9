/*
 * Wraps a device's online flag, set at construction and public so it can change later.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.bean;

import java.io.Serializable;

/**
 * 设备状态：是否在线
 */
public class DeviceStatus implements Serializable {

    private static final long serialVersionUID = 1L;

    public boolean online;

    public DeviceStatus(boolean online) {
        this.online = online;
    }
}

/*
 * Stores a device's position as text coordinates plus an area id.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.bean;

import java.io.Serializable;

/**
 * 设备位置：经纬度（文本）和城市区域 id
 */
public class DeviceLocation implements Serializable {

    private static final long serialVersionUID = 1L;

    public String longitude;
    public String latitude;
    public String areaId;

    /**
     * Leaves all three fields null, to be set later through the public fields.
     */
    public DeviceLocation() {
    }

    public DeviceLocation(String longitude, String latitude, String areaId) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.areaId = areaId;
    }
}

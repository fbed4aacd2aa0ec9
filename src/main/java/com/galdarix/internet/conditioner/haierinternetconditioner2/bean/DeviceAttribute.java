/*
 * Holds a device's brand and model codes as strings, stored unchanged by the constructor.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.bean;

import java.io.Serializable;

/**
 * 设备属性：品牌和机型代码（如 "02" 风管机、"33" 净化器）
 */
public class DeviceAttribute implements Serializable {

    private static final long serialVersionUID = 1L;

    public String brand;
    public String model;

    public DeviceAttribute(String brand, String model) {
        this.brand = brand;
        this.model = model;
    }
}

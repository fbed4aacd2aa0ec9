/*
 * Groups the four strings that classify a device: type, subType, specialCode and typeIdentifier,
 * stored exactly as passed to the constructor.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.bean;

import java.io.Serializable;

/**
 * 设备类型：大类、子类、特征码和类型标识
 */
public class DeviceType implements Serializable {

    private static final long serialVersionUID = 1L;

    public String type;
    public String subType;
    public String specialCode;
    public String typeIdentifier;

    public DeviceType(String type, String subType, String specialCode, String typeIdentifier) {
        this.type = type;
        this.subType = subType;
        this.specialCode = specialCode;
        this.typeIdentifier = typeIdentifier;
    }
}

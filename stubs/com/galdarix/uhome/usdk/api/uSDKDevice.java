/*
 * Stand-in for the device SDK (the appliances themselves): one appliance. It keeps the attribute
 * values it was sent; a command stores them and tells the subscribers (uSDKNotificationCenter).
 */
package com.galdarix.uhome.usdk.api;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class uSDKDevice implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String deviceMac;
    private final String typeIdentifier;
    private final uSDKDeviceTypeConst type;
    private volatile uSDKDeviceStatusConst status = uSDKDeviceStatusConst.STATUS_OFFLINE;
    private final HashMap<String, uSDKDeviceAttribute> attributeMap = new HashMap<String, uSDKDeviceAttribute>();

    public uSDKDevice(String deviceMac, String typeIdentifier, uSDKDeviceTypeConst type) {
        this.deviceMac = deviceMac == null ? "" : deviceMac.replace(":", "").replace("-", "");
        this.typeIdentifier = typeIdentifier == null ? "" : typeIdentifier;
        this.type = type == null ? uSDKDeviceTypeConst.ALL_TYPE : type;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public String getTypeIdentifier() {
        return typeIdentifier;
    }

    public uSDKDeviceTypeConst getType() {
        return type;
    }

    public uSDKDeviceStatusConst getStatus() {
        return status;
    }

    public void setStatus(uSDKDeviceStatusConst status) {
        if (this.status != status) {
            this.status = status;
            uSDKNotificationCenter.defaultCenter().notifyDevice(uSDKNotificationCenter.DEVICE_STATUS_CHANGED_NOTIFY, this);
        }
    }

    boolean isOnline() {
        return status == uSDKDeviceStatusConst.STATUS_ONLINE || status == uSDKDeviceStatusConst.STATUS_READY;
    }

    /** The stand-in devices report no firmware versions. */
    public String getEProtocolVer() {
        return "";
    }

    public String getSmartLinkSoftwareVersion() {
        return "";
    }

    public String getSmartLinkHardwareVersion() {
        return "";
    }

    public String getSmartLinkDevfileVersion() {
        return "";
    }

    public String getSmartLinkPlatform() {
        return "";
    }

    /** A copy of the current attribute values, by attribute name. */
    public HashMap<String, uSDKDeviceAttribute> getAttributeMap() {
        synchronized (attributeMap) {
            return new HashMap<String, uSDKDeviceAttribute>(attributeMap);
        }
    }

    /**
     * Sets the attributes on the device (the group name only labels the command). Blocks the
     * calling thread at most for the call itself; answers at once.
     */
    public uSDKErrorConst execDeviceOperation(ArrayList<uSDKDeviceAttribute> attrs, int timeout, String groupName) {
        if (!uSDKManager.getSingleInstance().isStarted()) {
            return uSDKErrorConst.RET_USDK_NOT_START_ERR;
        }
        if (attrs == null || attrs.isEmpty()) {
            return uSDKErrorConst.RET_USDK_OTHER;
        }
        if (!isOnline()) {
            return uSDKErrorConst.RET_USDK_TIMEOUT_ERR;
        }
        synchronized (attributeMap) {
            for (uSDKDeviceAttribute attr : attrs) {
                if (attr != null && attr.name != null) {
                    attributeMap.put(attr.name, attr);
                }
            }
        }
        uSDKNotificationCenter.defaultCenter().notifyDevice(uSDKNotificationCenter.DEVICE_ATTRIBUTE_CHANGED_NOTIFY, this);
        return uSDKErrorConst.RET_USDK_OK;
    }
}

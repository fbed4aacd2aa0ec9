/*
 * Stand-in for the device SDK (the appliances themselves): connection state of a device.
 */
package com.galdarix.uhome.usdk.api;

public enum uSDKDeviceStatusConst {
    STATUS_UNAVAILABLE,
    STATUS_OFFLINE,
    STATUS_ONLINE,
    STATUS_READY
}

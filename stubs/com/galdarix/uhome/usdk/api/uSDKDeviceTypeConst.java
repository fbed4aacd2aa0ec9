/*
 * Stand-in for the device SDK (the appliances themselves): device kinds. ALL_TYPE selects every
 * kind in a subscription and is the kind of a device whose kind is not known.
 */
package com.galdarix.uhome.usdk.api;

public enum uSDKDeviceTypeConst {
    ALL_TYPE,
    SPLIT_AIRCONDITION,
    PACKAGE_AIRCONDITION,
    DIAOLUOJI_AIRCONDITION,
    CHUANGZHISHI_AIRCONDITION,
    FENGGUANJI_AIRCONDITION,
    QIANRUJI_AIRCONDITION,
    AIR_PURIFIER
}

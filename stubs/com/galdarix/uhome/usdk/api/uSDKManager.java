/*
 * Stand-in for the device SDK (the appliances themselves): the SDK as a whole. Until startSDK()
 * runs, device calls answer RET_USDK_NOT_START_ERR.
 */
package com.galdarix.uhome.usdk.api;

import android.os.Build;

public class uSDKManager {

    private static final String VERSION = "1.0";

    private static uSDKManager instance;

    private volatile boolean started;

    public static synchronized uSDKManager getSingleInstance() {
        if (instance == null) {
            instance = new uSDKManager();
        }
        return instance;
    }

    public uSDKErrorConst startSDK() {
        started = true;
        return uSDKErrorConst.RET_USDK_OK;
    }

    boolean isStarted() {
        return started;
    }

    public String getuSDKVersion() {
        return VERSION;
    }

    public String getDeviceModel() {
        return Build.MODEL;
    }

    public String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }
}

/*
 * Stand-in for the device SDK (the appliances themselves): tells subscribed Handlers of changes.
 * Device-list changes go to the one list subscriber (what DEVICE_LIST_CHANGED_NOTIFY, obj the
 * ArrayList<uSDKDevice> of current devices of the subscribed type, sent at once on subscribing
 * too); attribute and online/offline changes go to every device subscriber (what
 * DEVICE_ATTRIBUTE_CHANGED_NOTIFY or DEVICE_STATUS_CHANGED_NOTIFY, obj the uSDKDevice).
 */
package com.galdarix.uhome.usdk.api;

import android.os.Handler;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public class uSDKNotificationCenter {

    public static final int DEVICE_LIST_CHANGED_NOTIFY = 70001;
    public static final int DEVICE_ATTRIBUTE_CHANGED_NOTIFY = 70002;
    public static final int DEVICE_STATUS_CHANGED_NOTIFY = 70003;

    private static uSDKNotificationCenter instance;

    private Handler deviceListHandler;
    private uSDKDeviceTypeConst deviceListType;
    private final CopyOnWriteArrayList<Handler> deviceHandlers = new CopyOnWriteArrayList<Handler>();

    public static synchronized uSDKNotificationCenter defaultCenter() {
        if (instance == null) {
            instance = new uSDKNotificationCenter();
        }
        return instance;
    }

    public void subscribeDeviceListChanged(Handler handler, uSDKDeviceTypeConst type) {
        synchronized (this) {
            deviceListHandler = handler;
            deviceListType = type;
        }
        notifyDeviceListChanged();
    }

    public synchronized void unSubscribeDeviceListChanged() {
        deviceListHandler = null;
        deviceListType = null;
    }

    /** Attribute and online/offline changes of every device go to handler. */
    public void subscribeDeviceChanged(Handler handler) {
        deviceHandlers.addIfAbsent(handler);
    }

    public void unSubscribeDeviceChanged(Handler handler) {
        deviceHandlers.remove(handler);
    }

    void notifyDeviceListChanged() {
        Handler handler;
        uSDKDeviceTypeConst type;
        synchronized (this) {
            handler = deviceListHandler;
            type = deviceListType;
        }
        if (handler == null) {
            return;
        }
        ArrayList<uSDKDevice> list = new ArrayList<uSDKDevice>();
        for (uSDKDevice device : uSDKDeviceManager.getSingleInstance().getDeviceList()) {
            if (type == null || type == uSDKDeviceTypeConst.ALL_TYPE || type == device.getType()) {
                list.add(device);
            }
        }
        handler.obtainMessage(DEVICE_LIST_CHANGED_NOTIFY, list).sendToTarget();
    }

    void notifyDevice(int what, uSDKDevice device) {
        for (Handler handler : deviceHandlers) {
            handler.obtainMessage(what, device).sendToTarget();
        }
    }
}

/*
 * Stand-in for the device SDK (the appliances themselves): the devices the SDK knows, held in
 * memory. They come from a remote login (the devices the app hands it) or from Wi-Fi set-up.
 *
 * Devices waiting in range for set-up are read from the Java system property "usdk.devices":
 * entries separated by ';', each "mac,typeIdentifier,typeName,ssid1|ssid2" (typeName a
 * uSDKDeviceTypeConst name or empty; the ssids are the networks the device sees), e.g.
 * -Dusdk.devices="AABBCC000001,01c12002400081084040000000000000,AIR_PURIFIER,HomeNet|Guest".
 * Set-up (smart config or soft-AP) brings the devices that see the chosen network online.
 */
package com.galdarix.uhome.usdk.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

public class uSDKDeviceManager {

    public static final String DEVICES_IN_RANGE_PROPERTY = "usdk.devices";

    private static uSDKDeviceManager instance;

    private final LinkedHashMap<String, uSDKDevice> devices = new LinkedHashMap<String, uSDKDevice>();

    public static synchronized uSDKDeviceManager getSingleInstance() {
        if (instance == null) {
            instance = new uSDKDeviceManager();
        }
        return instance;
    }

    /** A new list of the known devices; later changes do not touch it. */
    public ArrayList<uSDKDevice> getDeviceList() {
        synchronized (devices) {
            return new ArrayList<uSDKDevice>(devices.values());
        }
    }

    /** The known device with this mac (':' and '-' ignored, any case), or null. */
    public uSDKDevice getDevice(String mac) {
        if (mac == null) {
            return null;
        }
        synchronized (devices) {
            return devices.get(key(mac));
        }
    }

    /** Soft-AP: the first device in range that is not online, with the networks it sees; null if none. */
    public uSDKDeviceConfigInfo getDeviceConfigInfo() {
        if (!uSDKManager.getSingleInstance().isStarted()) {
            return null;
        }
        for (String[] entry : devicesInRange()) {
            uSDKDevice device = getDevice(entry[0]);
            if (device == null || !device.isOnline()) {
                return new uSDKDeviceConfigInfo(entry[0].replace(":", "").replace("-", ""), ssids(entry));
            }
        }
        return null;
    }

    /**
     * Sends the network in config to the devices in range: soft-AP to the device of config, smart
     * config to all. Each device that sees the network joins it and comes online. Without isWait
     * the answer is that the network was sent; with it, whether a device joined.
     */
    public uSDKErrorConst setDeviceConfigInfo(uSDKDeviceConfigModeConst mode, boolean isWait, uSDKDeviceConfigInfo config) {
        if (!uSDKManager.getSingleInstance().isStarted()) {
            return uSDKErrorConst.RET_USDK_NOT_START_ERR;
        }
        if (mode == null || config == null || config.apSid == null || config.apSid.length() == 0) {
            return uSDKErrorConst.RET_USDK_OTHER;
        }
        boolean joined = false;
        for (String[] entry : devicesInRange()) {
            if (mode == uSDKDeviceConfigModeConst.CONFIG_MODE_SOFTAP
                    && !key(entry[0]).equals(key(config.getDeviceMac() == null ? "" : config.getDeviceMac()))) {
                continue;
            }
            if (ssids(entry).contains(config.apSid)) {
                uSDKDeviceTypeConst type = uSDKDeviceTypeConst.ALL_TYPE;
                try {
                    type = uSDKDeviceTypeConst.valueOf(entry.length > 2 ? entry[2].trim() : "");
                } catch (IllegalArgumentException e) {
                    // 未知类型
                }
                bringOnline(new uSDKDevice(entry[0], entry.length > 1 ? entry[1].trim() : "", type));
                joined = true;
            }
        }
        return joined || !isWait ? uSDKErrorConst.RET_USDK_OK : uSDKErrorConst.RET_USDK_TIMEOUT_ERR;
    }

    /** Remote login: the given devices are reached through the cloud and come online. */
    public uSDKErrorConst remoteLogin(List<uSDKDevice> userDevices) {
        if (!uSDKManager.getSingleInstance().isStarted()) {
            return uSDKErrorConst.RET_USDK_NOT_START_ERR;
        }
        if (userDevices != null) {
            for (uSDKDevice device : userDevices) {
                if (device != null && device.getDeviceMac().length() > 0) {
                    bringOnline(device);
                }
            }
        }
        return uSDKErrorConst.RET_USDK_OK;
    }

    /** A device already known keeps its attributes and only comes online. */
    private void bringOnline(uSDKDevice device) {
        uSDKDevice known;
        synchronized (devices) {
            known = devices.get(key(device.getDeviceMac()));
            if (known == null) {
                devices.put(key(device.getDeviceMac()), device);
            }
        }
        if (known == null) {
            device.setStatus(uSDKDeviceStatusConst.STATUS_ONLINE);
            uSDKNotificationCenter.defaultCenter().notifyDeviceListChanged();
        } else {
            known.setStatus(uSDKDeviceStatusConst.STATUS_ONLINE);
        }
    }

    private static String key(String mac) {
        return mac.replace(":", "").replace("-", "").toUpperCase();
    }

    private static List<String[]> devicesInRange() {
        ArrayList<String[]> list = new ArrayList<String[]>();
        String setting = System.getProperty(DEVICES_IN_RANGE_PROPERTY, "");
        for (String entry : setting.split(";")) {
            String[] fields = entry.trim().split(",");
            if (fields[0].trim().length() > 0) {
                fields[0] = fields[0].trim();
                list.add(fields);
            }
        }
        return list;
    }

    private static List<String> ssids(String[] entry) {
        if (entry.length < 4 || entry[3].trim().length() == 0) {
            return new ArrayList<String>();
        }
        return Arrays.asList(entry[3].trim().split("\\|"));
    }
}

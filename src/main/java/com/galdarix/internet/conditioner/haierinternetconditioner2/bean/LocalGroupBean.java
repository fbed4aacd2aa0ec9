/*
 * A device group as the app keeps it: id, name and the settings of each device in it. BaseActivity
 * builds these from the server reply, and getDeviceAlarmHashMap matches the group's devices
 * against the shared alarm table.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.bean;

import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.db.DeviceWarnContentBean;
import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.RunningDataUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 本地设备分组：组 id、组名和组内设备
 */
public class LocalGroupBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public String id;
    public String name;
    public ArrayList<DeviceSettings> deviceSettings;

    public LocalGroupBean(String id, String name, ArrayList<DeviceSettings> deviceSettings) {
        this.id = id;
        this.name = name;
        this.deviceSettings = deviceSettings;
    }

    /**
     * 组内设备当前的报警，按设备 mac 取自 RunningDataUtil.deviceWarnHashMap；没有报警时为空表
     */
    public HashMap<String, DeviceWarnContentBean> getDeviceAlarmHashMap() {
        // A new map on every call, filled from the shared table at that moment, so alarms added
        // later do not show up in a map already returned.
        HashMap<String, DeviceWarnContentBean> alarms = new HashMap<String, DeviceWarnContentBean>();
        if (deviceSettings != null) {
            for (DeviceSettings settings : deviceSettings) {
                // Entries with no settings, device or mac are skipped instead of failing.
                if (settings != null && settings.device != null && settings.device.mac != null) {
                    DeviceWarnContentBean warn = RunningDataUtil.deviceWarnHashMap.get(settings.device.mac);
                    if (warn != null) {
                        alarms.put(settings.device.mac, warn);
                    }
                }
            }
        }
        return alarms;
    }
}

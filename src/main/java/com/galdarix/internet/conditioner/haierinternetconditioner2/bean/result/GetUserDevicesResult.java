/*
 * Holds the user's device groups read by HaierAirNetLib.getUserDevices: classinfo lists
 * DeviceGroup entries, each with an id, a name and its Device list. Gson fills the nesting by
 * field name, and the bean overrides return null.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.bean.result;

import android.content.ContentValues;
import android.database.Cursor;

import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.HaierBaseBean;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.Device;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 用户绑定的设备和分组的应答，get_devices_result.error 为 "ERROR_OK" 即成功
 */
public class GetUserDevicesResult extends HaierBaseBean<GetUserDevicesResult> {

    private static final long serialVersionUID = 1L;

    public GetUserDevicesResultDataBean get_devices_result;

    public static class GetUserDevicesResultDataBean implements Serializable {

        private static final long serialVersionUID = 1L;

        public String error;

        public String error_info;

        /**
         * Null when the key is missing. To walk all devices, loop over the groups and then over
         * each group's device list; both lists can be null.
         */
        public ArrayList<DeviceGroup> classinfo;
    }

    /** 一个分组和组内的设备 */
    public static class DeviceGroup implements Serializable {

        private static final long serialVersionUID = 1L;

        public String id;

        public String name;

        public ArrayList<Device> device;
    }

    @Override
    public GetUserDevicesResult parseJSON(JSONObject jsonObj) {
        return null;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public GetUserDevicesResult cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }
}

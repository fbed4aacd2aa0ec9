/*
 * Holds the answer to a device update posted by HaierAirNetLib.updateDevice with an
 * UpdateDeviceRequest. Gson fills upd_devinfo_result by field name, and the bean overrides return
 * null.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.bean.result;

import android.content.ContentValues;
import android.database.Cursor;

import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.HaierBaseBean;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 修改设备信息的应答，upd_devinfo_result.error 为 "ERROR_OK" 即成功
 */
public class UpdateDeviceResult extends HaierBaseBean<UpdateDeviceResult> {

    private static final long serialVersionUID = 1L;

    /**
     * Null when the key is missing, which post does not treat as an error, so check for null
     * before reading error.
     */
    public UpdateDeviceResultDataBean upd_devinfo_result;

    public static class UpdateDeviceResultDataBean implements Serializable {

        private static final long serialVersionUID = 1L;

        public String error;

        public String error_info;
    }

    @Override
    public UpdateDeviceResult parseJSON(JSONObject jsonObj) {
        return null;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public UpdateDeviceResult cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }
}

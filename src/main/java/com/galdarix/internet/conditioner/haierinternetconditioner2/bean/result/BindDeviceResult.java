/*
 * Receives the bind answer from HaierAirNetLib.bindDevice; Gson fills dev_bind_result from the key
 * of the same name. The bean overrides return null, so Gson is the path that fills this object.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.bean.result;

import android.content.ContentValues;
import android.database.Cursor;

import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.HaierBaseBean;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 绑定设备的应答，dev_bind_result.error 为 "ERROR_OK" 即成功
 */
public class BindDeviceResult extends HaierBaseBean<BindDeviceResult> {

    private static final long serialVersionUID = 1L;

    /**
     * Null if the server omits the key, so read error only after a null check.
     */
    public BindDeviceResultDataBean dev_bind_result;

    public static class BindDeviceResultDataBean implements Serializable {

        private static final long serialVersionUID = 1L;

        public String error;

        public String error_info;
    }

    @Override
    public BindDeviceResult parseJSON(JSONObject jsonObj) {
        return null;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public BindDeviceResult cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }
}

/*
 * Carries a device update to the server: deviceId picks the device, attrs and location hold the
 * new values, and sctx travels with them. HaierAirNetLib.updateDevice posts it under the user's
 * operation path and reads an UpdateDeviceResult back. Gson maps the field names to JSON keys, and
 * the bean overrides return null.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request;

import android.content.ContentValues;
import android.database.Cursor;

import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.DeviceAttribute;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.DeviceLocation;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.DeviceSctx;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.HaierBaseBean;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 修改设备信息（属性、位置）的请求
 */
public class UpdateDeviceRequest extends HaierBaseBean<UpdateDeviceRequest> {

    private static final long serialVersionUID = 1L;

    /**
     * Top-level key upd_devinfo; the answer nests its status under upd_devinfo_result.
     */
    public UpdateDeviceDataBean upd_devinfo;

    public UpdateDeviceRequest(UpdateDeviceDataBean upd_devinfo) {
        this.upd_devinfo = upd_devinfo;
    }

    public static class UpdateDeviceDataBean implements Serializable {

        private static final long serialVersionUID = 1L;

        public String deviceId;

        public DeviceSctx sctx;

        public DeviceAttribute attrs;

        public DeviceLocation location;

        /**
         * Either attrs or location may be null. The Gson instance in HaierAirNetLib then leaves
         * that key out of the body rather than sending an explicit null.
         */
        public UpdateDeviceDataBean(String deviceId, DeviceSctx sctx, DeviceAttribute attrs, DeviceLocation location) {
            this.deviceId = deviceId;
            this.sctx = sctx;
            this.attrs = attrs;
            this.location = location;
        }
    }

    @Override
    public UpdateDeviceRequest parseJSON(JSONObject jsonObj) {
        return null;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public UpdateDeviceRequest cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }
}

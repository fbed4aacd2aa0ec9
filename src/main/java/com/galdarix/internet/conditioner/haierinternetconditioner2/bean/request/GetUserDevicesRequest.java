/*
 * Request bean for the user's devices and groups. Its get_devices field holds only the app
 * context, DeviceSctx, so the query needs no device or group id.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request;

import android.content.ContentValues;
import android.database.Cursor;

import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.HaierBaseBean;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.DeviceSctx;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 查询用户绑定的设备和分组的请求
 */
public class GetUserDevicesRequest extends HaierBaseBean<GetUserDevicesRequest> {

    private static final long serialVersionUID = 1L;

    public GetUserDevicesDataBean get_devices;

    public GetUserDevicesRequest(GetUserDevicesDataBean get_devices) {
        this.get_devices = get_devices;
    }

    public static class GetUserDevicesDataBean implements Serializable {

        private static final long serialVersionUID = 1L;

        public DeviceSctx sctx;

        /**
         * The context is stored by reference, so later changes to the same DeviceSctx object are
         * seen by this request.
         */
        public GetUserDevicesDataBean(DeviceSctx sctx) {
            this.sctx = sctx;
        }
    }

    @Override
    public GetUserDevicesRequest parseJSON(JSONObject jsonObj) {
        return null;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public GetUserDevicesRequest cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }
}

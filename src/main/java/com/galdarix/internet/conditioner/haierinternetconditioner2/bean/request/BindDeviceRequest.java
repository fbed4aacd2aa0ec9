/*
 * Request bean for binding devices, built in three levels. BindDeviceRequest holds dev_bind, which
 * holds the app context, the group info and the device info, and the device info holds the list of
 * Device objects. Every nested class is Serializable, so the whole tree serializes in one piece.
 * Each level is built bottom up through its constructor, since none of them has a no-argument one.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request;

import android.content.ContentValues;
import android.database.Cursor;

import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.Device;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.DeviceSctx;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.HaierBaseBean;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 绑定设备的请求：应用上下文、分组（系统分组时 id、name 为空）和设备列表
 */
public class BindDeviceRequest extends HaierBaseBean<BindDeviceRequest> {

    private static final long serialVersionUID = 1L;

    public BindDeviceDataBean dev_bind;

    public BindDeviceRequest(BindDeviceDataBean dev_bind) {
        this.dev_bind = dev_bind;
    }

    public static class BindDeviceDataBean implements Serializable {

        private static final long serialVersionUID = 1L;

        public DeviceSctx sctx;

        public BindDeviceClassinfo classinfo;

        public BindDeviceDeviceInfo deviceinfo;

        /**
         * All three parts are stored as passed, and nulls are accepted without checks.
         */
        public BindDeviceDataBean(DeviceSctx sctx, BindDeviceClassinfo classinfo, BindDeviceDeviceInfo deviceinfo) {
            this.sctx = sctx;
            this.classinfo = classinfo;
            this.deviceinfo = deviceinfo;
        }
    }

    /** 设备所加入的分组 */
    public static class BindDeviceClassinfo implements Serializable {

        private static final long serialVersionUID = 1L;

        public String id;

        public String name;

        public BindDeviceClassinfo(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    public static class BindDeviceDeviceInfo implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * Stored by reference from the caller. The Device objects in the list must themselves be
         * Serializable for the request to serialize.
         */
        public ArrayList<Device> device;

        public BindDeviceDeviceInfo(ArrayList<Device> device) {
            this.device = device;
        }
    }

    @Override
    public BindDeviceRequest parseJSON(JSONObject jsonObj) {
        return null;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public BindDeviceRequest cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }
}

/*
 * Request bean whose one field, exec_sleepline, wraps the device mac, the curve id and the app
 * context needed to run one sleep curve on one device. The nested data bean is Serializable, so
 * the request serializes as a unit.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request;

import android.content.ContentValues;
import android.database.Cursor;

import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.DeviceSctx;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.HaierBaseBean;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 设备执行一条睡眠曲线的请求
 */
public class ExecuteSleepLineByMacRequest extends HaierBaseBean<ExecuteSleepLineByMacRequest> {

    private static final long serialVersionUID = 1L;

    public ExecuteSleepLineByMacDataBean exec_sleepline;

    public ExecuteSleepLineByMacRequest(ExecuteSleepLineByMacDataBean exec_sleepline) {
        this.exec_sleepline = exec_sleepline;
    }

    public static class ExecuteSleepLineByMacDataBean implements Serializable {

        private static final long serialVersionUID = 1L;

        public String mac;

        public String curveId;

        public DeviceSctx sctx;

        /**
         * The arguments come in the order mac then curveId, both Strings, so swapping them still
         * compiles. The sctx reference is stored as passed.
         */
        public ExecuteSleepLineByMacDataBean(String mac, String curveId, DeviceSctx sctx) {
            this.mac = mac;
            this.curveId = curveId;
            this.sctx = sctx;
        }
    }

    @Override
    public ExecuteSleepLineByMacRequest parseJSON(JSONObject jsonObj) {
        return null;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public ExecuteSleepLineByMacRequest cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }
}

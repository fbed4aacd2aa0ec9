/*
 * Builds the body for stopping a sleep curve on a device: an outer bean holding one data bean with
 * mac, curveId and sctx. HaierAirNetLib.unExecuteSleepLineByMac turns it into JSON with Gson.
 * Because field names are the wire keys, the body has the shape {"unexec_sleepline": {"mac": ...,
 * "curveId": ..., "sctx": ...}}. The bean overrides return null.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request;

import android.content.ContentValues;
import android.database.Cursor;

import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.DeviceSctx;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.HaierBaseBean;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 停止设备正在执行的睡眠曲线的请求
 */
public class UnExecuteSleepLineByMacRequest extends HaierBaseBean<UnExecuteSleepLineByMacRequest> {

    private static final long serialVersionUID = 1L;

    /**
     * Gson leaves null fields out by default, so a null here sends an empty JSON object.
     */
    public UnExecuteSleepLineByMacDataBean unexec_sleepline;

    public UnExecuteSleepLineByMacRequest(UnExecuteSleepLineByMacDataBean unexec_sleepline) {
        this.unexec_sleepline = unexec_sleepline;
    }

    /**
     * Gson skips static fields, so serialVersionUID never appears in the body.
     */
    public static class UnExecuteSleepLineByMacDataBean implements Serializable {

        private static final long serialVersionUID = 1L;

        public String mac;

        public String curveId;

        public DeviceSctx sctx;

        public UnExecuteSleepLineByMacDataBean(String mac, String curveId, DeviceSctx sctx) {
            this.mac = mac;
            this.curveId = curveId;
            this.sctx = sctx;
        }
    }

    @Override
    public UnExecuteSleepLineByMacRequest parseJSON(JSONObject jsonObj) {
        return null;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public UnExecuteSleepLineByMacRequest cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }
}

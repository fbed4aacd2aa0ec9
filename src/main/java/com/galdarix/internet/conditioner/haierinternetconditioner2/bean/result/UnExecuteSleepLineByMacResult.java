/*
 * Holds the answer to stopping a sleep curve, read by HaierAirNetLib.unExecuteSleepLineByMac for
 * an UnExecuteSleepLineByMacRequest. Gson fills unexec_sleepline_result by field name, and the
 * bean overrides return null.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.bean.result;

import android.content.ContentValues;
import android.database.Cursor;

import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.HaierBaseBean;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 停止设备正在执行的睡眠曲线的应答，unexec_sleepline_result.error 为 "ERROR_OK" 即成功
 */
public class UnExecuteSleepLineByMacResult extends HaierBaseBean<UnExecuteSleepLineByMacResult> {

    private static final long serialVersionUID = 1L;

    public UnExecuteSleepLineByMacResultDataBean unexec_sleepline_result;

    public static class UnExecuteSleepLineByMacResultDataBean implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * Compare with equals rather than ==, since Gson builds a new String for every answer.
         * HTTP failures never reach this field, because postForText throws first.
         */
        public String error;

        public String error_info;
    }

    @Override
    public UnExecuteSleepLineByMacResult parseJSON(JSONObject jsonObj) {
        return null;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public UnExecuteSleepLineByMacResult cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }
}

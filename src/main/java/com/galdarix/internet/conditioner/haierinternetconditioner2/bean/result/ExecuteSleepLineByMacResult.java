/*
 * Holds the answer to starting a sleep curve on a device. Gson fills it in
 * HaierAirNetLib.executeSleepLineByMac from the exec_sleepline_result key, and the bean overrides
 * return null.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.bean.result;

import android.content.ContentValues;
import android.database.Cursor;

import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.HaierBaseBean;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 执行睡眠曲线的应答
 */
public class ExecuteSleepLineByMacResult extends HaierBaseBean<ExecuteSleepLineByMacResult> {

    private static final long serialVersionUID = 1L;

    public SleepLineResultDataBean exec_sleepline_result;

    public static class SleepLineResultDataBean implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * Server status code for the call. An HTTP error status never reaches this field, because
         * postForText throws HaierNetException first.
         */
        public String error;

        public String error_info;
    }

    @Override
    public ExecuteSleepLineByMacResult parseJSON(JSONObject jsonObj) {
        return null;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public ExecuteSleepLineByMacResult cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }
}

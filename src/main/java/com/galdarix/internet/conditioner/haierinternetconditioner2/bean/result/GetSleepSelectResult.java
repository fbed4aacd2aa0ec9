/*
 * Holds the sleep curves a device can choose from, read by HaierAirNetLib.getSleepSelect; each
 * GetSleepSelectResultInfo pairs an id with a name. Gson fills it by field name, and the bean
 * overrides return null.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.bean.result;

import android.content.ContentValues;
import android.database.Cursor;

import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.HaierBaseBean;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 设备可选睡眠曲线的应答
 */
public class GetSleepSelectResult extends HaierBaseBean<GetSleepSelectResult> {

    private static final long serialVersionUID = 1L;

    public GetSleepSelectResultDataBean sleep_select_result;

    public static class GetSleepSelectResultDataBean implements Serializable {

        private static final long serialVersionUID = 1L;

        public String error;

        public String error_info;

        /**
         * Null if the key is absent. Otherwise the order follows the JSON array, since Gson adds
         * elements in sequence.
         */
        public ArrayList<GetSleepSelectResultInfo> info;
    }

    /** 一条可选的睡眠曲线 */
    public static class GetSleepSelectResultInfo implements Serializable {

        private static final long serialVersionUID = 1L;

        public String id;

        public String name;
    }

    @Override
    public GetSleepSelectResult parseJSON(JSONObject jsonObj) {
        return null;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public GetSleepSelectResult cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }
}

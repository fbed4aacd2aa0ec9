/*
 * Holds which leave and return reminders are on, read by HaierAirNetLib.getOutGoInfoResult through
 * three levels: getstatus_result, its status, and the string list inside. Gson fills it by field
 * name, and the bean overrides return null.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.bean.result;

import android.content.ContentValues;
import android.database.Cursor;

import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.HaierBaseBean;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.List;

/**
 * 离家/回家提醒设置的应答：getstatus_result.status.string 为已开启的方向（"leave"、"back"）
 */
public class OutGoInfoResult extends HaierBaseBean<OutGoInfoResult> {

    private static final long serialVersionUID = 1L;

    public OutGoInfoResultList getstatus_result;

    public static class OutGoInfoResultList implements Serializable {

        private static final long serialVersionUID = 1L;

        public String error;

        public String error_info;

        public OutGoInfoResultStatus status;
    }

    public static class OutGoInfoResultStatus implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * Each entry names one enabled direction. A missing key leaves the list null, so test for
         * null before calling contains.
         */
        public List<String> string;
    }

    @Override
    public OutGoInfoResult parseJSON(JSONObject jsonObj) {
        return null;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public OutGoInfoResult cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }
}

/*
 * Request bean whose sleep_select field holds a single device mac. The mac sits one level below
 * the outer request, the same two-level shape as the other single-mac requests.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request;

import android.content.ContentValues;
import android.database.Cursor;

import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.HaierBaseBean;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 查询设备可选睡眠曲线的请求
 */
public class GetSleepSelectRequest extends HaierBaseBean<GetSleepSelectRequest> {

    private static final long serialVersionUID = 1L;

    public GetSleepSelectDataBean sleep_select;

    public GetSleepSelectRequest(GetSleepSelectDataBean sleep_select) {
        this.sleep_select = sleep_select;
    }

    public static class GetSleepSelectDataBean implements Serializable {

        private static final long serialVersionUID = 1L;

        public String mac;

        /**
         * The mac is stored as passed, with no null or format check.
         */
        public GetSleepSelectDataBean(String mac) {
            this.mac = mac;
        }
    }

    @Override
    public GetSleepSelectRequest parseJSON(JSONObject jsonObj) {
        return null;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public GetSleepSelectRequest cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }
}

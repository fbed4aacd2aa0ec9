/*
 * Holds the answer to the automatic air setting call. Its data bean declares no fields, so Gson
 * only checks that air_autoset_result is an object and keeps nothing from it. The bean overrides
 * return null.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.bean.result;

import android.content.ContentValues;
import android.database.Cursor;

import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.HaierBaseBean;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 生活服务（空气自动设置）的应答
 */
public class AirAutoSetResult extends HaierBaseBean<AirAutoSetResult> {

    private static final long serialVersionUID = 1L;

    /**
     * Null when the answer has no air_autoset_result key.
     */
    public AirAutoSetResultDataBean air_autoset_result;

    public static class AirAutoSetResultDataBean implements Serializable {

        private static final long serialVersionUID = 1L;
    }

    @Override
    public AirAutoSetResult parseJSON(JSONObject jsonObj) {
        return null;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public AirAutoSetResult cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }
}

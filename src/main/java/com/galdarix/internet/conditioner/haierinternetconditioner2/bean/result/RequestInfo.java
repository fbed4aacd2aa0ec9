/*
 * Declares no data fields, so parsing an answer into it with Gson keeps nothing beyond confirming
 * a JSON object. The four bean overrides return null, so the instance stays empty.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.bean.result;

import android.content.ContentValues;
import android.database.Cursor;

import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.HaierBaseBean;

import org.json.JSONObject;

/**
 * 用户信息查询的应答
 */
public class RequestInfo extends HaierBaseBean<RequestInfo> {

    private static final long serialVersionUID = 1L;

    @Override
    public RequestInfo parseJSON(JSONObject jsonObj) {
        return null;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public RequestInfo cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }
}

/*
 * Reads the air report answer into airStatement, using its own Gson entry point so that
 * HaierAirNetLib.getAirStatementsData can parse the raw text itself. Unlike the shared post path,
 * a malformed answer yields null here instead of a JSONException.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.bean.result;

import android.content.ContentValues;
import android.database.Cursor;

import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.AirStatementsDeviceStatuses;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.HaierBaseBean;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.json.JSONObject;

/**
 * 空气报表数据的应答
 */
public class AirStatementsDataResult extends HaierBaseBean<AirStatementsDataResult> {

    private static final long serialVersionUID = 1L;

    public AirStatementsDeviceStatuses airStatement;

    /**
     * 用 gson 解析应答文本；不是所需的 JSON 时返回 null
     */
    public AirStatementsDataResult parseJSON(Gson gson, String json) {
        try {
            // Empty or whitespace-only text also makes Gson return null, so callers must check for
            // null in both cases.
            return gson.fromJson(json, AirStatementsDataResult.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    @Override
    public AirStatementsDataResult parseJSON(JSONObject jsonObj) {
        return null;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public AirStatementsDataResult cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }
}

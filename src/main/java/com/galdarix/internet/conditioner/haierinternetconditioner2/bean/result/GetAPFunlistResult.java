/*
 * Declares no data fields, so parsing an answer into it with Gson only checks that the text is a
 * JSON object and keeps nothing. The four bean overrides return null, so the instance is empty
 * either way.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.bean.result;

import android.content.ContentValues;
import android.database.Cursor;

import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.HaierBaseBean;

import org.json.JSONObject;

/**
 * 净化器功能列表的应答
 */
public class GetAPFunlistResult extends HaierBaseBean<GetAPFunlistResult> {

    private static final long serialVersionUID = 1L;

    @Override
    public GetAPFunlistResult parseJSON(JSONObject jsonObj) {
        return null;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public GetAPFunlistResult cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }
}

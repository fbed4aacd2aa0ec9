/*
 * Marks a reply that has no data fields of its own; it extends HaierBaseBean, and its four
 * conversion overrides all return null.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.bean;

import android.content.ContentValues;
import android.database.Cursor;

import org.json.JSONObject;

/**
 * 只带状态（retCode、retInfo 等）的应答
 */
public class NoDataResult extends HaierBaseBean<NoDataResult> {

    private static final long serialVersionUID = 1L;

    @Override
    public NoDataResult parseJSON(JSONObject jsonObj) {
        return null;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public NoDataResult cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }
}

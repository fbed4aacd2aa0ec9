/*
 * Carries one electricity result entry: a date string plus float value and time fields. Each
 * HaierBaseBean conversion override (from a Cursor, to ContentValues, from JSON and to JSON)
 * returns null, so none of them produces or fills an object.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.bean;

import android.content.ContentValues;
import android.database.Cursor;

import org.json.JSONObject;

public class ElectricResultGroupItem extends HaierBaseBean<ElectricResultGroupItem> {

    private static final long serialVersionUID = -8695923472079421650L;
    public String date;
    public float value;
    public float time;

    @Override
    public ElectricResultGroupItem cursorToBean(Cursor cursor) {

        return null;
    }

    @Override
    public ContentValues beanToValues() {

        return null;
    }

    @Override
    public ElectricResultGroupItem parseJSON(JSONObject jsonObject) {

        return null;
    }

    @Override
    public JSONObject toJSON() {

        return null;
    }

}

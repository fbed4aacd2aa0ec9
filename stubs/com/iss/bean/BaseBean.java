/*
 * Stand-in for the iss base framework's bean base: the four conversions each bean implements.
 */
package com.iss.bean;

import android.content.ContentValues;
import android.database.Cursor;

import org.json.JSONObject;

import java.io.Serializable;

public abstract class BaseBean<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    public abstract T parseJSON(JSONObject jsonObj);

    public abstract JSONObject toJSON();

    public abstract T cursorToBean(Cursor cursor);

    public abstract ContentValues beanToValues();
}

/*
 * Holds the user record returned by getCheckUserInfoResult. Gson fills the user field from the
 * user key of the answer, and the bean overrides return null.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.bean.result;

import android.content.ContentValues;
import android.database.Cursor;

import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.HaierBaseBean;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.UserBean;

import org.json.JSONObject;

/**
 * 查询用户信息的应答
 */
public class CheckUserInfoResult extends HaierBaseBean<CheckUserInfoResult> {

    private static final long serialVersionUID = 1L;

    /**
     * Stays null when the answer lacks a user key, even with a 2xx status, so check it before use.
     */
    public UserBean user;

    @Override
    public CheckUserInfoResult parseJSON(JSONObject jsonObj) {
        return null;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public CheckUserInfoResult cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }
}

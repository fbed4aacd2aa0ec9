/*
 * Request bean with two strings, a query type and an account type, both passed to the single
 * constructor in that order. Because both are String, swapping the arguments still compiles
 * without any warning.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request;

import android.content.ContentValues;
import android.database.Cursor;

import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.HaierBaseBean;

import org.json.JSONObject;

/**
 * 查询用户信息请求
 */
public class CheckUserInfoRequest extends HaierBaseBean<CheckUserInfoRequest> {

    private static final long serialVersionUID = 1L;

    public String queryType;

    /**
     * Stored as given, with no check against a fixed set of account types here.
     */
    public String accType;

    public CheckUserInfoRequest(String queryType, String accType) {
        this.queryType = queryType;
        this.accType = accType;
    }

    @Override
    public CheckUserInfoRequest parseJSON(JSONObject jsonObj) {
        return null;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public CheckUserInfoRequest cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }
}

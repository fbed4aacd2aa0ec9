/*
 * Holds the result of a login: user id, access token and the activated flag as text. It extends
 * HaierBaseBean, and the JSON, cursor and content value conversions are all overridden here to
 * return null.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.bean;

import android.content.ContentValues;
import android.database.Cursor;

import org.json.JSONObject;

/**
 * 登录结果：用户 id、访问令牌和是否已激活（"true"/"false"）
 */
public class LoginInfo extends HaierBaseBean<LoginInfo> {

    private static final long serialVersionUID = 1L;

    public String userId;

    public String accessToken;

    public String actived;

    @Override
    public LoginInfo parseJSON(JSONObject jsonObj) {
        return null;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public LoginInfo cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }
}

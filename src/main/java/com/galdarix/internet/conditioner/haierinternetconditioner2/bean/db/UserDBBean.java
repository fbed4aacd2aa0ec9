/*
 * Moves a saved login row between a cursor and ContentValues using four text columns: userName,
 * passWord, token and userId. cursorToBean and beanToValues use identical column names, so a row
 * that is written and read back keeps its values.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.bean.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import org.json.JSONObject;

/**
 * 登录过的用户：用户名、密码、访问令牌和用户 id
 */
public class UserDBBean extends BaseBean<UserDBBean> {

    private static final long serialVersionUID = 1L;

    public String userName;
    public String passWord;
    public String token;
    public String userId;

    /**
     * Used when the bean is filled from a cursor instead of through the four-argument constructor.
     */
    public UserDBBean() {
    }

    public UserDBBean(String userName, String passWord, String token, String userId) {
        this.userName = userName;
        this.passWord = passWord;
        this.token = token;
        this.userId = userId;
    }

    @Override
    public UserDBBean parseJSON(JSONObject jsonObj) {
        return null;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public UserDBBean cursorToBean(Cursor cursor) {
        // Throws IllegalArgumentException if any of the four columns is missing from the query.
        // The cursor must be on a valid row.
        userName = cursor.getString(cursor.getColumnIndexOrThrow("userName"));
        passWord = cursor.getString(cursor.getColumnIndexOrThrow("passWord"));
        token = cursor.getString(cursor.getColumnIndexOrThrow("token"));
        userId = cursor.getString(cursor.getColumnIndexOrThrow("userId"));
        return this;
    }

    @Override
    public ContentValues beanToValues() {
        // A null field is put as a null value, so a row saved before a token exists stores NULL in
        // that column.
        ContentValues values = new ContentValues();
        values.put("userName", userName);
        values.put("passWord", passWord);
        values.put("token", token);
        values.put("userId", userId);
        return values;
    }
}

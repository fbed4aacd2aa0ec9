/*
 * Moves one row between a database cursor and ContentValues using the columns inforId and content.
 * cursorToBean fills this instance and beanToValues writes the same two keys back, so the two
 * methods stay symmetric.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.bean.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import org.json.JSONObject;

/**
 * 资讯表的一行；inforId 为 "用户id_资讯id"，或不带用户的资讯 id
 */
public class InformationDBBean extends BaseBean<InformationDBBean> {

    private static final long serialVersionUID = 1L;

    public String inforId;

    /** 消息内容 */
    public String content;

    /**
     * Lets a caller create an empty bean that cursorToBean then fills.
     */
    public InformationDBBean() {
    }

    public InformationDBBean(String inforId, String content) {
        this.inforId = inforId;
        this.content = content;
    }

    @Override
    public InformationDBBean parseJSON(JSONObject jsonObj) {
        return null;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public InformationDBBean cursorToBean(Cursor cursor) {
        // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing, so the
        // query must select both columns. The cursor must already be on a row.
        inforId = cursor.getString(cursor.getColumnIndexOrThrow("inforId"));
        content = cursor.getString(cursor.getColumnIndexOrThrow("content"));
        // Returns this same instance, so reusing one bean across rows overwrites the earlier
        // values.
        return this;
    }

    @Override
    public ContentValues beanToValues() {
        ContentValues values = new ContentValues();
        values.put("inforId", inforId);
        values.put("content", content);
        return values;
    }
}

/*
 * Stands for the answer to sending a leave or return reminder. It has no data fields, so Gson
 * parsing in HaierAirNetLib.getSendMessage only confirms the answer is a JSON object. Success is
 * shown by post returning without an exception.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.bean.result;

import android.content.ContentValues;
import android.database.Cursor;

import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.HaierBaseBean;

import org.json.JSONObject;

/**
 * 发送离家/回家提醒的应答
 */
public class OutGoHomeSendMessageResult extends HaierBaseBean<OutGoHomeSendMessageResult> {

    private static final long serialVersionUID = 1L;

    @Override
    public OutGoHomeSendMessageResult parseJSON(JSONObject jsonObj) {
        return null;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public OutGoHomeSendMessageResult cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }
}

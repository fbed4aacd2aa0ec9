/*
 * Holds the push message answer from HaierAirNetLib.getPushMessages: an error pair plus a list of
 * PushMessage entries, each tied to a device by mac. Gson fills everything by field name, and the
 * bean overrides return null.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.bean.result;

import android.content.ContentValues;
import android.database.Cursor;

import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.HaierBaseBean;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 推送消息的应答：上次查询以来的新消息
 */
public class GetPushMessagesResult extends HaierBaseBean<GetPushMessagesResult> {

    private static final long serialVersionUID = 1L;

    public GetPushMessagesResultDataBean get_pushmsg_result;

    public static class GetPushMessagesResultDataBean implements Serializable {

        private static final long serialVersionUID = 1L;

        public String error;

        public String error_info;

        /**
         * Null when the key is missing; an empty JSON array gives an empty list.
         */
        public ArrayList<PushMessage> message;
    }

    /** 一条推送：push_type 400 设备状态，401 消息同步（push_code、push_info） */
    public static class PushMessage implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * Read as an int, so a non-numeric push_type makes Gson fail, and post then raises
         * JSONException for the whole batch.
         */
        public int push_type;

        public String push_code;

        public String push_info;

        public String mac;
    }

    @Override
    public GetPushMessagesResult parseJSON(JSONObject jsonObj) {
        return null;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public GetPushMessagesResult cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }
}

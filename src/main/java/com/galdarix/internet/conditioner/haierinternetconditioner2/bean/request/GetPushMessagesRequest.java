/*
 * Request bean for push messages. Its get_pushmsg field carries the app context and the list of
 * subscribed device macs, so one request covers several devices. The inner bean is Serializable,
 * so the list and context serialize with the request.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request;

import android.content.ContentValues;
import android.database.Cursor;

import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.HaierBaseBean;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.DeviceSctx;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 查询已订阅设备的推送消息的请求
 */
public class GetPushMessagesRequest extends HaierBaseBean<GetPushMessagesRequest> {

    private static final long serialVersionUID = 1L;

    public GetPushMessagesDataBean get_pushmsg;

    public GetPushMessagesRequest(GetPushMessagesDataBean get_pushmsg) {
        this.get_pushmsg = get_pushmsg;
    }

    public static class GetPushMessagesDataBean implements Serializable {

        private static final long serialVersionUID = 1L;

        public DeviceSctx sctx;

        /** 订阅的设备 mac */
        public ArrayList<String> mac;

        /**
         * The mac list is kept by reference, so changing the caller's list afterwards also changes
         * this request. An empty list is accepted.
         */
        public GetPushMessagesDataBean(DeviceSctx sctx, ArrayList<String> mac) {
            this.sctx = sctx;
            this.mac = mac;
        }
    }

    @Override
    public GetPushMessagesRequest parseJSON(JSONObject jsonObj) {
        return null;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public GetPushMessagesRequest cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }
}

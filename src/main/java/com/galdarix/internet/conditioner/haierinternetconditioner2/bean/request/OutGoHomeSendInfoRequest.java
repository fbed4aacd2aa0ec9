/*
 * Request bean that wraps one RemindInfo as its remind field, so the app context, the device mac
 * and the leave or back direction all travel together.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request;

import android.content.ContentValues;
import android.database.Cursor;

import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.HaierBaseBean;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.RemindInfo;

import org.json.JSONObject;

/**
 * 发送离家/回家提醒的请求
 */
public class OutGoHomeSendInfoRequest extends HaierBaseBean<OutGoHomeSendInfoRequest> {

    private static final long serialVersionUID = 1L;

    public RemindInfo remind;

    /**
     * Stores the RemindInfo reference without copying, so changes made to it later are seen here.
     */
    public OutGoHomeSendInfoRequest(RemindInfo remind) {
        this.remind = remind;
    }

    @Override
    public OutGoHomeSendInfoRequest parseJSON(JSONObject jsonObj) {
        return null;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public OutGoHomeSendInfoRequest cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }
}

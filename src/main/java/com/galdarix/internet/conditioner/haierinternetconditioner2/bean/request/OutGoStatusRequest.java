/*
 * Request bean that wraps a StatusInfo, which holds only a device mac, under the getstatus field.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request;

import android.content.ContentValues;
import android.database.Cursor;

import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.HaierBaseBean;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.StatusInfo;

import org.json.JSONObject;

/**
 * 查询离家/回家提醒设置的请求
 */
public class OutGoStatusRequest extends HaierBaseBean<OutGoStatusRequest> {

    private static final long serialVersionUID = 1L;

    public StatusInfo getstatus;

    /**
     * The StatusInfo is kept by reference and may be null; nothing is checked.
     */
    public OutGoStatusRequest(StatusInfo getstatus) {
        this.getstatus = getstatus;
    }

    @Override
    public OutGoStatusRequest parseJSON(JSONObject jsonObj) {
        return null;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public OutGoStatusRequest cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }
}

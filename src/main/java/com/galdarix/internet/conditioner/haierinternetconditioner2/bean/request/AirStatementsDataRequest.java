/*
 * Request bean for air report data. It pairs a user id with a list of device macs, each wrapped in
 * AirStatementsMac so the list holds objects with a mac field rather than bare strings. It also
 * carries the period type, the date and the flag strings. All five values come from the one
 * constructor.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request;

import android.content.ContentValues;
import android.database.Cursor;

import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.HaierBaseBean;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.List;

/**
 * 空气报表数据请求：用户、设备 mac 列表、周期类型（day/week/month）、日期 yyyyMMdd
 */
public class AirStatementsDataRequest extends HaierBaseBean<AirStatementsDataRequest> {

    private static final long serialVersionUID = 1L;

    public String userId;

    /**
     * The list is stored by reference, so later changes to the caller's list show up here.
     */
    public List<AirStatementsMac> deviceMacs;

    public String type;

    public String date;

    public String flag;

    public AirStatementsDataRequest(String userId, List<AirStatementsMac> deviceMacs, String type, String date, String flag) {
        this.userId = userId;
        this.deviceMacs = deviceMacs;
        this.type = type;
        this.date = date;
        this.flag = flag;
    }

    /**
     * Serializable so the whole request, list included, can be serialized; a non-serializable
     * element would make that fail with NotSerializableException.
     */
    public static class AirStatementsMac implements Serializable {

        private static final long serialVersionUID = 1L;

        public String mac;

        public AirStatementsMac(String mac) {
            this.mac = mac;
        }
    }

    @Override
    public AirStatementsDataRequest parseJSON(JSONObject jsonObj) {
        return null;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public AirStatementsDataRequest cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }
}

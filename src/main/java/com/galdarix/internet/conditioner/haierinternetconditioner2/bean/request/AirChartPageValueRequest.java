/*
 * Request bean holding three strings that describe one page-visit event: the user id, the page and
 * the action. All three are set by the single constructor, so an empty instance cannot be built.
 * It extends HaierBaseBean and overrides its four conversion methods.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request;

import android.content.ContentValues;
import android.database.Cursor;

import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.HaierBaseBean;

import org.json.JSONObject;

/**
 * 报表页面进入/离开的记录
 */
public class AirChartPageValueRequest extends HaierBaseBean<AirChartPageValueRequest> {

    private static final long serialVersionUID = 1L;

    public String userId;

    public String page;

    public String action;

    public AirChartPageValueRequest(String userId, String page, String action) {
        this.userId = userId;
        this.page = page;
        this.action = action;
    }

    @Override
    public AirChartPageValueRequest parseJSON(JSONObject jsonObj) {
        return null;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public AirChartPageValueRequest cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }
}

/*
 * Query bean that extends HaierBaseBean and declares no fields of its own, so an instance carries
 * no conditions at all. GetWeekTimingRequest wraps it as its get_weektiming field. It has only the
 * implicit no-argument constructor.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.bean;

import android.content.ContentValues;
import android.database.Cursor;

import org.json.JSONObject;

/**
 * 周定时任务的查询条件；查询全部时不设任何字段
 */
public class WeekTimingTask extends HaierBaseBean<WeekTimingTask> {

    private static final long serialVersionUID = 1L;

    @Override
    public WeekTimingTask parseJSON(JSONObject jsonObj) {
        return null;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public WeekTimingTask cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }
}

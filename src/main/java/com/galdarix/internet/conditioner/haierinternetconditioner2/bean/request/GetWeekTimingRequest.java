/*
 * Request bean that wraps a WeekTimingTask as get_weektiming. Since WeekTimingTask declares no
 * fields, passing a new instance asks for every task.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request;

import android.content.ContentValues;
import android.database.Cursor;

import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.HaierBaseBean;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.WeekTimingTask;

import org.json.JSONObject;

/**
 * 查询周定时任务的请求
 */
public class GetWeekTimingRequest extends HaierBaseBean<GetWeekTimingRequest> {

    private static final long serialVersionUID = 1L;

    /**
     * Held by reference; the constructor does not reject null.
     */
    public WeekTimingTask get_weektiming;

    public GetWeekTimingRequest(WeekTimingTask get_weektiming) {
        this.get_weektiming = get_weektiming;
    }

    @Override
    public GetWeekTimingRequest parseJSON(JSONObject jsonObj) {
        return null;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public GetWeekTimingRequest cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }
}

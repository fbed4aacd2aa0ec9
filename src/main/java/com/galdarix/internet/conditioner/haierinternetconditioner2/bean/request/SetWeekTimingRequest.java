/*
 * Wraps one weekly timing task as the body of the set call in HaierAirNetLib, which serializes it
 * with Gson. The public field name therefore becomes the top-level JSON key. The four
 * bean-conversion overrides return null, and HaierAirNetLib goes through Gson instead.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request;

import android.content.ContentValues;
import android.database.Cursor;

import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.HaierBaseBean;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.result.GetWeekingTimingTaskResult.GetWeekingTimingResult.WeekTimingBean;

import org.json.JSONObject;

/**
 * 新增或修改周定时任务的请求；任务id为空时新增
 */
public class SetWeekTimingRequest extends HaierBaseBean<SetWeekTimingRequest> {

    private static final long serialVersionUID = 1L;

    /**
     * Renaming this field changes the JSON key the server receives. It is typed with the bean from
     * the week timing answer, so a task read there can be sent back here.
     */
    public WeekTimingBean set_weektiming;

    public SetWeekTimingRequest(WeekTimingBean set_weektiming) {
        this.set_weektiming = set_weektiming;
    }

    @Override
    public SetWeekTimingRequest parseJSON(JSONObject jsonObj) {
        return null;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public SetWeekTimingRequest cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }
}

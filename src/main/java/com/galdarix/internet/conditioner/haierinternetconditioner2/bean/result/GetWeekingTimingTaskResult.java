/*
 * Holds the weekly timing answer read by HaierAirNetLib.getWeekTimingResult. It nests
 * get_weektiming_result, then tasklist, then a task list of WeekTimingBean. SetWeekTimingRequest
 * sends the same WeekTimingBean, so a task read here can be edited and posted back. Gson fills it
 * by field name, and the bean overrides return null.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.bean.result;

import android.content.ContentValues;
import android.database.Cursor;

import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.HaierBaseBean;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.List;

/**
 * 周定时任务列表的应答
 */
public class GetWeekingTimingTaskResult extends HaierBaseBean<GetWeekingTimingTaskResult> {

    private static final long serialVersionUID = 1L;

    public GetWeekingTimingResult get_weektiming_result;

    public static class GetWeekingTimingResult implements Serializable {

        private static final long serialVersionUID = 1L;

        public String error;

        public String error_info;

        public WeekTimingTaskList tasklist;

        public static class WeekTimingTaskList implements Serializable {

            private static final long serialVersionUID = 1L;

            /**
             * Null when tasklist has no task key; each level above can also be null.
             */
            public List<WeekTimingBean> task;
        }

        /** 一个周定时任务；type 为所属设备的类型标识 */
        public static class WeekTimingBean implements Serializable {

            private static final long serialVersionUID = 1L;

            /**
             * All task fields are plain strings, so Gson checks neither the time format nor the
             * weekday range. Values arrive exactly as the server wrote them.
             */
            public String type;

            /** 任务id，新增时为空 */
            public String id;

            /** 执行时间 HH:mm */
            public String time;

            /** 重复的星期，1（周一）到 7（周日），逗号分隔 */
            public String week;

            /** 到时开机 "on" 或关机 "off" */
            public String onoff;

            /** 执行的设备 mac，逗号分隔 */
            public String mac;
        }
    }

    @Override
    public GetWeekingTimingTaskResult parseJSON(JSONObject jsonObj) {
        return null;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public GetWeekingTimingTaskResult cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }
}

/*
 * Holds both sleep curve lists for an air conditioner, read by
 * HaierAirNetLib.getUairconSleepCurve. System curves and custom curves are each wrapped in a
 * SleepCurveList whose curve field holds the Curve items. Gson fills it by field name, and the
 * bean overrides return null.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.bean.result;

import android.content.ContentValues;
import android.database.Cursor;

import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.Curve;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.HaierBaseBean;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.List;

/**
 * 空调睡眠曲线的应答：系统曲线和自定义曲线
 */
public class GetUairconSleepCurveResult extends HaierBaseBean<GetUairconSleepCurveResult> {

    private static final long serialVersionUID = 1L;

    public GetUairconSleepCurveResultDataBean get_uaircon_sleep_curve_result;

    public static class GetUairconSleepCurveResultDataBean implements Serializable {

        private static final long serialVersionUID = 1L;

        public String error;

        public String error_info;

        public SleepCurveList system_sleep_curve_list;

        public SleepCurveList custom_sleep_curve_list;
    }

    /**
     * The extra level mirrors a JSON shape like {"curve": [...]}, so a list is read as list.curve.
     * Either level may be null when its key is missing.
     */
    public static class SleepCurveList implements Serializable {

        private static final long serialVersionUID = 1L;

        public List<Curve> curve;
    }

    @Override
    public GetUairconSleepCurveResult parseJSON(JSONObject jsonObj) {
        return null;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public GetUairconSleepCurveResult cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }
}

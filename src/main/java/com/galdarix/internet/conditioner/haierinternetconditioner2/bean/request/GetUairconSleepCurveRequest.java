/*
 * Request bean whose get_uaircon_sleep_curve field wraps one device mac. The nested field name is
 * the only thing that tells it apart from the other single-mac requests, such as
 * GetSleepSelectRequest and GetElectricRequest.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request;

import android.content.ContentValues;
import android.database.Cursor;

import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.HaierBaseBean;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 查询空调睡眠曲线（系统曲线和自定义曲线）的请求
 */
public class GetUairconSleepCurveRequest extends HaierBaseBean<GetUairconSleepCurveRequest> {

    private static final long serialVersionUID = 1L;

    public GetUairconSleepCurveDataBean get_uaircon_sleep_curve;

    public GetUairconSleepCurveRequest(GetUairconSleepCurveDataBean get_uaircon_sleep_curve) {
        this.get_uaircon_sleep_curve = get_uaircon_sleep_curve;
    }

    public static class GetUairconSleepCurveDataBean implements Serializable {

        private static final long serialVersionUID = 1L;

        public String mac;

        /**
         * Stored as given; a null mac is not rejected here.
         */
        public GetUairconSleepCurveDataBean(String mac) {
            this.mac = mac;
        }
    }

    @Override
    public GetUairconSleepCurveRequest parseJSON(JSONObject jsonObj) {
        return null;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public GetUairconSleepCurveRequest cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }
}

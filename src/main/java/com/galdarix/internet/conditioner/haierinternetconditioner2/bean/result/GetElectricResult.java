/*
 * Carries the electricity use answer fetched by HaierAirNetLib.getElectric. Gson fills
 * get_electric_result by field name, including the group list of ElectricResultGroupItem entries.
 * The bean overrides return null.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.bean.result;

import android.content.ContentValues;
import android.database.Cursor;

import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.ElectricResultGroupItem;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.HaierBaseBean;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 设备用电量的应答：每条为一个日期的用电量
 */
public class GetElectricResult extends HaierBaseBean<GetElectricResult> {

    private static final long serialVersionUID = 1L;

    public GetElectricResultDataBean get_electric_result;

    public static class GetElectricResultDataBean implements Serializable {

        private static final long serialVersionUID = 1L;

        public String error;

        public String error_info;

        /**
         * Gson builds an ArrayList here from the JSON array. It is null rather than empty when the
         * key is missing, so iterate only after a null check.
         */
        public ArrayList<ElectricResultGroupItem> group;
    }

    @Override
    public GetElectricResult parseJSON(JSONObject jsonObj) {
        return null;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public GetElectricResult cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }
}

/*
 * Request bean for the power use of one device. The outer request holds get_electric, and that
 * data bean holds only the device mac. Both levels are built through constructors, inner first.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request;

import android.content.ContentValues;
import android.database.Cursor;

import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.HaierBaseBean;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 查询设备用电量的请求
 */
public class GetElectricRequest extends HaierBaseBean<GetElectricRequest> {

    private static final long serialVersionUID = 1L;

    public GetElectricDataBean get_electric;

    public GetElectricRequest(GetElectricDataBean get_electric) {
        this.get_electric = get_electric;
    }

    public static class GetElectricDataBean implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * Stored exactly as given; no mac format is checked here.
         */
        public String mac;

        public GetElectricDataBean(String mac) {
            this.mac = mac;
        }
    }

    @Override
    public GetElectricRequest parseJSON(JSONObject jsonObj) {
        return null;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public GetElectricRequest cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }
}

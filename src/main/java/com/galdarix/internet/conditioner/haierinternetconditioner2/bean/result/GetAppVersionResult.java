/*
 * Holds the latest-version answer read by HaierAirNetLib.getAppVersion: error and error_info give
 * the status, while version and url describe the release. Gson fills it by field name, and the
 * bean overrides return null.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.bean.result;

import android.content.ContentValues;
import android.database.Cursor;

import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.HaierBaseBean;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 应用最新版本的应答：版本号和下载地址
 */
public class GetAppVersionResult extends HaierBaseBean<GetAppVersionResult> {

    private static final long serialVersionUID = 1L;

    public GetAppVersionResultDataBean get_appversion_result;

    public static class GetAppVersionResultDataBean implements Serializable {

        private static final long serialVersionUID = 1L;

        public String error;

        public String error_info;

        /**
         * Kept as text, so any comparison with the installed version happens in calling code.
         * Plain string order is not numeric order.
         */
        public String version;

        public String url;
    }

    @Override
    public GetAppVersionResult parseJSON(JSONObject jsonObj) {
        return null;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public GetAppVersionResult cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }
}

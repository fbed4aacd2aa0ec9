/*
 * Request bean whose get_appversion field holds the app id, the current app version and the
 * platform, all as strings. Callers build the inner data bean first and pass it to the outer
 * constructor.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request;

import android.content.ContentValues;
import android.database.Cursor;

import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.HaierBaseBean;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 查询应用最新版本的请求
 */
public class GetAppVersionRequest extends HaierBaseBean<GetAppVersionRequest> {

    private static final long serialVersionUID = 1L;

    public GetAppVersionDataBean get_appversion;

    public GetAppVersionRequest(GetAppVersionDataBean get_appversion) {
        this.get_appversion = get_appversion;
    }

    public static class GetAppVersionDataBean implements Serializable {

        private static final long serialVersionUID = 1L;

        public String appId;

        public String appVersion;

        public String platform;

        /**
         * The three String arguments are taken in the order appId, appVersion, platform. Mixing
         * them up still compiles, so callers must follow this order.
         */
        public GetAppVersionDataBean(String appId, String appVersion, String platform) {
            this.appId = appId;
            this.appVersion = appVersion;
            this.platform = platform;
        }
    }

    @Override
    public GetAppVersionRequest parseJSON(JSONObject jsonObj) {
        return null;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public GetAppVersionRequest cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }
}

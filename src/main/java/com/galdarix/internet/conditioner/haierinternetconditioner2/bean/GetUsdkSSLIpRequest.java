/*
 * Request bean holding the platform, usdkVers, model, userId and appId strings. It can be
 * serialized through the inherited toJSON(Gson), which writes the public field names as JSON keys.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.bean;

import android.content.ContentValues;
import android.database.Cursor;

import org.json.JSONObject;

public class GetUsdkSSLIpRequest extends HaierBaseBean<GetUsdkSSLIpRequest> {

    private static final long serialVersionUID = 2618504799190548892L;

    public String platform; // 平台
    public String usdkVers; // 版本号
    public String model; // 手机型号
    public String userId;
    public String appId;

    /**
     * The argument order differs from the field order: usdkVers comes first and platform second,
     * so swapping them at a call site mixes the values without any error.
     */
    public GetUsdkSSLIpRequest(String usdkVers, String platform, String model,String userid,String appId) {

        this.usdkVers = usdkVers;
        this.platform = platform;
        this.model = model;
        this.userId = userid;
        this.appId = appId;
    }

    /**
     * Leaves every field null; the fields are public and can be assigned afterwards.
     */
    public GetUsdkSSLIpRequest() {
    }

    @Override
    public GetUsdkSSLIpRequest parseJSON(JSONObject jsonObj) {
        return null;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public GetUsdkSSLIpRequest cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }

}

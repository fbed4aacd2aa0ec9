package com.galdarix.internet.conditioner.haierinternetconditioner2.bean;

import android.content.ContentValues;
import android.database.Cursor;

import org.json.JSONObject;

/**
 * Result bean holding a single agAddr string alongside the status fields inherited from
 * HaierBaseBean. It has no explicit constructor, so it starts with every field null until they are
 * assigned.
 */
public class GetUsdkSSLIpResult extends HaierBaseBean<GetUsdkSSLIpResult>{

    private static final long serialVersionUID = 4209274423843210855L;

    public String agAddr;

    @Override
    public GetUsdkSSLIpResult parseJSON(JSONObject jsonObj) {
        return null;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public GetUsdkSSLIpResult cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }
}

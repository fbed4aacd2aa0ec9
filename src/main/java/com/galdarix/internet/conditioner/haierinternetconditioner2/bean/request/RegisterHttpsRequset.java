/*
 * Outer registration envelope that pairs a DeviceSctx ctx with a RegistRequest uacc. Gson writes
 * both as nested objects under those two keys.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request;

import android.content.ContentValues;
import android.database.Cursor;

import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.DeviceSctx;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.HaierBaseBean;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.RegistRequest;

import org.json.JSONObject;

public class RegisterHttpsRequset extends HaierBaseBean<RegisterHttpsRequset> {

    private static final long serialVersionUID = 7924716709363187878L;

    public DeviceSctx ctx;
    
    public RegistRequest uacc;

    /**
     * Only uacc is set here. ctx stays null until it is assigned, and a null ctx is left out of
     * Gson's default output.
     */
    public RegisterHttpsRequset(RegistRequest uacc) {
        super();
        this.uacc = uacc;
    }

    
    @Override
    public RegisterHttpsRequset parseJSON(JSONObject jsonObj) {
        return null;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public RegisterHttpsRequset cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }
}

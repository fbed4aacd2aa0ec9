/*
 * Login payload of loginId, password, accType, loginType and sequenceId, with optional
 * thirdpartyAppId and thirdpartyAccessToken. Each field is serialized under its own name through
 * the inherited toJSON(Gson).
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.bean;

import android.content.ContentValues;
import android.database.Cursor;

import org.json.JSONObject;

public class UserLoginBean extends HaierBaseBean<UserLoginBean>{

    private static final long serialVersionUID = -88650344078015575L;

    public String loginId;

    public String password;

    public String accType;

    public String loginType;

    public String sequenceId;
    
    public String thirdpartyAppId;
    
    public String thirdpartyAccessToken;
    
    /**
     * This seven-argument form also sets the two third-party fields; pass null for any that do not
     * apply.
     */
    public UserLoginBean(String loginId, String password, String accType, String loginType, String sequenceId, String thirdpartyAppId, String thirdpartyAccessToken) {
        super();
        this.loginId = loginId;
        this.password = password;
        this.accType = accType;
        this.loginType = loginType;
        this.sequenceId = sequenceId;
        this.thirdpartyAppId = thirdpartyAppId;
        this.thirdpartyAccessToken = thirdpartyAccessToken;
    }

    /**
     * This five-argument form leaves thirdpartyAppId and thirdpartyAccessToken null, so Gson's
     * default output carries no keys for them.
     */
    public UserLoginBean(String loginId, String password, String accType, String loginType, String sequenceId) {
        super();
        this.loginId = loginId;
        this.password = password;
        this.accType = accType;
        this.loginType = loginType;
        this.sequenceId = sequenceId;
    }

    @Override
    public UserLoginBean parseJSON(JSONObject jsonObj) {
        return null;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public UserLoginBean cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }

}

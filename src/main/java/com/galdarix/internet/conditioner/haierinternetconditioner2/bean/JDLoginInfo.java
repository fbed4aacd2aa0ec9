/*
 * Holds login token data as public strings (access_token, refresh_token, uid, user_nick,
 * expires_in, time, code and token_type), together with the inherited status fields.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.bean;

import android.content.ContentValues;
import android.database.Cursor;

import org.json.JSONObject;

public class JDLoginInfo extends HaierBaseBean<JDLoginInfo>{

    private static final long serialVersionUID = 6186440962475600058L;

    /**
     * Under Gson's default field naming, these snake-case names are used unchanged as the JSON
     * keys.
     */
    public String access_token;
    
    public String refresh_token;
    
    public String uid;
    
    public String user_nick;
    
    /**
     * Kept as text even where the value is numeric, so callers must parse it themselves.
     */
    public String expires_in;
    
    public String time;

    public String code;
    
    public String token_type;
    
    @Override
    public JDLoginInfo parseJSON(JSONObject jsonObj) {
        return null;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public JDLoginInfo cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }

}

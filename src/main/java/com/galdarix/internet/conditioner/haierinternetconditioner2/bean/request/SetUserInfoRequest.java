/*
 * Request bean that sends a UserProfile, the nickname and avatar, as its only field, userProfile.
 * It reuses the same UserProfile type that UserBean nests, so no separate request shape exists.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request;

import android.content.ContentValues;
import android.database.Cursor;

import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.HaierBaseBean;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.UserProfile;

import org.json.JSONObject;

/**
 * 修改用户资料请求
 */
public class SetUserInfoRequest extends HaierBaseBean<SetUserInfoRequest> {

    private static final long serialVersionUID = 1L;

    public UserProfile userProfile;

    /**
     * The profile is stored by reference, and both of its fields are public, so a caller can
     * change them after building the request.
     */
    public SetUserInfoRequest(UserProfile userProfile) {
        this.userProfile = userProfile;
    }

    @Override
    public SetUserInfoRequest parseJSON(JSONObject jsonObj) {
        return null;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public SetUserInfoRequest cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }
}

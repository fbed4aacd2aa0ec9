/*
 * Flat request bean with five strings, loginId, accountType, email, accType and sendType, set in
 * that order by the single constructor. It has accountType and accType as separate fields, so
 * callers must fill each one. Because every argument is a String, a wrong order still compiles.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request;

import android.content.ContentValues;
import android.database.Cursor;

import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.HaierBaseBean;

import org.json.JSONObject;

/**
 * 发送激活码或激活邮件的请求
 */
public class GetVerificationRequest extends HaierBaseBean<GetVerificationRequest> {

    private static final long serialVersionUID = 1L;

    public String loginId;

    public String accountType;

    public String email;

    public String accType;

    public String sendType;

    public GetVerificationRequest(String loginId, String accountType, String email, String accType, String sendType) {
        this.loginId = loginId;
        this.accountType = accountType;
        this.email = email;
        this.accType = accType;
        this.sendType = sendType;
    }

    @Override
    public GetVerificationRequest parseJSON(JSONObject jsonObj) {
        return null;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public GetVerificationRequest cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }
}

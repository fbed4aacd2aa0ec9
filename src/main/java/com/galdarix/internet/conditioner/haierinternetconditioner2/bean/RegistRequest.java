/*
 * Registration payload that combines a nested UserBean with a password, a sequence id and a
 * language type. Gson serialization through the inherited toJSON(Gson) writes user as a nested
 * object.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.bean;

import android.content.ContentValues;
import android.database.Cursor;

import org.json.JSONObject;

public class RegistRequest extends HaierBaseBean<RegistRequest> {

    private static final long serialVersionUID = 9082766715416602027L;
    public UserBean user;

    public String password;

    public String sequenceId;

    public String languageType;

    private String tenantId;

    /**
     * This is the full form. The three-argument constructor below differs only in leaving
     * languageType unset.
     */
    public RegistRequest(String languageType, String password, String sequenceId, UserBean user) {
        super();
        this.languageType = languageType;
        this.password = password;
        this.sequenceId = sequenceId;
        this.user = user;
    }

    /**
     * languageType stays null here, so Gson's default output has no key for it.
     */
    public RegistRequest(String password, String sequenceId, UserBean user) {

        this.password = password;
        this.sequenceId = sequenceId;
        this.user = user;
    }

    @Override
    public RegistRequest parseJSON(JSONObject jsonObj) {
        return null;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public RegistRequest cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }

}

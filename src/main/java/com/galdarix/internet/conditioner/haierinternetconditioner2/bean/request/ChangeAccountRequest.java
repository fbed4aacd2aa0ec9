/*
 * Request bean carrying only a sequence id string, set by its single constructor. It extends
 * HaierBaseBean and overrides the four conversion methods that base class declares.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request;

import android.content.ContentValues;
import android.database.Cursor;

import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.HaierBaseBean;

import org.json.JSONObject;

/**
 * 退出登录请求
 */
public class ChangeAccountRequest extends HaierBaseBean<ChangeAccountRequest> {

    private static final long serialVersionUID = 1L;

    /**
     * Set once in the constructor, but the field is public, so a caller can still replace it
     * before use.
     */
    public String sequenceId;

    public ChangeAccountRequest(String sequenceId) {
        this.sequenceId = sequenceId;
    }

    @Override
    public ChangeAccountRequest parseJSON(JSONObject jsonObj) {
        return null;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public ChangeAccountRequest cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }
}

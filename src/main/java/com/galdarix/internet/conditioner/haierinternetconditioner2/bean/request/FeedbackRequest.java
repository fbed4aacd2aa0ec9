/*
 * Request bean that wraps a single content string in FeedbackDataBean and stores it under the
 * feedback field, giving a two-level shape of request and data bean.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request;

import android.content.ContentValues;
import android.database.Cursor;

import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.HaierBaseBean;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 用户留言的请求
 */
public class FeedbackRequest extends HaierBaseBean<FeedbackRequest> {

    private static final long serialVersionUID = 1L;

    public FeedbackDataBean feedback;

    public FeedbackRequest(FeedbackDataBean feedback) {
        this.feedback = feedback;
    }

    /**
     * Serializable so the nested content travels with the request when it is serialized.
     */
    public static class FeedbackDataBean implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * Free text stored as given, with no length or null check here.
         */
        public String content;

        public FeedbackDataBean(String content) {
            this.content = content;
        }
    }

    @Override
    public FeedbackRequest parseJSON(JSONObject jsonObj) {
        return null;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public FeedbackRequest cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }
}

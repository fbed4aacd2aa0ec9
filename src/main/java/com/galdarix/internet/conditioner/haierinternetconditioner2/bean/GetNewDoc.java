/*
 * Request bean carrying a document id, language and phone type. The fields are public, so callers
 * and the inherited Gson-based toJSON(Gson) read them directly.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.bean;

import android.content.ContentValues;
import android.database.Cursor;

import org.json.JSONObject;

public class GetNewDoc extends HaierBaseBean<GetNewDoc> {

    private static final long serialVersionUID = 3615129824386619055L;

    public String docId;
    public String language;
    public String phoneType;

    /**
     * Stores the three values as given. Null values stay null, and Gson leaves null fields out of
     * its output by default.
     */
    public GetNewDoc(String docId, String language, String phoneType) {
        super();
        this.docId = docId;
        this.language = language;
        this.phoneType = phoneType;
    }

    @Override
    public GetNewDoc parseJSON(JSONObject jsonObj) {
        return null;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public GetNewDoc cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }

}

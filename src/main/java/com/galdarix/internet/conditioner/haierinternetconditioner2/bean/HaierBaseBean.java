/*
 * Abstract base that adds the response status fields retCode, retInfo, error and error_info to
 * every subclass bean.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.bean;

import com.google.gson.Gson;
import com.iss.bean.BaseBean;

public abstract class HaierBaseBean<T> extends BaseBean<T> {

    private static final long serialVersionUID = 1488823329639894277L;

    public String retCode;

    public String retInfo;

    public String error;

    public String error_info;

    public static final String UTF8 = "UTF-8";

    /**
     * Gson writes this object's fields by reflection, including those declared in subclasses.
     */
    public String toJSON(Gson gson) {
        return gson.toJson(this);
    }

}

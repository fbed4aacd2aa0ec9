/*
 * Converts one city table row between a cursor and ContentValues. cursorToBean reads twelve text
 * columns into the public fields of this instance, and beanToValues writes the same twelve keys,
 * so a row that is read and written back keeps every column. The coordinates are kept as strings,
 * not numbers.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.bean.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.iss.bean.BaseBean;

import org.json.JSONObject;

/**
 * 城市表的一行：区域 id、城市/区县/省/国家的中英文名、站点类型和经纬度
 */
public class TCity extends BaseBean<TCity> {

    private static final long serialVersionUID = 1L;

    public String areaid;
    public String nameen;
    public String namecn;
    public String districten;
    public String districtcn;
    public String proven;
    public String provcn;
    public String counen;
    public String country;
    public String station_type;
    public String longitude;
    public String latitude;

    /**
     * Empty constructor for a bean that cursorToBean then fills.
     */
    public TCity() {
    }

    @Override
    public TCity parseJSON(JSONObject jsonObj) {
        return null;
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }

    @Override
    public TCity cursorToBean(Cursor cursor) {
        // Every column is read with getColumnIndexOrThrow, so a query that leaves out any of these
        // twelve names throws IllegalArgumentException. The cursor must already point at a row.
        areaid = cursor.getString(cursor.getColumnIndexOrThrow("areaid"));
        nameen = cursor.getString(cursor.getColumnIndexOrThrow("nameen"));
        namecn = cursor.getString(cursor.getColumnIndexOrThrow("namecn"));
        districten = cursor.getString(cursor.getColumnIndexOrThrow("districten"));
        districtcn = cursor.getString(cursor.getColumnIndexOrThrow("districtcn"));
        proven = cursor.getString(cursor.getColumnIndexOrThrow("proven"));
        provcn = cursor.getString(cursor.getColumnIndexOrThrow("provcn"));
        counen = cursor.getString(cursor.getColumnIndexOrThrow("counen"));
        country = cursor.getString(cursor.getColumnIndexOrThrow("country"));
        station_type = cursor.getString(cursor.getColumnIndexOrThrow("station_type"));
        // Longitude and latitude come back as raw strings, and any numeric parsing is left to the
        // caller.
        longitude = cursor.getString(cursor.getColumnIndexOrThrow("longitude"));
        latitude = cursor.getString(cursor.getColumnIndexOrThrow("latitude"));
        // Returns this instance rather than a new one, so callers that reuse a bean across rows
        // see the earlier values overwritten.
        return this;
    }

    @Override
    public ContentValues beanToValues() {
        // The keys match the column names read in cursorToBean, so a renamed column must be
        // changed in both places.
        ContentValues values = new ContentValues();
        values.put("areaid", areaid);
        values.put("nameen", nameen);
        values.put("namecn", namecn);
        values.put("districten", districten);
        values.put("districtcn", districtcn);
        values.put("proven", proven);
        values.put("provcn", provcn);
        values.put("counen", counen);
        values.put("country", country);
        values.put("station_type", station_type);
        values.put("longitude", longitude);
        values.put("latitude", latitude);
        return values;
    }
}

/*
 * Keeps one wrapper around a private preferences file, rebuilt whenever getinstance sees a
 * different application context. Typed getters default to "", false and 0, and setters commit at
 * once. The auto-login flag is stored as a boolean under "isAutoLogin".
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地配置的存取，未保存的字符串为 ""，布尔为 false，长整型为 0
 */
public class SharedPreferencesUtil {

    private static final String NAME = "haier_air_preferences";
    private static SharedPreferencesUtil instance;
    private final Context appContext;
    private final SharedPreferences preferences;

    private SharedPreferencesUtil(Context context) {
        // Only the application context is kept, so the static instance holds no Activity passed in
        // by a caller.
        appContext = context.getApplicationContext();
        preferences = appContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreferencesUtil getinstance(Context context) {
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new SharedPreferencesUtil(context);
        }
        return instance;
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void setString(String key, String value) {
        // commit writes to disk synchronously on the calling thread before returning.
        preferences.edit().putString(key, value).commit();
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void setBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
    }

    public long getlong(String key) {
        return preferences.getLong(key, 0);
    }

    public void setlong(String key, long value) {
        preferences.edit().putLong(key, value).commit();
    }

    /** 是否记住密码自动填入 **/
    public boolean isAutoLogin() {
        return getBoolean("isAutoLogin");
    }

    public void setAutoLogin(boolean isAutoLogin) {
        setBoolean("isAutoLogin", isAutoLogin);
    }
}

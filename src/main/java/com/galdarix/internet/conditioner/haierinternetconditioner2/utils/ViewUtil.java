/*
 * UI helpers: an input filter that strips emoji-like characters from an EditText, and a check for
 * an active, connected network.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

/**
 * 界面相关的工具
 */
public class ViewUtil {

    /**
     * 输入框不接受表情符号
     */
    public static void ignorFace(EditText editText) {
        InputFilter[] old = editText.getFilters();
        // The existing filters are copied first, so length limits and other filters stay in force;
        // each call adds one more filter.
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    // Drops surrogate halves, which make up characters outside the basic plane
                    // where most emoji live, and OTHER_SYMBOL characters.
                    if (!Character.isSurrogate(c) && Character.getType(c) != Character.OTHER_SYMBOL) {
                        kept.append(c);
                    }
                }
                // Returning null accepts the input unchanged; otherwise only the kept characters
                // are inserted, so typing "hi" plus an emoji inserts "hi".
                return kept.length() == end - start ? null : kept;
            }
        };
        editText.setFilters(filters);
    }

    /**
     * 网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}

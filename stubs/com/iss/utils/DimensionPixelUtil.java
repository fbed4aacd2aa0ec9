/*
 * Stand-in for the iss base framework's dimension helper.
 */
package com.iss.utils;

import android.content.Context;

public class DimensionPixelUtil {

    public static float dip2px(Context context, float dip) {
        return dip * context.getResources().getDisplayMetrics().density + 0.5f;
    }
}

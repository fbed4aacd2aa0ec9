/*
 * Loads a drawable and sets its bounds to its intrinsic width and height, because
 * setCompoundDrawables draws with the bounds already set. A null drawable passes through
 * unchanged.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Drawable 工具
 */
public class DrawableUtil {

    /**
     * 取出图片并按其原始大小设置边界，可直接用于 TextView.setCompoundDrawables
     */
    public static Drawable getBoundsDrawable(Context context, int resId) {
        Drawable drawable = context.getResources().getDrawable(resId);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }
}

/*
 * Pairs page tracking with session tracking: pageStart calls onPageStart with onResume, and
 * pageEnd calls onPageEnd with onPause, so both calls need the same page name.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * 页面统计
 */
public class UmengUtils {

    public static void pageStart(Context context, String pageName) {
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(context);
    }

    public static void pageEnd(Context context, String pageName) {
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(context);
    }
}

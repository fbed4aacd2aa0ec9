/*
 * Reuses PurifierTimerAdapter unchanged, adding only a constructor that passes the activity
 * through.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.adapter;

import android.app.Activity;

/**
 * 三合一设备定时列表的adapter，行布局同净化器
 */
public class ATTimerAdapter extends PurifierTimerAdapter {

    public ATTimerAdapter(Activity activity) {
        super(activity);
    }
}

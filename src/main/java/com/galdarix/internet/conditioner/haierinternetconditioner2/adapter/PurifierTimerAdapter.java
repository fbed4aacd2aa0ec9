/*
 * Reuses the timer list behaviour of ConditionTimerAdapter for purifiers, changing only the row
 * layout that getItemLayout supplies.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.adapter;

import android.app.Activity;

import com.talderel.www.HaierEnSmartAir.R;

/**
 * 净化器定时列表的adapter
 */
public class PurifierTimerAdapter extends ConditionTimerAdapter {

    public PurifierTimerAdapter(Activity activity) {
        super(activity);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_purifier_timer;
    }
}

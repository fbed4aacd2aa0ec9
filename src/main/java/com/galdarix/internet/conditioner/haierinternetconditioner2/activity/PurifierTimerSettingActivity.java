/*
 * Adapts ConditionTimerSettingActivity by using the "device_obj" extra to choose the new timer's
 * type string and which list gets marked for reload, while always using the purifier timer layout.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.activity;

import com.talderel.www.HaierEnSmartAir.R;

/**
 * 净化器（"device_obj" 113）和三合一设备（114）定时的新增和编辑
 */
public class PurifierTimerSettingActivity extends ConditionTimerSettingActivity {

    /**
     * A missing extra defaults to 113, so only an explicit 114 takes the 114 branch.
     */
    private boolean isSanheyi() {
        return getIntent().getIntExtra("device_obj", 113) == 114;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings_purifier_timer;
    }

    @Override
    protected String getNewTimerType() {
        return isSanheyi() ? "111c120024000810330200118999990000000000000000000000000000000000"
                : "01c12002400081084040000000000000";
    }

    @Override
    protected void setListNeedReload() {
        if (isSanheyi()) {
            SettingATTimerListActivity.isNeedReloadListData = true;
        } else {
            SettingPuriferListActivity.isNeedReloadListData = true;
        }
    }
}

package com.galdarix.internet.conditioner.haierinternetconditioner2.view.listener;

import android.view.View;

/**
 * 首页设备页面的动作监听
 */
public interface DevicesPageListener {

    /** 点击添加设备 */
    void onAddDevice();

    /** 点击定时的设置信息图标 */
    void onTimerSettingsInfoViewClick();

    /** 点击睡眠曲线的设置信息图标 */
    void onSleepTimerSettingsInfoViewClick(View view);

    /** 设备模式变化 */
    void onModeChanged(int mode, boolean synMode);
}

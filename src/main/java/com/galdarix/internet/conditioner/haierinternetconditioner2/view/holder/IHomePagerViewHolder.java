/*
 * Declares the contract a home-screen device page fulfils: binding its views, holding the
 * DeviceSettings it shows, switching between on, off and offline looks, redrawing room readings
 * and setting icons, hiding the mode and wind choices, selecting setting icons, and carrying the
 * DevicesPageListener that receives its actions. It holds only declarations, and the behaviour
 * lives in the implementing classes.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.view.holder;

import android.os.Message;
import android.view.View;

import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.DeviceSettings;
import com.galdarix.internet.conditioner.haierinternetconditioner2.view.listener.DevicesPageListener;

/**
 * 首页中一个设备页面的持有者
 */
public interface IHomePagerViewHolder {

    /**
     * 设备状态变化后刷新页面；msg 可为 null，表示按设备当前状态重画
     */
    void onUsdkDeviceRefreshViews(Message msg);

    /**
     * 绑定页面的控件，须最先调用
     */
    void initViewToViewHolder(View view, int currentSeekbarMode, int currentWind);

    void setDeviceSettings(DeviceSettings deviceBean);

    DeviceSettings getDeviceSettings();

    void openDevice(boolean isNeedSendCmd);

    void closeDevice(boolean isNeedSendCmd);

    void offline();

    /** 刷新室内温湿度等的大字显示 */
    void onRefreshTemperatureOfRoom();

    /** 刷新设置信息图标（定时、睡眠曲线、附加功能） */
    void refreshSettingsShowInfoViews();

    void hideModeItems();

    void hideWindItems();

    void selectSettingShowInfoView(int resourceId);

    void selectAllSettingShowInfoView();

    void unSelectAllSettingShowInfoView();

    DevicesPageListener getPageListener();

    void setPageListener(DevicesPageListener pageListener);
}

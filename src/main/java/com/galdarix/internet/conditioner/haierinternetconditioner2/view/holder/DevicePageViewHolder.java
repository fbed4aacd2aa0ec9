/*
 * Holds the page for one device group and shows one of its devices at a time inside a FrameLayout,
 * building either a SanheyiPageViewHolder or an AirConditionPageViewHolder for it. refresh,
 * getCurrentDeviceSettings and onClick all work through the viewHolder that showDevice creates, so
 * they do nothing useful until showDevice has run; before that showingIndex is -1 and viewHolder
 * is null. Clicks on the Sanheyi page come back here through onClick, which toggles its mode and
 * wind lists or applies the chosen mode or wind to it.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.view.holder;

import android.view.View;
import android.widget.FrameLayout;

import com.galdarix.internet.conditioner.haierinternetconditioner2.activity.HomeActivity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.DeviceSettings;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.LocalGroupBean;
import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.RunningDataUtil;
import com.talderel.www.HaierEnSmartAir.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个分组的页面：一次显示组内的一台设备，三合一用 SanheyiPageViewHolder，其余用 AirConditionPageViewHolder
 */
public class DevicePageViewHolder extends HomeBaseViewHolder implements View.OnClickListener {

    private LocalGroupBean groupBean;
    public View rootView;
    private FrameLayout frameLayout_home_devicesPageView_content;

    /**
     * -1 means no device has been shown yet; showDevice sets it together with viewHolder.
     */
    private int showingIndex = -1;
    private IHomePagerViewHolder viewHolder;

    public DevicePageViewHolder(HomeActivity activity, LocalGroupBean groupBean) {
        super(activity);
        this.groupBean = groupBean;
        rootView = activity.getLayoutInflater().inflate(R.layout.layout_home_devices_pageview, null);
        frameLayout_home_devicesPageView_content = (FrameLayout) rootView.findViewById(R.id.frameLayout_home_devicesPageView_content);
    }

    public LocalGroupBean getGroupBean() {
        return groupBean;
    }

    public List<DeviceSettings> getDeviceBeans() {
        // A group without a list yields a fresh empty list, so showDevice rejects every index for
        // it, and anything added to that empty list is not kept.
        return groupBean.deviceSettings != null ? groupBean.deviceSettings : new ArrayList<DeviceSettings>();
    }

    public int getShowingIndex() {
        return showingIndex;
    }

    public IHomePagerViewHolder getViewHolder() {
        return viewHolder;
    }

    public DeviceSettings getCurrentDeviceSettings() {
        // Null before the first successful showDevice.
        return viewHolder != null ? viewHolder.getDeviceSettings() : null;
    }

    /**
     * 显示组内第 index 台设备；已在显示时不重建页面
     */
    public void showDevice(int index) {
        List<DeviceSettings> deviceBeans = getDeviceBeans();
        // Out-of-range indexes are ignored, and so is a repeat of the shown index once a holder
        // exists; for example, calling showDevice(2) twice builds the page only once.
        if (index < 0 || index >= deviceBeans.size() || (index == showingIndex && viewHolder != null)) {
            return;
        }
        DeviceSettings deviceSettings = deviceBeans.get(index);
        showingIndex = index;
        View view;
        // Only a device whose getCurrentDevice() returns 114 gets the Sanheyi layout and holder,
        // and only that holder gets this object as its click listener; a null entry or null device
        // falls through to the air-condition page.
        if (deviceSettings != null && deviceSettings.device != null && deviceSettings.device.getCurrentDevice() == 114) {
            view = homeActivity.getLayoutInflater().inflate(R.layout.layout_home_sanheyi_pageview, null);
            SanheyiPageViewHolder sanheyiPageViewHolder = new SanheyiPageViewHolder(homeActivity, deviceSettings);
            sanheyiPageViewHolder.initViewToViewHolder(view, 0, deviceSettings.getCurrentWind(homeActivity));
            sanheyiPageViewHolder.setOnClickListener(this);
            viewHolder = sanheyiPageViewHolder;
        } else {
            view = homeActivity.getLayoutInflater().inflate(R.layout.layout_home_air_condition_pageview, null);
            viewHolder = new AirConditionPageViewHolder(homeActivity, deviceSettings);
            // With no settings, the wind passed in is 12 instead of one read from the device.
            viewHolder.initViewToViewHolder(view, 0, deviceSettings != null ? deviceSettings.getCurrentWind(homeActivity) : 12);
        }
        viewHolder.setPageListener(homeActivity);
        // The old page is removed before the new one is added, so the frame holds only the shown
        // device, and the previous holder is dropped with it.
        frameLayout_home_devicesPageView_content.removeAllViews();
        frameLayout_home_devicesPageView_content.addView(view);
    }

    /** 按设备当前状态重画显示中的设备 */
    public void refresh() {
        if (viewHolder != null) {
            viewHolder.onUsdkDeviceRefreshViews(null);
        }
    }

    /**
     * 模式识别（模式 21）：把当前设备记入 "macs_of_execute_fitcloud"
     */
    public void doFitCloudAction() {
        // Uses the device shown on this page, whereas the base class's stopFitCloud reads the
        // current device from the home pager adapter; with nothing shown, nothing is saved.
        DeviceSettings deviceSettings = getCurrentDeviceSettings();
        if (deviceSettings != null && deviceSettings.device != null) {
            RunningDataUtil.saveDeviceMac(homeActivity, deviceSettings.device.mac, RunningDataUtil.KEY_MACS_FIT_CLOUD, false);
        }
    }

    /**
     * 三合一页面上交给外部处理的点击：模式、风速的显示与选择，湿度设定，设置信息图标
     */
    @Override
    public void onClick(View v) {
        // Only the Sanheyi holder registers this listener, so with any other holder every click is
        // a no-op.
        if (!(viewHolder instanceof SanheyiPageViewHolder)) {
            return;
        }
        SanheyiPageViewHolder holder = (SanheyiPageViewHolder) viewHolder;
        // Zero marks no choice: only the mode and wind item cases set a nonzero value, which the
        // code after the switch applies before closing the matching list. For example, the low
        // wind item sets wind to 13, calls setWind(13, true) and hides the wind items.
        int mode = 0;
        int wind = 0;
        switch (v.getId()) {
            case R.id.linearLayout_home_sanheyiPageView_showMode:
                holder.hideWindItems();
                holder.showModeItems();
                break;
            case R.id.textView_home_sanheyiPageView_wind:
                holder.hideModeItems();
                holder.showWindItems();
                break;
            case R.id.layout_home_sanheyiPageView_mode:
                holder.hideModeItems();
                break;
            case R.id.layout_home_sanheyiPageView_wind:
                holder.hideWindItems();
                break;
            case R.id.textview_home_sanheyiPageView_temperature:
                holder.editTemperature();
                break;
            case R.id.textview_sanheyi_zhineng:
                mode = 41;
                break;
            case R.id.textview_home_sanheyi_jinghua:
                mode = 42;
                break;
            case R.id.textview_home_sanheyi_jiashi:
                mode = 43;
                break;
            case R.id.textview_home_sanheyi_chushi:
                mode = 44;
                break;
            case R.id.textview_home_sanheyi_jinghua_jiashi:
                mode = 45;
                break;
            case R.id.textview_home_sanheyi_jinghua_chushi:
                mode = 46;
                break;
            case R.id.textview_home_sanheyi_songfeng:
                mode = 47;
                break;
            case R.id.textview_home_sanheyi_wind_qiangjing:
                wind = 18;
                break;
            case R.id.textview_home_sanheyi_wind_high:
                wind = 11;
                break;
            case R.id.textview_home_sanheyi_wind_mid:
                wind = 12;
                break;
            case R.id.textview_home_sanheyi_wind_low:
                wind = 13;
                break;
            case R.id.textview_home_sanheyi_wind_jingyin:
                wind = 17;
                break;
            case R.id.textview_home_sanheyi_wind_auto:
                wind = 19;
                break;
            case R.id.id_home_settingsShowInfoViews_timer:
                homeActivity.onTimerSettingsInfoViewClick();
                break;
            case R.id.id_home_settingsShowInfoViews_sleepTimer:
                homeActivity.onSleepTimerSettingsInfoViewClick(v);
                break;
            default:
                break;
        }
        if (mode != 0) {
            holder.setMode(mode, true, true);
            holder.hideModeItems();
        }
        if (wind != 0) {
            holder.setWind(wind, true);
            holder.hideWindItems();
        }
    }
}

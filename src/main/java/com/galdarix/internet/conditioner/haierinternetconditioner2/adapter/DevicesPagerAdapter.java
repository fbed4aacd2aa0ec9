/*
 * Drives the home screen pager: one page per device group, each backed by a DevicePageViewHolder
 * whose root view is reused, plus one trailing page for adding a device. addPageList builds the
 * holders, the pager asks for views through instantiateItem, and onPageSelected records which page
 * is current. Every getCurrent* query goes through getPageHolder, which reads that shared
 * currentPageIndex. While the add-devices page is showing they all return empty values: null, 0,
 * -1 or an empty list.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.galdarix.internet.conditioner.haierinternetconditioner2.activity.HomeActivity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.DeviceSettings;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.LocalGroupBean;
import com.galdarix.internet.conditioner.haierinternetconditioner2.view.holder.DevicePageViewHolder;
import com.galdarix.internet.conditioner.haierinternetconditioner2.view.holder.IHomePagerViewHolder;
import com.galdarix.internet.conditioner.haierinternetconditioner2.view.listener.DevicesPageListener;
import com.talderel.www.HaierEnSmartAir.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页的分组页面：每个分组一页，最后一页为添加设备
 */
public class DevicesPagerAdapter extends PagerAdapter {

    private HomeActivity homeActivity;
    private DevicesPageListener adapterListener;
    /**
     * One holder per group in addPageList order, so a holder's index equals its page position;
     * every position at or past its size is the add-devices page.
     */
    private List<DevicePageViewHolder> pageHolders = new ArrayList<DevicePageViewHolder>();
    /**
     * Inflated on the first request and kept, so the same view is handed back each time that page
     * is recreated.
     */
    private View addDevicesPageView;
    /**
     * Set only by onPageSelected; it starts at 0, the first group page, before any selection
     * event.
     */
    private int currentPageIndex = 0;

    public DevicesPagerAdapter(HomeActivity activity) {
        this.homeActivity = activity;
    }

    public void setAdapterListener(DevicesPageListener listener) {
        this.adapterListener = listener;
    }

    /**
     * 每个分组建一页，并先放上组内的第一台设备
     */
    public void addPageList(ArrayList<LocalGroupBean> groupBeans) {
        // Appends to the existing pages rather than replacing them; null lists and null entries
        // are skipped, and each new holder starts on device index 0 before it is stored.
        if (groupBeans != null) {
            for (LocalGroupBean groupBean : groupBeans) {
                if (groupBean != null) {
                    DevicePageViewHolder pageHolder = new DevicePageViewHolder(homeActivity, groupBean);
                    pageHolder.showDevice(0);
                    pageHolders.add(pageHolder);
                }
            }
        }
        // Called even when nothing was added; the count grows by the holders added, which moves
        // the add-devices page to the end.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The extra 1 is the add-devices page: with 3 groups the count is 4, positions 0 to 2 are
        // groups and position 3 is the add page; with no groups only the add page exists.
        return pageHolders.size() + 1;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key object, so identity comparison
        // is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        if (isAddDevicesPage(position)) {
            if (addDevicesPageView == null) {
                addDevicesPageView = homeActivity.getLayoutInflater().inflate(R.layout.layout_home_add_devices_pageview, null);
                // The click goes to whichever listener is set when it happens, so
                // setAdapterListener may be called after the page exists.
                addDevicesPageView.findViewById(R.id.textView_home_addDevicesPageView_add).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adapterListener != null) {
                            adapterListener.onAddDevice();
                        }
                    }
                });
            }
            view = addDevicesPageView;
        } else {
            // The holder's view is reused as is; destroyItem only detaches it, so the page keeps
            // its state after being scrolled away.
            view = pageHolders.get(position).rootView;
        }
        // A reused view can still be attached to an earlier container, and Android throws when a
        // view that has a parent is added again, so it is detached first.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * 翻到第 position 页：按设备当前状态重画该页
     */
    public void onPageSelected(int position) {
        // Stored before refreshing so getPageHolder returns the newly selected group; on the
        // add-devices page it returns null and nothing is refreshed.
        currentPageIndex = position;
        DevicePageViewHolder pageHolder = getPageHolder();
        if (pageHolder != null) {
            pageHolder.refresh();
        }
    }

    public boolean haveBottomMenu(int position) {
        return !isAddDevicesPage(position);
    }

    public boolean isAddDevicesPage(int position) {
        // For example, with 3 groups every position from 3 upward counts as the add page.
        return position >= pageHolders.size();
    }

    /** 当前页的持有者，添加设备页为 null */
    public DevicePageViewHolder getPageHolder() {
        // Checks both ends, so an index outside the group pages yields null instead of throwing.
        return currentPageIndex >= 0 && currentPageIndex < pageHolders.size() ? pageHolders.get(currentPageIndex) : null;
    }

    public IHomePagerViewHolder getCurrentViewHolder() {
        DevicePageViewHolder pageHolder = getPageHolder();
        return pageHolder != null ? pageHolder.getViewHolder() : null;
    }

    public DeviceSettings getCurrentDeviceSettings() {
        DevicePageViewHolder pageHolder = getPageHolder();
        return pageHolder != null ? pageHolder.getCurrentDeviceSettings() : null;
    }

    /** 当前设备的类型，没有设备时为 0 */
    public int getCurrentDevice() {
        DeviceSettings deviceSettings = getCurrentDeviceSettings();
        // Zero both on the add page and on a group page whose current settings have no device.
        return deviceSettings != null && deviceSettings.device != null ? deviceSettings.device.getCurrentDevice() : 0;
    }

    /** 当前设备的状态：400 开机、200 关机、201 离线；没有设备时为 -1 */
    public int getCurrentDeviceStatues() {
        DeviceSettings deviceSettings = getCurrentDeviceSettings();
        return deviceSettings != null && deviceSettings.device != null ? deviceSettings.getCurrentStatus(homeActivity) : -1;
    }

    public LocalGroupBean getCurrentGroupBean() {
        DevicePageViewHolder pageHolder = getPageHolder();
        return pageHolder != null ? pageHolder.getGroupBean() : null;
    }

    public List<DeviceSettings> getCurrentShowingDevices() {
        DevicePageViewHolder pageHolder = getPageHolder();
        // A new empty list instead of null, so callers can iterate without a check.
        return pageHolder != null ? pageHolder.getDeviceBeans() : new ArrayList<DeviceSettings>();
    }

    public int getCurrentShowingDeviceIndex() {
        DevicePageViewHolder pageHolder = getPageHolder();
        // -1 means no group page is current.
        return pageHolder != null ? pageHolder.getShowingIndex() : -1;
    }

    /**
     * 当前分组改为显示第 index 台设备
     */
    public void changeDeviceInShowingGroup(int index) {
        DevicePageViewHolder pageHolder = getPageHolder();
        if (pageHolder != null) {
            // The index goes to the holder as given; the page is then redrawn from that device's
            // state.
            pageHolder.showDevice(index);
            pageHolder.refresh();
        }
    }

    public void refreshCurrentShowingPageSettingsShowInfoViews() {
        IHomePagerViewHolder viewHolder = getCurrentViewHolder();
        if (viewHolder != null) {
            viewHolder.refreshSettingsShowInfoViews();
        }
    }
}

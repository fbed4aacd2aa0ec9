/*
 * On any broadcast, clears the alarm-query flag of every device in the home page's current group,
 * asks the current page's view holder to refresh, then has the home holder redraw its warning
 * view. Each step is skipped when the holder, adapter, group, device list or page holder is null.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.DeviceSettings;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.LocalGroupBean;
import com.galdarix.internet.conditioner.haierinternetconditioner2.view.holder.HomeViewHolder;
import com.galdarix.internet.conditioner.haierinternetconditioner2.view.holder.IHomePagerViewHolder;

/**
 * 首页接收推送消息（"com.galdarix.action.pushmessage.refresh.ui"）：
 * 重新查询当前分组设备的报警，并刷新当前页面和预警显示
 */
public class PushMessageUIBroadcastReceiver extends BroadcastReceiver {

	private HomeViewHolder homeViewHolder;

	public PushMessageUIBroadcastReceiver(HomeViewHolder homeViewHolder) {
		this.homeViewHolder = homeViewHolder;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The intent's action and extras are never read, so every broadcast delivered here
		// triggers the same refresh.
		if (homeViewHolder != null && homeViewHolder.devicesPagerAdapter != null) {
			LocalGroupBean groupBean = homeViewHolder.devicesPagerAdapter.getCurrentGroupBean();
			if (groupBean != null && groupBean.deviceSettings != null) {
				for (DeviceSettings deviceSettings : groupBean.deviceSettings) {
					if (deviceSettings != null) {
						// 下次读取状态时重新查询报警
						deviceSettings.isQueryWarn = false;
					}
				}
			}
			// This runs after the flags are cleared, so the page refresh already sees isQueryWarn
			// as false for every device in the group.
			IHomePagerViewHolder viewHolder = homeViewHolder.devicesPagerAdapter.getCurrentViewHolder();
			if (viewHolder != null) {
				viewHolder.onUsdkDeviceRefreshViews(null);
			}
			// Runs even when there is no current page holder, as long as the adapter exists.
			homeViewHolder.refreshDevicesWarnView();
		}
	}
}

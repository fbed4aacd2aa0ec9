/*
 * Updates the currently shown air-conditioner page with the community temperature carried by the
 * refresh.xiaoqu.temperature broadcast. It reaches the page through the HomeViewHolder given to
 * the constructor, via its devicesPagerAdapter's current view holder. It acts only when that
 * holder is an AirConditionPageViewHolder with device settings. The value "-100" hides the
 * temperature and its label. Any other value is shown truncated to whole degrees and stored on the
 * device settings.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.galdarix.internet.conditioner.haierinternetconditioner2.view.holder.AirConditionPageViewHolder;
import com.galdarix.internet.conditioner.haierinternetconditioner2.view.holder.HomeViewHolder;
import com.galdarix.internet.conditioner.haierinternetconditioner2.view.holder.IHomePagerViewHolder;

/**
 * 对温湿度的监听
 * 
 */
public class TemperatureBroadcastReceiver extends BroadcastReceiver {
	private HomeViewHolder homeViewHolder;

	public TemperatureBroadcastReceiver(HomeViewHolder homeViewHolder) {
		this.homeViewHolder = homeViewHolder;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (homeViewHolder != null) {
			String actionString = intent.getAction();
			if ("com.galdarix.action.refresh.xiaoqu.temperature"
					.equals(actionString)) {
				if (homeViewHolder.devicesPagerAdapter != null) {
					String xiaoquTemper = intent
							.getStringExtra("temperature_xiaoqu");
					// An empty or missing extra leaves the views untouched.
					if (!TextUtils.isEmpty(xiaoquTemper)) {
						// 更新温湿度
						IHomePagerViewHolder iViewHolder = homeViewHolder.devicesPagerAdapter
								.getCurrentViewHolder();
						if (iViewHolder != null
								&& iViewHolder instanceof AirConditionPageViewHolder
								&& iViewHolder.getDeviceSettings() != null) {
							AirConditionPageViewHolder pageViewHolder = (AirConditionPageViewHolder) iViewHolder;
							if (pageViewHolder.textview_home_airConditionPageView_xiaoquTemperature != null) {
								if ("-100".equals(xiaoquTemper)) {
									// 没有温度
									pageViewHolder.textview_home_airConditionPageView_xiaoquTemperature
											.setVisibility(View.GONE);
									pageViewHolder.textview_home_airConditionPageView_xiaoquTemperatureInfo
											.setVisibility(View.GONE);
								} else {
									// Keeps the text before the first dot, so "23.7" becomes
									// "23°c" and "-3.5" becomes "-3°c"; a value without a dot is
									// kept whole. This suffixed string is also the one saved to
									// temperatureOfXiaoqu.
									xiaoquTemper = xiaoquTemper
											.split("\\.")[0]
											+ "°c";// 舍去小数部分
									pageViewHolder.textview_home_airConditionPageView_xiaoquTemperature
											.setText(xiaoquTemper);
									// Both views are made visible again because an earlier "-100"
									// may have hidden them.
									pageViewHolder.textview_home_airConditionPageView_xiaoquTemperature.setVisibility(View.VISIBLE);
									pageViewHolder.textview_home_airConditionPageView_xiaoquTemperatureInfo.setVisibility(View.VISIBLE);
									// 把小区温度保存到内存中去
									iViewHolder.getDeviceSettings().temperatureOfXiaoqu = xiaoquTemper;
								}
							}
						}
					}
				}
			}
		}
	}

}

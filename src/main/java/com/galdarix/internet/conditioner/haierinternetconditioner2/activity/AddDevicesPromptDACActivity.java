/*
 * Desktop air-conditioner variant of the add-device prompt: it changes only the hint text and
 * keeps the parent's flow.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.activity;

import com.talderel.www.HaierEnSmartAir.R;

/**
 * 添加台式空调的提示界面
 */
public class AddDevicesPromptDACActivity extends AddDevicesPromptACActivity {

	@Override
	protected int getPromptInfo() {
		return R.string.string_addDevices_info_deviceWifiState_airConditionDesktop;
	}
}

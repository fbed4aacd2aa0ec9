/*
 * Purifier variant of the add-device prompt: it changes only the hint text and keeps the parent's
 * whole flow.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.activity;

import com.talderel.www.HaierEnSmartAir.R;

/**
 * 添加净化器的提示界面
 */
public class AddDevicesPromptAPActivity extends AddDevicesPromptACActivity {

	@Override
	protected int getPromptInfo() {
		return R.string.string_addDevices_info_deviceWifiState_jinghuaqi;
	}
}

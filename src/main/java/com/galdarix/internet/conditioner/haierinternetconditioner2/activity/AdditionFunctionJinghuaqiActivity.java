/*
 * Purifier version of the extra-function screen. Rows and toggles work as in the parent, but it
 * uses its own layout and sends commands through APConstMethod.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.activity;

import com.galdarix.internet.conditioner.haierinternetconditioner2.usdklib.consts.APConstMethod;
import com.talderel.www.HaierEnSmartAir.R;

/**
 * 净化器（113）的附加功能
 */
public class AdditionFunctionJinghuaqiActivity extends AdditionFunctionAirConditionActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.activity_addition_function_jinghuaqi;
	}

	@Override
	protected void sendDeviceSetting(String mac, int switchId, int value) {
		APConstMethod.setApSettings(this, mac, switchId, value);
	}
}

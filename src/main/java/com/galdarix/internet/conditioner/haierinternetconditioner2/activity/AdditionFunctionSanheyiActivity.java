/*
 * Three-in-one version of the extra-function screen. Rows and toggles work as in the parent, but
 * it uses its own layout and sends commands through ATConstMethod.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.activity;

import com.galdarix.internet.conditioner.haierinternetconditioner2.usdklib.consts.ATConstMethod;
import com.talderel.www.HaierEnSmartAir.R;

/**
 * 三合一（114）的附加功能
 */
public class AdditionFunctionSanheyiActivity extends AdditionFunctionAirConditionActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.activity_addition_function_sanheyi;
	}

	@Override
	protected void sendDeviceSetting(String mac, int switchId, int value) {
		ATConstMethod.setAtSettings(this, mac, switchId, value);
	}
}

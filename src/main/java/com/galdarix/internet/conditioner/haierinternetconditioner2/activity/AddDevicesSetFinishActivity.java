/*
 * Shows the completion screen at the end of adding a device. It sets the settings title and loads
 * no data, and both the finish button and the back button simply close it.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galdarix.internet.conditioner.haierinternetconditioner2.base.BaseActivity;
import com.talderel.www.HaierEnSmartAir.R;

/**
 * 设备添加完成界面
 */
public class AddDevicesSetFinishActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_devices_finish);
	}

	@Override
	protected void initView() {
		((TextView) findViewById(R.id.textView_backTitle_centerText)).setText(R.string.string_addDevices_settings);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void setListener() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Finish and back share one branch, so neither button does anything beyond finishing this
		// activity.
		case R.id.button_addDevices_finish:
		case R.id.imageButton_backTitle_back:
			finish();
			break;
		default:
			break;
		}
	}
}

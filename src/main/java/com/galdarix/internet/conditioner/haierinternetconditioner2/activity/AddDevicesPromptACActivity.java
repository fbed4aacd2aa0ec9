/*
 * Shows the prompt that comes before network configuration; subclasses change only the hint,
 * through getPromptInfo. Next step reuses this screen's own intent with the "softAP" flag and
 * sends it either to the SoftAP device list or to the Wi-Fi setup screen. It then registers this
 * activity in RunningDataUtil, so that cancelling the flow closes it too. onRestart unregisters it
 * when the user comes back here.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galdarix.internet.conditioner.haierinternetconditioner2.base.BaseActivity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.RunningDataUtil;
import com.talderel.www.HaierEnSmartAir.R;

/**
 * 添加空调的提示界面：让设备进入配置状态，再进入网络配置
 */
public class AddDevicesPromptACActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_devices_prompt);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// 从配置界面返回，不再随配置界面一起关闭
		RunningDataUtil.removeOpenedActivit(this);
	}

	@Override
	protected void initView() {
		((TextView) findViewById(R.id.textView_backTitle_centerText)).setText(R.string.string_addDevices_prompt_title);
		((TextView) findViewById(R.id.textView_addDevices_prompt_info)).setText(getPromptInfo());
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void setListener() {
	}

	/**
	 * 当前设备类型的提示
	 */
	protected int getPromptInfo() {
		return R.string.string_addDevices_info_airConditon;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_addDevices_info_nextStep:
			// The flag comes from the launching intent and defaults to false, which takes the
			// Wi-Fi setup path.
			toNextStep(getIntent().getBooleanExtra("softAP", false));
			break;
		case R.id.imageButton_backTitle_back:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * smartConfig 进入网络配置界面，softAP 进入设备热点列表；带上进入本界面时的参数
	 */
	private void toNextStep(boolean softAP) {
		// Reusing the incoming intent carries every extra the launcher supplied on to the next
		// screen; only the target class changes.
		Intent intent = getIntent();
		intent.putExtra("softAP", softAP);
		if (softAP) {
			intent.setClass(this, SoftApDeviceListActivity.class);
		} else {
			intent.setClass(this, AddDevicesSetWifiActivity.class);
		}
		startActivity(intent);
		// 配置完成后与配置界面一起关闭
		RunningDataUtil.addOpendActivity(this);
	}
}

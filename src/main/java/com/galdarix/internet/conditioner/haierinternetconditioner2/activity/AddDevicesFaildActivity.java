/*
 * Shows the failure screen after a device could not be configured. initData picks the hint text
 * from the "device_type" extra. Retry and back only close this screen, leaving the configuration
 * screen beneath it. Cancel first closes every activity registered in RunningDataUtil's opened
 * list, which ends the whole add-device flow.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galdarix.internet.conditioner.haierinternetconditioner2.base.BaseActivity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.RunningDataUtil;
import com.talderel.www.HaierEnSmartAir.R;

/**
 * 设备配置失败界面：重试回到配置界面，取消关闭整个添加流程
 */
public class AddDevicesFaildActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_devices_faild);
	}

	@Override
	protected void initView() {
		((TextView) findViewById(R.id.textView_backTitle_centerText)).setText(R.string.string_addDevices_bindFaild);
	}

	@Override
	protected void initData() {
		int info;
		// A missing extra defaults to 112, which falls to the default branch. 113, 114 and 115
		// pick the _ap, _at and _de texts, and any other value gets the _ac text.
		switch (getIntent().getIntExtra("device_type", 112)) {
		case 113:
			info = R.string.string_addDevices_bindFaildInfo_ap;
			break;
		case 114:
			info = R.string.string_addDevices_bindFaildInfo_at;
			break;
		case 115:
			info = R.string.string_addDevices_bindFaildInfo_de;
			break;
		default:
			info = R.string.string_addDevices_bindFaildInfo_ac;
			break;
		}
		((TextView) findViewById(R.id.textView_addDevices_faild_info)).setText(info);
	}

	@Override
	protected void setListener() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_addDevices_faild_retry:// 重试
		case R.id.imageButton_backTitle_back:
			finish();
			break;
		case R.id.button_addDevices_faild_cancel:// 取消添加
			// Closes the screens that registered through RunningDataUtil.addOpendActivity, such as
			// the prompt screen, before this one finishes.
			RunningDataUtil.closeAllOpendActivity();
			finish();
			break;
		default:
			break;
		}
	}
}

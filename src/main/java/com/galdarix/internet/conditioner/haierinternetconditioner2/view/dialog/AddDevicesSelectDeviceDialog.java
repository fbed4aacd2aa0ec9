/*
 * Dialog offering four device-type options plus cancel. After closing itself it hands the chosen
 * type code, 112 to 115, to the listener. The caller supplies the background resource, which is
 * applied to the root view of the inflated layout.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.galdarix.internet.conditioner.haierinternetconditioner2.view.listener.AddDevicesSelectDeviceDialogListener;
import com.talderel.www.HaierEnSmartAir.R;

/**
 * 添加设备：选择设备类型的对话框
 */
public class AddDevicesSelectDeviceDialog extends Dialog implements View.OnClickListener {

	private AddDevicesSelectDeviceDialogListener dialogListener;

	/**
	 * @param backgroundResId 对话框的背景
	 */
	public AddDevicesSelectDeviceDialog(Context context, int backgroundResId) {
		super(context);
		// Has to run before setContentView, and setContentView has to run before any findViewById
		// in this constructor can return the views.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_add_devices_select_device);
		findViewById(R.id.linearLayout_addDevciesSelectDeviceDialog_rootView).setBackgroundResource(backgroundResId);

		findViewById(R.id.textView_addDevicesSelectDeviceDialog_airCondition).setOnClickListener(this);
		findViewById(R.id.textView_addDevicesSelectDeviceDialog_jinghuaqi).setOnClickListener(this);
		findViewById(R.id.textView_addDevicesSelectDeviceDialog_sanheyi).setOnClickListener(this);
		findViewById(R.id.textView_addDevicesSelectDeviceDialog_airConditionDesktop).setOnClickListener(this);
		findViewById(R.id.textView_addDevicesSelectDeviceDialog_cancel).setOnClickListener(this);
	}

	public void setDialogListener(AddDevicesSelectDeviceDialogListener dialogListener) {
		this.dialogListener = dialogListener;
	}

	@Override
	public void onClick(View v) {
		// -1 marks the cancel view or any unknown id, so nothing is reported for it.
		int device = -1;
		switch (v.getId()) {
		case R.id.textView_addDevicesSelectDeviceDialog_airCondition:
			device = 112;
			break;
		case R.id.textView_addDevicesSelectDeviceDialog_jinghuaqi:
			device = 113;
			break;
		case R.id.textView_addDevicesSelectDeviceDialog_sanheyi:
			device = 114;
			break;
		case R.id.textView_addDevicesSelectDeviceDialog_airConditionDesktop:
			device = 115;
			break;
		default:
			break;
		}
		// The dialog closes on every click, cancel included, before the listener runs.
		dismiss();
		if (device != -1 && dialogListener != null) {
			dialogListener.onAddDevicesSelectDeviceChanged(device);
		}
	}
}

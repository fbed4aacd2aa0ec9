package com.galdarix.internet.conditioner.haierinternetconditioner2.view.listener;

/**
 * 添加设备时选择设备类型的监听
 */
public interface AddDevicesSelectDeviceDialogListener {

	/**
	 * @param device 设备类型：112 空调，113 净化器，114 三合一，115 台式空调
	 */
	void onAddDevicesSelectDeviceChanged(int device);
}

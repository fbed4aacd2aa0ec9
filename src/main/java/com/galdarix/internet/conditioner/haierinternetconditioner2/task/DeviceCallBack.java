/*
 * Holds the Wi-Fi name, password and wait flag that DeviceControlTask reads for smart config, and
 * receives that task's start and finish callbacks.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.task;

import com.galdarix.uhome.usdk.api.uSDKDeviceConfigInfo;
import com.galdarix.uhome.usdk.api.uSDKErrorConst;

/**
 * 设备配置任务的参数和回调（在UI线程回调）
 */
public abstract class DeviceCallBack {

	/** 要连接的wifi名称 **/
	public String ssid;
	/** wifi密码 **/
	public String password;
	/**
	 * Passed as the wait argument to the uSDK smart-config call.
	 */
	public boolean isWait;

	public abstract void onTaskStart();

	public abstract void onTaskFinish(uSDKErrorConst result, uSDKDeviceConfigInfo currentInfo);
}

/*
 * An AsyncTask that runs one device-configuration command off the UI thread. onPreExecute calls
 * onTaskStart. doInBackground copies the callback's ssid and password into the config info and
 * calls the uSDK manager in smart-config mode. onPostExecute then hands back the resulting error
 * constant and the config info.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.task;

import android.app.Activity;
import android.os.AsyncTask;

import com.galdarix.uhome.usdk.api.uSDKDeviceConfigInfo;
import com.galdarix.uhome.usdk.api.uSDKDeviceConfigModeConst;
import com.galdarix.uhome.usdk.api.uSDKDeviceManager;
import com.galdarix.uhome.usdk.api.uSDKErrorConst;

/**
 * 设备配置任务，结果在UI线程交给 DeviceCallBack
 */
public class DeviceControlTask extends AsyncTask<Integer, Integer, uSDKErrorConst> {

	/** smartConfig 配置：把 cb 的 wifi 名称和密码发给设备 **/
	public static final int TASK_SMART_CONFIG = 260;

	private Activity mActivity;
	private DeviceCallBack mCallBack;
	private uSDKDeviceConfigInfo mConfigInfo;

	public DeviceControlTask(Activity activity, DeviceCallBack callBack, uSDKDeviceConfigInfo configInfo) {
		this.mActivity = activity;
		this.mCallBack = callBack;
		this.mConfigInfo = configInfo;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (mCallBack != null) {
			mCallBack.onTaskStart();
		}
	}

	@Override
	protected uSDKErrorConst doInBackground(Integer... params) {
		// A missing task code or callback yields RET_USDK_OTHER instead of an exception.
		if (params == null || params.length < 1 || mCallBack == null) {
			return uSDKErrorConst.RET_USDK_OTHER;
		}
		switch (params[0]) {
		case TASK_SMART_CONFIG:
			if (mConfigInfo == null) {
				// A null config info is replaced here, so for this task code onTaskFinish always
				// receives a non-null object.
				mConfigInfo = new uSDKDeviceConfigInfo();
			}
			mConfigInfo.setApSid(mCallBack.ssid);
			mConfigInfo.setApPassword(mCallBack.password);
			return uSDKDeviceManager.getSingleInstance().setDeviceConfigInfo(
					uSDKDeviceConfigModeConst.CONFIG_MODE_SMARTCONFIG, mCallBack.isWait, mConfigInfo);
		// Any code other than TASK_SMART_CONFIG returns RET_USDK_OTHER without contacting the
		// device.
		default:
			return uSDKErrorConst.RET_USDK_OTHER;
		}
	}

	@Override
	protected void onPostExecute(uSDKErrorConst result) {
		super.onPostExecute(result);
		// The result is dropped when the activity is finishing, so the callback does not touch a
		// closing screen.
		if (mCallBack != null && mActivity != null && !mActivity.isFinishing()) {
			mCallBack.onTaskFinish(result, mConfigInfo);
		}
	}
}

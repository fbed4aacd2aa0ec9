/*
 * Starts the uSDK and subscribes one main-thread handler to its device notifications. Those
 * notifications are forwarded as MSG_DEVICE_REFRESH and MSG_DEVICE_ONLINE_CHANGE to whichever
 * screen handler was last set with setControlHandler. An attribute change also re-runs the status
 * query of that device's DeviceSettings before the refresh is sent. Call beginSdk before relying
 * on notifications; setUserDeviceRemoteLogin turns the app's Device list into uSDKDevice entries
 * for remote login.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.usdklib.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.galdarix.internet.conditioner.haierinternetconditioner2.HaierApplication;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.Device;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.DeviceSettings;
import com.galdarix.uhome.usdk.api.uSDKDevice;
import com.galdarix.uhome.usdk.api.uSDKDeviceManager;
import com.galdarix.uhome.usdk.api.uSDKDeviceTypeConst;
import com.galdarix.uhome.usdk.api.uSDKErrorConst;
import com.galdarix.uhome.usdk.api.uSDKManager;
import com.galdarix.uhome.usdk.api.uSDKNotificationCenter;

import java.util.ArrayList;

/**
 * 设备SDK的管理：启动SDK，把设备的状态变化、上下线转发给界面的Handler，用户设备的远程登录
 */
public class ControlManager {

	public static final String TAG = ControlManager.class.getSimpleName();

	/** 设备属性（状态）变化 **/
	public static final int MSG_DEVICE_REFRESH = 80001;
	/** 设备上线/下线 **/
	public static final int MSG_DEVICE_ONLINE_CHANGE = 80002;

	private Context mContext;
	private Handler mControlHandler;
	private boolean isSubscribed = false;

	/** 接收SDK的设备消息，转发给当前界面的Handler **/
	private Handler mSdkHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// This runs on the main looper, so forwarding and the settings update happen on the UI
			// thread. With no control handler set, notifications are dropped, and the alarm
			// re-query is skipped too.
			Handler handler = mControlHandler;
			if (handler == null) {
				return;
			}
			if (msg.what == uSDKNotificationCenter.DEVICE_ATTRIBUTE_CHANGED_NOTIFY) {
				// 报警也是属性：重新查询这台设备的报警，存入报警表
				DeviceSettings settings = HaierApplication.getIntenst().getDeviceSettingsByDeviceMac(((uSDKDevice) msg.obj).getDeviceMac());
				if (settings != null) {
					settings.isQueryWarn = false;
					settings.getCurrentStatus(mContext);
				}
				handler.obtainMessage(MSG_DEVICE_REFRESH, msg.obj).sendToTarget();
			} else if (msg.what == uSDKNotificationCenter.DEVICE_STATUS_CHANGED_NOTIFY) {
				// 上下线也是状态变化：底部菜单和页面都重画
				handler.obtainMessage(MSG_DEVICE_ONLINE_CHANGE, msg.obj).sendToTarget();
				// Sent after the online-change message to the same handler, so a screen handles
				// the online change first and then the refresh.
				handler.obtainMessage(MSG_DEVICE_REFRESH, msg.obj).sendToTarget();
			}
		}
	};

	public ControlManager(Context context) {
		this.mContext = context;
	}

	public void setControlHandler(Handler handler) {
		this.mControlHandler = handler;
	}

	/**
	 * 启动SDK并订阅设备变化，可重复调用
	 */
	public void beginSdk() {
		uSDKErrorConst result = uSDKManager.getSingleInstance().startSDK();
		Log.e(TAG, "uSDK启动：" + result.getValue());
		// startSDK runs on every call, but the subscription is made once per instance, so repeated
		// calls don't register mSdkHandler again.
		if (!isSubscribed) {
			uSDKNotificationCenter.defaultCenter().subscribeDeviceChanged(mSdkHandler);
			isSubscribed = true;
		}
	}

	public uSDKDeviceManager getDeviceManager() {
		return uSDKDeviceManager.getSingleInstance();
	}

	/**
	 * 远程登录用户的设备（mac、类型标识）
	 */
	public void setUserDeviceRemoteLogin(ArrayList<Device> devices) {
		ArrayList<uSDKDevice> uDevices = new ArrayList<uSDKDevice>();
		// A null list still calls remoteLogin, with an empty list. Null devices and devices with
		// an empty mac are skipped, and a missing type passes a null type identifier.
		if (devices != null) {
			for (Device device : devices) {
				if (device != null && !TextUtils.isEmpty(device.mac)) {
					String typeIdentifier = device.type != null ? device.type.typeIdentifier : null;
					uDevices.add(new uSDKDevice(device.mac, typeIdentifier, uSDKDeviceTypeConst.ALL_TYPE));
				}
			}
		}
		uSDKErrorConst result = getDeviceManager().remoteLogin(uDevices);
		Log.e(TAG, "uSDK远程登录：" + uDevices.size() + " " + result.getValue());
	}
}

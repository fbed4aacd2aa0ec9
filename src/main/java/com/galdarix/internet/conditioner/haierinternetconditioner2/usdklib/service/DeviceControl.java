/*
 * Wraps the uSDK device manager by mac. Static readers fetch the device's attribute map, turn
 * empty values into null, and map attribute strings to app codes through parallel code and value
 * arrays. The lazily created singleton sends commands through BaseControl and owns a main-thread
 * handler that dismisses the application's progress dialog when message 90000 arrives. queryWarn
 * turns the alarm attribute into a DeviceWarnContentBean stored per mac in
 * RunningDataUtil.deviceWarnHashMap.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.usdklib.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;

import com.galdarix.internet.conditioner.haierinternetconditioner2.HaierApplication;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.db.DeviceWarnContentBean;
import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.RunningDataUtil;
import com.galdarix.uhome.usdk.api.uSDKDevice;
import com.galdarix.uhome.usdk.api.uSDKDeviceAttribute;
import com.galdarix.uhome.usdk.api.uSDKDeviceManager;
import com.galdarix.uhome.usdk.api.uSDKDeviceStatusConst;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 按mac控制设备：发送命令（结果90000到达时关闭等待框）、读取属性、查询报警
 */
public class DeviceControl extends BaseControl {

	/** 开关属性的值 **/
	public static final String VALUE_ON = "on";
	public static final String VALUE_OFF = "off";
	/** 各类设备共用的属性名 **/
	public static final String ATTR_POWER = "power";
	public static final String ATTR_MODE = "mode";
	public static final String ATTR_WIND = "wind";
	public static final String ATTR_ROOM_TEMPERATURE = "roomTemperature";
	public static final String ATTR_ROOM_HUMIDITY = "roomHumidity";
	public static final String ATTR_AIR_QUALITY = "airQuality";
	public static final String ATTR_PM25 = "pm25";
	/** 报警属性：当前报警码，逗号分隔 **/
	public static final String ATTR_ALARM = "alarm";

	/** 风速：应用的代码和设备的属性值一一对应 **/
	public static final int[] WIND_CODES = {11, 12, 13, 17, 18, 19};
	/**
	 * Must stay index-aligned with WIND_CODES: 11 is "high", 12 "mid", 13 "low", 17 "mute", 18
	 * "strong" and 19 "auto".
	 */
	public static final String[] WIND_VALUES = {"high", "mid", "low", "mute", "strong", "auto"};
	/** 没有风速属性时的风速 **/
	public static final int WIND_DEFAULT = 13;

	private static DeviceControl instance;

	private DeviceControl() {
		// The handler is created here, so it exists as soon as getInstance returns; it ignores
		// every message other than 90000.
		mHandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 90000) {
					Log.e(TAG, "命令结果：" + msg.obj);
					HaierApplication.getIntenst().dismissProgressDialog();
				}
			}
		};
	}

	public static synchronized DeviceControl getInstance() {
		if (instance == null) {
			instance = new DeviceControl();
		}
		return instance;
	}

	public static uSDKDevice getDevice(String mac) {
		return uSDKDeviceManager.getSingleInstance().getDevice(mac);
	}

	public static boolean isOnline(String mac) {
		uSDKDevice device = getDevice(mac);
		// Both STATUS_ONLINE and STATUS_READY count as online; an unknown mac gives a null device
		// and so false.
		return device != null && (device.getStatus() == uSDKDeviceStatusConst.STATUS_ONLINE
				|| device.getStatus() == uSDKDeviceStatusConst.STATUS_READY);
	}

	/**
	 * 属性值，设备或属性不存在时为null
	 */
	public static String getValue(String mac, String name) {
		uSDKDevice device = getDevice(mac);
		if (device == null) {
			return null;
		}
		String value = getInstance().getAttr(device.getAttributeMap(), name);
		// Empty strings become null so callers test only for null; isOn, for example, is false in
		// both cases.
		return TextUtils.isEmpty(value) ? null : value;
	}

	public static boolean isOn(String mac, String name) {
		return VALUE_ON.equals(getValue(mac, name));
	}

	/**
	 * 发送一个属性，value为null时不发送
	 */
	public void send(Context context, String mac, String name, String value) {
		if (value != null) {
			sendCommand(getDevice(mac), name, value, context, true);
		}
	}

	/**
	 * 一次发送多个属性
	 */
	public void send(Context context, String mac, ArrayList<uSDKDeviceAttribute> attrs) {
		sendGroupCommand(context, getDevice(mac), attrs, null);
	}

	/**
	 * 应用的代码 -> 设备的属性值，未知的代码为null
	 */
	public static String toValue(int code, int[] codes, String[] values) {
		// Linear search by index, so values must be at least as long as codes. Example with the
		// wind tables: 17 gives "mute" and 14 gives null.
		for (int i = 0; i < codes.length; i++) {
			if (codes[i] == code) {
				return values[i];
			}
		}
		return null;
	}

	/**
	 * 设备的属性值 -> 应用的代码，未知的值为defaultCode
	 */
	public static int toCode(String value, int[] codes, String[] values, int defaultCode) {
		for (int i = 0; i < values.length; i++) {
			// Calling equals on the table side makes a null value safe: it matches nothing and
			// yields defaultCode. For wind, null gives 13 and "mid" gives 12.
			if (values[i].equals(value)) {
				return codes[i];
			}
		}
		return defaultCode;
	}

	/**
	 * 各功能开关：key为开关的id，900开，901关
	 */
	public static SparseIntArray getSwitches(String mac, int[] keys, String[] names) {
		SparseIntArray settings = new SparseIntArray();
		for (int i = 0; i < keys.length; i++) {
			// keys and names are parallel arrays; an absent attribute, or any value other than
			// "on", reads as 901.
			settings.put(keys[i], isOn(mac, names[i]) ? 900 : 901);
		}
		return settings;
	}

	/**
	 * 发送一个功能开关：key为开关的id，900开，其他关；不认识的开关不发送
	 */
	public void sendSwitch(Context context, String mac, int[] keys, String[] names, int key, int value) {
		// The loop doesn't stop at the first match, so a key listed twice sends its attribute
		// twice. Any value other than 900 sends "off".
		for (int i = 0; i < keys.length; i++) {
			if (keys[i] == key) {
				send(context, mac, names[i], value == 900 ? VALUE_ON : VALUE_OFF);
			}
		}
	}

	/**
	 * 读取设备的报警码（warnMap中有且不是解除码的），存入RunningDataUtil.deviceWarnHashMap，没有报警时移除
	 */
	public static void queryWarn(String mac, HashMap<String, String> warnMap, String removeCode) {
		if (mac == null) {
			return;
		}
		DeviceWarnContentBean warnBean = new DeviceWarnContentBean();
		warnBean.warnContentItemBeans = new ArrayList<DeviceWarnContentBean.DeviceWarnContentItemBean>();
		String alarms = getValue(mac, ATTR_ALARM);
		if (alarms != null) {
			// Example: an alarm value of "x, y" is split on commas and trimmed to "x" and "y".
			// Only codes that are keys of warnMap and differ from removeCode become items, so
			// removeCode and warnMap must not be null.
			for (String code : alarms.split(",")) {
				code = code.trim();
				if (!removeCode.equals(code) && warnMap.containsKey(code)) {
					DeviceWarnContentBean.DeviceWarnContentItemBean item = new DeviceWarnContentBean.DeviceWarnContentItemBean();
					item.warnCode = code;
					warnBean.warnContentItemBeans.add(item);
				}
			}
		}
		// This mac's entry is replaced on every call and removed when no item remains, including
		// when the device or its alarm attribute is absent.
		if (warnBean.warnContentItemBeans.size() > 0) {
			RunningDataUtil.deviceWarnHashMap.put(mac, warnBean);
		} else {
			RunningDataUtil.deviceWarnHashMap.remove(mac);
		}
	}
}

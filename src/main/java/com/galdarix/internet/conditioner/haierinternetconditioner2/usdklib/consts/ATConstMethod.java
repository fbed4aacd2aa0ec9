/*
 * Static helpers for the three-in-one unit (114) that read and send DeviceControl attributes by
 * MAC. Besides power, mode, wind and switch handling, it reads the PM and VOC levels, the sleep
 * state and which purify, humidify and dehumidify units are fitted. It can also send mode and wind
 * together in one attribute list. Mode codes are converted through this class's parallel arrays
 * and wind through DeviceControl's shared tables, and the humidity level is range-checked before
 * sending.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.usdklib.consts;

import android.content.Context;
import android.util.SparseIntArray;

import com.galdarix.internet.conditioner.haierinternetconditioner2.usdklib.service.DeviceControl;
import com.galdarix.uhome.usdk.api.uSDKDeviceAttribute;
import com.talderel.www.HaierEnSmartAir.R;

import java.util.ArrayList;

/**
 * 三合一（114）的命令和状态
 */
public class ATConstMethod {

	/** 设定湿度档位 1~11 **/
	private static final String ATTR_HUMIDITY = "humidity";
	private static final String ATTR_SLEEP = "sleep";
	private static final String ATTR_PM_LEVEL = "pmLevel";
	private static final String ATTR_VOC_LEVEL = "vocLevel";
	/** 净化、加湿、除湿模块，值为"none"时没有 **/
	private static final String ATTR_PURIFY_UNIT = "purifyUnit";
	private static final String ATTR_HUMIDIFY_UNIT = "humidifyUnit";
	private static final String ATTR_DEHUMIDIFY_UNIT = "dehumidifyUnit";
	private static final String VALUE_NONE = "none";

	/** 模式：41综合 42净化 43加湿 44除湿 45净化/加湿 46净化/除湿 47送风 **/
	private static final int[] MODE_CODES = {41, 42, 43, 44, 45, 46, 47};
	/**
	 * Paired with MODE_CODES by index: 45 is at index 4 and matches "purifyHumidify".
	 */
	private static final String[] MODE_VALUES = {"auto", "purify", "humidify", "dry", "purifyHumidify", "purifyDry", "fan"};
	/**
	 * Passed to toCode as its last argument; 41 is the first code and matches "auto".
	 */
	private static final int MODE_DEFAULT = 41;

	/** 附加功能开关 **/
	private static final int[] SWITCH_KEYS = {R.id.mySwitchButton_additionFunction_tongSuo,
			R.id.mySwitchButton_additionFunction_zhaoMing};
	private static final String[] SWITCH_NAMES = {"childLock", "light"};

	public static boolean isOnline(Context mContext, String mac) {
		return DeviceControl.isOnline(mac);
	}

	public static boolean isOpenDeviceStatus(Context mContext, String mac) {
		return DeviceControl.isOn(mac, DeviceControl.ATTR_POWER);
	}

	public static boolean isCloseDeviceStatus(Context mContext, String mac) {
		// Always the opposite of isOpenDeviceStatus.
		return !DeviceControl.isOn(mac, DeviceControl.ATTR_POWER);
	}

	public static void queryWarn(Context mContext, String mac) {
		// Uses the three-in-one alarm map and removal code.
		DeviceControl.queryWarn(mac, UsdkConst.WARN_MAP_AT, UsdkConst.WARN_CODE_REMOVE_AT);
	}

	public static void openDevice(Context mContext, String mac) {
		DeviceControl.getInstance().send(mContext, mac, DeviceControl.ATTR_POWER, DeviceControl.VALUE_ON);
	}

	public static void closeDevice(Context mContext, String mac) {
		DeviceControl.getInstance().send(mContext, mac, DeviceControl.ATTR_POWER, DeviceControl.VALUE_OFF);
	}

	public static SparseIntArray getAtDeviceSettings(Context mContext, String mac) {
		return DeviceControl.getSwitches(mac, SWITCH_KEYS, SWITCH_NAMES);
	}

	public static int getAtDeviceMode(Context mContext, String mac) {
		return DeviceControl.toCode(DeviceControl.getValue(mac, DeviceControl.ATTR_MODE), MODE_CODES, MODE_VALUES, MODE_DEFAULT);
	}

	public static int getAtDeviceWind(Context mContext, String mac) {
		return DeviceControl.toCode(DeviceControl.getValue(mac, DeviceControl.ATTR_WIND),
				DeviceControl.WIND_CODES, DeviceControl.WIND_VALUES, DeviceControl.WIND_DEFAULT);
	}

	public static String getAtEnvironmentHumidity(Context mContext, String mac) {
		return DeviceControl.getValue(mac, DeviceControl.ATTR_ROOM_HUMIDITY);
	}

	public static String getAtEnvironmentTemperature(Context mContext, String mac) {
		return DeviceControl.getValue(mac, DeviceControl.ATTR_ROOM_TEMPERATURE);
	}

	public static String getAtPMValue(Context mContext, String mac) {
		return DeviceControl.getValue(mac, DeviceControl.ATTR_PM25);
	}

	public static String getAtPMLevel(Context mContext, String mac) {
		// The PM level is returned as the raw attribute string, separate from the PM2.5 value
		// above.
		return DeviceControl.getValue(mac, ATTR_PM_LEVEL);
	}

	public static String getAtVOCLevel(Context mContext, String mac) {
		return DeviceControl.getValue(mac, ATTR_VOC_LEVEL);
	}

	public static String getAtHumidity(Context mContext, String mac) {
		// Reads back the set humidity level as a string; setAtHumidity only ever writes 1 to 11.
		return DeviceControl.getValue(mac, ATTR_HUMIDITY);
	}

	public static boolean isAtSleepModeOpened(Context mContext, String mac) {
		// The sleep state is read with isOn like power, and setAtSleepMode writes it as VALUE_ON
		// or VALUE_OFF.
		return DeviceControl.isOn(mac, ATTR_SLEEP);
	}

	public static boolean isHaveJinghuaqi(Context mContext, String mac) {
		// The constant is on the left of equals, so a null unit attribute does not match "none"
		// and counts as the unit being present.
		return !VALUE_NONE.equals(DeviceControl.getValue(mac, ATTR_PURIFY_UNIT));
	}

	public static boolean isHaveJiashiqi(Context mContext, String mac) {
		// Same rule: only the exact string "none" means no humidify unit.
		return !VALUE_NONE.equals(DeviceControl.getValue(mac, ATTR_HUMIDIFY_UNIT));
	}

	public static boolean isHaveChushiqi(Context mContext, String mac) {
		// Same rule: only the exact string "none" means no dehumidify unit.
		return !VALUE_NONE.equals(DeviceControl.getValue(mac, ATTR_DEHUMIDIFY_UNIT));
	}

	public static void setAtMode(Context mContext, String mac, int modeId) {
		DeviceControl.getInstance().send(mContext, mac, DeviceControl.ATTR_MODE, DeviceControl.toValue(modeId, MODE_CODES, MODE_VALUES));
	}

	/**
	 * 模式和该模式的风速一起发送
	 */
	public static void setAtMode(Context mContext, String mac, int modeId, int windId) {
		// A null from either conversion drops only that attribute. For example, a known mode with
		// a wind code that gives null still sends the mode on its own.
		String mode = DeviceControl.toValue(modeId, MODE_CODES, MODE_VALUES);
		String wind = DeviceControl.toValue(windId, DeviceControl.WIND_CODES, DeviceControl.WIND_VALUES);
		ArrayList<uSDKDeviceAttribute> attrs = new ArrayList<uSDKDeviceAttribute>();
		if (mode != null) {
			attrs.add(new uSDKDeviceAttribute(DeviceControl.ATTR_MODE, mode));
		}
		if (wind != null) {
			attrs.add(new uSDKDeviceAttribute(DeviceControl.ATTR_WIND, wind));
		}
		// Nothing is sent when both values are null; otherwise mode and wind go out together in
		// one send, mode first.
		if (attrs.size() > 0) {
			DeviceControl.getInstance().send(mContext, mac, attrs);
		}
	}

	public static void setAtWind(Context mContext, String mac, int windId) {
		DeviceControl.getInstance().send(mContext, mac, DeviceControl.ATTR_WIND,
				DeviceControl.toValue(windId, DeviceControl.WIND_CODES, DeviceControl.WIND_VALUES));
	}

	/** 湿度档位 1~11 **/
	public static void setAtHumidity(Context mContext, String mac, int humidity) {
		// Out-of-range levels such as 0 or 12 are silently ignored, while 11 is sent as the string
		// "11".
		if (humidity >= 1 && humidity <= 11) {
			DeviceControl.getInstance().send(mContext, mac, ATTR_HUMIDITY, String.valueOf(humidity));
		}
	}

	public static void setAtSleepMode(Context mContext, String mac, boolean isOpen) {
		DeviceControl.getInstance().send(mContext, mac, ATTR_SLEEP, isOpen ? DeviceControl.VALUE_ON : DeviceControl.VALUE_OFF);
	}

	/** 附加功能开关：900开，901关 **/
	public static void setAtSettings(Context mContext, String mac, int switchId, int value) {
		// switchId is expected to be one of the two SWITCH_KEYS view ids, which sendSwitch pairs
		// with "childLock" or "light".
		DeviceControl.getInstance().sendSwitch(mContext, mac, SWITCH_KEYS, SWITCH_NAMES, switchId, value);
	}
}

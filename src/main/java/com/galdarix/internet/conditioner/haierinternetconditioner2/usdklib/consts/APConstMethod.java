/*
 * Static helpers for the purifier, built like the air-conditioner helpers. Status checks and
 * getters read DeviceControl attributes by MAC, and setters turn integer mode, wind and switch
 * codes into attribute strings before sending. Only the mode table, switch table, alarm map and
 * the extra PM2.5 reading differ.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.usdklib.consts;

import android.content.Context;
import android.util.SparseIntArray;

import com.galdarix.internet.conditioner.haierinternetconditioner2.usdklib.service.DeviceControl;
import com.talderel.www.HaierEnSmartAir.R;

/**
 * 净化器（113）的命令和状态
 */
public class APConstMethod {

	/** 模式：31智能 32杀菌 33睡眠 34清新 35加湿清净 36空气清净 37自动杀菌 38睡眠杀菌 39无 **/
	private static final int[] MODE_CODES = {31, 32, 33, 34, 35, 36, 37, 38, 39};
	/**
	 * Paired with MODE_CODES by index: code 36 is at index 5 ("airPurify"), and code 39 maps to
	 * "none".
	 */
	private static final String[] MODE_VALUES = {"smart", "sterilize", "sleep", "fresh", "humidifyPurify",
			"airPurify", "autoSterilize", "sleepSterilize", "none"};
	/**
	 * Passed to toCode as its last argument; 34 is the code paired with "fresh".
	 */
	private static final int MODE_DEFAULT = 34;

	/** 附加功能开关 **/
	private static final int[] SWITCH_KEYS = {R.id.mySwitchButton_additionFunction_suoDing,
			R.id.mySwitchButton_additionFunction_jiaShi, R.id.mySwitchButton_additionFunction_baiFeng};
	private static final String[] SWITCH_NAMES = {"lock", "humidify", "swing"};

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
		// Uses the purifier alarm map and removal code.
		DeviceControl.queryWarn(mac, UsdkConst.WARN_MAP_AP, UsdkConst.WARN_CODE_REMOVE_AP);
	}

	public static void openDevice(Context mContext, String mac) {
		DeviceControl.getInstance().send(mContext, mac, DeviceControl.ATTR_POWER, DeviceControl.VALUE_ON);
	}

	public static void closeDevice(Context mContext, String mac) {
		DeviceControl.getInstance().send(mContext, mac, DeviceControl.ATTR_POWER, DeviceControl.VALUE_OFF);
	}

	public static SparseIntArray getApDeviceSettings(Context mContext, String mac) {
		return DeviceControl.getSwitches(mac, SWITCH_KEYS, SWITCH_NAMES);
	}

	public static int getApDeviceMode(Context mContext, String mac) {
		// The mode string is converted by shared index, so "sleep" at index 2 gives 33.
		return DeviceControl.toCode(DeviceControl.getValue(mac, DeviceControl.ATTR_MODE), MODE_CODES, MODE_VALUES, MODE_DEFAULT);
	}

	public static int getApDeviceWind(Context mContext, String mac) {
		return DeviceControl.toCode(DeviceControl.getValue(mac, DeviceControl.ATTR_WIND),
				DeviceControl.WIND_CODES, DeviceControl.WIND_VALUES, DeviceControl.WIND_DEFAULT);
	}

	public static String getApEnvironmentHumidity(Context mContext, String mac) {
		return DeviceControl.getValue(mac, DeviceControl.ATTR_ROOM_HUMIDITY);
	}

	public static String getApPM(Context mContext, String mac) {
		// The PM2.5 reading is returned as the raw attribute string, without conversion.
		return DeviceControl.getValue(mac, DeviceControl.ATTR_PM25);
	}

	/** 321000~321004 **/
	public static String getApAirQuality(Context mContext, String mac) {
		return DeviceControl.getValue(mac, DeviceControl.ATTR_AIR_QUALITY);
	}

	public static void setApMode(Context mContext, String mac, int modeId) {
		// modeId is mapped back by index, so 32 sends "sterilize".
		DeviceControl.getInstance().send(mContext, mac, DeviceControl.ATTR_MODE, DeviceControl.toValue(modeId, MODE_CODES, MODE_VALUES));
	}

	public static void setApWind(Context mContext, String mac, int windId) {
		DeviceControl.getInstance().send(mContext, mac, DeviceControl.ATTR_WIND,
				DeviceControl.toValue(windId, DeviceControl.WIND_CODES, DeviceControl.WIND_VALUES));
	}

	/** 附加功能开关：900开，901关 **/
	public static void setApSettings(Context mContext, String mac, int switchId, int value) {
		// switchId is expected to be one of these three view ids; the air-conditioner switch ids
		// are not in this table.
		DeviceControl.getInstance().sendSwitch(mContext, mac, SWITCH_KEYS, SWITCH_NAMES, switchId, value);
	}
}

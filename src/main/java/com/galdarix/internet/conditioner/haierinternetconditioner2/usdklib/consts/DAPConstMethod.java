/*
 * Adapts one device type, looked up by mac, to the app's numeric codes. Every method forwards to
 * DeviceControl's static readers or to its singleton's send. Mode is translated through the local
 * MODE tables and wind through DeviceControl's shared tables. Readers return raw attribute strings
 * or null, and setters send nothing for a code the tables don't know.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.usdklib.consts;

import android.content.Context;

import com.galdarix.internet.conditioner.haierinternetconditioner2.usdklib.service.DeviceControl;

/**
 * 桌面空调（115）的命令和状态
 */
public class DAPConstMethod {

	/** 模式：51、52 **/
	private static final int[] MODE_CODES = {51, 52};
	/**
	 * Parallel to MODE_CODES by index: 51 maps to "mode1" and 52 to "mode2".
	 */
	private static final String[] MODE_VALUES = {"mode1", "mode2"};
	/**
	 * Returned by getDeviceMode when the mode attribute is missing or holds a value not in
	 * MODE_VALUES.
	 */
	private static final int MODE_DEFAULT = 52;

	public static boolean isOnline(Context mContext, String mac) {
		return DeviceControl.isOnline(mac);
	}

	public static boolean isOpenDeviceStatus(Context mContext, String mac) {
		return DeviceControl.isOn(mac, DeviceControl.ATTR_POWER);
	}

	public static boolean isCloseDeviceStatus(Context mContext, String mac) {
		// Negates isOn, so it is also true when the device is unknown or has no power attribute,
		// not only when the attribute reads "off".
		return !DeviceControl.isOn(mac, DeviceControl.ATTR_POWER);
	}

	public static void queryWarn(Context mContext, String mac) {
		DeviceControl.queryWarn(mac, UsdkConst.WARN_MAP_AC, UsdkConst.WARN_CODE_REMOVE_AC);
	}

	public static void openDevice(Context mContext, String mac) {
		DeviceControl.getInstance().send(mContext, mac, DeviceControl.ATTR_POWER, DeviceControl.VALUE_ON);
	}

	public static void closeDevice(Context mContext, String mac) {
		DeviceControl.getInstance().send(mContext, mac, DeviceControl.ATTR_POWER, DeviceControl.VALUE_OFF);
	}

	public static int getDeviceMode(Context mContext, String mac) {
		// Example: a mode value of "mode1" gives 51, while null or "mode3" gives MODE_DEFAULT, 52.
		return DeviceControl.toCode(DeviceControl.getValue(mac, DeviceControl.ATTR_MODE), MODE_CODES, MODE_VALUES, MODE_DEFAULT);
	}

	public static int getDeviceWind(Context mContext, String mac) {
		// A missing or unknown wind value reads as DeviceControl.WIND_DEFAULT, 13.
		return DeviceControl.toCode(DeviceControl.getValue(mac, DeviceControl.ATTR_WIND),
				DeviceControl.WIND_CODES, DeviceControl.WIND_VALUES, DeviceControl.WIND_DEFAULT);
	}

	public static String getEnvironmentHumidity(Context mContext, String mac) {
		return DeviceControl.getValue(mac, DeviceControl.ATTR_ROOM_HUMIDITY);
	}

	/** 302000~302003 **/
	public static String getAirQuality(Context mContext, String mac) {
		return DeviceControl.getValue(mac, DeviceControl.ATTR_AIR_QUALITY);
	}

	public static String getPMValue(Context mContext, String mac) {
		return DeviceControl.getValue(mac, DeviceControl.ATTR_PM25);
	}

	public static String getDeviceRoomTemperature(Context mContext, String mac) {
		return DeviceControl.getValue(mac, DeviceControl.ATTR_ROOM_TEMPERATURE);
	}

	public static void setMode(Context mContext, String mac, int modeId) {
		// A modeId outside MODE_CODES, say 53, becomes null, and send then drops the command.
		DeviceControl.getInstance().send(mContext, mac, DeviceControl.ATTR_MODE, DeviceControl.toValue(modeId, MODE_CODES, MODE_VALUES));
	}

	public static void setWind(Context mContext, String mac, int windId) {
		DeviceControl.getInstance().send(mContext, mac, DeviceControl.ATTR_WIND,
				DeviceControl.toValue(windId, DeviceControl.WIND_CODES, DeviceControl.WIND_VALUES));
	}
}

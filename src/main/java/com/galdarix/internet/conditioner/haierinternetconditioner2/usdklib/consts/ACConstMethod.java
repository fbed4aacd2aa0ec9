/*
 * Static helpers that turn the air conditioner's UI codes into DeviceControl attribute reads and
 * writes, keyed by device MAC. Getters read attribute strings, and mode and wind are mapped to
 * integer codes through parallel arrays. Setters map codes back to strings and send them through
 * the DeviceControl instance. The Context parameter is ignored by the status checks and getters,
 * and only the send calls pass it on.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.usdklib.consts;

import android.content.Context;
import android.util.SparseIntArray;

import com.galdarix.internet.conditioner.haierinternetconditioner2.usdklib.service.DeviceControl;
import com.talderel.www.HaierEnSmartAir.R;

/**
 * 空调（111、112、116~119）的命令和状态
 */
public class ACConstMethod {

	private static final String ATTR_TEMPERATURE = "temperature";
	private static final String ATTR_PM_REMOVED = "pmRemoved";

	/** 模式：21智能 22除湿 23制冷 24制热 25送风 **/
	private static final int[] MODE_CODES = {21, 22, 23, 24, 25};
	/**
	 * Paired with MODE_CODES by index: code 23 is at index 2 and matches "cool". Both arrays must
	 * keep the same length and order.
	 */
	private static final String[] MODE_VALUES = {"auto", "dry", "cool", "heat", "fan"};
	/**
	 * Passed to toCode as its last argument; 23 is the code paired with "cool".
	 */
	private static final int MODE_DEFAULT = 23;

	/** 附加功能开关 **/
	private static final int[] SWITCH_KEYS = {R.id.mySwitchButton_additionFunction_jianKang,
			R.id.mySwitchButton_additionFunction_ziQingJie, R.id.mySwitchButton_additionFunction_suoDing,
			R.id.mySwitchButton_additionFunction_jiaShi, R.id.mySwitchButton_additionFunction_jiaRe,
			R.id.mySwitchButton_additionFunction_huanXinFeng, R.id.mySwitchButton_additionFunction_ganRen,
			R.id.mySwitchButton_additionFunction_baiFeng_upDown, R.id.mySwitchButton_additionFunction_baiFeng_leftRight};
	private static final String[] SWITCH_NAMES = {"health", "selfClean", "lock", "humidify", "heating",
			"freshAir", "sense", "swingUpDown", "swingLeftRight"};

	public static boolean isOnline(Context mContext, String mac) {
		// mContext is unused, and the online state comes from DeviceControl by MAC.
		return DeviceControl.isOnline(mac);
	}

	public static boolean isOpenDeviceStatus(Context mContext, String mac) {
		return DeviceControl.isOn(mac, DeviceControl.ATTR_POWER);
	}

	public static boolean isCloseDeviceStatus(Context mContext, String mac) {
		// Always the opposite of isOpenDeviceStatus, so the two checks never both return true or
		// both return false.
		return !DeviceControl.isOn(mac, DeviceControl.ATTR_POWER);
	}

	public static void queryWarn(Context mContext, String mac) {
		// Uses the air-conditioner alarm map and removal code; the purifier and three-in-one
		// helpers pass their own pair.
		DeviceControl.queryWarn(mac, UsdkConst.WARN_MAP_AC, UsdkConst.WARN_CODE_REMOVE_AC);
	}

	public static void openDevice(Context mContext, String mac) {
		DeviceControl.getInstance().send(mContext, mac, DeviceControl.ATTR_POWER, DeviceControl.VALUE_ON);
	}

	public static void closeDevice(Context mContext, String mac) {
		DeviceControl.getInstance().send(mContext, mac, DeviceControl.ATTR_POWER, DeviceControl.VALUE_OFF);
	}

	public static SparseIntArray getAcDeviceSettings(Context mContext, String mac) {
		// Both parallel switch arrays are handed to DeviceControl, which builds the returned
		// SparseIntArray.
		return DeviceControl.getSwitches(mac, SWITCH_KEYS, SWITCH_NAMES);
	}

	public static int getAcDeviceMode(Context mContext, String mac) {
		// Reads the mode string and converts it by shared index, so "heat" at index 3 gives 24.
		return DeviceControl.toCode(DeviceControl.getValue(mac, DeviceControl.ATTR_MODE), MODE_CODES, MODE_VALUES, MODE_DEFAULT);
	}

	public static int getAcDeviceWind(Context mContext, String mac) {
		// Wind uses the tables held in DeviceControl, so all three device types share the same
		// wind codes.
		return DeviceControl.toCode(DeviceControl.getValue(mac, DeviceControl.ATTR_WIND),
				DeviceControl.WIND_CODES, DeviceControl.WIND_VALUES, DeviceControl.WIND_DEFAULT);
	}

	public static String getAcEnvironmentHumidity(Context mContext, String mac) {
		return DeviceControl.getValue(mac, DeviceControl.ATTR_ROOM_HUMIDITY);
	}

	/** 302000~302003 **/
	public static String getAcAirQuality(Context mContext, String mac) {
		return DeviceControl.getValue(mac, DeviceControl.ATTR_AIR_QUALITY);
	}

	public static String getAcDeviceRoomTemperature(Context mContext, String mac) {
		return DeviceControl.getValue(mac, DeviceControl.ATTR_ROOM_TEMPERATURE);
	}

	/** 设定温度 **/
	public static String getAcDeviceTemperature(Context mContext, String mac) {
		// Uses this class's own attribute name, unlike the room temperature above, which uses
		// DeviceControl's shared constant.
		return DeviceControl.getValue(mac, ATTR_TEMPERATURE);
	}

	public static void openPMRemoved(Context mContext, String mac) {
		// Only ever sends the on value; no method in this class turns PM removal off.
		DeviceControl.getInstance().send(mContext, mac, ATTR_PM_REMOVED, DeviceControl.VALUE_ON);
	}

	public static void setAcMode(Context mContext, String mac, int modeId) {
		// The code is mapped back by index, so modeId 22 sends "dry".
		DeviceControl.getInstance().send(mContext, mac, DeviceControl.ATTR_MODE, DeviceControl.toValue(modeId, MODE_CODES, MODE_VALUES));
	}

	public static void setAcWind(Context mContext, String mac, int windId) {
		DeviceControl.getInstance().send(mContext, mac, DeviceControl.ATTR_WIND,
				DeviceControl.toValue(windId, DeviceControl.WIND_CODES, DeviceControl.WIND_VALUES));
	}

	public static void setAcTemperature(Context mContext, String mac, String temperature) {
		// The temperature string is sent as given, with no range check here.
		DeviceControl.getInstance().send(mContext, mac, ATTR_TEMPERATURE, temperature);
	}

	/** 附加功能开关：900开，901关 **/
	public static void setAcSettings(Context mContext, String mac, int switchId, int value) {
		// switchId is one of the SWITCH_KEYS view ids, and sendSwitch receives both arrays so it
		// can pair that id with its name.
		DeviceControl.getInstance().sendSwitch(mContext, mac, SWITCH_KEYS, SWITCH_NAMES, switchId, value);
	}
}

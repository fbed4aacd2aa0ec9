/*
 * Wraps one Device and answers questions about it (power status, mode, wind, sleep mode, humidity,
 * temperature, air quality and switch settings), and it forwards commands to it. Most methods
 * first check HaierApplication's isRealLogin(). When it is true, they read or write through the
 * ACConstMethod, APConstMethod, ATConstMethod or DAPConstMethod helper, chosen by
 * device.getCurrentDevice() and keyed by device.mac. When it is false, they use this object's own
 * fields, so a setter followed by the matching getter round-trips locally. Types 111, 112 and 116
 * to 119 share the AC helper, 113 uses AP, 114 uses AT and 115 uses DAP. The first status read
 * that finds the device online also sends an alarm query, tracked by isQueryWarn.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.bean;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseIntArray;

import com.galdarix.internet.conditioner.haierinternetconditioner2.HaierApplication;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.result.GetAPFunlistResult;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.result.GetUairconSleepCurveResult;
import com.galdarix.internet.conditioner.haierinternetconditioner2.usdklib.consts.ACConstMethod;
import com.galdarix.internet.conditioner.haierinternetconditioner2.usdklib.consts.APConstMethod;
import com.galdarix.internet.conditioner.haierinternetconditioner2.usdklib.consts.ATConstMethod;
import com.galdarix.internet.conditioner.haierinternetconditioner2.usdklib.consts.DAPConstMethod;
import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.LogUtil;
import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.RunningDataUtil;
import com.talderel.www.HaierEnSmartAir.R;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implements Serializable, so its non-transient fields, including the fetched result beans, are
 * written with the instance; the fixed serialVersionUID keeps the stream version stable across
 * recompiles.
 */
public class DeviceSettings implements Serializable {
    private static final long serialVersionUID = -9085788193221730972L;
    /**
     * Used only on the non-real-login path; 400 is the value openDevice stores and 200 the value
     * closeDevice stores, so a new instance reads as open.
     */
    public int currentStatus = 400; // 当前设备状态
    /**
     * Starts at 23, which getCurrentMode treats as unset for types 113, 114 and 115 and replaces
     * on first read with 34, 41 or 52; AC types keep 23.
     */
    public int currentMode = 23; // 当前设备模式
    /**
     * Returned as-is by getCurrentWind without a real login; every set*Wind method writes it on
     * that path, whatever the device type.
     */
    public int currentWind = 13; // 当前设备风速
    /**
     * 49 is also what getCurrentSleepMode reports for an AT device whose sleep mode is off, and 48
     * when it is on.
     */
    public int currentSleepMode = 49; // 当前睡眠状态
    public String temperatureOfRoom; // 当前设备设置温度
    public String temperatureOfXiaoqu;
    /**
     * Each helper call is keyed by device.mac and routed by device.getCurrentDevice(); most
     * methods do nothing or return a fallback while this is null.
     */
    public Device device;
    public GetAPFunlistResult apFunlistResult;
    /**
     * Local store for setAtHumidity; getAtHumidity turns 0 into an empty string, so the default
     * reads as no value.
     */
    public int humidityOfRoom; // 设备湿度值
    /**
     * Source for getSleepCurveList; while null that list comes back empty.
     */
    public GetUairconSleepCurveResult sleepCurveResult;
    public String groupId; //所加入群组ID
    public String groupName; // 所加入群组名称
    public boolean isHaveTiming; //是否有定时
    /**
     * getCurrentStatus sets this to true just before sending its first alarm query, which stops
     * further queries from this instance unless the flag is cleared again.
     */
    public boolean isQueryWarn = false; // 是否查询过报警

    public DeviceSettings() {
    }

    public DeviceSettings(Device device) {
        this.device = device;
        isQueryWarn = false;
    }

    /**
     * True only when a device is attached and its mac is in the list RunningDataUtil keeps under
     * "macs_of_execute_fitcloud"; the login state plays no part.
     */
    public boolean isFitCloud(Context mContext) {
        if (device != null) {
            return RunningDataUtil.isContainDeviceMac(mContext, device.mac,
                    "macs_of_execute_fitcloud");
        }
        return false;
    }

    /**
     * Asks ATConstMethod only with an attached device and a real login; otherwise it answers true,
     * so without a real login this accessory always reads as present.
     */
    public boolean isHaveJinghuaqi(Context mContext) {
        if (device != null && HaierApplication.getIntenst().isRealLogin()) {
           return ATConstMethod.isHaveJinghuaqi(mContext, device.mac);
        }
        return true;
    }

    /**
     * Same rule as isHaveJinghuaqi: the helper is asked only with a device and a real login, and
     * the answer is true otherwise.
     */
    public boolean isHaveJiashiqi(Context mContext) {
        if (device != null && HaierApplication.getIntenst().isRealLogin()) {
            return ATConstMethod.isHaveJiashiqi(mContext, device.mac);
        }
        return true;
    }

    /**
     * Same rule again: it falls back to true when there is no device or no real login.
     */
    public boolean isHaveChushiqi(Context mContext) {
        if (device != null && HaierApplication.getIntenst().isRealLogin()) {
            return ATConstMethod.isHaveChushiqi(mContext, device.mac);
        }
        return true;
    }

    /**
     * Maps switch view ids to setting codes; filled lazily by getSettings without a real login or
     * replaced through setSettins, and never written on the real-login path.
     */
    private SparseIntArray settings;

    /**
     * Replaces the locally kept map; getSettings then returns it unchanged on the non-real path,
     * because defaults are built only while the field is null.
     */
    public void setSettins(SparseIntArray settins) {
        this.settings = settins;
    }

    /**
     * With a real login, each call returns the helper's map for the device type and leaves the
     * field untouched. Otherwise the first call builds a default map for the current type, and
     * later calls return that same object. Type 115, unknown types and a null device fall through
     * to the field, which may still be null.
     */
    public SparseIntArray getSettings(Context mContext) {
        if (device != null) {
            switch (device.getCurrentDevice()) {
            case 111:
            case 112:
            case 116:
            case 117:
            case 118:
            case 119:
                if (HaierApplication.getIntenst().isRealLogin()) {
                    return ACConstMethod.getAcDeviceSettings(mContext, device.mac);
                } else {
                    // Built once: if the field already holds a map, even one with another type's
                    // keys, it is returned as it is.
                    if (settings == null) {
                        settings = new SparseIntArray();
                        settings.put(R.id.mySwitchButton_additionFunction_jianKang,
                                901);
                        settings.put(R.id.mySwitchButton_additionFunction_ziQingJie,
                                901);
                        settings.put(R.id.mySwitchButton_additionFunction_suoDing,
                                901);
                        settings.put(R.id.mySwitchButton_additionFunction_jiaShi,
                                901);
                        settings.put(R.id.mySwitchButton_additionFunction_jiaRe,
                                901);
                        settings.put(R.id.mySwitchButton_additionFunction_huanXinFeng,
                                901);
                        settings.put(R.id.mySwitchButton_additionFunction_ganRen,
                                901);
                        settings.put(R.id.mySwitchButton_additionFunction_baiFeng_upDown,
                                901);
                        settings.put(R.id.mySwitchButton_additionFunction_baiFeng_leftRight,
                                901);

                    }
                    return settings;
                }
            case 113:
                if (HaierApplication.getIntenst().isRealLogin()) {
                    return APConstMethod.getApDeviceSettings(mContext, device.mac);
                } else {
                    if (settings == null) {
                        settings = new SparseIntArray();
                        settings.put(R.id.mySwitchButton_additionFunction_suoDing,
                                901);
                        settings.put(R.id.mySwitchButton_additionFunction_jiaShi,
                                901);
                        // Unlike every other default entry here, this key gets 912 rather than
                        // 901.
                        settings.put(R.id.mySwitchButton_additionFunction_baiFeng,
                                912);
                    }
                    return settings;
                }
            case 114:
                if (HaierApplication.getIntenst().isRealLogin()) {
                    return ATConstMethod.getAtDeviceSettings(mContext, device.mac);
                } else {
                    if (settings == null) {
                        settings = new SparseIntArray();
                        settings.put(R.id.mySwitchButton_additionFunction_tongSuo,
                                901);
                        settings.put(R.id.mySwitchButton_additionFunction_zhaoMing,
                                901);
                    }
                    return settings;
                }
            case 115:
                break;
            }
        }
        return settings;
    }

    /**
     * Returns 201 when nothing matches: a real login with no device, or an unknown type. With a
     * real login the mode comes from the type's helper; without one the locally kept currentMode
     * is used.
     */
    public int getCurrentMode(Context mContext) {
        int mode = 201;
        if (HaierApplication.getIntenst().isRealLogin()) {
            if (device != null) {
                switch (device.getCurrentDevice()) {
                case 111:
                case 112:
                case 116:
                case 117:
                case 118:
                case 119:
                    mode = ACConstMethod.getAcDeviceMode(mContext, device.mac);
                    break;
                case 113:
                    mode = APConstMethod.getApDeviceMode(mContext, device.mac);
                    break;
                case 114:
                    mode = ATConstMethod.getAtDeviceMode(mContext, device.mac);
                    break;
                case 115:
                    mode = DAPConstMethod.getDeviceMode(mContext, device.mac);
                    break;
                }
            }
        } else {
            switch (device.getCurrentDevice()) {
            case 111:
            case 112:
            case 116:
            case 117:
            case 118:
            case 119:
                mode = currentMode;
                break;
            case 113:
                // 23 marks the field as never set for this type, and the replacement is stored.
                // Example: a new instance of type 113 returns 34 and currentMode stays 34 until
                // setApMode changes it.
                if (currentMode == 23) {
                    currentMode = 34;
                }
                mode = currentMode;
                break;
            case 114:
                if (currentMode == 23) {
                    currentMode = 41;
                }
                mode = currentMode;
                break;
            case 115:
                if (currentMode == 23) {
                    currentMode = 52;
                }
                mode = currentMode;
                break;
            }
        }

        return mode;
    }

    /**
     * The default of 12 covers a real login with no device or an unknown type; without a real
     * login, currentWind is returned for any device type.
     */
    public int getCurrentWind(Context mContext) {
        int wind = 12;
        if (HaierApplication.getIntenst().isRealLogin()) {
            if (device != null) {
                switch (device.getCurrentDevice()) {
                case 111:
                case 112:
                case 116:
                case 117:
                case 118:
                case 119:
                    wind = ACConstMethod.getAcDeviceWind(mContext, device.mac);
                    break;
                case 113:
                    wind = APConstMethod.getApDeviceWind(mContext, device.mac);
                    break;
                case 114:
                    wind = ATConstMethod.getAtDeviceWind(mContext, device.mac);
                    break;
                case 115:
                    wind = DAPConstMethod.getDeviceWind(mContext, device.mac);
                    break;
                }
            }
        } else {
            wind = currentWind;
        }
        return wind;
    }

    /**
     * Only type 114 is asked. With a real login, every other type and a missing device yield 201;
     * without one, currentSleepMode is returned.
     */
    public int getCurrentSleepMode(Context mContext) {
        int mode = 201;
        if (HaierApplication.getIntenst().isRealLogin()) {
            if (device != null) {
                switch (device.getCurrentDevice()) {
                case 114:
                    if (ATConstMethod.isAtSleepModeOpened(mContext,
                            device.mac)) {
                        mode = 48;
                    } else {
                        mode = 49;
                    }
                    break;
                }
            }
        } else {
            mode = currentSleepMode;
        }
        return mode;
    }

    /**
     * Only 48 switches the AT sleep mode on and any other id switches it off. With a real login,
     * types other than 114 are ignored; without one, modeId is stored for any type so
     * getCurrentSleepMode returns it.
     */
    public void setATSleepMode(Context mContext, int modeId) {
        if (device != null) {
            if (HaierApplication.getIntenst().isRealLogin()) {
                switch (device.getCurrentDevice()) {
                case 114:
                    if (modeId == 48) {
                        ATConstMethod.setAtSleepMode(mContext,
                                device.mac, true);
                    } else {
                        ATConstMethod.setAtSleepMode(mContext,
                                device.mac, false);
                    }
                    break;
                }
            } else {
                currentSleepMode = modeId;
            }
        }
    }

    /**
     * Puts the localized humidity label in front of the helper value and appends a percent sign,
     * so "45" becomes label plus "45%". Null or "0" give an empty string, and the login state is
     * not checked.
     */
    public String getAcEnvironmentHumidity(Context mContext) {
        String info = "";
        if (mContext != null && device != null) {
            String humidity = ACConstMethod.getAcEnvironmentHumidity(mContext, device.mac);
            if (humidity != null && !"0".equals(humidity)) {
                StringBuilder builder = new StringBuilder(
                        mContext.getString(R.string.string_home_humidityInfo));
                builder.append(humidity).append("%");
                info = builder.toString();
            }
        }
        return info;
    }

    /**
     * Returns the raw value rather than a label. It gives "36" when the context or device is
     * missing, "0" when the helper returns null or empty, and the helper string otherwise.
     */
    public String getDAPEnvironmentHumidity(Context mContext) {
        String humidity = "36";
        if (mContext != null && device != null) {
            humidity = DAPConstMethod.getEnvironmentHumidity(mContext, device.mac);
            if (TextUtils.isEmpty(humidity)) {
                humidity = "0";
            }
        }
        return humidity;
    }

    /**
     * Same label-and-percent formatting as getAcEnvironmentHumidity, reading from APConstMethod
     * instead.
     */
    public String getApEnvironmentHumidity(Context mContext) {
        String info = "";
        if (mContext != null && device != null) {
            String humidity = APConstMethod.getApEnvironmentHumidity(mContext, device.mac);
            if (humidity != null && !"0".equals(humidity)) {
                StringBuilder builder = new StringBuilder(
                        mContext.getString(R.string.string_home_humidityInfo));
                builder.append(humidity).append("%");
                info = builder.toString();
            }
        }
        return info;
    }

    /**
     * Returns the bare AT humidity string without label or percent sign; null and "0" become
     * empty.
     */
    public String getAtEnvironmentHumidity(Context mContext) {
        String info = "";
        if (mContext != null && device != null) {
            String humidity = ATConstMethod.getAtEnvironmentHumidity(mContext, device.mac);
            if (humidity != null && !"0".equals(humidity)) {
                info = humidity;
            }
        }
        return info;
    }

    /**
     * Casting the parsed float to int truncates toward zero, so "25.7" gives "25" and "-3.5" gives
     * "-3". Null and exactly "0" give an empty result, while "0.0" passes the check and yields
     * "0". Text that is not a number makes parseFloat throw NumberFormatException.
     */
    public String getAtEnvironmentTemperature(Context mContext) {
        String temperatureInfo = "";
        if (mContext != null && device != null) {
            String temperature = ATConstMethod.getAtEnvironmentTemperature(mContext, device.mac);
            if (temperature != null && !"0".equals(temperature)) {
                int temper = (int) Float.parseFloat(temperature);
                temperatureInfo = temper + "";
            }
        }
        return temperatureInfo;
    }

    /**
     * Inserts the value into the localized PM format string with String.format; null or "0" give
     * an empty string.
     */
    public String getApPM(Context mContext) {
        String info = "";
        if (mContext != null && device != null) {
            String pm = APConstMethod.getApPM(mContext, device.mac);
            if (pm != null && !"0".equals(pm)) {
                info = String.format(mContext.getString(R.string.string_home_pmInfo), pm);
            }
        }
        return info;
    }

    /**
     * Passes the AT helper value through, mapping null and "0" to an empty string; getAtPMLevel
     * and getAtVOCLevel below follow the same rule.
     */
    public String getAtPMValue(Context mContext) {
        String info = "";
        if (mContext != null && device != null) {
            String pm = ATConstMethod.getAtPMValue(mContext, device.mac);
            if (pm != null && !"0".equals(pm)) {
                info = pm;
            }
        }
        return info;
    }

    public String getAtPMLevel(Context mContext) {
        String info = "";
        if (mContext != null && device != null) {
            String pm = ATConstMethod.getAtPMLevel(mContext, device.mac);
            if (pm != null && !"0".equals(pm)) {
                info = pm;
            }
        }
        return info;
    }

    public String getAtVOCLevel(Context mContext) {
        String info = "";
        if (mContext != null && device != null) {
            String pm = ATConstMethod.getAtVOCLevel(mContext, device.mac);
            if (pm != null && !"0".equals(pm)) {
                info = pm;
            }
        }
        return info;
    }

    /**
     * Maps codes 302000 to 302003 onto positions 0 to 3 of the airQuality string array and formats
     * that entry into the air quality message. Any other value, including null, leaves the result
     * empty.
     */
    public String getAcAirQuality(Context mContext) {
        String info = "";
        if (mContext != null && device != null) {
            String quality = ACConstMethod.getAcAirQuality(mContext, device.mac);
            String[] qualities = mContext.getResources().getStringArray(
                    R.array.stringArray_airQuality);
            int index = -1;
            if ("302000".equals(quality)) {
                index = 0;
            } else if ("302001".equals(quality)) {
                index = 1;
            } else if ("302002".equals(quality)) {
                index = 2;
            } else if ("302003".equals(quality)) {
                index = 3;
            }
            if (index != -1) {
                info = String.format(mContext.getString(R.string.string_home_airQualityInfo),
                        qualities[index]);
            }
        }
        return info;
    }

    /**
     * Returns an index, not text: 302000 and 302001 both give 0, 302002 gives 2 and 302003 gives
     * 3. Anything else also falls back to 0, as does a missing context or device, so 1 is never
     * returned.
     */
    public int getDAPAirQuality(Context mContext) {
        int index = 0;
        if (mContext != null && device != null) {
            String quality = DAPConstMethod.getAirQuality(mContext, device.mac);
            index = -1;
            if ("302000".equals(quality) || "302001".equals(quality)) {
                index = 0;
            } else if ("302002".equals(quality)) {
                index = 2;
            } else if ("302003".equals(quality)) {
                index = 3;
            }
            if (index == -1) {
                index = 0;
            }
        }
        return index;
    }

    /**
     * Passes the DAP helper string through; null or empty becomes "127", while a missing context
     * or device gives an empty string.
     */
    public String getDAPPMValue(Context mContext) {
        String info = "";
        if (mContext != null && device != null) {
            info = DAPConstMethod.getPMValue(mContext, device.mac);
            if (TextUtils.isEmpty(info)) {
                info = "127";
            }
        }
        return info;
    }

    /**
     * Turns codes 321000 to 321004 into levels 1 to 5 in order, so 321002 gives 3; anything else,
     * or a missing context or device, gives -1.
     */
    public int getApAirQuality(Context mContext) {
        int level = -1;
        if (mContext != null && device != null) {
            String quality = APConstMethod.getApAirQuality(mContext, device.mac);
            if ("321000".equals(quality)) {
                level = 1;
            } else if ("321001".equals(quality)) {
                level = 2;
            } else if ("321002".equals(quality)) {
                level = 3;
            } else if ("321003".equals(quality)) {
                level = 4;
            } else if ("321004".equals(quality)) {
                level = 5;
            }
        }
        return level;
    }

    /**
     * Builds a new list on each call, with system curves first and custom curves after them; null
     * or empty parts are skipped, and the result is never null.
     */
    public ArrayList<Curve> getSleepCurveList() {
        ArrayList<Curve> curves = new ArrayList<Curve>();
        if (sleepCurveResult != null && sleepCurveResult.get_uaircon_sleep_curve_result != null) {
            GetUairconSleepCurveResult.GetUairconSleepCurveResultDataBean data = sleepCurveResult.get_uaircon_sleep_curve_result;
            if (data != null) {
                if (data.system_sleep_curve_list != null
                        && data.system_sleep_curve_list.curve != null
                        && data.system_sleep_curve_list.curve.size() > 0) {
                    curves.addAll(data.system_sleep_curve_list.curve);
                }
                if (data.custom_sleep_curve_list != null
                        && data.custom_sleep_curve_list.curve != null
                        && data.custom_sleep_curve_list.curve.size() > 0) {
                    curves.addAll(data.custom_sleep_curve_list.curve);
                }
            }
        }

        return curves;
    }

    /**
     * With a real login and an online device, returns 400 when the helper reports open and 200
     * when it reports closed. An offline device, a null device or mac, an unknown type, or a state
     * that is neither open nor closed keeps 201. Without a real login it returns currentStatus,
     * which openDevice and closeDevice maintain.
     */
    public int getCurrentStatus(Context mContext) {
        int mode = 201;
        if (HaierApplication.getIntenst().isRealLogin()) {
            if (device != null) {
                String mac = device.mac;
                if (mac != null) {
                    switch (device.getCurrentDevice()) {
                    case 111:
                    case 112:
                    case 116:
                    case 117:
                    case 118:
                    case 119:
                        if (ACConstMethod.isOnline(mContext, mac)) {
                            if (ACConstMethod.isOpenDeviceStatus(mContext, mac)) {
                                mode = 400;
                            } else if (ACConstMethod.isCloseDeviceStatus(mContext, mac)) {
                                mode = 200;
                            }

                            // The flag is set before the query call, so the query is not repeated
                            // even if that call throws.
                            if (!isQueryWarn) {
                                isQueryWarn = true;
                                ACConstMethod.queryWarn(mContext, mac);
                                LogUtil.e("info", "查询报警 mac :" + mac);
                            }
                        }
                        break;
                    case 113:
                        if (APConstMethod.isOnline(mContext, mac)) {
                            if (APConstMethod.isOpenDeviceStatus(mContext, mac)) {
                                mode = 400;
                            } else if (APConstMethod.isCloseDeviceStatus(mContext, mac)) {
                                mode = 200;
                            }

                            if (!isQueryWarn) {
                                isQueryWarn = true;
                                APConstMethod.queryWarn(mContext, mac);
                                LogUtil.e("info", "查询报警 mac :" + mac);
                            }
                        }
                        break;
                    case 114:
                        if (ATConstMethod.isOnline(mContext, mac)) {
                            if (ATConstMethod.isOpenDeviceStatus(mContext, mac)) {
                                mode = 400;
                            } else if (ATConstMethod.isCloseDeviceStatus(mContext, mac)) {
                                mode = 200;
                            }

                            if (!isQueryWarn) {
                                isQueryWarn = true;
                                ATConstMethod.queryWarn(mContext, mac);
                                LogUtil.e("info", "查询报警 mac :" + mac);
                            }
                        }
                        break;
                    case 115:
                        if (DAPConstMethod.isOnline(mContext, mac)) {
                            if (DAPConstMethod.isOpenDeviceStatus(mContext, mac)) {
                                mode = 400;
                            } else if (DAPConstMethod.isCloseDeviceStatus(mContext, mac)) {
                                mode = 200;
                            }

                            if (!isQueryWarn) {
                                isQueryWarn = true;
                                DAPConstMethod.queryWarn(mContext, mac);
                                LogUtil.e("info", "查询报警 mac :" + mac);
                            }
                        }
                        break;
                    }
                }
            }
        } else {
            mode = currentStatus;
        }
        return mode;
    }

    /**
     * With a real login, the close command goes to the type's helper and currentStatus is left
     * alone. Without one, only currentStatus becomes 200. A null device does nothing.
     */
    public void closeDevice(Context mContext) {
        if (device != null) {
            if (HaierApplication.getIntenst().isRealLogin()) {
                switch (device.getCurrentDevice()) {
                case 111:
                case 112:
                case 116:
                case 117:
                case 118:
                case 119:
                    ACConstMethod.closeDevice(mContext, device.mac);
                    break;
                case 113:
                    APConstMethod.closeDevice(mContext, device.mac);
                    break;
                case 114:
                    ATConstMethod.closeDevice(mContext, device.mac);
                    break;
                case 115:
                    DAPConstMethod.closeDevice(mContext, device.mac);
                    break;
                }
            } else {
                currentStatus = 200;
            }
        }
    }

    /**
     * Mirrors closeDevice, storing 400 instead on the non-real path.
     */
    public void openDevice(Context mContext) {
        if (device != null) {
            if (HaierApplication.getIntenst().isRealLogin()) {
                switch (device.getCurrentDevice()) {
                case 111:
                case 112:
                case 116:
                case 117:
                case 118:
                case 119:
                    ACConstMethod.openDevice(mContext, device.mac);
                    break;
                case 113:
                    APConstMethod.openDevice(mContext, device.mac);
                    break;
                case 114:
                    ATConstMethod.openDevice(mContext, device.mac);
                    break;
                case 115:
                    DAPConstMethod.openDevice(mContext, device.mac);
                    break;
                }
            } else {
                currentStatus = 400;
            }
        }
    }

    /**
     * The mode setters do not check the device type: with a real login each calls its own helper,
     * and without one they all write the shared currentMode that getCurrentMode returns.
     */
    public void setAcMode(Context mContext, int modeId) {
        if (device != null) {
            if (HaierApplication.getIntenst().isRealLogin()) {
                ACConstMethod.setAcMode(mContext, device.mac, modeId);
            } else {
                currentMode = modeId;
            }
        }
    }

    public void setDAPMode(Context mContext, int modeId) {
        if (device != null) {
            if (HaierApplication.getIntenst().isRealLogin()) {
                DAPConstMethod.setMode(mContext, device.mac, modeId);
            } else {
                currentMode = modeId;
            }
        }
    }

    public void setApMode(Context mContext, int modeId) {
        if (device != null) {
            if (HaierApplication.getIntenst().isRealLogin()) {
                APConstMethod.setApMode(mContext, device.mac, modeId);
            } else {
                currentMode = modeId;
            }
        }
    }

    public void setAtMode(Context mContext, int modeId) {
        if (device != null) {
            if (HaierApplication.getIntenst().isRealLogin()) {
                ATConstMethod.setAtMode(mContext, device.mac, modeId);
            } else {
                currentMode = modeId;
            }
        }
    }

    /**
     * With a real login, mode and wind are sent together; without one only currentMode changes and
     * windId is dropped, so getCurrentWind keeps its old value.
     */
    public void setAtMode(Context mContext, int modeId, int windId) {
        if (device != null) {
            if (HaierApplication.getIntenst().isRealLogin()) {
                ATConstMethod.setAtMode(mContext, device.mac, modeId, windId);
            } else {
                currentMode = modeId;
            }
        }
    }

    /**
     * The wind setters also share currentWind when there is no real login, whatever the device
     * type.
     */
    public void setAcWind(Context mContext, int windId) {
        if (device != null) {
            if (HaierApplication.getIntenst().isRealLogin()) {
                ACConstMethod.setAcWind(mContext, device.mac, windId);
            } else {
                currentWind = windId;
            }
        }
    }

    public void setDAPWind(Context mContext, int windId) {
        if (device != null) {
            if (HaierApplication.getIntenst().isRealLogin()) {
                DAPConstMethod.setWind(mContext, device.mac, windId);
            } else {
                currentWind = windId;
            }
        }
    }

    public void setApWind(Context mContext, int windId) {
        if (device != null) {
            if (HaierApplication.getIntenst().isRealLogin()) {
                APConstMethod.setApWind(mContext, device.mac, windId);
            } else {
                currentWind = windId;
            }
        }
    }

    public void setAtWind(Context mContext, int windId) {
        if (device != null) {
            if (HaierApplication.getIntenst().isRealLogin()) {
                ATConstMethod.setAtWind(mContext, device.mac, windId);
            } else {
                currentWind = windId;
            }
        }
    }

    /**
     * Without a real login, the value is kept in humidityOfRoom, which getAtHumidity reads back as
     * a string.
     */
    public void setAtHumidity(Context mContext, int humidity) {
        if (device != null) {
            if (HaierApplication.getIntenst().isRealLogin()) {
                ATConstMethod.setAtHumidity(mContext, device.mac, humidity);
            } else {
                this.humidityOfRoom = humidity;
            }
        }
    }

    /**
     * Both paths then map null and "0" to an empty string, so the default humidityOfRoom of 0
     * reads as empty.
     */
    public String getAtHumidity(Context mContext) {
        String humidity = "";
        if (mContext != null && device != null) {
            if (HaierApplication.getIntenst().isRealLogin()) {
                humidity = ATConstMethod.getAtHumidity(mContext, device.mac);
            } else {
                humidity = String.valueOf(humidityOfRoom);
            }
            if (humidity == null || "0".equals(humidity)) {
                humidity = "";
            }
        }
        return humidity;
    }

    /**
     * Acts only when a device is attached and the application's virtual experience value equals
     * "true_experience"; isRealLogin is not consulted.
     */
    public void openPMRemoved(Context mContext) {
        if (device != null && "true_experience".equals(HaierApplication.getIntenst().getVirtalExperience())) {
            ACConstMethod.openPMRemoved(mContext, device.mac);
        }
    }

    /**
     * Without a real login the value goes into temperatureOfRoom, the same field
     * getAcSettingsTemperature returns.
     */
    public void setAcTemperature(Context mContext, String temperature) {
        if (device != null) {
            if (HaierApplication.getIntenst().isRealLogin()) {
                ACConstMethod.setAcTemperature(mContext, device.mac, temperature);
            } else {
                this.temperatureOfRoom = temperature;
            }
        }
    }

    /**
     * Without a device or a real login it always answers "27"; values stored by setAcTemperature
     * are not seen here.
     */
    public String getAcRoomTemperature(Context mContext) {
        if (device != null && HaierApplication.getIntenst().isRealLogin()) {
            return ACConstMethod.getAcDeviceRoomTemperature(mContext, device.mac);
        }
        return "27";

    }

    /**
     * Same fallback of "27" as getAcRoomTemperature, reading from the DAP helper.
     */
    public String getDAPRoomTemperature(Context mContext) {
        if (device != null && HaierApplication.getIntenst().isRealLogin()) {
            return DAPConstMethod.getDeviceRoomTemperature(mContext, device.mac);
        }
        return "27";

    }

    /**
     * Returns the helper value with a real login, or temperatureOfRoom without one, which stays
     * null until setAcTemperature stores something. It returns "16" only when no device is
     * attached.
     */
    public String getAcSettingsTemperature(Context mContext) {
        if (device != null) {
            if (HaierApplication.getIntenst().isRealLogin()) {
                return ACConstMethod.getAcDeviceTemperature(mContext, device.mac);
            } else {
                return this.temperatureOfRoom;
            }
        }
        return "16";
    }
}

/*
 * Process-wide static state shared across screens. It holds refresh flags, the current device
 * settings, curve lists keyed by mac, warning entries, and two registries of activities that can
 * be finished in bulk. It also reads and writes comma-joined mac lists in SharedPreferences under
 * the KEY_ constants; for KEY_MACS_SLEEPTIMER the entries are read as "mac|id". recycle resets
 * most of the in-memory state, but the SharedPreferences data is untouched.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.DeviceSettings;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.db.DeviceWarnContentBean;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.result.GetSleepSelectResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class RunningDataUtil {

    public static Locale locale = Locale.ENGLISH;

    /**
     * Created lazily by setSelectCurveArrayList; it is null before the first set and again after
     * recycle.
     */
    private static HashMap<String, ArrayList<GetSleepSelectResult.GetSleepSelectResultInfo>> curveHashMap;
    public static HashMap<String, DeviceWarnContentBean> deviceWarnHashMap = new HashMap<>();
    public static boolean isHaveStartApp = false;
    public static boolean isHaveSendLoginMessageToServer = false;
    public static DeviceSettings configDeviceBean;

    public static final String KEY_MACS_FIT_CLOUD = "macs_of_execute_fitcloud";
    public static final String KEY_MACS_SONGFENG = "macs_of_execute_songfeng";
    public static final String KEY_MACS_WEEKTIMER = "macs_of_execute_weektimer";
    public static final String KEY_MACS_SLEEPTIMER = "macs_of_execute_sleeptimer";
    public static final String KEY_MACS_SLEEPTIMER_SELECTED = "macs_of_execute_sleeptimer_selected";

    public static final int DOWNLOAD_DEVCIELIST_TYPE_NORMARL = 30000;
    public static final int DOWNLOAD_DEVCIELIST_TYPE_LOGIN_USER = 30001;
    public static final int DOWNLOAD_DEVCIELIST_TYPE_LOGIN_JD = 30002;
    public static final int DOWNLOAD_DEVCIELIST_TYPE_LOGIN_ALI = 30003;
    /**
     * Expected to hold one of the four DOWNLOAD_DEVCIELIST_TYPE constants (30000 to 30003);
     * recycle does not reset it.
     */
    public static int downloadDeviceListType = DOWNLOAD_DEVCIELIST_TYPE_NORMARL;

    public static boolean isNeedRefreshPagerViews = false;
    public static boolean isNeedRefreshWeekTiming = false;
    public static boolean isNeedRefreshSleepTimer = false;

    private static ArrayList<Activity> openedActivities = new ArrayList<Activity>();//需要关闭的所有的Activity
    private static ArrayList<Activity> tempOpenedActivities = new ArrayList<Activity>();//需要关闭的部分的Activity

    /**
     * 删除所有的数据，释放内存
     */
    public static void recycle() {
        // isHaveStartApp, isHaveSendLoginMessageToServer, downloadDeviceListType and locale
        // survive this reset. The registered activities are dropped without finish() being called
        // on them.
        configDeviceBean = null;
        curveHashMap = null;
        isNeedRefreshPagerViews = false;
        isNeedRefreshSleepTimer = false;
        isNeedRefreshWeekTiming = false;
        tempOpenedActivities.clear();
        openedActivities.clear();
        deviceWarnHashMap.clear();
    }

    /**
     * 添加一个页面进入集合
     *
     * @param activity
     */
    public static void addTempActivity(Activity activity) {
        // Each registry is locked on the list itself, the same lock its close method holds while
        // finishing.
        synchronized (tempOpenedActivities) {
            tempOpenedActivities.add(activity);
        }
    }

    /**
     * 移除一个页面
     *
     * @param activity
     */
    public static void removeTempActivit(Activity activity) {
        synchronized (tempOpenedActivities) {
            tempOpenedActivities.remove(activity);
        }
    }

    /**
     * 添加一个页面进入集合
     *
     * @param activity
     */
    public static void addOpendActivity(Activity activity) {
        synchronized (openedActivities) {
            openedActivities.add(activity);
        }
    }

    /**
     * 移除一个页面
     *
     * @param activity
     */
    public static void removeOpenedActivit(Activity activity) {
        synchronized (openedActivities) {
            openedActivities.remove(activity);
        }
    }

    /**
     * 移除所有页面
     */
    public static void removeAllOpendActivity() {
        synchronized (openedActivities) {
            openedActivities.clear();
        }
    }

    /**
     * 关闭所有已记录的页面
     */
    public static void closeAllOpendActivity() {
        synchronized (openedActivities) {
            // Only non-null entries are finished, and the list is emptied afterwards so no
            // activity is finished twice by a later call.
            int size = openedActivities.size();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    Activity activity = openedActivities.get(i);
                    if (activity != null) {
                        activity.finish();
                    }
                }
                openedActivities.clear();
            }
        }
    }

    /**
     * 关闭所有临时记录的页面
     */
    public static void closeAllTempActivity() {
        synchronized (tempOpenedActivities) {
            // Same pattern as closeAllOpendActivity, but only the temporary registry is affected.
            int size = tempOpenedActivities.size();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    Activity activity = tempOpenedActivities.get(i);
                    if (activity != null) {
                        activity.finish();
                    }
                }
                tempOpenedActivities.clear();
            }
        }
    }

    /**
     * 将已经执行的类型的mac地址保存到SharedPreferences
     *
     * @param mContext    上下文
     * @param macString   mac字符串
     * @param keyString   保存时使用的关键字
     * @param isCanSame   表示能否有相同的mac地址，true表示能，false表示不能
     */
    public static void saveDeviceMac(Context mContext, String macString, String keyString, boolean isCanSame) {
        // The stored value is a comma-joined list. Saving "B" onto "A" gives "A,B", and with
        // isCanSame true saving "A" again gives "A,B,A".
        String spMacString = SharedPreferencesUtil.getinstance(mContext).getString(keyString);
        if (!TextUtils.isEmpty(spMacString)) {
            if (isCanSame) {
                SharedPreferencesUtil.getinstance(mContext).setString(keyString, spMacString + "," + macString);
            } else {
                // The duplicate test is a substring test on the whole stored string, not a
                // comparison of individual entries.
                if (!spMacString.contains(macString)) {
                    SharedPreferencesUtil.getinstance(mContext).setString(keyString, spMacString + "," + macString);
                }
            }
        } else {
            // An empty or missing value is replaced by the mac alone, so there is never a leading
            // comma.
            SharedPreferencesUtil.getinstance(mContext).setString(keyString, macString);
        }
    }

    /**
     * 判断是否已保存指定的mac地址
     *
     * @param mContext
     * @param macString
     * @param keyString 根据不同的key来判断该mac是否属于哪个类型
     * @return
     */
    public static boolean isContainDeviceMac(Context mContext, String macString, String keyString) {
        boolean isSaved = false;
        // An empty mac or nothing stored yields false; otherwise this is the same substring test
        // used by saveDeviceMac.
        if (!TextUtils.isEmpty(macString)) {
            String spMacString = SharedPreferencesUtil.getinstance(mContext).getString(keyString);
            if (!TextUtils.isEmpty(spMacString)) {
                isSaved = spMacString.contains(macString);
            }
        }
        return isSaved;
    }

    /**
     * 根据mac地址返回曲线的id
     *
     * @param mContext
     * @param macString
     * @return
     */
    public static String getCurveIdByMac(Context mContext, String macString) {
        String returnString = null;
        if (!TextUtils.isEmpty(macString)) {
            String spMacString = SharedPreferencesUtil.getinstance(mContext).getString(KEY_MACS_SLEEPTIMER);
            if (!TextUtils.isEmpty(spMacString)) {
                // Entries are read as "mac|id"; the id after the first '|' of this mac's entry is
                // taken, and one ending in '|' is skipped.
                String[] entries = spMacString.split(",");
                if (entries != null) {
                    int count = entries.length;
                    // A later matching entry overwrites an earlier one, so the last one wins. For
                    // "A|3,B|7" and mac "B" the result is "7"; null is returned when nothing
                    // matches.
                    for (int i = 0; i < count; i++) {
                        String entry = entries[i];
                        if (!TextUtils.isEmpty(entry) && entry.startsWith(macString + "|")) {
                            int index = entry.indexOf("|") + 1;
                            if (index >= 0 && index < entry.length()) {
                                returnString = entry.substring(index);
                            }
                        }
                    }
                }
            }
        }
        return returnString;
    }

    /**
     * 删除指定mac地址的设备信息
     *
     * @param mContext
     * @param macString
     * @param keyString   保存时使用的key
     * @param isRemoveAll 删除所有该mac地址
     */
    public static void removeDeviceMac(Context mContext, String macString, String keyString, boolean isRemoveAll) {
        if (!TextUtils.isEmpty(macString)) {
            String spMacString = SharedPreferencesUtil.getinstance(mContext).getString(keyString);
            if (!TextUtils.isEmpty(spMacString)) {
                if (isRemoveAll) {
                    // replaceAll and replaceFirst treat their first argument as a regular
                    // expression. Removing all "A" from "A,B,A" first gives "B,A", then "B,".
                    spMacString = spMacString.replaceAll(macString + ",", "");
                    spMacString = spMacString.replaceFirst(macString, "");
                } else {
                    // For a single removal, the comma-suffixed form is preferred: removing "A"
                    // from "A,B" gives "B", but from "B,A" it gives "B,".
                    if (spMacString.contains(macString + ",")) {
                        spMacString = spMacString.replaceFirst(macString + ",", "");
                    } else {
                        spMacString = spMacString.replaceFirst(macString, "");
                    }
                }
                // Written back even when nothing was removed.
                SharedPreferencesUtil.getinstance(mContext).setString(keyString, spMacString);
            }
        }
    }

    /**
     * 根据mac地址拿到该设备下所有定时曲线的信息
     *
     * @param mac
     * @return
     */
    public static ArrayList<GetSleepSelectResult.GetSleepSelectResultInfo> getSelectCurveArrayList(String mac) {
        // Null means either that no list has been stored yet or that none exists for this mac.
        if (curveHashMap == null) return null;
        return curveHashMap.get(mac);
    }

    public static void setSelectCurveArrayList(String mac, ArrayList<GetSleepSelectResult.GetSleepSelectResultInfo> arrayList) {
        if (curveHashMap == null) {
            curveHashMap = new HashMap<>();
        }
        // Replaces any earlier list stored for the same mac.
        curveHashMap.put(mac, arrayList);
    }
}

/*
 * Base for home-page holders: it keeps the HomeActivity and a main-looper Handler, and offers
 * reloads that update per-device data kept by RunningDataUtil and on DeviceSettings. The
 * week-timer and sleep-curve reloads run network calls on a new plain thread across every device
 * in every group. They then post refreshSettingsShowInfoRunnable to the main thread so the current
 * page redraws its settings info views. Both do nothing unless isRealLogin() is true.
 * UnExecuteSleepLineByMacTask stops a device's sleep curve and, on an ERROR_OK reply, strips that
 * device from two stored comma-separated lists before running the same refresh.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.view.holder;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.galdarix.internet.conditioner.haierinternetconditioner2.HaierApplication;
import com.galdarix.internet.conditioner.haierinternetconditioner2.activity.HomeActivity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.DeviceSettings;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.LocalGroupBean;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.WeekTimingTask;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request.GetSleepSelectRequest;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request.GetWeekTimingRequest;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request.UnExecuteSleepLineByMacRequest;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.result.GetSleepSelectResult;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.result.GetWeekingTimingTaskResult;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.result.UnExecuteSleepLineByMacResult;
import com.galdarix.internet.conditioner.haierinternetconditioner2.net.HaierAirAsyncTask;
import com.galdarix.internet.conditioner.haierinternetconditioner2.net.HaierAirNetLib;
import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.RunningDataUtil;
import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.SharedPreferencesUtil;
import com.iss.httpclient.core.HaierNetException;
import com.iss.httpclient.core.HttpRequestException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 首页各持有者的基类：持有首页和主线程 Handler，并提供定时、睡眠曲线、模式识别和小区温度的重新加载
 */
public class HomeBaseViewHolder {

    protected HomeActivity homeActivity;

    /**
     * Bound to the main looper so that the background threads below can hand the view refresh back
     * to the main thread.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    public HomeBaseViewHolder(HomeActivity activity) {
        this.homeActivity = activity;
    }

    /**
     * 停止当前设备的模式识别：从 "macs_of_execute_fitcloud" 中移除它的 mac
     */
    public void stopFitCloud() {
        // This private lookup is not replaced by a subclass's public getCurrentDeviceSettings, so
        // the device always comes from the home pager adapter's current page; with no adapter,
        // nothing is removed.
        DeviceSettings deviceSettings = getCurrentDeviceSettings();
        if (deviceSettings != null && deviceSettings.device != null) {
            RunningDataUtil.removeDeviceMac(homeActivity, deviceSettings.device.mac, RunningDataUtil.KEY_MACS_FIT_CLOUD, true);
        }
    }

    /**
     * 重新查询周定时：有同类型定时任务的设备标记 isHaveTiming，并记入 "macs_of_execute_weektimer"
     */
    public void reloadWeekTiming() {
        // Without a real login nothing is requested, and the isHaveTiming flags and the stored
        // list stay as they were.
        if (!HaierApplication.getIntenst().isRealLogin()) {
            return;
        }
        new Thread() {
            @Override
            public void run() {
                try {
                    GetWeekingTimingTaskResult result = HaierAirNetLib.getInstance(homeActivity).getWeekTimingResult(
                            new GetWeekTimingRequest(new WeekTimingTask()), HaierApplication.getIntenst().getUserId_2());
                    // A missing result or any reply other than ERROR_OK leaves every device
                    // untouched and skips the refresh.
                    if (result == null || result.get_weektiming_result == null
                            || !"ERROR_OK".equals(result.get_weektiming_result.error)) {
                        return;
                    }
                    // A reply with no task list still runs the loop below, which then clears
                    // isHaveTiming and the stored mac for every device.
                    List<GetWeekingTimingTaskResult.GetWeekingTimingResult.WeekTimingBean> tasks = null;
                    if (result.get_weektiming_result.tasklist != null) {
                        tasks = result.get_weektiming_result.tasklist.task;
                    }
                    for (DeviceSettings deviceSettings : getAllDeviceSettings()) {
                        boolean isHaveTiming = false;
                        if (tasks != null && deviceSettings.device.type != null) {
                            for (GetWeekingTimingTaskResult.GetWeekingTimingResult.WeekTimingBean task : tasks) {
                                // A device matches when any task's type equals its device type's
                                // typeIdentifier; the scan continues after a match, and a device
                                // with a null type never matches. For example, tasks of types A
                                // and B mark every device whose type is A or B and clear all the
                                // rest.
                                if (task != null && !TextUtils.isEmpty(task.type) && task.type.equals(deviceSettings.device.type.typeIdentifier)) {
                                    isHaveTiming = true;
                                }
                            }
                        }
                        deviceSettings.isHaveTiming = isHaveTiming;
                        if (isHaveTiming) {
                            RunningDataUtil.saveDeviceMac(homeActivity, deviceSettings.device.mac, RunningDataUtil.KEY_MACS_WEEKTIMER, false);
                        } else {
                            RunningDataUtil.removeDeviceMac(homeActivity, deviceSettings.device.mac, RunningDataUtil.KEY_MACS_WEEKTIMER, true);
                        }
                    }
                    // Posted through mHandler because this code runs on the worker thread, while
                    // the refresh touches the page views.
                    mHandler.post(refreshSettingsShowInfoRunnable);
                } catch (HttpRequestException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (HaierNetException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 重新查询空调和净化器可选的睡眠曲线，存入 RunningDataUtil
     */
    public void reloadAllSleepTimer() {
        if (!HaierApplication.getIntenst().isRealLogin()) {
            return;
        }
        new Thread() {
            @Override
            public void run() {
                for (DeviceSettings deviceSettings : getAllDeviceSettings()) {
                    int type = deviceSettings.device.getCurrentDevice();
                    // Devices whose getCurrentDevice() returns 114 or 115 are never asked for
                    // sleep curves.
                    if (type == 114 || type == 115) {
                        continue;
                    }
                    // The try sits inside the loop, so a failure for one device is printed and the
                    // next device is still asked.
                    try {
                        GetSleepSelectResult result = HaierAirNetLib.getInstance(homeActivity).getSleepSelect(
                                new GetSleepSelectRequest(new GetSleepSelectRequest.GetSleepSelectDataBean(deviceSettings.device.mac)),
                                HaierApplication.getIntenst().getUserId_2());
                        // The stored list for a mac is replaced only when the reply carries info;
                        // otherwise the previous list stays.
                        if (result != null && result.sleep_select_result != null && result.sleep_select_result.info != null) {
                            RunningDataUtil.setSelectCurveArrayList(deviceSettings.device.mac, result.sleep_select_result.info);
                        }
                    } catch (HttpRequestException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (HaierNetException e) {
                        e.printStackTrace();
                    }
                }
                // Posted once after the whole loop, whether or not any request succeeded.
                mHandler.post(refreshSettingsShowInfoRunnable);
            }
        }.start();
    }

    /**
     * 重新取小区温度，以 "com.galdarix.action.refresh.xiaoqu.temperature" 广播给首页。
     * 应用里没有设备所在城市的天气来源，所以发出 "-100"（没有温度）。
     */
    public void reloadTemperatureXiaoqu() {
        Intent intent = new Intent("com.galdarix.action.refresh.xiaoqu.temperature");
        intent.putExtra("temperature_xiaoqu", "-100");
        // setPackage limits delivery to receivers in this app's own package.
        intent.setPackage(homeActivity.getPackageName());
        homeActivity.sendBroadcast(intent);
    }

    private DeviceSettings getCurrentDeviceSettings() {
        // Returns null until the home holder and its pager adapter both exist.
        if (homeActivity.homeViewHolder != null && homeActivity.homeViewHolder.devicesPagerAdapter != null) {
            return homeActivity.homeViewHolder.devicesPagerAdapter.getCurrentDeviceSettings();
        }
        return null;
    }

    /** 所有分组里带设备的 DeviceSettings */
    private List<DeviceSettings> getAllDeviceSettings() {
        // Builds a fresh list on each call, skipping null groups, lists and settings and any
        // settings without a device, so callers can read device without a null check.
        List<DeviceSettings> list = new ArrayList<DeviceSettings>();
        ArrayList<LocalGroupBean> groups = HaierApplication.getIntenst().getDeviceGroupArrayList();
        if (groups != null) {
            for (LocalGroupBean group : groups) {
                if (group != null && group.deviceSettings != null) {
                    for (DeviceSettings deviceSettings : group.deviceSettings) {
                        if (deviceSettings != null && deviceSettings.device != null) {
                            list.add(deviceSettings);
                        }
                    }
                }
            }
        }
        return list;
    }

    /**
     * Shared by both reload threads and by the sleep-line task; it does nothing when the home
     * holder or its adapter is missing.
     */
    private Runnable refreshSettingsShowInfoRunnable = new Runnable() {
        @Override
        public void run() {
            if (homeActivity.homeViewHolder != null && homeActivity.homeViewHolder.devicesPagerAdapter != null) {
                homeActivity.homeViewHolder.devicesPagerAdapter.refreshCurrentShowingPageSettingsShowInfoViews();
            }
        }
    };

    /**
     * 停止设备正在执行的睡眠曲线；成功后从 "macs_of_execute_sleeptimer" 和 "…_selected" 中移除该设备
     */
    class UnExecuteSleepLineByMacTask extends HaierAirAsyncTask<UnExecuteSleepLineByMacRequest, String, UnExecuteSleepLineByMacResult> {

        /**
         * Set in doInBackground from the request and read in onPostExecute, so each task instance
         * serves one device.
         */
        private String mac;

        public UnExecuteSleepLineByMacTask(HomeActivity activity) {
            super(activity);
        }

        @Override
        protected UnExecuteSleepLineByMacResult doInBackground(UnExecuteSleepLineByMacRequest... params) {
            UnExecuteSleepLineByMacResult result = null;
            // With no request or no unexec_sleepline, no call is made and null is returned, so
            // onPostExecute changes nothing.
            if (params != null && params.length > 0 && params[0].unexec_sleepline != null) {
                mac = params[0].unexec_sleepline.mac;
                try {
                    result = HaierAirNetLib.getInstance(homeActivity).unExecuteSleepLineByMac(params[0],
                            HaierApplication.getIntenst().getUserId_2());
                } catch (HttpRequestException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (HaierNetException e) {
                    // Only this failure is reported to the user; the other two are just printed,
                    // and every failure leaves the result null.
                    homeActivity.showNetErrorMessage(e);
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(UnExecuteSleepLineByMacResult result) {
            super.onPostExecute(result);
            // Both stored lists are trimmed only for an ERROR_OK reply with a known mac.
            if (result != null && result.unexec_sleepline_result != null
                    && "ERROR_OK".equals(result.unexec_sleepline_result.error) && !TextUtils.isEmpty(mac)) {
                removeMacEntries(RunningDataUtil.KEY_MACS_SLEEPTIMER);
                removeMacEntries(RunningDataUtil.KEY_MACS_SLEEPTIMER_SELECTED);
                // Run directly here rather than posted through mHandler.
                refreshSettingsShowInfoRunnable.run();
            }
        }

        /** 记录形如 "mac" 或 "mac|曲线id"，以逗号分隔；去掉该设备的全部记录 */
        private void removeMacEntries(String key) {
            SharedPreferencesUtil preferences = SharedPreferencesUtil.getinstance(homeActivity);
            String saved = preferences.getString(key);
            if (!TextUtils.isEmpty(saved)) {
                StringBuilder kept = new StringBuilder();
                for (String entry : saved.split(",")) {
                    // An entry is kept only if it does not begin with the mac, which drops both
                    // the plain "mac" form and every "mac|curve" form. For example, with mac M and
                    // saved text "M,X|3,M|5", the kept text is "X|3".
                    if (!TextUtils.isEmpty(entry) && !entry.startsWith(mac)) {
                        // A comma is written before every kept entry except the first, so empty
                        // entries left by doubled commas disappear.
                        kept.append(kept.length() > 0 ? "," : "").append(entry);
                    }
                }
                // When every entry is removed, an empty string is saved rather than the key being
                // deleted.
                preferences.setString(key, kept.toString());
            }
        }
    }
}

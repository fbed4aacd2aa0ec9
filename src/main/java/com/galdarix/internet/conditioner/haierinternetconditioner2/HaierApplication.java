/*
 * Starts the app's services when the process starts and then acts as a shared in-memory hub for
 * the rest of the program. onCreate starts the speech utility, the device-control SDK, the Baidu
 * location client, the city-table import, the crash handler and a broadcast receiver, in that
 * order. Device groups are read as JSON from SharedPreferences under a key that includes the user
 * id. They are then changed only in memory by the add, delete and prune methods, and written back
 * only when setDeviceGroupArrayList is called with isStoreToFile true. The city import and the PMS
 * address lookup run on plain background threads, and static fields such as app and the current
 * coordinates hold state that other classes read directly.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.Curve;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.DeviceSettings;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.GetUsdkSSLIpRequest;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.GetUsdkSSLIpResult;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.LocalGroupBean;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.db.TCity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.result.RequestInfo;
import com.galdarix.internet.conditioner.haierinternetconditioner2.db.HaierAirDBUtil;
import com.galdarix.internet.conditioner.haierinternetconditioner2.exception.CrashHandler;
import com.galdarix.internet.conditioner.haierinternetconditioner2.net.HaierAirNetLib;
import com.galdarix.internet.conditioner.haierinternetconditioner2.receiver.LanguageChangeReceiver;
import com.galdarix.internet.conditioner.haierinternetconditioner2.services.LocationService;
import com.galdarix.internet.conditioner.haierinternetconditioner2.usdklib.dialog.ProgressDialog;
import com.galdarix.internet.conditioner.haierinternetconditioner2.usdklib.manager.ControlManager;
import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.RunningDataUtil;
import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.SharedPreferencesUtil;
import com.galdarix.uhome.usdk.api.uSDKManager;
import com.iflytek.cloud.SpeechUtility;
import com.iss.app.IssAppContext;
import com.iss.httpclient.core.HaierNetException;
import com.iss.httpclient.core.HttpRequestException;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONException;

/**
 * 定制 Application
 *
 */
public class HaierApplication extends IssAppContext {

    /**
     * The three NETTYPE codes are plain int constants; no method in this class reads them.
     */
    public static final int NETTYPE_WIFI = 0x01; // wifi网络
    public static final int NETTYPE_CMWAP = 0x02; // 移动wap网络
    public static final int NETTYPE_CMNET = 0x03; // 移动net网络
    public static final String TAG = HaierApplication.class.getSimpleName();
    // 获取屏幕的高度 、宽度
    public static int screenWidth;
    public static int screenHeight;
    /**
     * Set to this instance in onCreate and returned by getIntenst.
     */
    public static HaierApplication app ;
    public static String sequenceId;
    /**
     * getAccessToken and setAccessToken read and write SharedPreferences, not this static field,
     * so the two can hold different values.
     */
    public static String accessToken = "";
    public static boolean isEarlyWarning_temporary_close = false;
    /** 获取用户信息返回数据 **/
    public static RequestInfo queryUserInfo;
    /** 监听 **/
    public static MyLocationListener mMyLocationListener;
    /**
     * 当前的经度/维度
     */
    public static double currentLatitude = 0, currentLongitude = 0;
    /**
     * Created and started in InitLocation, which onCreate calls; onTerminate calls stop on it and
     * assumes it is non-null.
     */
    public LocationClient mLocationClient;
    /**
     * Created on first use by getControlManager, so startSdk and other callers share one
     * ControlManager per application object.
     */
    public ControlManager mControlManager;
    /**
     * 当前所在位置
     */
    private TCity currentCity;
    /**
     * Stays null until it is loaded from preferences or set; null means no stored groups, and
     * addDeviceSettings does nothing while it is null.
     */
    private ArrayList<LocalGroupBean> deviceGroupArrayList;
    /**
     * 执行中的情景模式
     */
    private ArrayList<Curve> executiveCurves;
    /**
     * 系统 自带的情景模式
     */
    private ArrayList<Curve> sysCurves;
    /**
     * 用户添加的情景模式
     */
    private ArrayList<Curve> customCurves;
    /**
     * 语言变换的广播接收者
     */
    private LanguageChangeReceiver languageChangeReceiver;

    /**
     * Passed to SpeechUtility.createUtility in onCreate as the "appid=" parameter.
     */
    private final String XUNFEI_YUYIN_APPID = "YOUR_IFLYTEK_APPID";

    // 是否初始化过了城市
    final String INIT_CITY_COMPLETE = "have_init_city_complete";

    /**
     * A single dialog shared across screens; it is bound to the Context passed to the first
     * showProgressDialog call after it was last cleared.
     */
    private ProgressDialog mProgressDialog;

    /**
     * Builds a 14-digit second-resolution timestamp and appends one digit: Math.random() * 6 lies
     * in [0, 6), the cast floors it to 0–5, and the +1 gives 1–6. Two calls in the same second
     * therefore share the timestamp and differ only in that digit.
     */
    public static String getSequenceId() {
        SimpleDateFormat sf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        String date = sf.format(new Date());
        int num = ((int) (Math.random() * 6)) + 1;
        return date + num;
    }

    @Override
    public void onCreate() {
        // 应用程序入口处调用,避免手机内存过小，杀死后台进程后通过历史intent进入Activity造成SpeechUtility对象为null
        // 设置你申请的应用appid
        SpeechUtility.createUtility(this, "appid=" + XUNFEI_YUYIN_APPID);

        super.onCreate();
        // Marks the app as running for other classes; onTerminate clears it again.
        RunningDataUtil.isHaveStartApp = true;
        app = this;

        // Passing null makes startSdk create a Handler on the current thread, which is the main
        // thread during onCreate.
        startSdk(null);

        // 获取屏幕的高、宽
        this.getScreenWidthAndHeight();

        this.InitLocation(); // 初始化百度定位SDK

        // Returns at once because the work runs on background threads, so the city table can still
        // be empty while the first screens open.
        initLocalData(this); // 导入城市数据

        // 初始化CrashHandler
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(getApplicationContext());

        // 注册监听语言变换的广播接收者
        languageChangeReceiver = new LanguageChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_LOCALE_CHANGED);
        filter.addAction("APPLICATION_DOUBLE_CLICK_EXIT");
        // Both actions go to the same receiver, and the maximum priority puts it first among
        // receivers of ordered broadcasts.
        filter.setPriority(Integer.MAX_VALUE);
        registerReceiver(languageChangeReceiver, filter);
    }

    @Override
    public void onTerminate() {
        // Relies on InitLocation having already run from onCreate.
        mLocationClient.stop();
        RunningDataUtil.isHaveStartApp = false;
        super.onTerminate();
    }

    /**
     * When handler is null, a new Handler bound to the calling thread's Looper is used, so a
     * caller that passes null must be on a thread that has a Looper, or the Handler constructor
     * throws.
     */
    public void startSdk(Handler handler) {
        mControlManager = getControlManager();

        if (handler == null) {
            handler = new Handler();
        }
        mControlManager.setControlHandler(handler);
        // The handler is attached before beginSdk is called.
        mControlManager.beginSdk();
    }

    /**
     * Lazy creation with no locking, so it relies on being called from one thread.
     */
    public ControlManager getControlManager() {
        if (mControlManager == null) {
            mControlManager = new ControlManager(this);
        }

        return mControlManager;
    }

    /**
     * 初始化定位SDK
     */
    public void InitLocation() {
        // 初始化百度定位SDK
        mLocationClient = new LocationClient(getApplicationContext());
        // The client is started first; the listener and the options (high accuracy, gcj02
        // coordinates, 1000 ms scan span, address included) are applied after start.
        mLocationClient.start();
        mMyLocationListener = new MyLocationListener();

        mLocationClient.registerLocationListener(mMyLocationListener); // 注册监听函数

        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 设置定位模式
        option.setCoorType("gcj02"); // 设置返回的坐标类型为gcj02

        int span = 1000;
        option.setScanSpan(span); // 设置发起定位请求的间隔时间为1000ms
        option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
        mLocationClient.setLocOption(option);
    }

    /** 获取当前所在的城市信息 **/
    public TCity getCurrentCity() {

        // Null until the first location fix or a setCurrentCity call; the location listener fills
        // only latitude, longitude and namecn.
        return currentCity;
    }

    public void setCurrentCity(TCity currentCity) {
        this.currentCity = currentCity;
    }

    public ArrayList<LocalGroupBean> getDeviceGroupArrayList() {
        return deviceGroupArrayList;
    }

    /**
     * Returns the first DeviceSettings, across all groups in list order, whose device.mac equals
     * deviceMac exactly (case-sensitive). It returns null for a null mac, when no groups are
     * stored, or when nothing matches.
     */
    public DeviceSettings getDeviceSettingsByDeviceMac(String deviceMac) {
        DeviceSettings bean = null;
        if (deviceMac == null) {
            return bean;
        }

        if (deviceGroupArrayList == null) {
            // Loading from preferences also assigns the field, so later lookups reuse the loaded
            // list.
            deviceGroupArrayList = this.loadLocalDevicesGroup();
        }

        if (deviceGroupArrayList != null) {
            for (LocalGroupBean classDevInfo : deviceGroupArrayList) {
                if (classDevInfo == null || classDevInfo.deviceSettings == null) {
                    continue;
                }

                for (DeviceSettings item : classDevInfo.deviceSettings) {
                    if (item != null && item.device != null && deviceMac.equals(item.device.mac)) {
                        return item;
                    }
                }
            }
        }

        return bean;
    }

    /**
     * 将新添加的 设备 添加到对应的组里面
     *
     * @param deviceSettingses
     */
    public void addDeviceSettings(ArrayList<DeviceSettings> deviceSettingses) {
        // Does nothing until groups have been loaded or set, so new devices are dropped if this is
        // called first.
        if (deviceSettingses == null || deviceGroupArrayList == null) {
            return;
        }

        // Each incoming item is added to the group whose name equals its groupName. Every item
        // that fails to match some group is also collected in tempArrayList, and items that
        // matched any group are removed from it afterwards. For example, with groups A and B and
        // incoming x(A), y(C), z(C): x joins A, while y, z and x are collected, and then x is
        // removed, leaving y and z.
        boolean isNewGroup = false;
        ArrayList<DeviceSettings> tempArrayList = new ArrayList<DeviceSettings>();
        ArrayList<DeviceSettings> matchedArrayList = new ArrayList<DeviceSettings>();
        for (LocalGroupBean classDevInfo : deviceGroupArrayList) {
            // Groups with a null name are skipped. If every group is skipped, or the list is
            // empty, no item is ever collected and nothing is added.
            if (classDevInfo == null || classDevInfo.name == null) {
                continue;
            }

            ArrayList<DeviceSettings> addArrayList = new ArrayList<DeviceSettings>();
            for (DeviceSettings item : deviceSettingses) {
                if (item == null) {
                    continue;
                }
                // An item whose groupName is null never matches and always falls to the else
                // branch.
                if (classDevInfo.name.equals(item.groupName)) {
                    addArrayList.add(item);
                } else if (!tempArrayList.contains(item)) {
                    tempArrayList.add(item);
                    isNewGroup = true;
                }
            }

            if (classDevInfo.deviceSettings == null) {
                classDevInfo.deviceSettings = new ArrayList<DeviceSettings>();
            }

            classDevInfo.deviceSettings.addAll(addArrayList);
            matchedArrayList.addAll(addArrayList);
        }
        // Needed because an item that matched one group was still collected while scanning every
        // other group.
        tempArrayList.removeAll(matchedArrayList);

        // All leftover items go into one new group that takes the id and name of the first
        // leftover item, even if their groupNames differ; in the example, y and z form a group
        // named C.
        if (isNewGroup && tempArrayList.size() > 0) {
            DeviceSettings item = tempArrayList.get(0);
            deviceGroupArrayList.add(new LocalGroupBean(item.groupId, item.groupName, tempArrayList));
        }
    }

    /**
     * 根据设备mac地址查询该设备属于哪个组
     *
     * @param deviceMac
     * @return
     */
    public LocalGroupBean getDeviceGroupByDeviceMac(String deviceMac) {
        // Same search as getDeviceSettingsByDeviceMac but returns the containing group, and it
        // does not load from preferences when the list is null.
        LocalGroupBean bean = null;
        if (deviceMac == null) {
            return bean;
        }

        if (deviceGroupArrayList != null) {
            for (LocalGroupBean classDevInfo : deviceGroupArrayList) {
                if (classDevInfo == null || classDevInfo.deviceSettings == null) {
                    continue;
                }

                for (DeviceSettings item : classDevInfo.deviceSettings) {
                    if (item != null && item.device != null && deviceMac.equals(item.device.mac)) {
                        return classDevInfo;
                    }
                }
            }
        }

        return bean;
    }

    /**
     * Returns the first group whose id equals groupId; null or empty ids, a null list, or no match
     * all give null.
     */
    public LocalGroupBean getDeviceGroupById(String groupId) {
        LocalGroupBean bean = null;
        if (TextUtils.isEmpty(groupId)) {
            return bean;
        }

        if (deviceGroupArrayList != null) {
            for (LocalGroupBean item : deviceGroupArrayList) {
                if (item == null) {
                    continue;
                }

                if (groupId.equals(item.id)) {
                    return item;
                }
            }
        }

        return bean;
    }

    /**
     * Always replaces the in-memory list; writing to preferences happens only when isStoreToFile
     * is true.
     */
    public void setDeviceGroupArrayList(ArrayList<LocalGroupBean> deviceGroupArrayList, boolean isStoreToFile) {
        if (isStoreToFile) { // 保存到本地
            SharedPreferencesUtil sharedPreferencesUtil = SharedPreferencesUtil.getinstance(this.getApplicationContext());
            // The key ends with "|" plus the user id, so each user keeps separate groups; a null
            // user id becomes the text "null" in the key. Gson turns a null list into the JSON
            // text "null".
            sharedPreferencesUtil.setString("haier.local.devices_group.json" + "|" + this.getUserId_2(),new Gson().toJson(deviceGroupArrayList));
        }
        this.deviceGroupArrayList = deviceGroupArrayList;
    }

    /**
     * Replaces the in-memory list with what is stored for the current user, or with null when
     * nothing is stored. It then prunes empty groups in memory only, without writing the pruned
     * list back.
     */
    public ArrayList<LocalGroupBean> loadLocalDevicesGroup() {
        SharedPreferencesUtil sharedPreferencesUtil = SharedPreferencesUtil.getinstance(this.getApplicationContext());
        String json = sharedPreferencesUtil.getString("haier.local.devices_group.json" + "|" + this.getUserId_2());
        if (!TextUtils.isEmpty(json)) {
            deviceGroupArrayList = new Gson().fromJson(json, new TypeToken<ArrayList<LocalGroupBean>>() {
            }.getType());
        } else {
            deviceGroupArrayList = null;
        }

        removeEmptyGroup();

        return deviceGroupArrayList;
    }

    /**
     * 移除空的组
     */
    public void removeEmptyGroup() {
        if (deviceGroupArrayList == null) {
            return;
        }

        // Locks on the list object itself, so it excludes only other code that synchronizes on
        // that same object.
        synchronized (deviceGroupArrayList) {
            if (deviceGroupArrayList == null) {
                return;
            }

            ArrayList<LocalGroupBean> emptyArrayList = new ArrayList<LocalGroupBean>();
            boolean haveDevice;
            for (LocalGroupBean classDevInfo : deviceGroupArrayList) {
                if (classDevInfo == null) {
                    continue;
                }

                if (classDevInfo.deviceSettings == null) {
                    emptyArrayList.add(classDevInfo);
                    continue;
                }

                // Example: a group holding [s1 with mac set, s2 with device.mac null] keeps only
                // s1; a group holding only s2 loses s2 and is then removed because no entry had a
                // mac.
                haveDevice = false;
                ArrayList<DeviceSettings> tempDeviceSettings = new ArrayList<DeviceSettings>();
                for (DeviceSettings item : classDevInfo.deviceSettings) {
                    if (item == null || item.device == null) {
                        continue;
                    }

                    if (item.device.mac != null) {
                        haveDevice = true;
                        continue;
                    }

                    tempDeviceSettings.add(item);
                }

                classDevInfo.deviceSettings.removeAll(tempDeviceSettings);

                if (!haveDevice) {
                    emptyArrayList.add(classDevInfo);
                } else if (classDevInfo.deviceSettings.size() < 1) {
                    emptyArrayList.add(classDevInfo);
                }
            }

            // Removal is deferred to here because removing from deviceGroupArrayList while
            // iterating it would throw ConcurrentModificationException.
            deviceGroupArrayList.removeAll(emptyArrayList);
        }
    }

    /**
     * 将设备从内存中的分组集合里删除
     *
     * @param deviceSettings
     */
    public synchronized void deleteLocalUserDevice(DeviceSettings deviceSettings) {
        if (deviceSettings == null || deviceSettings.device == null) {
            return;
        }

        String deviceId = deviceSettings.device.id;
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }

        if (deviceGroupArrayList == null) {
            return;
        }

        for (LocalGroupBean classDevInfo : deviceGroupArrayList) {
            if (classDevInfo == null || classDevInfo.deviceSettings == null) {
                continue;
            }

            DeviceSettings tempDeviceSettings = null;
            for (DeviceSettings item : classDevInfo.deviceSettings) {
                if (item != null && item.device != null && deviceId.equals(item.device.id)) {
                    tempDeviceSettings = item;
                    break;
                }
            }

            if (tempDeviceSettings != null) {
                classDevInfo.deviceSettings.remove(tempDeviceSettings);
            }
        }
    }

    public ArrayList<Curve> getExecutiveCurves() {
        return executiveCurves;
    }

    public void setExecutiveCurves(ArrayList<Curve> executiveCurves) {
        this.executiveCurves = executiveCurves;
    }

    public ArrayList<Curve> getSysCurves() {
        return sysCurves;
    }

    public void setSysCurves(ArrayList<Curve> sysCurves) {
        this.sysCurves = sysCurves;
    }

    public ArrayList<Curve> getCustomCurves() {
        return customCurves;
    }

    public void setCustomCurves(ArrayList<Curve> customCurves) {
        this.customCurves = customCurves;
    }

    /**
     * 判断当前情景模式是不是 系统内置的 情景模式
     *
     * @param curve
     * @return
     */
    public boolean isSystemCurve(Curve curve) {

        // Uses Curve.equals through contains; a null curve or an unset system list gives false.
        if (sysCurves != null && curve != null) {
            return sysCurves.contains(curve);
        }

        return false;
    }

    /**
     * 判断当前情景模式是否为执行中的情景模式
     *
     * @param curve
     * @return
     */
    public boolean isExecutiveCurve(Curve curve) {

        if (executiveCurves != null && executiveCurves != null) {
            return executiveCurves.contains(curve);
        }

        return false;
    }

    /**
     * Chooses whether to import the city table, in this order. It imports when the table is empty;
     * otherwise when "isFirstToApp" is "TRUE"; otherwise when "isNeedUpload" is true; otherwise
     * when the "isHaveInitCity" marker is missing. The import itself starts one more thread inside
     * addDataToDB.
     */
    public void initLocalData(final Context context) {
        new Thread() {
            @Override
            public void run() {
                // 1.判断数据库里面是否有城市的数据
                ArrayList<TCity> arrayList = HaierAirDBUtil.getCitys(getApplicationContext());
                if (arrayList == null || arrayList.size() < 1) {
                    HaierApplication.this.addDataToDB();
                } else {
                    // 2.判断是否 是第一次进入应用，是则标记为FALSE并初始化城市数据
                    if (!TextUtils.isEmpty(SharedPreferencesUtil.getinstance(getApplicationContext()).getString("isFirstToApp", ""))
                            && "TRUE".equals(SharedPreferencesUtil.getinstance(getApplicationContext()).getString("isFirstToApp", ""))) {
                        // The flag is cleared before the import starts, so a failed import is not
                        // repeated through this flag; the missing marker triggers a retry on a
                        // later launch instead.
                        SharedPreferencesUtil.getinstance(getApplicationContext()).setString("isFirstToApp", "FALSE");
                        Log.e(TAG, "第一次进入应用的初始化");
                        HaierApplication.this.addDataToDB();
                    } else {
                        // 3.是否 需要升级数据库，需要升级就更新，完后在标记为false;
                        if (SharedPreferencesUtil.getinstance(getApplicationContext()).getBoolean("isNeedUpload")) {
                            // Cleared before the import, as with isFirstToApp above.
                            SharedPreferencesUtil.getinstance(getApplicationContext()).setBoolean("isNeedUpload", false);
                            HaierApplication.this.addDataToDB();
                        }
                        // 4.尚未标记初始化完成时再初始化
                        else if (!(INIT_CITY_COMPLETE).equals(SharedPreferencesUtil.getinstance(getApplicationContext()).getString("isHaveInitCity"))) {
                            HaierApplication.this.addDataToDB();
                        }
                    }

                }
            }
        }.start();
    }


    /**
     * 获取PMS地址
     */
    public void getPMSAddress() {
        // On a background thread, builds a request from the SDK version, device model, Android
        // version, stored user id and app id, and asks the server for an address. It stores the
        // host and port in preferences only when the returned retCode equals "00000".
        new Thread() {
            @Override
            public void run() {
                String sdkVersion = uSDKManager.getSingleInstance().getuSDKVersion();//sdk的版本号
                String deviceModel = uSDKManager.getSingleInstance().getDeviceModel();//手机型号
                String androidVersion = uSDKManager.getSingleInstance().getAndroidVersion();//android版本
                String userId = getUserId_2();//userId
                String appId = Const.APP_ID;//appId
                GetUsdkSSLIpRequest getUsdkSSLIpRequest = new GetUsdkSSLIpRequest(sdkVersion, androidVersion, deviceModel, userId, appId);
                GetUsdkSSLIpResult getUsdkSSLIpResult = null;
                try {
                    getUsdkSSLIpResult = HaierAirNetLib.getInstance(getApplicationContext()).getUsdkSSLIP(getUsdkSSLIpRequest);

                    // If the call returns null, this dereference throws a NullPointerException.
                    // The generic catch handles it, the result stays null, and nothing is stored.
                    Log.e(TAG, "打印pms ：ssl输出信息地址" + getUsdkSSLIpResult.agAddr);
                } catch (HttpRequestException e1) {
                    if (e1 != null)
                        e1.printStackTrace();
                } catch (JSONException e) {
                    if (e != null)
                        e.printStackTrace();
                } catch (HaierNetException e) {
                    if (e != null)
                        e.printStackTrace();
                } catch (Exception e) {
                    if (e != null)
                        e.printStackTrace();
                }
                /**
                 * 获取然后在设置
                 */
                if (getUsdkSSLIpResult != null && "00000".equals(getUsdkSSLIpResult.retCode)) {
                    try {
                        String agAddr = getUsdkSSLIpResult.agAddr;
                        if (!TextUtils.isEmpty(agAddr)) {
                            agAddr = agAddr.replace("http://", "");
                            String ip = agAddr.substring(0, agAddr.indexOf(":"));
                            String port = agAddr.substring(agAddr.indexOf(":") + 1);
                            if (!TextUtils.isEmpty(ip) && !TextUtils.isEmpty(port)) {
                                SharedPreferencesUtil.getinstance(getApplicationContext()).setString("haier.usdk.login.ip", ip);
                                SharedPreferencesUtil.getinstance(getApplicationContext()).setString("haier.usdk.login.port", port);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    /**
     * Returns the first non-loopback address in interface enumeration order, which may be IPv4 or
     * IPv6. It returns null when there is none or when a SocketException occurs.
     */
    public String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {

        }
        return null;
    }

    // 使用异步线程进行操作
    public void addDataToDB() {
        new Thread() {
            public void run() {
                try {
                    System.out.println("inputStream----------------start:" + System.currentTimeMillis());

                    // 读取assets里面的文件
                    InputStream inputStream = HaierApplication.this.getAssets().open("databases/citys_res");

                    // 如果基于字节流的数据读取效率不高，可以将其包装为字符流的读取方式
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

                    LinkedList<TCity> addCityList = new LinkedList<TCity>();

                    String lineString = bufferedReader.readLine();
                    // isEmpty covers both end of file (null) and a blank line, so reading stops at
                    // the first blank line even if more rows follow.
                    while (!TextUtils.isEmpty(lineString)) {

                        // Every ", " pair is removed, including any inside a quoted value, before
                        // the line is split.
                        lineString = lineString.replaceAll(", ", "");

                        int len = lineString.length();

                        boolean isReadNow = false;
                        ArrayList<String> splitArrayList = new ArrayList<String>();
                        StringBuilder tempString = new StringBuilder();
                        // Collects the text between each pair of single quotes; text outside
                        // quotes is ignored, and there is no escape for a quote inside a value.
                        // Example: "('a', 'b c', '')" becomes "('a''b c''')" and yields ["a", "b
                        // c"]. The empty value is dropped, which shifts every later field one
                        // place left.
                        for (int i = 0; i < len; i++) {
                            String temp = lineString.substring(i, i + 1);

                            if ("'".equals(temp)) {
                                if (isReadNow) {
                                    isReadNow = false;
                                    if (!TextUtils.isEmpty(tempString)) {
                                        splitArrayList.add(tempString.toString());
                                        tempString = new StringBuilder();
                                    }
                                } else {
                                    isReadNow = true;
                                }
                            } else {
                                if (isReadNow) {
                                    tempString.append(temp);
                                }
                            }
                        }

                        // Lines with fewer than 12 values are skipped silently; any values after
                        // the twelfth are ignored.
                        if (splitArrayList.size() >= 12) { // 12组数据
                            TCity city = new TCity();
                            city.areaid = splitArrayList.get(0);
                            city.nameen = splitArrayList.get(1);
                            city.namecn = splitArrayList.get(2);
                            city.districten = splitArrayList.get(3);
                            city.districtcn = splitArrayList.get(4);
                            city.proven = splitArrayList.get(5);
                            city.provcn = splitArrayList.get(6);
                            city.counen = splitArrayList.get(7);
                            city.country = splitArrayList.get(8);
                            city.station_type = splitArrayList.get(9);
                            city.longitude = splitArrayList.get(10);
                            city.latitude = splitArrayList.get(11);
                            addCityList.addLast(city);
                        }

                        lineString = bufferedReader.readLine();
                    }
                    bufferedReader.close();

                    System.out.println("inputStream----------------end:" + System.currentTimeMillis());

                    // 批量添加城市列表
                    System.out.println("addCityList----------------start:" + System.currentTimeMillis());

                    // The marker is written only if addCityList returns without throwing.
                    Context context = getApplicationContext();
                    if (context != null) {
                        HaierAirDBUtil.addCityList(context, addCityList);

                        // 将自己标记为初始化城市完成
                        SharedPreferencesUtil.getinstance(context).setString("isHaveInitCity", INIT_CITY_COMPLETE);
                    }

                    System.out.println("addCityList----------------end:" + System.currentTimeMillis());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /***
     * 获取屏幕的高、宽
     */
    private void getScreenWidthAndHeight() {
        // Pixel sizes are captured once at startup and are not refreshed when the display size or
        // orientation changes.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

    }

    public static HaierApplication getIntenst() {

        if (app == null) {
            app = new HaierApplication();
        }
        return app;
    }

    /***
     * 获取userId
     *
     * @return
     */
    public String getUserId_2() {
        // This stored user id is part of the device-group preference key and is sent in the PMS
        // request.
        return SharedPreferencesUtil.getinstance(this).getString("userId");
    }

    public void setUserId(String userId) {
        SharedPreferencesUtil.getinstance(this).setString("userId", userId);

    }

    /**
     * After saving, it asks LocationService to restart device location reporting so the new mac
     * takes effect.
     */
    public void setHomeDevcieMac(String homeDeviceMac) {
        SharedPreferencesUtil.getinstance(getApplicationContext()).setString("home_devcie_mac", homeDeviceMac);

        // 设置完成之后重新启动 位置设备位置上报服务
        LocationService.actionRestDeviceLocation(getApplicationContext());
    }

    public String getHomeDeviceMac() {
        return SharedPreferencesUtil.getinstance(getApplicationContext()).getString("home_devcie_mac");
    }

    public String getAccessToken() {
        return SharedPreferencesUtil.getinstance(this).getString("accessToken");
    }

    public void setAccessToken(String accessToken) {
        SharedPreferencesUtil.getinstance(this).setString("accessToken", accessToken);

    }

    /**
     * 客户端唯一标识
     *
     * @return
     */
    public String getClientId() {
        // TelephonyManager.getDeviceId needs the phone-state permission and can return null.
        TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }

    /***
     * 显示进度对话框
     *
     * @param mContext
     */
    public void showProgressDialog(Context mContext) {

        // The dialog is created with the first Context passed and is reused until
        // dismissProgressDialog clears it; exceptions from show, such as when that context's
        // window is gone, are printed and swallowed.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mContext);
        }
        try {
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissProgressDialog() {

        try {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            // Cleared even when it was not showing, so the next showProgressDialog builds a fresh
            // dialog with the caller's Context.
            mProgressDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 点击列表的类型
     *
     * @param commandType
     */
    public void setCommandType(String commandType) {
        SharedPreferencesUtil.getinstance(this).setString("commandType", commandType);

    }

    public String getCommandType() {
        return SharedPreferencesUtil.getinstance(this).getString("commandType");
    }

    public void setVirtalExperience(String loginType) {
        SharedPreferencesUtil.getinstance(this).setString("virtualExperience", loginType);

    }

    /**
     * Returns true only when the stored "virtualExperience" value equals "true_experience"; any
     * other value, including an unset one, gives false.
     */
    public boolean isRealLogin() {
        String loginType = getVirtalExperience();
        if ("true_experience".equals(loginType))
            return true;
        return false;
    }

    /***
     * 虚拟账号登入 true_experience为虚拟体验 其他为真实登录
     *
     * @return
     */
    public String getVirtalExperience() {
        return SharedPreferencesUtil.getinstance(this).getString("virtualExperience");
    }

    /****
     * 保存 推送 并集中显示
     *
     * @param theno
     */
    public void setTheNo(int theno) {
        // The int is widened to long and stored with setlong.
        SharedPreferencesUtil.getinstance(this).setlong("theno", theno);
    }

    public long getTheNo() {
        return SharedPreferencesUtil.getinstance(this).getlong("theno");
    }

    /**
     * 获取版本名称
     *
     * @return
     */
    public String getVersionName(Context context) {
        String versionName = null;
        // getPackageName()是你当前类的包名，0代表是获取版本信息
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packInfo;
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }

    /**
     * Only "it" and "ru" pass through; "en", "zh", "fr", "es" and every other code map to "en".
     * Const.CHINSES_LANGUAGE is returned only if getLanguage returns null.
     */
    public String getLanguage() {
        String laguage = Const.CHINSES_LANGUAGE;
        String localLaguange = RunningDataUtil.locale.getLanguage();

        if (localLaguange != null) {
            if ("en".equalsIgnoreCase(localLaguange)) {
                laguage = "en";
            } else if ("zh".equalsIgnoreCase(localLaguange)) {
                laguage = "en";
            } else if ("it".equalsIgnoreCase(localLaguange)) {
                laguage = "it";
            } else if ("fr".equalsIgnoreCase(localLaguange)) {
                laguage = "en";
            } else if ("ru".equalsIgnoreCase(localLaguange)) {
                laguage = "ru";
            } else if ("es".equalsIgnoreCase(localLaguange)) {
                laguage = "en";
            } else {
                // 默认值
                laguage = "en";
            }
        }

        return laguage;
    }

    /**
     * 当前系统语言是不是中文
     *
     * @return
     */
    public boolean isZh() {
        // Reads the locale held in RunningDataUtil, not the system locale directly.
        String localLaguange = RunningDataUtil.locale.getLanguage();
        return "zh".equalsIgnoreCase(localLaguange);
    }

    /**
     * 获取本地的手机语言
     *
     * @return 本地的手机语言
     */
    public String getLocalLanguage() {
        return RunningDataUtil.locale.getLanguage();
    }

    // 返回的唯一标识
    public String getDevUUID() {
        // Builds a UUID from hashes of the Android ID, the device id and the SIM serial. The "" +
        // prefix turns null values into the text "null", so the hash still has input.
        final TelephonyManager tm = (TelephonyManager) getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);

        final String tmDevice, tmSerial, androidId;
        tmDevice = "" + tm.getDeviceId();
        tmSerial = "" + tm.getSimSerialNumber();
        androidId = "" + Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // The most significant 64 bits are the Android ID hash. For the least significant 64 bits,
        // the device-id hash is shifted into the upper 32 bits and OR'd with the serial hash. That
        // int is sign-extended first, so a serial hash of -1 sets all 64 low bits and hides the
        // device-id hash.
        UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
        return deviceUuid.toString();
    }

    /***
     * 上次登录的用户
     */
    public void saveLastLogin(String lastLogin) {
        SharedPreferencesUtil.getinstance(this).setString("lastLogin", lastLogin);

    }

    public String getLastLogin() {
        return SharedPreferencesUtil.getinstance(this).getString("lastLogin");
    }

    /***
     * 本地是否登陆过 yes 登陆过
     */
    public void setLoaclLogin(String LoaclLogin) {
        SharedPreferencesUtil.getinstance(this).setString("LoaclLogin", LoaclLogin);

    }

    public String getLoaclLogin() {
        return SharedPreferencesUtil.getinstance(this).getString("LoaclLogin");
    }
    /**** 是否接收到推送  false- 接收不到  true 可以接收*/
    public boolean isReceivePushMessage(){
        // Returns false only when the stored "informationSwitch" value equals
        // "not_get_information"; an unset value gives true.
        if("not_get_information".equals(SharedPreferencesUtil.getinstance(this).getString("informationSwitch")))
            return false;
        else
            return true;
    }

    public void setInformationSwitch(String informationSwit){
        SharedPreferencesUtil.getinstance(this).setString("informationSwitch", informationSwit);

    }
    /**
     * 定位SDK监听函数
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                // Creates currentCity on the first fix, so it becomes non-null after any non-null
                // location even if setCurrentCity was never called.
                if (currentCity == null) {
                    currentCity = new TCity();
                }

                currentLatitude = location.getLatitude();
                currentLongitude = location.getLongitude();
                currentCity.latitude = String.valueOf(currentLatitude);
                currentCity.longitude = String.valueOf(currentLongitude);

                String cityString = location.getCity();
                // Removes one trailing "市" character, so "X市" becomes "X"; other names are kept as
                // they are.
                if (!TextUtils.isEmpty(cityString) && cityString.endsWith("市")) {
                    cityString = cityString.substring(0, cityString.length() - 1);
                }

                // Assigned even when the city is null or empty, which replaces any name set
                // earlier.
                currentCity.namecn = cityString;
            }
        }
    }
}

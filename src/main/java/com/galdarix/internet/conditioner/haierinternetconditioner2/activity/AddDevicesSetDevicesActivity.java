/*
 * Lets the user name, classify, place and group one or more devices passed in through the intent,
 * then binds them to the account over the network. initData turns each uSDKDevice from the
 * "device_obj" extra into a Device in bindDeviceList. Each Device gets an id taken from its MAC,
 * the city's location, its online status and versions, and a type and attrs chosen from the
 * intent's device_type and the device's reported type. Its name is made unique against names
 * already in the user's groups. Each change of model or city pushes attributes to the server one
 * device at a time: changeAllDeviceAttr sends the device at currentDeviceIndex, and
 * UpdateDeviceTask's onPostExecute advances the index and calls it again until the list is done,
 * all under one shared loading dialog. Name, city and group come back through onActivityResult,
 * and doNext checks them before BindDeviceTask sends the whole list and, on ERROR_OK, opens the
 * finish screen.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galdarix.internet.conditioner.haierinternetconditioner2.Const;
import com.galdarix.internet.conditioner.haierinternetconditioner2.HaierApplication;
import com.galdarix.internet.conditioner.haierinternetconditioner2.base.BaseActivity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.Device;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.DeviceAttribute;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.DeviceLocation;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.DeviceSctx;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.DeviceSettings;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.DeviceStatus;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.DeviceType;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.DeviceVersion;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.LocalGroupBean;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.SmartLinkVersion;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.db.TCity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request.BindDeviceRequest;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request.UpdateDeviceRequest;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.result.BindDeviceResult;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.result.UpdateDeviceResult;
import com.galdarix.internet.conditioner.haierinternetconditioner2.db.HaierAirDBUtil;
import com.galdarix.internet.conditioner.haierinternetconditioner2.net.HaierAirAsyncTask;
import com.galdarix.internet.conditioner.haierinternetconditioner2.net.HaierAirNetLib;
import com.galdarix.internet.conditioner.haierinternetconditioner2.net.LoadingDialog;
import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.RunningDataUtil;
import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.UmengUtils;
import com.galdarix.uhome.usdk.api.uSDKDevice;
import com.galdarix.uhome.usdk.api.uSDKDeviceStatusConst;
import com.galdarix.uhome.usdk.api.uSDKDeviceTypeConst;
import com.talderel.www.HaierEnSmartAir.R;
import com.iss.httpclient.core.HaierNetException;
import com.iss.httpclient.core.HttpRequestException;
import com.iss.view.common.ToastAlone;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONException;

/**
 * 绑定设备界面
 * @Title: AddDevicesSetDevicesActivity.java
 */
public class AddDevicesSetDevicesActivity extends BaseActivity {

    /**
     * Selection marks for the six model rows; selectDevice hides all six through
     * hideAirCondtionRowFlags and then shows the one matching the chosen code.
     */
    private ImageView imageView_addDevices_setDevices_listItem_lishiSelectedFlag;
    private ImageView imageView_addDevices_setDevices_listItem_guashiSelectedFlag;
    private ImageView imageView_addDevices_setDevices_listItem_chuangzhishiSelectedFlag;
    private ImageView imageView_addDevices_setDevices_listItem_diaoluojiSelectedFlag;
    private ImageView imageView_addDevices_setDevices_listItem_fengguanjiSelectedFlag;
    private ImageView imageView_addDevices_setDevices_listItem_qianrujiSelectedFlag;
    private TextView textView_addDevices_setDevices_deviceName;
    private TextView textView_addDevices_setDevices_city;
    private TextView textView_addDevices_setDevices_infoBottom;
    private TextView textView_addDevices_setDevices_cityLeftInfo;
    private TextView textView_addDevices_setDevices_group;

    /**
     * Group chosen for the bind request; the literal "My Home" in both name and id marks the
     * default group, which requestBindDevices sends as null id and null name.
     */
    private String groupNameString;
    private String groupIdString;
    /**
     * City shared by every device in bindDeviceList; requestChangeDeviceAttr copies its area id
     * and coordinates into each Device before sending, so the later bind request carries the same
     * values.
     */
    private TCity city;
    /**
     * Name shown on screen and used as the default text of the name editor; changeDeviceName
     * writes it into every Device.
     */
    private String deviceNameString;
    /**
     * Current model code, starting from the intent's "device_type" (112 if absent); selectDevice
     * updates it for 111, 112 and 116 to 119, and getCurrentModeString turns it into the attribute
     * string sent to the server.
     */
    private int deviceType;
    private LinearLayout linearLayout_addDevices_setDevices_airCondtionSelectView;
    /**
     * Devices received in the "device_obj" extra; each non-null entry produces one Device in
     * bindDeviceList, in the same order.
     */
    private ArrayList<uSDKDevice> uDeviceList;
    /**
     * Devices that both the update chain and the bind request send; it stays null when the intent
     * carried no devices, and every method that uses it checks for null first.
     */
    private ArrayList<Device> bindDeviceList;


    /**
     * Created lazily by changeAllDeviceAttr and reused across the whole update chain; dismissed
     * when the chain ends and again in onDestroy.
     */
    private LoadingDialog loadingDialog;


    /**
     * Index in bindDeviceList of the device whose update is in flight; callers reset it to 0
     * before starting a chain, and UpdateDeviceTask advances it after each reply.
     */
    private int currentDeviceIndex = 0;

    /**
     * When true, the end of the update chain closes this screen; choosing a city sets it false
     * before restarting the chain.
     */
    private boolean isSetDeviceLast = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        String groupName;
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 304:// 编辑名字界面的返回值
                        // Missing data yields an empty name, which changeDeviceName still applies
                        // to the label and every device; doNext later rejects it because it reads
                        // the label text.
                        deviceNameString = (data == null) ? "" : data
                                .getStringExtra("input_text");
                        changeDeviceName();
                        break;
                    case 302:// 选择城市界面的返回值
                        // The picked city replaces the shared one; a null result keeps nothing,
                        // since city becomes null and doNext will then ask for a city first.
                        city = (data != null) ? (TCity) data
                                .getSerializableExtra("_city") : null;
                        if (city != null) {
                            // The coordinates stored with the city are replaced by the
                            // application's current position before they are copied into the
                            // devices.
                            city.latitude = String.valueOf(HaierApplication.currentLatitude);
                            city.longitude = String.valueOf(HaierApplication.currentLongitude);
                            // Restarts the per-device update chain from the first device so every
                            // device receives the new city, with the dialog showing the given body
                            // text.
                            currentDeviceIndex = 0;
                            isSetDeviceLast = false;
                            changeAllDeviceAttr(getString(R.string.string_dialog_body));
                        }
                        break;
                    case 303:
                        // 需要将“general_sys_group_name”设置为“My Home”
                        groupName = (data == null) ? "" : data.getStringExtra("devices_groupName");
                        // Accepts either the literal "My Home" or the localized default-group
                        // label as the default group; internally both fields become "My Home"
                        // while the label shows the localized text.
                        if ("My Home".equals(groupName) || getString(R.string.string_general_sys_group_name).equals(groupName)) {
                            groupNameString = "My Home";
                            groupIdString = "My Home";
                            textView_addDevices_setDevices_group.setText(R.string.string_general_sys_group_name);
                        } else {
                            groupNameString = groupName;
                            // A non-default group takes its id from the "devices_groupId" extra,
                            // or null when no data came back.
                            groupIdString = (data != null) ? data.getStringExtra("devices_groupId") : null;
                            textView_addDevices_setDevices_group.setText(groupName);
                        }
                        break;
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only sets the layout; the views are looked up in initView and filled in initData.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_devices_set_devices);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking with the same page tag as onPause, so each resume is paired with a
        // matching end.
        UmengUtils.pageStart(this, "添加空调");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtils.pageEnd(this, "添加空调");
    }

    @Override
    public void onClick(View v) {
        // Several views of one row share a case, so tapping the row, its label or its mark does
        // the same thing. Each model row sets the code on all devices, resets the index and
        // re-sends the attributes for every device.
        switch (v.getId()) {
            case R.id.linearLayout_addDevices_setDevices_editName:
            case R.id.textView_addDevices_setDevices_deviceName:// 编辑设备名
                editName();
                break;
            case R.id.linearLayout_addDevices_setDevices_listItem_lishi:
            case R.id.textView_addDevices_setDevices_listItem_lishi:
            case R.id.imageView_addDevices_setDevices_listItem_lishiSelectedFlag:
                // Example: tapping the lishi row calls selectDevice(111), which sets attrs "03" on
                // each device and deviceType to 111; the update chain then sends "03" from
                // getCurrentModeString for each device in turn.
                selectDevice(111);
                currentDeviceIndex = 0;
                changeAllDeviceAttr();
                break;
            case R.id.linearLayout_addDevices_setDevices_listItem_guashi:
            case R.id.textView_addDevices_setDevices_listItem_guashi:
            case R.id.imageView_addDevices_setDevices_listItem_guashiSelectedFlag:
                selectDevice(112);
                currentDeviceIndex = 0;
                changeAllDeviceAttr();
                break;
            case R.id.linearLayout_addDevices_setDevices_listItem_chuangzhishi:
            case R.id.textView_addDevices_setDevices_listItem_chuangzhishi:
            case R.id.imageView_addDevices_setDevices_listItem_chuangzhishiSelectedFlag:
                selectDevice(116);
                currentDeviceIndex = 0;
                changeAllDeviceAttr();
                break;
            case R.id.linearLayout_addDevices_setDevices_listItem_diaoluoji:
            case R.id.textView_addDevices_setDevices_listItem_diaoluoji:
            case R.id.imageView_addDevices_setDevices_listItem_diaoluojiSelectedFlag:
                selectDevice(117);
                currentDeviceIndex = 0;
                changeAllDeviceAttr();
                break;
            case R.id.linearLayout_addDevices_setDevices_listItem_fengguanji:
            case R.id.textView_addDevices_setDevices_listItem_fengguanji:
            case R.id.imageView_addDevices_setDevices_listItem_fengguanjiSelectedFlag:
                selectDevice(118);
                currentDeviceIndex = 0;
                changeAllDeviceAttr();
                break;
            case R.id.linearLayout_addDevices_setDevices_listItem_qianruji:
            case R.id.textView_addDevices_setDevices_listItem_qianruji:
            case R.id.imageView_addDevices_setDevices_listItem_qianrujiSelectedFlag:
                selectDevice(119);
                currentDeviceIndex = 0;
                changeAllDeviceAttr();
                break;
            case R.id.linearLayout_addDevices_setDevices_selectCity:// 选择城市
            case R.id.textView_addDevices_setDevices_cityLeftInfo:
            case R.id.textView_addDevices_setDevices_city:
                selectCity();
                break;
            case R.id.linearLayout_addDevices_setDevices_selectGroup:// 选择设备所在的组
            case R.id.textView_addDevices_setDevices_selectGroup:
            case R.id.textView_addDevices_setDevices_group:
                selectDevicesGroup();
                break;
            case R.id.button_addDevices_setDevices_nextStep:// 下一步
                doNext();
                break;
            case R.id.imageButton_backTitle_back:
                closeActivity();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses the loading dialog before the window goes away, since an update chain may
        // still be running.
        disimissLoaddingDialog();
        super.onDestroy();
    }

    @Override
    protected void initView() {
        // Looks up the views later read and written by initData, selectDevice,
        // hideAirCondtionRowFlags and the result handlers.
        imageView_addDevices_setDevices_listItem_lishiSelectedFlag = (ImageView) findViewById(R.id.imageView_addDevices_setDevices_listItem_lishiSelectedFlag);
        imageView_addDevices_setDevices_listItem_guashiSelectedFlag = (ImageView) findViewById(R.id.imageView_addDevices_setDevices_listItem_guashiSelectedFlag);

        imageView_addDevices_setDevices_listItem_chuangzhishiSelectedFlag = (ImageView) findViewById(R.id.imageView_addDevices_setDevices_listItem_chuangzhishiSelectedFlag);
        imageView_addDevices_setDevices_listItem_diaoluojiSelectedFlag = (ImageView) findViewById(R.id.imageView_addDevices_setDevices_listItem_diaoluojiSelectedFlag);
        imageView_addDevices_setDevices_listItem_fengguanjiSelectedFlag = (ImageView) findViewById(R.id.imageView_addDevices_setDevices_listItem_fengguanjiSelectedFlag);
        imageView_addDevices_setDevices_listItem_qianrujiSelectedFlag = (ImageView) findViewById(R.id.imageView_addDevices_setDevices_listItem_qianrujiSelectedFlag);

        textView_addDevices_setDevices_deviceName = (TextView) findViewById(R.id.textView_addDevices_setDevices_deviceName);
        textView_addDevices_setDevices_city = (TextView) findViewById(R.id.textView_addDevices_setDevices_city);
        textView_addDevices_setDevices_infoBottom = (TextView) findViewById(R.id.textView_addDevices_setDevices_infoBottom);
        textView_addDevices_setDevices_cityLeftInfo = (TextView) findViewById(R.id.textView_addDevices_setDevices_cityLeftInfo);
        textView_addDevices_setDevices_group = (TextView) findViewById(R.id.textView_addDevices_setDevices_group);
        linearLayout_addDevices_setDevices_airCondtionSelectView = (LinearLayout) findViewById(R.id.linearLayout_addDevices_setDevices_airCondtionSelectView);
    }

    @Override
    protected void initData() {
        // Starts from the application's current city; the rest of the setup runs as a Runnable
        // posted to uiHandler, after initData returns.
        city = HaierApplication.getIntenst().getCurrentCity();
        uiHandler.post(new Runnable() {

            @Override
            public void run() {
                if (city != null) {
                    // Re-reads the city from the database by its Chinese name to get the full
                    // record; if no row matches, city becomes null and the fallback below applies.
                    city = HaierAirDBUtil.getCityByNameCN(AddDevicesSetDevicesActivity.this, city.namecn);
                }
                if (city == null) {
                    // Falls back to a fixed area id and, failing that, to an empty TCity, so later
                    // code always has a non-null city whose fields may be empty strings.
                    city = HaierAirDBUtil.getCityByAreaId(AddDevicesSetDevicesActivity.this, "101120201");
                    if (city == null) {
                        city = new TCity();
                        city.areaid = "";
                        city.namecn = "";
                        city.latitude = "";
                        city.longitude = "";
                    }
                }
                // Shows the Chinese city name only when the app language is Chinese, otherwise the
                // English name.
                if (Const.CHINSES_LANGUAGE.equals(HaierApplication.getIntenst().getLanguage())) {
                    textView_addDevices_setDevices_city.setText(city.namecn);
                } else {
                    textView_addDevices_setDevices_city.setText(city.nameen);
                }

                // A missing extra leaves uDeviceList null, so bindDeviceList stays null and the
                // selection and update calls below do nothing.
                uDeviceList = (ArrayList<uSDKDevice>) getIntent().getSerializableExtra("device_obj");
                deviceType = getIntent().getIntExtra("device_type", 112);

                // Working copy of the model code that the reported device type may refine below;
                // deviceType itself keeps the intent's value.
                int type = deviceType;

                if (null != uDeviceList && uDeviceList.size() > 0) {
                    int size = uDeviceList.size();

                    // Collects the non-empty names of devices already in the user's groups, so new
                    // devices can be given names that do not clash with them.
                    ArrayList<LocalGroupBean> groupBeans = HaierApplication.getIntenst().getDeviceGroupArrayList();
                    HashSet<String> userDevicesNameHashSet = new HashSet<String>();
                    if (groupBeans != null) {
                        for (LocalGroupBean localGroupBean : groupBeans) {
                            if (localGroupBean != null && localGroupBean.deviceSettings != null) {
                                for (DeviceSettings deviceSettings : localGroupBean.deviceSettings) {
                                    if (deviceSettings != null && deviceSettings.device != null && !TextUtils.isEmpty(deviceSettings.device.name)) {
                                        userDevicesNameHashSet.add(deviceSettings.device.name);
                                    }
                                }
                            }
                        }
                    }

                    // Every new batch starts in the default group, shown with its localized label.
                    bindDeviceList = new ArrayList<Device>();
                    groupNameString = "My Home";
                    groupIdString = "My Home";
                    textView_addDevices_setDevices_group.setText(R.string.string_general_sys_group_name);

                    for (int i = 0; i < size; i++) {
                        uSDKDevice uDevice = uDeviceList.get(i);
                        if (uDevice != null) {
                            Device device = new Device();

                            device.location = new DeviceLocation(city.longitude, city.latitude, city.areaid);
                            device.cityId = city.areaid;
                            // Separators are stripped, so "AA:BB-CC" becomes "AABBCC", and the
                            // result is used as both id and mac; a null MAC leaves both fields
                            // null.
                            String mac = uDevice.getDeviceMac();
                            if (mac != null) {
                                // 多余字符去掉
                                mac = mac.replaceAll(":", "");
                                mac = mac.replace("-", "");
                                device.id = mac;
                                device.mac = mac;
                            }
                            // Status is true only when the SDK reports the device as online.
                            device.status = new DeviceStatus(uDevice.getStatus() == uSDKDeviceStatusConst.STATUS_ONLINE);
                            device.version = new DeviceVersion(uDevice.getEProtocolVer(), new SmartLinkVersion(uDevice.getSmartLinkSoftwareVersion(),
                                    uDevice.getSmartLinkHardwareVersion(), uDevice.getSmartLinkDevfileVersion(), uDevice.getSmartLinkPlatform()));

                            // For any air conditioner code, the reported type name picks the code:
                            // SPLIT gives 112, PACKAGE 111, CHUANGZHISHI 116, DIAOLUOJI 117,
                            // FENGGUANJI 118 and QIANRUJI 119. An unknown name keeps the current
                            // code; for 113, only AIR_PURIFIER keeps it, and other codes are left
                            // as they are.
                            uSDKDeviceTypeConst typeConst = uDevice.getType();
                            if (typeConst != null) {
                                switch (type) {
                                    case 112:
                                    case 111:
                                    case 116:
                                    case 117:
                                    case 118:
                                    case 119:
                                        if ("SPLIT_AIRCONDITION".equals(typeConst.name())) {
                                            type = 112;
                                        } else if ("PACKAGE_AIRCONDITION".equals(typeConst.name())) {
                                            type = 111;
                                        } else if ("DIAOLUOJI_AIRCONDITION".equals(typeConst.name())) {
                                            type = 117;
                                        } else if ("CHUANGZHISHI_AIRCONDITION".equals(typeConst.name())) {
                                            type = 116;
                                        } else if ("FENGGUANJI_AIRCONDITION".equals(typeConst.name())) {
                                            type = 118;
                                        } else if ("QIANRUJI_AIRCONDITION".equals(typeConst.name())) {
                                            type = 119;
                                        }
                                        break;
                                    case 113:
                                        if ("AIR_PURIFIER".equals(typeConst.name())) {
                                            type = 113;
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                            // Types 116 to 119 take the 112 branch; selectDevice then sets their
                            // own model code.
                            if (type == 112 || (type >= 116 && type <= 119)) {
                                // Split and 116 to 119 types share type "2" and attrs "02" here,
                                // with the device's own type identifier.
                                device.attrs = new DeviceAttribute("", "02");
                                device.type = new DeviceType("2", "subType", "specialCode", uDevice.getTypeIdentifier());
                                device.name = getString(R.string.string_general_haier_airCondtion);
                            } else if (type == 111) {
                                // Code 111 is sent as type "3" with attrs "03".
                                device.type = new DeviceType("3", "subType", "specialCode", uDevice.getTypeIdentifier());
                                device.attrs = new DeviceAttribute("", "03");
                                device.name = getString(R.string.string_general_haier_airCondtion);
                            } else if (type == 113) {
                                // Code 113 uses type "33" with attrs "33" and the purifier's
                                // default name.
                                device.type = new DeviceType("33", "subType", "specialCode", uDevice.getTypeIdentifier());
                                device.attrs = new DeviceAttribute("", "33");
                                device.name = getString(R.string.string_general_haier_jinghuaqi);
                            } else if (type == 114) {
                                // Code 114 shares type "33" with 113 but carries attrs "34".
                                device.type = new DeviceType("33", "subType", "specialCode", uDevice.getTypeIdentifier());
                                device.attrs = new DeviceAttribute("", "34");
                                device.name = getString(R.string.string_general_haier_sanheyi);
                            } else if (type == 115) {
                                // Code 115 uses a fixed type identifier string instead of the one
                                // reported by the device, with attrs "35".
                                device.type = new DeviceType("33", "subType", "specialCode", "01c1200240008100c100000000000000");
                                device.attrs = new DeviceAttribute("", "35");
                                device.name = getString(R.string.string_general_haier_airCondtion_desktop);
                            }
                            // Appends the smallest number that makes the name new among the user's
                            // existing names: if "X" and "X1" are taken, the device becomes "X2".
                            // A code outside the branches above leaves the name null and it is not
                            // changed.
                            String deviceName = device.name;
                            if (!TextUtils.isEmpty(deviceName)) {
                                if (userDevicesNameHashSet.contains(deviceName)) {
                                    int index = 1;
                                    String newTempDeviceName = deviceName + index;
                                    while (userDevicesNameHashSet.contains(newTempDeviceName)) {
                                        index++;
                                        newTempDeviceName = deviceName + index;
                                    }
                                    device.name = newTempDeviceName;
                                }
                            }

                            bindDeviceList.add(device);
                        }
                    }
                }

                // Purifier, 114 and 115 codes hide the model selector and use their own texts;
                // every other code shows the air conditioner selector.
                if (deviceType == 113) {// 如果是净化器
                    ((TextView) findViewById(R.id.textView_backTitle_centerText)).setText(R.string.string_addDevices_setDevices_title_jinghuaqi);
                    linearLayout_addDevices_setDevices_airCondtionSelectView.setVisibility(View.GONE);
                    textView_addDevices_setDevices_cityLeftInfo.setText(R.string.string_addDevices_setDevices_infoInCity_jinghuaqi);
                    textView_addDevices_setDevices_deviceName.setText(R.string.string_addDevices_setDevices_defaultName_jinghuaqi);
                    textView_addDevices_setDevices_infoBottom.setText(R.string.string_addDevices_setDevices_infoBottom_jinghuaqi);
                } else if (deviceType == 114) {// 如果是三合一
                    ((TextView) findViewById(R.id.textView_backTitle_centerText)).setText(R.string.string_addDevices_setDevices_title_sanheyi);
                    linearLayout_addDevices_setDevices_airCondtionSelectView.setVisibility(View.GONE);
                    textView_addDevices_setDevices_cityLeftInfo.setText(R.string.string_addDevices_setDevices_infoInCity_sanheyi);
                    textView_addDevices_setDevices_deviceName.setText(R.string.string_addDevices_setDevices_defaultName_sanheyi);
                    textView_addDevices_setDevices_infoBottom.setText(R.string.string_addDevices_setDevices_infoBottom_sanheyi);
                } else if (deviceType == 115) {// 如果是台式机
                    ((TextView) findViewById(R.id.textView_backTitle_centerText)).setText(R.string.string_addDevices_setDevices_title_ariCondtion_desktop);
                    linearLayout_addDevices_setDevices_airCondtionSelectView.setVisibility(View.GONE);
                    textView_addDevices_setDevices_cityLeftInfo.setText(R.string.string_addDevices_setDevices_infoInCity_airCondition_desktop);
                    textView_addDevices_setDevices_deviceName.setText(R.string.string_addDevices_setDevices_defaultName_airCondition_desktop);
                    textView_addDevices_setDevices_infoBottom.setText(R.string.string_addDevices_setDevices_infoBottom_airCondition_desktop);
                } else {
                    ((TextView) findViewById(R.id.textView_backTitle_centerText)).setText(R.string.string_addDevices_setDevices_title_ariCondtion);
                    linearLayout_addDevices_setDevices_airCondtionSelectView.setVisibility(View.VISIBLE);
                    textView_addDevices_setDevices_cityLeftInfo.setText(R.string.string_addDevices_setDevices_infoInCity_airCondition);
                    textView_addDevices_setDevices_deviceName.setText(R.string.string_addDevices_setDevices_defaultName_airCondition);
                    textView_addDevices_setDevices_infoBottom.setText(R.string.string_addDevices_setDevices_infoBottom_airCondition);
                }
                // Takes the default name from the label; the devices keep the names built above
                // unless changeDeviceName later overwrites them.
                deviceNameString = textView_addDevices_setDevices_deviceName.getText().toString();

                // Applies the starting model code to all devices and marks its row, then sends the
                // first round of attribute updates starting from index 0.
                selectDevice(deviceType);
                changeAllDeviceAttr();
            }
        });
    }

    @Override
    protected void setListener() {
    }

    /**
     * Sends the bind request for the whole list and moves on to the finish screen only when the
     * server answers ERROR_OK.
     */
    class BindDeviceTask extends HaierAirAsyncTask<BindDeviceRequest, String, BindDeviceResult> {

        public BindDeviceTask(Activity activity) {
            super(activity);
        }

        @Override
        protected BindDeviceResult doInBackground(BindDeviceRequest... params) {
            // Returns null for empty params or any caught exception; an HTTP failure is reported
            // as a "haier_40000" network error and a server error is passed on as is.
            BindDeviceResult result = null;
            if (params != null && params.length > 0) {
                try {
                    result = HaierAirNetLib.getInstance(AddDevicesSetDevicesActivity.this.getApplicationContext())
                            .bindDevice(params[0], HaierApplication.getIntenst().getUserId_2());
                } catch (HttpRequestException e) {
                    AddDevicesSetDevicesActivity.this.showNetErrorMessage(new HaierNetException("haier_40000", ""));
                } catch (JSONException e) {
                    if (e != null) {
                        e.printStackTrace();
                    }
                } catch (HaierNetException e) {
                    AddDevicesSetDevicesActivity.this.showNetErrorMessage(e);
                } catch (Exception e) {
                    if (e != null) {
                        e.printStackTrace();
                    }
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(BindDeviceResult result) {
            super.onPostExecute(result);
            // A null result or any other error code leaves the user on this screen, with no
            // message shown here.
            if (result != null && result.dev_bind_result != null) {
                if ("ERROR_OK".equals(result.dev_bind_result.error)) {
                    toAddDevicesFinishActivity();
                }
            }
        }

        /**
         * 跳转到设置设备成功界面
         */
        private void toAddDevicesFinishActivity() {
            // Registers this screen with RunningDataUtil and reuses its own intent, extras
            // included, retargeted to the finish screen; closeActivity then sets the reload flags
            // and finishes this one.
            RunningDataUtil.addOpendActivity(AddDevicesSetDevicesActivity.this);
            Intent intent = getIntent();
            intent.setClass(getApplicationContext(), AddDevicesSetFinishActivity.class);
            startActivity(intent);
            closeActivity();
        }
    }

    public void disimissLoaddingDialog() {
        // Dismisses only a dialog that exists and is showing, so it can be called at any time,
        // including before the first update.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 改变设备名字
     */
    private void changeDeviceName() {
        // With no device list, neither the label nor any device changes.
        if (bindDeviceList != null) {
            textView_addDevices_setDevices_deviceName.setText(deviceNameString);
            for (Device device : this.bindDeviceList) {
                if (device != null) {
                    device.name = deviceNameString;
                }
            }
        }
    }

    /**
     * 请求绑定设备
     */
    private void requestBindDevices() {
        // Sends nothing when the network check fails. The default group, in either its literal or
        // localized form, is sent with null group id and name, while any other group sends the
        // stored id and name.
        if (isNetWorkCanUsed(true)) {
            String gId = null;
            String gName = null;
            if (!TextUtils.isEmpty(groupNameString) && !"My Home".equals(groupIdString) && !"My Home".equals(groupNameString)
                    && !getString(R.string.string_general_sys_group_name).equals(groupNameString)) {
                gId = groupIdString;
                gName = groupNameString;
            }
            // The request bundles the app id, version and client id, the group info and the full
            // bindDeviceList.
            BindDeviceRequest deviceRequest = new BindDeviceRequest(
                    new BindDeviceRequest.BindDeviceDataBean(new DeviceSctx(Const.APP_ID, Const.APP_VERSION, ((HaierApplication) getApplication()).getClientId()),
                            new BindDeviceRequest.BindDeviceClassinfo(gId, gName), new BindDeviceRequest.BindDeviceDeviceInfo(bindDeviceList)));
            new BindDeviceTask(this).execute(deviceRequest);
        }
    }

    /**
     * 修改所有设备的属性,空调类别、定位、城市
     */
    private void changeAllDeviceAttr(String info) {
        // Ends the chain when the index is past the list, so nothing is sent and no dialog opens
        // for a null or empty list.
        if (bindDeviceList != null && bindDeviceList.size() > currentDeviceIndex) {
            Device device = bindDeviceList.get(currentDeviceIndex);
            // One cancelable dialog is created the first time and reused for every later link of
            // the chain.
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(this);
                loadingDialog.setCancelable(true);
            }
            try {
                // Shows the dialog only when it is hidden, so later links keep the first text; a
                // failure to show is printed and the request is still sent.
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show(TextUtils.isEmpty(info) ? getString(R.string.string_toast_changeDeviceAttrLoadingInfo) : info);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            requestChangeDeviceAttr(device);
        }
    }

    /**
     * Chain entry with no custom text, so the default loading message is used.
     */
    private void changeAllDeviceAttr() {
        changeAllDeviceAttr(null);
    }

    /**
     * 获取当前的设备类型字符串
     * @return
     */
    private String getCurrentModeString() {
        // Maps the model code to the attribute string: 112 gives "02", 111 "03", 116 to 119 give
        // "04" to "07", 113 "33", 114 "34" and 115 "35". Any other code falls back to "02",
        // matching the table in selectDevice.
        String modeString = "02";
        if (deviceType == 112) {
            modeString = "02";
        } else if (deviceType == 111) {
            modeString = "03";
        } else if (deviceType == 116) {
            modeString = "04";
        } else if (deviceType == 117) {
            modeString = "05";
        } else if (deviceType == 118) {
            modeString = "06";
        } else if (deviceType == 119) {
            modeString = "07";
        } else if (deviceType == 113) {
            modeString = "33";
        } else if (deviceType == 115) {
            modeString = "35";
        } else if (deviceType == 114) {
            modeString = "34";
        }
        return modeString;
    }

    /**
     * 请求修改设备的属性
     */
    private void requestChangeDeviceAttr(Device deviceBean) {
        // Returns without sending anything when either the device or the shared city is missing.
        if (deviceBean == null || city == null) {
            return;
        }
        // Writes the city into the Device object held in bindDeviceList, so the later bind request
        // carries the same city id and location.
        deviceBean.cityId = city.areaid;
        deviceBean.location = new DeviceLocation(city.longitude, city.latitude, city.areaid);
        // The attribute comes from the current deviceType, not from deviceBean.attrs, so it
        // follows the last model picked.
        DeviceAttribute deviceAttribute = new DeviceAttribute("", getCurrentModeString());
        UpdateDeviceRequest deviceRequest = new UpdateDeviceRequest(new UpdateDeviceRequest.UpdateDeviceDataBean(deviceBean.id,
                new DeviceSctx(Const.APP_ID, Const.APP_VERSION, HaierApplication.getIntenst().getClientId()), deviceAttribute, new DeviceLocation(
                        city.longitude, city.latitude, city.areaid)));
        // A new task is created for each request, since an AsyncTask instance runs only once.
        new UpdateDeviceTask().execute(deviceRequest);
    }

    private void doNext() {
        // Reads the group from the label, so the localized default label passes this check;
        // requestBindDevices then maps it back to the default group.
        groupNameString = textView_addDevices_setDevices_group.getText().toString();
        if (TextUtils.isEmpty(groupNameString)) {
            ToastAlone.showToast(this, R.string.string_toast_addDevcies_cantNull_groupName, Toast.LENGTH_SHORT);
            return;
        }

        deviceNameString = textView_addDevices_setDevices_deviceName.getText().toString();
        if (TextUtils.isEmpty(deviceNameString)) {
            ToastAlone.showToast(this, R.string.string_toast_addDevcies_cantNull_devcieName, Toast.LENGTH_SHORT);
            return;
        }
        // After initData the city is at least the empty fallback, so this mostly catches a null
        // result from the city picker.
        if (city == null) {
            ToastAlone.showToast(this, R.string.string_toast_selectCityFirst, Toast.LENGTH_SHORT);
            return;
        }
        // 请求绑定设备
        requestBindDevices();
    }

    private void closeActivity() {
        // Flags the device list and pager screens for reload, closes the screens registered with
        // RunningDataUtil, then this one.
        SettingsManageDeviceListActivity.isNeedReloadGroup = true;
        RunningDataUtil.isNeedRefreshPagerViews = true;
        RunningDataUtil.closeAllOpendActivity();
        finish();
    }

    /**
     * 编辑名字
     */
    private void editName() {
        // Opens the text editor prefilled with the current name; the result returns under code 304
        // in the "input_text" extra.
        Intent intent = new Intent(AddDevicesSetDevicesActivity.this, InputTextActivity.class);
        intent.putExtra("hint_info", getString(R.string.string_inputText_hintInputFiveMax));
        intent.putExtra("default_content_info", deviceNameString);
        intent.putExtra("left_info", getString(R.string.string_inputText_titleDevice));
        intent.putExtra("title", getString(R.string.string_inputText_titleDevice));
        intent.putExtra("title_right_text", getString(R.string.string_inputText_query));
        startActivityForResult(intent, 304);
    }

    /**
     * 选中设置
     * @param type
     */
    private void selectDevice(int type) {
        // Applies the code to every device; flags and deviceType change only inside the loop, so a
        // null or empty list leaves both untouched. Codes 113 to 115 change only attrs.
        if (bindDeviceList != null) {
            for (Device device : bindDeviceList) {
                if (device != null) {
                    switch (type) {
                        case 112:
                            device.attrs = new DeviceAttribute("", "02");
                            hideAirCondtionRowFlags();
                            deviceType = 112;
                            imageView_addDevices_setDevices_listItem_guashiSelectedFlag.setVisibility(View.VISIBLE);
                            break;
                        case 111:
                            device.attrs = new DeviceAttribute("", "03");
                            hideAirCondtionRowFlags();
                            deviceType = 111;
                            imageView_addDevices_setDevices_listItem_lishiSelectedFlag.setVisibility(View.VISIBLE);
                            break;
                        case 116:
                            device.attrs = new DeviceAttribute("", "04");
                            hideAirCondtionRowFlags();
                            deviceType = 116;
                            imageView_addDevices_setDevices_listItem_chuangzhishiSelectedFlag.setVisibility(View.VISIBLE);
                            break;
                        case 117:
                            device.attrs = new DeviceAttribute("", "05");
                            hideAirCondtionRowFlags();
                            deviceType = 117;
                            imageView_addDevices_setDevices_listItem_diaoluojiSelectedFlag.setVisibility(View.VISIBLE);
                            break;
                        case 118:
                            device.attrs = new DeviceAttribute("", "06");
                            hideAirCondtionRowFlags();
                            deviceType = 118;
                            imageView_addDevices_setDevices_listItem_fengguanjiSelectedFlag.setVisibility(View.VISIBLE);
                            break;
                        case 119:
                            device.attrs = new DeviceAttribute("", "07");
                            hideAirCondtionRowFlags();
                            deviceType = 119;
                            imageView_addDevices_setDevices_listItem_qianrujiSelectedFlag.setVisibility(View.VISIBLE);
                            break;
                        case 113:
                            device.attrs = new DeviceAttribute("", "33");
                            break;
                        case 114:
                            device.attrs = new DeviceAttribute("", "34");
                            break;
                        case 115:
                            device.attrs = new DeviceAttribute("", "35");
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * The first two flags are used without a null check, while the other four are guarded.
     */
    private void hideAirCondtionRowFlags() {
        imageView_addDevices_setDevices_listItem_guashiSelectedFlag.setVisibility(View.GONE);
        imageView_addDevices_setDevices_listItem_lishiSelectedFlag.setVisibility(View.GONE);
        if (imageView_addDevices_setDevices_listItem_chuangzhishiSelectedFlag != null) {
            imageView_addDevices_setDevices_listItem_chuangzhishiSelectedFlag.setVisibility(View.GONE);
        }
        if (imageView_addDevices_setDevices_listItem_diaoluojiSelectedFlag != null) {
            imageView_addDevices_setDevices_listItem_diaoluojiSelectedFlag.setVisibility(View.GONE);
        }
        if (imageView_addDevices_setDevices_listItem_fengguanjiSelectedFlag != null) {
            imageView_addDevices_setDevices_listItem_fengguanjiSelectedFlag.setVisibility(View.GONE);
        }
        if (imageView_addDevices_setDevices_listItem_qianrujiSelectedFlag != null) {
            imageView_addDevices_setDevices_listItem_qianrujiSelectedFlag.setVisibility(View.GONE);
        }
    }

    /**
     * 提交修改设备信息
     * @Title: AddDevicesSetDevicesActivity.java
     */
    class UpdateDeviceTask extends AsyncTask<UpdateDeviceRequest, String, UpdateDeviceResult> {

        @Override
        protected UpdateDeviceResult doInBackground(UpdateDeviceRequest... params) {
            // Returns null for empty params or a caught network or JSON error; the chain in
            // onPostExecute still advances in that case.
            UpdateDeviceResult result = null;
            if (params != null && params.length > 0) {
                try {
                    HaierAirNetLib lib = HaierAirNetLib.getInstance(getApplicationContext());
                    result = lib.updateDevice(params[0], HaierApplication.getIntenst().getUserId_2());
                } catch (HttpRequestException e) {
                    showNetErrorMessage(new HaierNetException("haier_40000", ""));
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (HaierNetException e) {
                    showNetErrorMessage(e);
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(UpdateDeviceResult result) {
            super.onPostExecute(result);
            // 更新下一个设备的属性
            currentDeviceIndex++;
            if (bindDeviceList != null && bindDeviceList.size() > currentDeviceIndex) {
                changeAllDeviceAttr();
            } else {
                // The success toast depends only on the result for the last device in the list.
                if (result != null && result.upd_devinfo_result != null && "ERROR_OK".equals(result.upd_devinfo_result.error)) {
                    ToastAlone.showToast(AddDevicesSetDevicesActivity.this, R.string.string_toast_addDevcies_setDeviceSuccess, Toast.LENGTH_SHORT);
                }
                // 隐藏加载对话框
                disimissLoaddingDialog();
                // Refreshes the city label once the chain is done, so a newly picked city is shown
                // only after every device has been updated.
                if (city != null) {
                    if (Const.CHINSES_LANGUAGE.equals(HaierApplication.getIntenst().getLanguage())) {
                        textView_addDevices_setDevices_city.setText(city.namecn);
                    } else {
                        textView_addDevices_setDevices_city.setText(city.nameen);
                    }
                }
                // Closes the screen after the chain when isSetDeviceLast is true.
                if (isSetDeviceLast) {
                    closeActivity();
                }
            }
        }

    }

    /**
     * 选择设备分组
     */
    private void selectDevicesGroup() {
        // Opens the group list with the current name and group label; the choice returns under
        // code 303.
        Intent intent = new Intent(AddDevicesSetDevicesActivity.this, DevicesGroupListActivity.class);
        intent.putExtra("device_name", textView_addDevices_setDevices_deviceName.getText().toString());
        intent.putExtra("group_name", textView_addDevices_setDevices_group.getText().toString());
        startActivityForResult(intent, 303);
    }

    /**
     * 选择城市
     */
    private void selectCity() {
        // Opens the city picker; the chosen TCity returns under code 302 in the "_city" extra.
        Intent intent = new Intent(AddDevicesSetDevicesActivity.this, SelectCityActivity.class);
        startActivityForResult(intent, 302);
    }

}

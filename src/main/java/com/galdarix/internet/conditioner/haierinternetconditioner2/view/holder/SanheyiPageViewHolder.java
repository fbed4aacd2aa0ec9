/*
 * Binds one home-page card to a DeviceSettings object and keeps its views in step with the device.
 * initViewToViewHolder must run first to look up the views, and setOnClickListener then wires the
 * clicks. onUsdkDeviceRefreshViews repaints the readings, air level, warnings, setting icons and
 * the on, off or offline layout from the reported status. User actions such as mode, wind, sleep,
 * power and the humidity seek bar update the labels and, when asked, send commands to this device
 * or, under group control, to each group member of device type 114. The holder keeps the shown
 * reading, a humidity-edit flag, the last wind per mode and an offline flag.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.view.holder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galdarix.internet.conditioner.haierinternetconditioner2.Const;
import com.galdarix.internet.conditioner.haierinternetconditioner2.HaierApplication;
import com.galdarix.internet.conditioner.haierinternetconditioner2.activity.HomeActivity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.DeviceSctx;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.DeviceSettings;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.LocalGroupBean;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.db.DeviceWarnContentBean;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request.UnExecuteSleepLineByMacRequest;
import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.AnimationFactory;
import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.DrawableUtil;
import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.RunningDataUtil;
import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.SharedPreferencesUtil;
import com.galdarix.internet.conditioner.haierinternetconditioner2.view.AutoResizeTextView;
import com.galdarix.internet.conditioner.haierinternetconditioner2.view.CircularSeekBar;
import com.galdarix.internet.conditioner.haierinternetconditioner2.view.listener.DevicesPageListener;
import com.talderel.www.HaierEnSmartAir.R;
import com.iss.view.common.ToastAlone;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Also acts as the circular seek bar's change listener. Clicks are handled by the onClickListener
 * field and by the listener passed to setOnClickListener, not by this class's own onClick.
 */
public class SanheyiPageViewHolder extends HomeBaseViewHolder implements IHomePagerViewHolder, CircularSeekBar.OnSeekChangeListener, View.OnClickListener {
    private static String TAG = SanheyiPageViewHolder.class.getSimpleName();

    private HomeActivity homeActivity;

    /**
     * Source of every displayed value and target of every command. setDeviceSettings may replace
     * it, and most methods check it for null before use.
     */
    private DeviceSettings sanheyiConditionBean;
    /**
     * Ids of the icons now in the settings-info row. refreshSettingsShowInfoViews rebuilds it each
     * time so that isContainsInSettingsShowInfoIds can tell whether a clicked view is one of those
     * icons.
     */
    private List<Integer> settingsShowInfoIdsList = new ArrayList<Integer>();

    public RelativeLayout relativeLayout_home_sanheyiPageView_temperatureRootView;
    public LinearLayout linearLayout_home_sanheyiPageView_offline;

    public AutoResizeTextView textview_home_sanheyiPageView_temperature;
    /**
     * Set by setMode: true for modes 43 to 46, false for 41, 42 and 47, and left as it was for any
     * other code. editTemperature enters edit mode only while this is true. It starts true, so
     * editing is allowed before the first setMode call.
     */
    private boolean isHumidityCanBeEdit = true;

    /**
     * Codes for which reading fills the big number. Clicking one of the four top info texts
     * chooses the code, and onRefreshTemperatureOfRoom and refreshTextView apply it again on every
     * device refresh.
     */
    private static final int HUMIDITY_MODE_SHOW = 0;
    private static final int TEMPERATURE_MODE_SHOW = 1;
    private static final int PM25_MODE_SHOW = 2;

    private static final int FORMALDEHYDE_MODE_SHOW = 3;
    /**
     * Humidity is shown until the user picks another top info text.
     */
    private int currentShowMode = HUMIDITY_MODE_SHOW;

    public TextView textView_home_less_water;
    public LinearLayout layout_home_less_water;
    public ImageButton imageButton_home_less_water;

    public LinearLayout linearLayout_home_sanheyiPageView_showMode, linearLayout_home_sanheyi_modeItems_rootView;
    public TextView textView_home_sanheyiPageView_mode;

    public LinearLayout linearLayout_home_sanheyi_windItems_rootView;
    public TextView textView_home_sanheyiPageView_wind;

    public ImageView imageView_home_sanheyi_pageview_airLeve;
    public TextView textView_home_sanheyi_pageview_airLevel;
    /**
     * Display labels for the air-quality level, loaded once in the constructor. Index 0 to 4
     * follows the same order as the string_sanheyi_air_level entries that refreshAirLevel matches,
     * so the array must hold at least five labels.
     */
    private String[] airLV;

    public View layout_home_sanheyiPageView_mode, layout_home_sanheyiPageView_wind;
    public TextView textview_sanheyi_zhineng, textview_home_sanheyi_jinghua, textview_home_sanheyi_jiashi, textview_home_sanheyi_chushi, textview_home_sanheyi_jinghua_jiashi, textview_home_sanheyi_jinghua_chushi, textview_home_sanheyi_songfeng;
    public LinearLayout linearlayout_text_jinghua_chushi, linearlayout_text_jinghua_jiashi;
    public TextView textView_jinghua_chushi_jinghua, textView_jinghua_chushi_jiahao, textView_jinghua_chushi_chushi, textView_jinghua_jiashi_jinghua, textView_jinghua_jiashi_jiahao, textView_jinghua_jiashi_jiashi;

    public TextView textview_home_sanheyi_wind_qiangjing, textview_home_sanheyi_wind_high, textview_home_sanheyi_wind_mid, textview_home_sanheyi_wind_low, textview_home_sanheyi_wind_jingyin, textview_home_sanheyi_wind_auto;

    public LinearLayout linearLayout_home_sanheyiPageView_settingsInfoView;
    public LinearLayout linearLayout_home_sanheyiPageView_waringInfoView;
    public ImageButton imageButton_home_sleep;

    public TextView textview_home_sanheyiPageView_roomTemperatureInfo;

    public TextView textview_home_sanheyiPageView_leftTopInfo, textview_home_sanheyiPageView_leftTopInfo2;
    public TextView textview_home_sanheyiPageView_rightTopInfo, textview_home_sanheyiPageView_rightTopInfo2;

    public CircularSeekBar seekbar_home_sanheyiPageView_temperature;
    public ImageView imageView_home_sanheyiPageView_temperatureSettingsFlag;
    public ImageView imageView_unit;


    /**
     * Stores the activity, which every resource lookup and device call uses as context, and the
     * settings object this card reflects. Views stay null until initViewToViewHolder runs.
     */
    public SanheyiPageViewHolder(HomeActivity activity, DeviceSettings sanheyiPageBean) {
        super(activity);
        this.homeActivity = activity;
        this.sanheyiConditionBean = sanheyiPageBean;
        airLV = activity.getResources().getStringArray(R.array.string_sanheyi_air_level_show);
    }


    /**
     * Previews a level while the user drags the bar. For modes 44 and 46 the progress indexes the
     * chushi label array, and for modes 43 and 45 the jiashi one. In any other mode, or when the
     * array does not hold exactly 11 entries, or when the progress is 11 or more, nothing changes.
     * For example, progress 1 in mode 44 shows strings[1] at the fixed font size with no unit
     * icon. Progress 4 shows strings[4] beside the humidity icon.
     */
    @Override
    public void onProgressChange(CircularSeekBar view, int newProgress) {
        String[] strings = null;
        int mode = sanheyiConditionBean.getCurrentMode(homeActivity);
        if(44 == mode //除湿
                || 46 == mode){ //净化/除湿
            strings = homeActivity.getResources().getStringArray(R.array.string_sanheyi_shidu_chushi_level);
        }else if(43 == mode //加湿
                || 45 == mode){ //净化/加湿
            strings = homeActivity.getResources().getStringArray(R.array.string_sanheyi_shidu_jiashi_level);
        }

        if(strings!=null&&strings.length==11
                &&newProgress<11) {
            String levelText = strings[newProgress];//上位机板接收到的值直接+1
            // Progress 0 and 1 hide the unit icon and set the text size to one fixed dimension.
            // From 2 upward, the humidity icon shows and the text resizes itself.
            if(newProgress<2){
                imageView_unit.setVisibility(View.INVISIBLE);
                textview_home_sanheyiPageView_temperature.setAutoResize(false);
                textview_home_sanheyiPageView_temperature.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        homeActivity.getResources().getDimensionPixelSize(R.dimen.dimen_home_sanheyi_textview_font_size));
            }else{
                textview_home_sanheyiPageView_temperature.setAutoResize(true);
                imageView_unit.setVisibility(View.VISIBLE);
                imageView_unit.setImageResource(R.drawable.icon_home_big_humidity);
            }


            textview_home_sanheyiPageView_temperature.setText(levelText);

            textview_home_sanheyiPageView_temperature.setAutoResize(true);
        }

    }

    /**
     * Commits the bar value once the user lets go. The device receives the progress plus one, so
     * progress 0 becomes setting 1 and progress 10 becomes 11. Any exception while sending is
     * caught and printed, so a failed send leaves the card running with the bar where the user
     * left it.
     */
    @Override
    public void onSetValues(int newProgress) {
        if (sanheyiConditionBean != null && sanheyiConditionBean.device != null) {
            try {
                // Under group control, the group holding this device's mac is looked up. Each
                // member whose getCurrentDevice() returns 114 gets the value, and members of other
                // types are skipped. Otherwise only this device is set.
                if ("group_contral".equals(HaierApplication.getIntenst().getCommandType())) {
                    LocalGroupBean groupBean = HaierApplication.getIntenst().getDeviceGroupByDeviceMac(sanheyiConditionBean.device.mac);
                    if (groupBean != null && groupBean.deviceSettings != null) {
                        for (DeviceSettings deviceSettings : groupBean.deviceSettings) {
                            if (deviceSettings != null && deviceSettings.device != null) {
                                int deviceType = deviceSettings.device.getCurrentDevice();
                                switch (deviceType) {
                                    case 114:
                                        deviceSettings.setAtHumidity(homeActivity, (newProgress + 1));
                                        break;
                                }
                            }
                        }
                    }
                } else {
                    sanheyiConditionBean.setAtHumidity(homeActivity, (newProgress + 1));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs only when the settings object and both number views exist and the seek bar is not in
     * edit mode. This way a value the user is still editing is never overwritten.
     */
    @Override
    public void onRefreshTemperatureOfRoom() {

        if (sanheyiConditionBean != null && textview_home_sanheyiPageView_temperature != null
                && seekbar_home_sanheyiPageView_temperature != null && !seekbar_home_sanheyiPageView_temperature.isEditable()) {


            // Resets the bar to 0 and then applies the current show mode again. That rewrites the
            // big number, unit icon, caption, arrow flag and the highlighted top text.
            seekbar_home_sanheyiPageView_temperature.setProgress(0);


            if (textview_home_sanheyiPageView_roomTemperatureInfo != null) {

                switch (currentShowMode) {
                    case HUMIDITY_MODE_SHOW:
                        setHumidityMode();
                        break;
                    case TEMPERATURE_MODE_SHOW:
                        setTemperatureMode();
                        break;
                    case PM25_MODE_SHOW:
                        setPM25Mode();
                        break;

                    case FORMALDEHYDE_MODE_SHOW:
                        setFormaldehydeMode();
                        break;

                }

            }

            /**
             * 设备处于离线状态
             */
            if(sanheyiConditionBean.currentStatus == 201) {
                // onUsdkDeviceRefreshViews calls this method before it updates currentStatus. So
                // here the field still holds the status from the previous refresh, and a device
                // that just went offline has its bar zeroed one refresh later.
                seekbar_home_sanheyiPageView_temperature.setProgress(0);
            }
        }
    }

    /**
     * Full repaint after the device reports new data. It runs only with both the settings object
     * and the activity present. The readings, air level and warnings are painted first. The status
     * then decides between the powered-on, powered-off and offline layouts, and that layout sets
     * the final enablement and colours on top.
     */
    @Override
    public void onUsdkDeviceRefreshViews(Message msg) {
        if (sanheyiConditionBean != null && homeActivity != null) {
            // Passing false only rewrites the wind label, so repainting from device data never
            // sends a wind command back.
            setWind(sanheyiConditionBean.getCurrentWind(homeActivity), false);//仅仅设置textview的内容，不进行后台的命令设置信息

            onRefreshTemperatureOfRoom();

            refreshTextView();

            refreshAirLevel();
            // refreshWarningViews sets which warning views are visible before
            // refreshWarningShowInfoViews runs. flashAnimation only animates views that are
            // visible at the moment it is called.
            refreshWarningViews();

            refreshSettingsShowInfoViews();
            refreshWarningShowInfoViews();

            int mode = sanheyiConditionBean.getCurrentMode(homeActivity);
            // Status 400 takes the powered-on path, 200 the powered-off path and 201 the offline
            // path. Any other status leaves the power layout and currentStatus as they were.
            switch (sanheyiConditionBean.getCurrentStatus(homeActivity)) {
                case 400://开机
                    unOffline();
                    // Updates the mode label and tells the listener, with no command. unOffline
                    // runs first, so the temperature area is visible again before openDevice
                    // paints it.
                    setMode(mode, true, false);
                    openDevice(false);

                    if (HaierApplication.getIntenst().isRealLogin()) {
                        SharedPreferencesUtil.getinstance(homeActivity).getString("have_open_sanheyi_already");
                    }
                    sanheyiConditionBean.currentStatus = 400;
                    // openDevice has already passed the sleep mode to the listener, so on this
                    // path the listener is told twice.
                    onModeChanged(sanheyiConditionBean.getCurrentSleepMode(homeActivity), false);
                    break;
                case 200://关机
                    unOffline();
                    // 200 matches none of setMode's mode cases. The call only records the current
                    // wind in windMap and tells the listener, and the mode label keeps its text.
                    setMode(200, true, false);
                    closeDevice(false);

                    if (HaierApplication.getIntenst().isRealLogin()) {
                        SharedPreferencesUtil.getinstance(homeActivity).getString("have_close_sanheyi_already");
                    }
                    sanheyiConditionBean.currentStatus = 200;
                    break;
                case 201://离线
                    offline();
                    setMode(201, true, false);
                    sanheyiConditionBean.currentStatus = 201;
                    break;
            }
        }
    }

    /**
     * Shows or removes mode items according to which units the device reports. A single mode
     * appears only when its unit exists, and a combined mode only when both of its units exist.
     * The zhineng and songfeng items are not touched here.
     */
    public void refreshModes() {
        boolean ishaveJinghuaqi = sanheyiConditionBean.isHaveJinghuaqi(homeActivity);
        boolean isHaveJiashiqi = sanheyiConditionBean.isHaveJiashiqi(homeActivity);
        boolean isHaveChushiqi = sanheyiConditionBean.isHaveChushiqi(homeActivity);

        if (ishaveJinghuaqi) {
            textview_home_sanheyi_jinghua.setVisibility(View.VISIBLE);
        } else {
            textview_home_sanheyi_jinghua.setVisibility(View.GONE);
        }

        if (isHaveJiashiqi) {
            textview_home_sanheyi_jiashi.setVisibility(View.VISIBLE);
        } else {
            textview_home_sanheyi_jiashi.setVisibility(View.GONE);
        }

        if (isHaveChushiqi) {
            textview_home_sanheyi_chushi.setVisibility(View.VISIBLE);
        } else {
            textview_home_sanheyi_chushi.setVisibility(View.GONE);
        }

        // Combined items need both flags, so a device reporting only one unit shows that single
        // item and neither combined item that includes it.
        if (ishaveJinghuaqi && isHaveJiashiqi) {
            textview_home_sanheyi_jinghua_jiashi.setVisibility(View.VISIBLE);
        } else {
            textview_home_sanheyi_jinghua_jiashi.setVisibility(View.GONE);
        }

        if (ishaveJinghuaqi && isHaveChushiqi) {
            textview_home_sanheyi_jinghua_chushi.setVisibility(View.VISIBLE);
        } else {
            textview_home_sanheyi_jinghua_chushi.setVisibility(View.GONE);
        }
    }

    /**
     * Stops all warning flashing when the stored longclose preference is "1" or the
     * application-wide isEarlyWarning_temporary_close flag is set. Otherwise it starts flashing.
     * The default "0" means a missing preference counts as not closed.
     */
    private void refreshWarningShowInfoViews() {
        String isLongClose = SharedPreferencesUtil.getinstance(homeActivity).getString("longclose", "0");
        if (isLongClose.equals("1") || HaierApplication.isEarlyWarning_temporary_close) {
            setAnimationOff();
        } else {
            setAnimationOn();
        }
    }

    /**
     * Fills the humidity, temperature and PM2.5 top texts with a caption plus value. While the bar
     * is not being edited, it also copies the reading that matches currentShowMode into the big
     * number. Formaldehyde mode clears the big number here. With a real login the values come from
     * the device settings. Otherwise the fixed literals 27, 27 and 29 are used, so the first text
     * reads the humidity caption followed by 27%.
     */
    private void refreshTextView() {
        if (HaierApplication.getIntenst().isRealLogin()) {
            String humidity = sanheyiConditionBean.getAtEnvironmentHumidity(homeActivity);
            String humidityShowString = homeActivity.getString(R.string.string_home_humidityInfo) + humidity + "%";
            if (textview_home_sanheyiPageView_leftTopInfo != null) {
                textview_home_sanheyiPageView_leftTopInfo.setText(humidityShowString);
            }

            String temperature = sanheyiConditionBean.getAtEnvironmentTemperature(homeActivity);
            String temperatureShowString = homeActivity.getString(R.string.string_home_temperature) + temperature + "℃";
            if (textview_home_sanheyiPageView_leftTopInfo2 != null) {
                textview_home_sanheyiPageView_leftTopInfo2.setText(temperatureShowString);
            }

            String PM25 = sanheyiConditionBean.getAtPMValue(homeActivity);
            String pm25ShowString = homeActivity.getString(R.string.string_home_pm25) + " " + PM25;
            if (textview_home_sanheyiPageView_rightTopInfo != null) {
                textview_home_sanheyiPageView_rightTopInfo.setText(pm25ShowString);
            }

            // The seek bar is used without a null check, so this needs initViewToViewHolder to
            // have run with a layout that contains it.
            if (!seekbar_home_sanheyiPageView_temperature.isEditable()) {
                //正常滑动bar,则显示当前环境的值)
                switch (currentShowMode) {
                    case HUMIDITY_MODE_SHOW:
                        textview_home_sanheyiPageView_temperature.setText(humidity);
                        break;
                    case TEMPERATURE_MODE_SHOW:
                        textview_home_sanheyiPageView_temperature.setText(temperature);
                        break;
                    case PM25_MODE_SHOW:
                        textview_home_sanheyiPageView_temperature.setText(PM25);
                        break;
                    case FORMALDEHYDE_MODE_SHOW:
                        textview_home_sanheyiPageView_temperature.setText("");
                        break;

                }
            }
        } else {
            // Same layout as the branch above, with the fixed literals in place of device
            // readings. This keeps the card filled when there is no real login.
            String humidity = "27";
            String humidityShowString = homeActivity.getString(R.string.string_home_humidityInfo) + humidity + "%";
            if (textview_home_sanheyiPageView_leftTopInfo != null) {
                textview_home_sanheyiPageView_leftTopInfo.setText(humidityShowString);
            }

            String temperature = "27";
            String temperatureShowString = homeActivity.getString(R.string.string_home_temperature) + temperature + "℃";
            if (textview_home_sanheyiPageView_leftTopInfo2 != null) {
                textview_home_sanheyiPageView_leftTopInfo2.setText(temperatureShowString);
            }

            String PM25 = "29";
            String pm25ShowString = homeActivity.getString(R.string.string_home_pm25) + " " + PM25;
            if (textview_home_sanheyiPageView_rightTopInfo != null) {
                textview_home_sanheyiPageView_rightTopInfo.setText(pm25ShowString);
            }

            if (!seekbar_home_sanheyiPageView_temperature.isEditable()) {
                //正常滑动bar,则显示当前环境的值)
                switch (currentShowMode) {
                    case HUMIDITY_MODE_SHOW:
                        textview_home_sanheyiPageView_temperature.setText(humidity);
                        break;
                    case TEMPERATURE_MODE_SHOW:
                        textview_home_sanheyiPageView_temperature.setText(temperature);
                        break;
                    case PM25_MODE_SHOW:
                        textview_home_sanheyiPageView_temperature.setText(PM25);
                        break;
                    case FORMALDEHYDE_MODE_SHOW:
                        textview_home_sanheyiPageView_temperature.setText("");
                        break;

                }
            }
        }
    }

    /**
     * 设置当前三合一的空气质量
     */
    private void refreshAirLevel() {
        // Picks the air-quality icon, label and colour from the device's PM level text. The level
        // is compared against the five string_sanheyi_air_level entries in order, and the first
        // hit wins.
        if (sanheyiConditionBean != null && homeActivity != null) {
            String airValue = sanheyiConditionBean.getAtPMLevel(homeActivity);
            String[] strings = homeActivity.getResources().getStringArray(R.array.string_sanheyi_air_level);
            // Matching uses contains, not equals. So an entry that is a substring of a later entry
            // catches that later text first. An empty level, a resource array whose length is not
            // 5, or no match at all leaves the previous display.
            if (strings != null && !TextUtils.isEmpty(airValue) && strings.length == 5) {
                if (airValue.contains(strings[0])) {
                    imageView_home_sanheyi_pageview_airLeve.setImageResource(R.drawable.icon_home_sanheyi_pageview_airlevel1);
                    textView_home_sanheyi_pageview_airLevel.setText(airLV[0]);
                    textView_home_sanheyi_pageview_airLevel.setTextColor(homeActivity.getResources().getColor(R.color.color_sanheyi_air_1));
                } else if (airValue.contains(strings[1])) {
                    imageView_home_sanheyi_pageview_airLeve.setImageResource(R.drawable.icon_home_sanheyi_pageview_airlevel2);
                    textView_home_sanheyi_pageview_airLevel.setText(airLV[1]);
                    textView_home_sanheyi_pageview_airLevel.setTextColor(homeActivity.getResources().getColor(R.color.color_sanheyi_air_2));
                } else if (airValue.contains(strings[2])) {
                    imageView_home_sanheyi_pageview_airLeve.setImageResource(R.drawable.icon_home_sanheyi_pageview_airlevel3);
                    textView_home_sanheyi_pageview_airLevel.setText(airLV[2]);
                    textView_home_sanheyi_pageview_airLevel.setTextColor(homeActivity.getResources().getColor(R.color.color_sanheyi_air_3));
                } else if (airValue.contains(strings[3])) {
                    imageView_home_sanheyi_pageview_airLeve.setImageResource(R.drawable.icon_home_sanheyi_pageview_airlevel4);
                    textView_home_sanheyi_pageview_airLevel.setText(airLV[3]);
                    textView_home_sanheyi_pageview_airLevel.setTextColor(homeActivity.getResources().getColor(R.color.color_sanheyi_air_4));
                } else if (airValue.contains(strings[4])) {
                    imageView_home_sanheyi_pageview_airLeve.setImageResource(R.drawable.icon_home_sanheyi_pageview_airlevel5);
                    textView_home_sanheyi_pageview_airLevel.setText(airLV[4]);
                    textView_home_sanheyi_pageview_airLevel.setTextColor(homeActivity.getResources().getColor(R.color.color_sanheyi_air_5));
                }
            }
        }
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * Binds every view field from the inflated card. Every other method depends on these fields. A
     * null view leaves all of them null, and the guarded methods then do nothing.
     */
    @Override
    public void initViewToViewHolder(View view, int currentSeekbarMode, final int currentWind) {
        if (view != null) {
            imageView_home_sanheyiPageView_temperatureSettingsFlag = (ImageView) view.findViewById(R.id.imageView_home_sanheyiPageView_temperatureSettingsFlag);
            imageView_unit = (ImageView) view.findViewById(R.id.imageView_unit);
            textView_home_sanheyi_pageview_airLevel = (TextView) view.findViewById(R.id.textView_home_sanheyi_pageview_airLevel);
            textView_jinghua_warning = (TextView) view.findViewById(R.id.textView_jinghua_warning);
            textView_jiashi_warning = (TextView) view.findViewById(R.id.textView_jiashi_warning);
            textView_chushi_warning = (TextView) view.findViewById(R.id.textView_chushi_warning);

            textView_jinghua_warning = (TextView) view.findViewById(R.id.textView_jinghua_warning);

            textview_home_sanheyiPageView_temperature = (AutoResizeTextView) view.findViewById(R.id.textview_home_sanheyiPageView_temperature);

            linearLayout_home_sanheyiPageView_offline = (LinearLayout) view.findViewById(R.id.linearLayout_home_sanheyiPageView_offline);
            relativeLayout_home_sanheyiPageView_temperatureRootView = (RelativeLayout) view.findViewById(R.id.relativeLayout_home_sanheyiPageView_temperatureRootView);

            linearLayout_home_sanheyiPageView_showMode = (LinearLayout) view.findViewById(R.id.linearLayout_home_sanheyiPageView_showMode);
            textView_home_sanheyiPageView_mode = (TextView) view.findViewById(R.id.textView_home_sanheyiPageView_mode);
            linearlayout_text_jinghua_chushi = (LinearLayout) view.findViewById(R.id.linearlayout_text_jinghua_chushi);
            linearlayout_text_jinghua_jiashi = (LinearLayout) view.findViewById(R.id.linearlayout_text_jinghua_jiashi);
            textview_sanheyi_zhineng = (TextView) view.findViewById(R.id.textview_sanheyi_zhineng);
            textview_home_sanheyi_jinghua = (TextView) view.findViewById(R.id.textview_home_sanheyi_jinghua);
            textview_home_sanheyi_jiashi = (TextView) view.findViewById(R.id.textview_home_sanheyi_jiashi);
            textview_home_sanheyi_chushi = (TextView) view.findViewById(R.id.textview_home_sanheyi_chushi);
            textview_home_sanheyi_jinghua_jiashi = (TextView) view.findViewById(R.id.textview_home_sanheyi_jinghua_jiashi);
            textview_home_sanheyi_jinghua_chushi = (TextView) view.findViewById(R.id.textview_home_sanheyi_jinghua_chushi);
            textView_jinghua_chushi_jinghua = (TextView) view.findViewById(R.id.textView_jinghua_chushi_jinghua);
            textView_jinghua_chushi_jiahao = (TextView) view.findViewById(R.id.textView_jinghua_chushi_jiahao);
            textView_jinghua_chushi_chushi = (TextView) view.findViewById(R.id.textView_jinghua_chushi_chushi);
            textView_jinghua_jiashi_jinghua = (TextView) view.findViewById(R.id.textView_jinghua_jiashi_jinghua);
            textView_jinghua_jiashi_jiahao = (TextView) view.findViewById(R.id.textView_jinghua_jiashi_jiahao);
            textView_jinghua_jiashi_jiashi = (TextView) view.findViewById(R.id.textView_jinghua_jiashi_jiashi);
            textview_home_sanheyi_songfeng = (TextView) view.findViewById(R.id.textview_home_sanheyi_songfeng);
            textView_home_sanheyiPageView_wind = (TextView) view.findViewById(R.id.textView_home_sanheyiPageView_wind);
            textview_home_sanheyi_wind_qiangjing = (TextView) view.findViewById(R.id.textview_home_sanheyi_wind_qiangjing);
            textview_home_sanheyi_wind_high = (TextView) view.findViewById(R.id.textview_home_sanheyi_wind_high);
            textview_home_sanheyi_wind_mid = (TextView) view.findViewById(R.id.textview_home_sanheyi_wind_mid);
            textview_home_sanheyi_wind_low = (TextView) view.findViewById(R.id.textview_home_sanheyi_wind_low);
            textview_home_sanheyi_wind_jingyin = (TextView) view.findViewById(R.id.textview_home_sanheyi_wind_jingyin);
            textview_home_sanheyi_wind_auto = (TextView) view.findViewById(R.id.textview_home_sanheyi_wind_auto);
            textview_home_sanheyiPageView_roomTemperatureInfo = (TextView) view.findViewById(R.id.textview_home_sanheyiPageView_roomTemperatureInfo);
            textview_home_sanheyiPageView_leftTopInfo = (TextView) view.findViewById(R.id.textview_home_sanheyiPageView_leftTopInfo);
            textview_home_sanheyiPageView_leftTopInfo2 = (TextView) view.findViewById(R.id.textview_home_sanheyiPageView_leftTopInfo2);
            textview_home_sanheyiPageView_rightTopInfo = (TextView) view.findViewById(R.id.textview_home_sanheyiPageView_rightTopInfo);
            textview_home_sanheyiPageView_rightTopInfo2 = (TextView) view.findViewById(R.id.textview_home_sanheyiPageView_rightTopInfo2);
            imageView_home_sanheyi_pageview_airLeve = (ImageView) view.findViewById(R.id.imageView_home_sanheyi_pageview_airLevel);
            seekbar_home_sanheyiPageView_temperature = (CircularSeekBar) view.findViewById(R.id.seekbar_home_sanheyiPageView_temperature);
            layout_home_sanheyiPageView_mode = view.findViewById(R.id.layout_home_sanheyiPageView_mode);
            layout_home_sanheyiPageView_wind = view.findViewById(R.id.layout_home_sanheyiPageView_wind);
            linearLayout_home_sanheyi_modeItems_rootView = (LinearLayout) view.findViewById(R.id.linearLayout_home_sanheyi_modeItems_rootView);
            linearLayout_home_sanheyi_windItems_rootView = (LinearLayout) view.findViewById(R.id.linearLayout_home_sanheyi_windItems_rootView);
            linearLayout_home_sanheyiPageView_settingsInfoView = (LinearLayout) view.findViewById(R.id.linearLayout_home_sanheyiPageView_settingsInfoView);
            linearLayout_home_sanheyiPageView_waringInfoView = (LinearLayout) view.findViewById(R.id.linearLayout_home_sanheyiPageView_waringInfoView);

            imageButton_home_less_water = (ImageButton) view.findViewById(R.id.imageButton_home_less_water);
            textView_home_less_water = (TextView) view.findViewById(R.id.textView_home_less_water);
            layout_home_less_water = (LinearLayout) view.findViewById(R.id.layout_home_less_water);

            imageButton_home_sleep = (ImageButton) view.findViewById(R.id.imageButton_home_sleep);
            // The seek bar must exist in the layout, since it is used here without a null check.
            // From now on, drag and release events reach onProgressChange and onSetValues.
            seekbar_home_sanheyiPageView_temperature.setSeekBarChangeListener(SanheyiPageViewHolder.this);
        }
    }


    /**
     * Starts a 500 ms fade pulse on the water layout and the three warning texts. Views that are
     * not visible are skipped inside flashAnimation, so only the warnings that refreshWarningViews
     * revealed actually flash.
     */
    public void setAnimationOn() {
        flashAnimation(500,layout_home_less_water);
        flashAnimation(500,textView_jiashi_warning);
        flashAnimation(500,textView_jinghua_warning);
        flashAnimation(500,textView_chushi_warning);
    }

    /**
     * Clears any animation on all four warning views, whatever their visibility, so hidden
     * warnings never keep pulsing.
     */
    public void setAnimationOff() {
        closeAnimation(layout_home_less_water);
        closeAnimation(textView_jiashi_warning);
        closeAnimation(textView_jinghua_warning);
        closeAnimation(textView_chushi_warning);
    }


    /**
     * Only swaps the reference. The views keep showing the previous device until the next refresh
     * call.
     */
    @Override
    public void setDeviceSettings(DeviceSettings deviceBean) {
        this.sanheyiConditionBean = deviceBean;
    }

    @Override
    public DeviceSettings getDeviceSettings() {
        return this.sanheyiConditionBean;
    }


    /**
     * Puts the card into the powered-on layout. It shows the settings and warning rows, enables
     * the controls and selects every setting icon. Labels turn white with selected icons. With
     * isNeedSendCmd set, it also sends the open command.
     */
    @Override
    public void openDevice(boolean isNeedSendCmd) {
        // The check covers only the settings row, but the block also uses the warning row, the
        // sleep button and the top texts. All of them must have been bound together.
        if (linearLayout_home_sanheyiPageView_settingsInfoView != null) {
            linearLayout_home_sanheyiPageView_waringInfoView.setVisibility(View.VISIBLE);
            linearLayout_home_sanheyiPageView_settingsInfoView.setVisibility(View.VISIBLE);
            linearLayout_home_sanheyiPageView_settingsInfoView.setEnabled(true);
            imageButton_home_sleep.setEnabled(true);
            textview_home_sanheyiPageView_leftTopInfo.setVisibility(View.VISIBLE);
            textview_home_sanheyiPageView_leftTopInfo2.setVisibility(View.VISIBLE);
            textview_home_sanheyiPageView_rightTopInfo.setVisibility(View.VISIBLE);

            // Passes the current sleep mode to the listener again. 48 gives the blue sleep icon,
            // and any other value the light-green one.
            int sleepmode = sanheyiConditionBean.getCurrentSleepMode(homeActivity);
            onModeChanged(sleepmode, false);
            if (sleepmode == 48) {//睡眠
                imageButton_home_sleep.setImageResource(R.drawable.icon_home_bg_sleep_blue);
            } else {
                imageButton_home_sleep.setImageResource(R.drawable.icon_home_bg_sleep_lightgreen);
            }
        }

        if(sanheyiConditionBean != null){
            // Without a real login the icon is forced back to light green, overriding the
            // sleep-mode choice above.
            if(!HaierApplication.getIntenst().isRealLogin()){
                imageButton_home_sleep.setImageResource(R.drawable.icon_home_bg_sleep_lightgreen);
            }

            // Enabling the controls and selecting every icon happens even when isNeedSendCmd is
            // false, so a device report alone restores the full on-state look.
            refreshSwitchViews(true);
            selectAllSettingShowInfoView();

            setTextColor(homeActivity.getResources().getColor(R.color.color_general_white), true);

            // onUsdkDeviceRefreshViews passes false, so only user-driven calls send open. Under
            // group control, each type-114 member of this device's group is opened. Otherwise only
            // this device is.
            if (isNeedSendCmd && sanheyiConditionBean != null && sanheyiConditionBean.device != null) {
                if ("group_contral".equals(HaierApplication.getIntenst().getCommandType())) {
                    LocalGroupBean groupBean = HaierApplication.getIntenst().getDeviceGroupByDeviceMac(sanheyiConditionBean.device.mac);
                    if (groupBean != null && groupBean.deviceSettings != null) {
                        for (DeviceSettings deviceSettings : groupBean.deviceSettings) {
                            if (deviceSettings != null && deviceSettings.device != null) {
                                int deviceType = deviceSettings.device.getCurrentDevice();
                                switch (deviceType) {
                                    case 114:
                                        deviceSettings.openDevice(homeActivity);
                                        break;
                                }
                            }
                        }
                    }
                } else {
                    sanheyiConditionBean.openDevice(homeActivity);
                }
            }
        }

    }

    /**
     * Powered-off layout. It hides and disables the settings and warning rows and greys and
     * disables the sleep button. The three top texts stay visible. It also disables the controls,
     * collapses both pickers, shows every setting icon in its unselected form and draws labels in
     * translucent white.
     */
    @Override
    public void closeDevice(boolean isNeedSendCmd) {
        if (linearLayout_home_sanheyiPageView_settingsInfoView != null) {
            linearLayout_home_sanheyiPageView_waringInfoView.setVisibility(View.INVISIBLE);
            linearLayout_home_sanheyiPageView_settingsInfoView.setVisibility(View.INVISIBLE);
            linearLayout_home_sanheyiPageView_settingsInfoView.setEnabled(false);
            imageButton_home_sleep.setEnabled(false);
            imageButton_home_sleep.setImageResource(R.drawable.icon_home_bg_sleep_lightgary);
            textview_home_sanheyiPageView_leftTopInfo.setVisibility(View.VISIBLE);
            textview_home_sanheyiPageView_leftTopInfo2.setVisibility(View.VISIBLE);
            textview_home_sanheyiPageView_rightTopInfo.setVisibility(View.VISIBLE);
        }

        if (sanheyiConditionBean != null && sanheyiConditionBean.device != null) {
            // Without a real login, the listener is told mode 200 directly from here.
            if(!HaierApplication.getIntenst().isRealLogin()) {
                onModeChanged(200, false);
            }
            refreshSwitchViews(false);
            hideModeItems();
            hideWindItems();
            unSelectAllSettingShowInfoView();

            setTextColor(homeActivity.getResources().getColor(R.color.color_general_white_tran), false);

            // The send works like openDevice's. Under group control it goes to each type-114
            // member of the group, otherwise only to this device.
            if (isNeedSendCmd) {
                if ("group_contral".equals(HaierApplication.getIntenst().getCommandType())) {
                    LocalGroupBean groupBean = HaierApplication.getIntenst().getDeviceGroupByDeviceMac(sanheyiConditionBean.device.mac);
                    if (groupBean != null && groupBean.deviceSettings != null) {
                        for (DeviceSettings deviceSettings : groupBean.deviceSettings) {
                            if (deviceSettings != null && deviceSettings.device != null) {
                                int deviceType = deviceSettings.device.getCurrentDevice();
                                switch (deviceType) {
                                    case 114:
                                        deviceSettings.closeDevice(homeActivity);
                                        break;
                                }
                            }
                        }
                    }
                } else {
                    sanheyiConditionBean.closeDevice(homeActivity);
                }
            }
        }
    }

    /**
     * Offline layout. It hides the top texts as well as the settings and warning rows, leaves bar
     * edit mode, and swaps the temperature area for the offline view. It never sends a command.
     */
    @Override
    public void offline() {

        // Set here and read by unOffline. The first non-offline refresh afterwards sends the
        // push-message broadcast once.
        isNeedRefreshWarn = true;

        if (linearLayout_home_sanheyiPageView_settingsInfoView != null) {
            linearLayout_home_sanheyiPageView_waringInfoView.setVisibility(View.INVISIBLE);
            linearLayout_home_sanheyiPageView_settingsInfoView.setVisibility(View.INVISIBLE);
            linearLayout_home_sanheyiPageView_settingsInfoView.setEnabled(false);
            imageButton_home_sleep.setEnabled(false);
            imageButton_home_sleep.setImageResource(R.drawable.icon_home_bg_sleep_lightgary);

            textview_home_sanheyiPageView_leftTopInfo.setVisibility(View.INVISIBLE);
            textview_home_sanheyiPageView_leftTopInfo2.setVisibility(View.INVISIBLE);
            textview_home_sanheyiPageView_rightTopInfo.setVisibility(View.INVISIBLE);
        }

        if (seekbar_home_sanheyiPageView_temperature != null) {
            // Leaving edit mode lets onRefreshTemperatureOfRoom and refreshTextView write the
            // number again once the device returns.
            seekbar_home_sanheyiPageView_temperature.unEdit();
        }

        if (sanheyiConditionBean != null) {
            refreshSwitchViews(false);
            unSelectAllSettingShowInfoView();
            // Pickers and label colours are reset only when both the offline view and the
            // temperature root exist. The swap and the repaint go together.
            if (linearLayout_home_sanheyiPageView_offline != null && relativeLayout_home_sanheyiPageView_temperatureRootView != null) {
                linearLayout_home_sanheyiPageView_offline.setVisibility(View.VISIBLE);
                relativeLayout_home_sanheyiPageView_temperatureRootView.setVisibility(View.GONE);

                hideModeItems();
                hideWindItems();
                setTextColor(homeActivity.getResources().getColor(R.color.color_general_white_tran), false);
            }
        }
    }


    /**
     * Rebuilds the row of setting icons from the device's settings array plus the timers recorded
     * per mac. It then records the new child ids and attaches the stored external listener to each
     * one.
     */
    @Override
    public void refreshSettingsShowInfoViews() {
        if (sanheyiConditionBean != null) {
            SparseIntArray configArray = sanheyiConditionBean.getSettings(homeActivity);
            if (configArray != null && linearLayout_home_sanheyiPageView_settingsInfoView != null) {
                // Old icons are removed first, so repeated refreshes never duplicate them. The
                // same dimension is used for all four margins of every icon.
                linearLayout_home_sanheyiPageView_settingsInfoView.removeAllViews();

                int paddingTop = homeActivity.getResources().getDimensionPixelSize(R.dimen.dimen_home_sanheyiPageview_padding_settingInfo);
                int paddingLeftOrRight = paddingTop;
                int paddingBottom = paddingTop;

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                if (sanheyiConditionBean.device != null) {
                    // The sleep-timer and week-timer icons come from per-mac lists in
                    // RunningDataUtil rather than from the device's settings. They are put with
                    // 900, the value that the function icons need in order to be drawn.
                    if (RunningDataUtil.isContainDeviceMac(homeActivity, sanheyiConditionBean.device.mac, RunningDataUtil.KEY_MACS_SLEEPTIMER_SELECTED)) {
                        configArray.put(R.id.id_home_settingsShowInfoViews_sleepTimer, 900);
                    }

                    if (RunningDataUtil.isContainDeviceMac(homeActivity, sanheyiConditionBean.device.mac, RunningDataUtil.KEY_MACS_WEEKTIMER)) {
                        configArray.put(R.id.id_home_settingsShowInfoViews_timer, 900);
                    }
                }

                // SparseIntArray keeps its keys in ascending order. Icons therefore appear in
                // resource-id order, not in the order they were put.
                int n = configArray.size();

                for (int i = 0; i < n; i++) {
                    addSettingsShowInfoView(configArray.keyAt(i), configArray.valueAt(i), params,
                            paddingTop, paddingBottom, paddingLeftOrRight, paddingLeftOrRight);

                }

//              设置子item的监听事件
                n = linearLayout_home_sanheyiPageView_settingsInfoView.getChildCount();
                // Each child gets the listener stored by setOnClickListener. If that has not been
                // called yet the stored listener is null, and the icons do nothing when clicked
                // until a later refresh.
                settingsShowInfoIdsList.clear();
                for (int i = 0; i < n; i++) {
                    View childView = linearLayout_home_sanheyiPageView_settingsInfoView.getChildAt(i);
                    childView.setOnClickListener(mOnClickListener);
                    settingsShowInfoIdsList.add(childView.getId());
                }
            }
        }
    }

    /**
     * Collapses the mode picker back to the single mode label. Both views must be bound, or
     * nothing changes.
     */
    @Override
    public void hideModeItems() {
        if (layout_home_sanheyiPageView_mode != null && linearLayout_home_sanheyiPageView_showMode != null) {
            layout_home_sanheyiPageView_mode.setVisibility(View.GONE);
            linearLayout_home_sanheyiPageView_showMode.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Collapses the wind picker back to the wind label. Both views must be bound, or nothing
     * changes.
     */
    @Override
    public void hideWindItems() {
        if (layout_home_sanheyiPageView_wind != null && textView_home_sanheyiPageView_wind != null) {
            layout_home_sanheyiPageView_wind.setVisibility(View.GONE);
            textView_home_sanheyiPageView_wind.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fades the view from 10% to full opacity over the given duration and back, repeating until
     * cleared. With 500 ms one full pulse takes a second. A warning made visible after this call
     * stays static until flashing is started again.
     */
    private void flashAnimation(int duration, View view) {
        // 仅对可见的控件做闪烁动画
        if (view.getVisibility() == View.VISIBLE) {
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
            alphaAnimation.setDuration(duration);
            alphaAnimation.setRepeatCount(Animation.INFINITE);
            alphaAnimation.setRepeatMode(Animation.REVERSE);
            view.setAnimation(alphaAnimation);
            alphaAnimation.start();
        }
    }

    private void closeAnimation(View view) {
        view.clearAnimation();
    }

    /**
     * Raised by offline and lowered by unOffline. It makes sure the push-message broadcast goes
     * out once per offline-to-online change.
     */
    private boolean isNeedRefreshWarn = false;
    /**
     * Last warning record found for this device's mac in RunningDataUtil.deviceWarnHashMap. It is
     * null when none is stored.
     */
    private DeviceWarnContentBean deviceWarnContentBean;


    /**
     * Bound in initViewToViewHolder and wired to onClickListener. They are shown by
     * refreshWarningViews and pulse or stop together with the water layout.
     */
    private TextView textView_jinghua_warning,textView_jiashi_warning,textView_chushi_warning;
    /**
     * Rebuilds the warning indicators. When the status is 201, everything is hidden and flashing
     * stops. Otherwise every indicator is hidden first, and each warning code found for this mac
     * then reveals its own view. So a warning no longer reported disappears on the next refresh.
     */
    public void refreshWarningViews() {
        if (sanheyiConditionBean != null && sanheyiConditionBean.device != null) {

            if(201 == sanheyiConditionBean.getCurrentStatus(homeActivity)){
                layout_home_less_water.setVisibility(View.GONE);
                textView_jinghua_warning.setVisibility(View.GONE);
                textView_jiashi_warning.setVisibility(View.GONE);
                textView_chushi_warning.setVisibility(View.GONE);
                setAnimationOff();
            } else {
                // Flashing is stopped before the indicators are hidden. It is only evaluated again
                // when a record exists, so with no record the indicators stay hidden and static.
                deviceWarnContentBean = RunningDataUtil.deviceWarnHashMap.get(sanheyiConditionBean.device.mac);
                setAnimationOff();
                layout_home_less_water.setVisibility(View.GONE);
                textView_jinghua_warning.setVisibility(View.GONE);
                textView_jiashi_warning.setVisibility(View.GONE);
                textView_chushi_warning.setVisibility(View.GONE);

                if (deviceWarnContentBean != null) {
                    sanheyiConditionBean.getCurrentMode(homeActivity);
                    ArrayList<DeviceWarnContentBean.DeviceWarnContentItemBean> warnList = deviceWarnContentBean.warnContentItemBeans;
                    for (DeviceWarnContentBean.DeviceWarnContentItemBean bean : warnList) {
                        // Codes 521006 and 521007 share the water layout with different icon and
                        // text. When both are in the list, the later entry decides what shows.
                        // Codes 521008, 521009 and 52100a each reveal one text.
                        if ("521006".equals(bean.warnCode)) {
                            layout_home_less_water.setVisibility(View.VISIBLE);
                            imageButton_home_less_water.setImageResource(R.drawable.icon_home_water_full_now);
                            textView_home_less_water.setText(R.string.string_earlyWarning_water_full);
                        } else if ("521007".equals(bean.warnCode)) {
                            layout_home_less_water.setVisibility(View.VISIBLE);
                            imageButton_home_less_water.setImageResource(R.drawable.icon_home_water_less_now);
                            textView_home_less_water.setText(R.string.string_earlyWarning_water_less);
                        } else if ("521008".equals(bean.warnCode)) {
                            textView_jinghua_warning.setVisibility(View.VISIBLE);

                        } else if ("521009".equals(bean.warnCode)) {
                            textView_jiashi_warning.setVisibility(View.VISIBLE);


                        } else if ("52100a".equals(bean.warnCode)) {
                            textView_chushi_warning.setVisibility(View.VISIBLE);

                        }
                    }
                    refreshWarningShowInfoViews();
                }
            }
        }
    }

    /**
     * Enters humidity edit mode when isHumidityCanBeEdit allows it. The caption switches to the
     * set text, and the bar moves to the stored target humidity minus one, the reverse of
     * onSetValues. A stored "6" gives progress 5 and the label at index 5. A value that does not
     * parse is caught and printed, and the bar still enters edit mode at its current progress.
     */
    public void editTemperature() {
        boolean isNeedEdit = isHumidityCanBeEdit;

        if (HaierApplication.getIntenst().isRealLogin() && homeActivity != null) {
        }

        if (isNeedEdit) {
            if (textview_home_sanheyiPageView_roomTemperatureInfo != null) {
                textview_home_sanheyiPageView_roomTemperatureInfo.setText(R.string.string_home_roomHumidity_set);
            }

            if (seekbar_home_sanheyiPageView_temperature != null) {
                String humidity ="0";
                if(sanheyiConditionBean != null) {
                    humidity = sanheyiConditionBean.getAtHumidity(homeActivity);
                }
                if(!TextUtils.isEmpty(humidity)) {
                    try {
                        int value = Integer.parseInt(humidity) - 1;
                        // This accepts 0 to 11, but the label lookup below needs a value under 11.
                        // A stored "12" moves the bar to 11 and leaves the text unchanged.
                        if(value>=0&&value<=11) {
                            seekbar_home_sanheyiPageView_temperature.setProgress(value);

                            String[] strings = null;
                            int mode = sanheyiConditionBean.getCurrentMode(homeActivity);
                            if (44 == mode //除湿
                                    || 46 == mode) { //净化/除湿
                                strings = homeActivity.getResources().getStringArray(R.array.string_sanheyi_shidu_chushi_level);
                            } else if (43 == mode //加湿
                                    || 45 == mode) { //净化/加湿
                                strings = homeActivity.getResources().getStringArray(R.array.string_sanheyi_shidu_jiashi_level);
                            }

                            if (strings != null && strings.length == 11
                                    && value < 11) {
                                String levelText = strings[value];//上位机板接收到的值直接+1
                                if (value < 2) {
                                    imageView_unit.setVisibility(View.INVISIBLE);
                                    textview_home_sanheyiPageView_temperature.setAutoResize(false);
                                    textview_home_sanheyiPageView_temperature.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                            homeActivity.getResources().getDimensionPixelSize(R.dimen.dimen_home_sanheyi_textview_font_size));

                                } else {
                                    imageView_unit.setVisibility(View.VISIBLE);
                                    imageView_unit.setImageResource(R.drawable.icon_home_big_humidity);
                                    textview_home_sanheyiPageView_temperature.setAutoResize(true);
                                }


                                textview_home_sanheyiPageView_temperature.setText(levelText);

                                textview_home_sanheyiPageView_temperature.setAutoResize(true);

                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                // Edit mode is entered even when the stored humidity was empty or bad. From here
                // on, device refreshes leave the number alone until the bar leaves edit mode.
                seekbar_home_sanheyiPageView_temperature.edit();
            }
        }
    }

    /* 三合一所有模式
     *  综合      0x29
     *  净化      0x2a
     *  加湿      0x2b
     *  除湿      0x2c
     *  净化/加湿 0x2d
     *  净化/除湿 0x2e
     *  送风      0x2f
     *  睡眠      0x30
     */

    protected void unExecuteSleepTimer() {
        // Builds an UnExecuteSleepLineByMacRequest from this device's mac, the curve id
        // RunningDataUtil holds for that mac, and a DeviceSctx of app id, app version and client
        // id. It then runs it on an UnExecuteSleepLineByMacTask. Reached from the confirm button
        // of showQueryCancelSleepTimerDialog. Without a device, nothing is sent.
        if (homeActivity != null) {
            if(sanheyiConditionBean != null && sanheyiConditionBean.device != null) {
                String mac = sanheyiConditionBean.device.mac;
                String curve_idString = RunningDataUtil.getCurveIdByMac(homeActivity, mac);

                UnExecuteSleepLineByMacTask unExecuteSleepLineByMacTask = new UnExecuteSleepLineByMacTask(homeActivity);
                unExecuteSleepLineByMacTask.execute(new UnExecuteSleepLineByMacRequest(new UnExecuteSleepLineByMacRequest.UnExecuteSleepLineByMacDataBean(
                        mac,
                        curve_idString,
                        new DeviceSctx(Const.APP_ID, Const.APP_VERSION, HaierApplication.getIntenst().getClientId())
                )));
            }
        }
    }

    /**
     * Selects only the icon whose id equals resourceId and unselects every other. An id that is
     * not in the row unselects them all. The settings row must be bound.
     */
    @Override
    public void selectSettingShowInfoView(int resourceId) {
        int n = linearLayout_home_sanheyiPageView_settingsInfoView.getChildCount();
        for (int i = 0; i < n; i++) {
            View childView = linearLayout_home_sanheyiPageView_settingsInfoView.getChildAt(i);
            int key = childView.getId();
            if (resourceId == key) {
                setSettingsInfoViewImage(childView, true);
            } else {
                setSettingsInfoViewImage(childView, false);
            }
        }
    }

    /**
     * Selects every icon, as used on power-on. The settings row must be bound.
     */
    @Override
    public void selectAllSettingShowInfoView() {
        int n = linearLayout_home_sanheyiPageView_settingsInfoView.getChildCount();
        for (int i = 0; i < n; i++) {
            View childView = linearLayout_home_sanheyiPageView_settingsInfoView.getChildAt(i);
            setSettingsInfoViewImage(childView, true);
        }
    }

    /**
     * Unselects every icon, as used on power-off and offline. The settings row must be bound.
     */
    @Override
    public void unSelectAllSettingShowInfoView() {
        int n = linearLayout_home_sanheyiPageView_settingsInfoView.getChildCount();
        for (int i = 0; i < n; i++) {
            View childView = linearLayout_home_sanheyiPageView_settingsInfoView.getChildAt(i);
            setSettingsInfoViewImage(childView, false);
        }
    }

    /**
     * Selected icons use the plain drawable, and unselected ones the variant ending in 2.
     */
    private void setSettingsInfoViewImage(View infoView, boolean isSelected) {
        if (linearLayout_home_sanheyiPageView_settingsInfoView != null && infoView != null) {
            int resourceId = 0;
            int key = infoView.getId();
            switch (key) {
                case R.id.id_home_settingsShowInfoViews_timer:
                    resourceId = isSelected ? R.drawable.icon_home_settinginfo_dingshi : R.drawable.icon_home_settinginfo_dingshi2;
                    break;
                case R.id.id_home_settingsShowInfoViews_sleepTimer:
                    resourceId = isSelected ? R.drawable.icon_home_settinginfo_shuimian : R.drawable.icon_home_settinginfo_shuimian2;
                    break;
                case R.id.mySwitchButton_additionFunction_jianKang:
                    resourceId = isSelected ? R.drawable.icon_home_settinginfo_jiankang : R.drawable.icon_home_settinginfo_jiankang2;
                    break;
                case R.id.mySwitchButton_additionFunction_huanXinFeng:
                    resourceId = isSelected ? R.drawable.icon_home_settinginfo_huanxinfeng : R.drawable.icon_home_settinginfo_huanxinfeng2;
                    break;
                case R.id.mySwitchButton_additionFunction_jiaRe:
                    resourceId = isSelected ? R.drawable.icon_home_settinginfo_jiare : R.drawable.icon_home_settinginfo_jiare2;
                    break;
                case R.id.mySwitchButton_additionFunction_suoDing:
                    resourceId = isSelected ? R.drawable.icon_home_settinginfo_suoding_lock : R.drawable.icon_home_settinginfo_suoding_lock2;
                    break;
                case R.id.mySwitchButton_additionFunction_baiFeng_upDown:
                    resourceId = isSelected ? R.drawable.icon_home_settinginfo_baifeng_updown : R.drawable.icon_home_settinginfo_baifeng_updown2;
                    break;
                case R.id.mySwitchButton_additionFunction_baiFeng_leftRight:
                    resourceId = isSelected ? R.drawable.icon_home_settinginfo_baifeng_leftright : R.drawable.icon_home_settinginfo_baifeng_leftright2;
                    break;
                case R.id.mySwitchButton_additionFunction_ziQingJie:
                    resourceId = isSelected ? R.drawable.icon_home_settinginfo_ziqingjie : R.drawable.icon_home_settinginfo_ziqingjie2;
                    break;
                case R.id.mySwitchButton_additionFunction_ganRen:
                    resourceId = isSelected ? R.drawable.icon_home_settinginfo_ganren : R.drawable.icon_home_settinginfo_ganren2;
                    break;
                case R.id.mySwitchButton_additionFunction_jiaShi:
                    resourceId = isSelected ? R.drawable.icon_home_settinginfo_jiashi : R.drawable.icon_home_settinginfo_jiashi2;
                    break;
            }

            // Ids outside the switch leave resourceId at 0 and keep their current image. That
            // includes the tongSuo and zhaoMing icons, which addSettingsShowInfoView can create.
            // An ImageView gets the drawable as its image, and any other view gets it as
            // background.
            if (resourceId != 0) {
                if (infoView instanceof ImageView) {
                    ((ImageView) infoView).setImageResource(resourceId);
                } else {
                    infoView.setBackgroundResource(resourceId);
                }
            }
        }
    }

    /**
     * Appends one icon for a settings entry. The timer and sleep-timer keys always get an icon,
     * while the function keys get one only when their value is 900. Any other key or value adds
     * nothing. For example, jianKang with value 900 adds the jiankang icon, and with any other
     * value adds none.
     */
    private void addSettingsShowInfoView(int key, int value, LinearLayout.LayoutParams params,
                                         int paddingTop, int paddingBottom, int paddingLeft, int paddingRight) {
        if (linearLayout_home_sanheyiPageView_settingsInfoView != null) {
            int resourceId = 0;
            switch (key) {
                case R.id.id_home_settingsShowInfoViews_timer:
                    resourceId = R.drawable.icon_home_settinginfo_dingshi;
                    break;
                case R.id.id_home_settingsShowInfoViews_sleepTimer:
                    resourceId = R.drawable.icon_home_settinginfo_shuimian;
                    break;
                case R.id.mySwitchButton_additionFunction_jianKang:
                    resourceId = (value == 900) ? R.drawable.icon_home_settinginfo_jiankang : 0;
                    break;
                case R.id.mySwitchButton_additionFunction_huanXinFeng:
                    resourceId = (value == 900) ? R.drawable.icon_home_settinginfo_huanxinfeng : 0;
                    break;
                case R.id.mySwitchButton_additionFunction_jiaRe:
                    resourceId = (value == 900) ? R.drawable.icon_home_settinginfo_jiare : 0;
                    break;
                case R.id.mySwitchButton_additionFunction_suoDing:
                    resourceId = (value == 900) ? R.drawable.icon_home_settinginfo_suoding_lock : 0;
                    break;
                case R.id.mySwitchButton_additionFunction_baiFeng_upDown:
                    resourceId = (value == 900) ? R.drawable.icon_home_settinginfo_baifeng_updown : 0;
                    break;
                case R.id.mySwitchButton_additionFunction_baiFeng_leftRight:
                    resourceId = (value == 900) ? R.drawable.icon_home_settinginfo_baifeng_leftright : 0;
                    break;
                case R.id.mySwitchButton_additionFunction_ziQingJie:
                    resourceId = (value == 900) ? R.drawable.icon_home_settinginfo_ziqingjie : 0;
                    break;
                case R.id.mySwitchButton_additionFunction_ganRen:
                    resourceId = (value == 900) ? R.drawable.icon_home_settinginfo_ganren : 0;
                    break;
                case R.id.mySwitchButton_additionFunction_jiaShi:
                    resourceId = (value == 900) ? R.drawable.icon_home_settinginfo_jiashi : 0;
                    break;
                case R.id.mySwitchButton_additionFunction_tongSuo:
                    resourceId = (value == 900) ? R.drawable.icon_home_settinginfo_suoding_rentou : 0;
                    break;
                case R.id.mySwitchButton_additionFunction_zhaoMing:
                    resourceId = (value == 900) ? R.drawable.icon_home_settinginfo_zhaoming2 : 0;
                    break;
            }


            // Every icon shares the one LayoutParams object passed in, and the margins are written
            // with the same values each time. The id is set to the key so that selection, click
            // routing and isContainsInSettingsShowInfoIds can recognise the icon later.
            if (resourceId != 0) {
                ImageView imageView = new ImageView(homeActivity);
                params.leftMargin = paddingLeft;
                params.rightMargin = paddingRight;
                params.topMargin = paddingTop;
                params.bottomMargin = paddingBottom;
                imageView.setLayoutParams(params);
                imageView.setImageResource(resourceId);
                imageView.setId(key);
                imageView.setFocusable(false);
                imageView.setFocusableInTouchMode(false);

                linearLayout_home_sanheyiPageView_settingsInfoView.addView(imageView);
            }
        }
    }


    /**
     * External listener from setOnClickListener. It is kept so that refreshSettingsShowInfoViews
     * can attach it to newly built icons.
     */
    private View.OnClickListener mOnClickListener;

    /**
     * Handles the clicks the card deals with itself. The four top texts choose the reading shown,
     * the sleep button toggles sleep, and any warning view opens the early-warning screen in
     * HomeActivity.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Every click first resets the bar to 0 and leaves edit mode. Switching the reading,
            // toggling sleep or opening warnings therefore drops any humidity edit that was not
            // finished.
            seekbar_home_sanheyiPageView_temperature.setProgress(0);
            seekbar_home_sanheyiPageView_temperature.unEdit();
            switch (v.getId()) {
                case R.id.textview_home_sanheyiPageView_leftTopInfo:
                    setHumidityMode();
                    break;
                case R.id.textview_home_sanheyiPageView_leftTopInfo2:
                    setTemperatureMode();
                    break;
                case R.id.textview_home_sanheyiPageView_rightTopInfo:
                    setPM25Mode();
                    break;
                case R.id.textview_home_sanheyiPageView_rightTopInfo2:
                    setFormaldehydeMode();
                    break;
                case R.id.imageButton_home_sleep:
                    changeSleepMode();
                    break;
                case R.id.layout_home_less_water:
                case R.id.textView_jinghua_warning:
                case R.id.textView_jiashi_warning:
                case R.id.textView_chushi_warning:
                    homeActivity.startEarlyWaringActivty();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Sends clicks on the mode, wind, big number and setting icons to the caller's listener. The
     * top texts, sleep button and warnings go to onClickListener. The external listener is stored
     * so that icons rebuilt later get it too.
     */
    public void setOnClickListener(View.OnClickListener onCLick) {
        this.mOnClickListener = onCLick;

        if (linearLayout_home_sanheyiPageView_showMode != null) {
            linearLayout_home_sanheyiPageView_showMode.setOnClickListener(onCLick);
        }

        if (textView_home_sanheyiPageView_wind != null) {
            textView_home_sanheyiPageView_wind.setOnClickListener(onCLick);
        }

        if (layout_home_sanheyiPageView_mode != null) {
            layout_home_sanheyiPageView_mode.setOnClickListener(onCLick);
        }

        if (textview_sanheyi_zhineng != null) {
            textview_sanheyi_zhineng.setOnClickListener(onCLick);
        }

        if (textview_home_sanheyi_jinghua != null) {
            textview_home_sanheyi_jinghua.setOnClickListener(onCLick);
        }

        if (textview_home_sanheyi_jiashi != null) {
            textview_home_sanheyi_jiashi.setOnClickListener(onCLick);
        }

        if (textview_home_sanheyi_chushi != null) {
            textview_home_sanheyi_chushi.setOnClickListener(onCLick);
        }

        if (textview_home_sanheyi_jinghua_jiashi != null) {
            textview_home_sanheyi_jinghua_jiashi.setOnClickListener(onCLick);
        }

        if (textview_home_sanheyi_jinghua_chushi != null) {
            textview_home_sanheyi_jinghua_chushi.setOnClickListener(onCLick);
        }

        if (textview_home_sanheyi_songfeng != null) {
            textview_home_sanheyi_songfeng.setOnClickListener(onCLick);
        }

        if (layout_home_sanheyiPageView_wind != null) {
            layout_home_sanheyiPageView_wind.setOnClickListener(onCLick);
        }

        if (textview_home_sanheyi_wind_qiangjing != null) {
            textview_home_sanheyi_wind_qiangjing.setOnClickListener(onCLick);
        }

        if (textview_home_sanheyi_wind_high != null) {
            textview_home_sanheyi_wind_high.setOnClickListener(onCLick);
        }

        if (textview_home_sanheyi_wind_mid != null) {
            textview_home_sanheyi_wind_mid.setOnClickListener(onCLick);
        }

        if (textview_home_sanheyi_wind_low != null) {
            textview_home_sanheyi_wind_low.setOnClickListener(onCLick);
        }

        if (textview_home_sanheyi_wind_auto != null) {
            textview_home_sanheyi_wind_auto.setOnClickListener(onCLick);
        }

        if (textview_home_sanheyi_wind_jingyin != null) {
            textview_home_sanheyi_wind_jingyin.setOnClickListener(onCLick);
        }

        if (textview_home_sanheyiPageView_temperature != null) {
            textview_home_sanheyiPageView_temperature.setOnClickListener(onCLick);
        }


        // Covers only the icons present now. Icons created later get the listener from
        // refreshSettingsShowInfoViews instead.
        if (linearLayout_home_sanheyiPageView_settingsInfoView != null) {
            for (int i = 0, n = linearLayout_home_sanheyiPageView_settingsInfoView.getChildCount(); i < n; i++) {
                View childView = linearLayout_home_sanheyiPageView_settingsInfoView.getChildAt(i);
                childView.setOnClickListener(onCLick);
            }
        }

        // These views are used without null checks, so initViewToViewHolder must have run with all
        // of them present.
        textview_home_sanheyiPageView_leftTopInfo.setOnClickListener(onClickListener);
        textview_home_sanheyiPageView_leftTopInfo2.setOnClickListener(onClickListener);
        textview_home_sanheyiPageView_rightTopInfo.setOnClickListener(onClickListener);
        textview_home_sanheyiPageView_rightTopInfo2.setOnClickListener(onClickListener);

        imageButton_home_sleep.setOnClickListener(onClickListener);

        layout_home_less_water.setOnClickListener(onClickListener);
        textView_jinghua_warning.setOnClickListener(onClickListener);
        textView_jiashi_warning.setOnClickListener(onClickListener);
        textView_chushi_warning.setOnClickListener(onClickListener);



    }

    /**
     * Marks the picker child at index as selected, with white text and its selected icon. All the
     * others get the unselected icon and translucent text. Every child of the mode root must be a
     * TextView, ordered to match getModeBoundsDrawable's indexes 0 to 6.
     */
    private void selectedModeItem(int index) {
        if (linearLayout_home_sanheyi_modeItems_rootView != null) {
            for (int i = 0, n = linearLayout_home_sanheyi_modeItems_rootView.getChildCount(); i < n; i++) {
                TextView textView = (TextView) linearLayout_home_sanheyi_modeItems_rootView.getChildAt(i);
                if (i == index) {
                    textView.setCompoundDrawables(null, getModeBoundsDrawable(homeActivity, i, true), null, null);
                    textView.setTextColor(Color.WHITE);
                } else {
                    textView.setCompoundDrawables(null, getModeBoundsDrawable(homeActivity, i, false), null, null);
                    textView.setTextColor(homeActivity.getResources().getColor(R.color.selector_general_text_white_tran));
                }
            }
        }
    }


    /**
     * Same pattern for the wind picker: the selected item gets white text and the larger
     * wind-selected size, and the rest get the normal size. Children must be TextViews in the
     * order showWindItems expects.
     */
    private void selectedWindItem(int index) {
        if (linearLayout_home_sanheyi_windItems_rootView != null) {
            for (int i = 0, n = linearLayout_home_sanheyi_windItems_rootView.getChildCount(); i < n; i++) {
                TextView textView = (TextView) linearLayout_home_sanheyi_windItems_rootView.getChildAt(i);
                if (i == index) {
                    textView.setTextColor(Color.WHITE);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            homeActivity.getResources().getDimensionPixelSize(R.dimen.dimen_home_textsize_windSelected));
                } else {
                    textView.setTextColor(homeActivity.getResources().getColor(R.color.selector_general_text_white_tran));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            homeActivity.getResources().getDimensionPixelSize(R.dimen.dimen_home_textsize_wind));
                }
            }
        }
    }


    /**
     * Paints the mode and wind labels in textColor and picks selected or unselected icons from
     * isSelected. It is called with white and true on power-on, and with white and false from
     * unOffline. Power-off and offline use translucent white and false.
     */
    private void setTextColor(int textColor, boolean isSelected) {
        if (homeActivity != null) {
            // The mode label guards the whole block, but the six two-part texts are used
            // unchecked. They must all be bound together.
            if (textView_home_sanheyiPageView_mode != null) {
                textView_home_sanheyiPageView_mode.setTextColor(textColor);
                textView_jinghua_jiashi_jinghua.setTextColor(textColor);
                textView_jinghua_jiashi_jiahao.setTextColor(textColor);
                textView_jinghua_jiashi_jiashi.setTextColor(textColor);

                textView_jinghua_chushi_jinghua.setTextColor(textColor);
                textView_jinghua_chushi_jiahao.setTextColor(textColor);
                textView_jinghua_chushi_chushi.setTextColor(textColor);
                Drawable drawable = null;
                // For 45 and 46 the single label is hidden and a two-part label is shown, each
                // part with its own icon. For a mode outside 41 to 47, drawable stays null. The
                // label then loses its icon while the visibilities stay as they were.
                switch (sanheyiConditionBean.getCurrentMode(homeActivity)) {
                    case 41://综合
                        textView_home_sanheyiPageView_mode.setVisibility(View.VISIBLE);
                        linearlayout_text_jinghua_jiashi.setVisibility(View.GONE);
                        linearlayout_text_jinghua_chushi.setVisibility(View.GONE);
                        drawable = DrawableUtil.getBoundsDrawable(homeActivity, isSelected ? R.drawable.icon_home_sanheyi_zhineng_selected : R.drawable.icon_home_sanheyi_zhineng_unselected);
                        break;
                    case 42://净化
                        textView_home_sanheyiPageView_mode.setVisibility(View.VISIBLE);
                        linearlayout_text_jinghua_jiashi.setVisibility(View.GONE);
                        linearlayout_text_jinghua_chushi.setVisibility(View.GONE);
                        drawable = DrawableUtil.getBoundsDrawable(homeActivity, isSelected ? R.drawable.icon_home_sanheyi_jinghua_selected : R.drawable.icon_home_sanheyi_jinghua_unselected);
                        break;
                    case 43://加湿
                        textView_home_sanheyiPageView_mode.setVisibility(View.VISIBLE);
                        linearlayout_text_jinghua_jiashi.setVisibility(View.GONE);
                        linearlayout_text_jinghua_chushi.setVisibility(View.GONE);
                        drawable = DrawableUtil.getBoundsDrawable(homeActivity, isSelected ? R.drawable.icon_home_sanheyi_jiashi_selected : R.drawable.icon_home_sanheyi_jiashi_unselected);
                        break;
                    case 44://除湿
                        textView_home_sanheyiPageView_mode.setVisibility(View.VISIBLE);
                        linearlayout_text_jinghua_jiashi.setVisibility(View.GONE);
                        linearlayout_text_jinghua_chushi.setVisibility(View.GONE);
                        drawable = DrawableUtil.getBoundsDrawable(homeActivity, isSelected ? R.drawable.icon_home_sanheyi_chushi_selected : R.drawable.icon_home_sanheyi_chushi_unselected);
                        break;
                    case 45://净化/加湿
                        textView_home_sanheyiPageView_mode.setVisibility(View.GONE);
                        linearlayout_text_jinghua_jiashi.setVisibility(View.VISIBLE);
                        linearlayout_text_jinghua_chushi.setVisibility(View.GONE);
                        textView_jinghua_jiashi_jinghua.setCompoundDrawables(DrawableUtil.getBoundsDrawable(homeActivity, isSelected ? R.drawable.icon_home_sanheyi_jinghua_selected : R.drawable.icon_home_sanheyi_jinghua_unselected), null, null, null);
                        textView_jinghua_jiashi_jiashi.setCompoundDrawables(DrawableUtil.getBoundsDrawable(homeActivity, isSelected ? R.drawable.icon_home_sanheyi_jiashi_selected : R.drawable.icon_home_sanheyi_jiashi_unselected), null, null, null);
                        drawable = DrawableUtil.getBoundsDrawable(homeActivity, isSelected ? R.drawable.icon_home_sanheyi_jinghua_jiashi_selected2 : R.drawable.icon_home_sanheyi_jinghua_jiashi_tran);
                        break;
                    case 46://净化/除湿
                        textView_home_sanheyiPageView_mode.setVisibility(View.GONE);
                        linearlayout_text_jinghua_jiashi.setVisibility(View.GONE);
                        linearlayout_text_jinghua_chushi.setVisibility(View.VISIBLE);
                        textView_jinghua_chushi_jinghua.setCompoundDrawables(DrawableUtil.getBoundsDrawable(homeActivity, isSelected ? R.drawable.icon_home_sanheyi_jinghua_selected : R.drawable.icon_home_sanheyi_jinghua_unselected), null, null, null);
                        textView_jinghua_chushi_chushi.setCompoundDrawables(DrawableUtil.getBoundsDrawable(homeActivity, isSelected ? R.drawable.icon_home_sanheyi_chushi_selected : R.drawable.icon_home_sanheyi_chushi_unselected), null, null, null);
                        drawable = DrawableUtil.getBoundsDrawable(homeActivity, isSelected ? R.drawable.icon_home_sanheyi_jinghua_chushi_selected2 : R.drawable.icon_home_sanheyi_jinghua_chushi_tran);
                        break;
                    case 47://送风
                        textView_home_sanheyiPageView_mode.setVisibility(View.VISIBLE);
                        linearlayout_text_jinghua_jiashi.setVisibility(View.GONE);
                        linearlayout_text_jinghua_chushi.setVisibility(View.GONE);
                        drawable = DrawableUtil.getBoundsDrawable(homeActivity, isSelected ? R.drawable.icon_home_mode_songfeng_selected : R.drawable.icon_home_mode_songfeng_unselected);
                        break;
                }
                textView_home_sanheyiPageView_mode.setCompoundDrawables(drawable, null, null, null);
            }

            if (textView_home_sanheyiPageView_wind != null) {
                textView_home_sanheyiPageView_wind.setTextColor(textColor);
                textView_home_sanheyiPageView_wind.setCompoundDrawables(DrawableUtil.getBoundsDrawable(homeActivity, isSelected ? R.drawable.icon_home_wind : R.drawable.icon_home_wind_unselected), null, null, null);
            }
        }
    }

    /**
     * Optionally sends the wind code, then rewrites the label. Under group control, the code goes
     * to each type-114 member of this device's group. Otherwise only to this device.
     */
    public void setWind(int wind, boolean isNeedSendCmd) {
        if (sanheyiConditionBean != null) {
            if (isNeedSendCmd) {
                if ("group_contral".equals(HaierApplication.getIntenst().getCommandType())) {
                    if (sanheyiConditionBean.device != null) {
                        LocalGroupBean groupBean = HaierApplication.getIntenst().getDeviceGroupByDeviceMac(sanheyiConditionBean.device.mac);
                        if (groupBean != null && groupBean.deviceSettings != null) {
                            for (DeviceSettings deviceSettings : groupBean.deviceSettings) {
                                if (deviceSettings != null && deviceSettings.device != null) {
                                    int deviceType = deviceSettings.device.getCurrentDevice();
                                    switch (deviceType) {
                                        case 114:
                                            deviceSettings.setAtWind(homeActivity, wind);
                                            break;
                                    }
                                }
                            }
                        }
                    }

                } else {
                    sanheyiConditionBean.setAtWind(homeActivity, wind);
                }
            }

            // Based on the string resources used, 18 gives qiangjing, 11 high, 12 mid, 13 low, 17
            // jingyin and 19 auto. Any other code leaves the text as it was, including the 15 that
            // changeSleepMode passes. The label is written without a null check.
            switch (wind) {
                case 18://强静
                    textView_home_sanheyiPageView_wind.setText(R.string.string_home_wind_qiangjing);
                    break;
                case 11:
                    textView_home_sanheyiPageView_wind.setText(R.string.string_home_wind_high);
                    break;
                case 12:
                    textView_home_sanheyiPageView_wind.setText(R.string.string_home_wind_mid);
                    break;
                case 13:
                    textView_home_sanheyiPageView_wind.setText(R.string.string_home_wind_low);
                    break;
                case 17://静音
                    textView_home_sanheyiPageView_wind.setText(R.string.string_home_wind_jingyin);
                    break;
                case 19://自动
                    textView_home_sanheyiPageView_wind.setText(R.string.string_home_wind_auto);
                    break;
            }
        }
    }

    /**
     * Last wind seen for each mode. setMode fills it before each switch, so returning to a mode
     * sends the wind it had before.
     */
    private Map<Integer, Integer> windMap = new HashMap<>();

    /**
     * Switches the card to a mode code. It records the current wind, picks the wind for the target
     * mode, notifies the listener, optionally sends mode and wind together, and then updates the
     * mode label, auto-wind item, edit permission and arrow flag.
     */
    public void setMode(int mode, boolean isNeedNotifyUI, boolean isNeedSendCmd) {
        if (sanheyiConditionBean != null) {
            // The entry is stored before the lookup, so even setMode with the current mode stores
            // its wind first. In 43 at wind 11, setMode(43) stores 43 to 11 and sends 11 back.
            windMap.put(sanheyiConditionBean.getCurrentMode(homeActivity), sanheyiConditionBean.getCurrentWind(homeActivity));//遍历存入某种模式下最后一次风速
            int wind ;
            // A mode never recorded gets wind 12. For example, in 43 at wind 11, setMode(44)
            // stores 43 to 11 and sends 44 with wind 12, since 44 has no record. Coming back from
            // 44 at wind 13 stores 44 to 13 and sends 43 with 11.
            if (windMap.get(mode) == null) {
                wind = 12;
            } else {
                wind = windMap.get(mode);//如果存在记录，取出这个模式下记录的风速值
            }
            // With a real login, the listener is told only when isNeedNotifyUI is set, and it
            // receives isNeedSendCmd. Without one it is always told, with false.
            if (HaierApplication.getIntenst().isRealLogin()) {
                if (isNeedNotifyUI) {
                    onModeChanged(mode, isNeedSendCmd);
                }
            } else {
                onModeChanged(mode, false);
            }

            // Under group control, each type-114 member of the group gets the mode and the chosen
            // wind. Otherwise only this device does.
            if (isNeedSendCmd) {
                if ("group_contral".equals(HaierApplication.getIntenst().getCommandType())) {
                    if (sanheyiConditionBean.device != null) {
                        LocalGroupBean groupBean = HaierApplication.getIntenst().getDeviceGroupByDeviceMac(sanheyiConditionBean.device.mac);
                        if (groupBean != null && groupBean.deviceSettings != null) {
                            for (DeviceSettings deviceSettings : groupBean.deviceSettings) {
                                if (deviceSettings != null && deviceSettings.device != null) {
                                    int deviceType = deviceSettings.device.getCurrentDevice();
                                    switch (deviceType) {
                                        case 114:
                                            deviceSettings.setAtMode(homeActivity, mode, wind);
                                            break;
                                    }
                                }
                            }
                        }
                    }
                } else {
                    sanheyiConditionBean.setAtMode(homeActivity, mode, wind);
                }
            }

            Drawable boundsDrawable = null;
            String showTextString = null;
            // Codes outside 41 to 47 change none of the visibilities, flags or label text below.
            // Only mode 41 offers the auto wind item.
            switch (mode) {
                case 41://综合
                    textView_home_sanheyiPageView_mode.setVisibility(View.VISIBLE);
                    linearlayout_text_jinghua_jiashi.setVisibility(View.GONE);
                    linearlayout_text_jinghua_chushi.setVisibility(View.GONE);
                    boundsDrawable = DrawableUtil.getBoundsDrawable(homeActivity, R.drawable.icon_home_sanheyi_zhineng_selected);
                    showTextString = homeActivity.getString(R.string.string_home_sanheyi_zhineng);

                    textview_home_sanheyi_wind_auto.setVisibility(View.VISIBLE);


                    isHumidityCanBeEdit = false;

                    // Without a real login, entering mode 41 also selects wind 19. Because
                    // isNeedSendCmd is true in that call, it is also sent.
                    if (!HaierApplication.getIntenst().isRealLogin()) {
                        setWind(19, true);
                    }

                    imageView_home_sanheyiPageView_temperatureSettingsFlag.setVisibility(View.INVISIBLE);
                    break;
                case 42://净化
                    textView_home_sanheyiPageView_mode.setVisibility(View.VISIBLE);
                    linearlayout_text_jinghua_jiashi.setVisibility(View.GONE);
                    linearlayout_text_jinghua_chushi.setVisibility(View.GONE);
                    boundsDrawable = DrawableUtil.getBoundsDrawable(homeActivity, R.drawable.icon_home_sanheyi_jinghua_selected);
                    showTextString = homeActivity.getString(R.string.string_home_sanheyi_jinghua);
                    textview_home_sanheyi_wind_auto.setVisibility(View.GONE);
                    isHumidityCanBeEdit = false;
                    imageView_home_sanheyiPageView_temperatureSettingsFlag.setVisibility(View.INVISIBLE);

                    break;
                case 43://加湿
                    textView_home_sanheyiPageView_mode.setVisibility(View.VISIBLE);
                    linearlayout_text_jinghua_jiashi.setVisibility(View.GONE);
                    linearlayout_text_jinghua_chushi.setVisibility(View.GONE);
                    boundsDrawable = DrawableUtil.getBoundsDrawable(homeActivity, R.drawable.icon_home_sanheyi_jiashi_selected);
                    showTextString = homeActivity.getString(R.string.string_home_sanheyi_jiashi);

                    textview_home_sanheyi_wind_auto.setVisibility(View.GONE);

                    isHumidityCanBeEdit = true;
                    // The arrow appears only while humidity is the reading on show. The icon is
                    // set either way, so switching to humidity later through setHumidityMode
                    // reveals the right one. 43 and 45 use the up icon, while 44 and 46 use the
                    // down icon.
                    if (currentShowMode == HUMIDITY_MODE_SHOW) {
                        imageView_home_sanheyiPageView_temperatureSettingsFlag.setVisibility(View.VISIBLE);
                    }
                    imageView_home_sanheyiPageView_temperatureSettingsFlag.setImageResource(R.drawable.icon_home_up);
                    break;
                case 44://除湿
                    textView_home_sanheyiPageView_mode.setVisibility(View.VISIBLE);
                    linearlayout_text_jinghua_jiashi.setVisibility(View.GONE);
                    linearlayout_text_jinghua_chushi.setVisibility(View.GONE);
                    boundsDrawable = DrawableUtil.getBoundsDrawable(homeActivity, R.drawable.icon_home_sanheyi_chushi_selected);
                    showTextString = homeActivity.getString(R.string.string_home_sanheyi_chushi);

                    textview_home_sanheyi_wind_auto.setVisibility(View.GONE);

                    isHumidityCanBeEdit = true;
                    if (currentShowMode == HUMIDITY_MODE_SHOW) {
                        imageView_home_sanheyiPageView_temperatureSettingsFlag.setVisibility(View.VISIBLE);
                    }
                    imageView_home_sanheyiPageView_temperatureSettingsFlag.setImageResource(R.drawable.icon_home_down);
                    break;
                case 45://净化/加湿
                    textView_home_sanheyiPageView_mode.setVisibility(View.GONE);
                    linearlayout_text_jinghua_jiashi.setVisibility(View.VISIBLE);
                    linearlayout_text_jinghua_chushi.setVisibility(View.GONE);
                    boundsDrawable = DrawableUtil.getBoundsDrawable(homeActivity, R.drawable.icon_home_sanheyi_jinghua_jiashi_selected2);
                    // Combined modes set empty text, so refreshModeShowTextView is skipped below.
                    // The two-part label made visible here shows in its place.
                    showTextString = "";
                    textview_home_sanheyi_wind_auto.setVisibility(View.GONE);
                    isHumidityCanBeEdit = true;
                    if (currentShowMode == HUMIDITY_MODE_SHOW) {
                        imageView_home_sanheyiPageView_temperatureSettingsFlag.setVisibility(View.VISIBLE);
                    }
                    imageView_home_sanheyiPageView_temperatureSettingsFlag.setImageResource(R.drawable.icon_home_up);
                    break;
                case 46://净化/除湿
                    textView_home_sanheyiPageView_mode.setVisibility(View.GONE);
                    linearlayout_text_jinghua_jiashi.setVisibility(View.GONE);
                    linearlayout_text_jinghua_chushi.setVisibility(View.VISIBLE);
                    boundsDrawable = DrawableUtil.getBoundsDrawable(homeActivity, R.drawable.icon_home_sanheyi_jinghua_chushi_selected2);
                    showTextString = "";
                    textview_home_sanheyi_wind_auto.setVisibility(View.GONE);
                    isHumidityCanBeEdit = true;
                    if (currentShowMode == HUMIDITY_MODE_SHOW) {
                        imageView_home_sanheyiPageView_temperatureSettingsFlag.setVisibility(View.VISIBLE);
                    }
                    imageView_home_sanheyiPageView_temperatureSettingsFlag.setImageResource(R.drawable.icon_home_down);
                    break;
                case 47://送风
                    textView_home_sanheyiPageView_mode.setVisibility(View.VISIBLE);
                    linearlayout_text_jinghua_jiashi.setVisibility(View.GONE);
                    linearlayout_text_jinghua_chushi.setVisibility(View.GONE);
                    boundsDrawable = DrawableUtil.getBoundsDrawable(homeActivity, R.drawable.icon_home_mode_songfeng_selected);
                    showTextString = homeActivity.getString(R.string.string_home_sanheyi_songfeng);

                    textview_home_sanheyi_wind_auto.setVisibility(View.GONE);

                    isHumidityCanBeEdit = false;
                    imageView_home_sanheyiPageView_temperatureSettingsFlag.setVisibility(View.INVISIBLE);
                    break;
            }


            // Also skipped for codes outside 41 to 47, where both values stay null and the single
            // label keeps its previous text and icon.
            if (!TextUtils.isEmpty(showTextString) && boundsDrawable != null) {
                refreshModeShowTextView(boundsDrawable, showTextString);
            }
        }
    }

    /**
     * Leaves the offline layout. It swaps the offline view for the temperature area and paints
     * labels white with unselected icons. openDevice or closeDevice, which run right after in
     * onUsdkDeviceRefreshViews, set the final colours.
     */
    private void unOffline() {
        if (isNeedRefreshWarn) {
            isNeedRefreshWarn = false;

            // Runs only when offline() has run since the last call, and the flag is cleared first.
            // Several online refreshes in a row therefore send a single broadcast with push_type
            // 400.
            Intent intent = new Intent("com.galdarix.action.pushmessage");
            intent.putExtra("push_type", 400);
            homeActivity.sendBroadcast(intent);

        }

        if (linearLayout_home_sanheyiPageView_offline != null && relativeLayout_home_sanheyiPageView_temperatureRootView != null) {
            linearLayout_home_sanheyiPageView_offline.setVisibility(View.GONE);
            relativeLayout_home_sanheyiPageView_temperatureRootView.setVisibility(View.VISIBLE);

            // The colour is applied only when both layouts exist, matching the same check in
            // offline().
            setTextColor(homeActivity.getResources().getColor(R.color.color_general_white), false);
        }
    }

    /**
     * Opens the mode picker. The visible items are refreshed first, then the picker animates in
     * and replaces the mode label.
     */
    public void showModeItems() {
        if (sanheyiConditionBean != null) {
            // The device field is used without a null check. When this mac is in the running
            // sleep-timer list, the user is asked to cancel the timer instead, and the picker
            // stays closed.
            if (RunningDataUtil.isContainDeviceMac(homeActivity, sanheyiConditionBean.device.mac, RunningDataUtil.KEY_MACS_SLEEPTIMER)) {
                showQueryCancelSleepTimerDialog();
            } else {
                if (layout_home_sanheyiPageView_mode != null && linearLayout_home_sanheyiPageView_showMode != null) {
                    refreshModes();
                    layout_home_sanheyiPageView_mode.startAnimation(AnimationFactory.getShowAnimation());
                    layout_home_sanheyiPageView_mode.setVisibility(View.VISIBLE);
                    linearLayout_home_sanheyiPageView_showMode.setVisibility(View.GONE);
                    // Modes 41 to 47 select picker items 0 to 6. Any other mode highlights
                    // nothing, and every item keeps its last look.
                    switch(sanheyiConditionBean.getCurrentMode(homeActivity)) {
                        case 41:
                            selectedModeItem(0);
                            break;
                        case 42:
                            selectedModeItem(1);
                            break;
                        case 43:
                            selectedModeItem(2);
                            break;
                        case 44:
                            selectedModeItem(3);
                            break;
                        case 45:
                            selectedModeItem(4);
                            break;
                        case 46:
                            selectedModeItem(5);
                            break;
                        case 47:
                            selectedModeItem(6);
                            break;
                    }
                }
            }
        }
    }

    /**
     * The confirm button runs unExecuteSleepTimer, and cancel only closes the dialog. The picker
     * is not opened either way.
     */
    public void showQueryCancelSleepTimerDialog() {
        new AlertDialog.Builder(homeActivity)
                .setTitle(R.string.string_dialog_notAllowedEditTemp_sleepTimer_title)
                .setMessage(R.string.string_dialog_notAllowedEditTemp_sleepTimer_info)
                .setPositiveButton(R.string.string_general_query, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        unExecuteSleepTimer();
                    }
                })
                .setNegativeButton(R.string.string_general_cancel, null)
                .show();
    }

    /**
     * Opens the wind picker and highlights the current wind. It uses the same sleep-timer check as
     * showModeItems and also reads the device field without a null check.
     */
    public void showWindItems() {
        if (sanheyiConditionBean != null) {
            if (RunningDataUtil.isContainDeviceMac(homeActivity, sanheyiConditionBean.device.mac, RunningDataUtil.KEY_MACS_SLEEPTIMER)) {
                showQueryCancelSleepTimerDialog();
            } else {
                boolean hasSetTemperature = false;

                // Sleep mode 48 keeps the picker closed without any message. Every other sleep
                // value lets it open.
                switch (sanheyiConditionBean.getCurrentSleepMode(homeActivity)) {
                    case 48://睡眠
                        hasSetTemperature = false;
                        break;
                    default:
                        hasSetTemperature = true;
                        break;
                }

                if (hasSetTemperature) {
                    if (layout_home_sanheyiPageView_wind != null && textView_home_sanheyiPageView_wind != null) {

                        layout_home_sanheyiPageView_wind.startAnimation(AnimationFactory.getShowAnimation());

                        layout_home_sanheyiPageView_wind.setVisibility(View.VISIBLE);
                        textView_home_sanheyiPageView_wind.setVisibility(View.GONE);

                        // Wind codes 18, 11, 12, 13, 17 and 19 select items 0 to 5. Any other code
                        // highlights nothing.
                        switch(sanheyiConditionBean.getCurrentWind(homeActivity)) {
                            case 18:
                                selectedWindItem(0);
                                break;
                            case 11:
                                selectedWindItem(1);
                                break;
                            case 12:
                                selectedWindItem(2);
                                break;
                            case 13:
                                selectedWindItem(3);
                                break;
                            case 17:
                                selectedWindItem(4);
                                break;
                            case 19:
                                selectedWindItem(5);
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * True when the id belongs to an icon added by the last refreshSettingsShowInfoViews.
     */
    public boolean isContainsInSettingsShowInfoIds(int id) {
        return settingsShowInfoIdsList != null ? settingsShowInfoIdsList.contains(id) : false;
    }

    /**
     * Sets the mode label's left icon and text together. A null drawable leaves both unchanged.
     */
    private void refreshModeShowTextView(Drawable boundsDrawable, String showString) {
        if (textView_home_sanheyiPageView_mode != null && boundsDrawable != null) {
            textView_home_sanheyiPageView_mode.setCompoundDrawables(boundsDrawable, null, null, null);
            textView_home_sanheyiPageView_mode.setText(showString);
        }
    }

    /**
     * The index is a picker position, not a mode code. Positions 4 and 5 use the picker's own
     * combined icons, which differ from the selected2 icons setMode puts on the label. An index
     * outside 0 to 6 returns null, which removes that item's top icon.
     */
    private Drawable getModeBoundsDrawable(Context context, int mode, boolean isSelected) {
        Drawable drawable = null;
        switch(mode) {
            case 0:
                drawable = DrawableUtil.getBoundsDrawable(context, isSelected ? R.drawable.icon_home_sanheyi_zhineng_selected : R.drawable.icon_home_sanheyi_zhineng_unselected);
                break;
            case 1:
                drawable = DrawableUtil.getBoundsDrawable(context, isSelected ? R.drawable.icon_home_sanheyi_jinghua_selected : R.drawable.icon_home_sanheyi_jinghua_unselected);
                break;
            case 2:
                drawable = DrawableUtil.getBoundsDrawable(context, isSelected ? R.drawable.icon_home_sanheyi_jiashi_selected : R.drawable.icon_home_sanheyi_jiashi_unselected);
                break;
            case 3:
                drawable = DrawableUtil.getBoundsDrawable(context, isSelected ? R.drawable.icon_home_sanheyi_chushi_selected : R.drawable.icon_home_sanheyi_chushi_unselected);
                break;
            case 4:
                drawable = DrawableUtil.getBoundsDrawable(context, isSelected ? R.drawable.icon_home_sanheyi_jinghua_jiashi_selected : R.drawable.icon_home_sanheyi_jinghua_jiashi_unselected);
                break;
            case 5:
                drawable = DrawableUtil.getBoundsDrawable(context, isSelected ? R.drawable.icon_home_sanheyi_jinghua_chushi_selected : R.drawable.icon_home_sanheyi_jinghua_chushi_unselected);
                break;
            case 6:
                drawable = DrawableUtil.getBoundsDrawable(context, isSelected ? R.drawable.icon_home_mode_songfeng_selected : R.drawable.icon_home_mode_songfeng_unselected);
                break;
        }
        return drawable;
    }

    /**
     * Turns the six controls on or off together: the seek bar, number, mode picker, mode label,
     * wind label and wind picker. Each is skipped when not bound.
     */
    private void refreshSwitchViews(boolean isCanBeEdit) {
        if (seekbar_home_sanheyiPageView_temperature != null) {
            seekbar_home_sanheyiPageView_temperature.setEnabled(isCanBeEdit);
        }

        if (textview_home_sanheyiPageView_temperature != null) {
            textview_home_sanheyiPageView_temperature.setEnabled(isCanBeEdit);
        }

        if (layout_home_sanheyiPageView_mode != null) {
            layout_home_sanheyiPageView_mode.setEnabled(isCanBeEdit);
        }

        if (linearLayout_home_sanheyiPageView_showMode != null) {
            linearLayout_home_sanheyiPageView_showMode.setEnabled(isCanBeEdit);
        }

        if (textView_home_sanheyiPageView_wind != null) {
            textView_home_sanheyiPageView_wind.setEnabled(isCanBeEdit);
        }

        if (layout_home_sanheyiPageView_wind != null) {
            layout_home_sanheyiPageView_wind.setEnabled(isCanBeEdit);
        }
    }

    /**
     * Does nothing until setPageListener has supplied a listener.
     */
    private void onModeChanged(int mode, boolean isNeedSendCmd) {
        if (pageListener != null) {
            pageListener.onModeChanged(mode, isNeedSendCmd);
        }
    }

    /**
     * Receives mode and sleep-mode changes from setMode, openDevice, closeDevice, changeSleepMode
     * and onUsdkDeviceRefreshViews.
     */
    private DevicesPageListener pageListener;

    @Override
    public DevicesPageListener getPageListener() {
        return pageListener;
    }

    @Override
    public void setPageListener(DevicesPageListener pageListener) {
        this.pageListener = pageListener;
    }

    /**
     * Toggles sleep and sends the new value through setATSleepMode. It closes the wind picker,
     * swaps the button icon and shows a centred toast. The listener hears about the change only
     * without a real login.
     */
    private void changeSleepMode() {
        int sleepMode = sanheyiConditionBean.getCurrentSleepMode(homeActivity);
        boolean isLogin = HaierApplication.getIntenst().isRealLogin();
        // From 49 the device goes to 48 with the blue icon. From any other value, 48 included, it
        // goes to 49 with the light-green icon.
        if (sleepMode == 49) {//睡眠关闭
            setWind(15, false);
            hideWindItems();

            imageButton_home_sleep.setImageResource(R.drawable.icon_home_bg_sleep_blue);
            sanheyiConditionBean.setATSleepMode(homeActivity, 48);
            if (!isLogin) {
                onModeChanged(48, false);
            }
            ToastAlone.showBigToast(homeActivity, Gravity.CENTER, R.string.string_home_sanheyi_sleep_mode_on, Toast.LENGTH_SHORT);
        } else {
            hideWindItems();
            imageButton_home_sleep.setImageResource(R.drawable.icon_home_bg_sleep_lightgreen);
            sanheyiConditionBean.setATSleepMode(homeActivity, 49);
            if (!isLogin) {
                onModeChanged(49, false);
            }

            ToastAlone.showBigToast(homeActivity, Gravity.CENTER, R.string.string_home_sanheyi_sleep_mode_off, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Makes formaldehyde the big reading. It highlights the fourth top text, shows the
     * formaldehyde unit icon and hides the edit arrow.
     */
    private void setFormaldehydeMode() {
        textview_home_sanheyiPageView_leftTopInfo.setBackgroundResource(0);
        textview_home_sanheyiPageView_leftTopInfo2.setBackgroundResource(0);
        textview_home_sanheyiPageView_rightTopInfo.setBackgroundResource(0);

        textview_home_sanheyiPageView_rightTopInfo2.setBackgroundResource(R.drawable.icon_textview_bg);

        textview_home_sanheyiPageView_roomTemperatureInfo.setText(R.string.string_home_roompmFormaldehyde);

        imageView_unit.setVisibility(View.VISIBLE);
        imageView_unit.setImageResource(R.drawable.icon_home_big_formaldehyde);
        imageView_home_sanheyiPageView_temperatureSettingsFlag.setVisibility(View.INVISIBLE);
        currentShowMode = FORMALDEHYDE_MODE_SHOW;

        // The value 0.02 and the third air level are fixed and do not depend on login. A later
        // refreshTextView clears the number in this mode, and refreshAirLevel repaints the level.
        textview_home_sanheyiPageView_temperature.setText("0.02");

        imageView_home_sanheyi_pageview_airLeve.setImageResource(R.drawable.icon_home_sanheyi_pageview_airlevel3);
        textView_home_sanheyi_pageview_airLevel.setText(airLV[2]);
        textView_home_sanheyi_pageview_airLevel.setTextColor(homeActivity.getResources().getColor(R.color.color_sanheyi_air_3));
    }

    /**
     * Makes PM2.5 the big reading. It highlights the third top text and hides the edit arrow. With
     * a real login the number comes from the device. Otherwise it shows 29 with the second air
     * level.
     */
    private void setPM25Mode() {
        textview_home_sanheyiPageView_leftTopInfo.setBackgroundResource(0);
        textview_home_sanheyiPageView_leftTopInfo2.setBackgroundResource(0);
        textview_home_sanheyiPageView_rightTopInfo.setBackgroundResource(R.drawable.icon_textview_bg);
        textview_home_sanheyiPageView_rightTopInfo2.setBackgroundResource(0);
        // The unit icon's height is set to 64 px through LinearLayout params, so its parent must
        // be a LinearLayout. No other show mode resets the height, so it stays 64 after switching
        // away.
        textview_home_sanheyiPageView_roomTemperatureInfo.setText(R.string.string_home_roompmInfo);
        ((LinearLayout.LayoutParams) imageView_unit.getLayoutParams()).height = 64;
        imageView_unit.setVisibility(View.VISIBLE);
        imageView_unit.setImageResource(R.drawable.icon_home_big_pm25);
        imageView_home_sanheyiPageView_temperatureSettingsFlag.setVisibility(View.INVISIBLE);
        currentShowMode = PM25_MODE_SHOW;

        // Only the literal branch sets the air level. With a real login, the level stays as
        // refreshAirLevel last painted it.
        if (!HaierApplication.getIntenst().isRealLogin()) {
            textview_home_sanheyiPageView_temperature.setText("29");

            imageView_home_sanheyi_pageview_airLeve.setImageResource(R.drawable.icon_home_sanheyi_pageview_airlevel2);
            textView_home_sanheyi_pageview_airLevel.setText(airLV[1]);
            textView_home_sanheyi_pageview_airLevel.setTextColor(homeActivity.getResources().getColor(R.color.color_sanheyi_air_2));
        } else {
            textview_home_sanheyiPageView_temperature.setText(sanheyiConditionBean.getAtPMValue(homeActivity));

        }
    }

    /**
     * Makes room temperature the big reading. It highlights the second top text and hides the edit
     * arrow. With a real login the number comes from the device. Otherwise it shows 27 with the
     * first air level.
     */
    private void setTemperatureMode() {
        textview_home_sanheyiPageView_leftTopInfo.setBackgroundResource(0);
        textview_home_sanheyiPageView_leftTopInfo2.setBackgroundResource(R.drawable.icon_textview_bg);
        textview_home_sanheyiPageView_rightTopInfo.setBackgroundResource(0);
        textview_home_sanheyiPageView_rightTopInfo2.setBackgroundResource(0);
        textview_home_sanheyiPageView_roomTemperatureInfo.setText(R.string.string_home_roomTemperature);

        imageView_unit.setVisibility(View.VISIBLE);
        imageView_unit.setImageResource(R.drawable.icon_home_big_temperatrue);
        imageView_home_sanheyiPageView_temperatureSettingsFlag.setVisibility(View.INVISIBLE);
        currentShowMode = TEMPERATURE_MODE_SHOW;

        if (!HaierApplication.getIntenst().isRealLogin()) {
            textview_home_sanheyiPageView_temperature.setText("27");

            imageView_home_sanheyi_pageview_airLeve.setImageResource(R.drawable.icon_home_sanheyi_pageview_airlevel1);
            textView_home_sanheyi_pageview_airLevel.setText(airLV[0]);
            textView_home_sanheyi_pageview_airLevel.setTextColor(homeActivity.getResources().getColor(R.color.color_sanheyi_air_1));
        } else {
            textview_home_sanheyiPageView_temperature.setText(sanheyiConditionBean.getAtEnvironmentTemperature(homeActivity));

        }
    }

    /**
     * Makes humidity the big reading. It highlights the first top text and shows the humidity unit
     * icon. With a real login the number comes from the device. Otherwise it shows 27 with the
     * fourth air level.
     */
    private void setHumidityMode() {
        textview_home_sanheyiPageView_leftTopInfo.setBackgroundResource(R.drawable.icon_textview_bg);
        textview_home_sanheyiPageView_leftTopInfo2.setBackgroundResource(0);
        textview_home_sanheyiPageView_rightTopInfo.setBackgroundResource(0);
        textview_home_sanheyiPageView_rightTopInfo2.setBackgroundResource(0);
        textview_home_sanheyiPageView_roomTemperatureInfo.setText(R.string.string_home_roomHumidity);

        imageView_unit.setVisibility(View.VISIBLE);
        imageView_unit.setImageResource(R.drawable.icon_home_big_humidity);

        // The edit arrow shows only in modes 43 to 46, the same modes for which setMode allows
        // humidity editing. Its up or down icon was already chosen there.
        if(sanheyiConditionBean != null) {
            switch (sanheyiConditionBean.getCurrentMode(homeActivity)) {
                case 43://加湿
                case 44://除湿
                case 45://净化/加湿
                case 46://净化/除湿
                    imageView_home_sanheyiPageView_temperatureSettingsFlag.setVisibility(View.VISIBLE);
                    break;
                default:
                    imageView_home_sanheyiPageView_temperatureSettingsFlag.setVisibility(View.INVISIBLE);
                    break;
            }
        }

        currentShowMode = HUMIDITY_MODE_SHOW;

        if (!HaierApplication.getIntenst().isRealLogin()) {
            textview_home_sanheyiPageView_temperature.setText("27");

            imageView_home_sanheyi_pageview_airLeve.setImageResource(R.drawable.icon_home_sanheyi_pageview_airlevel4);
            textView_home_sanheyi_pageview_airLevel.setText(airLV[3]);
            textView_home_sanheyi_pageview_airLevel.setTextColor(homeActivity.getResources().getColor(R.color.color_sanheyi_air_4));
        } else {
            textview_home_sanheyiPageView_temperature.setText(sanheyiConditionBean.getAtEnvironmentHumidity(homeActivity));
        }
    }

}

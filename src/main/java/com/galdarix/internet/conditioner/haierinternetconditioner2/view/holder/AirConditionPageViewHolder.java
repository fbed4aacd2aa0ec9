/*
 * Drives one device page on the home screen. initViewToViewHolder finds the views and builds the
 * mode and wind option lists for the device type. onUsdkDeviceRefreshViews reads status, mode,
 * wind and readings from DeviceSettings and sets the page to on, off or offline, while user clicks
 * turn into commands. Every command goes through getCommandTargets, so under group control it
 * reaches all matching devices of the group, and otherwise only this page's device. The
 * temperature ring maps progress 0..14 to 16..30 degrees, and the row of setting icons is rebuilt
 * from timer data, selected sleep curves and settings whose value is 900.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.view.holder;

import android.os.Message;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdarix.internet.conditioner.haierinternetconditioner2.HaierApplication;
import com.galdarix.internet.conditioner.haierinternetconditioner2.activity.HomeActivity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.DeviceSettings;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.LocalGroupBean;
import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.AnimationFactory;
import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.RunningDataUtil;
import com.galdarix.internet.conditioner.haierinternetconditioner2.view.CircularSeekBar;
import com.galdarix.internet.conditioner.haierinternetconditioner2.view.listener.DevicesPageListener;
import com.talderel.www.HaierEnSmartAir.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 除三合一（114）以外各类设备的页面：空调（111、112、116~119）、净化器（113）和桌面空调（115）。
 * 显示 DeviceSettings 为该类型读出的温湿度、空气质量，提供开关、模式、风速，空调还可拖动圆环设定温度。
 */
public class AirConditionPageViewHolder extends HomeBaseViewHolder implements IHomePagerViewHolder,
        CircularSeekBar.OnSeekChangeListener, View.OnClickListener {

    /** 空调可设定的温度范围 */
    private static final int MIN_TEMPERATURE = 16;
    /**
     * Together with MIN_TEMPERATURE this sets the ring's span: the maximum progress is 30 - 16 =
     * 14, and progress p stands for 16 + p degrees.
     */
    private static final int MAX_TEMPERATURE = 30;

    /**
     * Device shown on this page. It is replaced through setDeviceSettings and may be null or have
     * no device, which most refresh methods check before doing anything.
     */
    private DeviceSettings deviceSettings;
    private DevicesPageListener pageListener;

    public TextView textview_home_airConditionPageView_xiaoquTemperature;
    public TextView textview_home_airConditionPageView_xiaoquTemperatureInfo;
    public TextView textview_home_airConditionPageView_leftTopInfo, textview_home_airConditionPageView_rightTopInfo;
    public TextView textview_home_airConditionPageView_leftBottomInfo;
    public TextView textview_home_airConditionPageView_roomTemperatureInfo, textview_home_airConditionPageView_temperature;
    public TextView textView_home_airConditionPageView_mode, textView_home_airConditionPageView_wind;
    public LinearLayout layout_home_airConditionPageView_mode, layout_home_airConditionPageView_wind;
    public LinearLayout linearLayout_home_airConditionPageView_settingsInfoView, linearLayout_home_airConditionPageView_offline;
    public View frameLayout_home_airConditionPageView_temperature;
    public CircularSeekBar seekbar_home_airConditionPageView_temperature;

    public AirConditionPageViewHolder(HomeActivity activity, DeviceSettings deviceSettings) {
        super(activity);
        this.deviceSettings = deviceSettings;
    }

    @Override
    public void initViewToViewHolder(View view, int currentSeekbarMode, int currentWind) {
        textview_home_airConditionPageView_xiaoquTemperature = (TextView) view.findViewById(R.id.textview_home_airConditionPageView_xiaoquTemperature);
        textview_home_airConditionPageView_xiaoquTemperatureInfo = (TextView) view.findViewById(R.id.textview_home_airConditionPageView_xiaoquTemperatureInfo);
        textview_home_airConditionPageView_leftTopInfo = (TextView) view.findViewById(R.id.textview_home_airConditionPageView_leftTopInfo);
        textview_home_airConditionPageView_rightTopInfo = (TextView) view.findViewById(R.id.textview_home_airConditionPageView_rightTopInfo);
        textview_home_airConditionPageView_leftBottomInfo = (TextView) view.findViewById(R.id.textview_home_airConditionPageView_leftBottomInfo);
        textview_home_airConditionPageView_roomTemperatureInfo = (TextView) view.findViewById(R.id.textview_home_airConditionPageView_roomTemperatureInfo);
        textview_home_airConditionPageView_temperature = (TextView) view.findViewById(R.id.textview_home_airConditionPageView_temperature);
        textView_home_airConditionPageView_mode = (TextView) view.findViewById(R.id.textView_home_airConditionPageView_mode);
        textView_home_airConditionPageView_wind = (TextView) view.findViewById(R.id.textView_home_airConditionPageView_wind);
        layout_home_airConditionPageView_mode = (LinearLayout) view.findViewById(R.id.layout_home_airConditionPageView_mode);
        layout_home_airConditionPageView_wind = (LinearLayout) view.findViewById(R.id.layout_home_airConditionPageView_wind);
        linearLayout_home_airConditionPageView_settingsInfoView = (LinearLayout) view.findViewById(R.id.linearLayout_home_airConditionPageView_settingsInfoView);
        linearLayout_home_airConditionPageView_offline = (LinearLayout) view.findViewById(R.id.linearLayout_home_airConditionPageView_offline);
        frameLayout_home_airConditionPageView_temperature = view.findViewById(R.id.frameLayout_home_airConditionPageView_temperature);
        seekbar_home_airConditionPageView_temperature = (CircularSeekBar) view.findViewById(R.id.seekbar_home_airConditionPageView_temperature);

        // Setting the maximum here means every progress value is an offset from MIN_TEMPERATURE.
        seekbar_home_airConditionPageView_temperature.setMaxProgress(MAX_TEMPERATURE - MIN_TEMPERATURE);
        seekbar_home_airConditionPageView_temperature.setSeekBarChangeListener(this);
        textview_home_airConditionPageView_temperature.setOnClickListener(this);
        textView_home_airConditionPageView_mode.setOnClickListener(this);
        textView_home_airConditionPageView_wind.setOnClickListener(this);

        // 模式和风速选项按设备类型生成，tag 为其代码
        for (int mode : getModes()) {
            // onClick reads the tag back with an Integer cast. addView appends without clearing,
            // so calling this method again on the same view would add the options a second time.
            addItemView(layout_home_airConditionPageView_mode, mode, getModeName(mode), R.style.style_home_mode_textview);
        }
        for (int wind : getWinds()) {
            addItemView(layout_home_airConditionPageView_wind, wind, getWindName(wind), R.style.style_home_wind_textview);
        }
    }

    /**
     * Builds one option as a TextView styled and padded from resources. Because this holder is its
     * click listener and its parent is the mode or wind layout, onClick can tell options from all
     * other views by their parent alone.
     */
    private void addItemView(LinearLayout parent, int code, int nameId, int style) {
        TextView textView = new TextView(homeActivity);
        textView.setTextAppearance(homeActivity, style);
        textView.setText(nameId);
        textView.setTag(code);
        textView.setOnClickListener(this);
        int padding = homeActivity.getResources().getDimensionPixelSize(R.dimen.dimen_home_airConditionPageview_padding_mode);
        textView.setPadding(padding, padding, padding, padding);
        parent.addView(textView);
    }

    /**
     * The type code comes from the device and falls back to 112 when there is none, so a page
     * without a device takes the default branches below.
     */
    private int getType() {
        return deviceSettings != null && deviceSettings.device != null ? deviceSettings.device.getCurrentDevice() : 112;
    }

    /**
     * Type 113 gets nine modes, 115 gets two, and every other type, the fallback included, gets
     * five.
     */
    private int[] getModes() {
        switch (getType()) {
            case 113:
                return new int[]{31, 32, 33, 34, 35, 36, 37, 38, 39};
            case 115:
                return new int[]{51, 52};
            default:
                return new int[]{21, 22, 23, 24, 25};
        }
    }

    /**
     * Wind options follow the same three-way split by type as the modes.
     */
    private int[] getWinds() {
        switch (getType()) {
            case 113:
                return new int[]{11, 12, 13, 17, 19};
            case 115:
                return new int[]{11, 12, 13};
            default:
                return new int[]{11, 12, 13, 19};
        }
    }

    /**
     * Maps a mode code to its label; 23 and every code without a case fall through to the default
     * label, and 52 reuses the label of 25.
     */
    private int getModeName(int mode) {
        switch (mode) {
            case 21: return R.string.string_home_fitCloud;
            case 22: return R.string.string_home_chuShi;
            case 24: return R.string.string_home_zhiRe;
            case 25: return R.string.string_home_songFeng;
            case 31: return R.string.string_home_zhineng_mode;
            case 32: return R.string.string_home_shajun_mode;
            case 33: return R.string.string_home_shuimian_mode;
            case 34: return R.string.string_home_qingxin_mode;
            case 35: return R.string.string_home_jiashiQingjin_mode;
            case 36: return R.string.string_home_kongqiQingjin_mode;
            case 37: return R.string.string_home_zidongShajun_mode;
            case 38: return R.string.string_home_shuimianShajun_mode;
            case 39: return R.string.string_home_none_mode;
            case 52: return R.string.string_home_songFeng;
            default: return R.string.string_home_zhiLeng;
        }
    }

    /**
     * 12 and any code without a case fall through to the default label.
     */
    private int getWindName(int wind) {
        switch (wind) {
            case 11: return R.string.string_home_wind_high;
            case 13: return R.string.string_home_wind_low;
            case 17: return R.string.string_home_wind_jingyin;
            case 18: return R.string.string_home_wind_qiangjing;
            case 19: return R.string.string_home_wind_auto;
            default: return R.string.string_home_wind_mid;
        }
    }

    @Override
    public void onUsdkDeviceRefreshViews(Message msg) {
        // The temperature view is the last guard: it stays null until initViewToViewHolder has
        // run, so a refresh before that does nothing.
        if (deviceSettings == null || deviceSettings.device == null || textview_home_airConditionPageView_temperature == null) {
            return;
        }
        int status = deviceSettings.getCurrentStatus(homeActivity);
        // The status just read is also stored in currentStatus on the shared settings object.
        deviceSettings.currentStatus = status;
        int mode = deviceSettings.getCurrentMode(homeActivity);
        textView_home_airConditionPageView_mode.setText(getModeName(mode));
        textView_home_airConditionPageView_wind.setText(getWindName(deviceSettings.getCurrentWind(homeActivity)));
        onRefreshTemperatureOfRoom();
        // 400 counts as on, 200 as off, and anything else as offline. Off and offline report 200
        // and 201 to the listener in place of a real mode, and false keeps all three branches from
        // sending commands.
        switch (status) {
            case 400:
                openDevice(false);
                onModeChanged(mode, false);
                break;
            case 200:
                closeDevice(false);
                onModeChanged(200, false);
                break;
            default:
                offline();
                onModeChanged(201, false);
                break;
        }
        // Rebuilt last, so the icon row shows the current settings and its own status check picks
        // the selected or greyed images.
        refreshSettingsShowInfoViews();
    }

    @Override
    public void onRefreshTemperatureOfRoom() {
        if (deviceSettings == null || deviceSettings.device == null || textview_home_airConditionPageView_temperature == null) {
            return;
        }
        String leftTop, rightTop, leftBottom = "", bigText;
        int bigInfo;
        // The three layouts share the same four text views. For 113 the big value is an
        // air-quality level, for 115 the room temperature, and for all other types the set
        // temperature; only that last case also fills the bottom-left room-temperature line.
        switch (getType()) {
            case 113: {
                leftTop = deviceSettings.getApEnvironmentHumidity(homeActivity);
                rightTop = deviceSettings.getApPM(homeActivity);
                bigInfo = R.string.string_home_airQuality;
                int level = deviceSettings.getApAirQuality(homeActivity);
                String[] levels = homeActivity.getResources().getStringArray(R.array.string_sanheyi_air_level_show);
                // Levels are 1-based: level 2 shows the second entry of the string array, while 0,
                // negative values and values past the array length show nothing.
                bigText = level >= 1 && level <= levels.length ? levels[level - 1] : "";
                break;
            }
            case 115:
                leftTop = homeActivity.getString(R.string.string_home_humidityInfo) + deviceSettings.getDAPEnvironmentHumidity(homeActivity) + "%";
                rightTop = homeActivity.getString(R.string.string_home_pm25) + " " + deviceSettings.getDAPPMValue(homeActivity);
                bigInfo = R.string.string_home_roomTemperature;
                bigText = deviceSettings.getDAPRoomTemperature(homeActivity);
                break;
            default:
                leftTop = deviceSettings.getAcEnvironmentHumidity(homeActivity);
                rightTop = deviceSettings.getAcAirQuality(homeActivity);
                String roomTemperature = deviceSettings.getAcRoomTemperature(homeActivity);
                // A null room temperature still yields the label and the ℃ sign, with no number
                // between them.
                leftBottom = homeActivity.getString(R.string.string_home_roomTemperature) + (roomTemperature == null ? "" : roomTemperature) + "℃";
                bigInfo = R.string.string_home_setTemperature;
                bigText = deviceSettings.getAcSettingsTemperature(homeActivity);
                break;
        }
        textview_home_airConditionPageView_leftTopInfo.setText(leftTop);
        textview_home_airConditionPageView_rightTopInfo.setText(rightTop);
        textview_home_airConditionPageView_leftBottomInfo.setText(leftBottom);
        textview_home_airConditionPageView_roomTemperatureInfo.setText(bigInfo);
        // 拖动设定温度时不覆盖正在设定的值
        if (!seekbar_home_airConditionPageView_temperature.isEditable()) {
            textview_home_airConditionPageView_temperature.setText(bigText == null ? "" : bigText);
            // The ring position is derived from the same text that the big label shows.
            seekbar_home_airConditionPageView_temperature.setProgress(getTemperatureProgress(bigText));
        }
    }

    /**
     * Converts a temperature string into ring progress: "26" gives 26 - 16 = 10, and "26.5" is cut
     * to 26 first, so it also gives 10. Types 113 and 115, empty text and text that cannot be
     * parsed all give 0.
     */
    private int getTemperatureProgress(String temperature) {
        if (getType() == 113 || getType() == 115 || TextUtils.isEmpty(temperature)) {
            return 0;
        }
        try {
            return (int) Float.parseFloat(temperature) - MIN_TEMPERATURE;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** 空调开机时点击大字开始设定温度 */
    public void editTemperature() {
        // Editing starts only for types other than 113 and 115 whose status is 400; otherwise a
        // click does nothing. deviceSettings must be non-null here.
        if (getType() != 113 && getType() != 115 && deviceSettings.getCurrentStatus(homeActivity) == 400) {
            seekbar_home_airConditionPageView_temperature.edit();
        }
    }

    @Override
    public void onProgressChange(CircularSeekBar view, int newProgress) {
        // Only the label follows the ring while it is dragged; no command is sent until
        // onSetValues.
        textview_home_airConditionPageView_temperature.setText(String.valueOf(MIN_TEMPERATURE + newProgress));
    }

    @Override
    public void onSetValues(int newProgress) {
        // Sends the final value to every command target; progress 10, for example, is sent as
        // "26".
        for (DeviceSettings target : getCommandTargets()) {
            target.setAcTemperature(homeActivity, String.valueOf(MIN_TEMPERATURE + newProgress));
        }
    }

    /** 群控时为同组内同类设备，否则只有本页的设备 */
    private List<DeviceSettings> getCommandTargets() {
        // Under group control the group is looked up by this device's MAC, so deviceSettings and
        // its device must be non-null when this runs.
        List<DeviceSettings> targets = new ArrayList<DeviceSettings>();
        LocalGroupBean groupBean = null;
        if ("group_contral".equals(HaierApplication.getIntenst().getCommandType())) {
            groupBean = HaierApplication.getIntenst().getDeviceGroupByDeviceMac(deviceSettings.device.mac);
        }
        if (groupBean != null && groupBean.deviceSettings != null) {
            int type = getType();
            // Pages of types other than 113 and 115 match every group member that is not 113, 114
            // or 115, so a 116 page also controls 112 devices, while 113 and 115 pages only match
            // their own type. Outside group control, or when no group is found, the list holds
            // just this page's device.
            boolean isAc = type != 113 && type != 115;
            for (DeviceSettings settings : groupBean.deviceSettings) {
                if (settings != null && settings.device != null) {
                    int itemType = settings.device.getCurrentDevice();
                    if (itemType == type || (isAc && itemType != 113 && itemType != 114 && itemType != 115)) {
                        targets.add(settings);
                    }
                }
            }
        } else {
            targets.add(deviceSettings);
        }
        return targets;
    }

    public void setMode(int mode, boolean isNeedSendCmd) {
        // With isNeedSendCmd false, only the label and the listener are updated.
        if (isNeedSendCmd) {
            for (DeviceSettings target : getCommandTargets()) {
                // The setter is chosen by this page's type, not each target's; getCommandTargets
                // only returns members that take the same setter, so the two always agree.
                switch (getType()) {
                    case 113:
                        target.setApMode(homeActivity, mode);
                        break;
                    case 115:
                        target.setDAPMode(homeActivity, mode);
                        break;
                    default:
                        target.setAcMode(homeActivity, mode);
                        break;
                }
            }
        }
        textView_home_airConditionPageView_mode.setText(getModeName(mode));
        onModeChanged(mode, isNeedSendCmd);
    }

    public void setWind(int wind, boolean isNeedSendCmd) {
        if (isNeedSendCmd) {
            for (DeviceSettings target : getCommandTargets()) {
                switch (getType()) {
                    case 113:
                        target.setApWind(homeActivity, wind);
                        break;
                    case 115:
                        target.setDAPWind(homeActivity, wind);
                        break;
                    default:
                        target.setAcWind(homeActivity, wind);
                        break;
                }
            }
        }
        textView_home_airConditionPageView_wind.setText(getWindName(wind));
    }

    private void onModeChanged(int mode, boolean isNeedSendCmd) {
        if (pageListener != null) {
            pageListener.onModeChanged(mode, isNeedSendCmd);
        }
    }

    @Override
    public void onClick(View v) {
        // Option views are matched first, by their parent, because their tags carry the codes.
        // Setting icons are matched by id, which addSettingsShowInfoView set to their key.
        if (v.getParent() == layout_home_airConditionPageView_mode) {
            // Picking an option sends the command to all targets and then folds the list back to
            // its label.
            setMode((Integer) v.getTag(), true);
            hideModeItems();
        } else if (v.getParent() == layout_home_airConditionPageView_wind) {
            setWind((Integer) v.getTag(), true);
            hideWindItems();
        } else if (v == textView_home_airConditionPageView_mode) {
            showItems(layout_home_airConditionPageView_mode, textView_home_airConditionPageView_mode);
        } else if (v == textView_home_airConditionPageView_wind) {
            showItems(layout_home_airConditionPageView_wind, textView_home_airConditionPageView_wind);
        } else if (v == textview_home_airConditionPageView_temperature) {
            editTemperature();
        } else if (v.getId() == R.id.id_home_settingsShowInfoViews_timer) {
            if (pageListener != null) {
                pageListener.onTimerSettingsInfoViewClick();
            }
        } else if (v.getId() == R.id.id_home_settingsShowInfoViews_sleepTimer) {
            if (pageListener != null) {
                pageListener.onSleepTimerSettingsInfoViewClick(v);
            }
        }
    }

    private void showItems(View items, View label) {
        // Lists only open while the status is 400, so an off or offline device cannot be given a
        // new mode or wind from here.
        if (deviceSettings.getCurrentStatus(homeActivity) == 400) {
            items.startAnimation(AnimationFactory.getShowAnimation());
            items.setVisibility(View.VISIBLE);
            label.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideModeItems() {
        // A null layout means the views have not been found yet; calling this before
        // initialization does nothing.
        if (layout_home_airConditionPageView_mode != null) {
            layout_home_airConditionPageView_mode.setVisibility(View.GONE);
            textView_home_airConditionPageView_mode.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideWindItems() {
        if (layout_home_airConditionPageView_wind != null) {
            layout_home_airConditionPageView_wind.setVisibility(View.GONE);
            textView_home_airConditionPageView_wind.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setDeviceSettings(DeviceSettings deviceBean) {
        this.deviceSettings = deviceBean;
    }

    @Override
    public DeviceSettings getDeviceSettings() {
        return deviceSettings;
    }

    @Override
    public void openDevice(boolean isNeedSendCmd) {
        // The page is updated in every case; commands go out only when asked for and when a device
        // exists.
        setOnline(true);
        setControlsEnabled(true, R.color.color_general_white);
        selectAllSettingShowInfoView();
        if (isNeedSendCmd && deviceSettings != null && deviceSettings.device != null) {
            for (DeviceSettings target : getCommandTargets()) {
                target.openDevice(homeActivity);
            }
        }
    }

    @Override
    public void closeDevice(boolean isNeedSendCmd) {
        // An off device is still online, so the offline panel stays hidden while the controls are
        // disabled and greyed.
        setOnline(true);
        setControlsEnabled(false, R.color.color_general_white_tran);
        unSelectAllSettingShowInfoView();
        if (isNeedSendCmd && deviceSettings != null && deviceSettings.device != null) {
            for (DeviceSettings target : getCommandTargets()) {
                target.closeDevice(homeActivity);
            }
        }
    }

    @Override
    public void offline() {
        // Offline differs from off only in showing the offline panel in place of the temperature
        // area, and it never sends a command.
        setOnline(false);
        setControlsEnabled(false, R.color.color_general_white_tran);
        unSelectAllSettingShowInfoView();
    }

    /**
     * The offline panel and the temperature area are always set to opposite visibility.
     */
    private void setOnline(boolean isOnline) {
        if (linearLayout_home_airConditionPageView_offline != null) {
            linearLayout_home_airConditionPageView_offline.setVisibility(isOnline ? View.GONE : View.VISIBLE);
            frameLayout_home_airConditionPageView_temperature.setVisibility(isOnline ? View.VISIBLE : View.GONE);
        }
    }

    private void setControlsEnabled(boolean isEnabled, int colorId) {
        if (textView_home_airConditionPageView_mode == null) {
            return;
        }
        // Disabling also folds open option lists and ends any temperature edit, so no half-made
        // choice stays on a disabled page.
        if (!isEnabled) {
            hideModeItems();
            hideWindItems();
            seekbar_home_airConditionPageView_temperature.unEdit();
        }
        int color = homeActivity.getResources().getColor(colorId);
        textView_home_airConditionPageView_mode.setEnabled(isEnabled);
        textView_home_airConditionPageView_wind.setEnabled(isEnabled);
        textview_home_airConditionPageView_temperature.setEnabled(isEnabled);
        seekbar_home_airConditionPageView_temperature.setEnabled(isEnabled);
        textView_home_airConditionPageView_mode.setTextColor(color);
        textView_home_airConditionPageView_wind.setTextColor(color);
        textview_home_airConditionPageView_temperature.setTextColor(color);
    }

    @Override
    public void refreshSettingsShowInfoViews() {
        if (deviceSettings == null || deviceSettings.device == null || linearLayout_home_airConditionPageView_settingsInfoView == null) {
            return;
        }
        // The row is cleared and rebuilt on every refresh, so icons for settings that were turned
        // off disappear.
        linearLayout_home_airConditionPageView_settingsInfoView.removeAllViews();
        String mac = deviceSettings.device.mac;
        // The timer icon shows when the device reports a timing or its MAC is in the stored
        // week-timer list; the sleep icon shows when its MAC is in the stored list of selected
        // sleep curves.
        if (deviceSettings.isHaveTiming || RunningDataUtil.isContainDeviceMac(homeActivity, mac, RunningDataUtil.KEY_MACS_WEEKTIMER)) {
            addSettingsShowInfoView(R.id.id_home_settingsShowInfoViews_timer);
        }
        if (RunningDataUtil.isContainDeviceMac(homeActivity, mac, RunningDataUtil.KEY_MACS_SLEEPTIMER_SELECTED)) {
            addSettingsShowInfoView(R.id.id_home_settingsShowInfoViews_sleepTimer);
        }
        SparseIntArray settings = deviceSettings.getSettings(homeActivity);
        if (settings != null) {
            for (int i = 0; i < settings.size(); i++) {
                // Only entries whose value is 900 get an icon, keyed by the entry's key; keys
                // without a drawable are skipped in addSettingsShowInfoView.
                if (settings.valueAt(i) == 900) {
                    addSettingsShowInfoView(settings.keyAt(i));
                }
            }
        }
        // Icons are created with the selected image, so for a device not in status 400 they are
        // greyed straight away.
        if (deviceSettings.getCurrentStatus(homeActivity) != 400) {
            unSelectAllSettingShowInfoView();
        }
    }

    /**
     * Setting the view id to the key lets onClick and the select methods tell which setting an
     * icon stands for; a key whose drawable is 0 adds nothing.
     */
    private void addSettingsShowInfoView(int key) {
        int resourceId = getSettingsInfoDrawable(key, true);
        if (resourceId != 0) {
            ImageView imageView = new ImageView(homeActivity);
            int padding = homeActivity.getResources().getDimensionPixelSize(R.dimen.dimen_home_airConditionPageview_padding_settingInfo);
            imageView.setPadding(padding, padding, padding, padding);
            imageView.setImageResource(resourceId);
            imageView.setId(key);
            imageView.setOnClickListener(this);
            linearLayout_home_airConditionPageView_settingsInfoView.addView(imageView);
        }
    }

    /** 设置信息图标：选中为普通图，未选中为 "2" 图；同锁、照明只有一种 */
    private int getSettingsInfoDrawable(int key, boolean isSelected) {
        switch (key) {
            case R.id.id_home_settingsShowInfoViews_timer:
                return isSelected ? R.drawable.icon_home_settinginfo_dingshi : R.drawable.icon_home_settinginfo_dingshi2;
            case R.id.id_home_settingsShowInfoViews_sleepTimer:
                return isSelected ? R.drawable.icon_home_settinginfo_shuimian : R.drawable.icon_home_settinginfo_shuimian2;
            case R.id.mySwitchButton_additionFunction_jianKang:
                return isSelected ? R.drawable.icon_home_settinginfo_jiankang : R.drawable.icon_home_settinginfo_jiankang2;
            case R.id.mySwitchButton_additionFunction_huanXinFeng:
                return isSelected ? R.drawable.icon_home_settinginfo_huanxinfeng : R.drawable.icon_home_settinginfo_huanxinfeng2;
            case R.id.mySwitchButton_additionFunction_jiaRe:
                return isSelected ? R.drawable.icon_home_settinginfo_jiare : R.drawable.icon_home_settinginfo_jiare2;
            case R.id.mySwitchButton_additionFunction_suoDing:
                return isSelected ? R.drawable.icon_home_settinginfo_suoding_lock : R.drawable.icon_home_settinginfo_suoding_lock2;
            case R.id.mySwitchButton_additionFunction_baiFeng:
            case R.id.mySwitchButton_additionFunction_baiFeng_upDown:
                return isSelected ? R.drawable.icon_home_settinginfo_baifeng_updown : R.drawable.icon_home_settinginfo_baifeng_updown2;
            case R.id.mySwitchButton_additionFunction_baiFeng_leftRight:
                return isSelected ? R.drawable.icon_home_settinginfo_baifeng_leftright : R.drawable.icon_home_settinginfo_baifeng_leftright2;
            case R.id.mySwitchButton_additionFunction_ziQingJie:
                return isSelected ? R.drawable.icon_home_settinginfo_ziqingjie : R.drawable.icon_home_settinginfo_ziqingjie2;
            case R.id.mySwitchButton_additionFunction_ganRen:
                return isSelected ? R.drawable.icon_home_settinginfo_ganren : R.drawable.icon_home_settinginfo_ganren2;
            case R.id.mySwitchButton_additionFunction_jiaShi:
                return isSelected ? R.drawable.icon_home_settinginfo_jiashi : R.drawable.icon_home_settinginfo_jiashi2;
            case R.id.mySwitchButton_additionFunction_tongSuo:
                return R.drawable.icon_home_settinginfo_suoding_rentou;
            case R.id.mySwitchButton_additionFunction_zhaoMing:
                return R.drawable.icon_home_settinginfo_zhaoming2;
            default:
                return 0;
        }
    }

    @Override
    public void selectSettingShowInfoView(int resourceId) {
        // Only the icon whose id equals resourceId gets the selected image and all others get the
        // unselected one; an id that matches no icon unselects them all.
        if (linearLayout_home_airConditionPageView_settingsInfoView != null) {
            for (int i = 0; i < linearLayout_home_airConditionPageView_settingsInfoView.getChildCount(); i++) {
                ImageView imageView = (ImageView) linearLayout_home_airConditionPageView_settingsInfoView.getChildAt(i);
                imageView.setImageResource(getSettingsInfoDrawable(imageView.getId(), imageView.getId() == resourceId));
            }
        }
    }

    @Override
    public void selectAllSettingShowInfoView() {
        setAllSettingShowInfoView(true);
    }

    @Override
    public void unSelectAllSettingShowInfoView() {
        setAllSettingShowInfoView(false);
    }

    /**
     * Children are cast to ImageView, so this layout must hold only icons added by
     * addSettingsShowInfoView.
     */
    private void setAllSettingShowInfoView(boolean isSelected) {
        if (linearLayout_home_airConditionPageView_settingsInfoView != null) {
            for (int i = 0; i < linearLayout_home_airConditionPageView_settingsInfoView.getChildCount(); i++) {
                ImageView imageView = (ImageView) linearLayout_home_airConditionPageView_settingsInfoView.getChildAt(i);
                imageView.setImageResource(getSettingsInfoDrawable(imageView.getId(), isSelected));
            }
        }
    }

    @Override
    public DevicesPageListener getPageListener() {
        return pageListener;
    }

    @Override
    public void setPageListener(DevicesPageListener pageListener) {
        this.pageListener = pageListener;
    }
}

/*
 * Creates or edits one weekly air-conditioner timer. initView chooses the mode from the
 * "list_timer_bean" extra. initData then fills time, week and mac either from that bean or from
 * the current clock and the "initRepeat" and "DefaultMac" extras. The time and repeat pickers
 * update these fields in place. Save builds a WeekTimingBean from them and posts it in
 * SaveTimerTask; on a 00000 reply the task flags the timer lists for reload and closes the screen.
 * Subclasses can change the layout, the type string of new timers and which list is flagged.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.galdarix.internet.conditioner.haierinternetconditioner2.HaierApplication;
import com.galdarix.internet.conditioner.haierinternetconditioner2.adapter.ConditionTimerAdapter;
import com.galdarix.internet.conditioner.haierinternetconditioner2.base.BaseActivity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.DeviceSettings;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.NoDataResult;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request.SetWeekTimingRequest;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.result.GetWeekingTimingTaskResult.GetWeekingTimingResult.WeekTimingBean;
import com.galdarix.internet.conditioner.haierinternetconditioner2.net.HaierAirAsyncTask;
import com.galdarix.internet.conditioner.haierinternetconditioner2.net.HaierAirNetLib;
import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.RunningDataUtil;
import com.talderel.www.HaierEnSmartAir.R;
import com.iss.httpclient.core.HaierNetException;
import com.iss.httpclient.core.HttpRequestException;
import com.iss.view.common.ToastAlone;

import org.json.JSONException;

import java.util.Calendar;
import java.util.Locale;

/**
 * 空调定时的新增和编辑：extras "list_timer_bean" 为编辑，否则新增（"initRepeat"、"DefaultMac"）
 */
public class ConditionTimerSettingActivity extends BaseActivity {

    /**
     * 编辑的定时，新增时为 null
     */
    protected WeekTimingBean editBean;
    /**
     * The execution time as "HH:mm", for example "07:05". selectTime reads the hour and minute
     * back by character position.
     */
    protected String time;
    /**
     * The repeat days as comma-separated numbers from 1 to 7, for example "1,3,5". It can be null
     * when the "initRepeat" extra is missing.
     */
    protected String week;
    /**
     * The target device MACs, comma-separated. Only the first one decides the type of a new timer,
     * and an empty value blocks saving.
     */
    protected String mac;

    private TextView textview_settings_time_get;
    private TextView textview_settings_timer_repeat_get;
    private TextView textview_settings_timer_apply_get;
    private ToggleButton toggleButton_timer_sate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
    }

    protected int getLayoutId() {
        return R.layout.activity_settings_condition_timer;
    }

    /**
     * 新增定时的设备类型标识，按第一个设备：柜机 111 或风管机
     */
    protected String getNewTimerType() {
        // Only the first MAC is looked up. A missing MAC, an unknown device or any device type
        // other than 111 falls through to the second string.
        DeviceSettings settings = TextUtils.isEmpty(mac) ? null
                : HaierApplication.getIntenst().getDeviceSettingsByDeviceMac(mac.split(",")[0]);
        if (settings != null && settings.device != null && settings.device.getCurrentDevice() == 111) {
            return "0000000000000000C040000000041410";
        }
        return "00000000000000008080000000041410";
    }

    /**
     * 保存后通知列表刷新
     */
    protected void setListNeedReload() {
        // A static flag that the list screen reads; subclasses point it at their own list.
        SettingConditionListActivity.isNeedReloadListData = true;
    }

    @Override
    protected void initView() {
        // initData reads editBean, so this must be set here before initData runs.
        editBean = (WeekTimingBean) getIntent().getSerializableExtra("list_timer_bean");
        ((TextView) findViewById(R.id.textView_backTitle_centerText))
                .setText(editBean != null ? R.string.string_settings_timer_edit : R.string.string_settings_timer);
        findViewById(R.id.imageButton_backTitle_back).setOnClickListener(this);

        textview_settings_time_get = (TextView) findViewById(R.id.textview_settings_time_get);
        textview_settings_timer_repeat_get = (TextView) findViewById(R.id.textview_settings_timer_repeat_get);
        textview_settings_timer_apply_get = (TextView) findViewById(R.id.textview_settings_timer_apply_get);
        toggleButton_timer_sate = (ToggleButton) findViewById(R.id.toggleButton_timer_sate);
    }

    @Override
    protected void initData() {
        if (editBean != null) {
            time = editBean.time;
            week = editBean.week;
            mac = editBean.mac;
            // Any onoff value other than "off", including null, shows the timer as enabled.
            toggleButton_timer_sate.setChecked(!"off".equals(editBean.onoff));
        } else {
            Calendar calendar = Calendar.getInstance();
            // A new timer starts at the current time, for example 9:05 becomes "09:05".
            // Locale.ENGLISH keeps the digits ASCII whatever the device language is.
            time = String.format(Locale.ENGLISH, "%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
            week = getIntent().getStringExtra("initRepeat");
            // When "DefaultMac" is absent, mac stays null and Save only shows the fill-in hint.
            mac = getIntent().getStringExtra("DefaultMac");
            toggleButton_timer_sate.setChecked(true);
        }
        textview_settings_time_get.setText(time);
        showWeek();
        // The MAC list is shown as raw text, exactly as it will be sent.
        textview_settings_timer_apply_get.setText(mac);
    }

    @Override
    protected void setListener() {
        textview_settings_time_get.setOnClickListener(this);
        textview_settings_timer_repeat_get.setOnClickListener(this);
        findViewById(R.id.button_timer_save).setOnClickListener(this);
        findViewById(R.id.button_timer_save_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageButton_backTitle_back:
            case R.id.button_timer_save_cancel:
                finish();
                break;
            case R.id.textview_settings_time_get:
                selectTime();
                break;
            case R.id.textview_settings_timer_repeat_get:
                selectWeek();
                break;
            case R.id.button_timer_save:
                // A timer needs at least one target device; a null or empty mac only shows a hint.
                if (TextUtils.isEmpty(mac)) {
                    ToastAlone.showToast(this, R.string.string_timer_fillInfo, Toast.LENGTH_SHORT);
                } else {
                    // The task takes its timer snapshot when it is created, so edits made after
                    // this tap do not reach the request.
                    new SaveTimerTask(this).execute();
                }
                break;
        }
    }

    private void showWeek() {
        textview_settings_timer_repeat_get.setText(ConditionTimerAdapter.getRepeatText(this, week));
    }

    /**
     * 选择执行时间
     */
    private void selectTime() {
        int hour = 0;
        int minute = 0;
        try {
            // Reading by position expects "HH:mm"; for example "07:30" gives 7 and 30. A null,
            // short or non-numeric time throws a RuntimeException, which is caught below, and the
            // picker opens at 00:00.
            hour = Integer.parseInt(time.substring(0, 2));
            minute = Integer.parseInt(time.substring(3, 5));
        } catch (RuntimeException e) {
            // 时间格式不对时从 00:00 开始
        }
        // The picker runs in 24-hour mode (last argument true) and writes the chosen time back in
        // the same "HH:mm" format.
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
                time = String.format(Locale.ENGLISH, "%02d:%02d", hourOfDay, minuteOfHour);
                textview_settings_time_get.setText(time);
            }
        }, hour, minute, true).show();
    }

    /**
     * 选择重复的星期
     */
    private void selectWeek() {
        final String[] names = new String[7];
        final boolean[] checked = new boolean[7];
        // Wrapping in commas and dropping spaces lets each day match as ",n,". For example " 1, 3"
        // becomes ",1,3," and checks days 1 and 3, while "11" never matches day 1.
        String current = "," + (week == null ? "" : week.replace(" ", "")) + ",";
        for (int i = 0; i < 7; i++) {
            names[i] = ConditionTimerAdapter.getWeekText(String.valueOf(i + 1));
            checked[i] = current.contains("," + (i + 1) + ",");
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.string_timer_repeat_title)
                .setMultiChoiceItems(names, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        // Only the local array changes here. week is untouched until the positive
                        // button, so Cancel discards the edits.
                        checked[which] = isChecked;
                    }
                })
                .setPositiveButton(R.string.string_timer_repeat_sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Rebuilds week in ascending order without spaces; for example, days 2 and
                        // 6 checked give "2,6". With nothing checked, week becomes an empty
                        // string.
                        StringBuilder builder = new StringBuilder();
                        for (int i = 0; i < 7; i++) {
                            if (checked[i]) {
                                if (builder.length() > 0) {
                                    builder.append(',');
                                }
                                builder.append(i + 1);
                            }
                        }
                        week = builder.toString();
                        showWeek();
                    }
                })
                .setNegativeButton(R.string.string_general_cancel, null)
                .show();
    }

    /**
     * 要保存的定时；编辑时保留原来的id和类型
     */
    private WeekTimingBean buildTimer() {
        WeekTimingBean bean = new WeekTimingBean();
        // An edit keeps the original id and type, so changing the device list never changes an
        // existing timer's type. A new timer has no id and gets its type from getNewTimerType.
        if (editBean != null) {
            bean.id = editBean.id;
            bean.type = editBean.type;
        } else {
            bean.type = getNewTimerType();
        }
        bean.time = time;
        bean.week = week;
        bean.mac = mac;
        // Writes the same "on"/"off" strings that initData reads back when the timer is edited.
        bean.onoff = toggleButton_timer_sate.isChecked() ? "on" : "off";
        return bean;
    }

    class SaveTimerTask extends HaierAirAsyncTask<String, String, NoDataResult> {

        /**
         * This initializer runs in the constructor on the UI thread, so doInBackground only reads
         * a finished snapshot of the fields.
         */
        private final WeekTimingBean timer = buildTimer();

        public SaveTimerTask(Activity activity) {
            super(activity);
        }

        @Override
        protected NoDataResult doInBackground(String... params) {
            // result stays null on any caught exception. A HaierNetException also reports the
            // error through showNetErrorMessage.
            NoDataResult result = null;
            try {
                result = HaierAirNetLib.getInstance(getApplicationContext()).setWeekTimingResult(
                        new SetWeekTimingRequest(timer), HaierApplication.getIntenst().getUserId_2());
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (HaierNetException e) {
                showNetErrorMessage(e);
            } catch (HttpRequestException e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(NoDataResult result) {
            super.onPostExecute(result);
            // A reply other than 00000 shows the server's retInfo and keeps the screen open for
            // another try. A null result shows nothing at this point.
            if (result != null && !"00000".equals(result.retCode)) {
                ToastAlone.showToast(ConditionTimerSettingActivity.this, result.retInfo, Toast.LENGTH_SHORT);
            } else if (result != null) {
                // Both the list screen's flag and RunningDataUtil's week-timing flag are set
                // before finishing, so the screens that read them reload their timers.
                setListNeedReload();
                RunningDataUtil.isNeedRefreshWeekTiming = true;
                ToastAlone.showToast(ConditionTimerSettingActivity.this, R.string.string_settings_timer_success, Toast.LENGTH_SHORT);
                finish();
            }
        }
    }
}

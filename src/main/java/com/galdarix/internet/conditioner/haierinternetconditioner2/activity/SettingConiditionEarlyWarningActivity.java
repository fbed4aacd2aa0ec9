/*
 * Lets the user switch two early-warning suppression options. The temporary option is read from
 * and written to the static field HaierApplication.isEarlyWarning_temporary_close, so this screen
 * keeps it in memory only. The long-term option is stored through SharedPreferencesUtil under
 * "longclose" as "1" or "0". initData copies both values into the toggles, and onCheckedChanged
 * writes each toggle's new state back.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.galdarix.internet.conditioner.haierinternetconditioner2.HaierApplication;
import com.galdarix.internet.conditioner.haierinternetconditioner2.base.BaseActivity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.SharedPreferencesUtil;
import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.UmengUtils;
import com.talderel.www.HaierEnSmartAir.R;

public class SettingConiditionEarlyWarningActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    private ToggleButton toggleButton_setting_earlyWarning_temporary_close;
    private ToggleButton toggleButton_setting_earlyWarning_long_close;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_early_warning);
    }

    @Override
    protected void onResume() {
        super.onResume();

        UmengUtils.pageStart(this, "设置预警提示");
    }

    @Override
    protected void onPause() {
        super.onPause();

        UmengUtils.pageEnd(this, "设置预警提示");
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.textView_backTitle_centerText)).setText(R.string.string_earlyWarning_title);
        findViewById(R.id.imageButton_backTitle_back).setOnClickListener(this);

        toggleButton_setting_earlyWarning_temporary_close = (ToggleButton) findViewById(R.id.toggleButton_setting_earlyWarning_temporary_close);
        // Clicks on this toggle reach onClick but fall to its default case. State changes are
        // handled in onCheckedChanged instead.
        toggleButton_setting_earlyWarning_temporary_close.setOnClickListener(this);

        toggleButton_setting_earlyWarning_long_close = (ToggleButton) findViewById(R.id.toggleButton_setting_earlyWarning_long_close);
        toggleButton_setting_earlyWarning_long_close.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The toggle mirrors the static field directly: checked exactly when the field is true.
        if (HaierApplication.isEarlyWarning_temporary_close) {
            toggleButton_setting_earlyWarning_temporary_close.setChecked(true);
        } else {
            toggleButton_setting_earlyWarning_temporary_close.setChecked(false);
        }

        // A missing key defaults to "0", which leaves the toggle off. Any stored value other than
        // "0" turns it on.
        if (SharedPreferencesUtil.getinstance(getApplicationContext()).getString("longclose", "0").equals("0")) {
            toggleButton_setting_earlyWarning_long_close.setChecked(false);
        } else {
            toggleButton_setting_earlyWarning_long_close.setChecked(true);
        }
    }

    @Override
    protected void setListener() {
        // The checked-change listeners are attached only here. If they were attached before
        // initData's setChecked calls, those calls would run onCheckedChanged and write the same
        // values back.
        toggleButton_setting_earlyWarning_temporary_close.setOnCheckedChangeListener(this);
        toggleButton_setting_earlyWarning_long_close.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageButton_backTitle_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.toggleButton_setting_earlyWarning_temporary_close:
                if (isChecked) {
                    HaierApplication.isEarlyWarning_temporary_close = true;
                } else {
                    HaierApplication.isEarlyWarning_temporary_close = false;
                }
                break;
            case R.id.toggleButton_setting_earlyWarning_long_close:
                // Writes the same "1" and "0" strings that initData compares against, so the
                // stored state round-trips.
                if (isChecked) {
                    SharedPreferencesUtil.getinstance(getApplicationContext()).setString("longclose", "1");
                } else {
                    SharedPreferencesUtil.getinstance(getApplicationContext()).setString("longclose", "0");
                }
                break;
        }
    }
}

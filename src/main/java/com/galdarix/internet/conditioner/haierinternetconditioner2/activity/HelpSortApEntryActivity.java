/*
 * Shows the softAP binding entry screen, where the back button closes it and the next-step button
 * opens a device-type dialog whose choice starts the device hotspot list screen. This activity is
 * both the click listener and the dialog listener, so the dialog's choice comes back through
 * onAddDevicesSelectDeviceChanged.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galdarix.internet.conditioner.haierinternetconditioner2.base.BaseActivity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.view.dialog.AddDevicesSelectDeviceDialog;
import com.galdarix.internet.conditioner.haierinternetconditioner2.view.listener.AddDevicesSelectDeviceDialogListener;
import com.talderel.www.HaierEnSmartAir.R;

/**
 * [使用帮助] softAP 绑定设备的入口，下一步选择设备类型后进入设备热点列表
 */
public class HelpSortApEntryActivity extends BaseActivity implements AddDevicesSelectDeviceDialogListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_softap_bind_entry);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.textView_backTitle_centerText)).setText(R.string.string_help_sortApEntry);
        // Both buttons go to the same onClick, which tells them apart by view id.
        findViewById(R.id.imageButton_backTitle_back).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setListener() {
        findViewById(R.id.button_softApEntry_nextStep).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageButton_backTitle_back:
                finish();
                break;
            case R.id.button_softApEntry_nextStep:
                // A new dialog is built on every tap, and this activity must be registered as its
                // listener before show so that the chosen type reaches
                // onAddDevicesSelectDeviceChanged.
                AddDevicesSelectDeviceDialog dialog = new AddDevicesSelectDeviceDialog(this, R.drawable.shape_add_devices_background_round_corners_white);
                dialog.setDialogListener(this);
                dialog.show();
                break;
        }
    }

    @Override
    public void onAddDevicesSelectDeviceChanged(int device) {
        // The chosen device int is passed on unchanged under the "device_type" extra, and this
        // screen stays on the back stack under the list.
        startActivity(new Intent(this, SoftApDeviceWifiListActivity.class).putExtra("device_type", device));
    }
}

package com.galdarix.internet.conditioner.haierinternetconditioner2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galdarix.internet.conditioner.haierinternetconditioner2.base.BaseActivity;
import com.talderel.www.HaierEnSmartAir.R;

/**
 * [使用帮助] softAP 绑定设备的入口，下一步进入设备热点列表
 */
public class HelpSortApEntryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_softap_bind_entry);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.textView_backTitle_centerText)).setText(R.string.string_help_sortApEntry);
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
                startActivity(new Intent(this, SoftApDeviceWifiListActivity.class));
                break;
        }
    }
}

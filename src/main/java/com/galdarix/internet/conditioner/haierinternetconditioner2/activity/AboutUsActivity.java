/*
 * Shows the About screen. initView sets the title and wires the back button, initData fills the
 * version line from the application's version name, and onClick closes the screen when back is
 * tapped.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galdarix.internet.conditioner.haierinternetconditioner2.HaierApplication;
import com.galdarix.internet.conditioner.haierinternetconditioner2.base.BaseActivity;
import com.talderel.www.HaierEnSmartAir.R;

/**
 * [关于我们] 应用名称和版本
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.textView_backTitle_centerText)).setText(R.string.string_about_us);
        // This activity is registered as the back button's listener here, so the onClick below can
        // finish it; setListener adds nothing.
        findViewById(R.id.imageButton_backTitle_back).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // A null version name is shown as an empty string, so the formatted version line never
        // reads "null".
        String versionName = HaierApplication.getIntenst().getVersionName(this);
        ((TextView) findViewById(R.id.about_version_code)).setText(getString(R.string.string_about_us_verison,
                versionName == null ? "" : versionName));
    }

    @Override
    protected void setListener() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageButton_backTitle_back:
                finish();
                break;
        }
    }
}

/*
 * A settings screen that shows the single or group control mode and the push-message toggle, links
 * to device management, help and about, and handles switching account. initData reads the stored
 * command type and push preference into the check images and the toggle, and it keeps the push
 * state in ischeck. Every click goes through onClick. With a real login, the mode and push choices
 * are written to the application object; otherwise only the display changes, or the action is
 * refused with a toast. Switching account asks for confirmation, and a real login then runs
 * ExitTask before LoginActivity opens, whatever that task's result is.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.galdarix.internet.conditioner.haierinternetconditioner2.HaierApplication;
import com.galdarix.internet.conditioner.haierinternetconditioner2.base.BaseActivity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.NoDataResult;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request.ChangeAccountRequest;
import com.galdarix.internet.conditioner.haierinternetconditioner2.net.HaierAirAsyncTask;
import com.galdarix.internet.conditioner.haierinternetconditioner2.net.HaierAirNetLib;
import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.RunningDataUtil;
import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.UmengUtils;
import com.talderel.www.HaierEnSmartAir.R;
import com.iss.httpclient.core.HaierNetException;
import com.iss.httpclient.core.HttpRequestException;
import com.iss.view.common.ToastAlone;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;

/**
 * [设置]<br/>
 */
public class SettingsActivity extends BaseActivity {


    /**
     * Only one of the two check images is visible at a time; it marks the current control mode.
     */
    private ImageView imageview_settings_group_control;
    private ImageView imageview_settings_single_control;
    /**
     * Holds the command type read in initData; selectControl writes the new mode to the
     * application object but not to this field.
     */
    private String contralMode;
    /**
     * 接收图标
     */
    private ToggleButton toggleButton_receive_message;
    /**
     * 接收切换标志
     */
    private boolean ischeck = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 数据统计页面起始
        UmengUtils.pageStart(this, "\u8bbe\u7f6e\u4e2d\u5fc3");
        // Counts one page-view event each time the screen resumes, separate from the page start
        // and end timing.
        MobclickAgent.onEvent(this, "setting_pv_count");



    }

    @Override
    protected void onPause() {
        super.onPause();
        // 数据统计页面结束
        UmengUtils.pageEnd(this, "\u8bbe\u7f6e\u4e2d\u5fc3");


    }

    @Override
    protected void initView() {
        // 控件初始化
        TextView textView_backTitle_centerText = (TextView) findViewById(R.id.textView_backTitle_centerText);
        textView_backTitle_centerText.setText(R.string.string_settings);
        findViewById(R.id.imageButton_backTitle_back)
                .setOnClickListener(SettingsActivity.this);


        imageview_settings_group_control = (ImageView) findViewById(R.id.imageview_settings_group_control);
        imageview_settings_single_control = (ImageView) findViewById(R.id.imageview_settings_single_control);

        // 接收图标回显
        toggleButton_receive_message = (ToggleButton) findViewById(R.id.toggleButton_receive_message);

        // initReceive sets the real state from the stored push preference.
        toggleButton_receive_message.setChecked(true);

    }

    @Override
    protected void initData() {
        contralMode = HaierApplication.getIntenst().getCommandType();
        // Only the exact string "group_contral" selects group mode; any other stored value,
        // including null, shows single mode.
        if ("group_contral".equals(contralMode)) {
            imageview_settings_single_control.setVisibility(View.GONE);
            imageview_settings_group_control.setVisibility(View.VISIBLE);
        } else {
            imageview_settings_single_control.setVisibility(View.VISIBLE);
            imageview_settings_group_control.setVisibility(View.GONE);
        }
        initReceive();
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Undoes the registration made just before opening the help screen, once this screen comes
        // back to the front.
        RunningDataUtil.removeOpenedActivit(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent_life;

        switch (v.getId()) {
            case R.id.linerlayout_settings_device_manager:
            case R.id.textview_settings_device_manager:
            case R.id.imageview_settings_device_manager:  //管理设备
                // A login that is not real may not open device management and gets a toast
                // instead.
                if (HaierApplication.getIntenst().isRealLogin()) {
                    intent_life = new Intent(this, SettingsManageDeviceListActivity.class);
                    startActivity(intent_life);
                } else {
                    ToastAlone.showToast(this, R.string.string_toast_vertral_notAllowed, Toast.LENGTH_SHORT);
                }
                break;
            case R.id.linearlayout_settings_single_control:
            case R.id.textview_settings_single_control:
            case R.id.imageview_settings_single_control:
                if (HaierApplication.getIntenst().isRealLogin()) {
                    // A real login stores the new mode, while selectControlVertial only changes
                    // which check image shows.
                    selectControl("single_contral");//单设备
                } else {
                    selectControlVertial("single_contral");
                }
                break;
            case R.id.linearlayout_settings_group_control:
            case R.id.textview_settings_group_control:
            case R.id.imageview_settings_group_control:
                if (HaierApplication.getIntenst().isRealLogin()) {
                    selectControl("group_contral");//群设备
                } else {
                    selectControlVertial("group_contral");
                }
                break;
            case R.id.toggleButton_receive_message:
                // Only a real login can change the push setting. Other clicks store nothing and
                // put the toggle back to the stored state.
                if (HaierApplication.getIntenst().isRealLogin()) {
                    receiveCheck();
                } else {
                    toggleButton_receive_message.setChecked(ischeck);
                }
                break;
            case R.id.linearlayout_settings_about_us:
            case R.id.textview_settings_about_us:
            case R.id.imageview_settings_about_us:  //关于我们
                intent_life = new Intent(this, AboutUsActivity.class);
                startActivity(intent_life);
                break;
            case R.id.linearlayout_settings_use_help:
            case R.id.textview_settings_use_help:
            case R.id.imageview_login_use_help:
                if (HaierApplication.getIntenst().isRealLogin()) {
                    // Registers this screen as opened before going to help; onRestart removes it
                    // again on return.
                    RunningDataUtil.addOpendActivity(this);
                    Intent intent = new Intent(this, HelpSortApEntryActivity.class);
                    startActivity(intent);
                } else {
                    ToastAlone.showToast(this, R.string.string_toast_vertral_notAllowed, Toast.LENGTH_SHORT);
                }
                break;
            case R.id.button_settings_change_account:
                // Only opens the confirmation dialog; the account actually changes in its positive
                // button.
                changeDialog();
                break;
            case R.id.imageButton_backTitle_back:
                finish();
                break;
        }

    }

    /**
     * 设置接收开关回显
     */
    private void initReceive() {
        // Both the toggle and ischeck are set together so they start out in agreement.
        if (HaierApplication.getIntenst().isReceivePushMessage()) {
            toggleButton_receive_message.setChecked(true);
            ischeck = true;
        } else {
            toggleButton_receive_message.setChecked(false);
            ischeck = false;
        }

    }

    /**
     * 设置设置推送开关
     */
    private void receiveCheck() {
        // Flips the stored preference based on ischeck, not on the toggle. For example, if push is
        // on and the user taps, the toggle already shows off, this sets it off, stores
        // "not_get_information" and sets ischeck to false.
        if (ischeck) {
            toggleButton_receive_message.setChecked(false);
            HaierApplication.getIntenst().setInformationSwitch("not_get_information");

        } else {
            toggleButton_receive_message.setChecked(true);
            HaierApplication.getIntenst().setInformationSwitch("get_information");
        }
        ischeck = !ischeck;
    }

    /**
     * 点击单设备群设备切换
     *
     * @param mode
     */
    public void selectControl(String mode) {
        // Any mode other than the two literals changes neither the display nor the stored command
        // type.
        if (mode == "single_contral") {
            imageview_settings_single_control.setVisibility(View.VISIBLE);
            imageview_settings_group_control.setVisibility(View.GONE);
            HaierApplication.getIntenst().setCommandType("single_contral");
        } else if (mode == "group_contral") {
            imageview_settings_single_control.setVisibility(View.GONE);
            imageview_settings_group_control.setVisibility(View.VISIBLE);
            HaierApplication.getIntenst().setCommandType("group_contral");
        }
    }

    /**
     * 未注册时  单设备群设备切换
     *
     * @param mode
     */
    public void selectControlVertial(String mode) {
        // Same display switch as selectControl, but nothing is stored, so the mode shown only
        // lasts for this screen.
        if (mode == "single_contral") {
            imageview_settings_single_control.setVisibility(View.VISIBLE);
            imageview_settings_group_control.setVisibility(View.GONE);
        } else if (mode == "group_contral") {
            imageview_settings_single_control.setVisibility(View.GONE);
            imageview_settings_group_control.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 切换账号
     */
    private void changeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this);
        builder.setMessage(R.string.string_setting_change_message);
        builder.setTitle(R.string.string_setting_change_user);
        // Not cancelable, so only the two buttons can close the dialog.
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.string_general_query, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Local login skips the server exit. It closes the home screen if there is one,
                // opens LoginActivity with the ChangeOhtherUser extra, and finishes this screen.
                if (HaierApplication.getIntenst().getLoaclLogin().equals("local_login") && HaierApplication.getIntenst().getLoaclLogin().equals("local_login")) {
                    if (HomeActivity.homeActivity != null) {
                        HomeActivity.homeActivity.finish();
                    }
                    Intent intent_login = new Intent(SettingsActivity.this, LoginActivity.class);
                    intent_login.putExtra("ChangeOhtherUser", "change");
                    startActivity(intent_login);
                    finish();
                } else {
                    // A real login tells the server first through ExitTask. Any other login just
                    // closes the home screen and this one, without opening the login screen.
                    if (HaierApplication.getIntenst().isRealLogin()) {
                        new ExitTask(SettingsActivity.this).execute();
                    } else {
                        if (HomeActivity.homeActivity != null) {
                            HomeActivity.homeActivity.finish();
                        }
                        finish();
                    }

                }
            }
        });
        builder.setNegativeButton(R.string.string_general_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Sends a change-account request carrying the sequence id. Every caught exception leaves the
     * result null, and onPostExecute does not read the result, so the user reaches the login
     * screen even when the request fails.
     */
    class ExitTask extends HaierAirAsyncTask<String, String, NoDataResult> {
        public ExitTask(Activity activity) {
            super(activity);
        }

        @Override
        protected NoDataResult doInBackground(String... string) {
            NoDataResult nodateResult = null;
            try {
                ChangeAccountRequest changeAccountRequest = new ChangeAccountRequest(HaierApplication.getSequenceId());
                // A network exception is caught with no message shown, so this exit request fails
                // silently.
                nodateResult = HaierAirNetLib.getInstance(getApplicationContext()).getAppExitResult(changeAccountRequest);
            } catch (HttpRequestException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (HaierNetException e) {
            }
            return nodateResult;
        }


        @Override
        protected void onPostExecute(NoDataResult noDataResult) {
            super.onPostExecute(noDataResult);

            // Finishing the home screen before opening login means Back from LoginActivity cannot
            // return to it.
            if (HomeActivity.homeActivity != null) {
                HomeActivity.homeActivity.finish();
            }
            Intent intent_login = new Intent(SettingsActivity.this, LoginActivity.class);
            intent_login.putExtra("ChangeOhtherUser", "change");
            startActivity(intent_login);
            // Finishing this screen removes settings from the back stack as well.
            finish();

        }
    }
}

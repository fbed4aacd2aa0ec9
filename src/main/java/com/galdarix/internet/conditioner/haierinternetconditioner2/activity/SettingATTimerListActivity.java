/*
 * Shows the signed-in user's weekly timing tasks, filtered to a single task type, and opens
 * PurifierTimerSettingActivity to edit a tapped task or create a new one. A GetWeekTimingTask
 * fetches the full task list off the main thread. It runs once from initData, and again from
 * onRestart when isNeedReloadListData is set. Its onPostExecute keeps only the entries whose type
 * equals one fixed string and passes them to an ATTimerAdapter that is created lazily. The add
 * button passes a repeat of every day. It also passes the comma-joined MACs of devices reporting
 * code 114, which getMac collects from the application's device groups.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.galdarix.internet.conditioner.haierinternetconditioner2.HaierApplication;
import com.galdarix.internet.conditioner.haierinternetconditioner2.adapter.ATTimerAdapter;
import com.galdarix.internet.conditioner.haierinternetconditioner2.base.BaseActivity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.DeviceSettings;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.LocalGroupBean;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.WeekTimingTask;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request.GetWeekTimingRequest;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.result.GetWeekingTimingTaskResult;
import com.galdarix.internet.conditioner.haierinternetconditioner2.net.HaierAirAsyncTask;
import com.galdarix.internet.conditioner.haierinternetconditioner2.net.HaierAirNetLib;
import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.UmengUtils;
import com.talderel.www.HaierEnSmartAir.R;
import com.iss.httpclient.core.HaierNetException;
import com.iss.httpclient.core.HttpRequestException;
import com.iss.view.common.ToastAlone;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 三合一设备定时
 */

public class SettingATTimerListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    public static SettingATTimerListActivity settingATTimerListActivity = null;

    /**
     * Read only in onRestart. When true it is cleared before the fetch starts, so each time it is
     * set produces one request. A first launch does not need it because initData already fetches.
     */
    public static boolean isNeedReloadListData = false;


    private ListView listview_timer;

    /**
     * Stays null until initAdapter runs after the first finished fetch, and is then reused for
     * every reload. This is why onItemClick checks it for null.
     */
    private ATTimerAdapter atTimerAdapter;


    public ToggleButton toggleButton_timer_sate;

    public boolean isOpen;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timer_purifier_list);

    }

    @Override
    protected void onRestart() {
        super.onRestart();

        if (isNeedReloadListData) {
            isNeedReloadListData = false;
            new GetWeekTimingTask(this).execute();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        UmengUtils.pageStart(this, "三合一设备定时列表");
    }


    @Override
    protected void onPause() {
        super.onPause();
        UmengUtils.pageEnd(this, "三合一设备定时列表");
    }


    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.textView_backTitle_centerText))
                .setText(R.string.string_settings_timer_sanheyi);
        findViewById(R.id.imageButton_backTitle_back).setOnClickListener(this);


        listview_timer = (ListView) findViewById(R.id.listview_timer);


        listview_timer.addFooterView(getLayoutInflater().inflate(R.layout.item_sleep_timer_listview_footer_button, null));


        ((Button) findViewById(R.id.button_sleepTimerList_addTimer)).setText(R.string.string_add_device_timer);
        findViewById(R.id.button_sleepTimerList_addTimer).setOnClickListener(this);


    }


    @Override
    protected void initData() {
        // Starts the first fetch. Later refreshes come only from onRestart, when
        // isNeedReloadListData has been set.
        new GetWeekTimingTask(this).execute();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // No adapter exists until a fetch completes, so taps before then do nothing.
        if (atTimerAdapter != null) {
            GetWeekingTimingTaskResult.GetWeekingTimingResult.WeekTimingBean
                    timingBean = atTimerAdapter.getItem(position);
            if (timingBean != null) {
                Intent intent_ = new Intent(this, PurifierTimerSettingActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("list_timer_bean", timingBean);
                // Passes the same 114 code that getMac filters devices by, under the key
                // device_obj.
                mBundle.putInt("device_obj", 114);
                intent_.putExtras(mBundle);
                startActivity(intent_);
            }
        }
    }


    @Override
    protected void setListener() {
        // Depends on initView having already assigned listview_timer. If this ran earlier, the
        // call would throw a NullPointerException.
        listview_timer.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageButton_backTitle_back:
                finish();
                break;
            case R.id.button_sleepTimerList_addTimer:
                Intent intent_edit = new Intent(this, PurifierTimerSettingActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putInt("device_obj", 114);
                // A new timer starts out repeating on all seven days, written as the numbers 1 to
                // 7 joined by commas.
                mBundle.putString("initRepeat", "1,2,3,4,5,6,7");
                // getMac runs twice here and rebuilds the string each time. A null or empty result
                // leaves DefaultMac out of the bundle entirely.
                if (!TextUtils.isEmpty(getMac())) {
                    mBundle.putString("DefaultMac", getMac());
                }
                intent_edit.putExtras(mBundle);
                startActivity(intent_edit);
                break;
        }
    }


    /**
     * Returns null when the application has no group list, and an empty string when no device
     * reports code 114. Otherwise it returns the matching MACs in group order, joined by commas:
     * two matches aa and bb give "aa,bb". Null groups, settings and devices are skipped, and
     * duplicate MACs are kept.
     */
    public String getMac() {
        ArrayList<LocalGroupBean> groupBeans = ((HaierApplication) getApplication()).getDeviceGroupArrayList();
        if (groupBeans != null) {
            List<String> deviceBeans = new ArrayList<>();
            for (LocalGroupBean groupBean : groupBeans) {
                if (groupBean != null && groupBean.deviceSettings != null) {
                    for (DeviceSettings settings : groupBean.deviceSettings) {
                        if (settings != null && settings.device != null) {
                            int cd = settings.device.getCurrentDevice();
                            if (114 == cd) {
                                deviceBeans.add(settings.device.mac);
                            }

                        }
                    }
                }
            }
            StringBuffer infoBuffer = new StringBuffer();
            if (deviceBeans != null) {
                int n = deviceBeans.size();
                for (int i = 0; i < n; i++) {
                    infoBuffer.append(deviceBeans.get(i));
                    // Adds a comma only between entries. With n = 3, the entries at i = 0 and i =
                    // 1 get one, and the entry at i = 2 does not.
                    if (i < n - 1) {
                        infoBuffer.append(",");
                    }
                }
            }
            return infoBuffer.toString();
        }
        return null;
    }


    /**
     * Builds and attaches the adapter only once, so every later reload updates the same adapter
     * instead of replacing it.
     */
    public void initAdapter() {
        if (atTimerAdapter == null) {
            atTimerAdapter = new ATTimerAdapter(this);
            listview_timer.setAdapter(atTimerAdapter);
        }

    }


    /**
     * 获取定时列表
     */
    class GetWeekTimingTask extends HaierAirAsyncTask<String, String, GetWeekingTimingTaskResult> {
        public GetWeekTimingTask(Activity activity) {
            super(activity);
        }


        /**
         * Sends a request built from a default WeekTimingTask, with the user id taken from
         * HaierApplication. Every caught exception leaves the result null, which onPostExecute
         * reports with the no-account warning. A HaierNetException is also passed to
         * showNetErrorMessage.
         */
        @Override
        protected GetWeekingTimingTaskResult doInBackground(String... params) {
            GetWeekingTimingTaskResult nodateResult = null;
            try {
                WeekTimingTask bean = new WeekTimingTask();
                GetWeekTimingRequest getHaierSendRequest = new GetWeekTimingRequest(bean);

                nodateResult = HaierAirNetLib.getInstance(getApplicationContext()).getWeekTimingResult(
                        getHaierSendRequest, HaierApplication.getIntenst().getUserId_2());

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (HaierNetException e) {
                showNetErrorMessage(e);
            } catch (HttpRequestException e) {
                e.printStackTrace();
            }
            return nodateResult;
        }

        @Override
        protected void onPostExecute(GetWeekingTimingTaskResult result) {
            super.onPostExecute(result);

            // There are three outcomes. A matching list is shown and the method returns. An error
            // code shows error_info as a toast. A null result shows the no-account warning. Both
            // failure paths, and an ERROR_OK reply with no tasklist or no task, fall through to
            // the null list at the end.
            if (result != null && result.get_weektiming_result != null) {
                if ("ERROR_OK".equals(result.get_weektiming_result.error)) {
                    if (result.get_weektiming_result.tasklist != null) {
                        List<GetWeekingTimingTaskResult.GetWeekingTimingResult.WeekTimingBean> listWeekBeans = result.get_weektiming_result.tasklist.task;
                        if (listWeekBeans != null) {
                            initAdapter();

                            ArrayList<GetWeekingTimingTaskResult.GetWeekingTimingResult.WeekTimingBean> timerArrayList = new ArrayList<>();
                            // Only tasks whose type equals this exact string are kept. The
                            // comparison is case-sensitive, and a null type never matches.
                            String type1 = "111c120024000810330200118999990000000000000000000000000000000000";

                            for (GetWeekingTimingTaskResult.GetWeekingTimingResult.WeekTimingBean weekTimingBean : listWeekBeans) {
                                if (weekTimingBean != null) {
                                    if (type1.equals(weekTimingBean.type)) {
                                        timerArrayList.add(weekTimingBean);
                                    }

                                }
                            }
                            atTimerAdapter.setListTimerBeans(timerArrayList);
                            // Returning here stops the fallback below from replacing the filtered
                            // list with null.
                            return;
                        }
                    }

                } else {
                    ToastAlone.showToast(SettingATTimerListActivity.this, result.get_weektiming_result.error_info, Toast.LENGTH_SHORT);
                }
            } else {
                ToastAlone.showToast(SettingATTimerListActivity.this, R.string.string_request_noaccount_warning, Toast.LENGTH_SHORT);
            }
            // The adapter is created here because no earlier path may have created it. The adapter
            // is then given a null list.
            initAdapter();
            atTimerAdapter.setListTimerBeans(null);

        }
    }


}

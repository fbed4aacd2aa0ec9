/*
 * Lists the user's weekly timing tasks whose type matches either of two fixed strings, and opens
 * ConditionTimerSettingActivity to edit a tapped task or create a new one. GetWeekTimingTask loads
 * the full list in the background. It runs from initData, and again from onRestart whenever
 * isNeedReloadListData has been set. onPostExecute filters the list and hands the result to a
 * ConditionTimerAdapter that is created on first use. The add button sends an every-day repeat,
 * plus the comma-joined MACs of devices whose getCurrentDevice() is 111, 112 or 116 to 119,
 * gathered by getMac.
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
import com.galdarix.internet.conditioner.haierinternetconditioner2.adapter.ConditionTimerAdapter;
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

public class SettingConditionListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    public static SettingConditionListActivity settingConditionListActivity = null;

    /**
     * Checked and reset only in onRestart. Resetting before the fetch means one set triggers
     * exactly one reload, and a fresh start relies on initData instead.
     */
    public static boolean isNeedReloadListData = false;


    private ListView listview_condition_timer;

    /**
     * Null until the first fetch finishes and initAdapter creates it. After that it is kept and
     * updated rather than replaced.
     */
    private ConditionTimerAdapter cTimerAdapter;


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
        UmengUtils.pageStart(this, "空调定时");
    }


    @Override
    protected void onPause() {
        super.onPause();
        UmengUtils.pageEnd(this, "空调定时");
    }


    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.textView_backTitle_centerText))
                .setText(R.string.string_settings_timer_condition);
        findViewById(R.id.imageButton_backTitle_back).setOnClickListener(this);


        listview_condition_timer = (ListView) findViewById(R.id.listview_timer);


        listview_condition_timer.addFooterView(getLayoutInflater().inflate(R.layout.item_sleep_timer_listview_footer_button, null));


        ((Button) findViewById(R.id.button_sleepTimerList_addTimer)).setText(R.string.string_add_device_timer);
        findViewById(R.id.button_sleepTimerList_addTimer).setOnClickListener(this);


    }


    @Override
    protected void initData() {
        // Performs the initial load. Any later reload happens only through onRestart and the
        // reload flag.
        new GetWeekTimingTask(this).execute();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Before any fetch has completed there is no adapter, so item taps are ignored.
        if (cTimerAdapter != null) {
            GetWeekingTimingTaskResult.GetWeekingTimingResult.WeekTimingBean
                    timingBean = cTimerAdapter.getItem(position);
            if (timingBean != null) {
                // Unlike the add path, only the selected bean is passed here, with no repeat or
                // MAC defaults.
                Intent intent_ = new Intent(this, ConditionTimerSettingActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("list_timer_bean", timingBean);
                intent_.putExtras(mBundle);
                startActivity(intent_);
            }
        }
    }


    @Override
    protected void setListener() {
        // Needs initView to have set listview_condition_timer first, or this call throws a
        // NullPointerException.
        listview_condition_timer.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageButton_backTitle_back:
                finish();
                break;
            case R.id.button_sleepTimerList_addTimer:
                Intent intent_edit = new Intent(this, ConditionTimerSettingActivity.class);
                Bundle mBundle = new Bundle();
                // A new timer defaults to repeating on days 1 through 7, that is, every day.
                mBundle.putString("initRepeat", "1,2,3,4,5,6,7");
                // getMac is evaluated twice and rebuilt each time. When it gives null or an empty
                // string, DefaultMac is not put in the bundle.
                if (!TextUtils.isEmpty(getMac())) {
                    mBundle.putString("DefaultMac", getMac());
                }
                intent_edit.putExtras(mBundle);
                startActivity(intent_edit);
                break;
        }
    }


    /**
     * Returns null when the application holds no group list, an empty string when no device has
     * code 111, 112, 116, 117, 118 or 119, and otherwise the matching MACs joined by commas in
     * group order. For example, one group holding devices with codes 112 and 118 and MACs m1 and
     * m2 gives "m1,m2". Null entries are skipped, and repeated MACs stay in the list.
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
                            if (112 == cd || 111 == cd
                                    || 116 == cd || 117 == cd || 118 == cd || 119 == cd) {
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
                    // Adds a separator only before the last entry is reached. Two MACs give one
                    // comma, and one MAC gives none.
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
     * Creates and attaches the adapter only on the first call, so later fetches only swap its
     * data.
     */
    public void initAdapter() {
        if (cTimerAdapter == null) {
            cTimerAdapter = new ConditionTimerAdapter(this);
            listview_condition_timer.setAdapter(cTimerAdapter);
        }

    }


    /**
     * 获取定时列表
     */
    class GetWeekTimingTask extends HaierAirAsyncTask<String, String, GetWeekingTimingTaskResult> {
        public GetWeekTimingTask(Activity activity) {
            super(activity);
        }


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

            // A null reply shows the no-account warning, and a non-OK error code shows error_info.
            // An OK reply lacking tasklist or task shows nothing. All three reach the code after
            // this block, which gives the adapter a null list.
            if (result != null && result.get_weektiming_result != null) {
                if ("ERROR_OK".equals(result.get_weektiming_result.error)) {
                    if (result.get_weektiming_result.tasklist != null) {
                        List<GetWeekingTimingTaskResult.GetWeekingTimingResult.WeekTimingBean> listWeekBeans = result.get_weektiming_result.tasklist.task;
                        if (listWeekBeans != null) {
                            initAdapter();

                            ArrayList<GetWeekingTimingTaskResult.GetWeekingTimingResult.WeekTimingBean> conditonArrayList = new ArrayList<>();
                            // A task is kept when its type exactly matches either of these two
                            // strings. The comparison is case-sensitive, and a null type matches
                            // neither.
                            String type1 = "00000000000000008080000000041410";
                            String type2 = "0000000000000000C040000000041410";
                            for (GetWeekingTimingTaskResult.GetWeekingTimingResult.WeekTimingBean weekTimingBean : listWeekBeans) {
                                if (weekTimingBean != null) {
                                    if (type1.equals(weekTimingBean.type) || type2.equals(weekTimingBean.type)) {
                                        conditonArrayList.add(weekTimingBean);
                                    }

                                }
                            }
                            cTimerAdapter.setListTimerBeans(conditonArrayList);
                            // The early return keeps the filtered list from being overwritten by
                            // the null list below.
                            return;
                        }
                    }

                } else {
                    ToastAlone.showToast(SettingConditionListActivity.this, result.get_weektiming_result.error_info, Toast.LENGTH_SHORT);
                }
            } else {
                ToastAlone.showToast(SettingConditionListActivity.this, R.string.string_request_noaccount_warning, Toast.LENGTH_SHORT);
            }
            // The adapter may not exist yet on these paths, so it is created before being given a
            // null list.
            initAdapter();
            cTimerAdapter.setListTimerBeans(null);

        }
    }


}

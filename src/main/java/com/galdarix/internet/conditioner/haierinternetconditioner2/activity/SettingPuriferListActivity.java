/*
 * Shows the weekly timers kept for purifier devices and opens the timer editor to add or edit one.
 * initData starts a GetWeekTimingTask that fetches every weekly timing task for the current user.
 * Its onPostExecute keeps only entries whose type equals one fixed string and hands them to the
 * adapter, which initAdapter creates the first time. onRestart fetches again only while the public
 * static isNeedReloadListData flag is true. A row click opens PurifierTimerSettingActivity in edit
 * mode with that bean; the footer button opens it in add mode with all weekdays and the MACs found
 * by getMac.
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
import com.galdarix.internet.conditioner.haierinternetconditioner2.adapter.PurifierTimerAdapter;
import com.galdarix.internet.conditioner.haierinternetconditioner2.base.BaseActivity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.DeviceSettings;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.LocalGroupBean;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.WeekTimingTask;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request.GetWeekTimingRequest;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.result.GetWeekingTimingTaskResult;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.result.GetWeekingTimingTaskResult.GetWeekingTimingResult.WeekTimingBean;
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
 * [净化器定时]
 *
 */
public class SettingPuriferListActivity extends BaseActivity implements
        AdapterView.OnItemClickListener {

    /**
     * 是否需要刷新列表
     */
    public static boolean isNeedReloadListData = false;
    public static SettingPuriferListActivity settingPuriferListActivity;
    /**
     * listview
     */
    private ListView listview_timer;
    /**
     * 定时列表adapter
     */
    private PurifierTimerAdapter purifierTimerAdapter;
    public ToggleButton toggleButton_timer_sate;
    public boolean isOpen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timer_purifier_list);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The flag is cleared before fetching, so later restarts do not refetch unless the flag is
        // set true again.
        if (isNeedReloadListData) {
            isNeedReloadListData = false;

            new GetWeekTimingTask(this).execute();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 数据统计页面起始
        UmengUtils.pageStart(this, "\u51c0\u5316\u5668\u5b9a\u65f6");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 数据统计页面结束
        UmengUtils.pageEnd(this, "\u51c0\u5316\u5668\u5b9a\u65f6");


    }

    @Override
    protected void initView() {
        // 控件初始化
        TextView textView_backTitle_centerText = (TextView) findViewById(R.id.textView_backTitle_centerText);
        textView_backTitle_centerText
                .setText(R.string.string_settings_timer_purifier);

        // The activity itself is the click listener, and onClick tells the back button and the
        // footer add button apart by view id.
        findViewById(R.id.imageButton_backTitle_back)
                .setOnClickListener(SettingPuriferListActivity.this);

        // 定时listview
        listview_timer = (ListView) findViewById(R.id.listview_timer);

        // listview 添加底部
        listview_timer.addFooterView(getLayoutInflater().inflate(
                R.layout.item_sleep_timer_listview_footer_button, null));
        ((Button) findViewById(R.id.button_sleepTimerList_addTimer))
                .setText(R.string.string_add_device_timer);

        // This footer button leads to add mode in onClick, as opposed to a row click, which leads
        // to edit mode.
        findViewById(R.id.button_sleepTimerList_addTimer)
                .setOnClickListener(SettingPuriferListActivity.this);
    }

    @Override
    protected void initData() {
        // First load of the list; the adapter is only created once this task's onPostExecute runs.
        new GetWeekTimingTask(this).execute();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The adapter stays null until the first fetch finishes, so clicks made before that do
        // nothing.
        if (purifierTimerAdapter != null) {
            WeekTimingBean timingBean = purifierTimerAdapter.getItem(position);
            if (timingBean != null) {
                // 编辑模式
                Intent intent_ = new Intent(SettingPuriferListActivity.this,
                        PurifierTimerSettingActivity.class);
                Bundle mBundle = new Bundle();
                // Passing the existing bean makes the editor open in edit mode; unlike add mode,
                // no initRepeat or DefaultMac is sent.
                mBundle.putSerializable("list_timer_bean", timingBean);
                // Same device value that getMac matches against getCurrentDevice().
                mBundle.putInt("device_obj", 113);
                intent_.putExtras(mBundle);
                startActivity(intent_);
            }
        }

    }

    @Override
    protected void setListener() {
        listview_timer.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageButton_backTitle_back:
                finish();
                break;
            case R.id.button_sleepTimerList_addTimer:
                // 新增模式
                Intent intent_edit = new Intent(
                        SettingPuriferListActivity.this,
                        PurifierTimerSettingActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putInt("device_obj", 113);
                // Preselects all seven days for a new timer.
                mBundle.putString("initRepeat", "1,2,3,4,5,6,7");
                // isEmpty covers both a null result (no group list) and an empty one (no matching
                // device), so DefaultMac is only sent when at least one MAC was found.
                if(!TextUtils.isEmpty(getMac())){
                    mBundle.putString("DefaultMac", getMac());
                }
                intent_edit.putExtras(mBundle);
                startActivity(intent_edit);
                break;
        }

    }


    /**
     * 获取净化器的mac地址
     * @return
     */
    public String getMac(){
        // Walks every group and each group's deviceSettings, skipping null entries, and collects
        // the mac of every device whose getCurrentDevice() is 113. For example, two matching
        // devices with MACs A and B give "A,B", no match gives an empty string, and a null group
        // list gives null.
        ArrayList<LocalGroupBean> groupBeans = ((HaierApplication) this
                .getApplication()).getDeviceGroupArrayList();
        if (groupBeans != null) {
            List<String> deviceBeans = new ArrayList<String>();
            for (LocalGroupBean groupBean : groupBeans) {
                if (groupBean != null) {
                    if (groupBean.deviceSettings != null) {
                        for (DeviceSettings settings : groupBean.deviceSettings) {
                            if (settings != null && settings.device != null) {
                                int cd = settings.device
                                        .getCurrentDevice();
                                if (113 == cd) {
                                    deviceBeans.add(settings.device.mac);
                                }
                            }
                        }
                    }
                }
            }
            StringBuffer infoBuffer = new StringBuffer();
            if(deviceBeans != null) {
                int n = deviceBeans.size();
                for(int i = 0; i < n; i++) {
                    infoBuffer.append(deviceBeans.get(i));
                    // Commas go only between items: with n = 3, a comma follows items 0 and 1 but
                    // not item 2.
                    if(i < (n - 1)) {
                        infoBuffer.append(",");
                    }
                }
            }
            return infoBuffer.toString();

        }

        return null;
    }

    /**
     * 初始化adapter
     */
    public void initAdapter() {
        // The adapter is created once and reused on later reloads, so a reload only replaces its
        // data.
        if (purifierTimerAdapter == null) {
            purifierTimerAdapter = new PurifierTimerAdapter(
                    SettingPuriferListActivity.this);
            listview_timer.setAdapter(purifierTimerAdapter);
        }
    }

    /**
     * doInBackground returns null after any caught exception; a network exception also shows its
     * message through showNetErrorMessage. onPostExecute treats a null result like any other
     * failure and clears the list.
     */
    class GetWeekTimingTask extends
            HaierAirAsyncTask<String, String, GetWeekingTimingTaskResult> {

        public GetWeekTimingTask(Activity activity) {
            super(activity);
        }

        @Override
        protected GetWeekingTimingTaskResult doInBackground(String... params) {
            GetWeekingTimingTaskResult nodateResult = null;
            try {
                // The request is built from a fresh task bean with no fields set here, plus the
                // user id passed alongside it.
                WeekTimingTask bean = new WeekTimingTask();
                GetWeekTimingRequest getHaierSendRequest = new GetWeekTimingRequest(bean);
                nodateResult = HaierAirNetLib.getInstance(getApplicationContext()).getWeekTimingResult(getHaierSendRequest, HaierApplication.getIntenst().getUserId_2());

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
        protected void onPostExecute(
                GetWeekingTimingTaskResult getWeekingTimingTaskResult) {
            super.onPostExecute(getWeekingTimingTaskResult);
            // Only an ERROR_OK result with a non-null task list and task returns early below. Any
            // other error code shows its error_info, a null result shows the no-account warning,
            // and every failure path ends by clearing the list.
            if (getWeekingTimingTaskResult != null && getWeekingTimingTaskResult.get_weektiming_result != null) {
                if ("ERROR_OK"
                        .equals(getWeekingTimingTaskResult.get_weektiming_result.error)) {
                    if (getWeekingTimingTaskResult.get_weektiming_result.tasklist != null) {
                        List<WeekTimingBean> listWeekBeans = getWeekingTimingTaskResult.get_weektiming_result.tasklist.task;
                        if (listWeekBeans != null) {
                            initAdapter();

                            ArrayList<WeekTimingBean> timerArrayList = new ArrayList<WeekTimingBean>();
                            // Only tasks whose type exactly equals this constant are listed; null
                            // beans and tasks of any other type are dropped.
                            String type1 = "01c12002400081084040000000000000";
                            for (WeekTimingBean weekTimingBean : listWeekBeans) {
                                if (weekTimingBean != null && type1.equals(weekTimingBean.type)) {
                                    timerArrayList.add(weekTimingBean);
                                }
                            }

                            purifierTimerAdapter.setListTimerBeans(timerArrayList);
                            // Returning here skips the clearing step that ends every failure path.
                            return;
                        }
                    }
                } else {
                    ToastAlone
                            .showToast(
                                    SettingPuriferListActivity.this,
                                    getWeekingTimingTaskResult.get_weektiming_result.error_info,
                                    Toast.LENGTH_SHORT);
                }
            } else {
                ToastAlone.showToast(SettingPuriferListActivity.this,
                        R.string.string_request_noaccount_warning, Toast.LENGTH_SHORT);
            }
            // This line is also reached for ERROR_OK with a null task list or task. initAdapter
            // makes sure the adapter exists before setListTimerBeans(null) empties the list, so
            // old timers are not left on screen.
            initAdapter();

            purifierTimerAdapter.setListTimerBeans(null);
        }
    }

}

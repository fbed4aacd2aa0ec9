/*
 * Flattens the device groups held by the application into one list of devices, and shows each
 * group's name only above its first device. loadDevices fills two parallel lists, devices and
 * groupNames, and the inner adapter reads both by position. The load runs from initData. It runs
 * again from onResume only when another screen has set the static isNeedReloadGroup flag.
 * loadDevices ends with adapter.notifyDataSetChanged, so initView must create the adapter before
 * any load.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galdarix.internet.conditioner.haierinternetconditioner2.HaierApplication;
import com.galdarix.internet.conditioner.haierinternetconditioner2.base.BaseActivity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.DeviceSettings;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.LocalGroupBean;
import com.talderel.www.HaierEnSmartAir.R;

import java.util.ArrayList;

/**
 * [管理设备] 按组列出用户的设备
 */
public class SettingsManageDeviceListActivity extends BaseActivity {

    /**
     * 设备或分组有变化时置位，回到本页时重新加载
     */
    public static boolean isNeedReloadGroup = false;

    /**
     * Parallel to groupNames: index i of each list describes the same row, so both lists are
     * always cleared and appended together.
     */
    private final ArrayList<DeviceSettings> devices = new ArrayList<DeviceSettings>();
    /**
     * Holds the group name for a group's first row and null for every later row of that group.
     */
    private final ArrayList<String> groupNames = new ArrayList<String>();
    private DevicesAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_manage_devices);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so each change causes one reload on the next
        // return to this screen.
        if (isNeedReloadGroup) {
            isNeedReloadGroup = false;
            loadDevices();
        }
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.textView_backTitle_centerText)).setText(R.string.string_settings_manageDevices_title);
        // Routes the back button to onClick, which closes the screen.
        findViewById(R.id.imageButton_backTitle_back).setOnClickListener(this);

        adapter = new DevicesAdapter();
        ((ListView) findViewById(R.id.listView_settings_manageDevices)).setAdapter(adapter);
    }

    @Override
    protected void initData() {
        loadDevices();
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

    /**
     * 从应用中的分组读取设备；组名只显示在该组的第一行
     */
    private void loadDevices() {
        devices.clear();
        groupNames.clear();
        ArrayList<LocalGroupBean> groupBeans = HaierApplication.getIntenst().getDeviceGroupArrayList();
        // A null group list leaves the screen empty, and null groups or groups with no device
        // array are skipped instead of failing.
        if (groupBeans != null) {
            for (LocalGroupBean groupBean : groupBeans) {
                if (groupBean == null || groupBean.deviceSettings == null) {
                    continue;
                }
                // first flips only when a device is actually added, so the name goes on the
                // group's first valid device even when earlier entries are null. Example: group A
                // with d1 and d2, and group B with d3, gives devices [d1, d2, d3] and groupNames
                // [A, null, B]. A group with no valid device adds no row, so its name never
                // appears.
                boolean first = true;
                for (DeviceSettings settings : groupBean.deviceSettings) {
                    if (settings != null && settings.device != null) {
                        devices.add(settings);
                        groupNames.add(first ? groupBean.name : null);
                        first = false;
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    class DevicesAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return devices.size();
        }

        @Override
        public DeviceSettings getItem(int position) {
            return devices.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so every field below is set again on each call.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_settings_manage_devices_listview, parent, false);
            }
            DeviceSettings settings = devices.get(position);
            String groupName = groupNames.get(position);
            TextView groupView = (TextView) convertView.findViewById(R.id.textView_settings_manageDevices_listItem_groupName);
            groupView.setText(groupName);
            // GONE on null keeps a recycled row from showing the name from its previous position,
            // and the row takes no header space.
            groupView.setVisibility(groupName == null ? View.GONE : View.VISIBLE);
            ((TextView) convertView.findViewById(R.id.textView_settings_manageDevices_listItem_deviceName)).setText(settings.device.name);
            ((TextView) convertView.findViewById(R.id.textView_settings_manageDevices_listItem_deviceMac)).setText(settings.device.mac);
            return convertView;
        }
    }
}

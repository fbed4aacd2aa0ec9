/*
 * Lists the devices of one group, found by the "devices_groupId" extra, with optional alarm text
 * under each row and a mark on the currently shown device. Tapping a row tells the home screen to
 * show that device, then closes this screen. initData copies the group's devices and alarm map
 * into fields, and the adapter reads those fields plus isShowWarn and selectedIndex on every
 * getView. The row position is passed straight to the home screen, so the order here must match
 * the group's device order there.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galdarix.internet.conditioner.haierinternetconditioner2.HaierApplication;
import com.galdarix.internet.conditioner.haierinternetconditioner2.base.BaseActivity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.DeviceSettings;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.LocalGroupBean;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.db.DeviceWarnContentBean;
import com.galdarix.internet.conditioner.haierinternetconditioner2.usdklib.consts.UsdkConst;
import com.talderel.www.HaierEnSmartAir.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 分组内的设备列表：显示各设备的报警，选中一个后在主页面显示该设备
 */
public class HomeSelectDeviceActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private ListView listView_homeSelectDevice;

	private ArrayList<DeviceSettings> deviceSettings = new ArrayList<DeviceSettings>();

	/**
	 * Keyed by device mac; it stays empty when the group is not found, so no row shows alarms
	 * then.
	 */
	private HashMap<String, DeviceWarnContentBean> warnHashMap = new HashMap<String, DeviceWarnContentBean>();

	/**
	 * Comes from the "boolean_show_warn" extra; when it is false, getWarnText is never called and
	 * every alarm line stays hidden.
	 */
	private boolean isShowWarn;

	/**
	 * The row index that gets the selected flag; it defaults to 0, so the first row is marked when
	 * the extra is absent.
	 */
	private int selectedIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_select_device);
	}

	@Override
	protected void initView() {
		String groupName = getIntent().getStringExtra("devices_groupName");
		// 系统分组显示本地化的名称
		if ("My Home".equals(groupName)) {
			groupName = getString(R.string.string_general_sys_group_name);
		}
		((TextView) findViewById(R.id.textView_backTitle_centerText)).setText(groupName);
		listView_homeSelectDevice = (ListView) findViewById(R.id.listView_homeSelectDevice);
	}

	@Override
	protected void initData() {
		isShowWarn = getIntent().getBooleanExtra("boolean_show_warn", false);
		selectedIndex = getIntent().getIntExtra("devices_list_selectedIndex", 0);

		// A missing id or an unknown group gives null, which leaves the list empty instead of
		// failing.
		LocalGroupBean groupBean = HaierApplication.getIntenst().getDeviceGroupById(getIntent().getStringExtra("devices_groupId"));
		if (groupBean != null && groupBean.deviceSettings != null) {
			deviceSettings.addAll(groupBean.deviceSettings);
			warnHashMap = groupBean.getDeviceAlarmHashMap();
		}
		// The adapter is set after the data is filled in, so the first layout already sees every
		// row.
		listView_homeSelectDevice.setAdapter(new DevicesAdapter());
	}

	@Override
	protected void setListener() {
		listView_homeSelectDevice.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageButton_backTitle_back:
			finish();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 主页面显示选中的设备
		if (HomeActivity.homeActivity != null && HomeActivity.homeActivity.homeViewHolder != null) {
			// Both static references are checked, and if either is null the tap only closes this
			// screen.
			HomeActivity.homeActivity.homeViewHolder.setShowingDevice(position);
		}
		finish();
	}

	/**
	 * 设备的报警内容，每条一行
	 */
	private String getWarnText(DeviceSettings settings) {
		StringBuilder builder = new StringBuilder();
		// Alarms are looked up by mac; a device with no entry, or with an entry that has no items,
		// gives an empty string, and the row then hides its alarm view.
		DeviceWarnContentBean warnBean = warnHashMap.get(settings.device.mac);
		if (warnBean != null && warnBean.warnContentItemBeans != null) {
			HashMap<String, String> warnMap;
			// The code table is picked by device kind: 113 and 114 have their own maps, and any
			// other value uses WARN_MAP_AC.
			switch (settings.device.getCurrentDevice()) {
			case 113:
				warnMap = UsdkConst.WARN_MAP_AP;
				break;
			case 114:
				warnMap = UsdkConst.WARN_MAP_AT;
				break;
			default:
				warnMap = UsdkConst.WARN_MAP_AC;
				break;
			}
			for (DeviceWarnContentBean.DeviceWarnContentItemBean itemBean : warnBean.warnContentItemBeans) {
				String text = warnMap.get(itemBean.warnCode);
				// The newline is added only between entries, so the text never starts or ends with
				// a break.
				if (builder.length() > 0) {
					builder.append("\n");
				}
				// An unknown code falls back to the raw code. For example, items "A" and "B",
				// where only "A" maps to "Filter", give "Filter\nB".
				builder.append(text != null ? text : itemBean.warnCode);
			}
		}
		return builder.toString();
	}

	class DevicesAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return deviceSettings.size();
		}

		@Override
		public DeviceSettings getItem(int position) {
			return deviceSettings.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows are reused, so every view in the row is reset below instead of being
			// set only when it applies.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_home_devices_group_listview, parent, false);
			}
			DeviceSettings settings = getItem(position);
			TextView nameTextView = (TextView) convertView.findViewById(R.id.textView_home_devicesGroup_listItem_name);
			TextView warnTextView = (TextView) convertView.findViewById(R.id.textView_home_devicesGroup_listItem_warn);
			String warnText = "";
			if (settings != null && settings.device != null) {
				// An empty device name falls back to the mac.
				nameTextView.setText(TextUtils.isEmpty(settings.device.name) ? settings.device.mac : settings.device.name);
				if (isShowWarn) {
					warnText = getWarnText(settings);
				}
			} else {
				nameTextView.setText("");
			}
			warnTextView.setText(warnText);
			// GONE collapses the alarm line, so rows without alarms stay short.
			warnTextView.setVisibility(TextUtils.isEmpty(warnText) ? View.GONE : View.VISIBLE);
			// INVISIBLE keeps the flag's space, so names line up whether or not the row is
			// selected.
			convertView.findViewById(R.id.imageView_home_devicesGroup_listItem_selectedFlag).setVisibility(
					position == selectedIndex ? View.VISIBLE : View.INVISIBLE);
			return convertView;
		}
	}
}

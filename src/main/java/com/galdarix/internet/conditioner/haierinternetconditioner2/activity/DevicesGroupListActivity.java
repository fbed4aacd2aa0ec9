/*
 * Lets the user pick a group for a device and returns the pick to the caller. initData copies the
 * application's groups, skipping null entries and groups without a name. It puts a default system
 * group first when no group is named "My Home". The adapter shows the localized label for that
 * group and marks the row whose shown name equals the "group_name" extra. A tap returns the chosen
 * group's name and id with RESULT_OK.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galdarix.internet.conditioner.haierinternetconditioner2.HaierApplication;
import com.galdarix.internet.conditioner.haierinternetconditioner2.base.BaseActivity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.LocalGroupBean;
import com.talderel.www.HaierEnSmartAir.R;

import java.util.ArrayList;

/**
 * 选择设备分组：以 "devices_groupName"、"devices_groupId" 返回选中的组
 */
public class DevicesGroupListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	/** 系统默认组的名称和id **/
	private static final String SYS_GROUP = "My Home";

	private ListView listView_selectGroup;
	/**
	 * Rows in display order. onItemClick indexes this list by row position, so it must stay in
	 * step with the adapter.
	 */
	private ArrayList<LocalGroupBean> groupList = new ArrayList<LocalGroupBean>();
	/**
	 * Compared with the shown name, so for the system group the caller must pass the localized
	 * label to get the check mark. A null value marks no row.
	 */
	private String selectedGroupName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_devices_group_list);
	}

	@Override
	protected void initView() {
		((TextView) findViewById(R.id.textView_backTitle_centerText)).setText(R.string.string_selectCity_devicesGroup_title);
		listView_selectGroup = (ListView) findViewById(R.id.listView_selectGroup);
	}

	@Override
	protected void initData() {
		String deviceName = getIntent().getStringExtra("device_name");
		selectedGroupName = getIntent().getStringExtra("group_name");
		((TextView) findViewById(R.id.textView_selectGroup_info)).setText(getString(R.string.string_selectGroup_info,
				deviceName == null ? "" : deviceName));

		// 用户的组，没有系统组时放在最前面
		boolean haveSysGroup = false;
		ArrayList<LocalGroupBean> groups = HaierApplication.getIntenst().getDeviceGroupArrayList();
		if (groups != null) {
			for (LocalGroupBean group : groups) {
				if (group != null && group.name != null) {
					groupList.add(group);
					// The match uses the raw "My Home" name, so an existing system group keeps its
					// own position and id.
					if (SYS_GROUP.equals(group.name)) {
						haveSysGroup = true;
					}
				}
			}
		}
		if (!haveSysGroup) {
			// The added system group uses the same text as its name and its id and sits at index
			// 0, ahead of the user's groups.
			groupList.add(0, new LocalGroupBean(SYS_GROUP, SYS_GROUP, null));
		}
		listView_selectGroup.setAdapter(new GroupListAdapter());
	}

	@Override
	protected void setListener() {
		listView_selectGroup.setOnItemClickListener(this);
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
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		LocalGroupBean group = groupList.get(position);
		Intent intent = new Intent();
		// For the system group this returns the raw "My Home" name, not the localized label shown
		// in the row.
		intent.putExtra("devices_groupName", group.name);
		intent.putExtra("devices_groupId", group.id);
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * 显示的组名，系统组显示本地化的名称
	 */
	private String getShowName(LocalGroupBean group) {
		return SYS_GROUP.equals(group.name) ? getString(R.string.string_general_sys_group_name) : group.name;
	}

	private class GroupListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return groupList.size();
		}

		@Override
		public Object getItem(int position) {
			return groupList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows are reused, and both the text and the check mark are set on every
			// call, so no stale value from another position survives.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_select_group_listview, parent, false);
			}
			String name = getShowName(groupList.get(position));
			((TextView) convertView.findViewById(R.id.textView_selectGroup_listItem_deviceName)).setText(name);
			convertView.findViewById(R.id.imageView_selectGroup_listItem_selectedFlag).setVisibility(
					name.equals(selectedGroupName) ? View.VISIBLE : View.INVISIBLE);
			return convertView;
		}
	}
}

/*
 * Shows the entries of the array_login_use_help string resource as a plain text list; tapping a
 * row does nothing, and the back controls close the screen.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galdarix.internet.conditioner.haierinternetconditioner2.base.BaseActivity;
import com.talderel.www.HaierEnSmartAir.R;

/**
 * 使用帮助列表
 */
public class UseHelpList extends BaseActivity {

	private ListView listview_help_list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help_list);
	}

	@Override
	protected void initView() {
		((TextView) findViewById(R.id.textView_backTitle_centerText))
				.setText(R.string.string_login_use_help);
		listview_help_list = (ListView) findViewById(R.id.listview_help_list);
	}

	@Override
	protected void initData() {
		// The built-in simple_list_item_1 row shows one string per entry, in resource order.
		listview_help_list.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, getResources()
						.getStringArray(R.array.array_login_use_help)));
	}

	@Override
	protected void setListener() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Either back control closes the screen; any other click is ignored.
		case R.id.imageButton_backTitle_back:
		case R.id.textView_backTitle_back:
			finish();
			break;
		default:
			break;
		}
	}
}

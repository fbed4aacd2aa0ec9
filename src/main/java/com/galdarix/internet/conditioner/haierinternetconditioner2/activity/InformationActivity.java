/*
 * Shows the messages stored in the local database and lets each one be deleted from its own row.
 * The adapter reads the informations field on every call, so reloadInformations replaces that
 * field with a fresh query and then notifies the adapter. Each delete button carries its bean as a
 * tag, so the shared onClick knows which record to remove.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galdarix.internet.conditioner.haierinternetconditioner2.base.BaseActivity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.db.InformationDBBean;
import com.galdarix.internet.conditioner.haierinternetconditioner2.db.HaierAirDBUtil;
import com.talderel.www.HaierEnSmartAir.R;
import com.iss.view.common.ToastAlone;

import java.util.ArrayList;

/**
 * 消息：当前用户保存在本地的消息，可逐条删除
 */
public class InformationActivity extends BaseActivity {

	private ListView listView_information;

	/**
	 * Replaced as a whole on each reload; the adapter always reads this field and keeps no copy of
	 * its own.
	 */
	private ArrayList<InformationDBBean> informations = new ArrayList<InformationDBBean>();

	private InformationAdapter informationAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_information);
	}

	@Override
	protected void initView() {
		((TextView) findViewById(R.id.textView_backTitle_centerText)).setText(R.string.string_information_information);
		listView_information = (ListView) findViewById(R.id.listView_information);
	}

	@Override
	protected void initData() {
		informationAdapter = new InformationAdapter();
		listView_information.setAdapter(informationAdapter);
		// The adapter must exist before this call, because reloadInformations notifies it.
		reloadInformations();
		// The empty notice is shown only once, when the screen opens, and not after the last
		// message is deleted.
		if (informations.size() == 0) {
			ToastAlone.showToast(this, R.string.string_information_nocontent, Toast.LENGTH_SHORT);
		}
	}

	@Override
	protected void setListener() {
	}

	private void reloadInformations() {
		informations = HaierAirDBUtil.getInformations(this);
		informationAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageButton_backTitle_back:
			finish();
			break;
		case R.id.button_left_delete:
			// The tag set in getView identifies the record, and the list is then queried again
			// instead of having the row removed locally.
			HaierAirDBUtil.deleteInformation(this, (InformationDBBean) v.getTag());
			reloadInformations();
			break;
		}
	}

	class InformationAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return informations.size();
		}

		@Override
		public InformationDBBean getItem(int position) {
			return informations.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_information, parent, false);
			}
			InformationDBBean bean = getItem(position);
			((TextView) convertView.findViewById(R.id.textview_information_title)).setText(bean.content);
			View deleteButton = convertView.findViewById(R.id.button_left_delete);
			// The tag is reset on every bind, so a recycled row always deletes the item it
			// currently shows.
			deleteButton.setTag(bean);
			deleteButton.setOnClickListener(InformationActivity.this);
			return convertView;
		}
	}
}

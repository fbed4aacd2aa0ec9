/*
 * Fetches the daily electricity use of the device in RunningDataUtil.configDeviceBean and lists it
 * with one row per date. initData attaches an empty adapter first and starts GetElectricTask only
 * when a device is set. The task's onPostExecute then replaces the electricItems field with the
 * server's group list and notifies the adapter, which reads that field on every call. With no
 * device, no request is made and the list stays empty with no message.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galdarix.internet.conditioner.haierinternetconditioner2.HaierApplication;
import com.galdarix.internet.conditioner.haierinternetconditioner2.base.BaseActivity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.ElectricResultGroupItem;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request.GetElectricRequest;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.result.GetElectricResult;
import com.galdarix.internet.conditioner.haierinternetconditioner2.net.HaierAirAsyncTask;
import com.galdarix.internet.conditioner.haierinternetconditioner2.net.HaierAirNetLib;
import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.RunningDataUtil;
import com.talderel.www.HaierEnSmartAir.R;
import com.iss.httpclient.core.HaierNetException;
import com.iss.httpclient.core.HttpRequestException;
import com.iss.view.common.ToastAlone;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * 空调的用电量：RunningDataUtil.configDeviceBean 中设备的每日用电量列表
 */
public class NengHaoActivity extends BaseActivity {

	private ListView listView_nenghao;

	/**
	 * Stays empty until a successful response replaces it, and the adapter always reads the
	 * current field.
	 */
	private ArrayList<ElectricResultGroupItem> electricItems = new ArrayList<ElectricResultGroupItem>();

	private ElectricAdapter electricAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nenghao);
	}

	@Override
	protected void initView() {
		((TextView) findViewById(R.id.textView_backTitle_centerText)).setText(R.string.string_nenghao_title);
		listView_nenghao = (ListView) findViewById(R.id.listView_nenghao);
	}

	@Override
	protected void initData() {
		electricAdapter = new ElectricAdapter();
		// The adapter is attached before the request, so the list already exists, empty, while the
		// data loads.
		listView_nenghao.setAdapter(electricAdapter);
		if (RunningDataUtil.configDeviceBean != null && RunningDataUtil.configDeviceBean.device != null) {
			// The request is keyed by the device's mac.
			new GetElectricTask(this).execute(new GetElectricRequest(new GetElectricRequest.GetElectricDataBean(RunningDataUtil.configDeviceBean.device.mac)));
		}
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

	class ElectricAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return electricItems.size();
		}

		@Override
		public ElectricResultGroupItem getItem(int position) {
			return electricItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_nenghao_detail_list, parent, false);
			}
			// The value line is built from one string resource, with value and then time as its
			// format arguments.
			ElectricResultGroupItem item = getItem(position);
			((TextView) convertView.findViewById(R.id.textView_nenghaoItem_date)).setText(item.date);
			((TextView) convertView.findViewById(R.id.textView_nenghaoItem_value)).setText(
					getString(R.string.string_nenghao_itemValue, item.value, item.time));
			return convertView;
		}
	}

	/** 获取用电量 */
	class GetElectricTask extends HaierAirAsyncTask<GetElectricRequest, String, GetElectricResult> {

		public GetElectricTask(Activity activity) {
			super(activity);
		}

		@Override
		protected GetElectricResult doInBackground(GetElectricRequest... params) {
			GetElectricResult result = null;
			try {
				// The user id comes from the application, and any caught exception leaves result
				// null.
				result = HaierAirNetLib.getInstance(getApplicationContext()).getElectric(params[0], HaierApplication.getIntenst().getUserId_2());
			} catch (HttpRequestException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (HaierNetException e) {
				showNetErrorMessage(e);
			}
			return result;
		}

		@Override
		protected void onPostExecute(GetElectricResult result) {
			super.onPostExecute(result);
			// Success needs "ERROR_OK" and a non-empty group; an empty group shows the same
			// no-data toast as a failure.
			if (result != null && result.get_electric_result != null && "ERROR_OK".equals(result.get_electric_result.error)
					&& result.get_electric_result.group != null && result.get_electric_result.group.size() > 0) {
				// The received list replaces the field, so the earlier empty list is dropped.
				electricItems = result.get_electric_result.group;
				electricAdapter.notifyDataSetChanged();
			} else {
				ToastAlone.showToast(NengHaoActivity.this, R.string.string_nenghao_noData, Toast.LENGTH_SHORT);
			}
		}
	}
}

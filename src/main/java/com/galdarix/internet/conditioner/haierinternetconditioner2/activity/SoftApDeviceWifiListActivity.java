/*
 * Shows the access points a device reported during hotspot pairing and passes the chosen SSID on
 * to the Wi-Fi setup screen. initData asks the device manager for the configuration on a
 * background task, retrying up to four times. Each list reaches the adapter through mHandler on
 * the main thread. The loading dialog stays up until a query succeeds or the retries run out, and
 * at that point a toast reports that no list was found.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galdarix.internet.conditioner.haierinternetconditioner2.adapter.WifiListAdapters;
import com.galdarix.internet.conditioner.haierinternetconditioner2.base.BaseActivity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.net.LoadingDialog;
import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.RunningDataUtil;
import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.UmengUtils;
import com.galdarix.uhome.usdk.api.uSDKDeviceConfigInfo;
import com.galdarix.uhome.usdk.api.uSDKDeviceConfigInfoAP;
import com.galdarix.uhome.usdk.api.uSDKDeviceManager;
import com.talderel.www.HaierEnSmartAir.R;
import com.iss.view.common.ToastAlone;

import java.util.ArrayList;
import java.util.List;

/**
 * SoftAp 配网流程界面, 选择设备获取到的AP列表.
 */
public class SoftApDeviceWifiListActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	@Override
	protected void initView() {

		TextView textView_backTitle_centerText = (TextView) this
				.findViewById(R.id.textView_backTitle_centerText);
		textView_backTitle_centerText
				.setText(R.string.string_addDevices_setWifi_title);
		listView_wifiList = (ListView) this
				.findViewById(R.id.listView_wifiList);
		loadingDialog = new LoadingDialog(this);// 创建对话对话框
		loadingDialog.setCancelable(false);
	}

	@Override
	protected void initData() {
		mDeviceManager = uSDKDeviceManager.getSingleInstance();
		// 请求ap列表
		refreshWifiCount = 0;
		// refreshWifiCount is reset here because ScanWifiRunner's retry limit counts up from it.
		new ScanWifiRunner().execute();
		mAdapter = new WifiListAdapters(SoftApDeviceWifiListActivity.this,
				new ArrayList<uSDKDeviceConfigInfoAP>());
		listView_wifiList.setAdapter(mAdapter);
		loadingDialog.show();
	}

	@Override
	protected void setListener() {
		listView_wifiList.setOnItemClickListener(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wifilist);
		registerReceiver();
	}

	@Override
	protected void onResume() {
		super.onResume();
		UmengUtils.pageStart(this, "SoftAp绑定，选择设备获取到的wifi列表");
	}

	@Override
	protected void onPause() {
		super.onPause();
		UmengUtils.pageEnd(this, "SoftAp绑定，选择设备获取到的wifi列表");
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver();
		super.onDestroy();
	}

	/**
	 * ImageView的监听器
	 * 
	 * @param v
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageButton_backTitle_back: {
			finish();
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Item 监听器:监听设备的AP列表
	 * 
	 * @param parent
	 * @param view
	 * @param position
	 * @param id
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		mCurrentScanResult = (uSDKDeviceConfigInfoAP) mAdapter
				.getItem(position);
		// Reusing the incoming intent keeps its extras; unlike the hotspot search screen, only the
		// chosen SSID is added here.
		Intent intent = getIntent();
		intent.setClass(SoftApDeviceWifiListActivity.this,
				AddDevicesSetWifiActivity.class);
		intent.putExtra("haier.device.ssid",
				mCurrentScanResult.getSsid());
		startActivity(intent);
		// The screen is recorded after the next one starts and is removed again in onRestart when
		// the user comes back.
		RunningDataUtil.addOpendActivity(SoftApDeviceWifiListActivity.this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Clears a dialog that is still showing when the user returns from the next screen.
		dismissLoadingDialog2();
		RunningDataUtil.removeOpenedActivit(this);
	}

	/**
	 * 关闭进度条
	 */
	private void dismissLoadingDialog2() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	// 扫描设备的AP轮询
	protected class ScanWifiRunner extends AsyncTask<String, Integer, Boolean> {
		@Override
		protected Boolean doInBackground(String... params) {
			boolean bool = false;
			Log.d("test", "WifiListActivity.ScanWifiRunner running ");

			// A null answer keeps the last configuration, so a list already received is sent
			// again.
			uSDKDeviceConfigInfo info = mDeviceManager.getDeviceConfigInfo();
			Log.d("test",
					"WifiListActivity. get uSDKDeviceConfigInfo is"
							+ (info != null));
			if (info != null) {
				mCurrentConfig = info;
			}
			if (mCurrentConfig != null) {
				List<uSDKDeviceConfigInfoAP> wifi_lists = mCurrentConfig
						.getAplist();
				mHandler.obtainMessage(MSG_REFRESH_WIFI, wifi_lists)
						.sendToTarget();
				bool = true;
			}
			return bool;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);

			if (result) {
				dismissLoadingDialog2();
			} else {
				// Failures are retried with refreshWifiCount at 1 through 4, and the failure at 4
				// shows the toast, so one query plus four retries run before the search gives up.
				if (refreshWifiCount > 3) {
					dismissLoadingDialog2();
					ToastAlone.showToast(SoftApDeviceWifiListActivity.this,
							R.string.string_toast_addDevices_notFindWifiList,
							Toast.LENGTH_SHORT);

				} else {
					refreshWifiCount++;
					new ScanWifiRunner().execute();
				}
			}
		}
	}

	private ListView listView_wifiList;
	private WifiListAdapters mAdapter;

	// 通过udpd获取到的设备信息,比如ssid.
	private uSDKDeviceConfigInfo mCurrentConfig;
	// 点击的由设备发送过来的AP
	private uSDKDeviceConfigInfoAP mCurrentScanResult;

	private uSDKDeviceManager mDeviceManager;

	private static final int MSG_REFRESH_WIFI = 1;
	private static final int MSG_FINISH = 2;
	private int refreshWifiCount = 0;
	private LoadingDialog loadingDialog;// 自定义的对话框.

	/**
	 * The handler is created with the activity on the main looper, so adapter updates run on the
	 * UI thread.
	 */
	private Handler mHandler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			/*
			 * 请求设备列表
			 */
			case MSG_REFRESH_WIFI:
				// 通过uDUP请求获取得到设备 返回安卓回调
				ArrayList<uSDKDeviceConfigInfoAP> wifi_lists = (ArrayList<uSDKDeviceConfigInfoAP>) msg.obj;
				// A null or empty list leaves the current entries unchanged.
				if (wifi_lists != null && wifi_lists.size() > 0) {
					mAdapter.setResult(wifi_lists);
					mAdapter.notifyDataSetChanged();
				}
				break;
			case MSG_FINISH:
				finish();
				break;
			default:
				break;
			}
		}
	};
}

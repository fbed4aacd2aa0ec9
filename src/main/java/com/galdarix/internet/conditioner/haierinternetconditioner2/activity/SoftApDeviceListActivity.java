/*
 * Runs the phone side of hotspot pairing. initSoftAp polls the Wi-Fi scan every second for a
 * device hotspot with a known SSID prefix and joins the first one it finds. ConfigAPTask makes the
 * connection, and Watcher checks every 10 seconds until the phone is on that hotspot. doNext then
 * starts ScanWifiRunner, whose access point list reaches the adapter through mHandler on the main
 * thread. isConfigWatting is the shared timeout flag: doNext clears it, and if it is still set 120
 * seconds after initData, bindError opens the failure screen.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.activity;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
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
import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.ViewUtil;
import com.galdarix.internet.conditioner.haierinternetconditioner2.wifi.WifiAdmin;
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
public class SoftApDeviceListActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	@Override
	protected void initView() {
		// The right-hand title text becomes the refresh button, and onClick sends its taps to
		// doNext.
		textView_backTitle_rightText = (TextView) this
				.findViewById(R.id.textView_backTitle_rightText);

		TextView textView_backTitle_centerText = (TextView) this
				.findViewById(R.id.textView_backTitle_centerText);
		textView_backTitle_centerText
				.setText(R.string.string_addDevices_setWifi_title);
		listView_wifiList = (ListView) this
				.findViewById(R.id.listView_wifiList);
		// The dialog cannot be cancelled, so it stays up through the hotspot search and the list
		// query until one of the dismiss paths closes it.
		loadingDialog = new LoadingDialog(this);// 创建对话对话框
		loadingDialog.setCancelable(false);
	}

	@Override
	protected void initData() {
		textView_backTitle_rightText.setText(R.string.string_general_refresh);
		mWifiAdmin = WifiAdmin.getInstance(getApplicationContext());
		// Read from secure settings with a default of 10 and passed to connectToNewNetwork in
		// ConfigAPTask.
		mNetworksKept = Settings.Secure.getInt(getContentResolver(),
				"wifi_num_open_networks_kept", 10);
		isNeedRequestDeviceList = true;
		loadingDialog.show();
		// 超时检查
		isConfigWatting = true;
		initSoftAp();

		// Runs once after TIME_FOR_WAIT_CONFIG (120000 ms, two minutes); because doNext has
		// already cleared isConfigWatting on success, bindError runs only if doNext was never
		// reached.
		uiHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (isConfigWatting) {
					bindError();
				}
			}
		}, TIME_FOR_WAIT_CONFIG);
	}

	@Override
	protected void setListener() {

	}

	// 关闭当前界面
	protected void closeActivity() {
		RunningDataUtil.closeAllOpendActivity();
		dismissLoadingDialog2();
		finish();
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
		UmengUtils.pageStart(this, "SoftAp绑定，选择设备wifi列表");
	}

	@Override
	protected void onPause() {
		super.onPause();
		UmengUtils.pageEnd(this, "SoftAp绑定，选择设备wifi列表");
	}

	@Override
	protected void onDestroy() {
		dismissLoadingDialog2();
		unregisterReceiver();
		super.onDestroy();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Pairs with addOpendActivity in onItemClick and bindError: this screen is recorded when
		// it sends the user onward and dropped again when the user comes back.
		RunningDataUtil.removeOpenedActivit(this);
		// Resumes the hotspot search that onStop ended, while no hotspot was found.
		if (mCurrentAp == null) {
			isNeedRequestDeviceList = true;
			initSoftAp();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		dismissLoadingDialog2();
		// Stops the once-a-second hotspot polling, because a pending initSoftAp retry checks this
		// flag and then does nothing; onRestart turns it back on.
		isNeedRequestDeviceList = false;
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
		// Refresh only re-queries the device's access point list through doNext and does not
		// repeat the hotspot search.
		case R.id.textView_backTitle_rightText:
			doNext();
			break;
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
		// Reusing the incoming intent keeps the extras this screen was started with, and the
		// chosen SSID and the whole configuration object are added to them.
		Intent intent = getIntent();
		intent.setClass(SoftApDeviceListActivity.this,
				AddDevicesSetWifiActivity.class);
		intent.putExtra("haier.device.ssid",
				mCurrentScanResult.getSsid());
		intent.putExtra("haier.device.mCurrentConfig", mCurrentConfig);
		startActivity(intent);
		RunningDataUtil.addOpendActivity(this);
	}

	/**
	 * 网络状态发生改变..
	 * 
	 */
	@Override
	public void onNetWorkChange() {
		// Reacts to the switch to the hotspot without waiting for the next Watcher check;
		// isChangeWifiMode is true only from ConfigAPTask starting a new connection until the
		// first Watcher check.
		if (isChangeWifiMode && ViewUtil.isNetworkAvailable(getApplicationContext())) {
			WifiInfo info = mWifiAdmin.getCurrentWifiInfo();
			// Uses contains rather than equals because the platform can report the SSID wrapped in
			// double quotes.
			if (info.getSSID().contains(mCurrentAp.SSID)) {
				doNext();
			}
		}
	}

	/**
	 * 关闭进度条
	 */
	private void dismissLoadingDialog2() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	// 连接设备的softap wifi...
	private ScanResult mCurrentAp;// SoftAP

	private boolean isChangeWifiMode;

	/**
	 * 通过AsyncTask 连接到SoftAP
	 */
	public void initSoftAp() {
		// Each pass filters the scan off the main thread, and an empty result schedules another
		// pass one second later. The loop ends only when a hotspot is found or when onStop clears
		// isNeedRequestDeviceList.
		if (isNeedRequestDeviceList) {
			new AsyncTask<Integer, Void, ArrayList<ScanResult>>() {
				@SuppressWarnings("unchecked")
				protected ArrayList<ScanResult> doInBackground(Integer... args) {
					ArrayList<ScanResult> list = splitConfigList(getWifiList());
					if (!isWiFiActive(getApplicationContext())) {
						list = new ArrayList<ScanResult>();
					}
					return list;
				}

				protected void onPostExecute(ArrayList<ScanResult> results) {
					super.onPostExecute(results);
					if (results != null && results.size() > 0) {
						// When several device hotspots are in range, the first in scan order is
						// used; mCurrentAp keeps it for the later SSID checks.
						mCurrentAp = results.get(0);
						configAP(mCurrentAp); // 连接SoftAP
					} else {
						uiHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								initSoftAp();
							}
						}, 1000);
					}
				}
			}.execute();
		}

	}

	// 连接SoftAp AP
	private void configAP(ScanResult mCurrentAp) {
		// A connection starts only if no earlier ConfigAPTask is pending or running, so a repeat
		// match cannot start a parallel connect.
		if (mTask == null
				|| mTask.getStatus() == AsyncTask.Status.FINISHED) {
			// 显示进度条
			loadingDialog.show();
			mTask = new ConfigAPTask();
			mTask.execute(mCurrentAp);
		}
	}

	// 超时检查
	private volatile boolean isConfigWatting = false;
	private final int TIME_FOR_WAIT_CONFIG = 120000; // 2分钟

	/**
	 * Records this screen, then forwards the incoming intent and its extras to the failure screen;
	 * this screen itself is not finished.
	 */
	private void bindError() {
		RunningDataUtil.addOpendActivity(this);
		dismissLoadingDialog2();
		Intent intent = getIntent();
		intent.setClass(SoftApDeviceListActivity.this,
				AddDevicesFaildActivity.class);

		startActivity(intent);
	}

	/**
	 * ConfigAP : 网络检测:: thread task
	 */
	private class ConfigAPTask extends AsyncTask<ScanResult, Integer, Boolean> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(ScanResult... results) {
			Boolean bool = false;
			if (results[0] == null) {
				return bool;
			}

			// The phone counts as already on the hotspot when the BSSID matches and either SSID
			// contains the other, so "\"U-AC12\"" matches "U-AC12".
			WifiInfo info = mWifiAdmin.getCurrentWifiInfo();
			if (info != null) {
				String ssidString = info.getSSID();
				if (!TextUtils.isEmpty(ssidString)
						&& results[0].BSSID.equals(info.getBSSID())
						&& (results[0].SSID.contains(ssidString) || ssidString
								.contains(results[0].SSID))) {
					// 已连上指定的AP
					isChangeWifiMode = false;
					return true;
				}
			}
			
			// This is set before connecting so that onNetWorkChange can react to the switch.
			isChangeWifiMode = true;
			bool = mWifiAdmin.connectToNewNetwork(results[0], null,
					mNetworksKept);
			return bool;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// If the connect fails, no Watcher starts, and the flow continues only through
			// onNetWorkChange or the 120-second timeout.
			if (result && isChangeWifiMode) {
				new Watcher().execute(10 * 1000);
			}
			if (result && !isChangeWifiMode) {// 连上设备端的热点
				// 跳转到 softap的 手机配置wifi页
				doNext();
			}
		}
	}

	private class Watcher extends AsyncTask<Integer, Integer, Integer> {
		@Override
		protected Integer doInBackground(Integer... args) {
			if (args != null && args.length > 0) {
				try {
					// args[0] is the wait in milliseconds, so 10 * 1000 gives ten seconds; an
					// interrupt only cuts the wait short.
					Thread.sleep(args[0]);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			// Once this is cleared, onNetWorkChange ignores network changes, and this loop alone
			// decides when doNext runs.
			isChangeWifiMode = false;
			mHandler.obtainMessage(MSG_CHANGE_WIFI_MODE).sendToTarget();

			// With no network, or with an SSID that is not the device hotspot, the handler starts
			// another 10-second Watcher. This repeats until the phone is on the hotspot or the
			// screen closes.
			if (!ViewUtil.isNetworkAvailable(getApplicationContext())) {
				mHandler.obtainMessage(MSG_WAITE_CHG_MODE).sendToTarget();
			} else {
				WifiInfo info = mWifiAdmin.getCurrentWifiInfo();
				if (!info.getSSID().contains(mCurrentAp.SSID)) {
					mHandler.obtainMessage(MSG_WAITE_CHG_MODE).sendToTarget();
				} else {
					mHandler.obtainMessage(MSG_DO_NEXT).sendToTarget();
				}
			}
			return 0;
		}
	}

	protected void doNext() {
		isConfigWatting = false;
		// 配置plist列表
		if (mDeviceManager == null) {
			mDeviceManager = uSDKDeviceManager.getSingleInstance();
		}
		// The adapter is created on the first call only, so later refreshes reuse the same adapter
		// and listener.
		if (mAdapter == null) {
			mAdapter = new WifiListAdapters(SoftApDeviceListActivity.this,
					new ArrayList<uSDKDeviceConfigInfoAP>());
			// 设置ListView的适配器
			listView_wifiList.setAdapter(mAdapter);
			listView_wifiList.setOnItemClickListener(this);
		}
		// 请求ap列表
		refreshWifiCount = 0;
		new ScanWifiRunner().execute();

		if (loadingDialog != null && !loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	public List<ScanResult> getWifiList() {
		return mWifiAdmin.getWifiList();
	}

	/**
	 * 依据规则拆分AP
	 * 
	 * @param results
	 * @return
	 */
	public ArrayList<ScanResult> splitConfigList(List<ScanResult> results) {
		// Returns null for a null or empty scan and a possibly empty list otherwise; initSoftAp
		// retries in both cases.
		if (results != null && results.size() != 0) {
			ArrayList<ScanResult> haierLists = new ArrayList<ScanResult>();
			for (ScanResult r : results) {
				if (checkHaierAP(r.SSID)) {
					haierLists.add(r);
				}
			}
			return haierLists;
		}
		return null;
	}

	// 判断wifi是否已开启
	public static boolean isWiFiActive(Context inContext) {
		WifiManager wifiManager = (WifiManager) inContext.getApplicationContext()
				.getSystemService(Context.WIFI_SERVICE);
		int wifiState = wifiManager.getWifiState();
		return WifiManager.WIFI_STATE_ENABLED == wifiState;
	}

	/**
	 * 自定义对AP进行验证.
	 * 
	 * @param ssid
	 *            AP名称
	 * @return boolean true name is valid
	 */
	public boolean checkHaierAP(String ssid) {
		// The match is case-sensitive: "U-AC1234" passes, while "u-ac1234", an empty name and null
		// fail.
		if (!TextUtils.isEmpty(ssid)
				&& (ssid.startsWith("Haier-uAC") || ssid.startsWith("U-AC"))) {
			return true;
		}
		return false;
	}

	// 扫描设备的AP轮询
	protected class ScanWifiRunner extends AsyncTask<String, Integer, Boolean> {

		@Override
		protected Boolean doInBackground(String... params) {
			boolean bool = false;
			Log.d("test", "WifiListActivity.ScanWifiRunner running ");

			// A null answer keeps the last configuration, so a list that was already received is
			// sent again rather than lost.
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
				// The list goes to the main thread through mHandler because the adapter must be
				// updated there.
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
				// doNext sets refreshWifiCount to 0, so each refresh gives three retries (four
				// queries) before the toast.
				if (refreshWifiCount > 2) {
					dismissLoadingDialog2();
					ToastAlone.showToast(SoftApDeviceListActivity.this,
							R.string.string_toast_addDevices_notFindWifiList,
							Toast.LENGTH_SHORT);
				} else {
					refreshWifiCount++;
					new ScanWifiRunner().execute();
				}
			}
		}
	}

	private WifiAdmin mWifiAdmin;

	private ListView listView_wifiList;
	private WifiListAdapters mAdapter;

	// 通过udpd获取到的设备信息,比如ssid.
	private uSDKDeviceConfigInfo mCurrentConfig;
	// 点击的由设备发送过来的AP
	private uSDKDeviceConfigInfoAP mCurrentScanResult;
	private TextView textView_backTitle_rightText;
	private ConfigAPTask mTask;

	private uSDKDeviceManager mDeviceManager;

	private static final int MSG_REFRESH_WIFI = 1;
	private static final int MSG_WAITE_CHG_MODE = 4;
	private static final int MSG_DO_NEXT = 10;
	private static final int MSG_CHANGE_WIFI_MODE = 5;
	private boolean isNeedRequestDeviceList = true; // 配置APlist
	private int refreshWifiCount = 0;
	private LoadingDialog loadingDialog;// 自定义的对话框.

	/**
	 * The handler is created with the activity and bound to the main looper, so every message is
	 * handled on the UI thread.
	 */
	private Handler mHandler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// A closed screen starts no further Watcher and acts on no late result.
			if (isFinishing()) {
				return;
			}
			switch (msg.what) {
			case MSG_WAITE_CHG_MODE:
				// 尚未连上设备热点, 继续等待
				new Watcher().execute(10 * 1000);
				break;
			/*
			 * 请求设备列表
			 */
			case MSG_REFRESH_WIFI:
				// 通过uDUP请求获取得到设备 返回安卓回调
				ArrayList<uSDKDeviceConfigInfoAP> wifi_lists = (ArrayList<uSDKDeviceConfigInfoAP>) msg.obj;
				// A null or empty list leaves the previous entries on screen, and mAdapter is null
				// until doNext has run.
				if (wifi_lists != null && wifi_lists.size() > 0 && mAdapter != null) {
					mAdapter.setResult(wifi_lists);
					mAdapter.notifyDataSetChanged();
				}
				break;
			case MSG_DO_NEXT:
				doNext();
				break;
			default:
				break;
			}
		}
	};
}

/*
 * Runs the Wi-Fi step of adding a device: the user types the password for a network, and the
 * screen sends the network details to the device by smart config or by softAP. In softAP mode the
 * config is also pushed through the SDK and the phone then joins the chosen access point. After a
 * successful config call the screen sets isConfigWatting, subscribes to device-list changes and
 * waits up to 120 s. A matching new device, found by compareNeedBindDevice from a notification or
 * from a forced recheck 10 s before the deadline, makes toBindDevice open the next screen; a
 * timeout or failed config makes bindError open the failure screen. During smart config a
 * background poll watches for a device hotspot and, on the first hit, switches to a softAP prompt
 * screen.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galdarix.internet.conditioner.haierinternetconditioner2.HaierApplication;
import com.galdarix.internet.conditioner.haierinternetconditioner2.base.BaseActivity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.DeviceSettings;
import com.galdarix.internet.conditioner.haierinternetconditioner2.net.LoadingDialog;
import com.galdarix.internet.conditioner.haierinternetconditioner2.task.DeviceCallBack;
import com.galdarix.internet.conditioner.haierinternetconditioner2.task.DeviceControlTask;
import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.RunningDataUtil;
import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.UmengUtils;
import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.ViewUtil;
import com.galdarix.internet.conditioner.haierinternetconditioner2.wifi.WifiAdmin;
import com.galdarix.uhome.usdk.api.uSDKDevice;
import com.galdarix.uhome.usdk.api.uSDKDeviceConfigInfo;
import com.galdarix.uhome.usdk.api.uSDKDeviceConfigModeConst;
import com.galdarix.uhome.usdk.api.uSDKDeviceManager;
import com.galdarix.uhome.usdk.api.uSDKDeviceStatusConst;
import com.galdarix.uhome.usdk.api.uSDKDeviceTypeConst;
import com.galdarix.uhome.usdk.api.uSDKErrorConst;
import com.galdarix.uhome.usdk.api.uSDKNotificationCenter;
import com.talderel.www.HaierEnSmartAir.R;
import com.iss.view.common.ToastAlone;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加设备界面
 */
public class AddDevicesSetWifiActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

	private static final String TAG = "AddDevicesSetWifiActivity";

	/**
	 * Values for currentConfigType: initData picks softAP when the launching intent carries an
	 * SSID, and smart config otherwise.
	 */
	private static final int CONFIG_TYPE_SOFTAP = 1;
	private static final int CONFIG_TYPE_SMARTCONFIG = 2;

	private TextView textView_addDevices_setWifi_inputPasswordInfo;
	private EditText editText_addDevices_setWifi_inputPassword;
	private CheckBox checkBox_addDevicesSetWifi_showPassword;

	// uSDK的设备管理器，负责绑定设备以及相关的控制,获取状态等相关消息的处理。
	uSDKDeviceManager mDeviceManager = uSDKDeviceManager.getSingleInstance();
	private ConfigTask mConfigTask; // softAP 配置模式配置任务
	private DeviceControlTask mDeviceControlTask; // smartConfig 配置任务

	private WifiManager mWifiManager;

	/**
	 * Activity中保存的 设备配置对象。
	 */
	uSDKDeviceConfigInfo   mCurrentConfig;

	/**
	 * WifiAdmin wifi管理器
	 */
	protected WifiAdmin mWifiAdmin;

	private Bundle extras;

	/**
	 * 当前正在绑定的设备的MAC地址
	 */
	private String currentBindDeviceMacString;

	/**
	 * 用于标志是否是已经完成绑定的过程了，在不同线程中进入，同时进入的时候避免线程重复
	 */
	private volatile boolean isConfigWatting = false;
	/**
	 * 该标志用于标志绑定是否有错误，如果有错误，则不应当进行跳转继续绑定
	 */
	private volatile boolean isBindError = false;
	/**
	 * 用于标志当前Activity是否已经结束了
	 */
	private volatile boolean isFinished = false;

	/**
	 * 用于标志进行配置的类型
	 */
	private int currentConfigType = CONFIG_TYPE_SMARTCONFIG;

	/** 配置等待超时 **/
	private static final int TIME_FOR_WAIT_CONFIG = 1000 * 120;

	/**
	 * Device list captured in onCreate. compareNeedBindDevice checks against it so that a device
	 * already known and online is not taken as the one just configured.
	 */
	private ArrayList<uSDKDevice> oldDeviceList;

	/**
	 * Handles what 1, which is posted 110000 ms (TIME_FOR_WAIT_CONFIG minus 10 s) after a
	 * successful config call, so it runs 10 s before the timeout. It re-reads the whole device
	 * list with reBingd true, so a target device that was already online in oldDeviceList is also
	 * accepted if no change notification picked it up.
	 */
	private Handler delayBindDeviceHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:
					// Does nothing once toBindDevice, bindError or the exit dialog has cleared the
					// flag.
					if (isConfigWatting) {
						//避免设备列表变动，发送过来时变动不及时的问题
						ArrayList<uSDKDevice> deviceList = HaierApplication.getIntenst().getControlManager()
								.getDeviceManager().getDeviceList();
						ArrayList<uSDKDevice> uDeviceList = compareNeedBindDevice(deviceList,true);
						if (uDeviceList != null && uDeviceList.size() > 0) {
							Log.e(TAG, "delayBindDeviceHandler toBindDevice!");
							toBindDevice(uDeviceList);
						}else {
							Log.e(TAG,"delayBindDeviceHandler the need bind device is null!");
						}
					}
					break;
			}
		}
	};
	/**
	 * Device type code from the launching intent, or -1 if absent. It selects the accepted type
	 * identifiers in isCurrentBindDevice and the prompt screen in searchSoftApType.
	 */
	private int devcieType;
	/**
	 * Makes the hotspot poll in searchSoftApType redirect only once; nothing in this class sets it
	 * back to true.
	 */
	private boolean outLoop = true;
	private String pwdFromStart;
	private String ssidFromStart;
	/**
	 * Password read in onClick for smart config; searchSoftApType forwards this field, not the
	 * locals in the bind methods.
	 */
	private String pwdString;
	private String ssidString;
	private LoadingDialog loadingDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Cleared here and in onRestart and set in onDestroy; toBindDevice and bindError check it
		// before starting another screen.
		isFinished = false;

		mWifiAdmin = WifiAdmin.getInstance(getApplicationContext());

		setContentView(R.layout.activity_add_devices_set_wifi);

		oldDeviceList = HaierApplication.getIntenst().getControlManager().getDeviceManager().getDeviceList();

		startSdk();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		UmengUtils.pageStart(this,"网络配置");
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		UmengUtils.pageEnd(this,"网络配置");
	}
	
	@Override
	protected void onDestroy() {
		// Set first so that callbacks still pending, such as the timeout runnable, the delayed
		// recheck or task results, do not open screens from a destroyed activity.
		isFinished = true;
		dismissLoadingDialog2();
		// Pairs with the subscribeDeviceListChanged calls made after a successful config call.
		uSDKNotificationCenter.defaultCenter().unSubscribeDeviceListChanged();
		super.onDestroy();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		//切换密码显示状态
		case R.id.linearLayout_addDevicesSetWifi_showPassword:
			// Routes a tap on the row to the checkbox, so onCheckedChanged toggles the password
			// visibility.
			checkBox_addDevicesSetWifi_showPassword.performClick();
			break;

		case R.id.button_addDevices_setWifi_nextStep://绑定
			// Cleared so that a failure from an earlier attempt does not make toBindDevice stop
			// this new one.
			isBindError = false;
			if(currentConfigType == CONFIG_TYPE_SMARTCONFIG){
				pwdString = editText_addDevices_setWifi_inputPassword.getText().toString();
				bindBySmartConfig();
			}else{
				bindBySoftAp();
			}
			break;

		case R.id.imageButton_backTitle_back:
			// While a config is pending, leaving goes through the confirmation in showWarn instead
			// of finishing at once.
			if (isConfigWatting) {
				showWarn();
			}else{
				finish();
			}
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Hardware back gets the same confirmation while waiting; returning true consumes the key
		// so the activity stays.
		if (KeyEvent.KEYCODE_BACK == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (isConfigWatting) {
				showWarn();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		
		//更改密码显示状态
		case R.id.checkBox_addDevicesSetWifi_showPassword:
			// Changing the input type moves the cursor, so its position is saved first and put
			// back afterwards.
			int index = editText_addDevices_setWifi_inputPassword.getSelectionStart();
			if (isChecked) {
				editText_addDevices_setWifi_inputPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			} else {
				editText_addDevices_setWifi_inputPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
			}
			editText_addDevices_setWifi_inputPassword.setSelection(index);
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		isFinished = false;
	}
	
	@Override
	public void onNetWorkChange() {
		super.onNetWorkChange();
		// Only smart config depends on the phone's current network; in softAP mode the SSID came
		// from the intent and is kept.
		if (CONFIG_TYPE_SMARTCONFIG == currentConfigType && mWifiManager != null) {
			WifiInfo wifiInfo = mWifiManager.getConnectionInfo();

			// A null info or a null MAC is treated as no connection yet, so the label stays as it
			// is.
			if(wifiInfo != null && null != wifiInfo.getMacAddress()){
				ssidString = wifiInfo.getSSID();
				Log.e(TAG,"onNetWorkChange ssidString="+ssidString);
				// The platform reports SSIDs wrapped in quotes. For example, Home in quotes loses
				// its leading quote through replaceFirst, and substring then cuts at the last
				// quote, giving Home.
				if (!TextUtils.isEmpty(ssidString) && ssidString.contains("\"")) {
					ssidString = ssidString.replaceFirst("\"", "");
					if (ssidString.contains("\"")) {
						ssidString = ssidString.substring(0, ssidString.lastIndexOf("\""));
					}
				}
				// The SSID is placed inside a font span in the string resource, so Html.fromHtml
				// shows it in the highlight colour.
				textView_addDevices_setWifi_inputPasswordInfo.setText(Html.fromHtml(String.format(
						getString(R.string.string_addDevices_setWifi_inputPasswordInfo), "<font color='#74b6d1'>"
								+ ssidString + "</font>")));
			}
		}
	}

	/**
	 * 初始化视图
	 */
	@Override
	protected void initView() {
		((TextView) findViewById(R.id.textView_backTitle_centerText)).setText(R.string.string_addDevices_setWifi_title);
		
		textView_addDevices_setWifi_inputPasswordInfo = (TextView) findViewById(R.id.textView_addDevices_setWifi_inputPasswordInfo);
		editText_addDevices_setWifi_inputPassword = (EditText) findViewById(R.id.editText_addDevices_setWifi_inputPassword);
		checkBox_addDevicesSetWifi_showPassword = (CheckBox) findViewById(R.id.checkBox_addDevicesSetWifi_showPassword);

		// Not cancelable, so the user cannot dismiss the wait; dismissLoadingDialog2 closes it on
		// failure or destroy.
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setCancelable(false);
	}

	
	@Override
	protected void initData() {
		MobclickAgent.onEvent(this, "internetConfig_pv_count");
		
		// An SSID extra means the caller already chose a softAP network; a missing or empty one
		// means smart config on the current connection.
		ssidString = getIntent().getStringExtra("haier.device.ssid");
		devcieType = getIntent().getIntExtra("device_type", -1);
		// May be null; ConfigTask then takes the config from the device manager.
		mCurrentConfig = (uSDKDeviceConfigInfo) getIntent().getSerializableExtra("haier.device.mCurrentConfig");
		
		mWifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		// Both modes need Wi-Fi. Enabling it does not finish at once, so the connection read below
		// can still be empty.
		if(!mWifiManager.isWifiEnabled()){
			mWifiManager.setWifiEnabled(true);
		}
		Log.e(TAG, "initData ssidString="+ssidString);
		Log.e(TAG, "initData mWifiAdmin.getCurrentWifiInfo().getSSID()="+mWifiAdmin.getCurrentWifiInfo().getSSID());
		//如果传入的ssid为空，说明是 smart config，否则是softAP
		if(TextUtils.isEmpty(ssidString)){
			currentConfigType = CONFIG_TYPE_SMARTCONFIG;
			WifiInfo wifiInfo = mWifiManager.getConnectionInfo();

			// Without a connection there is no SSID yet. Returning here skips the label and the
			// toast below, and onNetWorkChange fills the label when it runs with a connection.
			if(wifiInfo == null || null == wifiInfo.getMacAddress()){
				// The network's name comes with the broadcast once Wi-Fi is connected.
				registerReceiver();
				return;
			}
			ssidString = wifiInfo.getSSID();
			Log.e(TAG,"initData wifiInfo.getSSID() ssidString="+ssidString);
			if (!TextUtils.isEmpty(ssidString) && ssidString.contains("\"")) {
				ssidString = ssidString.replaceFirst("\"", "");
				if (ssidString.contains("\"")) {
					ssidString = ssidString.substring(0, ssidString.lastIndexOf("\""));
				}
			}
		}else{
			currentConfigType = CONFIG_TYPE_SOFTAP;
		}
		// Covers an SSID that is still empty. The user is told to turn on Wi-Fi, but the screen
		// stays open.
		if (TextUtils.isEmpty(ssidString)) {
			ToastAlone.showToast(AddDevicesSetWifiActivity.this, R.string.string_toast_addDevcies_openWifiInfo, Toast.LENGTH_SHORT);
		}
		Log.e(TAG, "initData updateUI ssidString="+ssidString);
		textView_addDevices_setWifi_inputPasswordInfo.setText(Html.fromHtml(String.format(
				getString(R.string.string_addDevices_setWifi_inputPasswordInfo), "<font color='#74b6d1'>"
						+ ssidString + "</font>")));

		registerReceiver();
	}
	
	@Override
	protected void setListener() {
		checkBox_addDevicesSetWifi_showPassword.setOnCheckedChangeListener(this);

		ViewUtil.ignorFace(editText_addDevices_setWifi_inputPassword);
	}

	@Override
	protected void onDeviceListChangeNotify(ArrayList<uSDKDevice> deviceList) {
		// Acts only while a config is pending. It passes reBingd false, so a device that was
		// already online before this screen is not taken.
		if (deviceList != null) {
			if (isConfigWatting) {
				ArrayList<uSDKDevice> uDeviceList = compareNeedBindDevice(deviceList,false);
				if (uDeviceList != null && uDeviceList.size() > 0 ) {
					toBindDevice(uDeviceList);
				}else {
					Log.e(TAG,"the need bind device is null!");
				}
			}
		}
	}

	/**
	 * Returns an empty list, never null, for null or empty input. A device qualifies when its type
	 * identifier fits devcieType, it is online or ready, and no DeviceSettings is stored for its
	 * MAC. If its MAC is in oldDeviceList, the old entry must also have been offline or
	 * unavailable, unless reBingd is true. Example: the old list holds MAC A offline and the new
	 * list holds A online with no settings, so A is added; had A been online before, it is added
	 * only on the delayed recheck.
	 */
	private ArrayList<uSDKDevice> compareNeedBindDevice(ArrayList<uSDKDevice> deviceListNew,boolean reBingd) {
		ArrayList<uSDKDevice> uDeviceList = new ArrayList<>();
		if (deviceListNew == null || (deviceListNew != null && deviceListNew.size() <= 0)) {
			return uDeviceList;
		}
		Log.e(TAG,"deviceListNew size="+deviceListNew.size());
		for (uSDKDevice uDevice: deviceListNew) {
			Log.e(TAG,"deviceMacString="+uDevice.getDeviceMac());
			Log.e(TAG,"getTypeIdentifier="+uDevice.getTypeIdentifier());
			Log.e(TAG,"type name="+uDevice.getType().name());
			Log.e(TAG,"uDevice.getStatus()="+uDevice.getStatus());
			Log.e(TAG,"---------------------------------------------------");
			if (!isCurrentBindDevice(uDevice.getTypeIdentifier())) {
				continue;
			}
			if (uDevice.getStatus() == uSDKDeviceStatusConst.STATUS_ONLINE || uDevice.getStatus() == uSDKDeviceStatusConst.STATUS_READY ) {
				// Stored settings mark a device the app already has, so such devices are never
				// offered for binding.
				DeviceSettings settings = HaierApplication.getIntenst().getDeviceSettingsByDeviceMac(uDevice.getDeviceMac());
				boolean containt = false;
				if (oldDeviceList != null && oldDeviceList.size() > 0) {
					for (uSDKDevice oldDevice : oldDeviceList) {
						if (oldDevice.getDeviceMac().equals(uDevice.getDeviceMac())) {
							containt = true;
							if (oldDevice.getStatus() == uSDKDeviceStatusConst.STATUS_OFFLINE || oldDevice.getStatus() == uSDKDeviceStatusConst.STATUS_UNAVAILABLE || reBingd) {
								if (settings == null) {
									uDeviceList.add(uDevice);
								}
							}
						}
					}
				}
				// A MAC missing from the snapshot belongs to a device that appeared during this
				// screen.
				if (!containt) {
					if (settings == null){
						uDeviceList.add(uDevice);
					}
				}
			}
		}
		return uDeviceList;
	}

	private void showWarn() {
		new AlertDialog.Builder(this).setTitle(R.string.string_toast_addDevcies_waitBindToExit)
				.setNegativeButton(getString(R.string.string_general_query), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Cleared before closing so the pending timeout runnable and any late
						// notification do nothing; the recheck message is removed as well.
						isConfigWatting = false;
						if (delayBindDeviceHandler.hasMessages(1)) {
							delayBindDeviceHandler.removeMessages(1);
						}
						closeActivity();
					}
				}).setNeutralButton(getString(R.string.string_general_cancel), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).setCancelable(true).show();
	}

	protected void closeActivity() {
		RunningDataUtil.closeAllOpendActivity();
		finish();
	}
	
	/**
	 * 根据设备类型判断typeIdentifer是否是当前需要绑定的设备
	 * @param typeIdentifer 设备的typeIdentifier
	 * @return boolean
	 */
	protected boolean isCurrentBindDevice(String typeIdentifer) {
		// Unknown or missing type codes, including -1, leave this false, so compareNeedBindDevice
		// then rejects every device.
		boolean isCurrentBindDevice = false;
		switch (devcieType){
			case 111:
			case 112:
			case 116:
			case 117:
			case 118:
			case 119:
				if ("00000000000000008080000000041410".equals(typeIdentifer)
						|| "0000000000000000C040000000041410".equals(typeIdentifer)){
					isCurrentBindDevice = true;
				}
				break;
			case 113:
				if ("01c12002400081084040000000000000".equals(typeIdentifer)){
					isCurrentBindDevice = true;
				}
				break;
			case 114:
				if ("111c120024000810330200118999990000000000000000000000000000000000".equals(typeIdentifer)){
					isCurrentBindDevice = true;
				}
				break;
			case 115:
				if ("01c1200240008100c100000000000000".equals(typeIdentifer)){
					isCurrentBindDevice = true;
				}
				break;
		}
		return isCurrentBindDevice;
	}

	private void toBindDevice(ArrayList<uSDKDevice> uDeviceList) {
		// Clearing the flag first turns the pending timeout into a no-op and keeps a second
		// notification from binding again; the recheck message is dropped for the same reason.
		if (uDeviceList != null && uDeviceList.size() > 0) {
			Log.e(TAG, "toBindDevice size=" + uDeviceList.size());
			isConfigWatting = false;
			if (delayBindDeviceHandler.hasMessages(1)) {
				delayBindDeviceHandler.removeMessages(1);
			}
			// After an error or destroy, the wait has been ended but no screen is opened.
			if (isBindError || isFinished) {
				return ;
			}
			// Reuses the launching intent, so its extras reach AddDevicesSetDevicesActivity along
			// with the device list under device_obj.
			Intent intent = getIntent();
			intent.putExtra("device_obj",uDeviceList);
			intent.setClass(AddDevicesSetWifiActivity.this, AddDevicesSetDevicesActivity.class);
			startActivity(intent);
			closeActivity();
		}
	}

	private void bindBySoftAp() {
		String pwdString = editText_addDevices_setWifi_inputPassword.getText().toString();
		
		// A new task starts only when none exists or the last one has finished, so taps during a
		// run are ignored.
		if (null == mConfigTask || mConfigTask.getStatus() == AsyncTask.Status.FINISHED) {
			mConfigTask = new ConfigTask();
			loadingDialog.show();
			mConfigTask.execute(new String[] { pwdString });
		}
	}

	private void bindBySmartConfig() {
		String pwdString = editText_addDevices_setWifi_inputPassword.getText().toString();
		//检测wifi长度是否有效
		if(TextUtils.isEmpty(ssidString) || ssidString.length() <= 1 || ssidString.length() >= 32){
			new AlertDialog.Builder(AddDevicesSetWifiActivity.this)
			.setTitle(R.string.string_dialog_notice)
			.setMessage(R.string.string_dialog_wifiLengthErrorInfo)
			.setPositiveButton(R.string.string_general_query, null).show();
			
			return;
		}
		//检测密码长度是否有效
		if (!TextUtils.isEmpty(pwdString) && pwdString.length() > 31) {
			new AlertDialog.Builder(AddDevicesSetWifiActivity.this)
					.setTitle(R.string.string_dialog_notice)
					.setMessage(R.string.string_dialog_wifiPasswordLengthErrorInfo)
					.setPositiveButton(R.string.string_general_query, null).show();
			return;
 		}
		if (mDeviceControlTask == null || mDeviceControlTask.getStatus() == AsyncTask.Status.FINISHED) {
			DeviceCallBack cb = new DeviceCallBack() {
				@Override
				public void onTaskFinish(uSDKErrorConst result, uSDKDeviceConfigInfo currentInfo) {//result 返回值成功
					if (result
							.equals(uSDKErrorConst.RET_USDK_OK)) {//订阅设备变化，有设备信息的提示，
						uSDKNotificationCenter.defaultCenter().subscribeDeviceListChanged(uiHandler,
								uSDKDeviceTypeConst.ALL_TYPE);
							// Timeout: if nothing has cleared the flag 120000 ms after success,
							// the attempt counts as failed.
							uiHandler.postDelayed(new Runnable() {
								@Override
								public void run() {
									if (isConfigWatting) {//如果标志位仍然是true的话调用错误方法 出错调用
										bindError();
									}
								}
							}, TIME_FOR_WAIT_CONFIG);

						// Forced recheck 10 s before the timeout, that is at 110000 ms.
						delayBindDeviceHandler.sendEmptyMessageDelayed(1,TIME_FOR_WAIT_CONFIG - 10 * 1000);
					} else {
						isConfigWatting = false;
						dismissLoadingDialog2();
						bindError();
					}
				}

				@Override
				public void onTaskStart() {

				}
			};
			cb.ssid = ssidString;
			cb.password = pwdString;
			cb.isWait = false;
			// Set before the task runs, so device-list changes during configuration are already
			// handled; the callback clears it on failure.
			isConfigWatting = true;
			showLoaddingDialog();
			mDeviceControlTask = new DeviceControlTask(this, cb, null);
			mDeviceControlTask.execute(new Integer[] { DeviceControlTask.TASK_SMART_CONFIG });
			// Runs alongside the task. If a device hotspot shows up, the poll gives up smart
			// config and moves to the softAP screens.
			searchSoftApType();
		}
	}


	private void showLoaddingDialog() {
		// An exception from show is only logged, so the config still goes ahead.
		try {
			loadingDialog.show(getString(R.string.string_toast_addDevcies_bindSuccessWait));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void bindError() {
		// Both flags are set first, so a later toBindDevice call stops and the timeout runnable
		// does nothing.
		isBindError = true;
		isConfigWatting = false;
		RunningDataUtil.addOpendActivity(this);
		
		dismissLoadingDialog2();
		
		// The failure screen is opened over this activity, which stays open; it is skipped only
		// when this activity is already destroyed.
		if(isFinished){
			return ;
		}
		Intent intent = getIntent();
		intent.setClass(AddDevicesSetWifiActivity.this, AddDevicesFaildActivity.class);
		startActivity(intent);
	}

	
	/**
	 * softAP 配置模式的配置任务
	 */
	private class ConfigTask extends AsyncTask<String, Integer, uSDKErrorConst> {

		/**
		 * Runs off the UI thread. It returns null when no SSID is known, which onPostExecute
		 * treats as failure. Otherwise it sets SSID, password and gateway port -1 on the config
		 * and pushes it to the SDK in softAP mode. It then joins the scanned AP with exactly that
		 * SSID, if there is one, and returns the SDK result whether or not joining works.
		 */
		@Override
		protected uSDKErrorConst doInBackground(String... params) {

			if (TextUtils.isEmpty(ssidString)) {
				return null;
			}

			if(mCurrentConfig == null){
				mCurrentConfig = mDeviceManager.getDeviceConfigInfo();
			}
			if(mCurrentConfig != null){
				mCurrentConfig.setApSid(ssidString);//设置配置信息
				mCurrentConfig.setApPassword(params[0]);
				mCurrentConfig.setMainGatewayPort(-1);
			}
			uSDKErrorConst result =  mDeviceManager.setDeviceConfigInfo(
					uSDKDeviceConfigModeConst.CONFIG_MODE_SOFTAP,
					false, mCurrentConfig);
			ScanResult ap = getChooseAp(ssidString);
			if(ap != null){
				connectWifiAp(ap);
			}
			return result;
		}

		@Override
		protected void onPostExecute(uSDKErrorConst result) {
			super.onPostExecute(result);
			if (uSDKErrorConst.RET_USDK_OK == result) {
				isConfigWatting = true;
				//设置超时
				uiHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (isConfigWatting) {
							bindError();
						}
					}
				}, TIME_FOR_WAIT_CONFIG);

				delayBindDeviceHandler.sendEmptyMessageDelayed(1,TIME_FOR_WAIT_CONFIG - 10 * 1000);
				currentBindDeviceMacString = mCurrentConfig.getDeviceMac();
				uSDKNotificationCenter.defaultCenter().subscribeDeviceListChanged(uiHandler,
						uSDKDeviceTypeConst.ALL_TYPE);
			} else {
				// 如果配置没有成功，则弹出设备配置失败Activity
				bindError();
			}
		}
	};

	private void dismissLoadingDialog2() {
		// The check lets several paths, including onDestroy, call this without dismissing a dialog
		// that is not showing.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * Returns the first scan result whose SSID equals the given, quote-free name exactly, or null
	 * when the scan list is null, empty or has no match.
	 */
	private ScanResult getChooseAp(String ssidString) {
		List<ScanResult> list = mWifiAdmin.getScanResult();
		if (list == null || list.size() <= 0) {
			return null;
		}
		for (ScanResult ap : list) {
			if (ap.SSID.equals(ssidString)) {
				return ap;
			}
		}
		return null;
	}

	/**
	 * 连接指定的wifi
	 * @param scanResult
	 * @return
	 */
	private boolean connectWifiAp(ScanResult scanResult) {
		// Looks up a saved configuration for the AP using its security mode. If one exists it is
		// reused; otherwise a new network is added. Returns the connect result, or false for a
		// null scan result.
		boolean flag = false;
		if (scanResult != null) {
			String securityMode = WifiAdmin.ConfigSec.getScanResultSecurity(scanResult);
			WifiConfiguration wifiConfig = mWifiAdmin.getWifiConfiguration(scanResult,
					securityMode);//扫描出来的配置，安全模式
			if (wifiConfig != null) {//连接到配置好的网络
				flag = mWifiAdmin.connectToConfiguredNetwork(wifiConfig, false);
			} else {//连接到新的网络
				flag = mWifiAdmin.connectToNewNetwork(scanResult, null, mNetworksKept);
			}

		}
		return flag;
	}

	//遍历扫描到的wifi列表，判断是否有名称以 Haier-u 开头或包含 U- 的热点
	public boolean hasSoftApType() {
		// Reads the latest scan results without starting a scan, and stops at the first SSID that
		// has the fixed prefix or contains U-.
		WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		List<ScanResult> wifiList = wifiManager.getScanResults();
		boolean isHaierUSP = false;
		for (int i = 0; i < wifiList.size(); i++) {
			if(wifiList.get(i).SSID.startsWith("Haier-u") || wifiList.get(i).SSID.contains("U-")) {
				isHaierUSP = true;
				break ;
			}
		}
		return isHaierUSP;
	}

	public void searchSoftApType() {
		new Thread(new Runnable() {
			// i counts elapsed milliseconds in 3000 ms steps, so the loop runs at most 40 times,
			// about 120 s, matching TIME_FOR_WAIT_CONFIG.
			int i = 0;
			@Override
			public void run() {

				while (i < TIME_FOR_WAIT_CONFIG) {
					// outLoop makes the redirect happen once; after that the thread keeps sleeping
					// until the count runs out.
					if (hasSoftApType() && outLoop) {
						outLoop = false;
						// 停掉绑定任务，返回配网进行softAp模式
						if (null != mDeviceControlTask && mDeviceControlTask.getStatus() == AsyncTask.Status.RUNNING) {
							mDeviceControlTask.cancel(true);
							mDeviceControlTask = null;
						}
						// Reuses the launching intent and adds device_type, a softAP flag, the
						// SSID and the password field set in onClick for the prompt screen.
						Intent intent = getIntent();
						Bundle bundle = new Bundle();
						// Type codes 113, 114 and 115 each have their own prompt screen; every
						// other code uses the default one.
						switch (devcieType){
							case 113:
								intent.setClass(AddDevicesSetWifiActivity.this, AddDevicesPromptAPActivity.class);
								intent.putExtra("device_type", devcieType);
								intent.putExtra("softAP", true);
								bundle.putString("haier.device.ssid", ssidString);
								bundle.putString("ssid_psw", pwdString);
								intent.putExtras(bundle);
								startActivity(intent);
								break;
							case 114:
								intent.setClass(AddDevicesSetWifiActivity.this, AddDevicesPromptATActivity.class);
								intent.putExtra("device_type", devcieType);
								intent.putExtra("softAP", true);
								bundle.putString("haier.device.ssid", ssidString);
								bundle.putString("ssid_psw", pwdString);
								intent.putExtras(bundle);
								startActivity(intent);
								break;
							case 115:
								intent.setClass(AddDevicesSetWifiActivity.this, AddDevicesPromptDACActivity.class);
								intent.putExtra("device_type", devcieType);
								intent.putExtra("softAP", true);
								bundle.putString("haier.device.ssid", ssidString);
								bundle.putString("ssid_psw", pwdString);
								intent.putExtras(bundle);
								startActivity(intent);
								break;
							default:
								intent.setClass(AddDevicesSetWifiActivity.this, AddDevicesPromptACActivity.class);
								intent.putExtra("device_type", devcieType);
								intent.putExtra("softAP", true);
								bundle.putString("haier.device.ssid", ssidString);
								bundle.putString("ssid_psw", pwdString);
								intent.putExtras(bundle);
								startActivity(intent);
								break;
						}
						// Closes this screen once the prompt screen has been started.
						finish();
					}
					i += 3 * 1000;
					try {
						Thread.sleep(3 * 1000);
					}catch (InterruptedException e){
						e.printStackTrace();
					}
				}
			}
		}).start();
	}
}

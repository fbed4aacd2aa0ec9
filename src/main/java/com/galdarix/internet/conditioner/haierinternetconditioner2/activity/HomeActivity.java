/*
 * Runs the home screen that pages through the user's devices. It owns a HomeViewHolder, which
 * holds the pager adapter and the menus, and it routes clicks, uSDK device callbacks, activity
 * results and key presses to it. State is shared through static fields and RunningDataUtil, for
 * example configDeviceBean, which is set before a device screen opens and cleared after some
 * results, and the isNeedRefresh flags that onRestart reads and clears. After a device reload it
 * collects the devices for a remote login, picks a home device mac and refreshes the pages after a
 * delay. Two AsyncTask subclasses fetch sleep curves and push a new device location, and each
 * reacts to its result on the UI thread.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.galdarix.internet.conditioner.haierinternetconditioner2.Const;
import com.galdarix.internet.conditioner.haierinternetconditioner2.HaierApplication;
import com.galdarix.internet.conditioner.haierinternetconditioner2.base.BaseActivity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.Device;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.DeviceAttribute;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.DeviceLocation;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.DeviceSctx;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.DeviceSettings;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.LocalGroupBean;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.db.TCity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request.GetSleepSelectRequest;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request.UpdateDeviceRequest;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.result.AirAutoSetResult;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.result.GetSleepSelectResult;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.result.UpdateDeviceResult;
import com.galdarix.internet.conditioner.haierinternetconditioner2.net.HaierAirAsyncTask;
import com.galdarix.internet.conditioner.haierinternetconditioner2.net.HaierAirNetLib;
import com.galdarix.internet.conditioner.haierinternetconditioner2.net.LoadingDialog;
import com.galdarix.internet.conditioner.haierinternetconditioner2.receiver.PushMessageUIBroadcastReceiver;
import com.galdarix.internet.conditioner.haierinternetconditioner2.receiver.TemperatureBroadcastReceiver;
import com.galdarix.internet.conditioner.haierinternetconditioner2.services.LocationService;
import com.galdarix.internet.conditioner.haierinternetconditioner2.services.PushService;
import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.RunningDataUtil;
import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.SharedPreferencesUtil;
import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.UmengUtils;
import com.galdarix.internet.conditioner.haierinternetconditioner2.view.dialog.AddDevicesSelectDeviceDialog;
import com.galdarix.internet.conditioner.haierinternetconditioner2.view.dialog.LifeSeverDialog;
import com.galdarix.internet.conditioner.haierinternetconditioner2.view.dialog.ShowImageDialog;
import com.galdarix.internet.conditioner.haierinternetconditioner2.view.dialog.SleepTimerDialog;
import com.galdarix.internet.conditioner.haierinternetconditioner2.view.holder.HomeViewHolder;
import com.galdarix.internet.conditioner.haierinternetconditioner2.view.holder.IHomePagerViewHolder;
import com.galdarix.internet.conditioner.haierinternetconditioner2.view.listener.AddDevicesSelectDeviceDialogListener;
import com.galdarix.internet.conditioner.haierinternetconditioner2.view.listener.DevicesPageListener;
import com.galdarix.uhome.uAnalytics.MobEvent;
import com.galdarix.uhome.usdk.api.uSDKNotificationCenter;
import com.talderel.www.HaierEnSmartAir.R;
import com.iss.httpclient.core.HaierNetException;
import com.iss.httpclient.core.HttpRequestException;
import com.iss.view.common.ToastAlone;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * The pager and the add-device dialog call back into the listener overrides below; onAddDevice
 * passes this activity to the dialog with setDialogListener.
 */
@SuppressLint("InflateParams")
public class HomeActivity extends BaseActivity implements DevicesPageListener, AddDevicesSelectDeviceDialogListener {

	/**
	 * Static so other code can reach the cover view; onCreate gives it a touch listener that
	 * closes the bottom menu.
	 */
	public static TextView textView_home_cover;

	/**
	 * Static handle set to the newest instance in onCreate; toasts, the life service dialog and
	 * its uiHandler timer reach the activity through it.
	 */
	public static HomeActivity homeActivity;
	private LoadingDialog loadingDialog;
	private String TAG = HomeActivity.class.getSimpleName();

	public HomeViewHolder homeViewHolder;

	/**
	 * Holds the most recent life service dialog; the five-second timer in showLifeServerDailog
	 * compares against it to tell whether it is still the newest.
	 */
	private LifeSeverDialog lifeSeverDialog;

	private PushMessageUIBroadcastReceiver uiBroadcastReceiver;

	/**
	 * Time in ms of the last back press that showed the exit prompt. It starts at 0, so the first
	 * press is always more than 1500 ms later and only shows the prompt.
	 */
	private long mExitTime;

	public static boolean isShowingBottomMen = false;

	/**
	 * Created on the first showImage call and reused afterwards; dismissLifeServerDailog closes it
	 * too.
	 */
	private ShowImageDialog showImageDialog;

	/**温度下拉刷新的广播接收者*/
	private TemperatureBroadcastReceiver temperatureBroadcastReceiver;

	// 标记当前正在修改滑动
	public static int currentTouchMode = 0;

	public static int currentScrolledXDistance = 0;

	/** 设置地区的tcitiy*/
	private TCity tempCity;

	public final int REQUEST_CODE_SHOW_WARNS = 112;

	/**
	 * Acts only on RESULT_OK, and every result, handled or not, still reaches super at the end.
	 * Code 302 comes from the city picker opened in showLifeServerDailog; 305, 306 and 309 come
	 * from the addition screens opened in openAdditionActivity.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// 选择城市后更新设备位置
			case 302:

				// The picked city is read from the "_city" extra; with no data, no city or no
				// adapter, nothing is sent.
				if (homeViewHolder != null && homeViewHolder.devicesPagerAdapter != null) {
					tempCity = data == null ? null : (TCity) data.getSerializableExtra("_city");
					if (tempCity != null) {
						// The city's coordinates are replaced with the app's current latitude and
						// longitude, so only its areaid comes from the picker.
						tempCity.latitude = String.valueOf(HaierApplication.currentLatitude);
						tempCity.longitude = String.valueOf(HaierApplication.currentLongitude);
						// 拿到当前设置的设备配置信息
						DeviceSettings deviceBean = homeViewHolder.devicesPagerAdapter.getCurrentDeviceSettings();

						// Stored even when null, so configDeviceBean always names the device being
						// relocated, or nothing.
						RunningDataUtil.configDeviceBean = deviceBean;
						if (deviceBean != null && deviceBean.device != null) {
							// 判断当前设备是否有attribute属性
							DeviceAttribute attribute;
							// A device without attrs is sent with an empty brand and model "02".
							if (deviceBean.device.attrs != null) {
								attribute = new DeviceAttribute(deviceBean.device.attrs.brand, deviceBean.device.attrs.model);
							} else {
								attribute = new DeviceAttribute("", "02");
							}
							// The request carries the device id, the app id, version and client
							// id, the attribute and the new location; on an "ERROR_OK" reply
							// UpdateDeviceTask reloads the devices.
							new UpdateDeviceTask(this).execute(new UpdateDeviceRequest(new UpdateDeviceRequest.UpdateDeviceDataBean(deviceBean.device.id,
									new DeviceSctx(Const.APP_ID, Const.APP_VERSION, HaierApplication.getIntenst().getClientId()), attribute,
									new DeviceLocation(tempCity.longitude, tempCity.latitude, tempCity.areaid))));
						}
					}
				}
				break;

			// Case 100 asks the holder to refresh the user info it shows.
			case 100:
				if (homeViewHolder != null) {
					homeViewHolder.refreshUserInfo();
				}
				break;

			case 305:
			case 306:
			case 309:
				// After an addition screen returns, the current page's info views are redrawn and
				// the configDeviceBean set before opening that screen is released.
				if (homeViewHolder.devicesPagerAdapter != null) {
					homeViewHolder.devicesPagerAdapter.refreshCurrentShowingPageSettingsShowInfoViews();
				}
				RunningDataUtil.configDeviceBean = null;
				break;

			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.e(TAG, "onResume()");

		// Paired with pageEnd in onPause, so the analytics timing for this page covers only the
		// time it is in the foreground.
		UmengUtils.pageStart(this, "主页面");
	}

	@Override
	protected void onPause() {
		super.onPause();

		UmengUtils.pageEnd(this, "主页面");
		Log.e(TAG, "onPause()");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be set before findViewById can find the cover view.
		setContentView(R.layout.activity_home);

		textView_home_cover = (TextView) findViewById(R.id.textView_home_cover);
		textView_home_cover.setOnTouchListener(new View.OnTouchListener() {
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only ACTION_DOWN does anything, but returning true for every action keeps all
				// touches on the cover from reaching the views beneath it.
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					if (homeViewHolder.frameLayout_activity_home.isShowingBootomMenu()) {
						homeViewHolder.frameLayout_activity_home.hideBottomMenu();
					}
					break;
				}
				return true;
			}
		});

		// The push service is stopped while this screen is alive; onDestroy starts it again when
		// isRealLogin is true.
		if (HaierApplication.getIntenst().isRealLogin()) {
			PushService.actionStop(this);
		}

		startSdk();

		// 加载数据
		reloadUserDevicesData();

		// Published after the device reload is requested; the tasks and the life service dialog
		// use this static for their context.
		homeActivity = this;

		// Cleared at creation, so a stale week-timing flag does not cause a second reload on the
		// first onRestart.
		RunningDataUtil.isNeedRefreshWeekTiming = false;

		PushService.actionStop(this);

	}

	/**
	 * 判断返回到主页面界面是不是处在登录的状态
	 * */
	@Override
	protected void onRestart() {
		super.onRestart();

		// Unlike onCreate, which always calls startSdk, a restart calls it only when isRealLogin
		// is true.
		if (HaierApplication.getIntenst().isRealLogin()) {
			startSdk();
		}

		if (homeViewHolder != null) {
			if (homeViewHolder.devicesPagerAdapter != null) {
				if (homeViewHolder.devicesPagerAdapter.getCurrentViewHolder() != null) {
					// The current page is redrawn with a null message, because no new uSDK message
					// has arrived.
					homeViewHolder.devicesPagerAdapter.getCurrentViewHolder().onUsdkDeviceRefreshViews(null);
				}
			}
		}

		// Each flag is cleared after it is used, so a refresh requested by another screen runs
		// once. The week timing and sleep timer flags stay set while homeViewHolder is null, so a
		// later restart tries again.
		if (RunningDataUtil.isNeedRefreshPagerViews) {
			// 加载数据
			reloadUserDevicesData();
			RunningDataUtil.isNeedRefreshPagerViews = false;
		}

		if (RunningDataUtil.isNeedRefreshWeekTiming) {
			if (homeViewHolder != null) {
				homeViewHolder.reloadWeekTiming();
				RunningDataUtil.isNeedRefreshWeekTiming = false;
			}
		}

		if (RunningDataUtil.isNeedRefreshSleepTimer) {
			if (homeViewHolder != null) {
				homeViewHolder.reloadAllSleepTimer();
				RunningDataUtil.isNeedRefreshSleepTimer = false;
			}
		}
	}

	@Override
	protected void onDestroy() {
		// All teardown is in one try, so an exception skips the remaining steps but
		// super.onDestroy still runs.
		try {

			// 移除所有的订阅状态

			if (RunningDataUtil.isHaveSendLoginMessageToServer) {
				// Logout is reported only if a login was reported, and the flag is reset so the
				// logout is not sent twice.
				try {
					MobEvent.onUserLogout(getApplicationContext());
					RunningDataUtil.isHaveSendLoginMessageToServer = false;

					Log.e(TAG, "uSDK 用户行为统计：退出接口onUserLogout调用 getApplicationContext() = " + getApplicationContext());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			uSDKNotificationCenter.defaultCenter().unSubscribeDeviceListChanged();
			dismissLifeServerDailog();

			RunningDataUtil.recycle();

			// Device push goes back to PushService as this screen goes away; when isRealLogin is
			// false it is not restarted.
			if (HaierApplication.getIntenst().isRealLogin()) {
				PushService.actionStart(this);
				PushService.actionSubscribeDevices(this);
			}

			// The receivers are non-null only if initData built them, which happens only when
			// homeViewHolder existed.
			if (uiBroadcastReceiver != null) {
				unregisterReceiver(uiBroadcastReceiver);
			}

			if (temperatureBroadcastReceiver != null) {
				unregisterReceiver(temperatureBroadcastReceiver);
			}

		} catch (Exception e) {

		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {

		// Every click is ignored until initView has created homeViewHolder.
		if (homeViewHolder != null) {
			switch (v.getId()) {
			case R.id.imageButton_homeTitle_menu:
				homeViewHolder.togoleLeftMenu();
				break;

			case R.id.imageButton_homeTitle_centerButton:
				homeViewHolder.switchDevices();
				break;

			case R.id.textView_homeTitle_rightText:
				// The bottom menu is closed first so it is not left open over the group screen.
				if (homeViewHolder.frameLayout_activity_home.isShowingBootomMenu()) {
					homeViewHolder.frameLayout_activity_home.hideBottomMenu();
				}
				homeViewHolder.openDevicesGroupActivity();
				break;

			case R.id.linearLayout_homeTitle_warnTextRootView:
				homeViewHolder.openDevicesGroupActivity();
				break;

			case R.id.imageView_home_leftMenu_userHead:
			case R.id.textView_home_leftMenu_userName:
				homeViewHolder.openUserInfo();
				break;

			case R.id.textView_home_leftMenu_fuJiaGongNeng:

				openAdditionActivity();

				break;

			case R.id.textView_home_leftMenu_dingShi:
				homeViewHolder.settingTimer();
				break;

			case R.id.textView_home_leftMenu_xinXi:

				// When isRealLogin is false, this item and the other account-bound items show the
				// not-allowed toast.
				if (HaierApplication.getIntenst().isRealLogin()) {
					startActivity(new Intent(this, InformationActivity.class));
				} else {
					ToastAlone.showToast(this, R.string.string_toast_vertral_notAllowed, Toast.LENGTH_SHORT);
				}

				break;

			case R.id.linearLayout_home_leftMenu_nengHao:
			case R.id.textView_home_leftMenu_nengHao:

				if (HaierApplication.getIntenst().isRealLogin()) {

					// With no adapter nothing happens. With no current device the no-device toast
					// shows, and only the six air-conditioner codes below open the energy screen;
					// any other device gets the closed-or-offline toast.
					if (homeViewHolder.devicesPagerAdapter != null) {
						if (homeViewHolder.devicesPagerAdapter.getCurrentDeviceSettings() != null
								&& homeViewHolder.devicesPagerAdapter.getCurrentDeviceSettings().device != null) {

							int curentDevice = homeViewHolder.devicesPagerAdapter.getCurrentDevice();
							switch (curentDevice) {

							// 艺术品空调、睡眠空调：
							// 挂机IOT	112
							// 柜机UPC	111
							// 美室260	116
							// 壁挂IUPC	117
							// 艺术品	118
							// “柜式-2P”-IPUC	119
							case 112:
							case 111:
							case 116:
							case 117:
							case 118:
							case 119:
								// The bean is taken by index from the list being shown, not from
								// getCurrentDeviceSettings, and is set as shared state before the
								// energy screen starts.
								RunningDataUtil.configDeviceBean = homeViewHolder.devicesPagerAdapter.getCurrentShowingDevices()
										.get(homeViewHolder.devicesPagerAdapter.getCurrentShowingDeviceIndex());

								startActivity(new Intent(this, NengHaoActivity.class));
								break;

							default:
								ToastAlone.showToast(this, R.string.string_toast_noSuchFun_closedOrOffline, Toast.LENGTH_SHORT);
								break;

							}
						} else {
							ToastAlone.showToast(this, R.string.string_toast_leftmenu_nodevice, Toast.LENGTH_SHORT);
						}
					}

				} else {
					ToastAlone.showToast(this, R.string.string_toast_vertral_notAllowed, Toast.LENGTH_SHORT);
				}

				break;

			case R.id.linearLayout_home_leftMenu_shuiMianQuXian:
			case R.id.textView_home_leftMenu_shuiMianQuXian:
				homeViewHolder.openSleepTimerListActivity();
				break;

			case R.id.textView_home_leftMenu_liuYan:

				if (HaierApplication.getIntenst().isRealLogin()) {
					// Feedback opens only when the network check passes.
					if (isNetWorkCanUsed(true)) {
						startActivity(new Intent(this, FeedbackActivity.class));
					}
				} else {
					ToastAlone.showToast(this, R.string.string_toast_vertral_notAllowed, Toast.LENGTH_SHORT);
				}

				break;

			case R.id.textView_home_leftMenu_setting:
				startActivity(new Intent(this, SettingsActivity.class));

				break;

			case R.id.textView_home_leftMenu_lifeService:

				if (HaierApplication.getIntenst().isRealLogin()) {

					// Code 114 opens LifeSeverActivity and any other device opens
					// LifeServiceActivity. The break after that switch leaves onClick, so the
					// LifeServiceActivity start below runs only when there is no adapter or no
					// current device.
					if (homeViewHolder.devicesPagerAdapter != null) {

						RunningDataUtil.configDeviceBean = homeViewHolder.devicesPagerAdapter.getCurrentDeviceSettings();

						if (RunningDataUtil.configDeviceBean != null && RunningDataUtil.configDeviceBean.device != null) {

							switch (RunningDataUtil.configDeviceBean.device.getCurrentDevice()) {

							case 114:
								startActivity(new Intent(this, LifeSeverActivity.class));
								break;

							default:
								startActivity(new Intent(this, LifeServiceActivity.class));
								break;
							}

							break;

						}
					}

					startActivity(new Intent(this, LifeServiceActivity.class));

				} else {
					ToastAlone.showToast(this, R.string.string_toast_vertral_notAllowed, Toast.LENGTH_SHORT);
				}

				break;

			case R.id.textView_home_leftMenu_earlyWarning:

				if (HaierApplication.getIntenst().isRealLogin()) {
					startActivity(new Intent(this, SettingConiditionEarlyWarningActivity.class));
				} else {
					ToastAlone.showToast(this, R.string.string_toast_vertral_notAllowed, Toast.LENGTH_SHORT);
				}

				break;

			}
		}
	}

	/**
	 * Each uSDK update goes only to the page on screen, which redraws, and then the warning view
	 * is refreshed; pages that are not showing get nothing.
	 */
	@Override
	protected void onUsdkDeviceRefreshViews(Message msg) {
		super.onUsdkDeviceRefreshViews(msg);
		if (homeViewHolder != null) {
			if (homeViewHolder.devicesPagerAdapter != null) {
				if (homeViewHolder.devicesPagerAdapter.getCurrentViewHolder() != null) {
					homeViewHolder.devicesPagerAdapter.getCurrentViewHolder().onUsdkDeviceRefreshViews(msg);
				}
				homeViewHolder.refreshDevicesWarnView();
			}
		}
	}

	@Override
	protected void onUsdkDeviceOnlineChange(Message msg) {
		// An online change only updates the device text in the bottom menu.
		super.onUsdkDeviceOnlineChange(msg);
		if (homeViewHolder != null) {
			homeViewHolder.refreshBottomMenuDevicesTextView();
		}
	}

	/** 登录状态下连按两次返回键退出 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// When isRealLogin is true, a second back press within 1500 ms exits. Presses at 10000 and
		// 11200 ms exit; presses at 10000 and 11600 ms only show the prompt again. When
		// isRealLogin is false, the first press exits. Each exit broadcasts
		// APPLICATION_DOUBLE_CLICK_EXIT and then finishes.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			if (HaierApplication.getIntenst().isRealLogin()) {

				if ((System.currentTimeMillis() - mExitTime) > 1500) {
					// 弹出提示，可以有多种方式
					ToastAlone.showToast(this, R.string.string_again_out, Toast.LENGTH_SHORT);
					mExitTime = System.currentTimeMillis();
				} else {
					sendBroadcast(new Intent("APPLICATION_DOUBLE_CLICK_EXIT"));
					finish();
				}
				// Returning true keeps the default back handling from running on a press that only
				// shows the prompt.
				return true;

			} else {
				sendBroadcast(new Intent("APPLICATION_DOUBLE_CLICK_EXIT"));
				finish();
			}

		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * When isRealLogin is true, it walks every device in the groups, logs them in remotely, checks
	 * that the saved home mac is still present and then refreshes the pages on uiHandler. When
	 * isRealLogin is false, it refreshes at once.
	 */
	@Override
	public void onReloadUserDevicesComplete(ArrayList<LocalGroupBean> groups) {
		super.onReloadUserDevicesComplete(groups);

		if (HaierApplication.getIntenst().isRealLogin()) {

			ArrayList<Device> userArrayList = new ArrayList<Device>();

			// Stays true unless some group holds a DeviceSettings with a non-null device.
			boolean isNeedLoginRemote = true;
			boolean isHaveHomeDevice = false;
			int sleepTime = 0;

			String macString = HaierApplication.getIntenst().getHomeDeviceMac();

			String tempMacString = null;

			if (groups != null) {

				Log.e(TAG, "onReloadUserDevicesComplete localGroupBeans != null");

				for (LocalGroupBean localGroupBean : groups) {

					if (localGroupBean != null && localGroupBean.deviceSettings != null) {

						for (DeviceSettings deviceSetting : localGroupBean.deviceSettings) {

							if (deviceSetting != null && deviceSetting.device != null) {

								if (!TextUtils.isEmpty(macString)) {
									if (macString.equals(deviceSetting.device.mac)) {
										isHaveHomeDevice = true;
									}
								}

								isNeedLoginRemote = false;

								userArrayList.add(deviceSetting.device);

								// tempMacString ends as the mac of the last air conditioner in
								// iteration order, the fallback home device. With two such
								// devices, A then B, B is chosen.
								switch (deviceSetting.device.getCurrentDevice()) {

								case 111:
								case 112:
								case 116:
								case 117:
								case 118:
								case 119:
									tempMacString = deviceSetting.device.mac;
									break;
								}

							}

						}

					}
				}

				// 登录远程服务器
				Log.e(TAG, "onReloadUserDevicesComplete setUserDeviceRemoteLogin");
				// When the groups hold no devices, this call and the one after
				// dismissLoadingDialog both run with the empty list.
				setUserDeviceRemoteLogin(userArrayList);

				// If the saved home mac is absent, the fallback mac becomes the home device, or
				// null when there is no air conditioner; the two opened flags are reset and a
				// device location reset is requested. If the mac is found, the refresh below waits
				// 5000 ms.
				if (!isHaveHomeDevice) {
					macString = tempMacString;

					// 清除设置状态
					SharedPreferencesUtil.getinstance(HomeActivity.this).setBoolean("haier_back_opened", false);
					SharedPreferencesUtil.getinstance(HomeActivity.this).setBoolean("haier_leave_opened", false);
					// 设备重新赋值
					HaierApplication.getIntenst().setHomeDevcieMac(macString);

					//重新设置设备位置          
					LocationService.actionRestDeviceLocation(this);

				} else {
					sleepTime = 5000;
				}

			} else {
				Log.e(TAG, "onReloadUserDevicesComplete localGroupBeans == null");
			}

			dismissLoadingDialog();

			// Also covers groups == null, where the list is empty.
			if (isNeedLoginRemote) {
				setUserDeviceRemoteLogin(userArrayList);
			}

			if (homeViewHolder != null) {
				startSdk();
				// The refresh runs after sleepTime: 0 ms when the home device was reassigned, 5000
				// ms when the saved one is still present. The return skips the final dismiss,
				// because the dialog is dismissed above and again inside the runnable.
				uiHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						dismissLoadingDialog();
						if (homeViewHolder != null) {
							homeViewHolder.refreshPages();
							if (homeViewHolder.devicesPagerAdapter != null) {
								// Sleep timers and week timing are reloaded only when the adapter
								// has more than one page.
								if (homeViewHolder.devicesPagerAdapter.getCount() > 1) {
									homeViewHolder.reloadAllSleepTimer();
									homeViewHolder.reloadWeekTiming();
								}
								homeViewHolder.devicesPagerAdapter.refreshCurrentShowingPageSettingsShowInfoViews();
							}
						}
					}
				}, sleepTime);
				return;
			}

		} else {

			// When isRealLogin is false there is no remote login and no delay; the pages refresh
			// immediately.
			if (homeViewHolder != null) {
				homeViewHolder.refreshPages();
				if (homeViewHolder.devicesPagerAdapter != null) {
					homeViewHolder.devicesPagerAdapter.refreshCurrentShowingPageSettingsShowInfoViews();
				}
			}

		}

		dismissLoadingDialog();
	}

	@Override
	public LoadingDialog showLoadingDialog(String text) {
		// Every loading dialog this screen shows is made non-cancelable, so the user cannot close
		// it while data loads.
		LoadingDialog dialog = super.showLoadingDialog(text);
		dialog.setCancelable(false);
		return dialog;
	}

	@Override
	public void dismissLoadingDialog() {
		super.dismissLoadingDialog();
	}

	@Override
	protected void initView() {
		// Everything else in this class checks or uses this holder, so creating it is the point
		// where clicks and callbacks take effect.
		homeViewHolder = new HomeViewHolder(this);
	}

	@Override
	protected void initData() {

		// The temporary early-warning close flag is reset each time data is initialised.
		HaierApplication.isEarlyWarning_temporary_close = false;
		if (homeViewHolder != null) {
			homeViewHolder.refreshPages();
			if (homeViewHolder.devicesPagerAdapter != null) {
				homeViewHolder.devicesPagerAdapter.refreshCurrentShowingPageSettingsShowInfoViews();
			}

			// Each receiver is built once and reused across calls. Registration errors are
			// ignored, and onDestroy unregisters both receivers.
			IntentFilter intentFilter = new IntentFilter("com.galdarix.action.pushmessage.refresh.ui");
			if (uiBroadcastReceiver == null) {
				uiBroadcastReceiver = new PushMessageUIBroadcastReceiver(homeViewHolder);
			}
			try {
				registerReceiver(uiBroadcastReceiver, intentFilter);
			} catch (Exception e) {
			}

			IntentFilter temperatureIntentFilter = new IntentFilter();
			temperatureIntentFilter.addAction("com.galdarix.action.refresh.xiaoqu.temperature");
			temperatureIntentFilter.addAction("com.galdarix.action.refresh.bbs.entry.button");
			if (temperatureBroadcastReceiver == null) {
				temperatureBroadcastReceiver = new TemperatureBroadcastReceiver(homeViewHolder);
			}
			try {
				registerReceiver(temperatureBroadcastReceiver, temperatureIntentFilter);
			} catch (Exception e) {
			}
		}

		// The update lookup starts only when the network check passes.
		if (isNetWorkCanUsed(false)) {
			// 获取软件更新地址
			new GetAppUpload().start();
		}
	}

	@Override
	protected void setListener() {

	}

	@Override
	public void onAddDevice() {

		// For the Chinese language constant or "en", the user picks a device type in the dialog,
		// and the choice comes back through onAddDevicesSelectDeviceChanged. Any other language
		// goes straight to the flow for device type 112.
		if (Const.CHINSES_LANGUAGE.equals(HaierApplication.getIntenst().getLanguage()) || "en".equals(HaierApplication.getIntenst().getLanguage())) {
			AddDevicesSelectDeviceDialog addDeviceDialog = new AddDevicesSelectDeviceDialog(this, R.drawable.shape_add_devices_background_round_corners_white);
			addDeviceDialog.setDialogListener(this);
			addDeviceDialog.show();
		} else {
			// getIntent() returns this screen's own intent, so its extras travel to the prompt
			// screen, and the class and extras set here stay on it.
			Intent intent = getIntent();
			intent.setClass(this, AddDevicesPromptACActivity.class);
			intent.putExtra("device_type", 112);
			intent.putExtra("softAP", false);
			startActivity(intent);
		}

	}

	@Override
	public void onAddDevicesSelectDeviceChanged(int device) {

		// Each code picks its prompt screen: the six air-conditioner codes share one, while 113,
		// 114 and 115 each have their own. Unknown codes do nothing, and softAP is always false.
		if (HaierApplication.getIntenst().isRealLogin()) {
			switch (device) {

			case 112:
			case 111:
			case 116:
			case 117:
			case 118:
			case 119: {
				Intent intent = getIntent();
				intent.setClass(this, AddDevicesPromptACActivity.class);
				intent.putExtra("device_type", device);
				intent.putExtra("softAP", false);
				startActivity(intent);
				break;
			}
			case 113: {
				Intent intent = getIntent();
				intent.setClass(this, AddDevicesPromptAPActivity.class);
				intent.putExtra("device_type", device);
				intent.putExtra("softAP", false);
				startActivity(intent);
				break;
			}

			case 114: {
				Intent intent = getIntent();
				intent.setClass(this, AddDevicesPromptATActivity.class);
				intent.putExtra("device_type", device);
				intent.putExtra("softAP", false);
				startActivity(intent);
				break;
			}

			case 115: {
				Intent intent = getIntent();
				intent.setClass(this, AddDevicesPromptDACActivity.class);
				intent.putExtra("device_type", device);
				intent.putExtra("softAP", false);
				startActivity(intent);
				break;
			}
			default:
				break;
			}
		} else {
			ToastAlone.showToast(this, R.string.string_toast_vertral_notAllowed, Toast.LENGTH_SHORT);
		}

	}

	@Override
	public void onTimerSettingsInfoViewClick() {
		if (homeViewHolder != null) {
			homeViewHolder.settingTimer();
		}
	}

	/** 根据模式切换标题按钮和背景 */
	@Override
	public void onModeChanged(int mode, boolean synMode) {
		// Modes 21 to 25 also edit the mac list under "macs_of_execute_songfeng": 25 adds the
		// current device and 21 to 24 remove it. Mode 21 runs doFitCloudAction on the page holder,
		// and 22 to 25 stop it. Unlisted modes leave the title button and background unchanged.
		if (homeViewHolder != null) {
			switch (mode) {

			case 21:
				homeViewHolder.imageButton_homeTitle_centerButton.setImageResource(R.drawable.icon_home_switch_button_puple);
				homeViewHolder.setBackgroundDrawableResource(R.drawable.icon_home_bg_purple);
				removeCurrentDeviceToSongFeng();
				if (homeViewHolder.devicesPagerAdapter != null && homeViewHolder.devicesPagerAdapter.getPageHolder() != null) {
					homeViewHolder.devicesPagerAdapter.getPageHolder().doFitCloudAction();
				}
				break;

			case 22:
				homeViewHolder.imageButton_homeTitle_centerButton.setImageResource(R.drawable.icon_home_switch_button_blue2);
				homeViewHolder.setBackgroundDrawableResource(R.drawable.icon_home_bg_blue_dark);
				removeCurrentDeviceToSongFeng();
				// 停止模式识别
				stopFitCloud();
				break;

			case 23:
				homeViewHolder.imageButton_homeTitle_centerButton.setImageResource(R.drawable.icon_home_switch_button_blue);
				homeViewHolder.setBackgroundDrawableResource(R.drawable.icon_home_bg_blue);
				// 停止模式识别
				stopFitCloud();
				removeCurrentDeviceToSongFeng();
				break;

			case 24:
				homeViewHolder.imageButton_homeTitle_centerButton.setImageResource(R.drawable.icon_home_switch_button_orange);
				homeViewHolder.setBackgroundDrawableResource(R.drawable.icon_home_bg_orange);
				// 停止模式识别
				stopFitCloud();
				removeCurrentDeviceToSongFeng();
				break;

			case 25:
				homeViewHolder.imageButton_homeTitle_centerButton.setImageResource(R.drawable.icon_home_switch_button_green2);
				homeViewHolder.setBackgroundDrawableResource(R.drawable.icon_home_bg_green_dark);
				// 加入应用宋风
				addCurrentDeviceToSongFeng();
				// 停止模式识别
				stopFitCloud();
				break;

			case 31:
			case 32:
			case 33:
			case 34:
			case 35:
			case 36:
			case 37:
			case 38:
			case 39:
			case 113:
				homeViewHolder.imageButton_homeTitle_centerButton.setImageResource(R.drawable.icon_home_switch_button_green);
				homeViewHolder.setBackgroundDrawableResource(R.drawable.icon_home_bg_green);
				break;

			case 48:
				homeViewHolder.imageButton_homeTitle_centerButton.setImageResource(R.drawable.icon_home_switch_button_blue);
				homeViewHolder.setBackgroundDrawableResource(R.drawable.icon_home_bg_sleep);
				break;

			case 49:
			case 114:
				homeViewHolder.imageButton_homeTitle_centerButton.setImageResource(R.drawable.icon_home_switch_button_green3);
				homeViewHolder.setBackgroundDrawableResource(R.drawable.icon_home_bg_sanheyi_green);
				break;

			case 51:
			case 52:
			case 115:
				homeViewHolder.imageButton_homeTitle_centerButton.setImageResource(R.drawable.icon_home_switch_button_blue);
				homeViewHolder.setBackgroundDrawableResource(R.drawable.icon_home_bg_blue_jinghuaqiofdesktop);
				break;

			case 111:
			case 112:
			case 116:
			case 117:
			case 118:
			case 119:
				homeViewHolder.imageButton_homeTitle_centerButton.setImageResource(R.drawable.icon_home_switch_button_blue);
				homeViewHolder.setBackgroundDrawableResource(R.drawable.icon_home_bg_blue);
				break;

			// 设置背景灰色
			case 200:
				homeViewHolder.imageButton_homeTitle_centerButton.setImageResource(R.drawable.icon_home_switch_button_off);
				homeViewHolder.setBackgroundDrawableResource(R.drawable.icon_home_bg_gray);
				break;

			case 201:
				homeViewHolder.imageButton_homeTitle_centerButton.setImageResource(R.drawable.icon_home_switch_button_offline);
				homeViewHolder.setBackgroundDrawableResource(R.drawable.icon_home_bg_gray);
				break;

			case 444:
				homeViewHolder.imageButton_homeTitle_centerButton.setImageResource(R.drawable.icon_home_switch_button_blue);
				homeViewHolder.setBackgroundDrawableResource(R.drawable.icon_home_bg_blue);
				break;
			default:
				break;
			}
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item id 2 is the one matched in onOptionsItemSelected.
		menu.add(0, 2, 2, R.string.string_settings);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case 2:
			startActivity(new Intent(this, SettingsActivity.class));
			break;
		}

		return false;
	}

	@Override
	public void onSleepTimerSettingsInfoViewClick(View view) {
		// The clicked view's id travels with the task, so the matching info view can be
		// highlighted when the curves arrive.
		if (view != null && homeViewHolder != null && homeViewHolder.devicesPagerAdapter != null) {
			DeviceSettings settings = homeViewHolder.devicesPagerAdapter.getCurrentDeviceSettings();
			if (settings != null && settings.device != null) {
				new GetSleepSlecteTask(this, view.getId()).execute(new GetSleepSelectRequest(new GetSleepSelectRequest.GetSleepSelectDataBean(settings.device.mac)));
			}
		}
	}

	/** 从宋风列表移除当前的设备 */
	private void removeCurrentDeviceToSongFeng() {
		if (homeViewHolder != null && homeViewHolder.devicesPagerAdapter != null) {
			DeviceSettings deviceSettings = homeViewHolder.devicesPagerAdapter.getCurrentDeviceSettings();
			if (deviceSettings != null && deviceSettings.device != null) {
				RunningDataUtil.removeDeviceMac(this, deviceSettings.device.mac, "macs_of_execute_songfeng", true);
			}
		}
	}

	/** 添加当前的设备到宋风列表 */
	private void addCurrentDeviceToSongFeng() {
		if (homeViewHolder != null && homeViewHolder.devicesPagerAdapter != null) {
			DeviceSettings deviceSettings = homeViewHolder.devicesPagerAdapter.getCurrentDeviceSettings();
			if (deviceSettings != null && deviceSettings.device != null) {
				RunningDataUtil.saveDeviceMac(this, deviceSettings.device.mac, "macs_of_execute_songfeng", false);
			}
		}
	}

	/** 获取睡眠曲线 */
	public class GetSleepSlecteTask extends HaierAirAsyncTask<GetSleepSelectRequest, String, GetSleepSelectResult> {

		private int viewId;

		/**
		 * Taken from the request in doInBackground; onPostExecute stores the curves and opens the
		 * dialog under this mac.
		 */
		private String mac;

		public GetSleepSlecteTask(Activity activity, int id) {
			super(activity);
			viewId = id;
		}

		@Override
		protected GetSleepSelectResult doInBackground(GetSleepSelectRequest... params) {
			GetSleepSelectResult result = null;

			// Any failure leaves result null. A HaierNetException goes to showNetErrorMessage, and
			// other exceptions are only printed.
			if (params != null && params.length > 0) {
				mac = params[0].sleep_select.mac;
				try {
					result = HaierAirNetLib.getInstance(getApplicationContext()).getSleepSelect(params[0], HaierApplication.getIntenst().getUserId_2());
				} catch (HttpRequestException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (HaierNetException e) {
					showNetErrorMessage(e);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			return result;
		}

		@Override
		protected void onPostExecute(GetSleepSelectResult result) {
			super.onPostExecute(result);

			// An empty curve list gets the error toast. The curves are kept and shown for the mac
			// that was requested, even if another device is current when the result arrives.
			if (result != null && result.sleep_select_result != null) {
				if (result.sleep_select_result.info != null && result.sleep_select_result.info.size() > 0) {
					if (homeViewHolder != null && homeViewHolder.devicesPagerAdapter != null && homeViewHolder.devicesPagerAdapter.getCurrentDeviceSettings() != null
							&& homeViewHolder.devicesPagerAdapter.getCurrentDeviceSettings().device != null) {
						RunningDataUtil.setSelectCurveArrayList(mac, result.sleep_select_result.info);
						showSleepTimerDailog(viewId, mac);
					}
				} else {
					ToastAlone.showToast(homeActivity, R.string.string_toast_getSleepLineError, Toast.LENGTH_SHORT);
				}
			}
		}
	}

	/** 更新设备信息 */
	class UpdateDeviceTask extends HaierAirAsyncTask<UpdateDeviceRequest, String, UpdateDeviceResult> {

		public UpdateDeviceTask(Activity activity) {
			super(activity);
		}

		@Override
		protected UpdateDeviceResult doInBackground(UpdateDeviceRequest... params) {
			UpdateDeviceResult result = null;

			if (params != null && params.length > 0) {
				try {
					result = HaierAirNetLib.getInstance(getApplicationContext()).updateDevice(params[0], HaierApplication.getIntenst().getUserId_2());
				} catch (HttpRequestException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (HaierNetException e) {
					showNetErrorMessage(e);
				}
			}

			return result;
		}

		@Override
		protected void onPostExecute(UpdateDeviceResult result) {
			super.onPostExecute(result);

			// Success requires the reply's error to be "ERROR_OK"; a null result from a failed
			// request shows the failure toast.
			if (result != null && result.upd_devinfo_result != null
					&& "ERROR_OK".equals(result.upd_devinfo_result.error)) {
				ToastAlone.showToast(HomeActivity.this, R.string.string_toast_addDevcies_setDeviceSuccess, Toast.LENGTH_LONG);
				// Reloading brings in the device list with the updated location.
				reloadUserDevicesData();
			} else {
				ToastAlone.showToast(HomeActivity.this, R.string.string_toast_addDevcies_setDeviceFail, Toast.LENGTH_LONG);
			}
		}
	}

	public void showSleepTimerDailog(int id, String mac) {
		SleepTimerDialog sleepTimerDialog = new SleepTimerDialog(this);

		// While the dialog is open, the info view with the given id is the selected one on the
		// current page; dismissing it selects all of them again.
		if (homeViewHolder.devicesPagerAdapter != null) {
			IHomePagerViewHolder viewHolder = homeViewHolder.devicesPagerAdapter.getCurrentViewHolder();
			if (viewHolder != null) {
				viewHolder.selectSettingShowInfoView(id);
			}
		}
		//当睡眠曲线dialog dismiss 的时候  显示对应的button
		sleepTimerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (homeViewHolder.devicesPagerAdapter != null) {
					IHomePagerViewHolder viewHolder = homeViewHolder.devicesPagerAdapter.getCurrentViewHolder();
					if (viewHolder != null) {
						viewHolder.selectAllSettingShowInfoView();
					}
				}
			}
		});
		sleepTimerDialog.show(mac);
	}

	/**
	 * Uses the one cached image dialog, so repeated calls reuse the same dialog.
	 */
	public void showImage(int resId) {
		if (showImageDialog == null) {
			showImageDialog = new ShowImageDialog(this);
		}
		showImageDialog.show(resId);
	}

	private void stopFitCloud() {
		if (homeViewHolder != null) {
			homeViewHolder.stopFitCloud();
		}
	}

	public boolean isEdittingTemperature() {
		// True only while currentTouchMode is 1; any other value, including the default 0, gives
		// false.
		return (HomeActivity.currentTouchMode == 1);
	}

	/** 打开附加功能界面 */
	public void openAdditionActivity() {
		// Status 200 or 201 blocks with a toast. Otherwise the device code picks the screen and
		// request code: 305 for the air conditioners, 306 for 113 and 309 for 114, and
		// onActivityResult refreshes the page on those codes. Other codes do nothing, and with no
		// adapter nothing happens.
		if (homeViewHolder.devicesPagerAdapter != null) {
			DeviceSettings currentDeviceSettings = homeViewHolder.devicesPagerAdapter.getCurrentDeviceSettings();

			if (currentDeviceSettings != null) {
				int status = currentDeviceSettings.getCurrentStatus(homeActivity);
				if (200 == status || 201 == status) {
					ToastAlone.showToast(homeActivity, R.string.string_toast_noSuchFun_closedOrOffline, Toast.LENGTH_SHORT);
				} else {
					switch (homeViewHolder.devicesPagerAdapter.getCurrentDevice()) {

					// 艺术品空调、睡眠空调：
					// 挂机IOT	112
					// 柜机UPC	111
					// 美室260	116
					// 壁挂IUPC	117
					// 艺术品	118
					// “柜式-2P”-IPUC	119
					case 111:
					case 112:
					case 116:
					case 117:
					case 118:
					case 119:
						// A failed lookup by index is only printed; the screen still opens with
						// whatever configDeviceBean held before.
						try {
							RunningDataUtil.configDeviceBean = homeViewHolder.devicesPagerAdapter.getCurrentShowingDevices().get(
									homeViewHolder.devicesPagerAdapter.getCurrentShowingDeviceIndex());
						} catch (Exception e) {
							e.printStackTrace();
						}

						Intent airIntent = new Intent(this, AdditionFunctionAirConditionActivity.class);

						startActivityForResult(airIntent, 305);

						break;
					case 113:
						try {
							RunningDataUtil.configDeviceBean = homeViewHolder.devicesPagerAdapter.getCurrentShowingDevices().get(
									homeViewHolder.devicesPagerAdapter.getCurrentShowingDeviceIndex());
						} catch (Exception e) {
							e.printStackTrace();
						}

						Intent jinghuaqiIntent = new Intent(this, AdditionFunctionJinghuaqiActivity.class);

						startActivityForResult(jinghuaqiIntent, 306);

						break;

					case 114:
						try {
							RunningDataUtil.configDeviceBean = homeViewHolder.devicesPagerAdapter.getCurrentShowingDevices().get(
									homeViewHolder.devicesPagerAdapter.getCurrentShowingDeviceIndex());
						} catch (Exception e) {
							e.printStackTrace();
						}

						Intent sanheyiIntent = new Intent(this, AdditionFunctionSanheyiActivity.class);

						startActivityForResult(sanheyiIntent, 309);
						
						break;

					}
				}
			} else {
				ToastAlone.showToast(homeActivity, R.string.string_toast_leftmenu_nodevice, Toast.LENGTH_SHORT);
			}
		}
	}

	/** 显示生活服务弹窗,5秒后自动关闭
	 * @param resultBean
	 */
	public void showLifeServerDailog(AirAutoSetResult.AirAutoSetResultDataBean resultBean) {
		// onQuery does nothing. onChangeCity opens SelectCityActivity with request 302, and its
		// result relocates the current device in onActivityResult.
		lifeSeverDialog = new LifeSeverDialog(homeActivity, new LifeSeverDialog.OnButtonClickListener() {

			@Override
			public void onQuery() {
			}

			@Override
			public void onChangeCity() {
				//启动更换城市界面
				Intent intent = new Intent(HomeActivity.this, SelectCityActivity.class);
				startActivityForResult(intent, 302);
			}
		});
		lifeSeverDialog.show(resultBean);
		// Every call queues its own 5000 ms auto-close, which also closes the image dialog. A timer
		// does nothing once a newer dialog has been shown, so that one stays its full five seconds.
		final LifeSeverDialog shownDialog = lifeSeverDialog;
		homeActivity.uiHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (lifeSeverDialog == shownDialog) {
					dismissLifeServerDailog();
				}
			}
		}, 5000);
	}

	protected void dismissLifeServerDailog() {
		// Closes whichever of the two dialogs is showing; onDestroy and the five-second timer both
		// call it.
		if (lifeSeverDialog != null && lifeSeverDialog.isShowing()) {
			lifeSeverDialog.dismiss();
		}
		if (showImageDialog != null && showImageDialog.isShowing()) {
			showImageDialog.dismiss();
		}
	}

	/**
	 * 有绑定设备参数时，首页默认拉出侧滑栏
	 */
	public void getBindDevic() {
		// Any non-empty bindDevice extra opens the left menu with showContent(true); a missing or
		// empty extra does nothing.
		String bindDevice = getIntent().getStringExtra("bindDevice");
		if (!TextUtils.isEmpty(bindDevice)) {
			homeViewHolder.leftMenu.showContent(true);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	
	public void startEarlyWaringActivty() {
		// Opens the early-warning settings with no isRealLogin check, unlike the menu item in
		// onClick.
		startActivity(new Intent(HomeActivity.this, SettingConiditionEarlyWarningActivity.class));
	}
}

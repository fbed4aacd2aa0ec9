/*
 * Base for every screen: after a layout id is set it runs initView, initData and setListener,
 * routes device SDK messages arriving on uiHandler to overridable hooks, and reports network
 * changes once registerReceiver is called. It also keeps one shared loading dialog and shows
 * server errors as toasts. Two background jobs, reloading the user's device groups and checking
 * for a newer app version, post their results back through uiHandler. onDestroy clears the
 * handler, the receiver and the dialog.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.galdarix.internet.conditioner.haierinternetconditioner2.Const;
import com.galdarix.internet.conditioner.haierinternetconditioner2.HaierApplication;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.Device;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.DeviceSctx;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.DeviceSettings;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.LocalGroupBean;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request.GetAppVersionRequest;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request.GetUserDevicesRequest;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.result.GetAppVersionResult;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.result.GetUserDevicesResult;
import com.galdarix.internet.conditioner.haierinternetconditioner2.exception.AppExceptionConst;
import com.galdarix.internet.conditioner.haierinternetconditioner2.net.HaierAirNetLib;
import com.galdarix.internet.conditioner.haierinternetconditioner2.net.LoadingDialog;
import com.galdarix.internet.conditioner.haierinternetconditioner2.usdklib.manager.ControlManager;
import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.LoginUtils;
import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.ViewUtil;
import com.galdarix.uhome.usdk.api.uSDKDevice;
import com.galdarix.uhome.usdk.api.uSDKNotificationCenter;
import com.iss.httpclient.core.HaierNetException;
import com.iss.httpclient.core.HttpRequestException;
import com.iss.view.common.ToastAlone;
import com.talderel.www.HaierEnSmartAir.R;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * 所有页面的基类：设置布局后依次调用 initView、initData、setListener；
 * 接收设备 SDK 的消息、网络变化，提供加载对话框和网络错误提示。
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener {

	/** 主线程的 Handler，设备 SDK 的消息也发到这里 **/
	public Handler uiHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// Dispatches on msg.what; a DEVICE_LIST_CHANGED_NOTIFY message must carry an ArrayList
			// of uSDKDevice in obj, since the cast is unchecked. Other codes are ignored.
			if (msg.what == uSDKNotificationCenter.DEVICE_LIST_CHANGED_NOTIFY) {
				onDeviceListChangeNotify((ArrayList<uSDKDevice>) msg.obj);
			} else if (msg.what == ControlManager.MSG_DEVICE_REFRESH) {
				onUsdkDeviceRefreshViews(msg);
			} else if (msg.what == ControlManager.MSG_DEVICE_ONLINE_CHANGE) {
				onUsdkDeviceOnlineChange(msg);
			}
		}
	};

	/** 系统保留的开放网络个数 **/
	protected int mNetworksKept;

	private LoadingDialog loadingDialog;

	private BroadcastReceiver netWorkReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Falls back to 10 when the secure setting is absent.
		mNetworksKept = Settings.Secure.getInt(getContentResolver(), "wifi_num_open_networks_kept", 10);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Runs only for the layout id overload, in this fixed order, so initView can already find
		// views and setListener can rely on what initData set up.
		initView();
		initData();
		setListener();
	}

	protected abstract void initView();

	protected abstract void initData();

	protected abstract void setListener();

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onDestroy() {
		// Drops every message and posted callback still queued, so nothing queued earlier reaches
		// the hooks of a destroyed screen.
		uiHandler.removeCallbacksAndMessages(null);
		// Does nothing when no receiver was registered.
		unregisterReceiver();
		dismissLoadingDialog();
		super.onDestroy();
	}

	/**
	 * 设备列表变化
	 */
	protected void onDeviceListChangeNotify(ArrayList<uSDKDevice> deviceList) {
	}

	/**
	 * 设备状态变化
	 */
	protected void onUsdkDeviceRefreshViews(Message msg) {
	}

	/**
	 * 设备上下线
	 */
	protected void onUsdkDeviceOnlineChange(Message msg) {
	}

	/**
	 * 网络变化，registerReceiver() 之后调用
	 */
	public void onNetWorkChange() {
	}

	protected void registerReceiver() {
		// Registers at most once; later calls do nothing until unregisterReceiver clears the
		// field.
		if (netWorkReceiver == null) {
			netWorkReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					onNetWorkChange();
				}
			};
			IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
			// Either broadcast calls onNetWorkChange.
			filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
			registerReceiver(netWorkReceiver, filter);
		}
	}

	protected void unregisterReceiver() {
		if (netWorkReceiver != null) {
			unregisterReceiver(netWorkReceiver);
			// Cleared so registerReceiver can register again later.
			netWorkReceiver = null;
		}
	}

	/**
	 * 启动设备 SDK，设备消息发往 uiHandler
	 */
	public void startSdk() {
		// Device SDK messages then arrive on uiHandler and reach the hooks above.
		HaierApplication.getIntenst().startSdk(uiHandler);
	}

	/**
	 * 用户的设备交给 SDK 远程登录
	 */
	public void setUserDeviceRemoteLogin(ArrayList<Device> devices) {
		HaierApplication.getIntenst().getControlManager().setUserDeviceRemoteLogin(devices);
	}

	/**
	 * 网络是否可用，不可用时可提示
	 */
	public boolean isNetWorkCanUsed(boolean showToast) {
		boolean isCanUsed = ViewUtil.isNetworkAvailable(this);
		if (!isCanUsed && showToast) {
			ToastAlone.showToast(this, R.string.string_toast_network_not_connected, Toast.LENGTH_SHORT);
		}
		return isCanUsed;
	}

	/**
	 * 提示服务器的错误，可在工作线程中调用
	 */
	public void showNetErrorMessage(final HaierNetException e) {
		// Posted to the UI thread because the toast needs it; reloadUserDevicesData calls this
		// from its worker thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// A known error code maps to its own text; otherwise the exception message is
				// used, and nothing is shown when both are empty.
				String message = AppExceptionConst.ERROR_MAP.get(e.getCode());
				if (TextUtils.isEmpty(message)) {
					message = e.getMessage();
				}
				if (!TextUtils.isEmpty(message)) {
					ToastAlone.showToast(BaseActivity.this, message, Toast.LENGTH_SHORT);
				}
			}
		});
	}

	/**
	 * 判断是电话还是邮箱
	 *
	 * @return 0 输入的为非法，1输入的是手机，2输入的是邮箱
	 */
	public String withcType(String testUser) {
		// The length check comes first, so only 11-character input reaches the mobile check; other
		// input, or an 11-character string that fails it, is tested as an email.
		if (testUser.length() == 11 && LoginUtils.isMobileNum(testUser, this, false)) {
			return "1";
		} else if (LoginUtils.isEmail(testUser)) {
			return "2";
		}
		return "0";
	}

	public LoadingDialog showLoadingDialog(String text) {
		// One dialog is created on first use and reused by later calls, with only its text
		// changing.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this);
		}
		loadingDialog.show(text);
		return loadingDialog;
	}

	public void dismissLoadingDialog() {
		// Dismisses only a showing dialog, so extra calls have no effect.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * 在工作线程中重新加载用户绑定的设备和分组，存入 HaierApplication 后在主线程回调
	 * onReloadUserDevicesComplete；取不到时用本地保存的分组
	 */
	public void reloadUserDevicesData() {
		new Thread() {
			@Override
			public void run() {
				ArrayList<LocalGroupBean> groups = null;
				// Server data is fetched only for a real login; otherwise groups stays null and
				// the local groups are used.
				if (HaierApplication.getIntenst().isRealLogin()) {
					try {
						GetUserDevicesResult result = HaierAirNetLib.getInstance(getApplicationContext()).getUserDevices(
								new GetUserDevicesRequest(new GetUserDevicesRequest.GetUserDevicesDataBean(
										new DeviceSctx(Const.APP_ID, Const.APP_VERSION, HaierApplication.getIntenst().getClientId()))),
								HaierApplication.getIntenst().getUserId_2());
						// Only an ERROR_OK reply counts; any other reply or a missing result
						// leaves groups null, so the local copy is used.
						if (result != null && result.get_devices_result != null && "ERROR_OK".equals(result.get_devices_result.error)) {
							groups = new ArrayList<LocalGroupBean>();
							// From here groups is non-null even when classinfo is missing, so an
							// empty group list is stored and returned instead of the local data.
							if (result.get_devices_result.classinfo != null) {
								for (GetUserDevicesResult.DeviceGroup group : result.get_devices_result.classinfo) {
									ArrayList<DeviceSettings> deviceSettings = new ArrayList<DeviceSettings>();
									if (group.device != null) {
										for (Device device : group.device) {
											DeviceSettings settings = new DeviceSettings(device);
											// Each device's settings carry its group's id and
											// name.
											settings.groupId = group.id;
											settings.groupName = group.name;
											deviceSettings.add(settings);
										}
									}
									groups.add(new LocalGroupBean(group.id, group.name, deviceSettings));
								}
							}
							// Stored in HaierApplication only on success; the local fallback path
							// stores nothing here.
							HaierApplication.getIntenst().setDeviceGroupArrayList(groups, true);
						}
					} catch (HttpRequestException e) {
						e.printStackTrace();
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (HaierNetException e) {
						// Server errors appear as a toast; network and parse failures are only
						// logged, and all of them fall through to the local groups.
						showNetErrorMessage(e);
					}
				}
				if (groups == null) {
					groups = HaierApplication.getIntenst().loadLocalDevicesGroup();
				}
				final ArrayList<LocalGroupBean> loadedGroups = groups;
				// The callback runs on the main thread, so onReloadUserDevicesComplete can update
				// views.
				uiHandler.post(new Runnable() {
					@Override
					public void run() {
						onReloadUserDevicesComplete(loadedGroups);
					}
				});
			}
		}.start();
	}

	/**
	 * 设备和分组重新加载完成（主线程），groups 可为 null
	 */
	public void onReloadUserDevicesComplete(ArrayList<LocalGroupBean> groups) {
	}

	/**
	 * 检查应用更新：服务器上的版本与本应用不同时，提示下载新版本
	 */
	public class GetAppUpload extends Thread {

		@Override
		public void run() {
			try {
				final GetAppVersionResult result = HaierAirNetLib.getInstance(getApplicationContext()).getAppVersion(
						new GetAppVersionRequest(new GetAppVersionRequest.GetAppVersionDataBean(Const.APP_ID, Const.APP_VERSION, "android")));
				// The dialog appears only for an ERROR_OK reply with a non-empty version and url
				// whose version string differs from Const.APP_VERSION; any difference counts, not
				// only a higher one.
				if (result != null && result.get_appversion_result != null && "ERROR_OK".equals(result.get_appversion_result.error)
						&& !TextUtils.isEmpty(result.get_appversion_result.version) && !TextUtils.isEmpty(result.get_appversion_result.url)
						&& !Const.APP_VERSION.equals(result.get_appversion_result.version)) {
					uiHandler.post(new Runnable() {
						@Override
						public void run() {
							// The activity may be finishing by the time the network call returns,
							// and then no dialog is shown.
							if (!isFinishing()) {
								showAppUploadDialog(result.get_appversion_result.url);
							}
						}
					});
				}
			} catch (HttpRequestException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (HaierNetException e) {
				// Every failure is only logged; the user sees nothing.
				e.printStackTrace();
			}
		}
	}

	private void showAppUploadDialog(final String url) {
		new AlertDialog.Builder(this).setTitle(R.string.string_new_app_upload_title).setMessage(R.string.string_new_app_upload_message)
				.setPositiveButton(R.string.string_new_app_upload, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Opens the download url with whatever app handles ACTION_VIEW; the cancel
						// button only closes the dialog.
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					}
				}).setNegativeButton(R.string.string_general_cancel, null).show();
	}
}

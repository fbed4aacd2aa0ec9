/*
 * A started service that polls the server for push messages on its own HandlerThread and
 * rebroadcasts each message within the app's package. actionStart and actionSubscribeDevices both
 * start the service. The subscribe action rebuilds the list of device MACs from the application's
 * device groups, and polling begins on the first start. Both runnables run on the same worker
 * looper, so subscribedMacs is only touched from that thread, and a subscribe posted before the
 * first poll finishes first. Messages with text are also saved to the database under the current
 * user, and onDestroy stops the worker.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.text.TextUtils;

import com.galdarix.internet.conditioner.haierinternetconditioner2.Const;
import com.galdarix.internet.conditioner.haierinternetconditioner2.HaierApplication;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.DeviceSctx;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.DeviceSettings;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.LocalGroupBean;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.db.InformationDBBean;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request.GetPushMessagesRequest;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.result.GetPushMessagesResult;
import com.galdarix.internet.conditioner.haierinternetconditioner2.db.HaierAirDBUtil;
import com.galdarix.internet.conditioner.haierinternetconditioner2.net.HaierAirNetLib;
import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.LogUtil;
import com.iss.httpclient.core.HaierNetException;
import com.iss.httpclient.core.HttpRequestException;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * 推送服务：定时向服务器查询已订阅设备的新消息，
 * 每条消息以 "com.galdarix.action.pushmessage" 广播（push_type、push_code、push_info）
 */
public class PushService extends Service
{
	public static final String TAG = "PushService";

	private static final String ACTION_START = "haier.push.START";
	private static final String ACTION_SUBSCRIBE_DEVICES = "haier.push.SUBSCRIBE_DEVICES";
	/**
	 * 30 000 ms between the end of one poll and the start of the next, because the next run is
	 * posted only after the current one returns.
	 */
	private static final long POLL_INTERVAL = 1000 * 30;

	private HandlerThread workThread;
	private Handler workHandler;
	/**
	 * Changed only in onStartCommand on the main thread, so repeated starts post pollRunnable
	 * once; it stays true for this service instance, and a recreated instance starts again at
	 * false.
	 */
	private boolean isPolling = false;
	/** 订阅的设备 mac，只在工作线程中使用 */
	private ArrayList<String> subscribedMacs = new ArrayList<String>();

	public static void actionStart(Context ctx)
	{
		Intent i = new Intent(ctx, PushService.class);
		i.setAction(ACTION_START);
		ctx.startService(i);
	}

	public static void actionStop(Context ctx)
	{
		ctx.stopService(new Intent(ctx, PushService.class));
	}

	/** 订阅用户的全部设备 */
	public static void actionSubscribeDevices(Context ctx)
	{
		Intent i = new Intent(ctx, PushService.class);
		i.setAction(ACTION_SUBSCRIBE_DEVICES);
		ctx.startService(i);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		workThread = new HandlerThread(TAG);
		workThread.start();
		workHandler = new Handler(workThread.getLooper());
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// On a sticky restart the system passes a null intent, so only polling resumes, with an
		// empty MAC list until a subscribe action arrives.
		if (intent != null && ACTION_SUBSCRIBE_DEVICES.equals(intent.getAction())) {
			workHandler.post(subscribeRunnable);
		}
		if (!isPolling) {
			isPolling = true;
			workHandler.post(pollRunnable);
		}
		// START_STICKY asks the system to recreate the service after it is killed, without
		// redelivering the last intent.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		// Removes the queued subscribe and the pending delayed poll before quitting, so the
		// self-reposting poll chain ends here.
		workHandler.removeCallbacksAndMessages(null);
		workThread.quit();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private Runnable subscribeRunnable = new Runnable() {
		@Override
		public void run() {
			ArrayList<LocalGroupBean> groups = HaierApplication.getIntenst().getDeviceGroupArrayList();
			if (groups == null) {
				// Falls back to the locally stored groups when the in-memory list is null.
				groups = HaierApplication.getIntenst().loadLocalDevicesGroup();
			}
			// A new list replaces the old one rather than being cleared. MACs that appear in
			// several groups are kept twice, and entries with a null device or MAC are skipped.
			subscribedMacs = new ArrayList<String>();
			if (groups != null) {
				for (LocalGroupBean group : groups) {
					if (group != null && group.deviceSettings != null) {
						for (DeviceSettings deviceSettings : group.deviceSettings) {
							if (deviceSettings != null && deviceSettings.device != null && deviceSettings.device.mac != null) {
								subscribedMacs.add(deviceSettings.device.mac);
							}
						}
					}
				}
			}
		}
	};

	private Runnable pollRunnable = new Runnable() {
		@Override
		public void run() {
			// When the user is not logged in or nothing is subscribed, the request is skipped but
			// the run still reschedules below, so polling keeps ticking while idle.
			if (HaierApplication.getIntenst().isRealLogin() && !subscribedMacs.isEmpty()) {
				try {
					// The request carries the app id, app version and client id together with
					// every subscribed MAC; the user id is passed as a separate argument.
					GetPushMessagesResult result = HaierAirNetLib.getInstance(PushService.this).getPushMessages(
							new GetPushMessagesRequest(new GetPushMessagesRequest.GetPushMessagesDataBean(
									new DeviceSctx(Const.APP_ID, Const.APP_VERSION, HaierApplication.getIntenst().getClientId()), subscribedMacs)),
							HaierApplication.getIntenst().getUserId_2());
					if (result != null && result.get_pushmsg_result != null && result.get_pushmsg_result.message != null) {
						for (GetPushMessagesResult.PushMessage message : result.get_pushmsg_result.message) {
							sendPushMessage(message);
						}
					}
				} catch (HttpRequestException e) {
					// Network, JSON and server errors are only logged, and the loop carries on at
					// the next interval.
					LogUtil.e(TAG, "poll failed: " + e.getMessage());
				} catch (JSONException e) {
					LogUtil.e(TAG, "poll failed: " + e.getMessage());
				} catch (HaierNetException e) {
					LogUtil.e(TAG, "poll failed: " + e.getMessage());
				}
			}
			// Reposting from inside run keeps a single chain of polls alive on the worker thread.
			workHandler.postDelayed(this, POLL_INTERVAL);
		}
	};

	private void sendPushMessage(GetPushMessagesResult.PushMessage message) {
		if (message == null) {
			return;
		}
		Intent intent = new Intent("com.galdarix.action.pushmessage");
		intent.putExtra("push_type", message.push_type);
		intent.putExtra("push_code", message.push_code);
		intent.putExtra("push_info", message.push_info);
		intent.putExtra("mac", message.mac);
		// Limiting the broadcast to this package keeps it inside the app.
		intent.setPackage(getPackageName());
		sendBroadcast(intent);
		// 带内容的消息存为当前用户的消息（"用户id_…"）
		if (!TextUtils.isEmpty(message.push_info)) {
			try {
				// The key is the user id, an underscore and System.nanoTime(), so user 42 at time
				// 123456 gives "42_123456". A failure while storing is only logged, and the
				// broadcast has already gone out by then.
				HaierAirDBUtil.addInformation(this, new InformationDBBean(HaierApplication.getIntenst().getUserId_2() + "_" + System.nanoTime(), message.push_info));
			} catch (Exception e) {
				LogUtil.e(TAG, "store failed: " + e.getMessage());
			}
		}
	}
}

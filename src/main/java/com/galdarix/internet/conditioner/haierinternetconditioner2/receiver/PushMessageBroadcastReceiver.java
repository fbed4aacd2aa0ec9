/*
 * Routes push messages by the integer push_type extra. Type 400 goes straight to a UI refresh, and
 * 401 is a sync message that refreshes only for two known push_code values. Anything else is
 * dropped, including a missing extra, which reads as -1. A refresh re-sends all incoming extras
 * under the app's own refresh action.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.LogUtil;

public class PushMessageBroadcastReceiver extends BroadcastReceiver {

	private static String TAG = PushMessageBroadcastReceiver.class
			.getSimpleName();

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null) {
			int pushType = intent.getIntExtra("push_type", -1);
			switch (pushType) {
			case 400:
				refreshUi(context,intent);
				break;
			case 401://消息同步
				handleSyncMessage(context, intent);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 消息同步
	 * 
	 * @param intent
	 */
	private void handleSyncMessage(Context context, Intent intent) {

		if (intent != null) {
			String code = intent.getStringExtra("push_code");
			String info = intent.getStringExtra("push_info");
			// Both code and info must be non-empty; if either is missing, handling ends before
			// logging.
			if (TextUtils.isEmpty(code) || TextUtils.isEmpty(info))
				return;
			LogUtil.d(TAG, info);
			if ("010000010".equals(code)) {
				refreshUi(context,intent);
			} else if ("010000011".equals(code)) {
				refreshUi(context,intent);
			}
		}
	}
	/**
	 * 刷新UI
	 * @param context
	 * @param intent
	 */
	private void refreshUi(Context context,Intent intent) {
		// 刷新数据，更新UI
		Intent broadcast = null;
		if (intent != null && context != null) {
			broadcast = new Intent(
					"com.galdarix.action.pushmessage.refresh.ui");
			broadcast.putExtras(intent.getExtras());
			// Setting the package limits delivery to receivers inside this app.
			broadcast.setPackage(context.getPackageName());
			context.sendBroadcast(broadcast);
		}
	}
}

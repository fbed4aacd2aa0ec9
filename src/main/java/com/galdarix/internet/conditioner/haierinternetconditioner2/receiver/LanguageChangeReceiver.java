/*
 * Ends the app's own process when it receives a system locale change or the app-defined
 * APPLICATION_DOUBLE_CLICK_EXIT action, then tries to unregister itself. Every other action is
 * ignored.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

public class LanguageChangeReceiver extends BroadcastReceiver {

	private final String TAG = LanguageChangeReceiver.class.getSimpleName();

	@Override
	public void onReceive(Context context, Intent intent) {

		String action = intent.getAction();
		// The emptiness check guards the equals calls against a null action.
		if (!TextUtils.isEmpty(action)
				&& (action.equals(Intent.ACTION_LOCALE_CHANGED)
				|| action.equals("APPLICATION_DOUBLE_CLICK_EXIT"))) {
			Log.e(TAG, "onReceive action:" + action);

			killMy();

			// unregisterReceiver throws IllegalArgumentException when this instance was not
			// registered through the context, so that failure is logged instead of propagated.
			try {
				context.unregisterReceiver(this);
				Log.e(TAG, "onReceive unregisterReceiver.");
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(TAG, "onReceive exception " + e.getMessage());
			}
		}

	}

	private final void killMy() {

		Log.e(TAG, "killMy start.");
		int mypid = android.os.Process.myPid();
		Log.e(TAG, "mypid:" + mypid);
		android.os.Process.killProcess(mypid);
		Log.e(TAG, "killMy end.");
	}
}

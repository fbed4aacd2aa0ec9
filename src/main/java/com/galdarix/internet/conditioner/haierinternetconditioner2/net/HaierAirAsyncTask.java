/*
 * Base AsyncTask that ties a loading dialog to the task's lifetime. The constructor builds the
 * dialog only when the network is available; otherwise it shows a not-connected toast and leaves
 * the dialog null, so no dialog appears. onPreExecute shows the dialog, with infoText when that is
 * non-empty. onPostExecute and onCancelled both dismiss it, so subclasses overriding them must
 * call super or the dialog stays up. Cancelling the dialog cancels the task when cancelable is
 * true, then forwards to the caller's listener.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.net;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.ViewUtil;
import com.talderel.www.HaierEnSmartAir.R;
import com.iss.view.common.ToastAlone;

/**
 * Description : 海尔空调中的AsyncTask基类
 *
 */
public abstract class HaierAirAsyncTask<Params, Progress, Result> extends
		AsyncTask<Params, Progress, Result> {

	private LoadingDialog ld;
	protected String exception;
	protected String infoText;

	public HaierAirAsyncTask(Activity activity) {
		this(activity, true, null);
	}

	public HaierAirAsyncTask(Activity activity, String infoText) {
		this(activity, true, infoText);
	}

	public HaierAirAsyncTask(Activity activity, OnCancelListener l) {
		this(activity, l, true, null);
	}

	public HaierAirAsyncTask(Activity activity, boolean cancelable) {
		this(activity, null, cancelable, null);
	}

	public HaierAirAsyncTask(Activity activity, boolean cancelable,
			String infoText) {
		this(activity, null, cancelable, infoText);
	}

	/**
	 * All other constructors delegate here. A null listener is allowed, and cancelable is true
	 * unless a constructor passes it.
	 */
	public HaierAirAsyncTask(Activity activity, final OnCancelListener l,
			final boolean cancelable, String infoText) {
		this.infoText = infoText;
		if (ViewUtil.isNetworkAvailable(activity)) {
			ld = new LoadingDialog(activity);
			ld.setCancelable(cancelable);
			ld.setOnCancelListener(new OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {

					// cancel(true) may interrupt the worker thread; onCancelled then runs instead
					// of onPostExecute and dismisses the dialog.
					if (cancelable)
						cancel(true);
					if (l != null)
						l.onCancel(dialog);
				}
			});
		} else {
			ToastAlone.showToast(activity,
					R.string.string_toast_network_not_connected,
					Toast.LENGTH_SHORT);
		}
	}

	@Override
	protected Result doInBackground(Params... params) {

		// By default no work is done and null is returned; subclasses supply the real work.
		return null;

	}

	@Override
	protected void onPostExecute(Result result) {

		super.onPostExecute(result);
		dismissLoadingDailog();
	}

	@Override
	protected void onCancelled() {

		super.onCancelled();
		dismissLoadingDailog();
	}

	@Override
	protected void onPreExecute() {

		super.onPreExecute();
		if (ld != null) {
			if (TextUtils.isEmpty(infoText))
				ld.show();
			else
				ld.show(infoText);
		}
	}

	/**
	 * 取消进度对话框
	 */
	public void dismissLoadingDailog() {

		if (ld != null && ld.isShowing()) {

			// Any exception from dismiss is printed and swallowed, so completion and cancellation
			// still finish.
			try {
				ld.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}

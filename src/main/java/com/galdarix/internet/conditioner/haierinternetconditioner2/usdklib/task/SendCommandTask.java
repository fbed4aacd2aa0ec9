/*
 * Background task that sends a single attribute, built from the callback's name and value, to the
 * device. It calls execDeviceOperation with 1000 and no group name. The progress dialog is shown
 * when the task is constructed. onPostExecute hands the result to the callback first and then
 * dismisses the dialog.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.usdklib.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.galdarix.internet.conditioner.haierinternetconditioner2.HaierApplication;
import com.galdarix.uhome.usdk.api.uSDKDevice;
import com.galdarix.uhome.usdk.api.uSDKDeviceAttribute;
import com.galdarix.uhome.usdk.api.uSDKErrorConst;

import java.util.ArrayList;

public class SendCommandTask extends AsyncTask<Void, Integer, uSDKErrorConst> {
	public static final String TAG = SendCommandTask.class.getSimpleName();
	private uSDKDevice mUsdkDevice;
	private CommandCallBack mCallBack;
	private ArrayList<uSDKDeviceAttribute> mAttrs;

	public SendCommandTask(uSDKDevice uSDKDevice, Context mContext,
			CommandCallBack mCallBack) {
		HaierApplication.getIntenst().showProgressDialog(mContext);
		this.mUsdkDevice = uSDKDevice;
		this.mCallBack = mCallBack;
		// The field has no initializer, so a fresh list is always created per instance.
		if (mAttrs == null) {
			mAttrs = new ArrayList<uSDKDeviceAttribute>();
		}
	}

	@Override
	protected uSDKErrorConst doInBackground(Void... params) {
		mAttrs.clear();
		// name and value are read when the task runs, not when it is constructed, so changes made
		// to the callback in between are sent.
		uSDKDeviceAttribute attr = new uSDKDeviceAttribute(mCallBack.name,
				mCallBack.value);
		mAttrs.add(attr);
		uSDKErrorConst commond_result = mUsdkDevice.execDeviceOperation(mAttrs,
				1000, null);
		Log.e(TAG, "USDK  mCommond_result   execDeviceOperation:" + commond_result);
		return commond_result;
	}

	@Override
	protected void onPostExecute(uSDKErrorConst result) {
		super.onPostExecute(result);
		// The result may be null; the callback must handle that before the dialog closes.
		mCallBack.onTaskFinish(result);
		HaierApplication.getIntenst().dismissProgressDialog();
	}

}

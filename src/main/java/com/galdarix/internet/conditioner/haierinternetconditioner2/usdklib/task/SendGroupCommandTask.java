/*
 * Background task that sends a whole attribute list in one execDeviceOperation call, tagged with
 * the callback's groupName. The list comes from the argument passed to execute, not from the
 * callback. The dialog is shown at construction and dismissed after onTaskFinish receives the
 * result.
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

public class SendGroupCommandTask extends
		AsyncTask<ArrayList<uSDKDeviceAttribute>, Integer,  uSDKErrorConst>{

	public static final String TAG = SendGroupCommandTask.class.getSimpleName();
	private uSDKDevice mUsdkDevice;
	private CommandCallBack mCallBack;
	
	public SendGroupCommandTask(Context mContext, uSDKDevice uSDKDevice,
			CommandCallBack mCallBack) {
		HaierApplication.getIntenst().showProgressDialog(mContext);
		this.mUsdkDevice = uSDKDevice;
		this.mCallBack = mCallBack;
	}

	@Override
	protected uSDKErrorConst doInBackground(
			ArrayList<uSDKDeviceAttribute>... params) {
		// Only params[0] is used, so execute must be given at least one list; any further lists
		// are ignored.
		uSDKErrorConst commond_result = mUsdkDevice.execDeviceOperation(params[0], 1000, mCallBack.groupName);
		Log.e(TAG, "USDK mCommond_result   execDeviceOperation:" + commond_result);
		return commond_result;
	}
	
	@Override
	protected void onPostExecute(uSDKErrorConst result) {
		super.onPostExecute(result);
		// Called on the main thread with the single result of the grouped call.
		mCallBack.onTaskFinish(result);
		HaierApplication.getIntenst().dismissProgressDialog();
	}

}

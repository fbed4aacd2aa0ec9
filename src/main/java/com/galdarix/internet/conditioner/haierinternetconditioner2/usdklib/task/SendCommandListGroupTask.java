/*
 * Background task that sends each pair from the callback's parallel nameList and valueList as its
 * own single-attribute execDeviceOperation call with no group name. The calls run one after
 * another on the task's worker thread. Only the last call's result reaches onTaskFinish. The
 * progress dialog is shown on construction and dismissed after the callback.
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

public class SendCommandListGroupTask extends
		AsyncTask<Void, Integer, uSDKErrorConst> {
	public static final String TAG = SendCommandListGroupTask.class
			.getSimpleName();
	private uSDKDevice mUsdkDevice;
	private CommandCallBack mCallBack;
	private ArrayList<uSDKDeviceAttribute> mAttrs;

	public SendCommandListGroupTask(uSDKDevice uSDKDevice, Context mContext,
			CommandCallBack mCallBack) {

		HaierApplication.getIntenst().showProgressDialog(mContext);
		this.mUsdkDevice = uSDKDevice;
		this.mCallBack = mCallBack;
		// The field has no initializer, so it is always null here and each instance gets its own
		// list.
		if (mAttrs == null) {
			mAttrs = new ArrayList<uSDKDeviceAttribute>();
		}
	}

	@Override
	protected uSDKErrorConst doInBackground(Void... params) {
		mAttrs.clear();
		uSDKErrorConst commond_result = null;
		// valueList must be at least as long as nameList; if nameList is empty no call is made and
		// the result is null.
		for (int  i = 0; i < mCallBack.nameList.size(); i++) {
			Log.e("3666  uSDK", "3666" + mCallBack.nameList.get(i) +"     " + mCallBack.valueList.get(i));
			uSDKDeviceAttribute attr = new uSDKDeviceAttribute(
					mCallBack.nameList.get(i), mCallBack.valueList.get(i));
			// Clearing before each add keeps every call to exactly one attribute; without it
			// earlier pairs would be re-sent.
			mAttrs.clear();
			mAttrs.add(attr);
			 commond_result = mUsdkDevice.execDeviceOperation(mAttrs, 1000, null);
			Log.e(TAG, "uSDK:  mCommond_result   execDeviceOperation:" + commond_result);
			
		}
		return commond_result;
	}

	@Override
	protected void onPostExecute(uSDKErrorConst result) {
		super.onPostExecute(result);
		// Runs on the main thread; the callback sees the result before the dialog is dismissed.
		mCallBack.onTaskFinish(result);
		HaierApplication.getIntenst().dismissProgressDialog();
	}

}

/*
 * Base class for control screens that send attribute commands to a uSDKDevice. There are two ways
 * to send. The public sendCommand and sendGroupCommand start a plain thread that calls
 * execDeviceOperation with the value 1000 and posts the result to mHandler as message 90000. The
 * protected sendCommand hands a CommandCallBack to SendCommandTask instead. The thread-based sends
 * do nothing until a subclass sets mHandler. The remaining helpers read attribute values from a
 * name-to-attribute map and turn uSDK result names into Chinese text.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.usdklib.service;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.galdarix.internet.conditioner.haierinternetconditioner2.HaierApplication;
import com.galdarix.internet.conditioner.haierinternetconditioner2.usdklib.task.CommandCallBack;
import com.galdarix.internet.conditioner.haierinternetconditioner2.usdklib.task.SendCommandListGroupTask;
import com.galdarix.internet.conditioner.haierinternetconditioner2.usdklib.task.SendCommandTask;
import com.galdarix.uhome.usdk.api.uSDKDevice;
import com.galdarix.uhome.usdk.api.uSDKDeviceAttribute;
import com.galdarix.uhome.usdk.api.uSDKErrorConst;

import java.util.ArrayList;
import java.util.Map;

public abstract class BaseControl {
	
	public static final String TAG = BaseControl.class.getSimpleName();
	
	protected SendCommandListGroupTask mSendCommandGroupTask;
	public static int MAX_THREAD = 10;
	
	protected boolean isTrue = true;
	/**
	 * Receives message 90000, with the uSDKErrorConst result as obj, from both thread-based sends;
	 * while it is null those sends are skipped.
	 */
	protected Handler mHandler;
	protected uSDKErrorConst mCommond_result;
	protected boolean isTaskBegin = false;
	
	protected ArrayList<uSDKDeviceAttribute> mTestCommonds = new ArrayList<uSDKDeviceAttribute>();

	
	/**
	 * 将时间格式化为"时:分"，时、分小于10时在前面补0
	 */
	protected String formatTime(int hour, int min) {

		// Only hour is checked for the padding branch, while min is padded in both branches:
		// formatTime(9, 5) gives "09:05" and formatTime(14, 30) gives "14:30".
		if (hour < 10) {
			return "0" + hour + ":" + (min < 10 ? "0" : "") + min;
		} else {
			return hour + ":" + (min < 10 ? "0" : "") + min;
		}

	}
	/**
	 * Silently returns when device or mHandler is null. The dialog is shown on the calling thread
	 * and is not dismissed here, so message 90000 is the only sign that the command has finished.
	 */
	public void sendCommand(uSDKDevice device, String name, String value, Context mContext, boolean isShowingDialog){
		if (device != null && mHandler != null) {
			//这里加载一下等待框
			if (isShowingDialog)
			HaierApplication.getIntenst().showProgressDialog(mContext);
					new Thread() {
				@Override
				public void run() {
					ArrayList<uSDKDeviceAttribute> mAttrs = new ArrayList<uSDKDeviceAttribute>();
					uSDKDeviceAttribute attr = new uSDKDeviceAttribute(name, value);
					
					mAttrs.add(attr);
					// Sends a one-element list with a null group name and blocks this background
					// thread until the call returns.
					uSDKErrorConst commond_result = device.execDeviceOperation(mAttrs, 1000, null);
					// The message is delivered on mHandler's looper thread, so UI work belongs in
					// its handler rather than here; obj may be null.
					Message message = mHandler.obtainMessage(90000);
					message.obj = commond_result;
					message.sendToTarget();
					if(commond_result != null) {
						Log.e(TAG, "uSDK执行结果：" + commond_result.getValue());
					}
				}
			}.start();		
		}
	};
	
	/**
	 * 通过SendCommandTask发送命令
	 * @param device
	 * @param mContext
	 * @param callBack
	 */
	protected void sendCommand(uSDKDevice device,Context mContext, CommandCallBack callBack){
		if (device != null) {
			// Unlike the thread-based send, this does not need mHandler; the task shows the dialog
			// itself and reads name and value from callBack.
			new SendCommandTask(device,mContext,callBack).execute();
		}
		
	}
	
	/**
	 * 发送一组命令
	 * @param context
	 * @param device
	 * @param commandLists
	 * @param groupName
	 */
	public void sendGroupCommand(final Context context,final uSDKDevice device, final ArrayList<uSDKDeviceAttribute> commandLists,final String groupName) {
		// Unlike the single-attribute version, this always shows the dialog; the whole list and
		// groupName go in one execDeviceOperation call.
		if (device != null && mHandler != null) {
			//这里加载一下等待框
			HaierApplication.getIntenst().showProgressDialog(context);
			new Thread() {
				@Override
				public void run() {
					uSDKErrorConst commond_result = device.execDeviceOperation(commandLists, 1000, groupName);
					Message message = mHandler.obtainMessage(90000);
					message.obj = commond_result;
					message.sendToTarget();
					if(commond_result != null) {
						Log.e(TAG, "uSDK执行结果：" + commond_result.getValue());
					}
				}
			}.start();		
		}
	}
	
	
	/**
	 * Matches the enum constant name, so "RET_USDK_TIMEOUT_ERR" becomes "执行超时"; null or any
	 * unmatched name is returned unchanged.
	 */
	public String getResult(String result) {
		if(result!=null && uSDKErrorConst.RET_USDK_OK.name().equals(result)){
			result = "执行成功";
		}else if(result!=null && uSDKErrorConst.RET_USDK_NOT_START_ERR.name().equals(result)){
			result = "uSDK未启动";
		}else if(result!=null && uSDKErrorConst.RET_USDK_OTHER.name().equals(result)){
			result = "其它错误";
		}else if(result!=null && uSDKErrorConst.RET_USDK_TIMEOUT_ERR.name().equals(result)){
			result = "执行超时";
		}else if(result!=null && uSDKErrorConst.RET_USDK_TIMEOUT_ERR.name().equals(result)){
			result = "执行超时";
		}
		return result;
	}
	
	/**
	 * Returns false only when the attribute exists and its value equals value. With value "1", a
	 * stored "1" gives false, while a stored "0", a null value or a missing key gives true.
	 */
	public boolean getBooleanAttr(Map<String, uSDKDeviceAttribute> attrs, String command, String value){
		boolean isOpen = true;
		if (attrs.get(command) != null) {
			if ((attrs.get(command).getAttrvalue() != null) && attrs.get(command).getAttrvalue().equals(value)) {
				isOpen = false;
			}
		}
		
		return isOpen;
	}
	
	/**
	 * Returns "" when the key is absent, but can still return null when the entry exists with a
	 * null value.
	 */
	public String getAttr(Map<String , uSDKDeviceAttribute> attrs, String command){
		
		String value = "";
		if(attrs.get(command) != null){
			value = attrs.get(command).getAttrvalue(); 
		}
		
		return value;
	}
	

}

/*
 * Holds one command's attribute name and value, or parallel name and value lists that start empty
 * rather than null, and receives the uSDK result through onTaskFinish.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.usdklib.task;

import com.galdarix.uhome.usdk.api.uSDKErrorConst;

import java.util.ArrayList;
import java.util.List;

/**
 * 发送命令的参数和结果回调（在UI线程回调）
 */
public abstract class CommandCallBack {

	public String name;
	public String value;
	public String groupName;
	public List<String> nameList = new ArrayList<String>();
	public List<String> valueList = new ArrayList<String>();

	public abstract void onTaskFinish(uSDKErrorConst result);
}

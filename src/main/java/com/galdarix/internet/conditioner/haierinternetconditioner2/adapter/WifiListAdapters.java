/*
 * Shows the Wi-Fi networks a device found as a list of their SSIDs, one row per
 * uSDKDeviceConfigInfoAP.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdarix.uhome.usdk.api.uSDKDeviceConfigInfoAP;
import com.talderel.www.HaierEnSmartAir.R;

import java.util.ArrayList;

/**
 * 设备搜索到的wifi列表
 */
public class WifiListAdapters extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList<uSDKDeviceConfigInfoAP> wifiList;

	public WifiListAdapters(Context context, ArrayList<uSDKDeviceConfigInfoAP> wifiList) {
		this.inflater = LayoutInflater.from(context);
		// A null list becomes an empty one, so getCount never sees null.
		this.wifiList = wifiList == null ? new ArrayList<uSDKDeviceConfigInfoAP>() : wifiList;
	}

	public void setResult(ArrayList<uSDKDeviceConfigInfoAP> wifiList) {
		// Swaps the data without notifying; the caller must call notifyDataSetChanged before the
		// list shows the new networks.
		this.wifiList = wifiList == null ? new ArrayList<uSDKDeviceConfigInfoAP>() : wifiList;
	}

	@Override
	public int getCount() {
		return wifiList.size();
	}

	@Override
	public Object getItem(int position) {
		return wifiList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated only when no recycled row is given; the SSID text is set on every call.
			convertView = inflater.inflate(R.layout.item_wifi_list, parent, false);
		}
		TextView textView = (TextView) convertView.findViewById(R.id.textView_wifiList_listItem_ssid);
		textView.setText(wifiList.get(position).getSsid());
		return convertView;
	}
}

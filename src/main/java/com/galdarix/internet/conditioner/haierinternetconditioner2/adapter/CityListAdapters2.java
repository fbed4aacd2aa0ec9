/*
 * Adapter over a list of plain place names that callers clear and append to; each change notifies
 * the list view.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talderel.www.HaierEnSmartAir.R;

import java.util.ArrayList;

/**
 * 城市选择列表（国家、省、市、区的名称）
 */
public class CityListAdapters2 extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * addListBottom copies the elements in, so a caller's list is never kept.
	 */
	private ArrayList<String> nameList = new ArrayList<String>();

	public CityListAdapters2(Context context) {
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * 列表中的位置对应的数据位置
	 */
	public int getRealIndex(int position) {
		// Positions map one to one onto data indexes, so the argument comes back unchanged.
		return position;
	}

	public void clearList() {
		// Notifies so the list view drops its rows at once.
		nameList.clear();
		notifyDataSetChanged();
	}

	/**
	 * 在列表末尾添加
	 */
	public void addListBottom(ArrayList<String> list) {
		// A null list adds nothing but still notifies; names go after existing ones, e.g. [A] plus
		// [B, C] gives [A, B, C].
		if (list != null) {
			nameList.addAll(list);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return nameList.size();
	}

	@Override
	public Object getItem(int position) {
		return nameList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_city_list, parent, false);
		}
		TextView textView = (TextView) convertView.findViewById(R.id.textView_cityList_listItem_name);
		textView.setText(nameList.get(position));
		return convertView;
	}
}

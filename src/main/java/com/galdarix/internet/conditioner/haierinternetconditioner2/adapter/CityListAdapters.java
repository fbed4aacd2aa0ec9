/*
 * Adapter that shows the English name (nameen) of each city, one item_city_list row per city.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.db.TCity;
import com.talderel.www.HaierEnSmartAir.R;

import java.util.ArrayList;

/**
 * 城市列表（TCity，显示英文名）
 */
public class CityListAdapters extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList<TCity> cityList;

	public CityListAdapters(Context context, ArrayList<TCity> cityList) {
		this.inflater = LayoutInflater.from(context);
		// Null becomes an empty list; otherwise the caller's list is kept by reference, so its
		// later changes show after notifyDataSetChanged.
		this.cityList = cityList == null ? new ArrayList<TCity>() : cityList;
	}

	@Override
	public int getCount() {
		return cityList.size();
	}

	@Override
	public Object getItem(int position) {
		return cityList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated only when no recycled row is given; the text is set on every call.
			convertView = inflater.inflate(R.layout.item_city_list, parent, false);
		}
		TextView textView = (TextView) convertView.findViewById(R.id.textView_cityList_listItem_name);
		textView.setText(cityList.get(position).nameen);
		return convertView;
	}
}

/*
 * Pager adapter that builds one page per measurement-period entry, showing its name, comfort,
 * total power consumption and synthesis rank. Pages are inflated on demand, added to the
 * container, and removed again when the pager destroys them.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.AirStatementsDeviceStatuses.AirStatementMeasurementPeriodses;
import com.talderel.www.HaierEnSmartAir.R;

import java.util.ArrayList;

/**
 * 空气报表：每台设备一页，显示名称、舒适度、耗电量和排名
 */
public class AirChartDeviceStateAdapter extends PagerAdapter {

	private Context context;
	private ArrayList<AirStatementMeasurementPeriodses> periodses;

	public AirChartDeviceStateAdapter(Context context,
			ArrayList<AirStatementMeasurementPeriodses> periodses) {
		this.context = context;
		// A null list becomes an empty one, so getCount returns 0 instead of failing.
		this.periodses = periodses == null ? new ArrayList<AirStatementMeasurementPeriodses>() : periodses;
	}

	@Override
	public int getCount() {
		return periodses.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Inflated without attaching so the view is added exactly once below; the returned view
		// itself is the page key that isViewFromObject compares.
		View view = LayoutInflater.from(context).inflate(R.layout.item_air_chart_middle, container, false);
		// Below, %.0f rounds to a whole number (comfort 87.6 shows " 88") and %.1f keeps one
		// decimal. These formats need floating-point fields and follow the default locale, so the
		// decimal mark may be a comma.
		AirStatementMeasurementPeriodses period = periodses.get(position);
		((TextView) view.findViewById(R.id.textView_airChartItem_name)).setText(period.airConditionName);
		((TextView) view.findViewById(R.id.textView_airChartItem_comfort)).setText(context.getString(R.string.string_airChart_comfort)
				+ String.format(" %.0f", period.comfort));
		((TextView) view.findViewById(R.id.textView_airChartItem_power)).setText(context.getString(R.string.string_airChart_middle_infoPower)
				+ String.format(" %.1f", period.totalPowerConsumption));
		((TextView) view.findViewById(R.id.textView_airChartItem_ranking)).setText(context.getString(R.string.string_airChart_middle_infoRanking)
				+ String.format(" %.0f", period.synthesisRank));
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}

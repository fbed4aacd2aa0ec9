/*
 * Holds the views of the air report screen as public fields, found by id from an activity.
 * initView must run after the activity has its content view. Besides finding the views, it wires
 * the left, right and back buttons to the activity and marks the day tab as selected.
 * selectSearchTime then recolours the three period tabs each time the query period changes.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.view.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdarix.internet.conditioner.haierinternetconditioner2.view.CircleTextView;
import com.talderel.www.HaierEnSmartAir.R;

/**
 * 空气报表页面UI集
 */
public class AirChartViewHolder {

	/** 按天、按周、按月 **/
	public TextView textView_airChart_dayView;
	public TextView textView_airChart_weekView;
	public TextView textView_airChart_monthView;
	/** 天周月选项的背景 **/
	public View imageView_airChart_topBar;
	/** 向左、向右 **/
	public View imageButton_airChart_circleChartLeft;
	public View imageButton_airChart_circleChartRight;
	/** 舒适度 **/
	public CircleTextView circleTextView_airChart_cicleInfo;
	public TextView textView_airChart_top_ranking;
	public TextView textView_airChart_top_power;
	public TextView textView_airChart_airDescription;
	/** 设备信息 **/
	public ViewPager viewPager_airChart_middle_airChartDeviceState;
	public LinearLayout linearLayout_airChart_middle_pointRootView;
	/** 图表 **/
	public LinearLayout linearLayout_airChart_rootView_temperature;
	public LinearLayout linearLayout_airChart_rootView_humidity;
	public LinearLayout linearLayout_airChart_rootView_pm;

	/**
	 * Precondition: every id looked up here exists in the activity's current layout; the arrow
	 * buttons and the back button are used at once, not just stored.
	 */
	public void initView(Activity activity) {
		textView_airChart_dayView = (TextView) activity.findViewById(R.id.textView_airChart_dayView);
		textView_airChart_weekView = (TextView) activity.findViewById(R.id.textView_airChart_weekView);
		textView_airChart_monthView = (TextView) activity.findViewById(R.id.textView_airChart_monthView);
		imageView_airChart_topBar = activity.findViewById(R.id.imageView_airChart_topBar);
		imageButton_airChart_circleChartLeft = activity.findViewById(R.id.imageButton_airChart_circleChartLeft);
		imageButton_airChart_circleChartRight = activity.findViewById(R.id.imageButton_airChart_circleChartRight);
		circleTextView_airChart_cicleInfo = (CircleTextView) activity.findViewById(R.id.circleTextView_airChart_cicleInfo);
		textView_airChart_top_ranking = (TextView) activity.findViewById(R.id.textView_airChart_top_ranking);
		textView_airChart_top_power = (TextView) activity.findViewById(R.id.textView_airChart_top_power);
		textView_airChart_airDescription = (TextView) activity.findViewById(R.id.textView_airChart_airDescription);
		viewPager_airChart_middle_airChartDeviceState = (ViewPager) activity.findViewById(R.id.viewPager_airChart_middle_airChartDeviceState);
		linearLayout_airChart_middle_pointRootView = (LinearLayout) activity.findViewById(R.id.linearLayout_airChart_middle_pointRootView);
		linearLayout_airChart_rootView_temperature = (LinearLayout) activity.findViewById(R.id.linearLayout_airChart_rootView_temperature);
		linearLayout_airChart_rootView_humidity = (LinearLayout) activity.findViewById(R.id.linearLayout_airChart_rootView_humidity);
		linearLayout_airChart_rootView_pm = (LinearLayout) activity.findViewById(R.id.linearLayout_airChart_rootView_pm);

		// 页面本身不注册这些按钮
		View.OnClickListener listener = (View.OnClickListener) activity;
		// The cast above requires the activity to implement View.OnClickListener, and any other
		// activity fails with a ClassCastException. When the cast succeeds, clicks on these three
		// buttons go to that activity.
		imageButton_airChart_circleChartLeft.setOnClickListener(listener);
		imageButton_airChart_circleChartRight.setOnClickListener(listener);
		activity.findViewById(R.id.imageButton_backTitle_back).setOnClickListener(listener);
		// The day tab starts selected, which is type 1.
		selectSearchTime(activity, 1);
	}

	/**
	 * 选中查询类型
	 * 
	 * @param type
	 *            1 按天，2 按周，3 按月
	 */
	public void selectSearchTime(Context context, int type) {
		// Each tab is coloured on its own. Type 2 gives the week tab the selected colour and the
		// day and month tabs the normal one; a value outside 1 to 3 leaves all three normal.
		int selected = context.getResources().getColor(R.color.color_airChart_tab_selected);
		int normal = context.getResources().getColor(R.color.color_airChart_tab_normal);
		textView_airChart_dayView.setTextColor(type == 1 ? selected : normal);
		textView_airChart_weekView.setTextColor(type == 2 ? selected : normal);
		textView_airChart_monthView.setTextColor(type == 3 ? selected : normal);
	}
}

/*
 * Shows an air report for the user's devices of selected types: temperature, humidity and
 * air-quality time charts, an average rank and comfort level, and total power use for one day,
 * week or month. initData and the tab and arrow clicks set searchTimeType, searchTime and
 * leftStep. requestData then sends the device MACs and the period to GetAirStatementsTask, whose
 * onPostExecute stores the response and calls refreshViews. refreshViews fills the top figures and
 * passes every period detail to initCharts, which splits it into three series lists for the
 * build*Chart methods and getTimeDataset; it also puts one period per device into a ViewPager with
 * a row of dots. When the response holds no data, setTempData draws the built-in sample response
 * for the current period type, and searchTimeType must always be set before getFormatData because
 * it picks the calendar unit.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galdarix.internet.conditioner.haierinternetconditioner2.HaierApplication;
import com.galdarix.internet.conditioner.haierinternetconditioner2.adapter.AirChartDeviceStateAdapter;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.AirStatementsDeviceStatuses;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.AirStatementsDeviceStatuses.AirStatementAirQualityTrends;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.AirStatementsDeviceStatuses.AirStatementDetail;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.AirStatementsDeviceStatuses.AirStatementHumidityTrends;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.AirStatementsDeviceStatuses.AirStatementMeasurementPeriodses;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.AirStatementsDeviceStatuses.AirStatementTemeratureTrend;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.AirStatementsDeviceStatuses.AirStatementsDeviceStatusesDataBean;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.DeviceSettings;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.LocalGroupBean;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request.AirChartPageValueRequest;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request.AirStatementsDataRequest;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.result.AirStatementsDataResult;
import com.galdarix.internet.conditioner.haierinternetconditioner2.net.HaierAirAsyncTask;
import com.galdarix.internet.conditioner.haierinternetconditioner2.net.HaierAirNetLib;
import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.UmengUtils;
import com.galdarix.internet.conditioner.haierinternetconditioner2.view.holder.AirChartViewHolder;
import com.talderel.www.HaierEnSmartAir.R;
import com.iss.httpclient.core.HaierNetException;
import com.iss.httpclient.core.HttpRequestException;
import com.iss.utils.DimensionPixelUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.achartengine.ChartFactory;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.TimeSeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.json.JSONException;

/**
 * 空气报表
 */
public class AirChartActivity extends BaseChartActivity implements
		View.OnClickListener, ViewPager.OnPageChangeListener {

	/**
	 * 按天显示
	 */
	public static final String CHART_DAY = "day";
	/**
	 * 按周显示
	 */
	public static final String CHART_WEEK = "week";
	/**
	 * 按月显示
	 */
	public static final String CHART_MONTH = "month";

	/**
	 * 年月日格式化日期相关
	 */
	private Calendar calendar = Calendar.getInstance();

	/**
	 * 图表展示基准时间
	 */
	public Date searchTime;

	/**
	 * 查询类型：day 按天显示，week 按周显示，month 按月显示
	 */
	public String searchTimeType;

	/**
	 * 当前时间
	 */
	public Date now_time = new Date();

	/**
	 * 控制展示层级
	 */
	private int leftStep = 0;

	/**
	 * 空气报表页面UI集
	 */
	private AirChartViewHolder viewHolder;

	/**
	 * Number of periods listed for the first device in the latest response; refreshViews draws
	 * sample data when it is zero or less. It is reset only when a non-null result arrives.
	 */
	private int totalDataCount;

	/**
	 * Index into each device's period list that refreshViews uses to pick the period shown in the
	 * device pager, and the dot selected after a refresh; onPostExecute sets it to 0 whenever the
	 * response lists at least one device.
	 */
	private int currentDeviceIndex;

	/**
	 * Latest parsed report; onPostExecute replaces it with the report of each non-null result,
	 * which may itself be null.
	 */
	private AirStatementsDeviceStatuses airStatementsDeviceStatuses;
	/**
	 * Rebuilt on every refresh; refreshBottomPointGroupViews reads its page count to size the dot
	 * row, so it has to be assigned before that call.
	 */
	private AirChartDeviceStateAdapter airChartDeviceStateAdapter;

	/**
	 * Only inflates the layout and puts analytics into debug mode; views, data and listeners are
	 * set up in the initView, initData and setListener overrides below.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_air_chart);
		/**
		 * 开启umeng调试模式
		 */
		MobclickAgent.setDebugMode(true);
	}

	@Override
	protected void onResume() {

		super.onResume();
		// Starts page tracking under this screen's name and counts one page view; the session
		// continue time is 30 * 1000 ms, that is 30 seconds.
		UmengUtils.pageStart(this, "空气报表");
		/**
		 * 空气报表 PV
		 */
		MobclickAgent.onEvent(this, "addition_pv_count");
		MobclickAgent.setSessionContinueMillis(30 * 1000);
	}

	@Override
	protected void onPause() {

		super.onPause();
		// Ends the page tracking started in onResume under the same page name, so the two calls
		// form a pair.
		UmengUtils.pageEnd(this, "空气报表");
	}

	/**
	 * 离开空气报表
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Reports leaving the screen, the counterpart of the in() call made from initData.
		out();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.galdarix.internet.conditioner.haierinternetconditioner2.activity.BaseChartActivity
	 * #initView()
	 */
	@Override
	protected void initView() {

		((TextView) findViewById(R.id.textView_backTitle_centerText))
				.setText(R.string.string_airChart_title);
		// The holder finds and keeps the screen's views; every other method reaches the views
		// through it, so this must run before setListener or any refresh.
		viewHolder = new AirChartViewHolder();
		viewHolder.initView(this);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.galdarix.internet.conditioner.haierinternetconditioner2.activity.BaseChartActivity
	 * #initData()
	 */
	@Override
	protected void initData() {

		// Starts at the newest period: leftStep 0 hides the right arrow, and searchTimeType is
		// assigned before getFormatData so the step is one day, making searchTime one day before
		// now.
		leftStep = 0;
		searchTimeType = CHART_DAY;
		searchTime = getFormatData(now_time, -1);

		// Reports entering the screen on a background thread, then loads the report for that day.
		in();
		requestData();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.galdarix.internet.conditioner.haierinternetconditioner2.activity.BaseChartActivity
	 * #setListener()
	 */
	@Override
	protected void setListener() {

		// The three period tabs go to onClick, and page changes of the device pager drive the dot
		// row through onPageSelected.
		viewHolder.textView_airChart_dayView.setOnClickListener(this);
		viewHolder.textView_airChart_weekView.setOnClickListener(this);
		viewHolder.textView_airChart_monthView.setOnClickListener(this);
		viewHolder.viewPager_airChart_middle_airChartDeviceState
				.setOnPageChangeListener(this);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {

		// Every branch that reloads data runs only when isNetWorkCanUsed(true) returns true, so an
		// offline tap leaves the type, date, arrow and tab state as they were.
		switch (v.getId()) {
		case R.id.textView_airChart_dayView:// 更换为按天显示
			if (isNetWorkCanUsed(true)) {
				viewHolder.imageView_airChart_topBar
						.setBackgroundResource(R.drawable.icon_air_chart_topbar_left);
				// Switching tabs resets to the newest period of the chosen type; with CHART_DAY
				// assigned before getFormatData, searchTime is one day before now.
				leftStep = 0;
				searchTimeType = CHART_DAY;
				searchTime = getFormatData(now_time, -1);
				// The position passed matches the tab: 1, 2 and 3 for day, week and month, the
				// same order as the three top bar images.
				viewHolder.selectSearchTime(this, 1);
				requestData();
			}
			break;
		case R.id.textView_airChart_weekView:// 更换为按周显示
			if (isNetWorkCanUsed(true)) {
				viewHolder.imageView_airChart_topBar
						.setBackgroundResource(R.drawable.icon_air_chart_topbar_center);
				leftStep = 0;
				// The type is assigned before getFormatData, so the step is a week and searchTime
				// becomes seven days before now.
				searchTimeType = CHART_WEEK;
				searchTime = getFormatData(now_time, -1);
				viewHolder.selectSearchTime(this, 2);
				requestData();
			}
			break;
		case R.id.textView_airChart_monthView:// 更换为按月显示
			if (isNetWorkCanUsed(true)) {
				viewHolder.imageView_airChart_topBar
						.setBackgroundResource(R.drawable.icon_air_chart_topbar_right);
				leftStep = 0;
				// With CHART_MONTH the step is one calendar month back; Calendar clamps the day,
				// so day 31 becomes day 30 when the earlier month has 30 days.
				searchTimeType = CHART_MONTH;
				searchTime = getFormatData(now_time, -1);
				viewHolder.selectSearchTime(this, 3);
				requestData();
			}
			break;
		case R.id.imageButton_airChart_circleChartLeft:// 向左侧滑动
			if (isNetWorkCanUsed(true)) {
				// Each arrow moves searchTime one unit of the current type and reloads; leftStep
				// records how many units the view sits behind the newest period.
				toLeft();
			}
			break;
		case R.id.imageButton_airChart_circleChartRight:// 向右侧滑动
			if (isNetWorkCanUsed(true)) {
				toRight();
			}
			break;
		case R.id.imageButton_backTitle_back:// 返回
			// The back button in the title bar closes the screen; onDestroy then sends the leave
			// report.
			finish();
			break;
		default:
			break;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.support.v4.view.ViewPager.OnPageChangeListener#onPageScrolled(int
	 * , float, int)
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.support.v4.view.ViewPager.OnPageChangeListener#onPageSelected(
	 * int)
	 */
	@Override
	public void onPageSelected(int position) {
		// Keeps the selected dot in step with the pager page.
		selectBottomPointGroupViewsItem(position);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.support.v4.view.ViewPager.OnPageChangeListener#onPageScrollStateChanged
	 * (int)
	 */
	@Override
	public void onPageScrollStateChanged(int state) {

	}

	/**
	 * 根据给定的时间，选取该时间点左右侧的日期 该方法支持天周月的查询
	 * 
	 * @param time
	 * @param count
	 * @return
	 */
	public Date getFormatData(Date time, int count) {

		// Shifts time by count units of the current type on the shared calendar and returns a new
		// Date; in week mode count -1 moves back seven days. searchTimeType is compared by
		// reference with the constants, which every assignment in this class uses; a value that
		// matches none returns the date unshifted.
		calendar.setTime(time);
		if (searchTimeType == CHART_DAY) {
			calendar.add(Calendar.DAY_OF_MONTH, count);
		} else if (searchTimeType == CHART_WEEK) {
			calendar.add(Calendar.WEEK_OF_MONTH, count);
		} else if (searchTimeType == CHART_MONTH) {
			calendar.add(Calendar.MONTH, count);
		}
		return calendar.getTime();
	}

	/**
	 * 获取空气统计报表网络数据请求
	 */
	public void requestData() {

		// Collects the MAC of each grouped device whose getCurrentDevice() code is in the list
		// below. Null groups, settings and devices are skipped, so the list may be empty but is
		// never null.
		List<AirStatementsDataRequest.AirStatementsMac> deviceMacs = new ArrayList<AirStatementsDataRequest.AirStatementsMac>();
		// 获取制定典型的设备，添加到列表当中
		ArrayList<LocalGroupBean> localGroupBeans = HaierApplication
				.getIntenst().getDeviceGroupArrayList();
		if (localGroupBeans != null) {
			int n = localGroupBeans.size();
			for (int i = 0; i < n; i++) {
				LocalGroupBean localGroupBean = localGroupBeans.get(i);
				if (localGroupBean != null
						&& localGroupBean.deviceSettings != null) {
					for (DeviceSettings deviceSettings : localGroupBean.deviceSettings) {
						if (deviceSettings != null
								&& deviceSettings.device != null) {
							// 根据制定的类型添加当前的设备
							switch (deviceSettings.device.getCurrentDevice()) {
							// Only devices with these codes are requested; a device listed in two
							// groups is added once per group.
							case 111:
							case 112:
							case 116:
							case 117:
							case 118:
							case 119:
								deviceMacs
										.add(new AirStatementsDataRequest.AirStatementsMac(
												deviceSettings.device.mac));
								break;
							default:
								break;
							}
						}
					}
				}
			}
		}
		// The date sent is always the yyyyMMdd day of searchTime, whatever the period type; the
		// type is sent in its own field, and the last argument is always "0".
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd",
				Locale.CHINA);
		GetAirStatementsTask task = new GetAirStatementsTask(this);
		task.execute(new AirStatementsDataRequest(HaierApplication.getIntenst()
				.getUserId_2(), deviceMacs, searchTimeType, dateFormat
				.format(searchTime), "0"));
	}

	/**
	 * 空气报表页面入
	 */
	private void in() {

		// Sends the enter record with page code "r1000" on a new thread; failures are only printed
		// or dropped, so the screen never waits for this call or reacts to it.
		new Thread() {

			public void run() {
				try {
					HaierAirNetLib.getInstance(getApplicationContext())
							.getAirChartPageValue(
									new AirChartPageValueRequest(
											HaierApplication.getIntenst()
													.getUserId_2(), "r1000",
											"in"));
				} catch (HttpRequestException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (HaierNetException e) {

				}
			}
		}.start();
	}

	/**
	 * 空气品质离开
	 */
	private void out() {

		new Thread() {
			public void run() {
				try {
					// Same request as in() with "out". It uses the application context, so it can
					// still run after the activity has been destroyed.
					HaierAirNetLib.getInstance(getApplicationContext())
							.getAirChartPageValue(
									new AirChartPageValueRequest(
											HaierApplication.getIntenst()
													.getUserId_2(), "r1000",
											"out"));
				} catch (HttpRequestException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (HaierNetException e) {

				}
			}
		}.start();
	}

	/**
	 * 向最右侧滑动
	 */
	private void toRight() {
		// Steps one unit forward and lowers leftStep. refreshViews hides the right arrow once
		// leftStep is back at 0, so the view cannot move past the newest period. Example: two left
		// steps and then one right step leave leftStep at 1.
		leftStep--;
		searchTime = getFormatData(searchTime, 1);
		requestData();
	}

	/**
	 * 向左侧滑动
	 */
	private void toLeft() {
		// Steps one unit back; after this the right arrow shows, because leftStep is above 0.
		searchTime = getFormatData(searchTime, -1);
		leftStep++;
		requestData();
	}

	@SuppressWarnings("deprecation")
	private void selectBottomPointGroupViewsItem(int index) {
		// Marks dot index as selected and resets all the others. An index outside the current dots
		// changes nothing; for example index 3 with three dots just returns. One unselected
		// drawable is loaded and shared by every unselected dot.
		if (viewHolder.linearLayout_airChart_middle_pointRootView != null) {
			int pointItemCount = viewHolder.linearLayout_airChart_middle_pointRootView
					.getChildCount();
			if (index < 0 || index >= pointItemCount) {
				return;
			}
			Drawable point = getResources().getDrawable(
					R.drawable.icon_home_point);
			for (int i = 0; i < pointItemCount; i++) {
				ImageView imageView = (ImageView) viewHolder.linearLayout_airChart_middle_pointRootView
						.getChildAt(i);
				if (i == index) {
					imageView
							.setImageResource(R.drawable.icon_home_point_selected);
				} else {
					imageView.setImageDrawable(point);
				}
			}
		}
	}

	/**
	 * 根据ViewPager的数量刷新LinearLayout中的View
	 */
	@SuppressWarnings("deprecation")
	private void refreshBottomPointGroupViews() {
		// Rebuilds the row with one dot per adapter page, each with 2dp margins on both sides;
		// nothing happens before an adapter exists. All dots share one LayoutParams and one
		// drawable instance.
		if (airChartDeviceStateAdapter != null) {
			int pageCount = airChartDeviceStateAdapter.getCount();
			viewHolder.linearLayout_airChart_middle_pointRootView
					.removeAllViews();
			Drawable drawable = getResources().getDrawable(
					R.drawable.icon_home_point);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.leftMargin = (int) DimensionPixelUtil.dip2px(this, 2);
			layoutParams.rightMargin = (int) DimensionPixelUtil
					.dip2px(this, 2);
			for (int i = 0; i < pageCount; i++) {
				ImageView imageView = new ImageView(this);
				imageView.setLayoutParams(layoutParams);
				imageView.setImageDrawable(drawable);
				viewHolder.linearLayout_airChart_middle_pointRootView
						.addView(imageView);
			}
		}
	}

	/**
	 * 刷新View
	 */
	private void refreshViews() {
		// The right arrow shows only after at least one left step.
		if (leftStep > 0) {
			viewHolder.imageButton_airChart_circleChartRight
					.setVisibility(View.VISIBLE);
		} else {
			viewHolder.imageButton_airChart_circleChartRight
					.setVisibility(View.GONE);
		}
		// If the first device has no periods, there is no report, or there is no device list,
		// sample data is drawn for the current type and the top figures and pager keep their
		// previous content.
		if (totalDataCount <= 0 || airStatementsDeviceStatuses == null
				|| airStatementsDeviceStatuses.deviceStatuses == null) {
			setTempData(true, true, true);
			return;
		}
		ArrayList<AirStatementsDeviceStatusesDataBean> deviceStatusesDataBeans = airStatementsDeviceStatuses.deviceStatuses;
		// n counts every device in the response, including those skipped below, and is the divisor
		// of both averages.
		int n = deviceStatusesDataBeans.size();

		ArrayList<AirStatementsDeviceStatuses.AirStatementMeasurementPeriodses> measurementPeriodses = new ArrayList<AirStatementsDeviceStatuses.AirStatementMeasurementPeriodses>();
		ArrayList<AirStatementsDeviceStatuses.AirStatementDetail> chartDetails = new ArrayList<AirStatementsDeviceStatuses.AirStatementDetail>();
		ArrayList<String> nameArrayList = new ArrayList<String>();

		float airLevel = 0f;
		float totalElec = 0.0f;
		float synthesisRank = 0.0f;
		// Ends up as the time of the last device's selected period. It stays empty when no period
		// is used, and getTimeDescriptionString then falls back to searchTime.
		String timeString = "";
		for (int i = 0; i < n; i++) {
			AirStatementsDeviceStatusesDataBean dataBean = deviceStatusesDataBeans
					.get(i);

			List<AirStatementMeasurementPeriodses> temPeriodses = dataBean.measurementPeriodses;
			// A device with fewer than currentDeviceIndex + 1 periods adds nothing to the charts,
			// the sums or the pager.
			if (temPeriodses == null || temPeriodses.size() <= currentDeviceIndex) {
				continue;
			}
			AirStatementMeasurementPeriodses tempAirStatementMeasurementPeriodses = temPeriodses
					.get(currentDeviceIndex);
			// Finds the locally known device by MAC so that its chart lines and pager page can
			// carry its name.
			DeviceSettings tempDevice = HaierApplication.getIntenst()
					.getDeviceSettingsByDeviceMac(dataBean.deviceMac);
			// Every period of the device goes into the charts, each named after the device
			// (an empty name for a device not found locally).
			for (AirStatementMeasurementPeriodses temp : temPeriodses) {
				if (temp != null && temp.detail != null) {
					chartDetails.add(temp.detail);
					// The name list grows in step with chartDetails, so getTimeDataset can pair
					// series m with name m; a null name later becomes an empty series title.
					nameArrayList.add(tempDevice != null && tempDevice.device != null ? tempDevice.device.name : null);
				}
			}

			if (tempAirStatementMeasurementPeriodses != null) {
				// 设置空气质量名称
				if (tempDevice != null && tempDevice.device != null) {
					// Replaces the name from the response with the local device name; the name is
					// kept as received when the device is not found.
					tempAirStatementMeasurementPeriodses.airConditionName = tempDevice.device.name;
				}
				measurementPeriodses.add(tempAirStatementMeasurementPeriodses);
				// Comfort and rank are summed for averaging, while power is only summed. Example:
				// power 0.25 and 0.5 give 0.75, which %.1f shows as "0.8".
				airLevel += tempAirStatementMeasurementPeriodses.comfort;
				totalElec += tempAirStatementMeasurementPeriodses.totalPowerConsumption;
				synthesisRank += tempAirStatementMeasurementPeriodses.synthesisRank;
				timeString = tempAirStatementMeasurementPeriodses.time;
			}
		}
		// Both averages divide by n. Example: two devices with ranks 3 and 4 average 3.5, which
		// %.0f shows as "4"; comfort 80 and 90 gives 85.
		if (n > 0) {
			viewHolder.textView_airChart_top_ranking.setText(String.format(
					"%.0f", synthesisRank / n));
			viewHolder.circleTextView_airChart_cicleInfo.setPrimaryValue(airLevel / n);
		} else {
			viewHolder.textView_airChart_top_ranking.setText("0");
			viewHolder.circleTextView_airChart_cicleInfo.setPrimaryValue(0.0f);
		}

		// 时间
		viewHolder.textView_airChart_airDescription
				.setText(getTimeDescriptionString(timeString));
		// 耗电量比例
		viewHolder.textView_airChart_top_power.setText(String.format("%.1f",
				totalElec));
		// 绘图
		try {
			// Exceptions from chart building are swallowed so that a bad trend list cannot stop
			// the pager update below; an empty chartDetails makes initCharts draw the sample data.
			initCharts(chartDetails, nameArrayList, true, true, true);
		} catch (Exception e) {
		}
		// 底部 设备信息
		final ArrayList<AirStatementMeasurementPeriodses> _measurementPeriodses = measurementPeriodses;
		// The pager and dots are rebuilt in a Runnable posted to uiHandler; the final local lets
		// the anonymous class capture the list. The adapter is created before
		// refreshBottomPointGroupViews, which reads its page count.
		uiHandler.post(new Runnable() {

			@Override
			public void run() {

				try {
					airChartDeviceStateAdapter = new AirChartDeviceStateAdapter(
							AirChartActivity.this, _measurementPeriodses);
					viewHolder.viewPager_airChart_middle_airChartDeviceState
							.setAdapter(airChartDeviceStateAdapter);
					refreshBottomPointGroupViews();
					// Selects the dot matching the period index used above; if the index is past
					// the dot count, the new dots all stay unselected.
					selectBottomPointGroupViewsItem(currentDeviceIndex);
				} catch (Exception e) {
				}
			}
		});
	}

	/**
	 * 使用本地示例数据绘制图表
	 * 
	 * @param temperature
	 * @param humidity
	 * @param AQ
	 *            air quality
	 */
	private void setTempData(boolean temperature, boolean humidity, boolean AQ) {
		// Draws the sample response that matches searchTimeType; the three flags choose which
		// charts are redrawn. Every sample series gets an empty name, and for an unknown type the
		// method returns without drawing.
		String tempString = getTempJsonData();
		if (TextUtils.isEmpty(tempString)) {
			return;
		}
		Gson gson = new Gson();
		AirStatementsDataResult result = new AirStatementsDataResult();
		// parseJSON on a fresh result object turns the sample string into the same result type
		// that the network call returns.
		AirStatementsDataResult sampleResult = result.parseJSON(gson, tempString);
		if (sampleResult != null && sampleResult.airStatement != null) {
			ArrayList<AirStatementsDeviceStatuses.AirStatementDetail> chartDetails = new ArrayList<AirStatementsDeviceStatuses.AirStatementDetail>();
			ArrayList<String> nameArrayList = new ArrayList<String>();
			ArrayList<AirStatementsDeviceStatusesDataBean> deviceStatusesDataBeans = sampleResult.airStatement.deviceStatuses;
			int n = deviceStatusesDataBeans.size();
			for (int i = 0; i < n; i++) {
				AirStatementsDeviceStatuses.AirStatementsDeviceStatusesDataBean dataBean = deviceStatusesDataBeans
						.get(i);
				List<AirStatementMeasurementPeriodses> temPeriodses = dataBean.measurementPeriodses;
				if (temPeriodses == null) {
					continue;
				}
				for (AirStatementMeasurementPeriodses temp : temPeriodses) {
					if (temp != null && temp.detail != null) {
						chartDetails.add(temp.detail);
						nameArrayList.add("");
					}
				}
			}
			try {
				initCharts(chartDetails, nameArrayList, temperature, humidity,
						AQ);
			} catch (Exception e) {
			}
		}

	}

	/**
	 * Sample day report: one device, hourly trend entries whose values are all null, with times
	 * that fit the yyyyMMddHH pattern used for day charts.
	 */
	private String tempDayJsonDataString = "{\"retCode\":\"00000\",\"retInfo\":\"return successfully\",\"airStatement\":{\"deviceStatuses\":[{\"deviceMac\":\"0007A88A4DA2\",\"measurementPeriodses\":[{\"time\":\"20140910\",\"airConditionName\":\"海尔空调1\",\"airConditionType\":\"0\",\"totalTime\":0.0,\"totalPowerConsumption\":0.0,\"averagePowerConsumption\":0.0,\"sameCityAveragePowerConsumption\":null,\"sameCitySameType\":null,\"changeSameTypeRank\":null,\"sameCityPartType\":null,\"changePartTypeRank\":null,\"detail\":{\"airQualityTrends\":[{\"time\":\"2014091000\",\"airQuality\":null},{\"time\":\"2014091001\",\"airQuality\":null},{\"time\":\"2014091002\",\"airQuality\":null},{\"time\":\"2014091003\",\"airQuality\":null},{\"time\":\"2014091004\",\"airQuality\":null},{\"time\":\"2014091005\",\"airQuality\":null},{\"time\":\"2014091006\",\"airQuality\":null},{\"time\":\"2014091007\",\"airQuality\":null},{\"time\":\"2014091008\",\"airQuality\":null},{\"time\":\"2014091009\",\"airQuality\":null},{\"time\":\"2014091010\",\"airQuality\":null},{\"time\":\"2014091011\",\"airQuality\":null},{\"time\":\"2014091012\",\"airQuality\":null},{\"time\":\"2014091013\",\"airQuality\":null},{\"time\":\"2014091014\",\"airQuality\":null},{\"time\":\"2014091015\",\"airQuality\":null},{\"time\":\"2014091016\",\"airQuality\":null},{\"time\":\"2014091017\",\"airQuality\":null},{\"time\":\"2014091018\",\"airQuality\":null},{\"time\":\"2014091019\",\"airQuality\":null},{\"time\":\"2014091020\",\"airQuality\":null},{\"time\":\"2014091021\",\"airQuality\":null},{\"time\":\"2014091022\",\"airQuality\":null},{\"time\":\"2014091023\",\"airQuality\":null}],\"temperatureTrends\":[{\"time\":\"2014091000\",\"temperature\":null},{\"time\":\"2014091001\",\"temperature\":null},{\"time\":\"2014091002\",\"temperature\":null},{\"time\":\"2014091003\",\"temperature\":null},{\"time\":\"2014091004\",\"temperature\":null},{\"time\":\"2014091005\",\"temperature\":null},{\"time\":\"2014091006\",\"temperature\":null},{\"time\":\"2014091007\",\"temperature\":null},{\"time\":\"2014091008\",\"temperature\":null},{\"time\":\"2014091009\",\"temperature\":null},{\"time\":\"2014091010\",\"temperature\":null},{\"time\":\"2014091011\",\"temperature\":null},{\"time\":\"2014091012\",\"temperature\":null},{\"time\":\"2014091013\",\"temperature\":null},{\"time\":\"2014091014\",\"temperature\":null},{\"time\":\"2014091015\",\"temperature\":null},{\"time\":\"2014091016\",\"temperature\":null},{\"time\":\"2014091017\",\"temperature\":null},{\"time\":\"2014091018\",\"temperature\":null},{\"time\":\"2014091019\",\"temperature\":null},{\"time\":\"2014091020\",\"temperature\":null},{\"time\":\"2014091021\",\"temperature\":null},{\"time\":\"2014091022\",\"temperature\":null},{\"time\":\"2014091023\",\"temperature\":null}],\"humidityTrends\":[{\"time\":\"2014091000\",\"humidity\":null},{\"time\":\"2014091001\",\"humidity\":null},{\"time\":\"2014091002\",\"humidity\":null},{\"time\":\"2014091003\",\"humidity\":null},{\"time\":\"2014091004\",\"humidity\":null},{\"time\":\"2014091005\",\"humidity\":null},{\"time\":\"2014091006\",\"humidity\":null},{\"time\":\"2014091007\",\"humidity\":null},{\"time\":\"2014091008\",\"humidity\":null},{\"time\":\"2014091009\",\"humidity\":null},{\"time\":\"2014091010\",\"humidity\":null},{\"time\":\"2014091011\",\"humidity\":null},{\"time\":\"2014091012\",\"humidity\":null},{\"time\":\"2014091013\",\"humidity\":null},{\"time\":\"2014091014\",\"humidity\":null},{\"time\":\"2014091015\",\"humidity\":null},{\"time\":\"2014091016\",\"humidity\":null},{\"time\":\"2014091017\",\"humidity\":null},{\"time\":\"2014091018\",\"humidity\":null},{\"time\":\"2014091019\",\"humidity\":null},{\"time\":\"2014091020\",\"humidity\":null},{\"time\":\"2014091021\",\"humidity\":null},{\"time\":\"2014091022\",\"humidity\":null},{\"time\":\"2014091023\",\"humidity\":null}]},\"comfort\":null,\"synthesisRank\":null,\"synthesisRankPercent\":null}]}]}}";

	/**
	 * Sample week report: one device, seven daily entries of which one carries values, with times
	 * in yyyyMMdd form.
	 */
	private String tempWeekJsonDataString = "{\"retCode\":\"00000\",\"retInfo\":\"return successfully\",\"airStatement\":{\"deviceStatuses\":[{\"deviceMac\": \"0007A88A4DA2\",\"measurementPeriodses\":[{\"time\":\"201436\",\"airConditionName\":\"海尔空调1\",\"airConditionType\":\"0\",\"totalTime\":0.56222224, \"totalPowerConsumption\":0.00506,\"averagePowerConsumption\":0.009,\"sameCityAveragePowerConsumption\":null,\"sameCitySameType\":null,\"changeSameTypeRank\":null, \"sameCityPartType\":null,\"changePartTypeRank\":null,\"detail\":{\"airQualityTrends\":[{\"time\":\"20140901\",\"airQuality\":null},{\"time\":\"20140902\", \"airQuality\":null},{\"time\":\"20140903\",\"airQuality\":null},{\"time\":\"20140904\",\"airQuality\":null},{\"time\":\"20140905\",\"airQuality\":1},{\"time\": \"20140906\",\"airQuality\":null},{\"time\":\"20140907\",\"airQuality\":null}],\"temperatureTrends\":[{\"time\":\"20140901\",\"temperature\":null},{\"time\": \"20140902\",\"temperature\":null},{\"time\":\"20140903\",\"temperature\":null},{\"time\":\"20140904\",\"temperature\":null},{\"time\":\"20140905\",\"temperature\":23.0},{\"time\":\"20140906\",\"temperature\":null},{\"time\":\"20140907\",\"temperature\":null}],\"humidityTrends\":[{\"time\":\"20140901\",\"humidity\":null}, {\"time\":\"20140902\",\"humidity\":null},{\"time\":\"20140903\",\"humidity\":null},{\"time\":\"20140904\",\"humidity\":null},{\"time\":\"20140905\",\"humidity\":0.0},{\"time\":\"20140906\",\"humidity\":null},{\"time\":\"20140907\",\"humidity\":null}]},\"comfort\":95,\"synthesisRank\":null,\"synthesisRankPercent \":null}]}]}}";

	/**
	 * Sample month report: one device and one daily entry for each day of a month, a few of them
	 * with values.
	 */
	private String tempMonthJsonDataString = "{\"retCode\":\"00000\",\"retInfo\":\"return successfully\",\"airStatement\":{\"deviceStatuses\":[{\"deviceMac\": \"0007A88A4DA2\",\"measurementPeriodses\":[{\"time\":\"201408\",\"airConditionName\":\"海尔空调1\",\"airConditionType\":\"0\",\"totalTime\":73.189445, \"totalPowerConsumption\":0.65870553,\"averagePowerConsumption\":0.009000007,\"sameCityAveragePowerConsumption\":null,\"sameCitySameType\":null,\"changeSameTypeRank \":null,\"sameCityPartType\":null,\"changePartTypeRank\":null,\"detail\":{\"airQualityTrends\":[{\"time\":\"20140801\",\"airQuality\":null},{\"time\":\"20140802\", \"airQuality\":null},{\"time\":\"20140803\",\"airQuality\":null},{\"time\":\"20140804\",\"airQuality\":null},{\"time\":\"20140805\",\"airQuality\":null},{\"time\": \"20140806\",\"airQuality\":null},{\"time\":\"20140807\",\"airQuality\":null},{\"time\":\"20140808\",\"airQuality\":null},{\"time\":\"20140809\",\"airQuality\":null}, {\"time\":\"20140810\",\"airQuality\":null},{\"time\":\"20140811\",\"airQuality\":null},{\"time\":\"20140812\",\"airQuality\":null},{\"time\":\"20140813\", \"airQuality\":null},{\"time\":\"20140814\",\"airQuality\":null},{\"time\":\"20140815\",\"airQuality\":null},{\"time\":\"20140816\",\"airQuality\":null},{\"time\": \"20140817\",\"airQuality\":null},{\"time\":\"20140818\",\"airQuality\":null},{\"time\":\"20140819\",\"airQuality\":null},{\"time\":\"20140820\",\"airQuality\":null}, {\"time\":\"20140821\",\"airQuality\":null},{\"time\":\"20140822\",\"airQuality\":null},{\"time\":\"20140823\",\"airQuality\":null},{\"time\":\"20140824\", \"airQuality\":null},{\"time\":\"20140825\",\"airQuality\":null},{\"time\":\"20140826\",\"airQuality\":1},{\"time\":\"20140827\",\"airQuality\":1},{\"time\": \"20140828\",\"airQuality\":1},{\"time\":\"20140829\",\"airQuality\":1},{\"time\":\"20140830\",\"airQuality\":null},{\"time\":\"20140831\",\"airQuality\":null}], \"temperatureTrends\":[{\"time\":\"20140801\",\"temperature\":null},{\"time\":\"20140802\",\"temperature\":null},{\"time\":\"20140803\",\"temperature\":null},{\"time\":\"20140804\",\"temperature\":null},{\"time\":\"20140805\",\"temperature\":null},{\"time\":\"20140806\",\"temperature\":null},{\"time\":\"20140807\",\"temperature\":null},{\"time\":\"20140808\",\"temperature\":null},{\"time\":\"20140809\",\"temperature\":null},{\"time\":\"20140810\",\"temperature\":null},{\"time\": \"20140811\",\"temperature\":null},{\"time\":\"20140812\",\"temperature\":null},{\"time\":\"20140813\",\"temperature\":null},{\"time\":\"20140814\",\"temperature\":null},{\"time\":\"20140815\",\"temperature\":null},{\"time\":\"20140816\",\"temperature\":null},{\"time\":\"20140817\",\"temperature\":null},{\"time\": \"20140818\",\"temperature\":null},{\"time\":\"20140819\",\"temperature\":null},{\"time\":\"20140820\",\"temperature\":null},{\"time\":\"20140821\",\"temperature\":null},{\"time\":\"20140822\",\"temperature\":null},{\"time\":\"20140823\",\"temperature\":null},{\"time\":\"20140824\",\"temperature\":null},{\"time\": \"20140825\",\"temperature\":null},{\"time\":\"20140826\",\"temperature\":23.0},{\"time\":\"20140827\",\"temperature\":23.0},{\"time\":\"20140828\",\"temperature\":23.0},{\"time\":\"20140829\",\"temperature\":23.0},{\"time\":\"20140830\",\"temperature\":null},{\"time\":\"20140831\",\"temperature\":null}],\"humidityTrends\": [{\"time\":\"20140801\",\"humidity\":null},{\"time\":\"20140802\",\"humidity\":null},{\"time\":\"20140803\",\"humidity\":null},{\"time\":\"20140804\",\"humidity\":null},{\"time\":\"20140805\",\"humidity\":null},{\"time\":\"20140806\",\"humidity\":null},{\"time\":\"20140807\",\"humidity\":null},{\"time\":\"20140808\", \"humidity\":null},{\"time\":\"20140809\",\"humidity\":null},{\"time\":\"20140810\",\"humidity\":null},{\"time\":\"20140811\",\"humidity\":null},{\"time\": \"20140812\",\"humidity\":null},{\"time\":\"20140813\",\"humidity\":null},{\"time\":\"20140814\",\"humidity\":null},{\"time\":\"20140815\",\"humidity\":null},{\"time\":\"20140816\",\"humidity\":null},{\"time\":\"20140817\",\"humidity\":null},{\"time\":\"20140818\",\"humidity\":null},{\"time\":\"20140819\",\"humidity\":null}, {\"time\":\"20140820\",\"humidity\":null},{\"time\":\"20140821\",\"humidity\":null},{\"time\":\"20140822\",\"humidity\":null},{\"time\":\"20140823\",\"humidity\":null},{\"time\":\"20140824\",\"humidity\":null},{\"time\":\"20140825\",\"humidity\":null},{\"time\":\"20140826\",\"humidity\":0.0},{\"time\":\"20140827\", \"humidity\":0.0},{\"time\":\"20140828\",\"humidity\":0.0},{\"time\":\"20140829\",\"humidity\":0.0},{\"time\":\"20140830\",\"humidity\":null},{\"time\":\"20140831\", \"humidity\":null}]},\"comfort\":95,\"synthesisRank\":null,\"synthesisRankPercent\":null}]}]}}";

	/**
	 * 请求空气报表数据的任务
	 */
	protected class GetAirStatementsTask
			extends
			HaierAirAsyncTask<AirStatementsDataRequest, String, AirStatementsDataResult> {

		/**
		 * @param activity
		 */
		public GetAirStatementsTask(Activity activity) {
			super(activity);
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.os.AsyncTask#doInBackground(Params[])
		 */
		@Override
		protected AirStatementsDataResult doInBackground(
				AirStatementsDataRequest... params) {
			// Only the first request is sent. The result is null when there are no params or the
			// call throws; a HaierNetException is shown through showNetErrorMessage, and other
			// failures are only printed.
			AirStatementsDataResult result = null;
			if (params == null || params.length <= 0) {
				return result;
			}
			try {
				result = HaierAirNetLib.getInstance(AirChartActivity.this)
						.getAirStatementsData(params[0]);
			} catch (HttpRequestException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (HaierNetException e) {
				showNetErrorMessage(e);
			}
			return result;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
		 */
		@Override
		protected void onPostExecute(AirStatementsDataResult result) {
			super.onPostExecute(result);
			// A null result leaves airStatementsDeviceStatuses and totalDataCount from the
			// previous response, so refreshViews redraws that data. Otherwise totalDataCount
			// becomes the first device's period count, and the pager index restarts at 0 when any
			// device is listed.
			if (result != null) {
				totalDataCount = 0;
				airStatementsDeviceStatuses = result.airStatement;
				if (airStatementsDeviceStatuses != null
						&& airStatementsDeviceStatuses.deviceStatuses != null) {
					ArrayList<AirStatementsDeviceStatusesDataBean> deviceStatusesDataBeans = airStatementsDeviceStatuses.deviceStatuses;
					if (deviceStatusesDataBeans.size() > 0) {
						currentDeviceIndex = 0;
						AirStatementsDeviceStatusesDataBean tempDataBean = deviceStatusesDataBeans
								.get(currentDeviceIndex);
						if (tempDataBean != null
								&& tempDataBean.measurementPeriodses != null) {
							totalDataCount = tempDataBean.measurementPeriodses
									.size();
						}
					}
				}
			}
			// Runs for every outcome, so the right arrow always follows the current leftStep.
			refreshViews();
		}
	}

	private String getTempJsonData() {
		// Picks the sample string by value; an unknown type gives null, which setTempData treats
		// as nothing to draw.
		if (CHART_DAY.equals(searchTimeType)) {
			return tempDayJsonDataString;
		}
		if (CHART_WEEK.equals(searchTimeType)) {
			return tempWeekJsonDataString;
		}
		if (CHART_MONTH.equals(searchTimeType)) {
			return tempMonthJsonDataString;
		}
		return null;
	}

	/**
	 * 根据查询类型返回格式化的时间描述
	 */
	private CharSequence getTimeDescriptionString(String tempTimeString) {
		// Builds the period label from the response time or, when that is empty, from searchTime,
		// followed by a fixed suffix string; the display patterns come from string resources. On a
		// ParseException the string is returned as it stood, without the suffix, and an unmatched
		// type returns the input unchanged.
		try {
			if (CHART_DAY.endsWith(searchTimeType)) {
				SimpleDateFormat parseFormat = new SimpleDateFormat(
						"yyyyMMdd", Locale.CHINA);
				SimpleDateFormat simpleFormat = new SimpleDateFormat(
						getResources().getString(
								R.string.string_airChart_simple_format),
						Locale.CHINA);
				if (TextUtils.isEmpty(tempTimeString)) {
					tempTimeString = parseFormat.format(searchTime);
				}
				// The yyyyMMdd string is parsed to a Date only so that the resource pattern can
				// reformat it.
				Date tempDate = parseFormat.parse(tempTimeString);
				tempTimeString = simpleFormat.format(tempDate)
						+ getString(R.string.string_airChart_middle_infoAirLevelDetail);
				return tempTimeString;
			} else if (CHART_WEEK.endsWith(searchTimeType)) {
				// Week strings are the year plus the week number. Example: "201436" is week 36 of
				// 2014. The label runs from the week's first day to its last, six days later.
				SimpleDateFormat parseFormat = new SimpleDateFormat(
						"yyyyww", Locale.CHINA);
				SimpleDateFormat simpleFormat = new SimpleDateFormat(
						getResources().getString(
								R.string.string_airChart_simple_format),
						Locale.CHINA);
				if (TextUtils.isEmpty(tempTimeString)) {
					tempTimeString = parseFormat.format(searchTime);
				}
				Date tempDate = parseFormat.parse(tempTimeString);
				// Reuses the shared calendar; the end date is six days after the parsed start of
				// the week.
				calendar.setTime(tempDate);
				calendar.add(Calendar.DAY_OF_MONTH, 6);
				Date nextWeekDate = calendar.getTime();
				String firstDayString = simpleFormat.format(tempDate);
				String lastDayString = simpleFormat.format(nextWeekDate);
				// 如果前三个字符相同，后者省略这部分
				if (!TextUtils.isEmpty(firstDayString)
						&& !TextUtils.isEmpty(lastDayString)
						&& firstDayString.length() > 3
						&& lastDayString.length() > 3
						&& firstDayString.substring(0, 3).equals(
								lastDayString.subSequence(0, 3))) {
					// Example: "ABCde" and "ABCfg" make the label "ABCde-fg" followed by the
					// suffix.
					lastDayString = lastDayString.substring(3);
				}
				tempTimeString = firstDayString
						+ "-"
						+ lastDayString
						+ getString(R.string.string_airChart_middle_infoAirLevelDetail);
			} else if (CHART_MONTH.endsWith(searchTimeType)) {
				// Month times are yyyyMM strings and have their own display pattern resource.
				SimpleDateFormat parseFormat = new SimpleDateFormat(
						"yyyyMM", Locale.CHINA);
				SimpleDateFormat simpleFormat = new SimpleDateFormat(
						getResources().getString(
								R.string.string_airChart_simple_format_mouth),
						Locale.CHINA);
				if (TextUtils.isEmpty(tempTimeString)) {
					tempTimeString = parseFormat.format(searchTime);
				}
				tempTimeString = simpleFormat.format(parseFormat
						.parse(tempTimeString))
						+ getString(R.string.string_airChart_middle_infoAirLevelDetail);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return tempTimeString;
	}

	private String getCurrentChartXDateFormatString() {
		// Parse pattern for trend times: day trends include an hour, so "yyyyMMddHH", while week
		// and month trends are whole days. A time that does not fit makes getTimeDataset throw a
		// ParseException.
		if (CHART_DAY.endsWith(searchTimeType)) {
			return "yyyyMMddHH";
		} else if (CHART_WEEK.endsWith(searchTimeType)) {
			return "yyyyMMdd";
		} else if (CHART_MONTH.endsWith(searchTimeType)) {
			return "yyyyMMdd";
		}
		return "yyyyMMdd";
	}

	private String getChartFormat() {
		// Pattern for the x-axis labels passed to getTimeChartView: the hour of day for day
		// charts, the day of month otherwise.
		String formtString = "d";
		if (CHART_DAY.equals(searchTimeType)) {
			formtString = "H";
		} else if (CHART_WEEK.equals(searchTimeType)) {
			formtString = "d";
		} else if (CHART_MONTH.equals(searchTimeType)) {
			formtString = "d";
		}
		return formtString;
	}

	private void initCharts(
			ArrayList<AirStatementsDeviceStatuses.AirStatementDetail> allChartDetails,
			ArrayList<String> nameArrayList, boolean temperature,
			boolean humidity, boolean AQ) {
		// With no details at all, sample data is drawn for all three charts.
		if (allChartDetails == null || allChartDetails.size() <= 0) {
			setTempData(true, true, true);
			return;
		}
		// 温度、湿度、空气质量三组数据
		int n = allChartDetails.size();
		// Each list gets one inner list per non-null detail, in the same order as nameArrayList,
		// so entry m in all three lists belongs to the same period.
		ArrayList<ArrayList<AirStatementTemeratureTrend>> temeratureTrends = new ArrayList<ArrayList<AirStatementTemeratureTrend>>();
		ArrayList<ArrayList<AirStatementHumidityTrends>> humidityTrends = new ArrayList<ArrayList<AirStatementHumidityTrends>>();
		ArrayList<ArrayList<AirStatementAirQualityTrends>> airQualityTrends = new ArrayList<ArrayList<AirStatementAirQualityTrends>>();
		for (int i = 0; i < n; i++) {
			AirStatementDetail detail = allChartDetails.get(i);
			if (detail != null) {
				temeratureTrends.add(detail.temperatureTrends);
				humidityTrends.add(detail.humidityTrends);
				airQualityTrends.add(detail.airQualityTrends);
			}
		}
		// Each chart gets its own renderer with one color and point style per series; a chart
		// whose flag is false keeps its current view.
		if (temperature) {
			if (temeratureTrends.size() > 0) {
				XYMultipleSeriesRenderer temeratureTrendsRenderer = buildRenderer(
						getCharLineColors(temeratureTrends.size()),
						getCharLinePontStyles(temeratureTrends.size()));
				buildTemeratureChart(temeratureTrendsRenderer,
						temeratureTrends, nameArrayList);
			} else {
				// Reached only when every detail was null; then only this chart falls back to
				// sample data.
				setTempData(true, false, false);
			}
		}
		if (humidity) {
			if (humidityTrends.size() > 0) {
				XYMultipleSeriesRenderer humidityTrendsRenderer = buildRenderer(
						getCharLineColors(humidityTrends.size()),
						getCharLinePontStyles(humidityTrends.size()));
				buildHumidityChart(humidityTrendsRenderer, humidityTrends,
						nameArrayList);
			} else {
				setTempData(false, true, false);
			}
		}
		if (AQ) {
			if (airQualityTrends.size() > 0) {
				XYMultipleSeriesRenderer airQualityRenderer = buildRenderer(
						getCharLineColors(airQualityTrends.size()),
						getCharLinePontStyles(airQualityTrends.size()));
				buildPmChart(airQualityRenderer, airQualityTrends, nameArrayList);
			} else {
				setTempData(false, false, true);
			}
		}
	}

	/**
	 * 获取图表线的点样式
	 * 
	 * @param num
	 *            要返回的点样式个数
	 * @return
	 */
	private PointStyle[] getCharLinePontStyles(int num) {
		// One CIRCLE style per series; num 0 gives an empty array.
		PointStyle[] pointStyles = new PointStyle[num];
		for (int i = 0; i < num; i++) {
			pointStyles[i] = PointStyle.CIRCLE;
		}
		return pointStyles;
	}

	/**
	 * 获取图表线的颜色set
	 * 
	 * @param num
	 *            要返回图表线的颜色个数
	 * @return
	 */
	private int[] getCharLineColors(int num) {
		// Cycles through four color resources by series index, so series 5 gets line_2 because 5 %
		// 4 = 1. Since i is never negative, i % 4 is always 0 to 3 and the default branch is not
		// taken.
		int[] colors = new int[num];
		for (int i = 0; i < num; i++) {
			switch (i % 4) {
			case 0:
				colors[i] = getResources().getColor(R.color.color_airchart_line_1);
				break;
			case 1:
				colors[i] = getResources().getColor(R.color.color_airchart_line_2);
				break;
			case 2:
				colors[i] = getResources().getColor(R.color.color_airchart_line_3);
				break;
			case 3:
				colors[i] = getResources().getColor(R.color.color_airchart_line_4);
				break;
			default:
				break;
			}
		}
		return colors;
	}

	/**
	 * 绘制PM图表
	 * 
	 * @param renderer
	 * @param trends
	 * @param nameArrayList
	 */
	private void buildPmChart(XYMultipleSeriesRenderer renderer,
			ArrayList<ArrayList<AirStatementAirQualityTrends>> trends,
			ArrayList<String> nameArrayList) {
		// 显示设置
		renderer.setMargins(new int[] { 0, 15, 0, 0 });
		// Asks for 0 y labels on this chart; the fixed range of 0 to 3.2 leaves room above the top
		// plotted value of 3.
		renderer.setYLabels(0);
		renderer.setPanEnabled(false, false);
		renderer.setZoomEnabled(false, false);
		renderer.setFitLegend(true);

		// 空气质量上下限
		renderer.setYAxisMin(0);
		renderer.setYAxisMax(3.2);
		renderer.setYLabelsPadding(10);

		// 是否展示线条说明TimeSeries名字的
		renderer.setShowLegend(true);

		XYMultipleSeriesDataset timeDatasetPM = null;
		double pmOneValue;
		int maxDuanCount = 0;
		if (trends != null) {
			ArrayList<ArrayList<String>> timeList = new ArrayList<ArrayList<String>>();
			ArrayList<ArrayList<Double>> valueList = new ArrayList<ArrayList<Double>>();
			for (ArrayList<AirStatementAirQualityTrends> airQualityList : trends) {
				ArrayList<String> tempTimeList = new ArrayList<String>();
				ArrayList<Double> tempValueList = new ArrayList<Double>();
				for (AirStatementAirQualityTrends t : airQualityList) {
					if (t != null) {
						tempTimeList.add(t.time);
						// 空气质量等级反转显示，超出范围时取中间值
						pmOneValue = 4 - t.airQuality;
						// After the inversion, airQuality 1 plots as 3 and 3 plots as 1; a result
						// outside 0 to 3, such as 4 from level 0 or -1 from level 5, is plotted as
						// 2.
						if (pmOneValue > 3 || pmOneValue < 0) {
							pmOneValue = 2;
						}
						tempValueList.add(pmOneValue);
					}
				}
				// maxDuanCount is the length of the longest series and becomes the x label count,
				// for example 24 for hourly day data.
				maxDuanCount = Math.max(maxDuanCount, tempTimeList.size());
				valueList.add(tempValueList);
				timeList.add(tempTimeList);
			}
			try {
				// 设置显示区间个数
				renderer.setXLabels(maxDuanCount);
				// On a ParseException timeDatasetPM stays null and is passed to getTimeChartView
				// as it is.
				timeDatasetPM = getTimeDataset(timeList, valueList,
						getCurrentChartXDateFormatString(), nameArrayList);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		// Old views are removed first, so each build leaves one chart in the container.
		viewHolder.linearLayout_airChart_rootView_pm.removeAllViews();
		viewHolder.linearLayout_airChart_rootView_pm.addView(ChartFactory
				.getTimeChartView(this, timeDatasetPM, renderer,
						getChartFormat()));
	}

	/**
	 * 绘制温度图表
	 * 
	 * @param renderer
	 * @param trends
	 * @param nameArrayList
	 */
	private void buildTemeratureChart(XYMultipleSeriesRenderer renderer,
			ArrayList<ArrayList<AirStatementTemeratureTrend>> trends,
			ArrayList<String> nameArrayList) {
		// 显示设置
		renderer.setMargins(new int[] { 0, 25, 0, 0 });
		// Fixed y range of 0 to 30 with 6 labels requested.
		renderer.setYLabels(6);
		renderer.setYAxisMax(30);
		renderer.setPanEnabled(false, false);
		renderer.setZoomEnabled(false, false);
		// 温度上下限
		renderer.setYAxisMin(0);
		renderer.setYLabelsPadding(10);
		// 是否展示线条说明
		renderer.setShowLegend(true);
		XYMultipleSeriesDataset timeDatasetTH = null;
		double temValue;
		int maxDuanCount = 0;
		if (trends != null) {
			ArrayList<ArrayList<String>> timeList = new ArrayList<ArrayList<String>>();
			ArrayList<ArrayList<Double>> valueList = new ArrayList<ArrayList<Double>>();
			for (ArrayList<AirStatementTemeratureTrend> temeratureList : trends) {
				ArrayList<String> tempTimeList = new ArrayList<String>();
				ArrayList<Double> tempValueList = new ArrayList<Double>();
				for (AirStatementTemeratureTrend t : temeratureList) {
					if (t != null) {
						tempTimeList.add(t.time);
						// Every non-null entry adds both a time and a value, so the two lists stay
						// the same length.
						temValue = t.temperature;
						tempValueList.add(temValue);
					}
				}
				maxDuanCount = Math.max(maxDuanCount, tempTimeList.size());
				valueList.add(tempValueList);
				timeList.add(tempTimeList);
			}
			try {
				// 设置显示区间个数
				renderer.setXLabels(maxDuanCount);
				timeDatasetTH = getTimeDataset(timeList, valueList,
						getCurrentChartXDateFormatString(), nameArrayList);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		viewHolder.linearLayout_airChart_rootView_temperature.removeAllViews();
		viewHolder.linearLayout_airChart_rootView_temperature
				.addView(ChartFactory.getTimeChartView(this, timeDatasetTH,
						renderer, getChartFormat()));
	}

	/**
	 * 绘制湿度图表
	 * 
	 * @param renderer
	 * @param trends
	 * @param nameArrayList
	 */
	private void buildHumidityChart(XYMultipleSeriesRenderer renderer,
			ArrayList<ArrayList<AirStatementHumidityTrends>> trends,
			ArrayList<String> nameArrayList) {
		// 显示设置
		renderer.setMargins(new int[] { 0, 25, 0, 0 });
		// Humidity uses a fixed 0 to 100 range with 5 labels requested.
		renderer.setYLabels(5);
		renderer.setPanEnabled(false, false);
		renderer.setZoomEnabled(false, false);

		// 湿度上下限
		renderer.setYAxisMin(0);
		renderer.setYAxisMax(100);
		renderer.setYLabelsPadding(10);
		renderer.setShowLegend(true);
		XYMultipleSeriesDataset timeDatasetTH = null;
		int maxDuanCount = 0;
		double temValue;
		if (trends != null) {
			ArrayList<ArrayList<String>> timeList = new ArrayList<ArrayList<String>>();
			ArrayList<ArrayList<Double>> valueList = new ArrayList<ArrayList<Double>>();
			for (ArrayList<AirStatementHumidityTrends> humidityList : trends) {
				ArrayList<String> tempTimeList = new ArrayList<String>();
				ArrayList<Double> tempValueList = new ArrayList<Double>();
				for (AirStatementHumidityTrends t : humidityList) {
					if (t != null) {
						tempTimeList.add(t.time);
						temValue = t.humidity;
						tempValueList.add(temValue);
					}
				}
				maxDuanCount = Math.max(maxDuanCount, tempTimeList.size());
				valueList.add(tempValueList);
				timeList.add(tempTimeList);
			}
			try {
				renderer.setXLabels(maxDuanCount);
				timeDatasetTH = getTimeDataset(timeList, valueList,
						getCurrentChartXDateFormatString(), nameArrayList);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		viewHolder.linearLayout_airChart_rootView_humidity.removeAllViews();
		viewHolder.linearLayout_airChart_rootView_humidity
				.addView(ChartFactory.getTimeChartView(this, timeDatasetTH,
						renderer, getChartFormat()));
	}

	/**
	 * 根据给定的 x y 数据获取时间曲线数据集
	 * 
	 * @param timeListArrayList
	 *            x 轴时间字符串
	 * @param valueListArrayList
	 *            y 轴数值
	 * @param formatString
	 *            时间字符串的解析格式
	 * @param nameArrayList
	 *            各曲线名称
	 * @return
	 * @throws ParseException
	 */
	private XYMultipleSeriesDataset getTimeDataset(
			ArrayList<ArrayList<String>> timeListArrayList,
			ArrayList<ArrayList<Double>> valueListArrayList, String formatString,
			ArrayList<String> nameArrayList) throws ParseException {
		// Builds one TimeSeries per time list, pairing the i-th time with the i-th value parsed
		// with the given pattern.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatString,
				Locale.CHINA);
		// 设置展示的数据源
		XYMultipleSeriesDataset timeDatasetTemporary = new XYMultipleSeriesDataset();
		// A null outer list gives an empty dataset.
		if (timeListArrayList == null) {
			return timeDatasetTemporary;
		}
		int n = timeListArrayList.size();
		for (int m = 0; m < n; m++) {
			ArrayList<String> timeArrayList = timeListArrayList.get(m);
			// The value list is read at the same index m; the builders fill both outer lists in
			// step, one entry per trend list.
			ArrayList<Double> tempValueList = valueListArrayList.get(m);
			if (timeArrayList == null) {
				continue;
			}
			int size_time = timeArrayList.size();
			String nameString = "";
			if (nameArrayList != null && nameArrayList.size() > m) {
				// Series m takes name m; when the name list is too short or holds null, the series
				// gets an empty name.
				nameString = nameArrayList.get(m);
			}
			if (nameString == null) {
				nameString = "";
			}
			TimeSeries tempTime = new TimeSeries(nameString);
			int size_value = 0;
			if (tempValueList != null) {
				size_value = tempValueList.size();
			}
			for (int i = 0; i < size_time; i++) {
				// Times with no matching value are skipped, so a series ends at the shorter of its
				// two lists.
				if (tempValueList == null || i >= size_value) {
					continue;
				}
				// The first time string that does not fit the pattern throws, and the whole
				// dataset is abandoned.
				tempTime.add(simpleDateFormat.parse(timeArrayList.get(i)),
						tempValueList.get(i));
			}
			// A series is added even when it has no points, so the series count equals the number
			// of colors and styles the renderer was built with.
			timeDatasetTemporary.addSeries(tempTime);
		}
		return timeDatasetTemporary;
	}
}

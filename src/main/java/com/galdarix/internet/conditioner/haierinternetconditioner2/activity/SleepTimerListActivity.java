/*
 * Lists the sleep curves for one device, named by the "device_mac" extra, and a toggle on each row
 * starts or stops that curve on the device. GetSleepCurveTask fetches the curve lists and stores
 * the system and custom lists in the application. It also stores the whole response in the
 * device's settings, then takes the rows from the settings' curve list. A toggle sends an execute
 * or unexecute request, and on success the "mac|curveId" record in preferences is written or
 * removed. refreshExecutiveCurves then rebuilds the application's executing-curve list from that
 * record, and getView sets each toggle from that list.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.galdarix.internet.conditioner.haierinternetconditioner2.Const;
import com.galdarix.internet.conditioner.haierinternetconditioner2.HaierApplication;
import com.galdarix.internet.conditioner.haierinternetconditioner2.base.BaseActivity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.Curve;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.DeviceSctx;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.DeviceSettings;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request.ExecuteSleepLineByMacRequest;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request.GetUairconSleepCurveRequest;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request.UnExecuteSleepLineByMacRequest;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.result.ExecuteSleepLineByMacResult;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.result.GetUairconSleepCurveResult;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.result.UnExecuteSleepLineByMacResult;
import com.galdarix.internet.conditioner.haierinternetconditioner2.net.HaierAirAsyncTask;
import com.galdarix.internet.conditioner.haierinternetconditioner2.net.HaierAirNetLib;
import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.RunningDataUtil;
import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.SharedPreferencesUtil;
import com.talderel.www.HaierEnSmartAir.R;
import com.iss.httpclient.core.HaierNetException;
import com.iss.httpclient.core.HttpRequestException;
import com.iss.view.common.ToastAlone;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * 设备的睡眠曲线列表（系统曲线和自定义曲线）：打开开关执行一条曲线，关闭开关停止执行
 */
public class SleepTimerListActivity extends BaseActivity {

	private ListView listView_sleepTimerList;

	/**
	 * An empty or missing extra means no request is sent and the list stays empty.
	 */
	private String mac;

	/**
	 * Replaced rather than filled when curves arrive; the adapter reads this field on every call,
	 * so the reassignment alone makes it see the new list.
	 */
	private ArrayList<Curve> curves = new ArrayList<Curve>();

	private CurveAdapter curveAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sleep_timer_list);
	}

	@Override
	protected void initView() {
		((TextView) findViewById(R.id.textView_backTitle_centerText)).setText(R.string.string_sleepTimer_title);
		listView_sleepTimerList = (ListView) findViewById(R.id.listView_sleepTimerList);
	}

	@Override
	protected void initData() {
		mac = getIntent().getStringExtra("device_mac");
		// The adapter is attached before the request starts, so the list shows empty until the
		// result arrives.
		curveAdapter = new CurveAdapter();
		listView_sleepTimerList.setAdapter(curveAdapter);
		if (!TextUtils.isEmpty(mac)) {
			new GetSleepCurveTask(this).execute(new GetUairconSleepCurveRequest(new GetUairconSleepCurveRequest.GetUairconSleepCurveDataBean(mac)));
		}
	}

	@Override
	protected void setListener() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageButton_backTitle_back:
			finish();
			break;
		// The click has already flipped the toggle, so isChecked is the state the user asked for;
		// the curve comes from the tag set in getView. If the request fails, the task's
		// refreshExecutiveCurves rebinds the row from the saved record, which turns the toggle
		// back.
		case R.id.toggleButton_sleepTimer_listViewItem_switch:
			// 开关已切换：打开为执行该曲线，关闭为停止执行
			Curve curve = (Curve) v.getTag();
			// The request context is built from the app id, the app version and the application's
			// client id, and both execute and unexecute send it.
			DeviceSctx sctx = new DeviceSctx(Const.APP_ID, Const.APP_VERSION, HaierApplication.getIntenst().getClientId());
			if (((ToggleButton) v).isChecked()) {
				new ExecuteSleepLineTask(this).execute(new ExecuteSleepLineByMacRequest(new ExecuteSleepLineByMacRequest.ExecuteSleepLineByMacDataBean(mac, curve.id, sctx)));
			} else {
				new UnExecuteSleepLineTask(this).execute(new UnExecuteSleepLineByMacRequest(new UnExecuteSleepLineByMacRequest.UnExecuteSleepLineByMacDataBean(mac, curve.id, sctx)));
			}
			break;
		}
	}

	/**
	 * 记录设备正在执行的曲线："mac|曲线id" 存入 macs_of_execute_sleeptimer，mac 存入 macs_of_execute_sleeptimer_selected
	 */
	public static void saveExecutingCurve(Context context, String mac, String curveId) {
		// Removing first keeps at most one record per device: switching mac AA from curve 3 to
		// curve 5 leaves only "AA|5", not both.
		removeExecutingCurve(context, mac);
		RunningDataUtil.saveDeviceMac(context, mac + "|" + curveId, RunningDataUtil.KEY_MACS_SLEEPTIMER, false);
		RunningDataUtil.saveDeviceMac(context, mac, RunningDataUtil.KEY_MACS_SLEEPTIMER_SELECTED, false);
		// Raised for other screens; this class never reads it.
		RunningDataUtil.isNeedRefreshSleepTimer = true;
	}

	/**
	 * 删除设备正在执行的曲线的记录
	 */
	public static void removeExecutingCurve(Context context, String mac) {
		// Rewrites the comma-separated record without this device's entries. Example: stored
		// "AA|3,BB|1" with mac AA becomes "BB|1". Matching on the mac plus "|" means mac A does
		// not remove "AA|3". Empty entries from stray commas are dropped, and nothing is written
		// when the stored value is empty.
		SharedPreferencesUtil sp = SharedPreferencesUtil.getinstance(context);
		String macs = sp.getString(RunningDataUtil.KEY_MACS_SLEEPTIMER);
		if (!TextUtils.isEmpty(macs)) {
			StringBuilder kept = new StringBuilder();
			for (String entry : macs.split(",")) {
				if (!TextUtils.isEmpty(entry) && !entry.startsWith(mac + "|")) {
					if (kept.length() > 0) {
						kept.append(",");
					}
					kept.append(entry);
				}
			}
			sp.setString(RunningDataUtil.KEY_MACS_SLEEPTIMER, kept.toString());
		}
		// The selected-mac list is updated even when the curve record was already empty.
		RunningDataUtil.removeDeviceMac(context, mac, RunningDataUtil.KEY_MACS_SLEEPTIMER_SELECTED, true);
		RunningDataUtil.isNeedRefreshSleepTimer = true;
	}

	/**
	 * 按记录刷新正在执行的曲线
	 */
	private void refreshExecutiveCurves() {
		// Builds a list of at most one curve for this device: a new Curve that carries only the id
		// read back from the record. That list replaces the application's whole executing-curve
		// list, and notifyDataSetChanged then rebinds every toggle against it.
		ArrayList<Curve> executiveCurves = new ArrayList<Curve>();
		if (RunningDataUtil.isContainDeviceMac(this, mac, RunningDataUtil.KEY_MACS_SLEEPTIMER)) {
			Curve curve = new Curve();
			curve.id = RunningDataUtil.getCurveIdByMac(this, mac);
			executiveCurves.add(curve);
		}
		HaierApplication.getIntenst().setExecutiveCurves(executiveCurves);
		curveAdapter.notifyDataSetChanged();
	}

	class CurveAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return curves.size();
		}

		@Override
		public Curve getItem(int position) {
			return curves.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_sleep_timer_listview, parent, false);
			}
			Curve curve = getItem(position);
			((TextView) convertView.findViewById(R.id.textView_sleepTimer_listViewItem_name)).setText(curve.name);
			ToggleButton toggleButton = (ToggleButton) convertView.findViewById(R.id.toggleButton_sleepTimer_listViewItem_switch);
			// Set on every bind because rows are recycled: the checked state comes from the
			// application's executing list, the tag tells onClick which curve was toggled, and the
			// activity handles the click.
			toggleButton.setChecked(HaierApplication.getIntenst().isExecutiveCurve(curve));
			toggleButton.setTag(curve);
			toggleButton.setOnClickListener(SleepTimerListActivity.this);
			return convertView;
		}
	}

	/** 获取睡眠曲线列表 */
	class GetSleepCurveTask extends HaierAirAsyncTask<GetUairconSleepCurveRequest, String, GetUairconSleepCurveResult> {

		public GetSleepCurveTask(Activity activity) {
			super(activity);
		}

		@Override
		protected GetUairconSleepCurveResult doInBackground(GetUairconSleepCurveRequest... params) {
			// Any failure leaves result null. HTTP and JSON errors are only logged, while a
			// HaierNetException goes to showNetErrorMessage, and onPostExecute treats null as
			// failure.
			GetUairconSleepCurveResult result = null;
			try {
				result = HaierAirNetLib.getInstance(getApplicationContext()).getUairconSleepCurve(params[0], HaierApplication.getIntenst().getUserId_2());
			} catch (HttpRequestException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (HaierNetException e) {
				showNetErrorMessage(e);
			}
			return result;
		}

		@Override
		protected void onPostExecute(GetUairconSleepCurveResult result) {
			super.onPostExecute(result);
			// Success requires the result, its inner object and an error of exactly "ERROR_OK";
			// anything else shows the load-error toast and leaves the list unchanged.
			if (result != null && result.get_uaircon_sleep_curve_result != null
					&& "ERROR_OK".equals(result.get_uaircon_sleep_curve_result.error)) {
				GetUairconSleepCurveResult.GetUairconSleepCurveResultDataBean data = result.get_uaircon_sleep_curve_result;
				// A missing system or custom list is stored as an empty list; a present one is
				// copied into a new ArrayList.
				HaierApplication.getIntenst().setSysCurves(data.system_sleep_curve_list == null || data.system_sleep_curve_list.curve == null
						? new ArrayList<Curve>() : new ArrayList<Curve>(data.system_sleep_curve_list.curve));
				HaierApplication.getIntenst().setCustomCurves(data.custom_sleep_curve_list == null || data.custom_sleep_curve_list.curve == null
						? new ArrayList<Curve>() : new ArrayList<Curve>(data.custom_sleep_curve_list.curve));

				// 曲线也保存在设备的配置中
				DeviceSettings settings = HaierApplication.getIntenst().getDeviceSettingsByDeviceMac(mac);
				// When the application has no settings for this mac, a fresh DeviceSettings is
				// used only to derive the curve list; this code does not store it anywhere.
				if (settings == null) {
					settings = new DeviceSettings();
				}
				settings.sleepCurveResult = result;
				curves = settings.getSleepCurveList();
				// An empty result still refreshes the toggles; the toast only tells the user that
				// no curves came back.
				if (curves.size() == 0) {
					ToastAlone.showToast(SleepTimerListActivity.this, R.string.string_toast_noSleepTimerGet, Toast.LENGTH_SHORT);
				}
				refreshExecutiveCurves();
			} else {
				ToastAlone.showToast(SleepTimerListActivity.this, R.string.string_toast_getSleepLineError, Toast.LENGTH_SHORT);
			}
		}
	}

	/** 执行睡眠曲线 */
	class ExecuteSleepLineTask extends HaierAirAsyncTask<ExecuteSleepLineByMacRequest, String, ExecuteSleepLineByMacResult> {

		/**
		 * Read from the request in doInBackground so onPostExecute can record which curve now
		 * runs.
		 */
		private String curveId;

		public ExecuteSleepLineTask(Activity activity) {
			super(activity);
		}

		@Override
		protected ExecuteSleepLineByMacResult doInBackground(ExecuteSleepLineByMacRequest... params) {
			ExecuteSleepLineByMacResult result = null;
			curveId = params[0].exec_sleepline.curveId;
			try {
				result = HaierAirNetLib.getInstance(getApplicationContext()).executeSleepLineByMac(params[0], HaierApplication.getIntenst().getUserId_2());
			} catch (HttpRequestException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (HaierNetException e) {
				showNetErrorMessage(e);
			}
			return result;
		}

		@Override
		protected void onPostExecute(ExecuteSleepLineByMacResult result) {
			super.onPostExecute(result);
			if (result != null && result.exec_sleepline_result != null && "ERROR_OK".equals(result.exec_sleepline_result.error)) {
				// The record is written only after the server answered "ERROR_OK".
				saveExecutingCurve(SleepTimerListActivity.this, mac, curveId);
				ToastAlone.showToast(SleepTimerListActivity.this, R.string.string_toast_sleepLine_executeSleepLineSuccess, Toast.LENGTH_SHORT);
			} else {
				ToastAlone.showToast(SleepTimerListActivity.this, R.string.string_toast_sleepLine_executeSleepLineFail, Toast.LENGTH_SHORT);
			}
			// Runs on both paths, so a failed request flips the toggle back to the recorded state.
			refreshExecutiveCurves();
		}
	}

	/** 停止执行睡眠曲线 */
	class UnExecuteSleepLineTask extends HaierAirAsyncTask<UnExecuteSleepLineByMacRequest, String, UnExecuteSleepLineByMacResult> {

		public UnExecuteSleepLineTask(Activity activity) {
			super(activity);
		}

		@Override
		protected UnExecuteSleepLineByMacResult doInBackground(UnExecuteSleepLineByMacRequest... params) {
			UnExecuteSleepLineByMacResult result = null;
			try {
				result = HaierAirNetLib.getInstance(getApplicationContext()).unExecuteSleepLineByMac(params[0], HaierApplication.getIntenst().getUserId_2());
			} catch (HttpRequestException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (HaierNetException e) {
				showNetErrorMessage(e);
			}
			return result;
		}

		@Override
		protected void onPostExecute(UnExecuteSleepLineByMacResult result) {
			super.onPostExecute(result);
			if (result != null && result.unexec_sleepline_result != null && "ERROR_OK".equals(result.unexec_sleepline_result.error)) {
				// Clears the record for the whole device, since at most one curve per mac is kept.
				removeExecutingCurve(SleepTimerListActivity.this, mac);
				ToastAlone.showToast(SleepTimerListActivity.this, R.string.string_toast_sleepLine_unExecuteSleepLineSuccess, Toast.LENGTH_SHORT);
			} else {
				ToastAlone.showToast(SleepTimerListActivity.this, R.string.string_toast_sleepLine_unExecuteSleepLineFail, Toast.LENGTH_SHORT);
			}
			// As with execute, a failure restores the toggle from the record.
			refreshExecutiveCurves();
		}
	}
}

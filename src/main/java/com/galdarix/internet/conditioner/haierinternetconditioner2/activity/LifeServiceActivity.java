/*
 * Shows the city of the device held in RunningDataUtil.configDeviceBean, opens the air chart, and
 * lets the user pick a new city for that device. A picked city comes back through onActivityResult
 * under request code 302 and is sent to the server by UpdateDeviceTask. On success, the task
 * writes the new location into the shared device bean, marks the pager views for refresh and
 * redraws the city label. getLayoutId lets a subclass change the layout while keeping these view
 * ids.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.galdarix.internet.conditioner.haierinternetconditioner2.Const;
import com.galdarix.internet.conditioner.haierinternetconditioner2.HaierApplication;
import com.galdarix.internet.conditioner.haierinternetconditioner2.base.BaseActivity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.DeviceAttribute;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.DeviceLocation;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.DeviceSctx;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.DeviceSettings;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.db.TCity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request.UpdateDeviceRequest;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.result.UpdateDeviceResult;
import com.galdarix.internet.conditioner.haierinternetconditioner2.db.HaierAirDBUtil;
import com.galdarix.internet.conditioner.haierinternetconditioner2.net.HaierAirAsyncTask;
import com.galdarix.internet.conditioner.haierinternetconditioner2.net.HaierAirNetLib;
import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.RunningDataUtil;
import com.talderel.www.HaierEnSmartAir.R;
import com.iss.httpclient.core.HaierNetException;
import com.iss.httpclient.core.HttpRequestException;
import com.iss.view.common.ToastAlone;

import org.json.JSONException;

/**
 * 生活服务：RunningDataUtil.configDeviceBean 中设备所在的城市、空气报表入口、更换城市
 */
public class LifeServiceActivity extends BaseActivity {

	/**
	 * Protected so that subclasses with another layout use the same label; refreshCity writes to
	 * it.
	 */
	protected TextView textView_lifeService_city;

	/** 选择城市后要上传的城市 */
	private TCity tempCity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
	}

	/**
	 * Called from onCreate before any view lookup, so an override must return a layout that
	 * contains the same ids.
	 */
	protected int getLayoutId() {
		return R.layout.activity_life_service;
	}

	@Override
	protected void initView() {
		((TextView) findViewById(R.id.textView_backTitle_centerText)).setText(R.string.string_lifesever);
		textView_lifeService_city = (TextView) findViewById(R.id.textView_lifeService_city);
	}

	@Override
	protected void initData() {
		refreshCity();
	}

	@Override
	protected void setListener() {
		findViewById(R.id.textView_lifeService_airChart).setOnClickListener(this);
		findViewById(R.id.textView_lifeService_changeCity).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageButton_backTitle_back:
			finish();
			break;
		case R.id.textView_lifeService_airChart:
			startActivity(new Intent(this, AirChartActivity.class));
			break;
		case R.id.textView_lifeService_changeCity:
			if (getDeviceSettings() != null) {
				// 302 is the request code that onActivityResult checks for; without a device, the
				// city picker is not opened.
				startActivityForResult(new Intent(this, SelectCityActivity.class), 302);
			} else {
				ToastAlone.showToast(this, R.string.string_toast_leftmenu_nodevice, Toast.LENGTH_SHORT);
			}
			break;
		}
	}

	private DeviceSettings getDeviceSettings() {
		DeviceSettings deviceBean = RunningDataUtil.configDeviceBean;
		// Returns null when either the bean or its device is missing, so callers need only one
		// null check before they use device.
		return deviceBean != null && deviceBean.device != null ? deviceBean : null;
	}

	/**
	 * 按设备位置的区域 id 从城市表查出城市名
	 */
	protected void refreshCity() {
		TCity city = null;
		DeviceSettings deviceBean = getDeviceSettings();
		// Any link in this chain may be missing, and any gap leaves city null, which shows the
		// select-city prompt instead.
		if (deviceBean != null && deviceBean.device.location != null && deviceBean.device.location.areaId != null) {
			city = HaierAirDBUtil.getCityByAreaId(this, deviceBean.device.location.areaId);
		}
		if (city != null) {
			// Uses the Chinese name when the app reports zh and the English name otherwise.
			textView_lifeService_city.setText(HaierApplication.getIntenst().isZh() ? city.namecn : city.nameen);
		} else {
			textView_lifeService_city.setText(R.string.string_toast_selectCityFirst);
		}
	}

	/**
	 * 选择城市后更新设备位置（同主页面）
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 302 && resultCode == RESULT_OK) {
			// A null intent or a missing "_city" extra leaves tempCity null, and then nothing is
			// sent.
			tempCity = data == null ? null : (TCity) data.getSerializableExtra("_city");
			DeviceSettings deviceBean = getDeviceSettings();
			if (tempCity != null && deviceBean != null) {
				// The chosen city's coordinates are replaced with the app's current location
				// before the request is built.
				tempCity.latitude = String.valueOf(HaierApplication.currentLatitude);
				tempCity.longitude = String.valueOf(HaierApplication.currentLongitude);
				DeviceAttribute attribute;
				// The existing brand and model are sent again; when attrs is missing, the fixed
				// pair "" and "02" is sent instead.
				if (deviceBean.device.attrs != null) {
					attribute = new DeviceAttribute(deviceBean.device.attrs.brand, deviceBean.device.attrs.model);
				} else {
					attribute = new DeviceAttribute("", "02");
				}
				// The request carries the device id; the app id, version and client id; the
				// attribute; and a location built from tempCity.
				new UpdateDeviceTask(this).execute(new UpdateDeviceRequest(new UpdateDeviceRequest.UpdateDeviceDataBean(deviceBean.device.id,
						new DeviceSctx(Const.APP_ID, Const.APP_VERSION, HaierApplication.getIntenst().getClientId()), attribute,
						new DeviceLocation(tempCity.longitude, tempCity.latitude, tempCity.areaid))));
			}
		}
		// super is called for every result, so other request codes still reach the base class.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/** 更新设备信息 */
	class UpdateDeviceTask extends HaierAirAsyncTask<UpdateDeviceRequest, String, UpdateDeviceResult> {

		/**
		 * Taken from the request in the background step, so that onPostExecute stores exactly the
		 * location that was sent.
		 */
		private DeviceLocation location;

		public UpdateDeviceTask(Activity activity) {
			super(activity);
		}

		@Override
		protected UpdateDeviceResult doInBackground(UpdateDeviceRequest... params) {
			UpdateDeviceResult result = null;
			location = params[0].upd_devinfo.location;
			try {
				result = HaierAirNetLib.getInstance(getApplicationContext()).updateDevice(params[0], HaierApplication.getIntenst().getUserId_2());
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
		protected void onPostExecute(UpdateDeviceResult result) {
			super.onPostExecute(result);
			// Only "ERROR_OK" counts as success; a null result from any caught exception ends in
			// the failure toast.
			if (result != null && result.upd_devinfo_result != null
					&& "ERROR_OK".equals(result.upd_devinfo_result.error)) {
				ToastAlone.showToast(LifeServiceActivity.this, R.string.string_toast_addDevcies_setDeviceSuccess, Toast.LENGTH_LONG);
				// 本地的设备位置同步更新，返回主页面时重新加载设备
				DeviceSettings deviceBean = getDeviceSettings();
				if (deviceBean != null) {
					// The device is looked up again instead of reusing the one from
					// onActivityResult, and the local location is set only if a device is still
					// present.
					deviceBean.device.location = location;
				}
				RunningDataUtil.isNeedRefreshPagerViews = true;
				// Runs after the location is updated, so the label reads the new areaId.
				refreshCity();
			} else {
				ToastAlone.showToast(LifeServiceActivity.this, R.string.string_toast_addDevcies_setDeviceFail, Toast.LENGTH_LONG);
			}
		}
	}
}

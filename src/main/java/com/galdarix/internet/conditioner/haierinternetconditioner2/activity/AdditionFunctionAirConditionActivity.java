/*
 * Lists the extra-function switches of the device held in RunningDataUtil.configDeviceBean and
 * sends each change to that device. initData takes the device's settings, a SparseIntArray mapping
 * switch id to value, and refreshSwitchRows inflates one toggle row per known switch. The rows are
 * rebuilt every time the SDK reports a device update. A tap turns the toggle state into 900 or 901
 * and sends it through sendDeviceSetting when the user is really logged in; otherwise it only
 * writes the local settings. Subclasses change the layout and the send method for other device
 * types.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.activity;

import android.os.Bundle;
import android.os.Message;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.galdarix.internet.conditioner.haierinternetconditioner2.HaierApplication;
import com.galdarix.internet.conditioner.haierinternetconditioner2.base.BaseActivity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.DeviceSettings;
import com.galdarix.internet.conditioner.haierinternetconditioner2.usdklib.consts.ACConstMethod;
import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.RunningDataUtil;
import com.talderel.www.HaierEnSmartAir.R;
import com.iss.view.common.ToastAlone;

/**
 * 空调的附加功能：RunningDataUtil.configDeviceBean 中设备的每个功能开关一行，切换开关即发给设备
 */
public class AdditionFunctionAirConditionActivity extends BaseActivity {

	/** 开关id -> 功能名称 */
	private static final SparseIntArray SWITCH_NAMES = new SparseIntArray();

	static {
		// Only switch ids listed here get a row. Looking up an unlisted id returns 0, and
		// refreshSwitchRows skips that setting.
		SWITCH_NAMES.put(R.id.mySwitchButton_additionFunction_jianKang, R.string.string_additionFunction_infoJianKang);
		SWITCH_NAMES.put(R.id.mySwitchButton_additionFunction_huanXinFeng, R.string.string_additionFunction_infoHuanXinfeng);
		SWITCH_NAMES.put(R.id.mySwitchButton_additionFunction_jiaRe, R.string.string_additionFunction_infoJiaRe);
		SWITCH_NAMES.put(R.id.mySwitchButton_additionFunction_suoDing, R.string.string_additionFunction_infoSuoDing);
		SWITCH_NAMES.put(R.id.mySwitchButton_additionFunction_baiFeng, R.string.string_additionFunction_infoBaifeng);
		SWITCH_NAMES.put(R.id.mySwitchButton_additionFunction_baiFeng_upDown, R.string.string_additionFunction_infoBaifeng_upDown);
		SWITCH_NAMES.put(R.id.mySwitchButton_additionFunction_baiFeng_leftRight, R.string.string_additionFunction_infoBaifeng_leftRight);
		SWITCH_NAMES.put(R.id.mySwitchButton_additionFunction_ziQingJie, R.string.string_additionFunction_infoZiQingJie);
		SWITCH_NAMES.put(R.id.mySwitchButton_additionFunction_ganRen, R.string.string_additionFunction_infoGanRen);
		SWITCH_NAMES.put(R.id.mySwitchButton_additionFunction_jiaShi, R.string.string_additionFunction_infoJiaShi);
		SWITCH_NAMES.put(R.id.mySwitchButton_additionFunction_tongSuo, R.string.string_additionFunction_infoTongSuo);
		SWITCH_NAMES.put(R.id.mySwitchButton_additionFunction_zhaoMing, R.string.string_additionFunction_infoZhaoMing);
	}

	/**
	 * The settings of the device being shown, taken from RunningDataUtil.configDeviceBean. When
	 * this is null no rows are built and toggle taps do nothing.
	 */
	protected DeviceSettings deviceSettings;

	private LinearLayout linearLayout_additionFunction_rootView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
	}

	/**
	 * Subclasses override this with their own layout, which must still contain
	 * linearLayout_additionFunction_rootView and the back title views that initView looks up.
	 */
	protected int getLayoutId() {
		return R.layout.activity_addition_function_air_condition;
	}

	/**
	 * 把开关的值发给设备：900开，901关
	 */
	protected void sendDeviceSetting(String mac, int switchId, int value) {
		ACConstMethod.setAcSettings(this, mac, switchId, value);
	}

	@Override
	protected void initView() {
		((TextView) findViewById(R.id.textView_backTitle_centerText)).setText(R.string.string_additionFunction_title);
		linearLayout_additionFunction_rootView = (LinearLayout) findViewById(R.id.linearLayout_additionFunction_rootView);
	}

	@Override
	protected void initData() {
		// 主页面收到 RESULT_OK 后刷新设置图标并释放 configDeviceBean
		setResult(RESULT_OK);
		// This shared object is read here. In experience mode, onClick also writes into the map
		// returned by its getSettings.
		deviceSettings = RunningDataUtil.configDeviceBean;
		startSdk();
		refreshSwitchRows();
		// An empty container after the first build means the device reported no known switch, so a
		// no-data toast appears instead of a blank page.
		if (linearLayout_additionFunction_rootView.getChildCount() == 0) {
			ToastAlone.showToast(this, R.string.string_toast_additionFunction_noData, Toast.LENGTH_SHORT);
		}
	}

	@Override
	protected void setListener() {
	}

	/**
	 * 按设备当前的设置重建开关行
	 */
	private void refreshSwitchRows() {
		// Clearing first stops repeated refreshes from stacking duplicate rows.
		linearLayout_additionFunction_rootView.removeAllViews();
		SparseIntArray settings = deviceSettings == null ? null : deviceSettings.getSettings(this);
		if (settings != null) {
			int n = settings.size();
			for (int i = 0; i < n; i++) {
				int switchId = settings.keyAt(i);
				// 0 is SparseIntArray's default for a missing key, so settings without a name
				// entry are left out.
				if (SWITCH_NAMES.get(switchId) == 0) {
					continue;
				}
				View row = getLayoutInflater().inflate(R.layout.item_addition_function_switch_row, linearLayout_additionFunction_rootView, false);
				((TextView) row.findViewById(R.id.textView_additionFunction_item_name)).setText(SWITCH_NAMES.get(switchId));
				ToggleButton toggleButton = (ToggleButton) row.findViewById(R.id.toggleButton_additionFunction_item_switch);
				// The toggle takes the switch id as its view id, so onClick can pass v.getId()
				// straight to sendDeviceSetting or to the local map. Ids never repeat across rows
				// because SparseIntArray keys are unique.
				toggleButton.setId(switchId);
				// Only 900 shows as on; 901 or any other value shows as off.
				toggleButton.setChecked(settings.valueAt(i) == 900);
				toggleButton.setOnClickListener(this);
				linearLayout_additionFunction_rootView.addView(row);
			}
		}
	}

	@Override
	protected void onUsdkDeviceRefreshViews(Message msg) {
		super.onUsdkDeviceRefreshViews(msg);
		// Each device update rebuilds all rows from the current settings, so the toggles follow
		// the device's reported state.
		refreshSwitchRows();
	}

	@Override
	public void onClick(View v) {
		// The back button is matched by id, and toggles by type. The device must be present
		// because its mac addresses the command.
		if (v.getId() == R.id.imageButton_backTitle_back) {
			finish();
		} else if (v instanceof ToggleButton && deviceSettings != null && deviceSettings.device != null) {
			// ToggleButton flips its state before the click listener runs, so isChecked already
			// holds the new state. For example, switching a row on gives 900.
			int value = ((ToggleButton) v).isChecked() ? 900 : 901;
			if (HaierApplication.getIntenst().isRealLogin()) {
				// The row is not redrawn here; its toggle is reset only when
				// onUsdkDeviceRefreshViews rebuilds the rows from the settings.
				sendDeviceSetting(deviceSettings.device.mac, v.getId(), value);
			} else {
				// 体验模式只改本地的设置
				deviceSettings.getSettings(this).put(v.getId(), value);
			}
		}
	}
}

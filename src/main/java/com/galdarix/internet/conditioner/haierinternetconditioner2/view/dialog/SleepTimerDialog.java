/*
 * Lists the sleep curves stored for one device MAC. When one is tapped, the dialog closes itself
 * and sends an execute request on a background thread. The network result is posted back to the
 * main looper: success records the curve as executing through SleepTimerListActivity and shows a
 * toast, and failure only shows a toast. The list and the MAC are fields set by show, so show must
 * run before any item click.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.galdarix.internet.conditioner.haierinternetconditioner2.Const;
import com.galdarix.internet.conditioner.haierinternetconditioner2.HaierApplication;
import com.galdarix.internet.conditioner.haierinternetconditioner2.activity.SleepTimerListActivity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.DeviceSctx;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request.ExecuteSleepLineByMacRequest;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.result.ExecuteSleepLineByMacResult;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.result.GetSleepSelectResult;
import com.galdarix.internet.conditioner.haierinternetconditioner2.net.HaierAirNetLib;
import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.RunningDataUtil;
import com.talderel.www.HaierEnSmartAir.R;
import com.iss.view.common.ToastAlone;

import java.util.ArrayList;

/**
 * 睡眠曲线选择框：列出设备可选的睡眠曲线（RunningDataUtil.getSelectCurveArrayList），点击即执行
 */
public class SleepTimerDialog extends Dialog implements AdapterView.OnItemClickListener {

	private ListView listView_dialog_sleepTimer;

	private ArrayList<GetSleepSelectResult.GetSleepSelectResultInfo> curveInfos;

	private String mac;

	/**
	 * Bound to the main looper, so the result callback can show toasts on the main thread
	 * whichever thread finishes the request.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	public SleepTimerDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_sleep_timer);
		listView_dialog_sleepTimer = (ListView) findViewById(R.id.listView_dialog_sleepTimer);
		listView_dialog_sleepTimer.setOnItemClickListener(this);
	}

	public void show(String mac) {
		this.mac = mac;
		// A null list becomes empty, so the adapter and later clicks never see null; names follow
		// the order of curveInfos, so a list position indexes both.
		curveInfos = RunningDataUtil.getSelectCurveArrayList(mac);
		if (curveInfos == null) {
			curveInfos = new ArrayList<GetSleepSelectResult.GetSleepSelectResultInfo>();
		}
		ArrayList<String> names = new ArrayList<String>();
		for (GetSleepSelectResult.GetSleepSelectResultInfo info : curveInfos) {
			names.add(info.name);
		}
		listView_dialog_sleepTimer.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, names));
		show();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Everything the thread needs is copied into finals before dismiss; the application
		// context outlives the dialog, and deviceMac stays fixed even if show is later called with
		// another MAC.
		final String curveId = curveInfos.get(position).id;
		final Context context = getContext().getApplicationContext();
		final ExecuteSleepLineByMacRequest request = new ExecuteSleepLineByMacRequest(new ExecuteSleepLineByMacRequest.ExecuteSleepLineByMacDataBean(mac, curveId,
				new DeviceSctx(Const.APP_ID, Const.APP_VERSION, HaierApplication.getIntenst().getClientId())));
		final String deviceMac = mac;
		dismiss();
		// 在工作线程中执行曲线，结果回到主线程
		new Thread() {
			@Override
			public void run() {
				ExecuteSleepLineByMacResult result = null;
				try {
					// Any exception leaves result null, and the check below counts that as
					// failure.
					result = HaierAirNetLib.getInstance(context).executeSleepLineByMac(request, HaierApplication.getIntenst().getUserId_2());
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Success needs a non-null result and a non-null nested result whose error field
				// equals "ERROR_OK"; any other value, null included, reports failure.
				final boolean isSuccess = result != null && result.exec_sleepline_result != null && "ERROR_OK".equals(result.exec_sleepline_result.error);
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (isSuccess) {
							SleepTimerListActivity.saveExecutingCurve(context, deviceMac, curveId);
							ToastAlone.showToast(context, R.string.string_toast_sleepLine_executeSleepLineSuccess, Toast.LENGTH_SHORT);
						} else {
							ToastAlone.showToast(context, R.string.string_toast_sleepLine_executeSleepLineFail, Toast.LENGTH_SHORT);
						}
					}
				});
			}
		}.start();
	}
}

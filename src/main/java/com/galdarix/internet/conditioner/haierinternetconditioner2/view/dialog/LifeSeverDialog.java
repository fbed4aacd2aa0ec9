/*
 * Dialog that shows the current city inside a formatted string and offers two buttons; each click
 * closes the dialog and is then forwarded to OnButtonClickListener.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.galdarix.internet.conditioner.haierinternetconditioner2.HaierApplication;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.db.TCity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.result.AirAutoSetResult;
import com.talderel.www.HaierEnSmartAir.R;

/**
 * 生活服务提示：显示当前城市，可确认或更换城市
 */
public class LifeSeverDialog extends Dialog implements View.OnClickListener {

	public interface OnButtonClickListener {
		void onQuery();

		void onChangeCity();
	}

	private OnButtonClickListener listener;

	public LifeSeverDialog(Activity activity, OnButtonClickListener listener) {
		super(activity);
		this.listener = listener;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_life_sever);
		findViewById(R.id.button_dialog_lifeServer_query).setOnClickListener(this);
		findViewById(R.id.button_dialog_lifeServer_changeCity).setOnClickListener(this);
	}

	/**
	 * Reads the current city from the application singleton every time it opens, so the text
	 * follows city changes between showings.
	 */
	public void show(AirAutoSetResult.AirAutoSetResultDataBean resultBean) {
		TCity city = HaierApplication.getIntenst().getCurrentCity();
		// The Chinese or English name is picked by the application's language flag; a missing city
		// and a null name both become an empty string, so the format argument is never null.
		String cityName = city == null ? "" : (HaierApplication.getIntenst().isZh() ? city.namecn : city.nameen);
		((TextView) findViewById(R.id.textView_dialog_lifeServer_city)).setText(
				getContext().getString(R.string.string_dialog_weather_cityInfo, cityName == null ? "" : cityName));
		show();
	}

	@Override
	public void onClick(View v) {
		// Both buttons close the dialog; with a null listener a click only closes it.
		dismiss();
		if (listener != null) {
			switch (v.getId()) {
			case R.id.button_dialog_lifeServer_query:
				listener.onQuery();
				break;
			case R.id.button_dialog_lifeServer_changeCity:
				listener.onChangeCity();
				break;
			}
		}
	}
}

/*
 * Lets the user enter the activation code sent to their phone, or ask for the code to be sent
 * again, with one task class for both. The code button runs ActivationTask with the code as its
 * argument, and the resend button runs it with no argument. The task chooses the server call from
 * the argument count and keeps that choice for onPostExecute. A successful activation goes back to
 * the login screen with the phone number filled in and clears the screens above it.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galdarix.internet.conditioner.haierinternetconditioner2.base.BaseActivity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.NoDataResult;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request.GetVerificationRequest;
import com.galdarix.internet.conditioner.haierinternetconditioner2.net.HaierAirAsyncTask;
import com.galdarix.internet.conditioner.haierinternetconditioner2.net.HaierAirNetLib;
import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.ViewUtil;
import com.talderel.www.HaierEnSmartAir.R;
import com.iss.httpclient.core.HaierNetException;
import com.iss.httpclient.core.HttpRequestException;
import com.iss.view.common.ToastAlone;

import org.json.JSONException;

/**
 * 输入手机收到的激活码激活帐号，可重新发送激活码
 */
public class RegistInputActivationActivity extends BaseActivity {

	private TextView textview_receive_activation_time;
	private EditText edittext_input_activation_code;
	private Button button_get_activation_succes;
	private Button button_receive_activation_repeat;
	/* 待激活的帐号（手机号码） */
	private String phoneNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_receive_activation_code);
	}

	@Override
	protected void initView() {
		((TextView) findViewById(R.id.textView_backTitle_centerText))
				.setText(R.string.string_register_activation);
		textview_receive_activation_time = (TextView) findViewById(R.id.textview_receive_activation_time);
		edittext_input_activation_code = (EditText) findViewById(R.id.edittext_input_activation_code);
		button_get_activation_succes = (Button) findViewById(R.id.button_get_activation_succes);
		button_receive_activation_repeat = (Button) findViewById(R.id.button_receive_activation_repeat);
	}

	@Override
	protected void initData() {
		phoneNumber = getIntent().getStringExtra("phoneNumber");
		textview_receive_activation_time.setText(phoneNumber);
	}

	@Override
	protected void setListener() {
		button_get_activation_succes.setOnClickListener(this);
		button_receive_activation_repeat.setOnClickListener(this);
		ViewUtil.ignorFace(edittext_input_activation_code);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageButton_backTitle_back:
		case R.id.textView_backTitle_back:
			finish();
			break;
		case R.id.button_get_activation_succes:
			String code = edittext_input_activation_code.getText().toString();
			// An empty code is stopped here, before any network check.
			if (TextUtils.isEmpty(code)) {
				ToastAlone.showToast(this, R.string.string_register_input_activation,
						Toast.LENGTH_SHORT);
			} else if (isNetWorkCanUsed(true)) {
				new ActivationTask(this, getResources().getString(
						R.string.string_register_progress)).execute(code);
			}
			break;
		case R.id.button_receive_activation_repeat:
			if (isNetWorkCanUsed(true)) {
				// Calling execute with no arguments is what selects the resend path in
				// doInBackground.
				new ActivationTask(this, getResources().getString(
						R.string.string_activition_send)).execute();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 有激活码时激活帐号，否则重新发送激活码
	 */
	class ActivationTask extends HaierAirAsyncTask<String, String, NoDataResult> {

		/**
		 * Set in doInBackground and read in onPostExecute, which runs after it, so the result
		 * handling matches the call that was made.
		 */
		private boolean isActivate;

		public ActivationTask(Activity activity, String text) {
			super(activity, text);
		}

		@Override
		protected NoDataResult doInBackground(String... params) {
			NoDataResult result = null;
			isActivate = params.length > 0;
			try {
				HaierAirNetLib netLib = HaierAirNetLib
						.getInstance(getApplicationContext());
				if (isActivate) {
					result = netLib.getActivationResult(phoneNumber, params[0]);
				} else {
					// The resend passes the phone number as both the account and the number, and
					// its other arguments are fixed literals.
					result = netLib.getVerificationCodeResult(new GetVerificationRequest(
							phoneNumber, "1", phoneNumber, "0", "1"));
				}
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
		protected void onPostExecute(NoDataResult result) {
			super.onPostExecute(result);
			// null means an exception was caught in the background step.
			if (result == null) {
				ToastAlone.showToast(RegistInputActivationActivity.this,
						R.string.string_request_noaccount_warning,
						Toast.LENGTH_SHORT);
			} else if (!"00000".equals(result.retCode)) {
				// Any retCode other than "00000" shows the trimmed retInfo when there is one.
				if (!TextUtils.isEmpty(result.retInfo))
					ToastAlone.showToast(RegistInputActivationActivity.this,
							result.retInfo.trim(), Toast.LENGTH_SHORT);
			} else if (isActivate) {
				// A successful resend matches none of these branches, so nothing more happens and
				// the user stays on this screen.
				ToastAlone.showToast(RegistInputActivationActivity.this,
						R.string.string_register_activation_succes,
						Toast.LENGTH_SHORT);
				// 激活成功，回到登录页面并填入帐号
				Intent intent = new Intent(RegistInputActivationActivity.this,
						LoginActivity.class);
				intent.putExtra("userName", phoneNumber);
				// FLAG_ACTIVITY_CLEAR_TOP closes the screens above an existing login screen in the
				// task, which removes these registration steps from the back stack.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
		}
	}
}

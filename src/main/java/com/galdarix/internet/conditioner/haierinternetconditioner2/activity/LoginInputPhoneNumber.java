/*
 * Takes a phone number for an account that is not yet activated, asks the server to send an
 * activation code to it, and on success moves on to the code entry screen. The account arrives as
 * the "DISACTIVATION" extra and is kept in a field, which the background task reads together with
 * the typed number. This screen finishes after the handover, so going back from the next screen
 * skips it.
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
import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.LoginUtils;
import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.ViewUtil;
import com.talderel.www.HaierEnSmartAir.R;
import com.iss.httpclient.core.HaierNetException;
import com.iss.httpclient.core.HttpRequestException;
import com.iss.view.common.ToastAlone;

import org.json.JSONException;

/**
 * 未激活帐号输入手机号码，向该号码发送激活码后进入输入激活码页面
 */
public class LoginInputPhoneNumber extends BaseActivity {

	private TextView textview_account_activation_txt;
	private EditText edittext_account_activation_phone_num;
	private Button button_get_account_activation_succes;
	/* 待激活的帐号 */
	private String account;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_account_input_phone_num);
	}

	@Override
	protected void initView() {
		((TextView) findViewById(R.id.textView_backTitle_centerText))
				.setText(R.string.string_login_account_activation);
		textview_account_activation_txt = (TextView) findViewById(R.id.textview_account_activation_txt);
		edittext_account_activation_phone_num = (EditText) findViewById(R.id.edittext_account_activation_phone_num);
		button_get_account_activation_succes = (Button) findViewById(R.id.button_get_account_activation_succes);
	}

	@Override
	protected void initData() {
		// The account is shown as it is; a null extra shows an empty label.
		account = getIntent().getStringExtra("DISACTIVATION");
		textview_account_activation_txt.setText(account);
		// The account fills in the phone field only when it already passes the mobile check; that
		// check gets false here and true on submit.
		if (account != null && LoginUtils.isMobileNum(account, this, false)) {
			edittext_account_activation_phone_num.setText(account);
		}
	}

	@Override
	protected void setListener() {
		button_get_account_activation_succes.setOnClickListener(this);
		ViewUtil.ignorFace(edittext_account_activation_phone_num);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageButton_backTitle_back:
		case R.id.textView_backTitle_back:
			finish();
			break;
		case R.id.button_get_account_activation_succes:
			String phone = edittext_account_activation_phone_num.getText()
					.toString();
			// Both checks get true, and the task starts only when both pass; because &&
			// short-circuits, a failed number check skips the network check.
			if (LoginUtils.isMobileNum(phone, this, true)
					&& isNetWorkCanUsed(true)) {
				new SendActivationCodeTask(this, getResources().getString(
						R.string.string_activition_send)).execute(phone);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 发送激活码
	 */
	class SendActivationCodeTask extends
			HaierAirAsyncTask<String, String, NoDataResult> {

		public SendActivationCodeTask(Activity activity, String text) {
			super(activity, text);
		}

		@Override
		protected NoDataResult doInBackground(String... params) {
			NoDataResult result = null;
			try {
				// The request pairs the stored account with the typed number, and its other
				// arguments are fixed literals.
				result = HaierAirNetLib.getInstance(getApplicationContext())
						.getVerificationCodeResult(
								new GetVerificationRequest(account, "1",
										params[0], "0", "1"));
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
			// null means an exception was caught in doInBackground.
			if (result == null) {
				ToastAlone.showToast(LoginInputPhoneNumber.this,
						R.string.string_request_noaccount_warning,
						Toast.LENGTH_SHORT);
			} else if ("00000".equals(result.retCode)) {
				// Only a retCode of "00000" counts as success.
				Intent intent = new Intent(LoginInputPhoneNumber.this,
						RegistInputActivationActivity.class);
				// The next screen gets the original account under "phoneNumber", not the number
				// typed here.
				intent.putExtra("phoneNumber", account);
				startActivity(intent);
				finish();
			} else if (!TextUtils.isEmpty(result.retInfo)) {
				// Any other code shows the server's retInfo, trimmed; an empty retInfo shows
				// nothing.
				ToastAlone.showToast(LoginInputPhoneNumber.this,
						result.retInfo.trim(), Toast.LENGTH_SHORT);
			}
		}
	}
}

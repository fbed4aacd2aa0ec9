/*
 * Sends the user's feedback text to the server. The send button trims the input and shows a hint
 * when it is empty. Otherwise, if the network check passes, it starts SendFeedbackTask with a
 * FeedbackRequest built from the text. The task posts it for the current user; on a 00000 reply it
 * confirms and closes the screen, and otherwise it shows a send-error toast.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galdarix.internet.conditioner.haierinternetconditioner2.HaierApplication;
import com.galdarix.internet.conditioner.haierinternetconditioner2.base.BaseActivity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.NoDataResult;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request.FeedbackRequest;
import com.galdarix.internet.conditioner.haierinternetconditioner2.net.HaierAirAsyncTask;
import com.galdarix.internet.conditioner.haierinternetconditioner2.net.HaierAirNetLib;
import com.talderel.www.HaierEnSmartAir.R;
import com.iss.httpclient.core.HaierNetException;
import com.iss.httpclient.core.HttpRequestException;
import com.iss.view.common.ToastAlone;

import org.json.JSONException;

/**
 * 留言：把用户输入的文字发给服务器
 */
public class FeedbackActivity extends BaseActivity {

	private EditText edittext_user_option;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
	}

	@Override
	protected void initView() {
		((TextView) findViewById(R.id.textView_backTitle_centerText)).setText(R.string.string_feedback);
		edittext_user_option = (EditText) findViewById(R.id.edittext_user_option);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void setListener() {
		findViewById(R.id.button_send_option).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageButton_backTitle_back:
			finish();
			break;
		case R.id.button_send_option:
			// Trimming first means input made only of spaces counts as empty.
			String content = edittext_user_option.getText().toString().trim();
			if (TextUtils.isEmpty(content)) {
				ToastAlone.showToast(this, R.string.string_feedback_woring_null, Toast.LENGTH_SHORT);
			} else if (isNetWorkCanUsed(true)) {
				new SendFeedbackTask(this).execute(new FeedbackRequest(new FeedbackRequest.FeedbackDataBean(content)));
			}
			break;
		}
	}

	/** 发送留言 */
	class SendFeedbackTask extends HaierAirAsyncTask<FeedbackRequest, String, NoDataResult> {

		public SendFeedbackTask(Activity activity) {
			super(activity);
		}

		@Override
		protected NoDataResult doInBackground(FeedbackRequest... params) {
			// result stays null on every caught exception, and onPostExecute reports that as a
			// send error. A HaierNetException is also passed to showNetErrorMessage.
			NoDataResult result = null;
			try {
				result = HaierAirNetLib.getInstance(getApplicationContext()).sendFeedback(params[0], HaierApplication.getIntenst().getUserId_2());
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
			// A null result and any retCode other than 00000 both lead to the same error toast.
			// The screen stays open with the text kept, so the user can send again.
			if (result != null && "00000".equals(result.retCode)) {
				ToastAlone.showToast(FeedbackActivity.this, R.string.string_feedback_submit_success, Toast.LENGTH_SHORT);
				finish();
			} else {
				ToastAlone.showToast(FeedbackActivity.this, R.string.string_feedback_sendmessage_error, Toast.LENGTH_SHORT);
			}
		}
	}
}

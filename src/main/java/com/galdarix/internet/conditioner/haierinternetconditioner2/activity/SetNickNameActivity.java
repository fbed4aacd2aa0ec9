/*
 * Lets the user edit their nickname and save it to the server. The field is prefilled from
 * `SharedPreferences` under `nickName_` plus the user id. Save checks that the text is non-empty,
 * matches `checkMoreNick` and has 3 to 10 characters, then shows a loading dialog and sends the
 * request on a worker thread. The thread posts `OK` or `FAIL` and then `FINAL` to `mHandler` on
 * the main thread. The handler caches the new nickname and sets `RESULT_OK` on success, and
 * finishes only when `FINAL` arrives after a success.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.galdarix.internet.conditioner.haierinternetconditioner2.HaierApplication;
import com.galdarix.internet.conditioner.haierinternetconditioner2.base.BaseActivity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.NoDataResult;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.UserProfile;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request.SetUserInfoRequest;
import com.galdarix.internet.conditioner.haierinternetconditioner2.net.HaierAirNetLib;
import com.galdarix.internet.conditioner.haierinternetconditioner2.net.LoadingDialog;
import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.SharedPreferencesUtil;
import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.UmengUtils;
import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.ViewUtil;
import com.talderel.www.HaierEnSmartAir.R;
import com.iss.httpclient.core.HaierNetException;
import com.iss.httpclient.core.HttpRequestException;
import com.iss.view.common.ToastAlone;
import com.umeng.analytics.MobclickAgent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;

public class SetNickNameActivity extends BaseActivity {

	/**控件 */
	private TextView textView_backTitle_centerText;
	private ImageButton imageButton_backTitle_back;
	private TextView textView_backTitle_back;
	private EditText editText_nickname_nickname;
	private TextView textView_backTitle_rightText;

	private LoadingDialog loadingDialog;

	private String nicknameString = null;

	private static final int MSG_MODIFY_NICKNAME_OK = 1006;
	private static final int MSG_MODIFY_NICKNAME_FAIL = 1007;
	private static final int MSG_MODIFY_NICKNAME_FINAL = 1008;
	/**
	 * Written by the worker thread before it posts `FINAL`, and read by the handler only for
	 * `FINAL`, which decides whether the screen closes.
	 */
	public boolean setnickname_success = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userinfo_nickname);
	}

	@Override
	protected void onResume() {
		super.onResume();
		UmengUtils.pageStart(this, "修改昵称");
		MobclickAgent.onEvent(this, "nicknameEdit_pv_count");
	}

	@Override
	protected void onPause() {
		super.onPause();
		UmengUtils.pageEnd(this, "修改昵称");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageButton_nickname_delect:
			editText_nickname_nickname.setText("");
			break;
		case R.id.textView_backTitle_back:
			finish();
			break;
		case R.id.textView_backTitle_rightText:
			nicknameString = editText_nickname_nickname.getText().toString();
			if (!TextUtils.isEmpty(nicknameString)) {
				if (checkMoreNick(nicknameString)) {
					// The length rule counts Java chars: 小明 (2) or a name of 11 letters is
					// rejected with the illegal-name toast, while abc passes.
					if (nicknameString.length() >= 3 && nicknameString.length() <= 10) {
						toSendNickName(nicknameString);
					} else {
						ToastAlone.showToast(this, getResources().getString(R.string.string_toast_nickname_illegal),
								Toast.LENGTH_SHORT);
					}
				} else {
					ToastAlone.showToast(this, getResources().getString(R.string.string_toast_nickname_illegal),
							Toast.LENGTH_SHORT);
				}
			} else {
				ToastAlone.showToast(this, getResources().getString(R.string.string_toast_nickname_nostring),
						Toast.LENGTH_SHORT);
			}
			break;
		}
	}

	/**
	 * 1.初始化控件
	 */
	@Override
	protected void initView() {
		textView_backTitle_centerText = (TextView) findViewById(R.id.textView_backTitle_centerText);
		imageButton_backTitle_back = (ImageButton) findViewById(R.id.imageButton_backTitle_back);
		textView_backTitle_back = (TextView) findViewById(R.id.textView_backTitle_back);
		textView_backTitle_rightText = (TextView) findViewById(R.id.textView_backTitle_rightText);
		editText_nickname_nickname = (EditText) findViewById(R.id.editText_nickname_nickname);
	}

	/**
	 * 2.初始化数据
	 */
	@Override
	protected void initData() {
		loadingDialog = new LoadingDialog(this);
		// The cached nickname is stored per user id, so each account keeps its own value on this
		// device.
		String oldnick = SharedPreferencesUtil.getinstance(this).getString(
				"nickName_" + HaierApplication.getIntenst().getUserId_2());
		// 初始化界面
		textView_backTitle_centerText.setText(R.string.string_title_nickname);
		imageButton_backTitle_back.setVisibility(View.GONE);
		textView_backTitle_back.setVisibility(View.VISIBLE);
		textView_backTitle_rightText.setVisibility(View.VISIBLE);
		textView_backTitle_rightText.setText(R.string.string_general_save);
		editText_nickname_nickname.setText(oldnick);

		imageButton_backTitle_back.setVisibility(View.GONE);
		textView_backTitle_back.setVisibility(View.VISIBLE);

	}

	/**
	 * 3.设置监听器
	 */
	@Override
	protected void setListener() {
		ViewUtil.ignorFace(editText_nickname_nickname);

	}

	public void toSendNickName(String nickname) {
		// The dialog stays up until the handler receives the thread's first message.
		loadingDialog.show(getResources().getString(R.string.string_progressdialog_userinfo));
		new SetUserInfoTask().start();
	}

	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Every message dismisses the dialog, so the later `FINAL` message dismisses it again
			// after `OK` or `FAIL`.
			loadingDialog.dismiss();
			switch (msg.what) {
			// 修改昵称成功
			case MSG_MODIFY_NICKNAME_OK:
				ToastAlone.showToast(SetNickNameActivity.this,
						R.string.string_toast_setuserinfo_SetNicknameSuccess, Toast.LENGTH_SHORT);
				// Only after server success is the local cache updated, under the same key that
				// `initData` reads.
				SharedPreferencesUtil.getinstance(SetNickNameActivity.this).setString(
						"nickName_" + HaierApplication.getIntenst().getUserId_2(), nicknameString);
				Intent intent_result = new Intent();
				// The result intent carries no data; callers only see `RESULT_OK`, and the screen
				// stays open until `FINAL`.
				setResult(RESULT_OK, intent_result);
				break;
			// 修改昵称失败
			case MSG_MODIFY_NICKNAME_FAIL:
				ToastAlone.showToast(SetNickNameActivity.this, R.string.string_toast_setuserinfo_SetNicknameFail,
						Toast.LENGTH_SHORT);
				break;
			case MSG_MODIFY_NICKNAME_FINAL:
				// `FINAL` is always the last message the thread sends, so the flag is already set
				// here. A failure leaves the screen open for another try.
				if(setnickname_success)
					finish();
				break;
			}
		}

	};

	/**
	 * 线程获取数据并修改昵称
	 * 
	 */
	class SetUserInfoTask extends Thread {

		@Override
		public void run() {
			super.run();

			// Stays null when any of the three caught exceptions occurs, which falls through to
			// the failure message.
			NoDataResult bean = null;

			try {
				// Sends nicknameString, the value checked when Save was tapped; the same value is cached
				// on success.
				SetUserInfoRequest setUserInfoRequest = new SetUserInfoRequest(new UserProfile(
						nicknameString, null));
				bean = HaierAirNetLib
						.getInstance(getApplicationContext())
						.getSetUserInfoResult(setUserInfoRequest, HaierApplication.getIntenst().getUserId_2());
			} catch (HttpRequestException e1) {
				e1.printStackTrace();
			} catch (JSONException e1) {
				e1.printStackTrace();
			} catch (HaierNetException e) {
			}

			if (bean != null) {
				// Only a return code of 00000 counts as success; any other code or no response
				// reports failure.
				if ("00000".equals(bean.retCode)) {
					// 修改昵称成功
					mHandler.obtainMessage(MSG_MODIFY_NICKNAME_OK).sendToTarget();
					setnickname_success = true;
				} else {
					// 修改昵称失败
					mHandler.obtainMessage(MSG_MODIFY_NICKNAME_FAIL).sendToTarget();
					setnickname_success = false;
				}
			} else {
				// 修改昵称失败
				mHandler.obtainMessage(MSG_MODIFY_NICKNAME_FAIL).sendToTarget();
				setnickname_success = false;
			}
			// Posted last, after the flag is written, so the handler handles `OK` or `FAIL` first
			// and then reads the final flag here.
			mHandler.obtainMessage(MSG_MODIFY_NICKNAME_FINAL).sendToTarget();
		}
	}

	/**
	 * 校验昵称只含汉字、字母、数字或下划线
	 */
	public static boolean checkMoreNick(String str) {
		String regex = "[\\u4e00-\\u9fa5\\w]{1,}";
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(str);
		return m.matches();
	}

}

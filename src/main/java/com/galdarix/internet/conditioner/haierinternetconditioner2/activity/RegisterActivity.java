/*
 * Registers a new account by email. Regist copies the name, password and confirmation from the
 * views into fields, checks them through LoginUtils, and then starts GetRegisterTaskForOthers.
 * That task's background call builds a RegistRequest. Its result handler, on the UI thread, then
 * shows a toast or an activation dialog. The isAggree flag, which the protocol checkbox flips,
 * decides whether a request may start. Both tasks and both dialogs read the copied fields later,
 * so the fields must be filled before a task runs. From the activation dialog the user goes on to
 * RegisterMailActivationActivity, which gets the typed name as the "userName" extra.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galdarix.internet.conditioner.haierinternetconditioner2.Const;
import com.galdarix.internet.conditioner.haierinternetconditioner2.HaierApplication;
import com.galdarix.internet.conditioner.haierinternetconditioner2.base.BaseActivity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.NoDataResult;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.RegistRequest;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.UserBaseBean;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.UserBean;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request.RegisterHttpsRequset;
import com.galdarix.internet.conditioner.haierinternetconditioner2.net.HaierAirAsyncTask;
import com.galdarix.internet.conditioner.haierinternetconditioner2.net.HaierAirNetLib;
import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.LoginUtils;
import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.UmengUtils;
import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.ViewUtil;
import com.talderel.www.HaierEnSmartAir.R;
import com.iss.httpclient.core.HaierNetException;
import com.iss.httpclient.core.HttpRequestException;
import com.iss.view.common.ToastAlone;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;

/**
 * 类名: RegisterActivity.java 概要:注册
 */
public class RegisterActivity extends BaseActivity {
	/**
	 * Log tag used by the result handler of GetRegisterTaskForOthers.
	 */
	public static final String tag = "RegisterActivity";
	private EditText edittext_register_user_name;
	private EditText edittext_register_sure_password;

	private EditText edittext_regist_login_password;
	private Button button_register;
	private CheckBox checkbox_read_protocol;
	private TextView textview_read_protocol;
	/**
	 * Filled by Regist from the three inputs. isRegister, the tasks and the dialogs read these
	 * fields, not the views, so they hold the values of the latest attempt.
	 */
	private String userName;
	private String userPwd;
	private String surePassWord;
	/**
	 * Read only by GetRegisterTask. GetRegisterTaskForOthers takes its sequence id from
	 * HaierApplication.getSequenceId() instead.
	 */
	private String sequenceId;
	/**
	 * Starts true while initData leaves the checkbox unchecked, and each checkbox click flips it.
	 * Regist sends a request only while the flag is false. So after one click (box checked)
	 * registration can go ahead, and after a second click it is refused with the read-the-protocol
	 * toast.
	 */
	private boolean isAggree = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
	}

	@Override
	protected void onResume() {
		super.onResume();
		UmengUtils.pageStart(this, "注册");
		// 注册统计事件
		MobclickAgent.onEvent(this, "register_register_count");
	}

	@Override
	protected void onPause() {
		super.onPause();
		UmengUtils.pageEnd(this, "注册");
	}

	@Override
	protected void initView() {
		edittext_register_user_name = (EditText) findViewById(R.id.edittext_register_user_name);
		edittext_register_sure_password = (EditText) findViewById(R.id.edittext_register_sure_password);

		edittext_regist_login_password = (EditText) findViewById(R.id.edittext_regist_login_password);
		button_register = (Button) findViewById(R.id.button_register);
		textview_read_protocol = (TextView) findViewById(R.id.textview_read_protocol);
		checkbox_read_protocol = (CheckBox) findViewById(R.id.checkbox_read_protocol);
		// The checkbox gets its listener here rather than in setListener, so its clicks reach
		// onClick, which flips isAggree.
		checkbox_read_protocol.setOnClickListener(this);

	}

	@Override
	protected void initData() {
		// The unchecked start goes with isAggree starting true; see that field.
		checkbox_read_protocol.setChecked(false);
	}

	@Override
	protected void setListener() {
		button_register.setOnClickListener(this);
		textview_read_protocol.setOnClickListener(this);
		ViewUtil.ignorFace(edittext_regist_login_password);
		ViewUtil.ignorFace(edittext_register_sure_password);
		ViewUtil.ignorFace(edittext_register_user_name);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.checkbox_read_protocol:
			isAggree = !isAggree;
			break;
		case R.id.textview_read_protocol:
			startActivity(new Intent(this, RegisterReaderProtocol.class));
			break;
		case R.id.button_register:
			// Network is checked here with true and again inside Regist with false. A request
			// starts only when both calls return true.
			if (isNetWorkCanUsed(true))
				Regist();

			break;

		case R.id.regist_login_now:
			// Closes this screen and goes back to the previous one on the back stack.
			finish();
			break;
		default:
			break;
		}
	}

	/*
	 * 注册方法
	 */
	public void Regist() {
		userName = edittext_register_user_name.getText().toString();
		userPwd = edittext_regist_login_password.getText().toString();
		surePassWord = edittext_register_sure_password.getText().toString();
		// Checks run in a fixed order: field validation, protocol flag, network, then account
		// type. The first check that fails shows its own toast and stops the chain.
		if (isRegister()) {
			// 判断协议是否打开
			if (!isAggree) {
				// 判断是否有网
				if (isNetWorkCanUsed(false)) {

					// 判断帐号是手机号还是邮箱
					if ("2".equals(withcType(userName))) {
						// Only type "2", a name that LoginUtils.isEmail accepts, reaches the
						// server. An 11-character name accepted as a mobile number gets type "1",
						// and like an invalid name ("0") it gets the email-required toast instead.
						new GetRegisterTaskForOthers(this, getResources().getString(
								R.string.string_register_progress))
								.execute();
					} else {
						ToastAlone
								.showToast(
										this,
										getResources()
												.getString(
														R.string.string_register_error_isemail),
										Toast.LENGTH_SHORT);
					}

				} else {
					ToastAlone.showToast(this,
							getResources().getString(R.string.string_login_nonet),
							Toast.LENGTH_SHORT);
				}
			} else {
				// 提示阅读协议
				ToastAlone.showToast(this, R.string.string_login_reader_toast,
						Toast.LENGTH_SHORT);
			}

		} else {
			ToastAlone
					.showToast(this,
							R.string.string_login_pass_user_error,
							Toast.LENGTH_SHORT);
		}

	}

	/*
	 * 判断注册的合法性
	 */
	public boolean isRegister() {
		// 判断区域
		if (!Const.CHINSES_LANGUAGE.equals(
				HaierApplication.getIntenst().getLanguage())) {

			// Both language branches call the same LoginUtils check, so the result depends only on
			// the three stored values. False makes Regist show the generic user/password error
			// toast.
			if (LoginUtils.registerCheckUserNameAndPassWordForOhters(userName,
					userPwd, surePassWord, this)) {
				return true;
			}
		} else {
			if (LoginUtils.registerCheckUserNameAndPassWordForOhters(userName,
					userPwd, surePassWord, this)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 去激活
	 */
	protected void activationDialog() {
		// Shown by GetRegisterTask for result code "22115". Each button acts only if its
		// isNetWorkCanUsed check passes. The positive button opens the code-input screen with the
		// name as "phoneNumber". The negative button opens LoginActivity in "change" mode and
		// closes this screen.
		AlertDialog.Builder builder = new AlertDialog.Builder(RegisterActivity.this);
		builder.setMessage(R.string.string_login_activation);
		builder.setTitle(R.string.string_activation_username);
		builder.setPositiveButton(R.string.string_login_activation_sure,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (isNetWorkCanUsed(true)) {
							Intent intent_inputPhone = new Intent(
									RegisterActivity.this, RegistInputActivationActivity.class);
							intent_inputPhone.putExtra("phoneNumber", userName);
							startActivity(intent_inputPhone);
							dialog.dismiss();
						}
					}
				});
		builder.setNegativeButton(R.string.string_general_cancel,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (isNetWorkCanUsed(false)) {
							Intent intent_login = new Intent(
									RegisterActivity.this, LoginActivity.class);
							intent_login
									.putExtra("ChangeOhtherUser", "change");
							startActivity(intent_login);
							dialog.dismiss();
							finish();
						}
					}
				});
		builder.create().show();
	}

	// 邮箱去激活页面
	private void toMailActivation() {

		// This screen is not finished, so it stays under the activation page on the back stack.
		Intent intent = new Intent(RegisterActivity.this,
				RegisterMailActivationActivity.class);
		intent.putExtra("userName", userName);
		startActivity(intent);

	}

	/**
	 * Puts the name in the third UserBaseBean slot and sends an "en" request with sequenceId
	 * through getRegist. On success it goes to the code-input activation screen.
	 */
	class GetRegisterTask extends HaierAirAsyncTask<String, String, NoDataResult> {

		public GetRegisterTask(Activity activity, String text) {
			super(activity, text);
		}

		@Override
		protected NoDataResult doInBackground(String... param) {
			// bean stays null if any of the three caught exceptions is thrown. HaierNetException
			// also goes to showNetErrorMessage; the other two are only printed. onPostExecute
			// turns a null result into the no-account warning.
			NoDataResult bean = null;
			try {
				UserBaseBean userBaseBean = new UserBaseBean("", "", userName,
						"0");
				UserBean userBean = new UserBean(userBaseBean, null);
				RegistRequest registRequest = new RegistRequest("en", userPwd,
						sequenceId, userBean);
				RegisterHttpsRequset registerHttpsRequest = new RegisterHttpsRequset(
						registRequest);
				bean = HaierAirNetLib.getInstance(RegisterActivity.this).getRegist(
						registerHttpsRequest);
			} catch (HttpRequestException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (HaierNetException e) {
				showNetErrorMessage(e);
			}
			return bean;
		}

		@Override
		protected void onPostExecute(NoDataResult result) {
			super.onPostExecute(result);
			if (result != null) {
				// On "00000" the code-input screen opens and this one finishes, but the checks
				// below still run. "00000" matches none of their codes, so a non-empty retInfo is
				// also shown, trimmed, as a toast.
				if ("00000".equals(result.retCode)) {
					if (isNetWorkCanUsed(true)) {
						Intent intent = new Intent(RegisterActivity.this,
								RegistInputActivationActivity.class);
						intent.putExtra("phoneNumber", userName);
						startActivity(intent);
						finish();
					}
				}
				// "22115" offers activation through activationDialog, and "22105" shows the
				// already-registered toast.
				if ("22115".equals(result.retCode)) {
					activationDialog();
				} else if ("22105".equals(result.retCode)) {
					ToastAlone.showToast(RegisterActivity.this,
							R.string.string_register_ishad, Toast.LENGTH_SHORT);
				} else {
					if (!TextUtils.isEmpty(result.retInfo))
						ToastAlone.showToast(RegisterActivity.this,
								result.retInfo.trim(), Toast.LENGTH_SHORT);
				}
			} else {
				ToastAlone.showToast(RegisterActivity.this,
						R.string.string_request_noaccount_warning,
						Toast.LENGTH_SHORT);
			}
		}
	}

	/**
	 *
	 * 境外注册是异步方法
	 */
	class GetRegisterTaskForOthers extends
			HaierAirAsyncTask<String, String, NoDataResult> {


		public GetRegisterTaskForOthers(Activity activity, String text) {
			super(activity, text);
		}

		@Override
		protected NoDataResult doInBackground(String... param) {

			NoDataResult bean = null;
			try {
				// Unlike GetRegisterTask, the name goes in the second UserBaseBean slot. The
				// request uses the three-argument RegistRequest with the application's sequence id
				// and is sent through getRegistForEn.
				UserBaseBean userBaseBean = new UserBaseBean("", userName, "",
						"0");
				UserBean userBean = new UserBean(userBaseBean, null);
				RegistRequest registRequest = new RegistRequest(userPwd,
						HaierApplication.getSequenceId(), userBean);
				bean = HaierAirNetLib.getInstance(RegisterActivity.this)
						.getRegistForEn(registRequest);
			} catch (HttpRequestException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (HaierNetException e) {
				showNetErrorMessage(e);
			}
			return bean;
		}

		@Override
		protected void onPostExecute(NoDataResult result) {
			super.onPostExecute(result);
			Log.e(tag, "返回的结果" + result);
			if (result != null) {
				// On success the activation dialog opens on either language branch, but only if
				// isNetWorkCanUsed(true) passes.
				if ("00000".equals(result.retCode)) {
					if (isNetWorkCanUsed(true)) {
						// 判断激活的是邮箱还是手机
						// 判断区域
						if (!Const.CHINSES_LANGUAGE.equals(
								HaierApplication.getIntenst().getLanguage())) {
							toactivationDialog();
						} else {
							toactivationDialog();
						}
					}
				}
				// This check runs after the server has answered and for every result code. A
				// 41-character name is therefore still sent, and then gets the length toast next
				// to any message chosen below.
				if(userName.length()>40){
					ToastAlone.showToast(RegisterActivity.this,
							R.string.string_register_acount_length,
							Toast.LENGTH_SHORT);
				}
				// "22115" reopens the activation dialog only when the language is
				// Const.CHINSES_LANGUAGE; otherwise it shows nothing. "00000" falls to the final
				// else, which only logs retInfo.
				if ("22115".equals(result.retCode)) {
					if (Const.CHINSES_LANGUAGE.equals(
							HaierApplication.getIntenst().getLanguage())) {
						toactivationDialog();
					}

				} else if ("22105".equals(result.retCode)) {
					// 判断是否存在
					ToastAlone.showToast(RegisterActivity.this,
							R.string.string_register_ishad, Toast.LENGTH_SHORT);
				}else if ("22803".equals(result.retCode)) {
					// 帐号已被占用
					ToastAlone.showToast(RegisterActivity.this,
							R.string.string_register_acount_occupy,
							Toast.LENGTH_SHORT);
				}else {
					Log.e(tag, "" + result.retInfo);

				}
			} else {
				// Reached when the net call returned null or any caught exception left bean null.
				ToastAlone.showToast(RegisterActivity.this,
						R.string.string_request_noaccount_warning,
						Toast.LENGTH_SHORT);
			}
		}

		/**
		 * 去激活
		 */
		protected void toactivationDialog() {

			// Unlike activationDialog, neither button checks the network. Positive goes to the
			// mail activation page on both language branches. Negative opens LoginActivity with
			// "change", the name and afreshToEmail false, then finishes this screen.
			AlertDialog.Builder builder = new AlertDialog.Builder(
					RegisterActivity.this);
			builder.setMessage(R.string.string_login_activation);
			builder.setTitle(R.string.string_activation_username);
			builder.setPositiveButton(R.string.string_login_activation_sure,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (Const.CHINSES_LANGUAGE.equals(
									HaierApplication.getIntenst()
											.getLanguage())) {
								toMailActivation();
							} else {
								toMailActivation();
							}
							dialog.dismiss();
						}

					});
			builder.setNegativeButton(R.string.string_general_cancel,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							Intent intent_login = new Intent(
									RegisterActivity.this, LoginActivity.class);
							intent_login.putExtra("ChangeOhtherUser",
									"change");
							intent_login.putExtra("userName", userName);
							intent_login.putExtra("afreshToEmail", false);
							startActivity(intent_login);
							dialog.dismiss();
							finish();
						}
					});
			builder.create().show();
		}

		/**
		 * 判断是电话还是邮箱注册
		 * 
		 * @param testUser
		 * @return 0 输入的为非法，1输入的是手机，2输入的是邮箱
		 */
		public String withcType(String testUser) {
			// A name counts as a phone only if it has exactly 11 characters and
			// LoginUtils.isMobileNum accepts it. Otherwise LoginUtils.isEmail decides between "2"
			// and "0", so a 10-digit number is tested only as an email.
			String type = "0";
			if (testUser.length() == 11
					&& LoginUtils
							.isMobileNum(testUser, RegisterActivity.this, false)) {
				type = "1";
			} else if (LoginUtils.isEmail(testUser)) {
				type = "2";
			} else {
				type = "0";
			}
			return type;
		}

	}

}

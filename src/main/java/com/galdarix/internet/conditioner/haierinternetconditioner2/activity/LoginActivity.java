/*
 * Runs the sign-in screen. It fills the account fields from the stored last-login string or from a
 * registration hand-off, lets the user pick from up to three accounts kept in the local user
 * table, and checks input before starting GetDoLoginTask off the main thread. On success,
 * onPostExecute stores the user id and access token in the application object and records the
 * account in the database. If remember-password is ticked, it also saves the comma-joined
 * last-login string, which initUserAndPassword and locationLogin later parse. A null result or an
 * empty return code falls back to locationLogin, which compares the fields with that stored
 * string. The static isFinished flag guards every start of HomeActivity.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galdarix.internet.conditioner.haierinternetconditioner2.Const;
import com.galdarix.internet.conditioner.haierinternetconditioner2.HaierApplication;
import com.galdarix.internet.conditioner.haierinternetconditioner2.adapter.UserAdapter;
import com.galdarix.internet.conditioner.haierinternetconditioner2.base.BaseActivity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.LoginInfo;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.UserLoginBean;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.db.UserDBBean;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.request.GetVerificationRequest;
import com.galdarix.internet.conditioner.haierinternetconditioner2.db.HaierAirDBUtil;
import com.galdarix.internet.conditioner.haierinternetconditioner2.exception.AppExceptionConst;
import com.galdarix.internet.conditioner.haierinternetconditioner2.net.HaierAirAsyncTask;
import com.galdarix.internet.conditioner.haierinternetconditioner2.net.HaierAirNetLib;
import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.LoginUtils;
import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.RunningDataUtil;
import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.SharedPreferencesUtil;
import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.UmengUtils;
import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.ViewUtil;
import com.talderel.www.HaierEnSmartAir.R;
import com.iss.httpclient.core.HaierNetException;
import com.iss.httpclient.core.HttpRequestException;
import com.iss.view.common.ToastAlone;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;

/**
 * 用户登录页面
 */
public class LoginActivity extends BaseActivity {

	private final String TAG = LoginActivity.class.getSimpleName();

	/* 标记内部存储进入登录界面的数据 */
	private Intent intent_get;

	/**
	 * Static, so it is shared by all instances. onCreate and onRestart clear it and onDestroy sets
	 * it; task and dialog callbacks check it so a destroyed screen does not open HomeActivity.
	 */
	private static boolean isFinished = false;
	/**
	 * True while the account list is open through iconChange. hideMoreUser and a list item click
	 * reset it, so the next arrow tap opens the list again.
	 */
	private boolean isArrowReverse = false;

	/**
	 * Refreshed from HaierApplication.getSequenceId() just before each login bean is built, both
	 * in the task and in aliHandler.
	 */
	private String sequenceId;// 数据标识，所有网络请求都必需用
	// 第三方登录结果
	private final int ALI_LOGIN_OK = 1;
	private final int ALI_LOGIN_FAILED = 2;
	// 用户名类型
	private String mobile_number = "1";
	private String email_number = "2";

	private EditText edittext_login_user;
	private ImageView imageview_login_usermore;
	private EditText edittext_login_password;
	private Button button_login;
	private CheckBox checkbox_remember_password;
	private TextView textview_regist_now;
	private TextView textview_forget_password_txt;
	private TextView textview_use_help;
	private ListView listview_login_userlist;
	private UserAdapter userAdapter;
	private List<UserDBBean> listUserDBBeans;
	/**
	 * Copies taken on a login click, a list item click or in initUserAndPassword. isLogin
	 * validates these copies, while GetDoLoginTask reads the live edit texts.
	 */
	private String userName, password;
	/**
	 * Set only after a successful login; its userId and token become the last two segments of the
	 * saved last-login string.
	 */
	private UserDBBean userDBBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		// The static flag may still be true from an earlier destroyed instance, so it is cleared
		// here.
		isFinished = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onEvent(LoginActivity.this, "login_pv_count");
		UmengUtils.pageStart(LoginActivity.this, "\u767b\u5f55");
	}

	@Override
	protected void onPause() {
		super.onPause();
		UmengUtils.pageEnd(LoginActivity.this, "\u767b\u5f55");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		isFinished = false;
	}

	@Override
	protected void onStop() {
		// Collapses the account list and resets the arrow, so the screen comes back closed.
		hideMoreUser();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		isFinished = true;
	}

	@Override
	protected void initView() {
		edittext_login_user = (EditText) findViewById(R.id.edittext_login_user);
		edittext_login_password = (EditText) findViewById(R.id.edittext_login_pass);

		imageview_login_usermore = (ImageView) findViewById(R.id.imageview_login_user_more);

		button_login = (Button) findViewById(R.id.button_login);
		checkbox_remember_password = (CheckBox) findViewById(R.id.checkbox_remember_password);
		textview_regist_now = (TextView) findViewById(R.id.textview_regist_now);
		textview_forget_password_txt = (TextView) findViewById(R.id.textview_forget_password);
		textview_use_help = (TextView) findViewById(R.id.textview_use_help);
		textview_use_help.setVisibility(View.GONE);
		edittext_login_user.getText().toString();
		// Ticked by default, so a successful login saves the last-login string and enables
		// auto-login unless the user unticks it.
		checkbox_remember_password.setChecked(true);
		listview_login_userlist = (ListView) findViewById(R.id.listview_login_userlist);
	}

	@Override
	protected void initData() {
		// getUsers may delete one stored account first; the reload on the next line then sees the
		// trimmed table.
		getUsers();// 获取之前保存用户数据
		listUserDBBeans = HaierAirDBUtil.getUsers(getApplicationContext());

		// The adapter receives both edit texts along with this activity.
		userAdapter = new UserAdapter(this, edittext_login_user,
				edittext_login_password);
		// 是否从没有组装好服务进入
		intent_get = getIntent();
		String isChange = intent_get.getStringExtra("ChangeOhtherUser");
		// 注册成功后跳转回来，回填用户名
		String registerUsername = intent_get.getStringExtra("userName");
		// A username handed back from registration takes precedence and leaves the password empty.
		// Otherwise, when the ChangeOhtherUser extra is present, only the value "change" prefills.
		// When the extra is absent, the fields always prefill.
		if (!TextUtils.isEmpty(registerUsername)) {
			edittext_login_user.setText(registerUsername);
		} else if (isChange != null) {
			if (isChange.equals("change")) {
				initUserAndPassword();
			}
		} else {
			initUserAndPassword();
		}
	}

	// 注册监听事件
	@Override
	protected void setListener() {
		checkbox_remember_password.setOnClickListener(this);

		imageview_login_usermore.setOnClickListener(this);

		button_login.setOnClickListener(this);
		textview_use_help.setOnClickListener(this);
		textview_regist_now.setOnClickListener(this);
		textview_forget_password_txt.setOnClickListener(this);

		ViewUtil.ignorFace(edittext_login_user);
		ViewUtil.ignorFace(edittext_login_password);
		// 阿里登录
		findViewById(R.id.textview_ali_login).setOnClickListener(this);
		findViewById(R.id.textview_jd_login).setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rootView_loginActivity:
			hideMoreUser();
			break;

		case R.id.imageview_login_user_more:
			switchMoreUser();
			break;

		case R.id.textview_forget_password:
			// Both branches put FINDPASSWORDOFOTHERS, so the language does not change the extra
			// passed to the forgot-password screen.
			String language = HaierApplication.getIntenst().getLanguage();
			Intent intent_forget = new Intent(LoginActivity.this,
					LoginForgetAccountActivity.class);
			if (Const.CHINSES_LANGUAGE.equals(language)) {
				intent_forget.putExtra("forgetPassword",
						Const.FINDPASSWORDOFOTHERS);
			} else {
				intent_forget.putExtra("forgetPassword",
						Const.FINDPASSWORDOFOTHERS);
			}
			if (isNetWorkCanUsed(true)) {
				startActivity(intent_forget);
			}
			break;

		case R.id.button_login:
			// Takes copies of the fields first, because isLogin validates these fields rather than
			// the views.
			userName = edittext_login_user.getText().toString();
			password = edittext_login_password.getText().toString();
			listview_login_userlist.setVisibility(View.GONE);

			if (isLogin()) {
				// 网络检测，有网登录
				if (isNetWorkCanUsed(true)) {
					RunningDataUtil.downloadDeviceListType = RunningDataUtil.DOWNLOAD_DEVCIELIST_TYPE_NORMARL;
					// The empty array is ignored: doInBackground builds its own bean from the edit
					// texts. startSdk and reloadUserDevicesData run right after execute, not after
					// the login finishes.
					new GetDoLoginTask(this, getResources().getString(
							R.string.string_login_progress))
							.execute(new UserLoginBean[0]);
					startSdk();
					reloadUserDevicesData();
				} else {
					// 无网络提示
					ToastAlone
							.showToast(this, R.string.string_login_nonet, Toast.LENGTH_SHORT);
				}

			}
			break;
		case R.id.textview_regist_now:
			Intent intent_register = new Intent(LoginActivity.this,
					RegisterActivity.class);
			startActivity(intent_register);
			break;

		case R.id.textview_use_help:// 使用帮助
			Intent intent_help = new Intent(LoginActivity.this,
					UseHelpList.class);
			intent_help.putExtra("flagNoBind", "notBind");
			startActivity(intent_help);
			break;

		case R.id.textview_ali_login:
			Log.e(TAG, "on click ali_login");
			break;

		case R.id.textview_jd_login:
			Log.e(TAG, "on click jd_login");
			break;
		case R.id.imageview_start:
			// Opens HomeActivity in virtual experience mode without any login, unless this screen
			// is already destroyed.
			listview_login_userlist.setVisibility(View.VISIBLE);
			if (!isFinished) {
				HaierApplication.getIntenst().setVirtalExperience(
						"virtual_experience");
				startActivity(new Intent(LoginActivity.this, HomeActivity.class));
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 重新发送激活邮件
	 */
	private void AfreshToEmail() {
		// Runs on its own thread because the verification request does network work. The usertype
		// "2" matches email_number, and userName is sent both as account and as target.
		new Thread() {
			public void run() {
				try {
					if (!TextUtils.isEmpty(userName)) {
						String usertype = "2";
						GetVerificationRequest getVerificationRequest = new GetVerificationRequest(
								userName, usertype, userName, "0", "1");
						HaierAirNetLib.getInstance(getApplicationContext())
								.getVerificationCodeResult(
										getVerificationRequest);
					}
				} catch (HttpRequestException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (HaierNetException e) {
					// Only HaierNetException reaches the user through showNetErrorMessage; the
					// other two exceptions are only printed.
					showNetErrorMessage(e);
				}
			};
		}.start();
	}

	// 弹出提示激活信息
	private void toActivationDialog() {
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
				this);
		builder.setMessage(R.string.string_login_activation);
		builder.setTitle(R.string.string_activation_username);
		builder.setPositiveButton(R.string.string_login_activation_sure,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// 重新发送激活邮件
						AfreshToEmail();

						Intent intent = new Intent();

						intent.setAction("android.intent.action.VIEW");
						String language = HaierApplication.getIntenst()
								.getLanguage();

						// Whatever the language, the mail activation screen opens with the current
						// userName.
						if (Const.CHINSES_LANGUAGE.equals(language)) {
							toMailActivation();
						} else {
							toMailActivation();
						}
						dialog.dismiss();
					}
				});
		builder.setNegativeButton(R.string.string_general_cancel,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();

	}

	// 跳转到邮箱激活页面
	private void toMailActivation() {
		Intent intent = new Intent(this, RegisterMailActivationActivity.class);
		intent.putExtra("userName", userName);
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	/**
	 * 切换用户
	 */
	private void switchMoreUser() {
		// With no stored accounts it shows a toast and forces the arrow down. Otherwise
		// initPopuViews makes the list visible, and iconChange then either keeps it open or hides
		// it again, depending on isArrowReverse.
		if ((HaierAirDBUtil.getUsers(getApplicationContext()).size() == 0)
				|| (HaierAirDBUtil.getUsers(getApplicationContext()) == null)) {
			ToastAlone.showToast(this, R.string.string_noaccount_warning, Toast.LENGTH_SHORT);
			imageview_login_usermore
					.setImageResource(R.drawable.icon_login_arrow_down);
		} else {
			initPopuViews();
			iconChange();
		}
	}

	/**
	 * 隐藏切换用户列表
	 */
	private void hideMoreUser() {
		imageview_login_usermore
				.setImageResource(R.drawable.icon_login_arrow_down);
		listview_login_userlist.setVisibility(View.GONE);
		isArrowReverse = false;
	}

	// 图标向上或者向下
	public void iconChange() {
		// Toggles between the two states: when isArrowReverse is false it opens the list with the
		// up arrow, when true it closes it; the flag then flips.
		if (!isArrowReverse) {
			imageview_login_usermore.setImageResource(R.drawable.icon_arrow_up);
			listview_login_userlist.setVisibility(View.VISIBLE);
		} else {
			imageview_login_usermore
					.setImageResource(R.drawable.icon_login_arrow_down);
			listview_login_userlist.setVisibility(View.GONE);
		}

		isArrowReverse = !isArrowReverse;
	}

	/**
	 * 读取上次注销用户信息
	 */
	public void initUserAndPassword() {
		// The stored value has the form name,password,userId,token. Only the auto-login branch
		// restores the password; the other branch fills only the name.
		String lastInfoString = HaierApplication.getIntenst().getLastLogin();
		if (SharedPreferencesUtil.getinstance(getApplicationContext())
				.isAutoLogin()) {

			if ((!TextUtils.isEmpty(lastInfoString))
					&& lastInfoString.contains(",")) {
				String[] users = lastInfoString.split(",");
				// 格式：用户名,密码,userId,token（密码可含逗号：取首段与末两段之间）
				if ((users != null) && (users.length >= 2)) {
					userName = users[0].toString();
					// The password is everything between the first segment and the last two. For
					// "n,p,q,u,t" the range is 1 to 3, giving "p,q". For a two-part "n,p", max(2,
					// 0) keeps the range at 1 to 2, giving "p". String.split drops trailing empty
					// segments, so an empty token shortens the array.
					password = TextUtils.join(",", Arrays.copyOfRange(users, 1, Math.max(2, users.length - 2)));
					edittext_login_user.setText(userName);// 最后一次登录用户名&邮箱
					edittext_login_password.setText(password);// 最后一次登录密码
				}
			}
		} else {
			if ((!TextUtils.isEmpty(lastInfoString))
					&& lastInfoString.contains(",")) {
				String[] users = lastInfoString.split(",");
				if ((users != null) && (users.length >= 1)) {
					userName = users[0].toString();
					edittext_login_user.setText(userName);// 最后一次登录用户名&邮箱
					edittext_login_password.setText("");// 最后一次登录密码
				}
			}
		}
	}

	/**
	 * 获取已经登录过的所有用户
	 */
	private void getUsers() {
		// 如果有保存用户信息则显示
		if ((HaierAirDBUtil.getUsers(getApplicationContext()).size() != 0)
				&& (HaierAirDBUtil.getUsers(getApplicationContext()) != null)) {
			// Deletes at most one entry (index 0) per call, so a table of five entries drops to
			// four, not three.
			List<UserDBBean> listUser = HaierAirDBUtil
					.getUsers(getApplicationContext());
			// 最多显示三个近期用户
			if (listUser.size() > 3) {
				UserDBBean userBean = listUser.get(0);
				HaierAirDBUtil.deleteUser(getApplicationContext(), userBean);
			}
			listUserDBBeans = HaierAirDBUtil.getUsers(getApplicationContext());
		}
	}

	/**
	 * 初始化PopuWin
	 */
	private void initPopuViews() {
		listUserDBBeans = HaierAirDBUtil.getUsers(getApplicationContext());
		// The list is filled only when there are fewer than four accounts; with more, this method
		// changes nothing.
		if ((listUserDBBeans != null) && (listUserDBBeans.size() < 4)) {
			listview_login_userlist.setVisibility(View.VISIBLE);
			userAdapter.setListUser(listUserDBBeans);
			listview_login_userlist.setAdapter(userAdapter);
			listview_login_userlist
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							// Copies the chosen account into the fields and the snapshot fields,
							// then closes the list and resets the arrow state so the next tap
							// reopens it.
							if (listUserDBBeans != null) {
								edittext_login_user
										.setText(listUserDBBeans.get(position).userName);
								userName = edittext_login_user.getText()
										.toString();
								edittext_login_password
										.setText(listUserDBBeans.get(position).passWord);
								password = edittext_login_password.getText()
										.toString();
								listview_login_userlist.setVisibility(View.GONE);
								imageview_login_usermore
										.setImageResource(R.drawable.icon_login_arrow_down);// 选完用户后，箭头向下
								isArrowReverse = false;
							}
						}
					});

		}
	}

	/**
	 * 校验用户名和密码
	 *
	 * @return
	 */
	public boolean isLogin() {
		// Validation and any user messages are left to LoginUtils.
		return LoginUtils.loginCheckUserNameAndPassWord(userName, password,
				this);
	}

	// 用户名类型
	@Override
	public String withcType(String testUser) {
		// The "@" pattern just checks for an at sign anywhere in the name. An 11-character name
		// accepted by isMobileNum gives "1"; "a@b" gives "2"; "abc" gives "0".
		String regEx = "@";

		Pattern pattern = Pattern.compile(regEx);
		Matcher matcher = pattern.matcher(testUser);

		if (testUser.length() == 11
				&& LoginUtils.isMobileNum(testUser, this, false)) {
			// 手机号码
			return mobile_number;
		} else if (matcher.find()) {// 邮箱
			return email_number;
		} else {
			return "0";
		}
	}

	public String getWhichLanguage() {
		// Matches the language code by suffix. zh maps to Const.CHINSES_LANGUAGE, five others map
		// to themselves, and anything unmatched falls back to "en".
		Locale locale = getResources().getConfiguration().locale;
		String language = locale.getLanguage();
		if (language.endsWith("zh")) {
			language = Const.CHINSES_LANGUAGE;
		} else if (language.endsWith("en")) {
			language = "en";
		} else if (language.endsWith("it")) {
			language = "it";
		} else if (language.endsWith("es")) {
			language = "es";
		} else if (language.endsWith("ru")) {
			language = "ru";
		} else if (language.endsWith("fr")) {
			language = "fr";
		} else {
			language = "en";
		}
		return language;
	}

	/**
	 * 隐藏用户列表
	 */
	public void popuDismis() {
		// Null-checked so it does nothing before initView has run. It does not touch
		// isArrowReverse.
		if (listview_login_userlist != null) {
			listview_login_userlist.setVisibility(View.GONE);
			imageview_login_usermore
					.setImageResource(R.drawable.icon_login_arrow_down);
		}
	}

	/**
	 * 显示激活状态
	 */
	protected void activationDialog() {
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
				this);
		builder.setMessage(R.string.string_login_activation);
		builder.setTitle(R.string.string_activation_username);
		builder.setPositiveButton(R.string.string_login_activation_sure,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Rereads the name from the field and passes it under "DISACTIVATION" to
						// the phone-number screen.
						userName = edittext_login_user.getText().toString();

						Intent intent_inputPhone = new Intent(
								LoginActivity.this, LoginInputPhoneNumber.class);
						// 修改密码的里是激活用户，还是告知手机号码
						intent_inputPhone.putExtra("DISACTIVATION", userName);
						startActivity(intent_inputPhone);
						dialog.dismiss();
					}
				});
		builder.setNegativeButton(R.string.string_general_cancel,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// 取消激活，直接进入首页
						if (!isFinished) {
							HaierApplication.getIntenst().setVirtalExperience(
									"true_experience");
							Intent intent_home = new Intent(
									LoginActivity.this, HomeActivity.class);
							startActivity(intent_home);
							finish();
						}
						dialog.dismiss();
					}
				});
		builder.create().show();

	}

	/**
	 * 第三方平台登录调用成功，后续处理流程
	 *
	 * @param result
	 */
	public void thirdLoginOk(UserLoginBean result) {
		// Marks a network login but clears the user id and token and turns auto-login off. The
		// bean reaches HomeActivity as the "object_message" extra, and finish keeps back
		// navigation from returning here.
		HaierApplication.getIntenst().setLoaclLogin("net_login");// 标记为正常登录
		HaierApplication.getIntenst().setUserId("");
		HaierApplication.getIntenst().setAccessToken("");
		SharedPreferencesUtil.getinstance(getApplicationContext()).setAutoLogin(
				false);
		HaierApplication.getIntenst().setVirtalExperience("true_experience");// 表示正常网络登录

		Intent intent = new Intent(this, HomeActivity.class);
		intent.putExtra("object_message", result);
		startActivity(intent);
		finish();
	}

	/**
	 * These keep their values between calls and are set only when the stored string has at least
	 * four segments.
	 */
	private String lastname, lastpassword, lastUserId, lastToken;

	private void locationLogin() {
		// Fallback used when the server gives no result or no return code.
		String lastInfoString = HaierApplication.getIntenst().getLastLogin();
		if (!TextUtils.isEmpty(lastInfoString)) {
			if (lastInfoString.contains(",")) {
				String[] users = HaierApplication.getIntenst().getLastLogin()
						.split(",");
				// 格式：用户名,密码,userId,token（密码可含逗号：取首段与末两段之间）
				if ((users != null) && (users.length >= 4)) {
					lastname = users[0].toString();
					lastpassword = TextUtils.join(",", Arrays.copyOfRange(users, 1, users.length - 2));
					lastUserId = users[users.length - 2].toString();
					lastToken = users[users.length - 1].toString();
				}
			}

			if (!TextUtils.isEmpty(lastname)
					&& !TextUtils.isEmpty(lastpassword)) {
				// 比较本地信息
				if (lastname.equals(edittext_login_user.getText().toString())) {
					if (lastpassword.equals(edittext_login_password.getText()
							.toString())) {
						// On a match, the stored id and token become the session values, as if the
						// server had answered.
						if (!isFinished) {
							// 表示正常网络登录
							HaierApplication.getIntenst().setVirtalExperience(
									"true_experience");
							HaierApplication.getIntenst().setUserId(lastUserId);
							HaierApplication.getIntenst().setAccessToken(
									lastToken);
							startActivity(new Intent(LoginActivity.this,
									HomeActivity.class));
							finish();
						}
					} else {
						ToastAlone.showToast(LoginActivity.this,
								R.string.string_password_error, Toast.LENGTH_SHORT);
					}
				} else {
					ToastAlone.showToast(LoginActivity.this,
							R.string.string_request_noaccount_warning, Toast.LENGTH_SHORT);
				}
			}

		} else {
			ToastAlone.showToast(LoginActivity.this,
					R.string.string_request_noaccount_warning, Toast.LENGTH_SHORT);
		}
	}

	/**
	 * 登录业务操作Task
	 */
	class GetDoLoginTask extends
			HaierAirAsyncTask<UserLoginBean, String, LoginInfo> {

		public GetDoLoginTask(Activity activity, String progressText) {
			super(activity, progressText);
		}

		@Override
		protected LoginInfo doInBackground(UserLoginBean... params) {

			// Stays null when any of the caught exceptions occurs; onPostExecute then takes the
			// null as its cue for locationLogin.
			LoginInfo loginInfo = null;
			try {
				sequenceId = HaierApplication.getSequenceId();
				// Built from the live edit texts, with "0" fixed and the type from withcType.
				UserLoginBean loginService = new UserLoginBean(
						edittext_login_user.getText().toString(),
						edittext_login_password.getText().toString(), "0",
						withcType(edittext_login_user.getText().toString()),
						sequenceId);

				loginInfo = HaierAirNetLib.getInstance(
						getApplicationContext()).loginInfo(loginService);
			} catch (HttpRequestException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (HaierNetException e) {
				showNetErrorMessage(e);

			}

			return loginInfo;
		}

		@Override
		protected void onPostExecute(LoginInfo result) {
			super.onPostExecute(result);
			if (result != null) {
				// 如果网络是正常情况
				if (isNetWorkCanUsed(true)) {
					// 登录成功
					if ("00000".equals(result.retCode)) {
						try {
							HaierApplication.getIntenst().setLoaclLogin(
									"net_login");
							// 本地化登录信息
							HaierApplication.getIntenst().setUserId(
									result.userId);
							HaierApplication.getIntenst().setAccessToken(
									result.accessToken);

							HaierApplication.getIntenst().getPMSAddress();

							// 记录登录过的用户名密码到数据库
							userDBBean = new UserDBBean(edittext_login_user
									.getText().toString(), edittext_login_password
									.getText().toString(), result.accessToken,
									result.userId);
							HaierAirDBUtil.addUser(getApplicationContext(),
									userDBBean);

							// 选了记住密码，就自动登录，并纪录信息
							if (checkbox_remember_password.isChecked()) {
								SharedPreferencesUtil.getinstance(
										getApplicationContext()).setAutoLogin(
										true);

								// 记录上次登录成功后用户名和密码
								HaierApplication.getIntenst().saveLastLogin(
										edittext_login_user.getText()
												.toString()
												+ ","
												+ edittext_login_password
														.getText().toString()
												+ ","
												+ userDBBean.userId
												+ ","
												+ userDBBean.token);
							} else {
								SharedPreferencesUtil.getinstance(
										getApplicationContext()).setAutoLogin(
										false);
							}

							HaierApplication.getIntenst().setVirtalExperience(
									"true_experience");
							// An account that is not activated does not reach HomeActivity here. A
							// name that withcType does not classify as email ("2") gets
							// activationDialog; an email name gets toActivationDialog.
							if ("false".equals(result.actived)) {
								// 用户激活
								if (!"2"
										.equals(withcType(edittext_login_user
												.getText().toString()))) {
									activationDialog();
								} else {
									toActivationDialog();

								}
							} else {
								if (!isFinished) {
									startActivity(new Intent(LoginActivity.this,
											HomeActivity.class));
									finish();
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

					} else {
						if (!TextUtils.isEmpty(result.retCode)) {
							// "22820" has its own message. Other codes are looked up in
							// AppExceptionConst.ERROR_MAP, then fall back to retInfo; when both
							// are empty nothing is shown.
							if ("22820".equals(result.retCode)) {
								ToastAlone.showToast(LoginActivity.this,
										R.string.string_login_pass_user_error,
										Toast.LENGTH_SHORT);
							} else {
								String meString = AppExceptionConst.ERROR_MAP
										.get(result.retCode);
								if (TextUtils.isEmpty(meString)) {
									meString = result.retInfo;
								}
								if (!TextUtils.isEmpty(meString)) {
									ToastAlone.showToast(LoginActivity.this,
											meString.trim(), Toast.LENGTH_SHORT);
								}
							}
						} else {
							locationLogin();
						}
					}

				} else {
					// 无网络提示
					ToastAlone
							.showToast(LoginActivity.this,
									R.string.string_login_nonet, Toast.LENGTH_SHORT);

				}

			} else {
				// A null result means doInBackground caught an exception, so the stored last-login
				// data is tried.
				locationLogin();
			}
		}
	}

	// 阿里登录返回数据
	private Handler aliHandler = new Handler() {
		// Created with the no-argument constructor on the thread that builds the activity, so
		// messages are handled on that thread.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case ALI_LOGIN_OK:
				@SuppressWarnings("unchecked")
				Map<String, String> result = (Map<String, String>) msg.obj;
				// Expects a map with "account" and "token". The bean uses the fixed password text
				// and type "9", and withcType("") yields "0". The device list is then marked for
				// the third-party download type before thirdLoginOk runs.
				if (result != null) {
					sequenceId = HaierApplication.getSequenceId();
					UserLoginBean loginService = new UserLoginBean(
							result.get("account"), "password", "9",
							withcType(""), sequenceId, result.get("account"),
							result.get("token"));
					RunningDataUtil.downloadDeviceListType = RunningDataUtil.DOWNLOAD_DEVCIELIST_TYPE_LOGIN_ALI;
					thirdLoginOk(loginService);
				} else {
					ToastAlone.showToast(LoginActivity.this,
							R.string.string_login_fail, Toast.LENGTH_SHORT);
				}
				break;
			case ALI_LOGIN_FAILED:
				ToastAlone.showToast(LoginActivity.this,
						R.string.string_login_fail, Toast.LENGTH_SHORT);
				break;
			default:
				break;
			}
		}
	};

}

/*
 * Helps a newly registered user open their mailbox to finish activation. It shows the address
 * passed as the "userName" extra and offers four fixed webmail shortcuts. It also lets the user
 * type an address, which openInputMailUrl turns into a page view or a web search. A TextWatcher
 * shows the clear button when an edit leaves text in the field and hides it when the field is
 * empty. Every destination leaves the app through an ACTION_VIEW or ACTION_WEB_SEARCH intent, and
 * nothing is returned to the caller.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.activity;

import android.app.SearchManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galdarix.internet.conditioner.haierinternetconditioner2.base.BaseActivity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.UmengUtils;
import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.ViewUtil;
import com.talderel.www.HaierEnSmartAir.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterMailActivationActivity extends BaseActivity {
	private static final String TAG = RegisterMailActivationActivity.class
			.getSimpleName();
	private ImageButton imageButton_backTitle_back;
	private TextView textView_backTitle_back;
	private TextView textView_backTitle_centerText;

	private TextView tv_top_mail_content;// 头部邮箱显示
	private TextView tv_mail_gamil;
	private TextView tv_mail_yahoo;
	private TextView tv_mail_aol;
	private TextView tv_mail_outlook;
	private EditText et_register_input_mail_url;
	private Button btn_register_browser_go;
	private Button btn_cancel;

	/**
	 * Fixed targets for the four provider shortcuts in onClick, each opened through skipPage.
	 */
	private final String GmailUrl = "http://gmail.com";
	private final String YahooUrl = "http://mail.yahoo.com";
	private final String AOLUrl = "http://mail.aol.com";
	private final String OutlookUrl = "http://outlook.com";
	private final String GoogleUrl = "http://www.google.com";
	private String inputMailUrl;// 输入框输入的url名称

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_mail_activation);
	}

	@Override
	protected void initView() {
		imageButton_backTitle_back = (ImageButton) findViewById(R.id.imageButton_backTitle_back);
		textView_backTitle_back = (TextView) findViewById(R.id.textView_backTitle_back);
		textView_backTitle_centerText = (TextView) findViewById(R.id.textView_backTitle_centerText);

		tv_top_mail_content = (TextView) findViewById(R.id.tv_top_mail_content);
		tv_mail_gamil = (TextView) findViewById(R.id.tv_mail_gamil);
		tv_mail_yahoo = (TextView) findViewById(R.id.tv_mail_yahoo);
		tv_mail_aol = (TextView) findViewById(R.id.tv_mail_aol);
		tv_mail_outlook = (TextView) findViewById(R.id.tv_mail_outlook);
		et_register_input_mail_url = (EditText) findViewById(R.id.et_register_input_mail_url);
		btn_register_browser_go = (Button) findViewById(R.id.btn_register_browser_go);
		btn_cancel = (Button) findViewById(R.id.btn_cancel);
	}

	@Override
	protected void initData() {
		textView_backTitle_back.setVisibility(View.VISIBLE);
		textView_backTitle_back.setText(R.string.string_register_mail_back);
		textView_backTitle_centerText
				.setText(R.string.string_register_mail_activation);
		initMailName();
		// The watcher is attached after initMailName. Because it is attached, clearing the field
		// in onClick also fires it.
		et_register_input_mail_url.addTextChangedListener(textWatcher);
	}

	/**
	 * Opens a typed http(s) address, or text that passes isCorrectIp, as a page; otherwise runs a
	 * web search. Empty input only hides the cancel button.
	 */
	private void openInputMailUrl() {
		inputMailUrl = et_register_input_mail_url.getText().toString();
		if (inputMailUrl.length() == 0 || TextUtils.isEmpty(inputMailUrl))
			btn_cancel.setVisibility(View.INVISIBLE);
		if (inputMailUrl.length() > 0) {
			if (inputMailUrl.toLowerCase().matches("https?://\\S+")) {
				Log.e(TAG, "1");
				skipPage(inputMailUrl);
			} else if (inputMailUrl.toLowerCase().startsWith("www.")
					&& isCorrectIp(inputMailUrl)) {
				Log.e(TAG, "2");
				skipPage("http://" + inputMailUrl);
			} else if (isCorrectIp(inputMailUrl)) {
				Log.e(TAG, "3");
				// Only a bare domain gets "www."; a host with a subdomain or an IP address stays as typed.
				skipPage((inputMailUrl.indexOf('.') == inputMailUrl.lastIndexOf('.') ? "http://www." : "http://")
						+ inputMailUrl);
			} else {
				// Anything else, such as text with spaces or symbols, becomes the query of a web
				// search, unchanged.
				Log.e(TAG, "4");
				searchPage(inputMailUrl);
			}
		}
	}

	private void initMailName(){
		// RegisterActivity's toMailActivation supplies this extra. A missing or empty value shows
		// a placeholder address instead.
		String username = getIntent().getStringExtra("userName");
		if (TextUtils.isEmpty(username))
			tv_top_mail_content.setText("XXX@XXX.com");
		else
			tv_top_mail_content.setText(username);
	}

	private boolean isCorrectIp(String url) {
		// matches() needs the whole text to be ASCII letters, digits and dots. It therefore
		// accepts host names and dotted IPv4 addresses, and also text like "abc" or "...".
		String regex = "[A-Za-z0-9\\.]+$";
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(url);
		return m.matches();
	}

	@Override
	protected void setListener() {
		tv_mail_gamil.setOnClickListener(this);
		tv_mail_yahoo.setOnClickListener(this);
		tv_mail_aol.setOnClickListener(this);
		tv_mail_outlook.setOnClickListener(this);
		btn_register_browser_go.setOnClickListener(this);
		btn_cancel.setOnClickListener(this);
		ViewUtil.ignorFace(et_register_input_mail_url);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageButton_backTitle_back:
			finish();
			break;
		case R.id.textView_backTitle_back:
			finish();
			break;
		case R.id.tv_mail_gamil:
			skipPage(GmailUrl);
			break;
		case R.id.tv_mail_yahoo:
			skipPage(YahooUrl);
			break;
		case R.id.tv_mail_aol:
			skipPage(AOLUrl);
			break;
		case R.id.tv_mail_outlook:
			skipPage(OutlookUrl);
			break;
		case R.id.btn_register_browser_go:
			openInputMailUrl();
			break;
		case R.id.btn_cancel:
			// Setting empty text also fires the watcher, which hides the button as well.
			et_register_input_mail_url.setText("");
			btn_cancel.setVisibility(View.INVISIBLE);
			break;
		default:
			break;
		}
	}

	private void skipPage(String url) {
		// Passes the parsed URI to whichever app handles ACTION_VIEW for it.
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		startActivity(i);
	}

	/**
	 * 搜素页面
	 * 
	 * @param url
	 */
	private void searchPage(String url) {
		Intent intent = new Intent();
		// SearchManager.QUERY carries the raw input as the search text for the system's web search
		// handler.
		intent.setAction(Intent.ACTION_WEB_SEARCH);
		intent.putExtra(SearchManager.QUERY, url);
		startActivity(intent);
	}

	TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Tests the whole field rather than the changed range, so any edit that leaves text
			// shows the button.
			if (et_register_input_mail_url.getText().toString() != null
					&& !et_register_input_mail_url.getText().toString()
							.equals("")) {
				btn_cancel.setVisibility(View.VISIBLE);
			} else {
				btn_cancel.setVisibility(View.INVISIBLE);
			}

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with pageEnd in onPause under the same page name.
		UmengUtils.pageStart(this, "邮箱激活界面");
	}

	@Override
	protected void onPause() {
		super.onPause();
		UmengUtils.pageEnd(this, "邮箱激活界面");
	}
}

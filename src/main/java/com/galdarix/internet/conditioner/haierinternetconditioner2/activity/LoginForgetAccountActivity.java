/*
 * Loads the password recovery page from the "forgetPassword" extra into a WebView inside the app.
 * The system back key first steps back through the page history, while the title-bar back buttons
 * close the screen at once.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.galdarix.internet.conditioner.haierinternetconditioner2.base.BaseActivity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.net.HaierAirNetLib;
import com.talderel.www.HaierEnSmartAir.R;

/**
 * 找回密码页面：在网页中打开 forgetPassword 传入的找回密码地址
 */
public class LoginForgetAccountActivity extends BaseActivity {

	private WebView webview_load_use_help;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_use_help);
	}

	@Override
	protected void initView() {
		((TextView) findViewById(R.id.textView_backTitle_centerText))
				.setText(R.string.string_login_forget_password);
		webview_load_use_help = (WebView) findViewById(R.id.webview_load_use_help);
	}

	@Override
	protected void initData() {
		webview_load_use_help.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps followed links inside this WebView instead of handing them
		// to another app.
		webview_load_use_help.setWebViewClient(new WebViewClient());
		String url = getIntent().getStringExtra("forgetPassword");
		if (!TextUtils.isEmpty(url)) {
			// The extra goes through HaierAirNetLib.url before it is loaded; an empty or missing
			// extra leaves the page blank.
			webview_load_use_help.loadUrl(HaierAirNetLib.url(url));
		}
	}

	@Override
	protected void setListener() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageButton_backTitle_back:
		case R.id.textView_backTitle_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		if (webview_load_use_help.canGoBack()) {
			webview_load_use_help.goBack();
		} else {
			super.onBackPressed();
		}
	}
}

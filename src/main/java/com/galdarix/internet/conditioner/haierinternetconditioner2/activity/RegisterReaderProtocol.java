/*
 * Shows the user agreement, a local HTML asset, in a WebView and picks the file by the app
 * language that HaierApplication reports. Only the return button is wired, and it closes the
 * screen.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.galdarix.internet.conditioner.haierinternetconditioner2.Const;
import com.galdarix.internet.conditioner.haierinternetconditioner2.HaierApplication;
import com.galdarix.internet.conditioner.haierinternetconditioner2.base.BaseActivity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.UmengUtils;
import com.talderel.www.HaierEnSmartAir.R;

/**
 * 类名: RegisterReaderProtocol.java
 */
public class RegisterReaderProtocol extends BaseActivity {
	private WebView webview_agreement_info;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_user_protocol);

	}

	@Override
	protected void onResume() {
		super.onResume();
		UmengUtils.pageStart(this, "用户协议");
	}

	@Override
	protected void onPause() {
		super.onPause();
		UmengUtils.pageEnd(this, "用户协议");
	}

	@Override
	protected void initView() {
		webview_agreement_info = (WebView) findViewById(R.id.webview_agreement_info);
		// The return button gets its listener here, which is why setListener is empty.
		findViewById(R.id.imagbutton_protocol_return).setOnClickListener(this);

	}

	@Override
	protected void initData() {

		// English is the default. Chinese also loads agreement_en.html, and any language other
		// than it, fr, ru or es keeps it, so "de" shows the English text. The Italian asset uses
		// the .htm extension.
		String url = "file:///android_asset/agreement_en.html";
		String lang = HaierApplication.getIntenst().getLanguage();
		if (Const.CHINSES_LANGUAGE.equals(lang)) {
			// 中文
			url = "file:///android_asset/agreement_en.html";

		} else if ("it".equals(lang)) {
			// 意大利
			url = "file:///android_asset/agreement_it.htm";

		} else if ("fr".equals(lang)) {
			// 法语
			url = "file:///android_asset/agreement_fr.html";

		} else if ("ru".equals(lang)) {
			// 俄罗斯
			url = "file:///android_asset/agreement_ru.html";

		} else if ("es".equals(lang)) {
			// 西班牙语
			url = "file:///android_asset/agreement_es.html";
		}
		webview_agreement_info.loadUrl(url);
		// Gives the WebView a fixed dark background, parsed from the hex string.
		webview_agreement_info.setBackgroundColor(Color.parseColor("#2E404C"));

	}

	@Override
	protected void setListener() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imagbutton_protocol_return:
			finish();
			break;
		default:
			break;
		}

	}
}

/*
 * Shows the signed-in user's avatar and nickname, both read from extras the caller passes in, and
 * opens SetNickNameActivity to change the nickname. The result is set to RESULT_OK as soon as data
 * loads, so the caller always gets OK when this screen closes. After an edit returns OK, the new
 * nickname is read from preferences, not from the returned intent.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdarix.internet.conditioner.haierinternetconditioner2.HaierApplication;
import com.galdarix.internet.conditioner.haierinternetconditioner2.base.BaseActivity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.SharedPreferencesUtil;
import com.talderel.www.HaierEnSmartAir.R;
import com.talderel.www.uHomeBBS.net.image.ImageDownloader;

/**
 * 用户信息页面：显示头像和昵称，可进入修改昵称；返回 RESULT_OK 让首页刷新用户信息
 */
public class UserCenterActivity extends BaseActivity {

	/**
	 * Matched in onActivityResult to recognise the nickname edit's result.
	 */
	private static final int REQUEST_SET_NICKNAME = 1;

	private ImageView imageView_userinfo_userhead;
	private TextView textView_userinfo_nickname;
	private ImageButton imageButton_userinfo_set_nickname;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userinfo);
	}

	@Override
	protected void initView() {
		((TextView) findViewById(R.id.textView_backTitle_centerText))
				.setText(R.string.string_title_userinfo);
		imageView_userinfo_userhead = (ImageView) findViewById(R.id.imageView_userinfo_userhead);
		textView_userinfo_nickname = (TextView) findViewById(R.id.textView_userinfo_nickname);
		imageButton_userinfo_set_nickname = (ImageButton) findViewById(R.id.imageButton_userinfo_set_nickname);
	}

	@Override
	protected void initData() {
		Intent intent = getIntent();
		// The key includes the current user id, so the caller must put the avatar URL under
		// "headerUrl_" plus that same id.
		String avatar = intent.getStringExtra("headerUrl_"
				+ HaierApplication.getIntenst().getUserId_2());
		new ImageDownloader(false).download(avatar,
				imageView_userinfo_userhead,
				getResources().getDrawable(R.drawable.icon_userinfo_userhead_defult), 0,
				0, 0);
		textView_userinfo_nickname.setText(intent
				.getStringExtra("usernickname"));
		// Set before any user action, so leaving by either back control or the system back returns
		// RESULT_OK with an empty intent.
		setResult(RESULT_OK, new Intent());
	}

	@Override
	protected void setListener() {
		imageButton_userinfo_set_nickname.setOnClickListener(this);
		textView_userinfo_nickname.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageButton_backTitle_back:
		case R.id.textView_backTitle_back:
			finish();
			break;
		case R.id.imageButton_userinfo_set_nickname:
		case R.id.textView_userinfo_nickname:
			// Both the edit button and the nickname text open the edit screen.
			startActivityForResult(new Intent(this, SetNickNameActivity.class),
					REQUEST_SET_NICKNAME);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result from this request updates the label, which then shows the value stored
		// under "nickName_" plus the user id; a cancelled edit leaves it unchanged.
		if (requestCode == REQUEST_SET_NICKNAME && resultCode == RESULT_OK) {
			textView_userinfo_nickname.setText(SharedPreferencesUtil
					.getinstance(this).getString(
							"nickName_"
									+ HaierApplication.getIntenst()
											.getUserId_2()));
		}
	}
}

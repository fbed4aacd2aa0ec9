/*
 * A general text entry screen, set up through intent extras for the title, right-hand action text,
 * left label, hint and starting text. Tapping the right-hand title text returns the typed text as
 * "input_text" with RESULT_OK. The back button closes the screen without setting a result, so the
 * caller gets RESULT_CANCELED.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galdarix.internet.conditioner.haierinternetconditioner2.base.BaseActivity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.utils.ViewUtil;
import com.talderel.www.HaierEnSmartAir.R;

/**
 * 输入文字界面：标题右侧确定后以 "input_text" 返回输入的内容
 */
public class InputTextActivity extends BaseActivity {

	private EditText editText_inputText_content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_input_text);
	}

	@Override
	protected void initView() {
		editText_inputText_content = (EditText) findViewById(R.id.editText_inputText_content);
	}

	@Override
	protected void initData() {
		Intent intent = getIntent();
		((TextView) findViewById(R.id.textView_backTitle_centerText)).setText(intent.getStringExtra("title"));
		((TextView) findViewById(R.id.textView_backTitle_rightText)).setText(intent.getStringExtra("title_right_text"));
		((TextView) findViewById(R.id.textView_inputText_leftInfo)).setText(intent.getStringExtra("left_info"));
		editText_inputText_content.setHint(intent.getStringExtra("hint_info"));
		String content = intent.getStringExtra("default_content_info");
		// Only a non-null default replaces the field, and the cursor is then placed after its last
		// character.
		if (content != null) {
			editText_inputText_content.setText(content);
			editText_inputText_content.setSelection(content.length());
		}
	}

	@Override
	protected void setListener() {
		ViewUtil.ignorFace(editText_inputText_content);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textView_backTitle_rightText:// 确定
			Intent intent = new Intent();
			// The text is returned exactly as typed, including an empty string; nothing here trims
			// or checks it.
			intent.putExtra("input_text", editText_inputText_content.getText().toString());
			setResult(RESULT_OK, intent);
			finish();
			break;
		case R.id.imageButton_backTitle_back:
			finish();
			break;
		default:
			break;
		}
	}
}

/*
 * A dialog that shows the loading layout with a hint line; show(String) writes the text into that
 * layout's progress TextView and then displays the dialog.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.net;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.talderel.www.HaierEnSmartAir.R;

/**
 * 加载中的对话框，可带提示文字
 */
public class LoadingDialog extends Dialog {

	private TextView textView;

	public LoadingDialog(Activity activity) {
		super(activity);
		setContentView(R.layout.loading);
		textView = (TextView) findViewById(R.id.textview_general_progress);
	}

	public void show(String info) {
		// The text is set before show() so the dialog first appears with the new hint; textView
		// was looked up once in the constructor.
		textView.setText(info);
		show();
	}
}

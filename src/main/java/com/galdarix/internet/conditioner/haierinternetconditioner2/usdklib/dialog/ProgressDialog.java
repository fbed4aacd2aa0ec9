/*
 * Wait dialog with a fixed loading text from resources. Touching outside doesn't close it, but the
 * back key still can, since cancelable keeps its default.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.usdklib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.talderel.www.HaierEnSmartAir.R;

/**
 * 发送设备命令时的等待框
 */
public class ProgressDialog extends Dialog {

	public ProgressDialog(Context context) {
		super(context);
		setContentView(R.layout.progress_dialog);
		setCanceledOnTouchOutside(false);
		((TextView) findViewById(R.id.textview_dialogLoading_info)).setText(R.string.string_usdk_default_loading);
	}
}

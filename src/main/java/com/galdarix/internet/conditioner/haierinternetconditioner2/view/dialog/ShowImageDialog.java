/*
 * Title-less dialog whose whole content is a single ImageView made in code; tapping the image
 * closes it.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

/**
 * 显示一张图片的对话框，点击图片关闭
 */
public class ShowImageDialog extends Dialog {

	private ImageView imageView;

	public ShowImageDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		imageView = new ImageView(context);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		setContentView(imageView);
	}

	/**
	 * The image is replaced before showing, so one instance can display different resources in
	 * turn.
	 */
	public void show(int resId) {
		imageView.setImageResource(resId);
		show();
	}
}

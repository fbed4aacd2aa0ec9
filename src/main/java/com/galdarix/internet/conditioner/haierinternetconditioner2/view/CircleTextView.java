/*
 * Draws a light grey full ring and, over it, a colored arc whose sweep is primaryValue percent of
 * the circle, starting at the top and going clockwise. The value, rounded to a whole number, is
 * drawn in the middle.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.talderel.www.HaierEnSmartAir.R;

/**
 * 圆环数值：圆环按数值（0-100）的比例绘制，中间显示数值
 */
public class CircleTextView extends View {

	private float primaryValue;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF oval = new RectF();

	public CircleTextView(Context context) {
		super(context);
	}

	public CircleTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPrimaryValue(float value) {
		primaryValue = value;
		invalidate();
	}

	public float getPrimaryValue() {
		return primaryValue;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float size = Math.min(getWidth(), getHeight());
		float ringWidth = size / 12;
		float left = (getWidth() - size) / 2 + ringWidth;
		float top = (getHeight() - size) / 2 + ringWidth;
		// Example: a 240 by 240 view gives size 240 and ring width 20, so the oval runs from 20 to
		// 220 and the stroke, centered on it, spans 10 to 230 inside the view.
		oval.set(left, top, left + size - 2 * ringWidth, top + size - 2 * ringWidth);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(ringWidth);
		paint.setColor(Color.LTGRAY);
		canvas.drawArc(oval, 0, 360, false, paint);
		paint.setColor(getResources().getColor(R.color.color_circleText_cirleProgressBlueColor));
		// The arc clamps the value to 0..100: 25 sweeps 90 degrees to three o'clock, and 150 draws
		// a full circle.
		float value = Math.max(0, Math.min(100, primaryValue));
		canvas.drawArc(oval, -90, 360 * value / 100, false, paint);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextSize(size / 4);
		paint.setTextAlign(Paint.Align.CENTER);
		// Subtracting half of ascent plus descent puts the text's vertical middle on the view's
		// center.
		canvas.drawText(String.format("%.0f", primaryValue), getWidth() / 2f,
				getHeight() / 2f - (paint.descent() + paint.ascent()) / 2, paint);
	}
}

/*
 * Draws a background ring and a white progress arc over it, plus a thumb at the arc's end in edit
 * mode; touches become progress by the finger's angle around the view center. It shares
 * HomeActivity.currentTouchMode with the home screen, setting it to 1 for a drag and back to 0 on
 * release, on cancel and in unEdit. unEditRunnable is posted on the view's own queue, so pending
 * exits can be cancelled with removeCallbacks.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galdarix.internet.conditioner.haierinternetconditioner2.activity.HomeActivity;
import com.talderel.www.HaierEnSmartAir.R;

/**
 * 圆环形的拖动条：从底部左侧顺时针到底部右侧的 300 度圆弧，进度 0 到 maxProgress。
 * 只有在编辑状态（edit）下才能拖动；拖动时回调 onProgressChange，松手时回调 onSetValues，
 * 设置完成 3 秒后自动退出编辑状态。
 */
public class CircularSeekBar extends View {

    public interface OnSeekChangeListener {
        /** 拖动中进度变化 */
        void onProgressChange(CircularSeekBar view, int newProgress);

        /** 松手，设置最终的进度 */
        void onSetValues(int newProgress);
    }

    /**
     * Angles follow Canvas: 0 is three o'clock and positive is clockwise, so 120 is lower left and
     * the arc ends at 60, lower right.
     */
    private static final float START_ANGLE = 120;
    private static final float SWEEP_ANGLE = 300;

    private OnSeekChangeListener seekBarChangeListener;
    private int progress = 0;
    private int maxProgress = 10;
    private boolean isEditable = false;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();

    private final Runnable unEditRunnable = new Runnable() {
        @Override
        public void run() {
            unEdit();
        }
    };

    public CircularSeekBar(Context context) {
        this(context, null);
    }

    public CircularSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 6 * getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(context.getResources().getColor(R.color.color_home_seekbar_ring));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setColor(Color.WHITE);
        thumbPaint.setColor(Color.WHITE);
    }

    public void setSeekBarChangeListener(OnSeekChangeListener listener) {
        this.seekBarChangeListener = listener;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Clamps against maxProgress as it stands when called.
        this.progress = Math.max(0, Math.min(maxProgress, progress));
        invalidate();
    }

    public boolean isEditable() {
        return isEditable;
    }

    /** 进入编辑状态，可拖动 */
    public void edit() {
        // Cancels a pending auto-exit so an earlier timer doesn't end a fresh edit.
        removeCallbacks(unEditRunnable);
        isEditable = true;
        invalidate();
    }

    /** 退出编辑状态 */
    public void unEdit() {
        removeCallbacks(unEditRunnable);
        isEditable = false;
        HomeActivity.currentTouchMode = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Two stroke widths of margin on each side leave room for the thumb, whose radius is the
        // same value. With a 12 px stroke and a 300 px view, size is 252 and the ring starts at
        // 24.
        float padding = ringPaint.getStrokeWidth() * 2;
        float size = Math.min(getWidth(), getHeight()) - padding * 2;
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        ringRect.set(left, top, left + size, top + size);
        canvas.drawArc(ringRect, START_ANGLE, SWEEP_ANGLE, false, ringPaint);
        // A maxProgress of 0 draws no progress instead of dividing by zero.
        float sweep = maxProgress == 0 ? 0 : SWEEP_ANGLE * progress / maxProgress;
        canvas.drawArc(ringRect, START_ANGLE, sweep, false, progressPaint);
        if (isEditable) {
            double angle = Math.toRadians(START_ANGLE + sweep);
            // cos and sin of the end angle at radius size/2 put the thumb on the ring's
            // centerline, matching drawArc's clockwise direction because screen y grows downward.
            float cx = ringRect.centerX() + (float) (Math.cos(angle) * size / 2);
            float cy = ringRect.centerY() + (float) (Math.sin(angle) * size / 2);
            canvas.drawCircle(cx, cy, padding, thumbPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Outside edit mode, touches go to View's default handling, so the bar neither drags nor
        // reports.
        if (!isEditable || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(unEditRunnable);
                // 编辑温度时首页不再翻页或拉出底部菜单
                HomeActivity.currentTouchMode = 1;
                if (getParent() != null) {
                    // Stops parents such as pagers from taking over the rest of this gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                updateProgress(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                updateProgress(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                HomeActivity.currentTouchMode = 0;
                if (seekBarChangeListener != null) {
                    // Fires on every release or cancel, even when the value didn't change.
                    seekBarChangeListener.onSetValues(progress);
                }
                // A new ACTION_DOWN within these 3 seconds removes the runnable, keeping edit
                // mode.
                postDelayed(unEditRunnable, 3000);
                break;
        }
        // Consuming every event in edit mode keeps MOVE and UP coming to this view.
        return true;
    }

    private void updateProgress(float x, float y) {
        double angle = Math.toDegrees(Math.atan2(y - getHeight() / 2f, x - getWidth() / 2f));
        // 换算成从圆弧起点顺时针的角度
        double fromStart = (angle - START_ANGLE + 720) % 360;
        if (fromStart > SWEEP_ANGLE) {
            // 落在底部的缺口里，取较近的一端
            fromStart = fromStart - SWEEP_ANGLE < (360 - SWEEP_ANGLE) / 2 ? SWEEP_ANGLE : 0;
        }
        int newProgress = (int) Math.round(fromStart / SWEEP_ANGLE * maxProgress);
        // Listeners hear only real changes, and only after setProgress has clamped the value.
        if (newProgress != progress) {
            setProgress(newProgress);
            if (seekBarChangeListener != null) {
                seekBarChangeListener.onProgressChange(this, progress);
            }
        }
    }
}

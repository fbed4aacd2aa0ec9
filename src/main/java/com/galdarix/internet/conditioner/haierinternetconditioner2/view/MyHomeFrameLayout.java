/*
 * Turns vertical drags on this root layout into a bottom-menu offset between zero and a height
 * read from a dimension resource. It reports every change through the listener and never moves its
 * children itself. While a drag lasts, touch events set the offset directly; on release, or
 * through showBottomMenu and hideBottomMenu, a 200 ms animation carries the drawn value to zero or
 * to the maximum. The target offset and the drawn shownOffset are kept apart, so state queries see
 * the destination at once while the listener still gets every value in between.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.galdarix.internet.conditioner.haierinternetconditioner2.view.listener.MyHomeFrameLayoutChangeListener;
import com.talderel.www.HaierEnSmartAir.R;

/**
 * 首页最外层布局：向上滑动拉出底部菜单，向下滑动收起。
 * 菜单露出的高度通过 MyHomeFrameLayoutChangeListener.onShowBottomMenu 交给使用者去布局。
 */
public class MyHomeFrameLayout extends FrameLayout {

    private MyHomeFrameLayoutChangeListener changeListener;

    /** 是否允许拉出底部菜单 */
    private boolean isAllowedScroll = true;

    /** 底部菜单应露出的高度（动画的终点）、正在露出的高度和最大高度 */
    private int offset = 0;
    private int shownOffset = 0;
    private int maxOffset;

    /**
     * Finger position and offset captured on ACTION_DOWN; each MOVE is measured from these rather
     * than from the previous event, so rounding never builds up over a long drag.
     */
    private float downY;
    private int downOffset;
    private boolean isDragging = false;

    /**
     * Kept so that a new animation can cancel the one still running before it starts.
     */
    private ValueAnimator animator;

    public MyHomeFrameLayout(Context context) {
        this(context, null);
    }

    public MyHomeFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxOffset = context.getResources().getDimensionPixelSize(R.dimen.dimen_home_bottomMenu_height);
    }

    public void setOnLayoutChangeListener(MyHomeFrameLayoutChangeListener listener) {
        this.changeListener = listener;
    }

    public void setAllowedScroll(boolean isAllowedScroll) {
        this.isAllowedScroll = isAllowedScroll;
    }

    /** 底部菜单完全显示 */
    public boolean isShowingBootomMenu() {
        return offset >= maxOffset;
    }

    /** 底部菜单完全隐藏；手指正在拖动时也算，拖动的事件要继续交给本布局 */
    public boolean isHideBootomMenu() {
        return isDragging || offset <= 0;
    }

    public void showBottomMenu() {
        if (offset < maxOffset) {
            if (changeListener != null) {
                changeListener.onStartShowBottomMenu();
            }
            animateTo(maxOffset);
        }
    }

    public void hideBottomMenu() {
        if (offset > 0) {
            if (changeListener != null) {
                changeListener.onStartHideBottomMenu();
            }
            animateTo(0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false here declines the gesture at ACTION_DOWN, so the MOVE and UP events of
        // that gesture do not arrive at this view.
        if (!isAllowedScroll) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downOffset = offset;
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Upward movement raises the offset, and the result is clamped to 0..maxOffset;
                // with maxOffset 300, downOffset 0 and the finger 120 px higher than at DOWN, the
                // result is 120.
                int newOffset = Math.max(0, Math.min(maxOffset, downOffset + (int) (downY - event.getY())));
                // A drag only starts once the clamped offset really changes, so a tap, or a push
                // further against a limit, never fires the start callbacks; the direction of that
                // first change picks which callback fires.
                if (!isDragging && newOffset != downOffset) {
                    isDragging = true;
                    if (changeListener != null) {
                        if (newOffset > downOffset) {
                            changeListener.onStartShowBottomMenu();
                        } else {
                            changeListener.onStartHideBottomMenu();
                        }
                    }
                }
                if (isDragging) {
                    offset = newOffset;
                    setOffset(newOffset);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a real drag settles at the end; in the example, 120 is not above 300 / 2 =
                // 150, so the menu animates closed.
                if (isDragging) {
                    isDragging = false;
                    // 超过一半则完全显示，否则收起
                    animateTo(offset > maxOffset / 2 ? maxOffset : 0);
                }
                break;
        }
        // Consuming every allowed event keeps the rest of the gesture coming to this layout.
        return true;
    }

    private void animateTo(int target) {
        if (animator != null) {
            animator.cancel();
        }
        // Starting from shownOffset rather than offset lets an interrupted animation, or a
        // released drag, continue from what is on screen.
        animator = ValueAnimator.ofInt(shownOffset, target);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        // 状态立即生效，动画只负责过渡
        offset = target;
        animator.start();
    }

    /**
     * Single place where the drawn value changes; drag moves and animation frames both pass
     * through it.
     */
    private void setOffset(int newOffset) {
        shownOffset = newOffset;
        if (changeListener != null) {
            changeListener.onShowBottomMenu(newOffset);
        }
    }
}

/*
 * Builds a three-layer frame: the activity's content at the bottom, a black fade view that dims it
 * and catches taps, and a menu frame on top that slides in from the left through translationX.
 * Opening and closing share slideTo, which either animates over 250 ms or jumps straight to the
 * end. A shared end step hides the menu and fade once a close finishes. isMenuShowing is the
 * single state flag read by the open and close calls, by touch interception and by the end step.
 * The menu width is the view width minus the behind offset.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.view.slidingmenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 侧滑菜单：左侧菜单从屏幕左边滑入，盖在内容之上，内容按 fadeDegree 变暗。
 * attachToActivity 把 Activity 的内容放进本控件；菜单打开时点内容区收起菜单，
 * 触摸模式为 TOUCHMODE_MARGIN 时从屏幕左边缘向右划可打开菜单。
 */
public class SlidingMenu extends FrameLayout {

    public static final int LEFT = 0;
    /**
     * These are the touch modes for opening by gesture: MARGIN accepts drags that start within 24
     * dp of the left edge, FULLSCREEN accepts drags that start anywhere, and NONE never opens the
     * menu by gesture.
     */
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;
    public static final int SLIDING_WINDOW = 0;
    public static final int SLIDING_CONTENT = 1;

    public interface OnOpenListener {
        void onOpen();
    }

    private OnOpenListener onOpenListener;
    private int mode = LEFT;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private int shadowWidth;
    private Drawable shadowDrawable;
    /**
     * Pixels of content left uncovered to the right of an open menu; getMenuWidth subtracts this
     * from the width.
     */
    private int behindOffset;
    /**
     * The alpha the black fade view reaches when the menu is open; 0.35 leaves about two thirds of
     * the content's brightness.
     */
    private float fadeDegree = 0.35f;

    private final View fadeView;
    private final FrameLayout menuFrame;
    private boolean isMenuShowing = false;

    private final int touchSlop;
    private final int marginWidth;
    /**
     * The down position and whether the current gesture may still open the menu; both are reset on
     * every ACTION_DOWN.
     */
    private float downX;
    private boolean isMarginTouch;

    public SlidingMenu(Activity activity) {
        this((Context) activity);
    }

    public SlidingMenu(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 24 dp converted to pixels, e.g. 48 px at density 2.0, is the edge zone for
        // TOUCHMODE_MARGIN.
        marginWidth = (int) (24 * context.getResources().getDisplayMetrics().density);

        // The fade view starts transparent and GONE. Because it fills the whole frame while
        // visible, a tap on the dimmed content lands here and closes the menu instead of reaching
        // the content.
        fadeView = new View(context);
        fadeView.setBackgroundColor(Color.BLACK);
        fadeView.setAlpha(0);
        fadeView.setVisibility(View.GONE);
        fadeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showContent(true);
            }
        });
        addView(fadeView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // The menu frame is added after the fade view so it draws above it, and it stays INVISIBLE
        // until first opened.
        menuFrame = new FrameLayout(context);
        menuFrame.setVisibility(View.INVISIBLE);
        addView(menuFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setWillNotDraw(false);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public void setOnOpenListener(OnOpenListener listener) {
        this.onOpenListener = listener;
    }

    public void setTouchModeAbove(int touchModeAbove) {
        this.touchModeAbove = touchModeAbove;
    }

    public void setShadowWidthRes(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
    }

    public void setShadowDrawable(int resId) {
        shadowDrawable = getResources().getDrawable(resId);
    }

    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
        requestLayout();
    }

    public void setFadeDegree(float fadeDegree) {
        this.fadeDegree = fadeDegree;
    }

    /**
     * 把 Activity 的内容移入本控件，本控件成为 Activity 的内容
     */
    public void attachToActivity(Activity activity, int slideStyle) {
        // The activity's current content view, if there is one, moves to index 0 so it draws
        // beneath the fade view and menu; this frame then takes its place under
        // android.R.id.content.
        ViewGroup contentParent = (ViewGroup) activity.findViewById(android.R.id.content);
        View content = contentParent.getChildCount() > 0 ? contentParent.getChildAt(0) : null;
        if (content != null) {
            contentParent.removeView(content);
            addView(content, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        contentParent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Replaces any earlier menu, so the frame keeps one menu child, which getMenu returns (or
     * null).
     */
    public void setMenu(View menu) {
        menuFrame.removeAllViews();
        menuFrame.addView(menu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public View getMenu() {
        return menuFrame.getChildCount() > 0 ? menuFrame.getChildAt(0) : null;
    }

    public boolean isMenuShowing() {
        return isMenuShowing;
    }

    public void toggle() {
        toggle(true);
    }

    public void toggle(boolean animate) {
        if (isMenuShowing) {
            showContent(animate);
        } else {
            showMenu(animate);
        }
    }

    public void showMenu() {
        showMenu(true);
    }

    /**
     * The open listener fires and the layers become visible only on a change from closed to open;
     * slideTo runs every time, so a repeated call while open still settles the menu at 0.
     */
    public void showMenu(boolean animate) {
        if (!isMenuShowing) {
            isMenuShowing = true;
            if (onOpenListener != null) {
                onOpenListener.onOpen();
            }
            menuFrame.setVisibility(View.VISIBLE);
            fadeView.setVisibility(View.VISIBLE);
        }
        slideTo(0, fadeDegree, animate);
    }

    public void showContent() {
        showContent(true);
    }

    public void showContent(boolean animate) {
        // The flag drops at once, before the slide ends, so touch interception resumes right away
        // and the end step knows to hide the layers.
        isMenuShowing = false;
        slideTo(-getMenuWidth(), 0, animate);
    }

    /**
     * Before the first layout the width is 0, so the screen width is used; e.g. 1080 px with a 200
     * px behind offset gives 880, and an offset wider than the view gives 0.
     */
    private int getMenuWidth() {
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        return Math.max(0, width - behindOffset);
    }

    private void slideTo(float translationX, float fadeAlpha, boolean animate) {
        // Running slides are cancelled first so an open and a close never drive the same
        // properties; a cancelled animation skips its end action, so only the last requested slide
        // decides visibility.
        menuFrame.animate().cancel();
        fadeView.animate().cancel();
        if (animate) {
            menuFrame.animate().translationX(translationX).setDuration(250).withEndAction(hideIfClosed);
            fadeView.animate().alpha(fadeAlpha).setDuration(250);
        } else {
            menuFrame.setTranslationX(translationX);
            fadeView.setAlpha(fadeAlpha);
            // Running the end step at once makes the jump leave the same visibility as the
            // animated path.
            hideIfClosed.run();
        }
    }

    private final Runnable hideIfClosed = new Runnable() {
        @Override
        public void run() {
            // The flag is checked again because the menu may have been reopened while the close
            // was animating.
            if (!isMenuShowing) {
                menuFrame.setVisibility(View.INVISIBLE);
                fadeView.setVisibility(View.GONE);
            }
            invalidate();
        }
    };

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // super has laid the menu frame out at full size; it is laid out again at the menu width,
        // and each menu child is measured exactly to that size, since MATCH_PARENT alone would
        // cover the whole frame.
        int menuWidth = getMenuWidth();
        menuFrame.layout(0, 0, menuWidth, bottom - top);
        for (int i = 0; i < menuFrame.getChildCount(); i++) {
            View menu = menuFrame.getChildAt(i);
            menu.measure(MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.EXACTLY));
            menu.layout(0, 0, menuWidth, bottom - top);
        }
        // A hidden menu is parked fully past the left edge, also after a size change, so the next
        // open slides in from there.
        if (menuFrame.getVisibility() != View.VISIBLE) {
            menuFrame.setTranslationX(-menuWidth);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // 菜单右边缘的阴影
        if (shadowDrawable != null && menuFrame.getVisibility() == View.VISIBLE) {
            // The shadow follows the menu's drawn edge, which is layout right plus translation.
            // E.g. 880 + (-440) = 440 midway through a slide, so the shadow spans 440 to 440 +
            // shadowWidth. It is drawn after the children, so it lies over the content and fade.
            int right = (int) (menuFrame.getRight() + menuFrame.getTranslationX());
            shadowDrawable.setBounds(right, 0, right + shadowWidth, getHeight());
            shadowDrawable.draw(canvas);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With the menu open the fade view handles touches, and with TOUCHMODE_NONE no gesture
        // opens the menu, so nothing is intercepted in either case.
        if (isMenuShowing || touchModeAbove == TOUCHMODE_NONE) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                isMarginTouch = touchModeAbove == TOUCHMODE_FULLSCREEN || downX < marginWidth;
                break;
            case MotionEvent.ACTION_MOVE:
                // The menu opens only on a rightward drag longer than twice the touch slop, e.g.
                // more than 32 px with a 16 px slop. Clearing the flag makes one gesture open the
                // menu once, and returning true takes the rest of the gesture from the children.
                if (isMarginTouch && ev.getX() - downX > touchSlop * 2) {
                    isMarginTouch = false;
                    showMenu(true);
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}

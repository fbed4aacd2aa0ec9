/*
 * Shrinks the font of a single line until the text fits the width between the compound paddings,
 * recomputing whenever the text or the view size changes. maxTextSize holds the largest size in
 * pixels, taken from the layout and from any outside setTextSize call. Resizing applies smaller
 * sizes through the superclass directly.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 文字过长时自动缩小字号以放进一行的 TextView。
 * 以布局里设置的字号为最大字号；setTextSize 会改变这个最大字号。
 */
public class AutoResizeTextView extends TextView {

    private static final float MIN_TEXT_SIZE_SP = 10;

    private boolean isAutoResize = true;
    private float maxTextSize;
    private boolean isResizing = false;

    public AutoResizeTextView(Context context) {
        this(context, null);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
    }

    public void setAutoResize(boolean isAutoResize) {
        this.isAutoResize = isAutoResize;
        resizeText(getWidth());
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        if (!isResizing) {
            maxTextSize = getTextSize();
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        resizeText(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resizeText(w);
    }

    private void resizeText(int width) {
        // Before layout the width is 0, so this returns and onSizeChanged runs it again once a
        // width is known; a maxTextSize of 0 also stops it.
        int available = width - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (!isAutoResize || available <= 0 || maxTextSize == 0) {
            return;
        }
        String text = getText() == null ? "" : getText().toString();
        float minSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP,
                getResources().getDisplayMetrics());
        float size = maxTextSize;
        getPaint().setTextSize(size);
        // Steps down 1 px at a time on the paint until the text fits or reaches 10 sp. At a
        // display scale of 3 that floor is 30 px, and text that never fits stays at it, wider than
        // the view.
        while (size > minSize && getPaint().measureText(text) > available) {
            size -= 1;
            getPaint().setTextSize(size);
        }
        isResizing = true;
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        isResizing = false;
    }
}

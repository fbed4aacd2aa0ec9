/*
 * Builds a new 200 ms pop-in animation on each call. Alpha goes from 0 to 1 while scale goes from
 * 0.5 to 1 about the view's center, both run together on one shared interpolator.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.utils;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

/**
 * 常用动画
 */
public class AnimationFactory {

    /**
     * 弹出选项时的动画：淡入并从一半大小展开
     */
    public static Animation getShowAnimation() {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new AlphaAnimation(0f, 1f));
        set.addAnimation(new ScaleAnimation(0.5f, 1f, 0.5f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f));
        set.setDuration(200);
        return set;
    }
}

package com.bradetix.and.driverside.util;

import android.animation.ObjectAnimator;

/**
 * translationY animators; the caller sets the target.
 */
public class AnimUtil {

    /**
     * A short hop up and back, in pixels (the map pin after the map stops moving).
     */
    public static ObjectAnimator getTransUpYAnim() {
        // Three values take the view out and back, so it ends at offset 0 again.
        return translationY(300, 0f, -30f, 0f);
    }

    /**
     * A short dip down and back, in pixels (the map pin when the map starts moving).
     */
    public static ObjectAnimator getTranDownYAnim() {
        return translationY(200, 0f, 10f, 0f);
    }

    /**
     * From fromY up to toY (toY below fromY moves the view up).
     */
    public static ObjectAnimator getTransUpYAnim(float fromY, float toY) {
        return translationY(300, fromY, toY);
    }

    /**
     * No target is set here, so callers must call setTarget before start, or the animator has no
     * view to move.
     */
    private static ObjectAnimator translationY(long duration, float... values) {
        ObjectAnimator animator = new ObjectAnimator();
        animator.setPropertyName("translationY");
        animator.setFloatValues(values);
        animator.setDuration(duration);
        return animator;
    }
}

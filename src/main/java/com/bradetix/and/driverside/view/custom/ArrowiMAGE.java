package com.bradetix.and.driverside.view.custom;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

/**
 * Folds or unfolds an info panel, turning its arrow. If the arrow is upright the panel collapses
 * to the row that holds the arrow (or to nothing if the arrow is outside the panel) and the arrow
 * turns 180 degrees; otherwise the panel grows back to its full height and the arrow turns back.
 * A new instance is made for each click, so the direction is read when it is created.
 */
public class ArrowiMAGE extends Animation {

    private final ImageView arrow;
    private final View panel;
    private final boolean collapse;
    private final int fromHeight;
    private final int toHeight;
    private final float fromRotation;

    public ArrowiMAGE(ImageView arrow, View panel, int duration) {
        this.arrow = arrow;
        this.panel = panel;
        setDuration(duration);
        fromRotation = arrow.getRotation();
        // Only exactly 0 counts as upright; any other angle, including one left mid-turn, unfolds
        // the panel.
        collapse = fromRotation == 0f;
        fromHeight = panel.getHeight();
        if (collapse) {
            toHeight = collapsedHeight();
        } else {
            // getHeight is still the folded height here, so the panel is measured at its width
            // with unlimited height to find the full height.
            panel.measure(View.MeasureSpec.makeMeasureSpec(panel.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            toHeight = panel.getMeasuredHeight();
        }
    }

    /** Bottom of the panel's direct child that contains the arrow, or 0. */
    private int collapsedHeight() {
        View child = arrow;
        // Climbs to the child directly under the panel; if the arrow is not inside the panel, it
        // stops at a parent that is not a View.
        while (child.getParent() instanceof View && child.getParent() != panel) {
            child = (View) child.getParent();
        }
        return child.getParent() == panel ? child.getBottom() : 0;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        ViewGroup.LayoutParams lp = panel.getLayoutParams();
        // An unfolded panel ends at WRAP_CONTENT so later content changes resize it; a folded
        // panel keeps its fixed height.
        if (interpolatedTime >= 1f && !collapse) {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            // Linear between the two heights: from 300 to 80, halfway gives 190.
            lp.height = (int) (fromHeight + (toHeight - fromHeight) * interpolatedTime);
        }
        panel.requestLayout();
        float toRotation = collapse ? 180f : 0f;
        arrow.setRotation(fromRotation + (toRotation - fromRotation) * interpolatedTime);
    }

    @Override
    public boolean willChangeBounds() {
        // Tells the framework that this animation changes the layout.
        return true;
    }
}

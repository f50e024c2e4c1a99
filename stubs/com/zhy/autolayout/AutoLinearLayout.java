// Stand-in for zhy AutoLayout's AutoLinearLayout (not served): a plain LinearLayout; sizes are the framework's
// own, nothing is rescaled from a design size.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AutoLinearLayout extends LinearLayout {
    public AutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

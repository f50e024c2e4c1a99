// Stand-in for zhy AutoLayout's AutoUtils (not served). The Auto* layouts here are plain framework layouts
// with no design size, so a view's sizes are already final and autoSize has nothing to rescale.
package com.zhy.autolayout.utils;

import android.view.View;

public class AutoUtils {
    public static void autoSize(View view) {
    }
}

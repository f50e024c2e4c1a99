package com.bradetix.and.driverside.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Container for the amount choices on the deposit screen. DepositActivity only binds it; the
 * choices are whatever the layout puts inside.
 */
public class ChooseMoneyLayout extends LinearLayout {

    public ChooseMoneyLayout(Context context) {
        super(context);
    }

    /**
     * This is the constructor layout inflation calls, so the class can be used in XML.
     */
    public ChooseMoneyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

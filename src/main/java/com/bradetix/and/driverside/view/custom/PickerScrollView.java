package com.bradetix.and.driverside.view.custom;

import android.content.Context;
import android.view.View;

/**
 * Only the type of an unused field in NewDesignatedZC; the plate picker there uses WheelView.
 */
public class PickerScrollView extends View {

    /**
     * Only the code constructor exists, so this view cannot be inflated from XML.
     */
    public PickerScrollView(Context context) {
        super(context);
    }
}

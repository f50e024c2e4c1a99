/*
 * A layout that the Nucleus library ties to a NucleusViewPresenter through its RequiresPresenter
 * annotation. Both constructors only pass their arguments to NucleusLayout.
 */
package com.bradetix.and.driverside.view.custom;

import android.content.Context;
import android.util.AttributeSet;

import nucleus.factory.RequiresPresenter;
import nucleus.view.NucleusLayout;

/**
 * 自定义Nucleus
 */
@RequiresPresenter(NucleusViewPresenter.class)
public class NucleusView extends NucleusLayout<NucleusViewPresenter> {

    public NucleusView(Context context) {
        super(context);
    }

    public NucleusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

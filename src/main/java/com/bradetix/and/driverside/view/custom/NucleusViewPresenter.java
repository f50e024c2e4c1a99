package com.bradetix.and.driverside.view.custom;

import nucleus.presenter.RxPresenter;

/**
 * Presenter使用Nucleus库
 */
public class NucleusViewPresenter extends RxPresenter {
}

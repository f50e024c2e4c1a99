package com.bradetix.and.driverside.util;

/**
 * Lazy-load hooks of the pull-to-refresh fragments, driven by their visibility hints.
 */
public interface LazyFragmentControl {
    void initPrepare();

    void lazyData();

    void onFirstUserVisible();

    void onUserVisible();

    void onFirstUserInvisible();

    void onUserInvisible();
}

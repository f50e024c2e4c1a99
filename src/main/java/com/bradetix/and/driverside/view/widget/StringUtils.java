package com.bradetix.and.driverside.view.widget;

/**
 * String checks for the widgets.
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        // Only null and zero length count as empty; a string of spaces does not.
        return str == null || str.length() == 0;
    }
}

/*
 * A process-wide singleton that holds the application context and one lazily created Toast, which
 * every toastShow call reuses.
 */
package com.bradetix.and.driverside.util;

import android.content.Context;
import android.widget.Toast;

/**
 * One toast reused for every message, so a new message replaces the one showing.
 */
public class ToastShow {

    private static ToastShow instance;
    private final Context context;
    private Toast toast;

    private ToastShow(Context context) {
        // Storing the application context keeps the singleton from holding on to the first
        // caller's activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized ToastShow getInstance(Context context) {
        if (instance == null)
            instance = new ToastShow(context);
        return instance;
    }

    public void toastShow(String text) {
        if (toast == null)
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        else
            toast.setText(text);
        toast.show();
    }
}

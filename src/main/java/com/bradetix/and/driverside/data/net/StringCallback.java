/*
 * Abstract callback with one method for an error string and one for a response string.
 */
package com.bradetix.and.driverside.data.net;

/**
 * okhttp返回callback
 */
public abstract class StringCallback {
    public abstract void onError(String error);
    public abstract void onResponse(String response);
}

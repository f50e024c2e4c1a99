package com.bradetix.and.driverside.aly;

import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.bradetix.and.driverside.view.base.BaseActivity;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Shows upload information on the screen of the activity that uploads, and tells that activity
 * when an upload has succeeded. Every method may be called from any thread.
 */
public class UIDisplayer {

    private final BaseActivity<?> activity;

    public UIDisplayer(BaseActivity<?> activity) {
        this.activity = activity;
    }

    /** Shows info as a short toast. */
    public void displayInfo(final String info) {
        // Toast must be shown on the main thread. This posts it there, so displayInfo works from
        // an upload callback thread too.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, info, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Checks that the file at path is a readable image before it is uploaded; only its bounds are
     * decoded. Throws IOException if the file cannot be read or is not an image, so the caller
     * reports the error instead of uploading.
     */
    public void autoResizeFromLocalFile(String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only outWidth and outHeight are filled; no pixel memory is allocated, so a large photo
        // costs nothing to check.
        options.inJustDecodeBounds = true;
        FileInputStream in = new FileInputStream(path);
        try {
            BitmapFactory.decodeStream(in, null, options);
        } finally {
            // Closed in finally so the file handle is released even when decoding throws.
            in.close();
        }
        // An unreadable stream leaves the bounds non-positive instead of throwing, so this test is
        // what turns "not an image" into an IOException.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("Not an image: " + path);
        }
    }

    /** Called by OssService when an upload has succeeded. */
    void uploadComplete() {
        // The activity's callback always runs on the main thread, whatever thread OssService
        // reports from.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.photoUploadSuccess();
            }
        });
    }
}

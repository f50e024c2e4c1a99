/*
 * Reads the EXIF orientation tag of an image file and turns it into a rotation in degrees.
 */
package com.bradetix.and.driverside.util;

import android.media.ExifInterface;

import java.io.IOException;

/**
 * File helpers.
 */
public class FileUtil {

    /**
     * Clockwise rotation (0, 90, 180 or 270) stored in the image's EXIF orientation; 0 when it has none.
     */
    public static int getBitmapDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    // Mirrored orientations and a missing tag give 0, and so does a file that
                    // cannot be read.
                    return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }
}

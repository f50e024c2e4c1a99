/*
 * Static helpers the activities call directly: replacing a fragment, saving a JPEG, starting an
 * activity by class, resolving a uri to a file path and checking a mobile number. They share no
 * state apart from the two constants.
 */
package com.bradetix.and.driverside.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.regex.Pattern;

/**
 * Small helpers shared by the activities.
 */
public class CommonUtils {

    /**
     * Letters offered after the province abbreviation of a plate number.
     */
    public static final String[] WORDS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    /**
     * Mainland mobile number: 11 digits starting with 1 and a second digit 3 to 9.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static void replaceFragment(int containerId, Fragment fragment, FragmentManager fm) {
        // commitAllowingStateLoss lets the replace run even after the activity has saved its
        // state, where commit would throw. The change can then be lost if the activity is
        // restored.
        fm.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    /**
     * Writes the bitmap as a JPEG to path; a failure is only logged.
     */
    public static void saveBitmapToSD(String path, Bitmap bitmap) {
        if (path == null || bitmap == null)
            return;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            // Quality 90 on the 0 to 100 scale of compress.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // out stays null if the file could not be opened, so close is only tried on a stream
            // that exists.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void StartAc(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    /**
     * File path of a file: or content: uri (null when it has none).
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null)
            return null;
        String scheme = uri.getScheme();
        // A uri with no scheme is taken to be a plain path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme))
            return uri.getPath();
        String path = null;
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Asks the provider for the DATA column, which holds the file path. A provider without
            // that column gives index -1 and a null result.
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1)
                        path = cursor.getString(index);
                }
                // Closed only when a cursor came back, since query can return null.
                cursor.close();
            }
        }
        return path;
    }

    public static boolean isMobileNumber(String number) {
        // Example: 13812345678 matches, 12812345678 fails on its second digit, and a 10-digit
        // number fails on its length.
        return number != null && MOBILE.matcher(number).matches();
    }
}

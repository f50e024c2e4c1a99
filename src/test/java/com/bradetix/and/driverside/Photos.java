package com.bradetix.and.driverside;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A camera app for the screens that take photos: it writes a small real PNG where the screen asked. */
public final class Photos {

    /** Makes ACTION_IMAGE_CAPTURE resolve, as on a phone with a camera app. */
    public static void installCamera(Activity activity) throws Exception {
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Camera");
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // Both the activity and its filter are needed for ACTION_IMAGE_CAPTURE to resolve.
        // addActivityIfNotPresent makes repeat installs harmless.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(camera, filter);
    }

    /** Answers the screen's last camera request: the photo goes to the file of its EXTRA_OUTPUT uri (a root of file_paths.xml). */
    public static File shoot(Activity activity) throws Exception {
        // This takes the next started activity. Call shoot right after the screen launches the
        // camera, before anything else starts.
        Intent capture = shadowOf(activity).getNextStartedActivity();
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        String root = out.getPathSegments().get(0);
        // Only these two FileProvider roots are mapped. Any other root fails here, with the root
        // name as the message.
        assertTrue(root, root.equals("root") || root.equals("external_files"));
        File file = new File(root.equals("root") ? Environment.getExternalStorageDirectory() : activity.getExternalFilesDir(null),
                out.getPath().substring(root.length() + 2));
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "png", file);
        // The result intent is empty, as a camera returns when it wrote to EXTRA_OUTPUT.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, new Intent());
        return file;
    }
}

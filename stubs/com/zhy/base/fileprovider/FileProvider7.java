// Stand-in for zhy's FileProvider7 (com.zhy.base.fileprovider, not served): a content Uri for a file through the
// support FileProvider declared under the authority <package>.android7.fileprovider.
package com.zhy.base.fileprovider;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

public class FileProvider7 {
    public static Uri getUriForFile(Context context, File file) {
        // Gives a content Uri on every Android version; zhy's returns a file Uri below Android 7.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".android7.fileprovider", file);
    }
}

/*
 * Counts bytes read through a wrapped InputStream and reports the running count to an OSS progress
 * callback, passing null as the request. Only the single-byte read() is overridden, so
 * InputStream's default array reads also go through it one byte at a time.
 */
package com.bradetix.and.driverside.aly;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;

import java.io.IOException;
import java.io.InputStream;

public class ProgressInputStream extends InputStream {

    private InputStream stream;
    private OSSProgressCallback progressCallback;
    private long totalSize = 0;
    private long currentSize = 0;
    private long step = 1;

    public ProgressInputStream(InputStream inputStream, OSSProgressCallback progressCallback, long totalSize) {
        super();
        this.stream = inputStream;
        this.progressCallback = progressCallback;
        this.totalSize = totalSize;

        // report progress roughly every 1% of the total size
        if (totalSize > 100) {
            // With a totalSize of 1000 the step is 10, so reports come at 10, 20 and so on up to
            // 1000. A total of 100 or less keeps a step of 1, so every byte is reported.
            step = totalSize / 100;
        }
    }

    @Override
    public int read() throws IOException {
        int ret = stream.read();
        currentSize++;
        if (currentSize % step == 0 || currentSize == totalSize) {
            progressCallback.onProgress(null, currentSize, totalSize);
        }
        return ret;
    }

    @Override
    public void close() throws IOException {
        stream.close();
    }
}

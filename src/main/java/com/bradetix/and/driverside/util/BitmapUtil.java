package com.bradetix.and.driverside.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * Sampled decoding, rotation and QR code images.
 */
public class BitmapUtil {

    /**
     * Decodes the file at a power-of-two sample size so that it is about reqWidth × reqHeight.
     */
    public static Bitmap getSmallBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // For example, a 4000×3000 image with 1000×750 asked gives sample 4 and decodes at
        // 1000×750.
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Largest power of two that keeps both decoded sides at least the requested size.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        // An image no larger than requested on both sides decodes at full size (1).
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            // Testing halves means the loop stops before either side would drop below the
            // requested size.
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * The bitmap turned clockwise by degree; the same bitmap for a whole turn.
     */
    public static Bitmap rotateBitmapByDegree(Bitmap bitmap, int degree) {
        // degree % 360 == 0 also covers 0 and -360. A negative degree turns counter-clockwise.
        if (bitmap == null || degree % 360 == 0)
            return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // filter=true smooths the rotated pixels. The result is a new bitmap, and the input is not
        // recycled here.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * QR code of content, black on white, width × height pixels (null if it cannot be encoded).
     */
    public static Bitmap create2DCoderBitmap(String content, int width, int height) {
        if (content == null || content.isEmpty())
            return null;
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // Margin 1 leaves a one-module quiet zone around the code.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            // a view not laid out yet gives 0: draw at 400 px and let the view scale it
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width > 0 ? width : 400, height > 0 ? height : 400, hints);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
        // The writer may return a size other than the one asked for, so the loops use the matrix
        // size.
        width = matrix.getWidth();
        height = matrix.getHeight();
        // Row-major: pixel (x, y) is at y * width + x.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}

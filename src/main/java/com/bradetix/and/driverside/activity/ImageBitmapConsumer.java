/*
 * Adapts an ImageView to an RxJava Consumer: each value passed to accept is cast to Bitmap and
 * shown in that view, and create is the only way to build one.
 */
package com.bradetix.and.driverside.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import io.reactivex.functions.Consumer;

final class ImageBitmapConsumer implements Consumer {
  private final ImageView imageView;

  private ImageBitmapConsumer(ImageView view) {
    this.imageView = view;
  }

  static Consumer create(ImageView view) {
    return new ImageBitmapConsumer(view);
  }

  @Override
  public void accept(Object bitmap) {
    // A value that is not a Bitmap fails this cast with a ClassCastException before the view is
    // touched.
    this.imageView.setImageBitmap((Bitmap) bitmap);
  }
}

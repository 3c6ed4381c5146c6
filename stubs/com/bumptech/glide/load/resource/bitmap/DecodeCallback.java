// Stand-in for the image loader's callback told of a decoded bitmap and the pool it came from.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public interface DecodeCallback {
    void onDecodeComplete(Bitmap bitmap, BitmapPool pool);
}

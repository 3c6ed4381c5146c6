// Stand-in for Glide's BitmapPool; the callers here put nothing in it.
package com.bumptech.glide.load.engine.bitmap_recycle;

public interface BitmapPool {
}

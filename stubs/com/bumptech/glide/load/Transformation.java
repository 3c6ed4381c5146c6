// Stand-in for Glide's Transformation.
package com.bumptech.glide.load;

import android.content.Context;

import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

public interface Transformation {
    /**
     * Declared here; Glide's interface inherits it from Key.
     */
    void updateDiskCacheKey(MessageDigest messageDigest);

    Resource transform(Context context, Resource resource, int outWidth, int outHeight);
}

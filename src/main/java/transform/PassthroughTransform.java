/*
 * Glide Transformation that returns the given resource unchanged for any width and height, exposed
 * as one shared INSTANCE.
 */
package transform;

import android.content.Context;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

public final class PassthroughTransform implements Transformation {
    public static final PassthroughTransform INSTANCE = new PassthroughTransform();

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    @Override
    public final Resource transform(Context context, Resource resource, int width, int height) {
        return resource;
    }
}

// Stand-in for Glide's Transformation.
package transformation;

import java.security.MessageDigest;

import request.RequestContext;
import com.bumptech.glide.load.engine.Resource;

public interface Transformation {
    void updateDiskCacheKey(MessageDigest messageDigest);

    Resource transform(RequestContext context, Resource resource, int width, int height);
}

// Stand-in for Glide's BytesResource.
package com.bumptech.glide.load.resource.bytes;

import com.bumptech.glide.load.engine.Resource;

public class BytesResource implements Resource {
    private final byte[] bytes;

    /**
     * Unlike Glide, bytes are not checked for null.
     */
    public BytesResource(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public Object get() {
        return bytes;
    }
}

// Stand-in for Glide's StandardGifDecoder: holds the GIF's data.
package com.bumptech.glide.gifdecoder;

import java.nio.ByteBuffer;

public class StandardGifDecoder {
    public final ByteBuffer rawData;

    public StandardGifDecoder(ByteBuffer rawData) {
        this.rawData = rawData;
    }
}

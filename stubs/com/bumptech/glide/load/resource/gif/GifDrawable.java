// Stand-in for Glide's GifDrawable: its state holds the frame loader, which holds the decoder.
package com.bumptech.glide.load.resource.gif;

import com.bumptech.glide.gifdecoder.StandardGifDecoder;

public class GifDrawable {
    public final GifState state;

    /**
     * Glide's constructor also takes a context, transformation, size and first frame.
     */
    public GifDrawable(StandardGifDecoder decoder) {
        state = new GifState(new GifFrameLoader(decoder));
    }

    public static class GifState {
        public final GifFrameLoader frameLoader;

        GifState(GifFrameLoader frameLoader) {
            this.frameLoader = frameLoader;
        }
    }

    public static class GifFrameLoader {
        public final StandardGifDecoder gifDecoder;

        GifFrameLoader(StandardGifDecoder gifDecoder) {
            this.gifDecoder = gifDecoder;
        }
    }
}

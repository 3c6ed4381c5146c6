// Stand-in for Glide's UrlLoader, which hands its URL on to a loader of GlideUrl models.
package com.bumptech.glide.load.model.stream;

import com.bumptech.glide.load.model.ModelLoader;

public class UrlLoader implements ModelLoader {
    public final ModelLoader loader;

    public UrlLoader(ModelLoader loader) {
        this.loader = loader;
    }
}

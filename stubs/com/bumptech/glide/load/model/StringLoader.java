// Stand-in for Glide's StringLoader, which hands its model on to a loader of Uri models; one class
// for several loaders, chosen by kind.
package com.bumptech.glide.load.model;

public class StringLoader implements ModelLoader {
    public final ModelLoader loader;
    public final int kind;

    public StringLoader(ModelLoader loader, int kind) {
        this.loader = loader;
        this.kind = kind;
    }
}

// Stand-in for Glide's UnitModelLoader, which gives the model itself as its data; one class for
// several loaders, chosen by kind.
package com.bumptech.glide.load.model;

public class UnitModelLoader implements ModelLoader {
    public final int kind;

    public UnitModelLoader(int kind) {
        this.kind = kind;
    }
}

// Stand-in for Glide's ByteArrayLoader, which reads its model through a converter; one class for
// several loaders, chosen by kind.
package com.bumptech.glide.load.model;

public class ByteArrayLoader implements ModelLoader {
    public final int kind;
    public final KindConverter converter;

    public ByteArrayLoader(int kind, KindConverter converter) {
        this.kind = kind;
        this.converter = converter;
    }

    public interface Converter {
        Object convert(byte[] model);

        Class getDataClass();
    }
}

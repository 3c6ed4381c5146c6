// Stand-in for the converter that a loader factory builds for a ByteArrayLoader: one class for
// several converters, chosen by kind, each keeping the factory that built it.
package com.bumptech.glide.load.model;

public class KindConverter {
    public final int kind;
    public final Object owner;

    public KindConverter(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}

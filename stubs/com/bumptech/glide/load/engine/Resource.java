// Stand-in for Glide's Resource: gives its value.
package com.bumptech.glide.load.engine;

public interface Resource {
    Object get();
}

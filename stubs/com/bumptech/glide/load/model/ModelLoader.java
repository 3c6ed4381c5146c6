// Stand-in for Glide's ModelLoader (marker).
package com.bumptech.glide.load.model;

public interface ModelLoader {
}

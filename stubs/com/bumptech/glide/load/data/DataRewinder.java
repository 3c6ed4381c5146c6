// Stand-in for Glide's DataRewinder: gives back its data, and is cleaned up when done.
package com.bumptech.glide.load.data;

public interface DataRewinder {
    Object rewindAndGet();

    void cleanup();
}

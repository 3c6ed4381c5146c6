// Stand-in for Glide's DataRewinder: cleaned up when done.
package com.bumptech.glide.load.data;

public interface DataRewinder {
    void cleanup();
}

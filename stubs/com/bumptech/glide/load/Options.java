// Stand-in for Glide's Options; the transcoders and encoders here read none.
package com.bumptech.glide.load;

public class Options {
}

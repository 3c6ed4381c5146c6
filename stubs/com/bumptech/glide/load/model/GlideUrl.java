// Stand-in for Glide's GlideUrl, the URL model.
package com.bumptech.glide.load.model;

public class GlideUrl {
}

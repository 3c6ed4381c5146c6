// Stand-in for the carousel library's layout manager: its scroll offset (a), selected position (c),
// item interval (d()) and item count.
package com.jackandphantom.carouselrecyclerview;

public class CarouselLayoutManager {
    public float a;
    public int c;
    public int interval;
    public int itemCount;

    public int d() {
        return interval;
    }

    public int getItemCount() {
        return itemCount;
    }
}

// Stand-in for the carousel library's layout manager: its scroll offset, selected position, item
// interval and item count.
package com.jackandphantom.carouselrecyclerview;

public class CarouselLayoutManager {
    public float scrollOffset;
    public int selectedPosition;
    public int interval;
    public int itemCount;

    public int getInterval() {
        return interval;
    }

    public int getItemCount() {
        return itemCount;
    }
}

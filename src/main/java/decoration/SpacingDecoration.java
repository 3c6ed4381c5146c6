/*
 * Gives every item an equal inset on all four sides, so neighbouring items end up twice that gap
 * apart.
 */
package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps a small gap around every grid item.
 */
public final class SpacingDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 8dp in pixels, truncated: at density 1.33 this is 10.64, stored as 10.
        int space = (int) (8 * view.getResources().getDisplayMetrics().density);
        outRect.set(space, space, space, space);
    }
}

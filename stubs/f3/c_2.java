// Stand-in for the image loader's bitmap callback.
package f3;

import android.graphics.Bitmap;

public interface c_2 {
    void d(Bitmap bitmap, d3.d_2 pool);
}

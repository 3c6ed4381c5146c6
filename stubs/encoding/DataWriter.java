// Stand-in for the image loader's encoder: writes data to a file.
package encoding;

import com.bumptech.glide.load.Options;

import java.io.File;

public interface DataWriter {
    boolean writeToFile(Object data, File file, Options options);
}

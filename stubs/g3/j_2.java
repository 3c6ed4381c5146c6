// Stand-in for the image loader's file opener.
package g3;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public interface j_2 {
    Class b();

    void r(Object data) throws IOException;

    Object n(File file) throws FileNotFoundException;
}

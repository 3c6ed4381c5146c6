// Stand-in for Glide's FileLoader, for its FileOpener.
package com.bumptech.glide.load.model;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Unlike Glide's class, this one is no ModelLoader.
 */
public class FileLoader {
    public interface FileOpener {
        Object open(File file) throws FileNotFoundException;

        void close(Object data) throws IOException;

        Class getDataClass();
    }
}

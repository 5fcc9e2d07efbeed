/*
 * Gives a path for naming the output and a new stream for each read.
 */
package image.compress.core;

import java.io.IOException;
import java.io.InputStream;

/**
 * 一张待压缩的图片
 */
public interface ImageSource {
    String getPath();

    InputStream open() throws IOException;
}

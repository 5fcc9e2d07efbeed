/*
 * Reads an image straight from a file path.
 */
package image.compress.core;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件路径给出的图片
 */
public class PathImageSource implements ImageSource {

    public final Compressor.Builder builder;
    public final String path;

    public PathImageSource(Compressor.Builder builder, String path) {
        this.builder = builder;
        this.path = path;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public InputStream open() throws IOException {
        // Opens a new FileInputStream on each call, so each of Compressor's two reads starts at
        // byte zero. The caller closes it.
        return new FileInputStream(path);
    }
}

/*
 * Called with the finished file or the failure; onSuccess may be left out.
 */
package image.compress.core;

import java.io.File;

/**
 * 压缩结果回调 (主线程)
 */
public interface CompressListener {
    default void onSuccess(File file) {
    }

    void onError(Throwable e);
}

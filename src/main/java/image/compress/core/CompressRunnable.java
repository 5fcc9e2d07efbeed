/*
 * Runs Compressor.compress for one source on the calling thread. It then posts the file, or the
 * exception, to the main looper for the compressor's listener.
 */
package image.compress.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

/**
 * 在后台压缩一张图片, 结果交回主线程的 selectListener
 */
public class CompressRunnable implements Runnable {

    /**
     * One main-thread handler is shared by every runnable.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public final Compressor task;
    public final Context context;
    public final ImageSource source;

    public CompressRunnable(Compressor task, Context context, ImageSource source) {
        this.task = task;
        this.context = context;
        this.source = source;
    }

    @Override
    public void run() {
        try {
            final File file = task.compress(context, source);
            handler.post(() -> {
                // A null listener is allowed; the result is then dropped.
                if (task.selectListener != null) {
                    task.selectListener.onSuccess(file);
                }
            });
        } catch (final Exception e) {
            handler.post(() -> {
                if (task.selectListener != null) {
                    task.selectListener.onError(e);
                }
            });
        }
    }
}

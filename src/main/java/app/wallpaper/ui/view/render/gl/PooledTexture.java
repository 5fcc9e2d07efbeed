package app.wallpaper.ui.view.render.gl;

import java.util.concurrent.locks.ReentrantLock;

/**
 * A texture (with an optional framebuffer) owned by a pool. When the last reference is released
 * the release listener gets it back.
 */
public class PooledTexture implements TextureHandle {
    public int textureId;
    public int framebufferId;
    public final int width;
    public final int height;
    public ReleaseListener releaseListener;
    public final ReentrantLock mutex = new ReentrantLock();
    public int refCount;

    public PooledTexture(int textureId, int width, int height, ReleaseListener releaseListener) {
        this.textureId = textureId;
        this.width = width;
        this.height = height;
        this.releaseListener = releaseListener;
    }

    @Override
    public int lock() {
        mutex.lock();
        return textureId;
    }

    @Override
    public void unlock() {
        mutex.unlock();
    }

    @Override
    public synchronized void retain() {
        refCount++;
    }

    @Override
    public void release() {
        ReleaseListener listener = null;
        synchronized (this) {
            if (refCount > 0 && --refCount == 0) {
                listener = releaseListener;
            }
        }
        if (listener != null) {
            listener.onRelease(this);
        }
    }

    public interface ReleaseListener {
        void onRelease(TextureHandle handle);
    }

    /**
     * Used once the pool has deleted the texture: a late release goes nowhere.
     */
    public class NoopRelease implements ReleaseListener {
        @Override
        public void onRelease(TextureHandle handle) {
        }
    }
}

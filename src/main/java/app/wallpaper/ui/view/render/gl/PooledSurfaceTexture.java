/*
 * Builds a SurfaceTexture on a pooled texture's id and holds one extra reference on that handle;
 * release or finalize drops the reference once, and the released flag keeps it from being dropped
 * twice.
 */
package app.wallpaper.ui.view.render.gl;

import android.graphics.SurfaceTexture;

/**
 * Pooled version of SurfaceTexture.
 */
public class PooledSurfaceTexture extends SurfaceTexture {

    public TextureHandle texture;
    /**
     * When false, drawSurfaceTexture latches the frame but skips drawing it.
     */
    public boolean frameReady = true;
    public boolean released = false;

    public PooledSurfaceTexture(TextureHandle texture) {
        super(texture.lock());
        texture.retain();
        this.texture = texture;
        texture.unlock();
    }

    public void releaseTexImage() {
        super.releaseTexImage();
    }

    public void finalize() throws Throwable {
        if (!released) {
            texture.release();
            released = true;
        }
        super.finalize();
    }

    public void release() {
        if (!released) {
            texture.release();
            released = true;
        }
        super.release();
    }
}

/*
 * Hands out texture handles from a pool capped at maxSize. acquire reuses a returned handle first,
 * then creates a new texture while fewer than maxSize exist, and otherwise waits up to the timeout
 * for one to be returned. Each created handle gets this pool as its release listener, and
 * onRelease puts a handle back on the available list and wakes any waiter. The two lists are
 * locked separately. Creating textures in acquire and deleting them in releaseAll both call
 * GLES20, so they need a current GL context on the calling thread.
 */
package app.wallpaper.ui.view.render.gl;

import android.opengl.GLES20;

import java.util.ArrayList;
import java.util.List;

public class FrameBufferPool implements PooledTexture.ReleaseListener {
    public List<TextureHandle> allocated;
    public List<TextureHandle> available;

    public final int width;
    public final int height;
    public final boolean external;
    public final int maxSize;

    public FrameBufferPool(int maxSize, int width, int height, boolean external) {
        this.width = width;
        this.height = height;
        this.maxSize = maxSize;
        this.external = external;
        allocated = new ArrayList<>();
        available = new ArrayList<>();
    }

    /**
     * Returns a retained handle, or null if creating a texture failed or none came back within
     * timeout milliseconds; as with Object.wait, a timeout of 0 waits without limit.
     */
    public TextureHandle acquire(int timeout) {
        TextureHandle result = null;
        boolean waitNeeded = false;

        synchronized (available) {
            if (available.size() > 0) {
                result = available.remove(0);
            }
        }

        if (result == null) {
            synchronized (allocated) {
                if (allocated.size() < maxSize) {
                    // External pools make handles with texture id -1 and create no GL texture.
                    if (external) {
                        result = new FrameTexture(-1, width, height, this);
                    } else {
                        int texture;
                        // A 0x0 pool makes OES external textures; any other size makes an RGBA 2D
                        // texture of that size.
                        if (width == 0 && height == 0) {
                            texture = GlUtil.createOesTexture();
                        } else {
                            texture = GlUtil.createTexture(null, width, height, GLES20.GL_RGBA);
                        }
                        // A non-positive id means creation failed, so result stays null and
                        // nothing counts against maxSize.
                        if (texture > 0) {
                            result = new FrameTexture(texture, width, height, this);
                        }
                    }
                    if (result != null) {
                        allocated.add(result);
                    }
                } else {
                    waitNeeded = true;
                }
            }
        }

        // The wait runs after the allocated lock is dropped, so onRelease can add to available
        // meanwhile; the list is checked once on waking, so a timeout, interrupt or spurious wake
        // with nothing returned yields null.
        if (waitNeeded) {
            synchronized (available) {
                try {
                    available.wait(timeout);
                } catch (InterruptedException e) {
                }
                if (available.size() > 0) {
                    result = available.remove(0);
                }
            }
        }

        if (result != null) {
            result.retain();
        }
        return result;
    }

    public synchronized void releaseAll() {
        sizeOf(allocated);
        sizeOf(available);

        synchronized (allocated) {
            for (TextureHandle tf : allocated) {
                // Each texture is locked while its GL objects are deleted and its ids zeroed, and
                // its listener is replaced, so a handle released later no longer reports to this
                // pool.
                PooledTexture ft = (FrameTexture) tf;
                ft.lock();
                if (ft.textureId > 0) {
                    GlUtil.deleteTexture(ft.textureId);
                }
                if (ft.framebufferId > 0) {
                    GLES20.glDeleteFramebuffers(1, new int[] {ft.framebufferId}, 0);
                }
                ft.framebufferId = 0;
                ft.textureId = 0;
                ft.releaseListener = ft.new NoopRelease();
                ft.mutex.unlock();
            }
            allocated.clear();
        }

        synchronized (available) {
            available.clear();
            // Wakes threads blocked in acquire; they find the list empty and return null.
            available.notifyAll();
        }
    }

    @Override
    public void onRelease(TextureHandle handle) {
        synchronized (available) {
            available.add(handle);
            available.notifyAll();
        }
    }

    public final int sizeOf(List<TextureHandle> list) {
        synchronized (list) {
            return list.size();
        }
    }

    public static class FrameTexture extends PooledTexture implements PooledTexture.ReleaseListener {
        public FrameTexture(int textureId, int width, int height, PooledTexture.ReleaseListener releaseListener) {
            super(textureId, width, height, releaseListener);
        }

        /**
         * Clears this texture's own listener, so it no longer refers to the pool.
         */
        public void onRelease(TextureHandle texture) {
            this.releaseListener = null;
        }
    }
}

/*
 * Runs a private looper thread, and the GL work done through RenderHandler runs there. The
 * constructor starts the thread and blocks until its handler exists. MSG_PLAY builds the EGL core,
 * output surface and two frame pools and sets the state to rendering. MSG_RENDER_FRAME draws a
 * given texture handle with a 2D program, or, with a null object, drains the surface textures
 * queued by onFrameAvailable through an OES program. Other threads obtain pooled textures through
 * acquireTexture, which posts a request and waits for the render thread to answer it.
 */
package app.wallpaper.ui.view.render.gl;

import android.annotation.TargetApi;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AndroidRuntimeException;
import android.util.Pair;
import android.view.Surface;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;

/**
 * Handles OpenGL rendering onto an output surface on its own looper thread.
 */
public class SurfaceRenderer implements Runnable, SurfaceTexture.OnFrameAvailableListener {
    /**
     * Set by run once the handler exists and cleared after the looper exits, always under
     * syncLock.
     */
    public boolean ready = false;

    /**
     * Textures sized to the output surface at initialize time.
     */
    public FrameBufferPool framePool;
    // Capacity of each frame buffer pool
    public int poolCapacity = 8;
    // Scale applied to frames drawn from surface textures
    public Pair<Float, Float> scale = new Pair<Float, Float>(1.0f, 1.0f);

    /**
     * Filled by onFrameAvailable on the callback thread and drained on the render thread, both
     * under this list's lock.
     */
    public List<PooledSurfaceTexture> pendingFrames = new ArrayList<PooledSurfaceTexture>();

    /**
     * A 0x0 pool, so it hands out OES external textures.
     */
    public FrameBufferPool smallPool;

    public Handler handler;
    /**
     * Holds one of the STATE_ constants; drawing happens only in STATE_RENDERING.
     */
    public int state;
    /**
     * Scratch matrix reused for each draw; allocated only after the thread is ready.
     */
    public float[] mvpMatrix;

    public EglCore eglCore;
    /**
     * Replaced by createEglSurface with the context that is current after makeCurrent.
     */
    public Object eglContext;
    // Context passed to the constructor; the renderer's own context is never shared with itself.
    private Object sharedContext;
    public EglSurface eglSurface;
    public int surfaceWidth;
    public int surfaceHeight;
    public Object outputSurface;

    public Texture2dProgram texture2dProgram;
    public OesTextureProgram oesProgram;
    /**
     * Receives each surface texture's transform; allocated together with oesProgram.
     */
    public float[] surfaceTextureMatrix;

    public Thread thread;
    public Object syncLock = new Object();

    public SurfaceRenderer(Object outputSurface, Object eglContext) {
        this.thread = new Thread(this);
        this.eglContext = eglContext;
        this.sharedContext = eglContext;
        this.outputSurface = outputSurface;
        ready = false;
        state = STATE_UNINITIALIZED;
        thread.start();
        // Blocks until run has created the handler, so handler is non-null when the constructor
        // returns.
        awaitReady();
        mvpMatrix = new float[16];
    }

    /**
     * Pools and programs are freed before the surface and EGL core, because their GL deletions
     * need the context still current.
     */
    public void releaseResources() {
        if (framePool != null) {
            framePool.releaseAll();
        }
        if (smallPool != null) {
            smallPool.releaseAll();
        }
        if (oesProgram != null) {
            oesProgram.release();
            oesProgram = null;
        }
        if (texture2dProgram != null) {
            texture2dProgram.release();
            texture2dProgram = null;
        }
        if (eglSurface != null) {
            eglSurface.eglCore.ops.releaseSurface(eglSurface.surface);
            eglSurface.surface = null;
            eglSurface.width = -1;
            eglSurface.height = -1;
            eglSurface = null;
        }
        if (eglCore != null) {
            eglCore.ops.release();
            eglCore = null;
        }
    }


    /**
     * Re-checks every 10 ms as well as on notify; interrupts are ignored, so it returns only once
     * ready is true.
     */
    public final void awaitReady() {
        synchronized (syncLock) {
            while (!ready) {
                try {
                    syncLock.wait(10);
                } catch (InterruptedException ex) {
                    // ignore
                }
            }
        }
    }

    /**
     * Waits until the looper has exited and run has cleared ready.
     */
    public final void awaitNotReady() {
        synchronized (syncLock) {
            while (ready) {
                try {
                    syncLock.wait(10);
                } catch (InterruptedException ex) {
                    // ignore
                }
            }
        }
    }

    /**
     * Runs on the render thread: a 0x0 request uses smallPool, any other size framePool, each
     * waiting up to 1000 ms; obj stays null when the chosen pool is absent.
     */
    public final void fetchTexture(Message msg, int width, int height) {
        TextureHandle result = null;
        if (width == 0 && height == 0 && smallPool != null) {
            result = smallPool.acquire(1000);
        } else if (framePool != null) {
            result = framePool.acquire(1000);
        }
        // obj is written before arg1 is cleared under the message's lock, so the waiter that sees
        // arg1 == 0 also sees the result.
        msg.obj = result;
        synchronized (msg) {
            msg.arg1 = 0;
            msg.notify();
        }
    }

    public final void resetState() {
        // Only leaves STATE_UNINITIALIZED; from paused, rendering or error it frees all GL
        // resources.
        if (state != STATE_UNINITIALIZED) {
            releaseResources();
            state = STATE_UNINITIALIZED;
        }
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        synchronized (pendingFrames) {
            pendingFrames.add((PooledSurfaceTexture) surfaceTexture);
        }
        if (state == STATE_RENDERING) {
            Message msg = handler.obtainMessage(MSG_RENDER_FRAME);
            msg.obj = null;
            handler.sendMessage(msg);
        }
    }

    @Override
    public void run() {
        // Looper.prepare must come before the handler is built so the handler binds to this
        // thread's looper.
        Looper.prepare();
        handler = new RenderHandler(this);

        synchronized (syncLock) {
            ready = true;
            syncLock.notify();
        }
        // Blocks until the looper quits on MSG_SHUTDOWN, after which ready is cleared.
        Looper.loop();

        synchronized (syncLock) {
            ready = false;
            syncLock.notify();
        }
    }

    /**
     * A non-null object is a TextureHandle whose reference this call takes over; null drains the
     * surface-texture queue instead.
     */
    public final void drawFrame(Object obj) {
        if (obj != null) {
            TextureHandle texture = (TextureHandle) obj;
            if (state == STATE_RENDERING) {
                if (texture2dProgram == null) {
                    texture2dProgram = new Texture2dProgram();
                    // On a failed init, resetState frees everything and nulls texture2dProgram, so
                    // the check below skips drawing.
                    if (!texture2dProgram.init(surfaceWidth, surfaceHeight)) {
                        resetState();
                    }
                }
                if (texture2dProgram != null && outputSurface != null) {
                    // Here mvpMatrix serves as the texture matrix, while the mvp uniform gets
                    // GlUtil.IDENTITY_MATRIX.
                    Matrix.setIdentityM(mvpMatrix, 0);

                    // draw frame
                    TextureProgram program = texture2dProgram;
                    // lock yields the texture id and holds the handle until unlock after the draw.
                    int textureId = texture.lock();
                    float[] texMatrix = mvpMatrix;
                    if (program.initialized) {
                        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
                        GLES20.glUseProgram(program.programHandle);
                        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                        GLES20.glBindTexture(program.getTextureTarget(), textureId);
                        program.bindVertexAttributes(0);
                        GLES20.glUniformMatrix4fv(program.mvpMatrixLocation, 1, false, GlUtil.IDENTITY_MATRIX, 0);
                        float[] texMatrixOrIdentity = texMatrix == null ? GlUtil.IDENTITY_MATRIX : texMatrix;
                        GLES20.glUniformMatrix4fv(program.texMatrixLocation, 1, false, texMatrixOrIdentity, 0);
                        GLES20.glUniform1i(program.textureLocation, 0);
                        // The viewport comes from the size given to the program at init or on
                        // MSG_RESIZED.
                        GLES20.glViewport(0, 0, program.width, program.height);
                        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
                        GLES20.glDisableVertexAttribArray(0);
                        GLES20.glDisableVertexAttribArray(1);
                        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
                        GLES20.glBindTexture(program.getTextureTarget(), 0);
                    }
                    texture.unlock();
                    eglSurface.eglCore.ops.setPresentationTime(eglSurface.surface, System.nanoTime());
                    eglSurface.eglCore.ops.swapBuffers(eglSurface.surface);
                }
            }
            // The caller's reference is dropped even when nothing was drawn.
            texture.release();
        } else {
            // Draw all frames queued by onFrameAvailable
            synchronized (pendingFrames) {
                // The whole queue is drained under its lock, so onFrameAvailable blocks until the
                // drain ends.
                while (!pendingFrames.isEmpty()) {
                    drawSurfaceTexture(pendingFrames.remove(0));
                }
            }
        }
    }

    /**
     * The surface must exist before the pools, because framePool takes its size from surfaceWidth
     * and surfaceHeight set by createEglSurface.
     */
    public void initialize(Object eglContext) {
        releaseResources();
        this.eglCore = new EglCore(eglContext, 0);
        createEglSurface();
        framePool = new FrameBufferPool(poolCapacity, surfaceWidth, surfaceHeight, false);
        smallPool = new FrameBufferPool(poolCapacity, 0, 0, false);
    }

    /**
     * Makes a window surface for Surface or SurfaceTexture outputs, or a 1x1 pbuffer when there is
     * none, and makes it current. Other output types throw. A negative width or height is queried
     * from EGL. eglContext becomes the current context.
     */
    public final void createEglSurface() {
        // A previous surface is released before a new one replaces it.
        if (eglSurface != null) {
            eglSurface.eglCore.ops.releaseSurface(eglSurface.surface);
            eglSurface.surface = null;
            eglSurface.width = -1;
            eglSurface.height = -1;
        }
        if (outputSurface != null) {
            if (outputSurface instanceof Surface) {
                this.eglSurface = new WindowEglSurface(eglCore, (Surface) outputSurface, true);
            } else if (outputSurface instanceof SurfaceTexture) {
                this.eglSurface = new WindowEglSurface(eglCore, (SurfaceTexture) outputSurface);
            } else {
                throw new AndroidRuntimeException("UnsupportedOperation");
            }
        } else {
            this.eglSurface = new PbufferEglSurface(eglCore, 1, 1);
        }
        //Save the surface properties
        surfaceWidth = (eglSurface.width < 0)
                ? eglSurface.eglCore.ops.querySurface(eglSurface.surface, EGL14.EGL_WIDTH)
                : eglSurface.width;
        surfaceHeight = (eglSurface.height < 0)
                ? eglSurface.eglCore.ops.querySurface(eglSurface.surface, EGL14.EGL_HEIGHT)
                : eglSurface.height;
        eglSurface.eglCore.ops.makeCurrent(eglSurface.surface);
        eglContext = GlUtil.USE_EGL14 ? EGL14.eglGetCurrentContext() : ((EGL10) EGLContext.getEGL()).eglGetCurrentContext();
    }

    public static final int MSG_INITIALIZE = 1;
    public static final int MSG_RENDER_FRAME = 2;
    public static final int MSG_OBTAIN_TEXTURE = 3;
    public static final int MSG_SHUTDOWN = 8;
    public static final int MSG_PLAY = 5;
    public static final int MSG_PAUSE = 6;
    public static final int MSG_RESUME = 7;
    public static final int MSG_STOP = 4;

    public static final int MSG_CONNECTED = 9;
    public static final int MSG_RESIZED = 10;
    public static final int MSG_DISCONNECTED = 11;

    /**
     * State values are only compared for equality.
     */
    public static final int STATE_UNINITIALIZED = 3;
    public static final int STATE_ERROR = 5;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_RENDERING = 4;

    /*
     * Dispatches renderer messages on the render thread
     */
    public static class RenderHandler extends Handler {
        /**
         * Held weakly; messages for a renderer that has been collected are dropped.
         */
        public WeakReference<SurfaceRenderer> renderer;

        public RenderHandler(SurfaceRenderer renderer) {
            this.renderer = new WeakReference<SurfaceRenderer>(renderer);
        }

        @Override
        public void handleMessage(Message inputMessage) {
            SurfaceRenderer render = renderer.get();
            if (render != null) {
                switch (inputMessage.what) {
                    case MSG_INITIALIZE:
                        render.initialize(inputMessage.obj);
                        break;
                    case MSG_RENDER_FRAME:
                        render.drawFrame(inputMessage.obj);
                        break;
                    case MSG_OBTAIN_TEXTURE:
                        // obj carries the caller's reply Message; arg1 and arg2 carry the
                        // requested width and height.
                        render.fetchTexture((Message) inputMessage.obj, inputMessage.arg1, inputMessage.arg2);
                        break;
                    case MSG_STOP:
                        render.resetState();
                        break;
                    case MSG_PLAY:
                        try {
                            // Uses the context given to the constructor, since eglContext by now
                            // holds the renderer's own. Any throwable leaves STATE_ERROR with
                            // resources freed; only success reaches STATE_RENDERING.
                            render.initialize(render.sharedContext);
                        } catch (Throwable ex) {
                            render.state = STATE_ERROR;
                            try {
                                render.releaseResources();
                            } catch (Throwable ex2) {
                                ex2.printStackTrace();
                            }
                            break;
                        }
                        render.state = STATE_RENDERING;
                        break;
                    case MSG_PAUSE:
                        // Pause applies only from rendering, and resume below only from paused.
                        if (render.state != STATE_RENDERING) {
                            break;
                        }
                        render.state = STATE_PAUSED;
                        break;
                    case MSG_RESUME:
                        if (render.state != STATE_PAUSED) {
                            break;
                        }
                        render.state = STATE_RENDERING;
                        break;
                    case MSG_CONNECTED:
                    case MSG_DISCONNECTED:
                        // Both messages store the new output; a null on disconnect keeps the old
                        // EGL surface, but drawing stops because outputSurface is null. A
                        // non-Surface object throws here, and a new surface uses the eglCore built
                        // by initialize.
                        render.outputSurface = (Surface) inputMessage.obj;
                        if (render.outputSurface != null) {
                            render.createEglSurface();
                        }
                        break;
                    case MSG_RESIZED:
                        int width = inputMessage.arg1;
                        int height = inputMessage.arg2;
                        // Existing programs are re-initialized at the new size; the frame pools
                        // keep their old size.
                        render.surfaceWidth = width;
                        render.surfaceHeight = height;

                        if (render.texture2dProgram != null) {
                            render.texture2dProgram.release();
                            render.texture2dProgram.init(render.surfaceWidth, render.surfaceHeight);
                        }
                        if (render.oesProgram != null) {
                            render.oesProgram.release();
                            render.oesProgram.init(render.surfaceWidth, render.surfaceHeight);
                        }
                        break;
                    case MSG_SHUTDOWN:
                        // Resources are freed while the context is still current on this thread;
                        // quitting lets run return, and STATE_ERROR keeps later frames from being
                        // drawn.
                        render.resetState();
                        Looper.myLooper().quit();
                        render.state = STATE_ERROR;
                        break;
                    default:
                        super.handleMessage(inputMessage);
                }
            }
        }
    }

    /**
     * Blocks until the render thread fills the reply. Calling it on the render thread would spin
     * forever, because the handler that clears arg1 runs on that thread.
     */
    public final TextureHandle acquireTexture(int width, int height) {
        Message textureFetchSignal = handler.obtainMessage(MSG_OBTAIN_TEXTURE);
        // A private Message used as the lock and reply slot; arg1 == 1 means the reply is still
        // pending.
        Message hack = new Message();
        hack.arg1 = 1;
        textureFetchSignal.arg1 = width;
        textureFetchSignal.arg2 = height;
        textureFetchSignal.obj = hack;
        handler.sendMessage(textureFetchSignal);
        // Wait until the render thread has filled in the texture
        try {
            synchronized (hack) {
                while (hack.arg1 != 0) {
                    hack.wait(10);
                }
            }
        } catch (InterruptedException ex) {
            // An interrupt returns null without waiting for the reply.
            return null;
        }
        return (TextureHandle) hack.obj;
    }

    @TargetApi(14)
    public void drawSurfaceTexture(PooledSurfaceTexture t) {
        if (state != STATE_RENDERING) {
            return;
        }
        if (oesProgram == null) {
            oesProgram = new OesTextureProgram();
            // On a failed init, resetState nulls oesProgram, so the check below returns.
            if (!oesProgram.init(surfaceWidth, surfaceHeight)) {
                resetState();
            }
            surfaceTextureMatrix = new float[16];
        }
        if (oesProgram == null || t == null) {
            return;
        }
        if (outputSurface == null) {
            return;
        }
        long timestamp;
        // The released check and updateTexImage run under t's monitor, so a texture already
        // released is skipped; the timestamp belongs to the frame just latched.
        synchronized (t) {
            if (t.released) {
                return;
            }
            t.updateTexImage();
            timestamp = t.getTimestamp();
        }
        if (!t.frameReady) {
            return;
        }
        TextureHandle texture = t.texture;
        t.getTransformMatrix(surfaceTextureMatrix);
        Matrix.setIdentityM(mvpMatrix, 0);
        // Scaling is about the origin: with scale (0.5, 1.0) every x coordinate is halved, so the
        // quad is drawn at half width around the centre.
        Matrix.scaleM(mvpMatrix, 0, scale.first, scale.second, 1.0f);
        GLES20.glViewport(0, 0, surfaceWidth, surfaceHeight);
        // draw frame
        TextureProgram program = oesProgram;
        int textureId = texture.lock();
        float[] texMatrix = surfaceTextureMatrix;
        float[] mvp = mvpMatrix;
        if (program.initialized) {
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            GLES20.glUseProgram(program.programHandle);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
            program.bindVertexAttributes(0);
            GLES20.glUniformMatrix4fv(program.mvpMatrixLocation, 1, false, mvp, 0);
            float[] texMatrixOrIdentity = texMatrix == null ? GlUtil.IDENTITY_MATRIX : texMatrix;
            GLES20.glUniformMatrix4fv(program.texMatrixLocation, 1, false, texMatrixOrIdentity, 0);
            GLES20.glUniform1i(program.textureLocation, 0);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            GLES20.glDisableVertexAttribArray(0);
            GLES20.glDisableVertexAttribArray(1);
            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
        }
        texture.unlock();
        // The presentation time is the frame's own timestamp, unlike drawFrame, which uses the
        // current time.
        eglSurface.eglCore.ops.setPresentationTime(eglSurface.surface, timestamp);
        eglSurface.eglCore.ops.swapBuffers(eglSurface.surface);
    }
}

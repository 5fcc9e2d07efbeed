/*
 * Sets up an EGL14 display, an ES2 config with 8 bits per RGBA channel, and an ES2 context in the
 * constructor, which throws if the display, initialization or config step fails. The other methods
 * run surface, make-current, swap, query and timing calls against these. Surfaces are passed as
 * Object and cast to EGLSurface, so they must come from createWindowSurface or
 * createOffscreenSurface.
 */
package app.wallpaper.ui.view.render.gl;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;

/**
 * EGL display, config and context (EGL14), shared with the given context when it is an EGLContext.
 * The surface operations go through ops.
 */
public class EglCore implements EglOps {
    /**
     * ops is this same object, so calls made through it reach the methods below.
     */
    public final EglOps ops = this;
    public EGLDisplay display = EGL14.EGL_NO_DISPLAY;
    public EGLContext context = EGL14.EGL_NO_CONTEXT;
    public EGLConfig config;

    public EglCore(Object sharedContext, int flags) {
        // Anything that is not an EGLContext, null included, means no sharing.
        EGLContext shared = sharedContext instanceof EGLContext ? (EGLContext) sharedContext : EGL14.EGL_NO_CONTEXT;
        display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        if (display == EGL14.EGL_NO_DISPLAY) {
            throw new RuntimeException("unable to get EGL14 display");
        }
        int[] version = new int[2];
        if (!EGL14.eglInitialize(display, version, 0, version, 1)) {
            display = null;
            throw new RuntimeException("unable to initialize EGL14");
        }
        // chooseConfig uses a fixed attribute list, so neither flags nor the 2 passed here change
        // the config it picks.
        config = (EGLConfig) chooseConfig(flags, 2);
        if (config == null) {
            throw new RuntimeException("Unable to find a suitable EGLConfig");
        }
        int[] attribs = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
        context = EGL14.eglCreateContext(display, config, shared, attribs, 0);
    }

    @Override
    public Object chooseConfig(int flags, int version) {
        int[] attribs = {
                EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_NONE
        };
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfigs = new int[1];
        // When nothing matches, the call still succeeds with numConfigs 0 and configs[0] stays
        // null, which the constructor turns into an exception.
        if (!EGL14.eglChooseConfig(display, attribs, 0, configs, 0, configs.length, numConfigs, 0)) {
            return null;
        }
        return configs[0];
    }

    @Override
    public Object createWindowSurface(Object surface) {
        int[] attribs = {EGL14.EGL_NONE};
        return EGL14.eglCreateWindowSurface(display, config, surface, attribs, 0);
    }

    public Object createOffscreenSurface(int width, int height) {
        int[] attribs = {EGL14.EGL_WIDTH, width, EGL14.EGL_HEIGHT, height, EGL14.EGL_NONE};
        return EGL14.eglCreatePbufferSurface(display, config, attribs, 0);
    }

    @Override
    public void releaseSurface(Object eglSurface) {
        if (eglSurface != null) {
            EGL14.eglDestroySurface(display, (EGLSurface) eglSurface);
        }
    }

    @Override
    public boolean swapBuffers(Object surface) {
        return EGL14.eglSwapBuffers(display, (EGLSurface) surface);
    }

    @Override
    public void makeCurrent(Object surface) {
        // The same surface serves for drawing and reading, and the context becomes current on the
        // calling thread.
        EGL14.eglMakeCurrent(display, (EGLSurface) surface, (EGLSurface) surface, context);
    }

    @Override
    public int querySurface(Object surface, int what) {
        int[] value = new int[1];
        // value starts at 0 and is returned unchanged if the query fails.
        EGL14.eglQuerySurface(display, (EGLSurface) surface, what, value, 0);
        return value[0];
    }

    @Override
    public void setPresentationTime(Object surface, long nsecs) {
        EGLExt.eglPresentationTimeANDROID(display, (EGLSurface) surface, nsecs);
    }

    @Override
    public void release() {
        if (display != EGL14.EGL_NO_DISPLAY) {
            // The context is unbound from this thread before it is destroyed; then the thread
            // state is released and the display terminated.
            EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroyContext(display, context);
            EGL14.eglReleaseThread();
            EGL14.eglTerminate(display);
        }
        display = EGL14.EGL_NO_DISPLAY;
        context = EGL14.EGL_NO_CONTEXT;
        config = null;
    }

    /**
     * The empty finalize does no cleanup, so release must be called explicitly.
     */
    @Override
    public void finalize() {
    }
}

/*
 * Declares the EGL operations the renderer calls: choosing a config, creating, making current,
 * querying, timing and swapping surfaces, and releasing them.
 */
package app.wallpaper.ui.view.render.gl;

public interface EglOps {
    void releaseSurface(Object eglSurface);

    Object createWindowSurface(Object surface);

    boolean swapBuffers(Object surface);

    void makeCurrent(Object surface);

    Object chooseConfig(int flags, int depth);

    int querySurface(Object surface, int what);

    void setPresentationTime(Object surface, long nsecs);

    void release();

    void finalize();
}

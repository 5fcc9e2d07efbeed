package app.wallpaper.ui.view.render.gl;

/**
 * A reference-counted GL texture. lock() returns the texture id and holds it until unlock().
 */
public interface TextureHandle {
    int lock();

    void unlock();

    void retain();

    void release();
}

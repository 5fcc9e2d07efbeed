package app.wallpaper.ui.view.render.gl;

/**
 * An EGL surface of an EglCore; width and height are -1 until known.
 */
public class EglSurface {
    public EglCore eglCore;
    public Object surface;
    public int width = -1;
    public int height = -1;

    public EglSurface(EglCore eglCore) {
        this.eglCore = eglCore;
    }
}

package app.wallpaper.ui.view.render.gl;

/**
 * Off-screen EGL surface, used when the renderer has no output.
 */
public class PbufferEglSurface extends EglSurface {
    public PbufferEglSurface(EglCore eglCore, int width, int height) {
        super(eglCore);
        this.surface = eglCore.createOffscreenSurface(width, height);
        this.width = width;
        this.height = height;
    }
}

/*
 * Wraps an EGL window surface that EglCore.ops creates from either a Surface or a SurfaceTexture;
 * width and height stay -1 as set in EglSurface.
 */
package app.wallpaper.ui.view.render.gl;

import android.graphics.SurfaceTexture;
import android.view.Surface;

/**
 * EGL window surface on a Surface or a SurfaceTexture.
 */
public class WindowEglSurface extends EglSurface {
    public Surface outputSurface;
    public boolean releaseSurface;

    public WindowEglSurface(EglCore eglCore, Surface surface, boolean releaseSurface) {
        super(eglCore);
        this.outputSurface = surface;
        this.releaseSurface = releaseSurface;
        this.surface = eglCore.ops.createWindowSurface(surface);
    }

    public WindowEglSurface(EglCore eglCore, SurfaceTexture surfaceTexture) {
        super(eglCore);
        // This form keeps no output Surface, so outputSurface stays null and releaseSurface stays
        // false.
        this.surface = eglCore.ops.createWindowSurface(surfaceTexture);
    }
}

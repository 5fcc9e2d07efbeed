/*
 * Gives TextureProgram the external-image target and a fragment shader that samples through
 * samplerExternalOES, for frames that arrive as external textures.
 */
package app.wallpaper.ui.view.render.gl;

import android.opengl.GLES11Ext;

/**
 * Program for external (SurfaceTexture) textures, as the video player fills them.
 */
public class OesTextureProgram extends TextureProgram {
    @Override
    public int getTextureTarget() {
        return GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
    }

    @Override
    public String getFragmentShader() {
        // GLSL ES requires the #extension line to come before every other token, so it stays
        // first.
        return "#extension GL_OES_EGL_image_external : require\n" +
                "precision mediump float;\n" +
                "varying vec2 vTextureCoord;\n" +
                "uniform samplerExternalOES sTexture;\n" +
                "void main() {\n" +
                "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n" +
                "}\n";
    }
}

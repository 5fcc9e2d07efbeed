/*
 * Gives TextureProgram the GL_TEXTURE_2D target and a fragment shader that copies each sampled
 * texel unchanged, for textures made by GlUtil.createTexture.
 */
package app.wallpaper.ui.view.render.gl;

import android.opengl.GLES20;

/**
 * Program for plain 2D textures.
 */
public class Texture2dProgram extends TextureProgram {
    @Override
    public int getTextureTarget() {
        return GLES20.GL_TEXTURE_2D;
    }

    @Override
    public String getFragmentShader() {
        return "precision mediump float;\n" +
                "varying vec2 vTextureCoord;\n" +
                "uniform sampler2D sTexture;\n" +
                "void main() {\n" +
                "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n" +
                "}\n";
    }
}

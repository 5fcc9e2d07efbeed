/*
 * Holds one linked program and the quad it draws. Subclasses supply the texture target and the
 * fragment shader, init links them with VERTEX_SHADER and caches the uniform locations,
 * bindVertexAttributes points attributes 0 and 1 at the quad, and release deletes the program.
 * init must run, with a GL context current, before anything is bound.
 */
package app.wallpaper.ui.view.render.gl;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws a texture on a full-screen quad (attribute 0 position, 1 texture coordinate).
 */
public abstract class TextureProgram {
    static final String VERTEX_SHADER =
            "uniform mat4 uMVPMatrix;\n" +
            "uniform mat4 uTexMatrix;\n" +
            "attribute vec4 aPosition;\n" +
            "attribute vec4 aTextureCoord;\n" +
            "varying vec2 vTextureCoord;\n" +
            "void main() {\n" +
            "    gl_Position = uMVPMatrix * aPosition;\n" +
            "    vTextureCoord = (uTexMatrix * aTextureCoord).xy;\n" +
            "}\n";
    /**
     * Four interleaved vertices of x, y, s, t that cover clip space in an order suited to
     * GL_TRIANGLE_STRIP; each vertex takes 16 bytes.
     */
    static final float[] QUAD = {
            -1f, -1f, 0f, 0f,
            1f, -1f, 1f, 0f,
            -1f, 1f, 0f, 1f,
            1f, 1f, 1f, 1f,
    };

    public boolean initialized;
    public int programHandle;
    public int mvpMatrixLocation;
    public int texMatrixLocation;
    public int textureLocation;
    public int width;
    public int height;
    public FloatBuffer vertices;

    public abstract int getTextureTarget();

    public abstract String getFragmentShader();

    public boolean init(int width, int height) {
        this.width = width;
        this.height = height;
        programHandle = GlUtil.createProgram(VERTEX_SHADER, getFragmentShader());
        if (programHandle == 0) {
            return false;
        }
        GLES20.glBindAttribLocation(programHandle, 0, "aPosition");
        GLES20.glBindAttribLocation(programHandle, 1, "aTextureCoord");
        // Attribute bindings take effect only at link time, so the program is linked again, and
        // the uniform locations are read after this last link.
        GLES20.glLinkProgram(programHandle);
        mvpMatrixLocation = GLES20.glGetUniformLocation(programHandle, "uMVPMatrix");
        texMatrixLocation = GLES20.glGetUniformLocation(programHandle, "uTexMatrix");
        textureLocation = GLES20.glGetUniformLocation(programHandle, "sTexture");
        // 16 floats x 4 bytes gives 64 bytes, allocated direct and in native order as GL
        // client-side arrays need.
        vertices = ByteBuffer.allocateDirect(QUAD.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        vertices.put(QUAD).position(0);
        initialized = true;
        return true;
    }

    /**
     * Binds the quad from the given offset (in vertices) to attributes 0 and 1.
     */
    public void bindVertexAttributes(int offset) {
        // The offset counts vertices of 4 floats. With offset 1, the position starts at float 4,
        // which is (1, -1), and the texture coordinate starts at float 6, which is (1, 0); the
        // 16-byte stride steps to the next vertex.
        vertices.position(offset * 4);
        GLES20.glEnableVertexAttribArray(0);
        GLES20.glVertexAttribPointer(0, 2, GLES20.GL_FLOAT, false, 16, vertices);
        vertices.position(offset * 4 + 2);
        GLES20.glEnableVertexAttribArray(1);
        GLES20.glVertexAttribPointer(1, 2, GLES20.GL_FLOAT, false, 16, vertices);
    }

    public void release() {
        if (programHandle != 0) {
            GLES20.glDeleteProgram(programHandle);
            programHandle = 0;
        }
        initialized = false;
    }
}

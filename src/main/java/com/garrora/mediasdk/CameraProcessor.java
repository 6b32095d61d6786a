/*
 * Calls go in this order: construct with the output size, then call setupInput once on the GL
 * thread and attach the returned texture to the camera's SurfaceTexture. After that, call processe
 * once per frame after updating that texture, and call destory last. setRotate may change the
 * angle between frames, since each processe reads it. setupInput creates the EGL handles and GL
 * names that processe and destory share, and a nonzero program marks that those GL objects exist.
 */
package com.garrora.mediasdk;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Turns camera frames from an OES texture into an upright frame of the output size: it owns an
 * offscreen EGL context on the thread that calls setupInput, and each processe draws the camera
 * texture, rotated, into an output texture. All calls must come from that thread.
 */
public class CameraProcessor {

    /**
     * The vertex stage places the quad with uMvp and maps its texture coordinates through uTex,
     * the SurfaceTexture transform.
     */
    private static final String VERTEX_SHADER =
            "uniform mat4 uMvp;\nuniform mat4 uTex;\nattribute vec4 aPos;\nattribute vec4 aCoord;\n"
            + "varying vec2 vCoord;\nvoid main() {\n  gl_Position = uMvp * aPos;\n"
            + "  vCoord = (uTex * aCoord).xy;\n}\n";
    /**
     * Sampling an external OES texture needs this extension line; the fragment stage copies the
     * camera texel unchanged.
     */
    private static final String FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\nprecision mediump float;\n"
            + "varying vec2 vCoord;\nuniform samplerExternalOES sTex;\n"
            + "void main() {\n  gl_FragColor = texture2D(sTex, vCoord);\n}\n";
    /**
     * Four interleaved vertices, each an x, y position followed by an s, t texture coordinate,
     * ordered as a triangle strip that covers clip space from (-1,-1) to (1,1).
     */
    private static final float[] QUAD = {-1f, -1f, 0f, 0f, 1f, -1f, 1f, 0f, -1f, 1f, 0f, 1f, 1f, 1f, 1f, 1f};

    private final int outputWidth;
    private final int outputHeight;
    private int rotate;

    /**
     * These start as the EGL "no" values so that destory can tell whether setupInput ran.
     */
    private EGLDisplay eglDisplay = EGL14.EGL_NO_DISPLAY;
    private EGLContext eglContext = EGL14.EGL_NO_CONTEXT;
    private EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;
    private int inputTexture;
    private int outputTexture;
    private int frameBuffer;
    private int program;
    private FloatBuffer quad;

    public CameraProcessor(int outputWidth, int outputHeight) {
        this.outputWidth = outputWidth;
        this.outputHeight = outputHeight;
    }

    /**
     * Creates the GL state and returns the OES texture the camera's SurfaceTexture must use.
     */
    public int setupInput(int captureWidth, int captureHeight) {
        eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        EGL14.eglInitialize(eglDisplay, version, 0, version, 1);
        // Requests an ES 2 capable config with 8-bit red, green and blue that supports pbuffer
        // surfaces; only the first match is taken.
        int[] attribs = {EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT,
                EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8, EGL14.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        EGL14.eglChooseConfig(eglDisplay, attribs, 0, configs, 0, 1, count, 0);
        eglContext = EGL14.eglCreateContext(eglDisplay, configs[0], EGL14.EGL_NO_CONTEXT,
                new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
        // A 1x1 pbuffer serves only to make the context current; frames are drawn into
        // frameBuffer, not into this surface.
        eglSurface = EGL14.eglCreatePbufferSurface(eglDisplay, configs[0],
                new int[]{EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE}, 0);
        EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext);

        int[] ids = new int[2];
        GLES20.glGenTextures(2, ids, 0);
        inputTexture = ids[0];
        outputTexture = ids[1];
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, inputTexture);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, outputTexture);
        // Allocates RGBA storage of the output size with no initial data, so the texture can serve
        // as a framebuffer colour target.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, outputWidth, outputHeight, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glGenFramebuffers(1, ids, 0);
        frameBuffer = ids[0];
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, outputTexture, 0);
        // Unbinds so later drawing on this context goes to the default surface until processe
        // binds frameBuffer again.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, shader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
        GLES20.glAttachShader(program, shader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
        GLES20.glLinkProgram(program);
        // glVertexAttribPointer needs a direct buffer in native byte order.
        quad = ByteBuffer.allocateDirect(QUAD.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        quad.put(QUAD).position(0);
        return inputTexture;
    }

    private static int shader(int type, String source) {
        int id = GLES20.glCreateShader(type);
        GLES20.glShaderSource(id, source);
        GLES20.glCompileShader(id);
        return id;
    }

    public void setRotate(int rotate) {
        this.rotate = rotate;
    }

    /**
     * Only the plain pass-through drawing exists, so every filter type draws the frame unchanged.
     */
    public void setVideoFilter(int filterType) {
    }

    /**
     * Draws the latest camera frame into the output texture. texMatrix is the SurfaceTexture's
     * transform; null means none.
     */
    public void processe(float[] texMatrix) {
        // program is 0 before setupInput and after destory; the call then draws nothing.
        if (program == 0) {
            return;
        }
        float[] tex = texMatrix;
        if (tex == null) {
            tex = new float[16];
            Matrix.setIdentityM(tex, 0);
        }
        float[] mvp = new float[16];
        Matrix.setIdentityM(mvp, 0);
        // rotate is in degrees about the axis out of the screen; 90, for example, turns the quad a
        // quarter turn in clip space before uTex picks texels.
        Matrix.rotateM(mvp, 0, rotate, 0f, 0f, 1f);

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer);
        // The viewport covers the whole output texture, so the quad fills the output frame.
        GLES20.glViewport(0, 0, outputWidth, outputHeight);
        GLES20.glUseProgram(program);
        int pos = GLES20.glGetAttribLocation(program, "aPos");
        int coord = GLES20.glGetAttribLocation(program, "aCoord");
        quad.position(0);
        // A stride of 16 bytes is four floats per vertex; positions start at float 0 and texture
        // coordinates at float 2, hence the two buffer positions.
        GLES20.glVertexAttribPointer(pos, 2, GLES20.GL_FLOAT, false, 16, quad);
        GLES20.glEnableVertexAttribArray(pos);
        quad.position(2);
        GLES20.glVertexAttribPointer(coord, 2, GLES20.GL_FLOAT, false, 16, quad);
        GLES20.glEnableVertexAttribArray(coord);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uMvp"), 1, false, mvp, 0);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uTex"), 1, false, tex, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        // Uses texture unit 0, the default value of the sampler uniform, since sTex is never set.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, inputTexture);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // Disables the arrays and unbinds the framebuffer so this state does not carry into other
        // drawing on this context.
        GLES20.glDisableVertexAttribArray(pos);
        GLES20.glDisableVertexAttribArray(coord);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    public void destory() {
        // Deleting GL objects needs the context still current, so this runs before the context is
        // released below.
        if (program != 0) {
            GLES20.glDeleteProgram(program);
            GLES20.glDeleteFramebuffers(1, new int[]{frameBuffer}, 0);
            GLES20.glDeleteTextures(2, new int[]{inputTexture, outputTexture}, 0);
            program = 0;
        }
        if (eglDisplay != EGL14.EGL_NO_DISPLAY) {
            // Releases the context from this thread before destroying the surface and context;
            // resetting the fields makes a second destory do nothing.
            EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroySurface(eglDisplay, eglSurface);
            EGL14.eglDestroyContext(eglDisplay, eglContext);
            EGL14.eglTerminate(eglDisplay);
            eglDisplay = EGL14.EGL_NO_DISPLAY;
            eglContext = EGL14.EGL_NO_CONTEXT;
            eglSurface = EGL14.EGL_NO_SURFACE;
        }
    }
}

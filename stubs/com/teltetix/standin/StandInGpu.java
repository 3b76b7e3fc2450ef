// Stand-in for the GPU (there is none where the app runs under Robolectric): Robolectric shadows of
// the device's EGL 1.0 and OpenGL ES 1.0 library (com.google.android.gles_jni), named in
// src/test/resources/robolectric.properties; they act in tests run by GlSandboxRunner (src/test),
// which instruments that library. Display, config, context and pbuffer calls succeed; the
// context's GL takes every call and draws nothing: its pixels are the current surface's size in
// the colour it was last cleared to, which glReadPixels hands back.
package com.teltetix.standin;

import com.google.android.gles_jni.EGLContextImpl;
import com.google.android.gles_jni.EGLImpl;
import com.google.android.gles_jni.GLImpl;

import java.nio.Buffer;
import java.nio.IntBuffer;
import java.util.Arrays;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public final class StandInGpu {

    /** The size of the surface made current. */
    private static int width, height;

    private StandInGpu() {
    }

    private static class Pbuffer extends EGLSurface {
        final int width, height;

        Pbuffer(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /** EGL 1.0; the calls not here are the library's, with its native ones doing nothing. */
    @Implements(EGLImpl.class)
    public static class Egl {
        @Implementation
        protected EGLDisplay eglGetDisplay(Object display) {
            return new EGLDisplay() {
            };
        }

        @Implementation
        protected boolean eglInitialize(EGLDisplay display, int[] version) {
            version[0] = 1;
            version[1] = 0;
            return true;
        }

        @Implementation
        protected int eglGetError() {
            return EGL10.EGL_SUCCESS;
        }

        @Implementation
        protected boolean eglChooseConfig(EGLDisplay display, int[] attributes, EGLConfig[] configs, int size, int[] count) {
            // Always one config whatever the attributes ask, unlike EGL, which returns only
            // matching ones; a null configs array, allowed by EGL, throws here.
            configs[0] = new EGLConfig() {
            };
            count[0] = 1;
            return true;
        }

        @Implementation
        protected EGLContext eglCreateContext(EGLDisplay display, EGLConfig config, EGLContext share, int[] attributes) {
            return new EGLContextImpl(1);
        }

        /** Takes EGL_WIDTH and EGL_HEIGHT. */
        @Implementation
        protected EGLSurface eglCreatePbufferSurface(EGLDisplay display, EGLConfig config, int[] attributes) {
            int w = 0, h = 0;
            for (int i = 0; attributes[i] != EGL10.EGL_NONE; i += 2) {
                if (attributes[i] == EGL10.EGL_WIDTH) {
                    w = attributes[i + 1];
                } else if (attributes[i] == EGL10.EGL_HEIGHT) {
                    h = attributes[i + 1];
                }
            }
            return new Pbuffer(w, h);
        }

        @Implementation
        protected boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context) {
            width = draw instanceof Pbuffer ? ((Pbuffer) draw).width : 0;
            height = draw instanceof Pbuffer ? ((Pbuffer) draw).height : 0;
            return true;
        }
    }

    /** GL 1.0; the calls not here are the library's, with its native ones doing nothing. */
    @Implements(GLImpl.class)
    public static class Gl {
        private int colour;
        private int[] pixels = new int[0];

        /** Kept as a little-endian device reads RGBA bytes into an int: A, B, G, R from the top. */
        @Implementation
        protected void glClearColor(float red, float green, float blue, float alpha) {
            colour = Math.round(alpha * 255) << 24 | Math.round(blue * 255) << 16 | Math.round(green * 255) << 8 | Math.round(red * 255);
        }

        @Implementation
        protected void glClear(int mask) {
            if ((mask & GL10.GL_COLOR_BUFFER_BIT) != 0) {
                pixels = new int[width * height];
                Arrays.fill(pixels, colour);
            }
        }

        /** Rows of the rectangle, the bottom one first, into an IntBuffer (RGBA, unsigned bytes). */
        @Implementation
        protected void glReadPixels(int x, int y, int w, int h, int format, int type, Buffer buffer) {
            // Ignores format and type, unlike GL, which converts to them, and doesn't clip a
            // rectangle past the surface.
            for (int row = y; row < y + h; row++) {
                ((IntBuffer) buffer).put(pixels, row * width + x, w);
            }
        }
    }
}

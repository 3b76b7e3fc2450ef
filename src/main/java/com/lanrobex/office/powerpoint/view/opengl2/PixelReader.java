/*
 * Renders one frame offscreen and returns its pixels. readPixels sets up an EGL display, an 8-bit
 * RGBA pbuffer config, a context and a surface of the requested size. It then drives the
 * GlRenderer through configure, resize and drawFrame before reading the framebuffer back. The call
 * creates and releases all of its EGL objects, so nothing carries over between reads. A probe for
 * the EGL classes decides availability once per class load.
 */
package com.lanrobex.office.powerpoint.view.opengl2;

import android.util.Log;

import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

import com.lanrobex.office.powerpoint.view.opengl.EglException;

public class PixelReader {
	/**
	 * Set by the static probe; each instance copies it into ready at construction.
	 */
	private static boolean glAvailable;
	private boolean ready;
	private GlRenderer renderer;

	static {
		try {
			Class.forName("javax.microedition.khronos.egl.EGLContext");
			glAvailable = true;
		} catch (ClassNotFoundException e) {
			Log.w("Lanrobex", "OpenGL APIs which are not present.");
			glAvailable = false;
		}
	}

	public PixelReader(GlRenderer renderer) {
		this.renderer = renderer;
		this.ready = glAvailable;
	}

	private EGLSurface createPbufferSurface(EGL10 egl, EGLDisplay eglDisplay, EGLConfig config, int width, int height) {
		int[] surfaceAttribs = {
		        EGL10.EGL_WIDTH, width,
		        EGL10.EGL_HEIGHT, height,
		        EGL10.EGL_NONE
		};
		return egl.eglCreatePbufferSurface(eglDisplay, config, surfaceAttribs);
	}

	/**
	 * Always throws: known codes map to their constant name, and any other code is carried as a
	 * number.
	 */
	private void throwForError(int ecode) throws EglException {
		if (ecode == EGL10.EGL_BAD_DISPLAY) {
			throw new EglException("EGL_BAD_DISPLAY");
		} else if (ecode == EGL10.EGL_NOT_INITIALIZED) {
			throw new EglException("EGL_NOT_INITIALIZED");
		} else if (ecode == EGL10.EGL_BAD_CONFIG) {
			throw new EglException("EGL_BAD_CONFIG");
		} else if (ecode == EGL10.EGL_BAD_ATTRIBUTE) {
			throw new EglException("EGL_BAD_ATTRIBUTE");
		} else if (ecode == EGL10.EGL_BAD_ALLOC) {
			throw new EglException("EGL_BAD_ALLOC");
		} else if (ecode == EGL10.EGL_BAD_MATCH) {
			throw new EglException("EGL_BAD_MATCH");
		} else {
			throw new EglException("Unknow EGL ERROR : " + ecode);
		}
	}

	private void checkError(EGL10 egl, String message) throws EglException {
		// Reports the error of the last EGL call. A null message yields just the code.
		int ecode = egl.eglGetError();
		if (ecode != EGL10.EGL_SUCCESS) {
			if (message != null)
				message = "OPENGL ERROR : " + ecode + " : " + message;
			else
				message = "OPENGL ERROR : " + ecode;

			throw new EglException(message);
		}
	}

	private void initDisplay(EGL10 egl, EGLDisplay display) throws EglException {
		// The two-element array receives the major and minor EGL version, which are not used.
		egl.eglInitialize(display, new int[2]);
		checkError(egl, "Initialize fail.");
	}

	private EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) throws EglException {
		int[] attribs = new int[] {
		        EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT,
		        EGL10.EGL_RED_SIZE, 8,
		        EGL10.EGL_GREEN_SIZE, 8,
		        EGL10.EGL_BLUE_SIZE, 8,
		        EGL10.EGL_ALPHA_SIZE, 8,
		        EGL10.EGL_NONE
		};

		EGLConfig[] configs = new EGLConfig[1];
		// Asks for at most one matching config. If none matched, configs[0] stays null and the
		// check below throws.
		egl.eglChooseConfig(display, attribs, configs, 1, new int[1]);
		checkError(egl, "Choose config fail.");
		if (configs[0] == null)
			throw new EglException("No suitable config.");
		else
			return configs[0];
	}

	public boolean isSupported() {
		return glAvailable;
	}

	public int[] readPixels(int width, int height) throws EglException {
		if (!ready)
			throw new EglException();

		// Allocated before any EGL work; width times height must fit in an int.
		int[] pixels = new int[width * height];

		EGL10 egl = (EGL10) EGLContext.getEGL();
		EGLDisplay eglDisplay = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
		initDisplay(egl, eglDisplay);
		EGLConfig config = chooseConfig(egl, eglDisplay);

		// Created outside the try, but if this returns EGL_NO_CONTEXT and the check throws, the
		// finally still terminates the display.
		EGLContext eglContext = egl.eglCreateContext(eglDisplay, config, EGL10.EGL_NO_CONTEXT, null);
		EGLSurface eglSurface = EGL10.EGL_NO_SURFACE;
		try {
		if (eglContext == EGL10.EGL_NO_CONTEXT)
			throw new EglException("No egl context!");

		eglSurface = createPbufferSurface(egl, eglDisplay, config, width, height);
		// On surface failure, the pending EGL error code is turned into a named EglException.
		if (eglSurface == EGL10.EGL_NO_SURFACE) {
			int ecode = egl.eglGetError();
			pixels = null;
			throwForError(ecode);
		} else {
			if (!egl.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) {
				throw new EglException("bind failed ECODE:" + egl.eglGetError());
			}

			// The renderer draws into the pbuffer that is now current. resize must precede
			// drawFrame so the viewport matches the buffer size.
			GL10 gl2 = (GL10) eglContext.getGL();
			renderer.configure(gl2, config);
			renderer.resize(gl2, width, height);
			renderer.drawFrame(gl2);

			IntBuffer mPixelBuffer = IntBuffer.allocate(width * height);
			mPixelBuffer.position(0);
			// Reads the whole width by height area, four bytes per pixel, into one int each.
			gl2.glReadPixels(0, 0, width, height, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, mPixelBuffer);
			// Rewinds before copying so that get fills pixels starting from the first value.
			mPixelBuffer.position(0);
			mPixelBuffer.get(pixels);
			
			// Cleanup!
			System.gc();
		}
		} finally {
			// Runs on success and on any throw: unbinds, destroys only the objects that were
			// created, then terminates the display.
			egl.eglMakeCurrent(eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
			if (eglSurface != EGL10.EGL_NO_SURFACE)
				egl.eglDestroySurface(eglDisplay, eglSurface);
			if (eglContext != EGL10.EGL_NO_CONTEXT)
				egl.eglDestroyContext(eglDisplay, eglContext);
			egl.eglTerminate(eglDisplay);
		}
		return pixels;
	}
}

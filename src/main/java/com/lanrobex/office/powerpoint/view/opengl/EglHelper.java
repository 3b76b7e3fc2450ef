/*
 * Sets up an EGL display, a config that allows pbuffer surfaces with 8-bit RGBA and 16-bit depth,
 * and a context on it, then gives an off-screen pbuffer surface of a requested size made current
 * on that context. init must run before createSurface. createSurface can be called again to
 * resize, and destroys the previous surface first. release tears down the surface, then the
 * context, then the display, after which init must run again. EGL failures are reported as
 * EglException.
 */
package com.lanrobex.office.powerpoint.view.opengl;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL;

/**
 * Egl Helper allows creating an off-screen Egl surface and making it current.
 */
class EglHelper {


	private EGL10 egl;
	private EGLDisplay display;
	private EGLConfig config;
	private EGLContext context;
	private EGLSurface surface;
	 

	/**
	 * Turns an EGL error code into an exception named after its constant; codes not listed here
	 * carry their number instead.
	 */
	private EglException createError(int errno) {
		if (errno == EGL10.EGL_BAD_DISPLAY) {
			return new EglException("EGL_BAD_DISPLAY");
		} else if (errno == EGL10.EGL_NOT_INITIALIZED) {
			return new EglException("EGL_NOT_INITIALIZED");
		} else if (errno == EGL10.EGL_BAD_CONFIG) {
			return new EglException("EGL_BAD_CONFIG");
		} else if (errno == EGL10.EGL_BAD_ATTRIBUTE) {
			return new EglException("EGL_BAD_ATTRIBUTE");
		} else if (errno == EGL10.EGL_BAD_ALLOC) {
			return new EglException("EGL_BAD_ALLOC");
		} else if (errno == EGL10.EGL_BAD_MATCH) {
			return new EglException("EGL_BAD_MATCH");
		} else {
			return new EglException("Unknow EGL ERROR : " + errno);
		}
	}

	private void initialize() throws EglException {
		int versionmajor[] = new int[2];
		// The two-element array receives the major and minor EGL version.
		egl.eglInitialize(display, versionmajor);
		if (egl.eglGetError() != EGL10.EGL_SUCCESS) {
			throw new EglException("Initialize fail. Error : "
					+ egl.eglGetError());
		}
	}

	private EGLConfig chooseConfig() throws EglException {

		int[] configSpec = new int[] { EGL10.EGL_SURFACE_TYPE,
				EGL10.EGL_PBUFFER_BIT, EGL10.EGL_DEPTH_SIZE, 16,
				EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8,
				EGL10.EGL_BLUE_SIZE, 8, EGL10.EGL_ALPHA_SIZE, 8, EGL10.EGL_NONE };

		EGLConfig[] configs = new EGLConfig[1];
		int numConfigs[] = new int[1];

		// At most one matching config is requested; if none match, configs[0] stays null and the
		// check below throws.
		egl.eglChooseConfig(display, configSpec, configs, 1, numConfigs);

		EGLConfig config = configs[0];
		if (config == null) {
			throw new EglException("No validate config.");
		}
		return config;
	}


	 
	public GL createSurface(int w, int h) throws EglException {

		// The surface is unbound from the thread before it is destroyed.
		if (surface != null) {
			egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE,
					EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
			egl.eglDestroySurface(display, surface);
		}

		int[] surfaceAttribs = new int[] { EGL10.EGL_WIDTH, w,
				EGL10.EGL_HEIGHT, h, EGL10.EGL_NONE };

		surface = egl.eglCreatePbufferSurface(display, config, surfaceAttribs);
		if (surface == EGL10.EGL_NO_SURFACE) {
			// Reset to null so that a later release or createSurface does not try to destroy a
			// surface that was never created.
			surface = null;
			throw createError(egl.eglGetError());
		}
		// The same pbuffer serves as both draw and read surface, so pixels read afterwards come
		// from it.
		egl.eglMakeCurrent(display, surface, surface, context);
		return context.getGL();
	}

	boolean init() throws EglException {
		egl = (EGL10) EGLContext.getEGL();
		display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
		initialize();
		config = chooseConfig();
		// EGL_NO_CONTEXT means no sharing with another context, and the null list requests default
		// attributes.
		context = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT,null);
		surface = null;
		// Errors are checked here only after context creation; initialize has already checked the
		// display setup.
		if (egl.eglGetError() != EGL10.EGL_SUCCESS) {
			throw new EglException("Unknow Error. Error : " + egl.eglGetError());
		}
		return true;
	}

	public void release() {
		if (surface != null) {
			egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE,
					EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
			egl.eglDestroySurface(display, surface);
			surface = null;
		}

		// The context is destroyed after its surface and before the display is terminated.
		if (context != null) {
			egl.eglDestroyContext(display, context);
			context = null;
		}

		if (display != null) {
			egl.eglTerminate(display);
			display = null;
		}
	}

	EGLConfig getConfig() {
		return config;
	}

}

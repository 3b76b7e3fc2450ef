package com.lanrobex.office.powerpoint.view.opengl;

import android.opengl.GLSurfaceView.Renderer;
import android.util.Log;

import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Pixel Capture of the Rendered Context.
 */
public class PixelCapture {

	private static boolean supported;
	private EglHelper eglHelper;
	private int width, height;
	private GL10 egl;
	private boolean dirty;
	private boolean released;

	private Renderer renderer;
	static {
		try {
			Class.forName("javax.microedition.khronos.opengles.GL");
			Class.forName("javax.microedition.khronos.egl.EGL10");
			Class.forName("javax.microedition.khronos.egl.EGLConfig");
			Class.forName("javax.microedition.khronos.egl.EGLContext");
			Class.forName("javax.microedition.khronos.egl.EGLDisplay");
			Class.forName("javax.microedition.khronos.egl.EGLSurface");
			supported = true;
		} catch (ClassNotFoundException e) {
			supported = false;
		}
	}

	/**
	 * If construction fails, the exception is only logged, leaving eglHelper null.
	 */
	public PixelCapture(int width, int height) {
		try {
			eglHelper = new EglHelper();
			dirty = true;
			this.width = width;
			this.height = height;

		} catch (Exception e) {
			Log.w("Lanrobex", e);
		}
	}

	/**
	 * Check whether opengl functions is supported or not.
	 * 
	 * @return true if supported false otherwise
	 */
	public static boolean isSupported() {
		return supported;
	}

	/**
	 * If the EGL classes are not available on the current device, then an
	 * exception is thrown
	 * 
	 * @throws EglException
	 */
	private void checkSupported() throws EglException {
		if (!supported) {
			throw new EglException();
		}
	}

	/**
	 * Marks the surface for rebuilding only when the size really changes, so repeated calls with
	 * the same size keep the current pbuffer.
	 */
	public void setSize(int width, int height) {
		if (this.width == width && this.height == height) {
			return;
		}
		this.width = width;
		this.height = height;
		this.dirty = true;
	}

	/**
	 * A renderer can be set only once; this also initializes EGL, so it must precede readPixels.
	 */
	public void setRenderer(Renderer renderer) throws EglException {
		checkSupported();
		if (this.renderer != null) {
			throw new IllegalStateException("Renderer already set.");
		}
		this.renderer = renderer;
		eglHelper.init();
	}

	public int[] readPixels() throws EglException {
		if (renderer == null) {
			throw new IllegalStateException("Set renderer first.");
		}
		if (released) {
			eglHelper.init();
			released = false;
		}

		// Sized width*height because glReadPixels with RGBA/UNSIGNED_BYTE writes one packed int
		// per pixel.
		int[] colors = new int[width * height];

		// The surface is (re)created only after construction, a size change or a release, and the
		// renderer's creation and resize callbacks run only then.
		if (dirty) {
			egl = (GL10) eglHelper.createSurface(width, height);
			renderer.onSurfaceCreated(egl, eglHelper.getConfig());
			renderer.onSurfaceChanged(egl, width, height);
			dirty = false;
		}

		renderer.onDrawFrame(egl);

		IntBuffer pixelBuffer = IntBuffer.allocate(width * height);
		pixelBuffer.position(0);
		// Reads from the origin at the lower-left corner of the surface, so rows come out
		// bottom-up.
		egl.glReadPixels(0, 0, width, height, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, pixelBuffer);
		pixelBuffer.position(0);
		pixelBuffer.get(colors);
		System.gc();
		return colors;
	}

	/**
	 * Frees the surface, context and display; the next readPixels sets them up again.
	 */
	public void release() {
		eglHelper.release();
		released = true;
		dirty = true;
	}
}

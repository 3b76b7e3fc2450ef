/*
 * Callback contract for a GL ES 1.x scene: configure sets state once, resize sets viewport and
 * projection, and drawFrame renders.
 */
package com.lanrobex.office.powerpoint.view.opengl2;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * A generic renderer interface.
 */
public interface GlRenderer {
	public void drawFrame(GL10 gl);

	public void resize(GL10 gl, int width, int height);

	public void configure(GL10 gl, EGLConfig config);
}

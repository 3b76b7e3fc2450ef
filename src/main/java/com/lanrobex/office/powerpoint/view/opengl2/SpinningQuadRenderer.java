/*
 * Renderer that draws a QuadMesh ten units in front of the camera, rotated about the X and Y axes
 * by one angle that grows with each frame.
 */
package com.lanrobex.office.powerpoint.view.opengl2;

import android.opengl.GLU;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class SpinningQuadRenderer implements GlRenderer {
	private QuadMesh quad = new QuadMesh();
	private float angle = 45f;

	@Override
	public void drawFrame(GL10 gl) {
		// Incremented before drawing, so the first frame uses 45.5 degrees.
		angle += 0.5f;
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		gl.glLoadIdentity();
		gl.glTranslatef(0f, 0f, -10f);

		gl.glRotatef(angle, 1f, 0f, 0f);
		gl.glRotatef(angle, 0f, 1f, 0f);

		quad.draw(gl);
	}

	@Override
	public void resize(GL10 gl, int width, int height) {
		gl.glViewport(0, 0, width, height);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		// Integer.MAX_VALUE is widened to float for the far plane. With a 90 degree field of view,
		// the view at distance 10 spans ±10 units vertically.
		GLU.gluPerspective(gl, 90.0f, ((float) width) / height, 0.1f, Integer.MAX_VALUE);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
	}

	@Override
	public void configure(GL10 gl, EGLConfig config) {
		gl.glClearColor(0.0f, 0.0f, 0.0f, 0.5f);
		gl.glShadeModel(GL10.GL_SMOOTH);
		gl.glClearDepthf(1.0f);
		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glDepthFunc(GL10.GL_LEQUAL);
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
	}
}

/*
 * Renderer with flat shading and depth testing whose far clipping plane grows with viewport width,
 * sized from a grid of rows and columns plus padding. resize sets up the projection and leaves the
 * modelview matrix selected, so it must run before drawFrame.
 */
package com.lanrobex.office.powerpoint.view.opengl2;

import android.opengl.GLU;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class PerspectiveRenderer implements GlRenderer {
	private int rows = 3;
	private int columns = 4;
	private float padding = 1.5f;
	private float extent;
	private float unit;
	private float width;
	private float height;
	private float scaleFactor = 1.5f;
	private float farFactor = 1.5f;
	private float fovY = 90f;
	private float farPlane;

	@Override
	public void drawFrame(GL10 gl) {
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		// Sets the depth for the next clear; the clear above used the value set in configure.
		gl.glClearDepthf(1.0f);
		gl.glLoadIdentity();
		gl.glTranslatef(-2f, -2.5f, -5.f);
	}

	@Override
	public void resize(GL10 gl, int x, int y) {
		width = x;
		height = y;
		// With x = 400: 400 / 4 / (3 + 1.5) ≈ 22.2, so extent ≈ 33.3 and farPlane ≈ 33.3 × 2.5 ≈
		// 83.3.
		unit = ((float) x) / columns / (rows + padding);

		// The extent is the unit scaled by 1.5.
		extent = unit * scaleFactor;

		farPlane = extent * (1 + farFactor);

		gl.glViewport(0, 0, x, y);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		GLU.gluPerspective(gl, fovY, ((float) x) / y, 0.1f, farPlane);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
	}

	@Override
	public void configure(GL10 gl, EGLConfig config) {
		gl.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
		gl.glShadeModel(GL10.GL_FLAT);
		gl.glClearDepthf(1.0f);
		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glDepthFunc(GL10.GL_LEQUAL);
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
	}

}

package com.lanrobex.office.powerpoint.view.opengl2;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

public class QuadMesh {
	/**
	 * Corners of a 2x2 square on z = 0, three floats per vertex.
	 */
	private static final float vertices[] = {
			-1.0f, 1.0f, 0.0f, // 0, Top Left
			-1.0f, -1.0f, 0.0f, // 1, Bottom Left
			1.0f, -1.0f, 0.0f, // 2, Bottom Right
			1.0f, 1.0f, 0.0f, // 3, Top Right
	};

	// create an array of indices, specifying which vertices make up the
	// triangles (I get two)
	private static final short[] indices = { 0, 1, 2, 0, 2, 3 };

	private FloatBuffer vertexBuffer;
	private ShortBuffer indexBuffer;

	public QuadMesh() {
		// setup the vertices
		ByteBuffer vbb = ByteBuffer.allocateDirect(vertices.length
				* Float.SIZE / Byte.SIZE); // (# of coordinate values * 4 /// bytes per float)
		vbb.order(ByteOrder.nativeOrder());
		vertexBuffer = vbb.asFloatBuffer();
		vertexBuffer.put(vertices);
		// Rewinds so GL reads from the first vertex.
		vertexBuffer.position(0);

		// setup the indices
		ByteBuffer ibb = ByteBuffer.allocateDirect(indices.length
				* Short.SIZE / Byte.SIZE); // indices.length * 2 bytes per short
		ibb.order(ByteOrder.nativeOrder());
		indexBuffer = ibb.asShortBuffer();
		indexBuffer.put(indices);
		indexBuffer.position(0);
	}

	public void draw(GL10 gl) {
		gl.glFrontFace(GL10.GL_CCW); // Front face in counter-clockwise order
		gl.glEnable(GL10.GL_CULL_FACE); // Enable cull face
		gl.glCullFace(GL10.GL_BACK);

		// enable the vertices buffer
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer); // 3 values make up a vertex
		gl.glDrawElements(GL10.GL_TRIANGLES, indices.length, GL10.GL_UNSIGNED_SHORT, indexBuffer);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);

		// Culling is turned off again so it does not affect later draws.
		gl.glDisable(GL10.GL_CULL_FACE);
	}
}

/*
 * Builds and draws a closed band of triangles between two rings of points, plus cap triangles that
 * join each ring to a center vertex. prepare places the two rings on a vertical line through the
 * midpoint of the handles, each at a height and with radii set by the ratios and the mirrored
 * flag, and lets GridBuilder produce the ring points. It then packs the points into a vertex
 * buffer and a triangle index buffer. draw binds those buffers and brackets one glDrawElements
 * call with the FillState's applyBefore and applyAfter. prepare must run before draw, since the
 * buffers are only set there.
 */
package com.lanrobex.office.powerpoint.view.bevel.shape;

import com.google.common.base.Preconditions;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

import com.lanrobex.office.powerpoint.run.style.ColorSpec;
import com.lanrobex.office.powerpoint.run.style.StyleRef;
import com.lanrobex.office.powerpoint.view.chart.CaptionLayout;
import com.lanrobex.office.powerpoint.view.fill.FillState;
import com.lanrobex.office.powerpoint.view.opengl.GridBuilder;
import com.lanrobex.office.powerpoint.view.opengl.Vertex;

public class CurvedBevelSurface extends GlPrimitive {

	private FloatBuffer vertexBuffer;
	private ShortBuffer indexBuffer;
	private int indexCount;

	private ShortBuffer spareIndexBuffer;
	private int spareCount;

	private ColorSpec fillPaint;
	private Vertex startHandle;
	private Vertex endHandle;
	private float startRatio;
	private float endRatio;
	private boolean mirrored;

	private FillState shading;

	/**
	 * Same as ratios 0 and mirrored true.
	 */
	public CurvedBevelSurface(CaptionLayout owner, StyleRef style,
			Vertex startHandle, Vertex endHandle) {
		this(owner, style, startHandle, endHandle, true);
	}

	public CurvedBevelSurface(CaptionLayout owner, StyleRef style,
			Vertex startHandle, Vertex endHandle, float startRatio,
			float endRatio) {
		this(owner, style, startHandle, endHandle, startRatio, endRatio, true);
	}

	public CurvedBevelSurface(CaptionLayout owner, StyleRef style,
			Vertex startHandle, Vertex endHandle, float startRatio,
			float endRatio, boolean mirrored) {
		super(owner);

		// Throws IllegalArgumentException for a ratio outside [0, 1] or NaN.
		Preconditions.checkArgument(startRatio >= 0 && startRatio <= 1);
		Preconditions.checkArgument(endRatio >= 0 && endRatio <= 1);

		this.startHandle = startHandle;
		this.endHandle = endHandle;
		// Both ratios are stored as passed, so prepare() works with the caller's values.
		this.startRatio = startRatio;
		this.endRatio = endRatio;
		this.mirrored = mirrored;

		shading = new FillState(style, owner);
	}

	public CurvedBevelSurface(CaptionLayout owner, StyleRef style,
			Vertex startHandle, Vertex endHandle, boolean mirrored) {
		this(owner, style, startHandle, endHandle, 0f, 0f, mirrored);
	}

	@Override
	public void release() {
	}

	@Override
	public void prepare(GL10 gl) {

		// Both rings are centered on the handles' midpoint in x and z; only their heights differ.
		float centerX = (startHandle.x + endHandle.x) / 2;
		float centerZ = (startHandle.z + endHandle.z) / 2;

		// Absolute spans, so swapping the handles does not change the radii.
		float spanX = Math.abs(endHandle.x - startHandle.x);
		float spanZ = Math.abs(endHandle.z - startHandle.z);
		float spanY = Math.abs(endHandle.y - startHandle.y);

		Vertex[][] sidePoints;
		GridBuilder builder;
		float centerY1, centerY2;
		float outerRadiusX1, outerRadiusZ1;
		float outerRadiusX2, outerRadiusZ2;

		builder = new GridBuilder();

		// With handles from y 0 to 100, spanX 40, startRatio 0.25 and endRatio 0.5: ring one has
		// x-radius 5 at y 75, ring two has x-radius 10 at y 50.
		if (mirrored) {
			outerRadiusX1 = startRatio * spanX / 2;
			outerRadiusZ1 = startRatio * spanZ / 2;
			centerY1 = endHandle.y - startRatio * spanY;
			outerRadiusX2 = spanX * (1 - endRatio) / 2;
			outerRadiusZ2 = spanZ * (1 - endRatio) / 2;
			centerY2 = endHandle.y - spanY * (1 - endRatio);

			sidePoints = builder.generateGrid(new Vertex(centerX, centerY1,
					centerZ), outerRadiusX1, outerRadiusZ1, new Vertex(centerX,
					centerY2, centerZ), outerRadiusX2, outerRadiusZ2);
		} else {
			// Same inputs unmirrored: ring one has x-radius 15 at y 75, ring two has x-radius 10
			// at y 50.
			outerRadiusX1 = spanX * (1 - startRatio) / 2;
			outerRadiusZ1 = spanZ * (1 - startRatio) / 2;
			centerY1 = startHandle.y + (spanY * (1 - startRatio));
			outerRadiusX2 = spanX * endRatio / 2;
			outerRadiusZ2 = spanZ * endRatio / 2;
			centerY2 = startHandle.y + (spanY * endRatio);

			sidePoints = builder.generateGrid(new Vertex(centerX, centerY1,
					centerZ), outerRadiusX1, outerRadiusZ1, new Vertex(centerX,
					centerY2, centerZ), outerRadiusX2, outerRadiusZ2);
		}

		// Throws IllegalStateException unless GridBuilder returns exactly two rings of equal
		// length.
		Preconditions.checkState(sidePoints.length == 2);
		Vertex[] worldPoints1 = sidePoints[0];
		Vertex[] worldPoints2 = sidePoints[1];
		Preconditions.checkState(worldPoints1.length == worldPoints2.length);

		// Per point: two vertices (six floats), six side indices and six cap indices; two center
		// vertices add six floats.
		int pointCount = worldPoints1.length;
		int vcount = pointCount * 6 + 6;
		int ecount = pointCount * 12;
		// Indices of the two center vertices, stored right after the ring vertices; they go out as
		// unsigned shorts, so the vertex count 2 * pointCount + 2 must fit in 65536.
		short center1 = (short) (pointCount * 2);
		short center2 = (short) (center1 + 1);

		float[] vertices = new float[vcount];
		short[] indices = new short[ecount];
		int ends_offset = pointCount * 6;

		for (int i = 0; i < pointCount; i++) {
			int vsi = 6 * i;
			Vertex v1 = worldPoints1[i];
			Vertex v2 = worldPoints2[i];
			vertices[vsi + 0] = v1.x;
			vertices[vsi + 1] = v1.y;
			vertices[vsi + 2] = v1.z;
			vertices[vsi + 3] = v2.x;
			vertices[vsi + 4] = v2.y;
			vertices[vsi + 5] = v2.z;

			// Vertex 2i is ring-one point i and 2i+1 is ring-two point i; c and d are the next
			// point's pair.
			int a = 2 * i;
			int b = a + 1;
			int c = a + 2;
			int d = a + 3;

			// Side triangles a-b-d and a-d-c fill the first half of the index array at vsi, and
			// cap triangles fill the second half at ends_offset + vsi.
			if (i < pointCount - 1) {
				// side quad between this pair and the next
				indices[vsi + 0] = (short) a;
				indices[vsi + 1] = (short) b;
				indices[vsi + 2] = (short) d;

				indices[vsi + 3] = (short) a;
				indices[vsi + 4] = (short) d;
				indices[vsi + 5] = (short) c;

				// start
				indices[ends_offset + vsi + 0] = (short) a;
				indices[ends_offset + vsi + 1] = (short) c;
				// Ring-one points fan to center2 and ring-two points to center1.
				indices[ends_offset + vsi + 2] = center2;

				// end
				indices[ends_offset + vsi + 3] = (short) b;
				indices[ends_offset + vsi + 4] = center1;
				indices[ends_offset + vsi + 5] = (short) d;
			} else {
				// side quad closing the ring with the first pair
				indices[vsi + 0] = (short) a;
				indices[vsi + 1] = (short) b;
				// c and d would be 2 * pointCount and one more, the center vertices, so the last
				// pair closes onto pair 0: with pointCount 4, a = 6, b = 7, and 0 and 1 replace 8
				// and 9.
				indices[vsi + 2] = (short) 0 + 1;

				indices[vsi + 3] = (short) a;
				indices[vsi + 4] = (short) 0 + 1;
				indices[vsi + 5] = (short) 0 + 0;

				// a,0,center2
				indices[ends_offset + vsi + 0] = (short) a;
				indices[ends_offset + vsi + 1] = (short) 0 + 0;
				indices[ends_offset + vsi + 2] = center2;
				// b,center1,1
				indices[ends_offset + vsi + 3] = (short) b;
				indices[ends_offset + vsi + 4] = center1;
				indices[ends_offset + vsi + 5] = (short) 0 + 1;
			}
		}

		// Fills the six floats after the rings with the two centers, matching center1 and center2.
		vertices[ends_offset + 0] = centerX;
		vertices[ends_offset + 1] = centerY1;
		vertices[ends_offset + 2] = centerZ;
		vertices[ends_offset + 3] = centerX;
		vertices[ends_offset + 4] = centerY2;
		vertices[ends_offset + 5] = centerZ;

		vertexBuffer = toFloatBuffer(vertices);
		indexBuffer = toShortBuffer(indices);
		// Equals 12 * pointCount, every index written.
		indexCount = indices.length;
	}

	protected float getInset() {
		return 15;
	}

	/**
	 * The vertex array state is enabled only for this call and disabled again afterwards.
	 */
	@Override
	public void draw(GL10 gl) {
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

		// Point buffer for vertices
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);

		shading.applyBefore(gl);
		gl.glDrawElements(GL10.GL_TRIANGLES, indexCount,
				GL10.GL_UNSIGNED_SHORT, indexBuffer);
		shading.applyAfter(gl);

		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
	}

}

package com.lanrobex.office.powerpoint.view.bevel.shape;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import com.lanrobex.office.powerpoint.style.model.ImageBlip;
import com.lanrobex.office.powerpoint.run.style.ColorSpec;
import com.lanrobex.office.powerpoint.run.style.StyleRef;
import com.lanrobex.office.powerpoint.view.chart.CaptionLayout;
import com.lanrobex.office.powerpoint.view.fill.FillState;
import com.lanrobex.office.powerpoint.view.opengl.Vertex;
import com.lanrobex.office.resource.PatternBitmapLoader;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Represents a 3D box, for rendering bar and column shapes.
 */
public class BarBox extends GlPrimitive {

	/**
	 * One corner of the box.
	 */
	private Vertex minCorner;
	/**
	 * The corner opposite to {@link #minCorner}.
	 */
	private Vertex maxCorner;
	private FloatBuffer vertexBuffer;
	private ShortBuffer triangleIndices;
	private int triangleIndexCount;
	private ShortBuffer lineIndices;
	private int lineIndexCount;
	private ColorSpec outlineStyle;
	private FloatBuffer normalBuffer;
	private FillState highlighter;
	private int textureName;

	public BarBox(CaptionLayout context, StyleRef colorRef, Vertex minCorner, Vertex maxCorner) {
		super(context);
		this.minCorner = minCorner;
		this.maxCorner = maxCorner;
		highlighter = new FillState(colorRef, context);
	}

	@Override
	public void prepare(GL10 gl) {
		// Vertices 0–3 lie at minCorner.z and 4–7 at maxCorner.z, going around x/y in the same
		// order, so vertex i+4 sits behind vertex i.
		float[] vertices = { minCorner.x, minCorner.y, minCorner.z,
				// 0
				maxCorner.x, minCorner.y, minCorner.z,
				// 1
				maxCorner.x, maxCorner.y, minCorner.z,
				// 2
				minCorner.x, maxCorner.y, minCorner.z,
				// 3
				minCorner.x, minCorner.y, maxCorner.z,
				// 4
				maxCorner.x, minCorner.y, maxCorner.z,
				// 5
				maxCorner.x, maxCorner.y, maxCorner.z,
				// 6
				minCorner.x, maxCorner.y, maxCorner.z };
		// 7
		short[] tris = {
				// Face at the first corner's z
				0, 2, 1, 0, 3, 2,
				// Face at the second corner's z
				5, 7, 4, 5, 6, 7,
				// Face at the second corner's x
				1, 6, 5, 1, 2, 6,
				// Face at the first corner's x
				4, 3, 0, 4, 7, 3,
				// Face at the second corner's y
				3, 6, 2, 3, 7, 6,
				// Face at the first corner's y
				4, 1, 5, 4, 0, 1 };
		short[] lines = {
				// Edges at the first corner's z
				0, 1, 1, 2, 2, 3, 3, 0,
				// Edges at the second corner's z
				4, 5, 5, 6, 6, 7, 7, 4,
				// Edges joining both
				0, 4, 1, 5, 2, 6, 3, 7 };
		vertexBuffer = toFloatBuffer(vertices);
		triangleIndices = toShortBuffer(tris);
		triangleIndexCount = tris.length;
		lineIndices = toShortBuffer(lines);
		lineIndexCount = lines.length;
		final float[] texCoords = new float[] { 0, 16, 16, 16, 0, 0, 16, 0 };
	}

	/**
	 * The box is drawn only after prepare() has built the buffers. Nothing at all is drawn when
	 * the fill is empty, not even the outline.
	 */
	@Override
	public void draw(GL10 gl) {
		if (highlighter.isFilled()) {
			gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
			highlighter.applyBefore(gl);
			gl.glDrawElements(GL10.GL_TRIANGLES, triangleIndexCount, GL10.GL_UNSIGNED_SHORT, triangleIndices);
			highlighter.applyAfter(gl);
			// The edges are drawn on top of the filled faces in a fixed colour and width, and they
			// reuse the same vertex array.
			gl.glColor4f(1, 0, 0, 1);
			gl.glLineWidth(1);
			gl.glDrawElements(GL10.GL_LINES, lineIndexCount, GL10.GL_UNSIGNED_SHORT, lineIndices);
			gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		}
	}

	/**
	 * This returns a new texture name that the caller owns. The caller must delete it with
	 * glDeleteTextures.
	 */
	public int createTexture(GL10 gl) {
		Bitmap bitmap = PatternBitmapLoader.loadBitmap(ImageBlip.Pct10.getFileName());

		int[] textures = new int[1];

		// Have OpenGL generate a texture pointer for us
		gl.glGenTextures(1, textures, 0);

		// Make OpenGL bind to the new texture pointer.
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);

		// Define the type of filters OpenGL uses when scaling a texture.
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);

		// Define the type of repeating OpenGL uses for this texture.
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);

		// Upload the bitmap into the bound texture
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		return textures[0];
	}

}

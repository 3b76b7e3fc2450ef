/*
 * Validates and stores two handle vertices, two ratios and a mirrored flag, and renders nothing in
 * draw. The shorter constructors chain into the full one, filling in ratios of 0 and mirrored true
 * where they are left out.
 */
package com.lanrobex.office.powerpoint.view.bevel.shape;

import com.google.common.base.Preconditions;
import javax.microedition.khronos.opengles.GL10;

import com.lanrobex.office.powerpoint.view.chart.CaptionLayout;
import com.lanrobex.office.powerpoint.view.opengl.Vertex;

/**
 * Bevel surface that draws nothing.
 */
public class BevelSurfaceStub extends GlPrimitive {

	private Vertex startHandle;
	private Vertex endHandle;
	private float startRatio;
	private float endRatio;
	private boolean mirrored;

	/**
	 * Same as ratios 0 and mirrored true.
	 */
	public BevelSurfaceStub(CaptionLayout owner, Vertex startHandle,
			Vertex endHandle) {
		this(owner, startHandle, endHandle, true);
	}

	/**
	 * mirrored defaults to true.
	 */
	public BevelSurfaceStub(CaptionLayout owner, Vertex startHandle,
			Vertex endHandle, float startRatio, float endRatio) {
		this(owner, startHandle, endHandle, startRatio, endRatio, true);
	}

	/**
	 * Both ratios must lie in [0, 1]. As in CurvedBevelSurface, they are stored as passed.
	 */
	public BevelSurfaceStub(CaptionLayout owner, Vertex startHandle,
			Vertex endHandle, float startRatio, float endRatio, boolean mirrored) {
		super(owner);

		// Throws IllegalArgumentException for a ratio outside [0, 1]; NaN fails too, since both
		// comparisons are false for it.
		Preconditions.checkArgument(startRatio >= 0 && startRatio <= 1);
		Preconditions.checkArgument(endRatio >= 0 && endRatio <= 1);

		this.startHandle = startHandle;
		this.endHandle = endHandle;
		this.startRatio = startRatio;
		this.endRatio = endRatio;
		this.mirrored = mirrored;
	}

	public BevelSurfaceStub(CaptionLayout owner, Vertex startHandle,
			Vertex endHandle, boolean mirrored) {
		this(owner, startHandle, endHandle, 0f, 0f, mirrored);
	}

	@Override
	public void draw(GL10 gl) {
		// draw nothing
	}
}

/*
 * Maps t to the y coordinate of a segment running along x from startX to endX at a fixed z.
 */
package com.lanrobex.office.powerpoint.view.bevel.shape;

import com.lanrobex.office.powerpoint.view.opengl.Vertex;

public class XMapper implements PointMapper {

	private float startX;
	private float endX;
	private float z;

	public XMapper(float startX, float endX, float z) {
		this.startX = startX;
		this.endX = endX;
		this.z = z;
	}

	@Override
	public Vertex startPoint(float y) {
		return new Vertex(startX, y, z);
	}

	@Override
	public Vertex endPoint(float y) {
		return new Vertex(endX, y, z);
	}
}

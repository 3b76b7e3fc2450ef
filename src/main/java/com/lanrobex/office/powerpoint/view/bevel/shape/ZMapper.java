/*
 * Maps t to the z coordinate of a segment running along x from startX to endX at a fixed y.
 */
package com.lanrobex.office.powerpoint.view.bevel.shape;

import com.lanrobex.office.powerpoint.view.opengl.Vertex;

public class ZMapper implements PointMapper {

	private float startX;
	private float endX;
	private float y;

	public ZMapper(float startX, float endX, float y) {
		this.startX = startX;
		this.endX = endX;
		this.y = y;
	}

	@Override
	public Vertex startPoint(float z) {
		return new Vertex(startX, y, z);
	}

	@Override
	public Vertex endPoint(float z) {
		return new Vertex(endX, y, z);
	}
}

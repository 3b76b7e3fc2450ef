/*
 * Maps t to the x coordinate of a segment running along z from startZ to endZ at a fixed y.
 */
package com.lanrobex.office.powerpoint.view.bevel.shape;

import com.lanrobex.office.powerpoint.view.opengl.Vertex;

public class XZMapper implements PointMapper {

	private float startZ;
	private float endZ;
	private float y;

	public XZMapper(float startZ, float endZ, float y) {
		this.startZ = startZ;
		this.endZ = endZ;
		this.y = y;
	}
	
	
	@Override
	public Vertex startPoint(float x) {
		return new Vertex(x, y, startZ);
	}

	@Override
	public Vertex endPoint(float x) {
		return new Vertex(x, y, endZ);
	}
}

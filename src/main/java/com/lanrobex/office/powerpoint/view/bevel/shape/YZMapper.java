/*
 * Maps t to the y coordinate of a segment along z from startZ to endZ at fixed x; x is the last
 * constructor argument.
 */
package com.lanrobex.office.powerpoint.view.bevel.shape;

import com.lanrobex.office.powerpoint.view.opengl.Vertex;

public class YZMapper implements PointMapper {

	private float x, startZ, endZ;

	public YZMapper(float startZ, float endZ, float x) {
		this.startZ = startZ;
		this.endZ = endZ;
		this.x = x;
	}
	
	
	@Override
	public Vertex startPoint(float y) {
		return new Vertex(x, y, startZ);
	}

	@Override
	public Vertex endPoint(float y) {
		return new Vertex(x, y, endZ);
	}
}

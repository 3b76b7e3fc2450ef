/*
 * Maps t to the x coordinate of a segment running along y from startY to endY at a fixed z.
 */
package com.lanrobex.office.powerpoint.view.bevel.shape;

import com.lanrobex.office.powerpoint.view.opengl.Vertex;

public class YMapper implements PointMapper {

	private float startY;
	private float endY;
	private float z;

	public YMapper(float startY, float endY, float z) {
		this.startY = startY;
		this.endY = endY;
		this.z = z;
	}
	
	@Override
	public Vertex startPoint(float x) {
		return new Vertex(x, startY, z);
	}

	@Override
	public Vertex endPoint(float x) {
		return new Vertex(x, endY, z);
	}
}

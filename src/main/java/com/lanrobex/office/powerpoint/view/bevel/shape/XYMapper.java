/*
 * Maps t to the z coordinate of a segment running along y from startY to endY at a fixed x.
 */
package com.lanrobex.office.powerpoint.view.bevel.shape;

import com.lanrobex.office.powerpoint.view.opengl.Vertex;

public class XYMapper implements PointMapper {

	private float startY;
	private float endY;
	private float x;

	public XYMapper(float startY, float endY, float x) {
		this.startY = startY;
		this.endY = endY;
		this.x = x;
	}
	
	
	@Override
	public Vertex startPoint(float z) {
		return new Vertex(x, startY, z);
	}

	@Override
	public Vertex endPoint(float z) {
		return new Vertex(x, endY, z);
	}
}

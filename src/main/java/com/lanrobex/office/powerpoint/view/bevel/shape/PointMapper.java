/*
 * Maps a position along one axis to both endpoints of one grid-line segment.
 */
package com.lanrobex.office.powerpoint.view.bevel.shape;

import com.lanrobex.office.powerpoint.view.opengl.Vertex;

public interface PointMapper {

	public Vertex startPoint(float t);

	public Vertex endPoint(float t);

}

/*
 * Describes one straight segment from the bottom-left corner (0, height) to the top-right corner
 * (width, 0). With no adjust values there is nothing to precompute, so the path and the connection
 * sites read width and height directly.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.Units;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.GeometryPath;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.support.IntRect;

import java.util.ArrayList;
import java.util.List;

public class DiagonalLineShape extends Shape {

	@Override
	public void updateGeometry() {
		// No adjust values.

	}

	@Override
	public IntRect buildGeometry() {
		return null;
	}

	@Override
	public List getCommands() {
		List result = new ArrayList();

		GeometryPath path = new GeometryPath();
		path.addCommand(new MoveTo(0, height));
		path.addCommand(new LineTo(width, 0));
		result.add(path);

		return result;
	}

	public List getAdjustHandles() {
		return new ArrayList();
	}

	public List getConnectionSites() {
		List result = new ArrayList();

		// The two sites sit on the segment's ends: the 90-degree site at the bottom-left start and
		// the 270-degree site at the top-right end.
		result.add(new ConnectionSite(90 * Units.ANGLE_UNITS_PER_DEGREE, 0, height));
		result.add(new ConnectionSite(270 * Units.ANGLE_UNITS_PER_DEGREE, width, 0));

		return result;
	}

}

/*
 * Supplies box geometry that needs no derived values: updateGeometry is empty, buildGeometry and
 * getCommands read width and height directly, and both lists are empty.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.geometry.FillMode;
import com.lanrobex.office.powerpoint.geometry.GeometryPath;
import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.support.IntRect;

import java.util.ArrayList;
import java.util.List;

public class Rectangle extends Shape {

	@Override
	public void updateGeometry() {
	}

	@Override
	public IntRect buildGeometry() {
		return new IntRect(0, 0, (int) (0.0 + width), (int) (0.0 + height));
	}

	@Override
	public List getCommands() {
		List paths = new ArrayList();
		GeometryPath path = new GeometryPath();
		// The single unfilled path is an open polyline from the top-left corner to the top-right
		// corner and down to the bottom-right corner.
		path.setFill(FillMode.None);
		path.addCommand(new MoveTo(0.0, 0.0));
		path.addCommand(new LineTo(0.0 + width, 0.0));
		path.addCommand(new LineTo(0.0 + width, 0.0 + height));
		paths.add(path);
		return paths;
	}

	public List getAdjustHandles() {
		return new ArrayList();
	}

	public List getConnectionSites() {
		return new ArrayList();
	}
}

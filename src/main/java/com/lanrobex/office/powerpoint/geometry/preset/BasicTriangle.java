/*
 * Describes a shape whose only outline is one unfilled cubic Bézier curve from the top-left corner
 * (0,0) to the bottom-right corner (width, height). It has no adjust values, handles or connection
 * sites, so updateGeometry has nothing to cache and the other methods read width and height
 * directly.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.geometry.CubicBezierTo;
import com.lanrobex.office.powerpoint.geometry.FillMode;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.GeometryPath;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.support.IntRect;

import java.util.ArrayList;
import java.util.List;

public class BasicTriangle extends Shape {

	public BasicTriangle() {
		super();
	}

	@Override
	public void updateGeometry() {
	}

	@Override
	public IntRect buildGeometry() {
		return new IntRect(0, 0,
		                 (int) width, (int) height);
	}

	@Override
	public List getCommands() {
		List cmds = new ArrayList();
		GeometryPath path;
		path = new GeometryPath();
		path.setFill(FillMode.None);
		path.addCommand(new MoveTo(0, 0));
		// Control points (width/2, 0) and (width, height/2) make the curve leave its start
		// horizontally and arrive vertically; a 200×100 shape gets (100,0) and (200,50).
		path.addCommand(new CubicBezierTo(width / 2.0, 0, width, height / 2.0, width, height));
		cmds.add(path);
		return cmds;
	}

	public List getHandles() {
		return new ArrayList();
	}

	public List getConnectionSites() {
		return new ArrayList();
	}
}

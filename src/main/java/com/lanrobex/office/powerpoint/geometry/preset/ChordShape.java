/*
 * Builds a fixed outline with no adjustment values. updateGeometry derives a text-box corner from
 * the current width and height, buildGeometry turns it into an integer rectangle, and getCommands
 * emits one closed path made of a move, an arc, a line and a close. The corner fields stay zero
 * until updateGeometry runs, so it has to be called before buildGeometry.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
import com.lanrobex.office.powerpoint.geometry.ClosePath;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.GeometryPath;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.support.IntRect;

import java.util.ArrayList;
import java.util.List;

public class ChordShape extends Shape {

	private double left;
	private double top;

	public ChordShape() {
	}

	@Override
	public void updateGeometry() {
		// The cos and sin of 225 degrees are both about -0.7071, so width 100 and height 60 give
		// left about 29.29 and top about 17.57.
		double dx1 = width * Math.cos(Math.toRadians(225));
		double dy1 = height * Math.sin(Math.toRadians(225));
		left = (dx1 + width - 0);
		top = (dy1 + height - 0);
	}

	@Override
	public IntRect buildGeometry() {
		return new IntRect((int) left, (int) top, (int) width, (int) height);
	}

	@Override
	public List getCommands() {
		List path = new ArrayList();

		GeometryPath p = new GeometryPath();
		p.addCommand(new MoveTo(0, height));
		p.addCommand(new ArcToCommand(width, height, 10800000, 5400000));
		p.addCommand(new LineTo(width, height));
		p.addCommand(new ClosePath());
		path.add(p);

		return path;
	}

	public List adjustHandles() {
		return new ArrayList();
	}

	public List connectionSites() {
		List cxns = new ArrayList();
		cxns.add(new ConnectionSite(0, width, height / 2.0));
		cxns.add(new ConnectionSite(10800000 / 2.0, width / 2.0, height));
		return cxns;
	}

}

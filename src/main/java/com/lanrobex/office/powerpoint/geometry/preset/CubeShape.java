/*
 * Describes a shape of two elliptical caps joined by vertical sides on a 6x6 grid. It is drawn as
 * a filled body with no stroke, an unfilled arc and a stroked outline, and it also supplies a text
 * rectangle and five connection sites. updateGeometry caches five sixths of the height, and
 * buildGeometry reads that field, so updateGeometry must run first; until then the field is 0.0.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
import com.lanrobex.office.powerpoint.geometry.ClosePath;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.FillMode;
import com.lanrobex.office.powerpoint.geometry.GeometryPath;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.support.IntRect;

import java.util.ArrayList;
import java.util.List;

public class CubeShape extends Shape {

	private double fiveSixthsY;

	@Override
	public void updateGeometry() {
		fiveSixthsY = height * 5.0 / 6.0;
	}

	@Override
	public IntRect buildGeometry() {
		return new IntRect(0, (int) (height / 3), (int) width,
				(int) fiveSixthsY);
	}

	@Override
	public List getCommands() {
		List l = new ArrayList();
		GeometryPath p = new GeometryPath();
		p.setExtrusionOk(false);
		p.setWidth(6.0);
		p.setHeight(6.0);
		p.setStroke(false);
		p.addCommand(new MoveTo(0, 1));
		// Angles are in 60000ths of a degree, as PieShape's factor of 60000 shows. Starting at 180
		// degrees and sweeping 180 on a 3x1 radius ellipse carries the pen over the top cap from
		// (0,1) to (6,1).
		p.addCommand(new ArcToCommand(3.0, 1.0, 10800000.0, 10800000.0));
		p.addCommand(new LineTo(6, 5));
		p.addCommand(new ArcToCommand(3.0, 1.0, 0, 10800000.0));
		p.addCommand(new ClosePath());
		l.add(p);

		p = new GeometryPath();
		p.setExtrusionOk(false);
		p.setFill(FillMode.None);
		p.setWidth(6.0);
		p.setHeight(6.0);
		p.addCommand(new MoveTo(6, 1));
		// Traces the half of the top ellipse that the outline skips, from (6,1) back to (0,1), so
		// the cap shows as a whole ellipse.
		p.addCommand(new ArcToCommand(3.0, 1.0, 0, 10800000.0));
		l.add(p);

		p = new GeometryPath();
		p.setFill(FillMode.None);
		p.setWidth(6.0);
		p.setHeight(6.0);

		p.addCommand(new MoveTo(0, 1));
		p.addCommand(new ArcToCommand(3.0, 1.0, 10800000.0, 10800000.0));
		p.addCommand(new LineTo(6, 5));
		p.addCommand(new ArcToCommand(3.0, 1.0, 0, 10800000.0));
		p.addCommand(new ClosePath());
		l.add(p);

		return l;
	}

	public List getAdjustHandles() {
		return new ArrayList();
	}

	public List getConnectionSites() {
		List l = new ArrayList();
		// This site sits at height/3, the lowest point of the top cap (y=2 on the 6 grid);
		// 16200000 is 270 degrees.
		l.add(new ConnectionSite(16200000.0, width / 2, height / 3));
		l.add(new ConnectionSite(16200000.0, width / 2, 0));
		l.add(new ConnectionSite(10800000.0, 0, height / 2));
		l.add(new ConnectionSite(5400000.0, width / 2, height));
		l.add(new ConnectionSite(0.0, width, height / 2));
		return l;
	}

}

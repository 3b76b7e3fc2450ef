/*
 * Draws four separate corner tabs with no adjustment values, each sized from the shape's diagonal.
 * updateGeometry fills in the shared tab size and the inner edges. getCommands then emits one
 * closed path per corner in the order top-left, bottom-left, top-right, bottom-right, each made of
 * straight edges and one quarter-turn arc. buildGeometry uses the region between the tabs as the
 * text box.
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

public class PlaqueTabsShape extends Shape {

	private double cornerSize;
	private double innerBottom;
	private double innerRight;

	public PlaqueTabsShape() {
	}

	@Override
	public void updateGeometry() {
		// corner size is a twentieth of the diagonal
		double dd = Math.sqrt(width * width + height * height + 0);
		// A 300 by 400 shape has a diagonal of 500, so cornerSize is 25, innerRight 275 and
		// innerBottom 375. A zero-size shape makes all three 0.
		double t1 = 1 * dd / 20.0;
		cornerSize = t1;
		innerBottom = (height + 0 - t1);
		innerRight = (width + 0 - t1);

	}

	@Override
	public IntRect buildGeometry() {
		return new IntRect((int) cornerSize, (int) cornerSize, (int) innerRight,
				(int) innerBottom);
	}

	@Override
	public List getCommands() {
		// Each tab is its own GeometryPath in the returned list, so the four tabs are not joined
		// into one outline.
		List shapes = new ArrayList();

		GeometryPath p1 = new GeometryPath();
		p1.addCommand(new MoveTo(0, 0));
		p1.addCommand(new LineTo(cornerSize, 0));
		p1.addCommand(new ArcToCommand(cornerSize, cornerSize, 0, 5400000));
		p1.addCommand(new ClosePath());
		shapes.add(p1);

		GeometryPath p2 = new GeometryPath();
		p2.addCommand(new MoveTo(0, innerBottom));
		p2.addCommand(new ArcToCommand(cornerSize, cornerSize, 16200000,
				5400000));
		p2.addCommand(new LineTo(0, height));
		p2.addCommand(new ClosePath());
		shapes.add(p2);

		GeometryPath p3 = new GeometryPath();
		p3.addCommand(new MoveTo(width, 0));
		p3.addCommand(new LineTo(width, cornerSize));
		p3.addCommand(new ArcToCommand(cornerSize, cornerSize, 5400000, 5400000));
		p3.addCommand(new ClosePath());
		shapes.add(p3);

		GeometryPath p4 = new GeometryPath();
		p4.addCommand(new MoveTo(innerRight, height));
		p4.addCommand(new ArcToCommand(cornerSize, cornerSize, 10800000,
				5400000));
		p4.addCommand(new LineTo(width, height));
		p4.addCommand(new ClosePath());
		shapes.add(p4);

		return shapes;
	}

	public List adjustHandles() {
		// There is no adjustment, so there are no handles and this list is always empty.
		return new ArrayList();
	}

	public List connectionSites() {
		// There are twelve sites, each at a tab end or a corner: four on the left edge facing
		// 10800000, two on the top facing 16200000, two on the bottom facing 5400000, and four on
		// the right facing 0.
		List cxns = new ArrayList();
		cxns.add(new ConnectionSite(10800000, 0, 0));
		cxns.add(new ConnectionSite(10800000, 0, cornerSize));
		cxns.add(new ConnectionSite(10800000, 0, innerBottom));
		cxns.add(new ConnectionSite(10800000, 0, height));
		cxns.add(new ConnectionSite(16200000, cornerSize, 0));
		cxns.add(new ConnectionSite(16200000, innerRight, 0));
		cxns.add(new ConnectionSite(5400000, cornerSize, height));
		cxns.add(new ConnectionSite(5400000, innerRight, height));
		cxns.add(new ConnectionSite(0, width, 0));
		cxns.add(new ConnectionSite(0, width, cornerSize));
		cxns.add(new ConnectionSite(0, width, innerBottom));
		cxns.add(new ConnectionSite(0, width, height));
		return cxns;
	}

}

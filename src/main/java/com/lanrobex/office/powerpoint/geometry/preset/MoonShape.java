/*
 * Draws a bar with straight top and bottom edges and half-elliptic ends in a 21600x21600 path
 * space, and reports a fixed inner rectangle scaled from that space. updateGeometry scales four
 * constants by the inherited width and height, and buildGeometry reads them, so it must run first.
 * getCommands returns one path that keeps GeometryPath's default fill and stroke.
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

/**
 * The flowchart terminator preset (ShapeFactory "FlowChartTerminator"), a rounded-end bar laid out
 * in a 21600x21600 path space with two arcs of horizontal radius 3475.
 */
public class MoonShape extends Shape {

	private double textLeft;
	private double textTop;
	private double textRight;
	private double textBottom;

	public MoonShape() {
	}

	@Override
	public IntRect buildGeometry() {
		return new IntRect((int)textLeft, (int)textTop, (int)textRight, (int)textBottom);
	}

	@SuppressWarnings({"unchecked"})
	@Override
	public List getCommands() {
		List result = new ArrayList();

        GeometryPath path = new GeometryPath();
        path.setWidth(21600.0);
        path.setHeight(21600.0);

        // two arcs
        path.addCommand(new MoveTo(3475, 0));
        path.addCommand(new LineTo(18125, 0));

        // Starting at the top, this sweeps 180 degrees with a vertical radius of 10800, so the
        // right end spans the full height and lands at 18125, 21600.
        path.addCommand(new ArcToCommand(3475, 10800, 16200000, 10800000));

        path.addCommand(new LineTo(3475, 21600));

        // Mirrors the right end and returns to the start point 3475, 0.
        path.addCommand(new ArcToCommand(3475, 10800, 5400000, 10800000));

        path.addCommand(new ClosePath());

        result.add(path);

		return result;
	}

	@SuppressWarnings({"unchecked"})
	public List getAdjustHandles() {
		return new ArrayList();
	}

    @SuppressWarnings({"unchecked"})
    public List getConnectionSites() {
        List result = new ArrayList();

		result.add(new ConnectionSite(16200000, width / 2.0, 0));
		result.add(new ConnectionSite(10800000, 0, height / 2.0));
		result.add(new ConnectionSite(5400000, width / 2.0, height));
		result.add(new ConnectionSite(0, width, height / 2.0));

        return result;
    }

	@Override
	public void updateGeometry() {
		// Each constant is a position in the 21600 space. A 216x108 box gives left 10.18, right
		// 205.82, top 15.815 and bottom 92.185.
		textLeft = width * 1018 / 21600;
		textRight = width * 20582 / 21600;
		textTop = height * 3163 / 21600;
		textBottom = height * 18437 / 21600;
	}
}

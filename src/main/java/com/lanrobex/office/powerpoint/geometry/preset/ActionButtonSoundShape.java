/*
 * Builds the paths for a square button that holds a six-point polygon and three short line
 * segments, all measured from the shape's width and height. updateGeometry derives every inner
 * coordinate into fields, and getCommands reads those fields. updateGeometry therefore has to run
 * after any size change and before getCommands; until it runs, those fields stay at zero.
 * buildGeometry and getConnectionSites use only width and height.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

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

public class ActionButtonSoundShape extends Shape {

	private double bottomY;

	private double innerLeftX;
	private double innerRightX;
	private double rightX;
	private double leftX;
	private double lowerY;
	private double midLeftX;
	private double midTopY;
	private double topInnerY;
	private double topY;
	private double upperY;

	@Override
	public void updateGeometry() {
		// adj0 is half the side of a centred square whose side is three quarters of the smaller
		// dimension. For width 200 and height 100 it is 37.5, giving topY 12.5, bottomY 87.5,
		// leftX 62.5 and rightX 137.5.
		double adj0 = Math.min(width, height) * 3.0 / 8.0;
		topY = 0.0 + height / 2.0 - adj0;
		bottomY = 0.0 + height / 2.0 + adj0;
		leftX = 0.0 + width / 2.0 - adj0;
		rightX = 0.0 + width / 2.0 + adj0;
		// adj is that full side (75 in the example), and every inner point lies a fixed fraction
		// of it from the square's top-left corner. Offset is 23.4375, so topInnerY is 35.9375,
		// midTopY 64.0625, lowerY 78.125, innerLeftX 85.9375, midLeftX 109.375 and innerRightX
		// 118.75.
		double adj = Math.min(width, height) * 3.0 / 4.0;
		double offset = 5.0 * adj / 16.0;
		upperY = topY + 1.0 * adj / 8.0;
		topInnerY = topY + offset;
		midTopY = topY + 11.0 * adj / 16.0;
		lowerY = topY + adj * 7.0 / 8.0;
		innerLeftX = leftX + offset;
		midLeftX = leftX + 5.0 * adj / 8.0;
		innerRightX = leftX + 3.0 * adj / 4.0;
	}

	@Override
	public IntRect buildGeometry() {
		// The text rectangle is the full box, with width and height truncated toward zero by the
		// int cast.
		return new IntRect(0, 0, (int) (width - 0.0), (int) (height - 0.0));
	}

	@Override
	public List getCommands() {
		List paths = new ArrayList();
		// The first path is an unstroked fill of the whole box, with the polygon as a second
		// subpath of the same path.
		GeometryPath path = new GeometryPath();
		path.setExtrusionOk(false);
		path.setStroke(false);
		path.addCommand(new MoveTo(0.0, 0.0));
		path.addCommand(new LineTo(width, 0.0));
		path.addCommand(new LineTo(width, height));
		path.addCommand(new LineTo(0.0, height));
		path.addCommand(new ClosePath());
		path.addCommand(new MoveTo(leftX, topInnerY));
		path.addCommand(new LineTo(leftX, midTopY));
		path.addCommand(new LineTo(innerLeftX, midTopY));
		path.addCommand(new LineTo(midLeftX, bottomY));
		path.addCommand(new LineTo(midLeftX, topY));
		path.addCommand(new LineTo(innerLeftX, topInnerY));
		path.addCommand(new ClosePath());
		paths.add(path);
		// The second path repeats the polygon alone, with a Darken fill and no stroke.
		path = new GeometryPath();
		path.setExtrusionOk(false);
		path.setFill(FillMode.Darken);
		path.setStroke(false);
		path.addCommand(new MoveTo(leftX, topInnerY));
		path.addCommand(new LineTo(leftX, midTopY));
		path.addCommand(new LineTo(innerLeftX, midTopY));
		path.addCommand(new LineTo(midLeftX, bottomY));
		path.addCommand(new LineTo(midLeftX, topY));
		path.addCommand(new LineTo(innerLeftX, topInnerY));
		path.addCommand(new ClosePath());
		paths.add(path);
		// The third path is stroke only: the polygon traced in the opposite order, then three
		// separate segments from innerRightX to rightX. Each segment starts with its own MoveTo so
		// they stay unjoined, and the middle one sits at half the height.
		path = new GeometryPath();
		path.setExtrusionOk(false);
		path.setFill(FillMode.None);
		path.addCommand(new MoveTo(leftX, topInnerY));
		path.addCommand(new LineTo(innerLeftX, topInnerY));
		path.addCommand(new LineTo(midLeftX, topY));
		path.addCommand(new LineTo(midLeftX, bottomY));
		path.addCommand(new LineTo(innerLeftX, midTopY));
		path.addCommand(new LineTo(leftX, midTopY));
		path.addCommand(new ClosePath());
		path.addCommand(new MoveTo(innerRightX, topInnerY));
		path.addCommand(new LineTo(rightX, upperY));
		path.addCommand(new MoveTo(innerRightX, 0.0 + height / 2.0));
		path.addCommand(new LineTo(rightX, 0.0 + height / 2.0));
		path.addCommand(new MoveTo(innerRightX, midTopY));
		path.addCommand(new LineTo(rightX, lowerY));
		paths.add(path);
		// The last path strokes the outer box with no fill.
		path = new GeometryPath();
		path.setFill(FillMode.None);
		path.addCommand(new MoveTo(0.0, 0.0));
		path.addCommand(new LineTo(width, 0.0));
		path.addCommand(new LineTo(width, height));
		path.addCommand(new LineTo(0.0, height));
		path.addCommand(new ClosePath());
		paths.add(path);
		return paths;
	}

	public List getAdjustHandles() {
		return new ArrayList();
	}

	public List getConnectionSites() {
		final List result = new ArrayList();
		// Angles are in 60000ths of a degree, so 0, 90, 180 and 270 degrees put the sites at the
		// right, bottom, left and top edge midpoints.
		result.add(new ConnectionSite(0 * 60000.0, 0.0 + width, 0.0 + height / 2.0));
		result.add(new ConnectionSite(90 * 60000.0, 0.0 + width / 2.0, 0.0 + height));
		result.add(new ConnectionSite(180 * 60000.0, 0.0, 0.0 + height / 2.0));
		result.add(new ConnectionSite(270 * 60000.0, 0.0 + width / 2.0, 0.0));
		return result;
	}
}

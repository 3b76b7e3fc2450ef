/*
 * Draws a rectangle whose bottom-right corner is cut by a diagonal, with a small shaded triangular
 * fold at the cut, all sized by one adjustment value. updateGeometry turns the adjustment and the
 * inherited width and height into the notch fields. buildGeometry, getCommands and
 * getAdjustHandles only read those fields, so updateGeometry must run after the size or adjustment
 * changes and before any of them; until then the notch fields are 0. getCommands returns three
 * paths in order: the filled body, the shaded fold, then one stroke-only outline.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
import com.lanrobex.office.powerpoint.geometry.ClosePath;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.GeometryPath;
import com.lanrobex.office.powerpoint.geometry.FillMode;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.support.IntRect;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CornerShape extends Shape {

	public static final String ADJUSTMENT_KEY = "adj";
	/**
	 * In units where 100000 is the shorter side of the box, so the default cuts about a sixth of
	 * it.
	 */
	public static final double DEFAULT_ADJUSTMENT = 16667;

	private double adjustment = DEFAULT_ADJUSTMENT;
	private double notchX;
	private double notchBottom;

	private double notchInnerX;
	private double notchInnerY;

	public CornerShape() {
	}

	/**
	 *
	 * @param adjustment
	 *            clamped to 0..50000 when the geometry is updated
	 */
	public CornerShape(double adjustment) {
		this();

		this.adjustment = adjustment;
	}
	
	public CornerShape(Map geoModifiers) {
		this();
		// A value that is not a Double throws ClassCastException. A missing key keeps the default.
		Double value = (Double)geoModifiers.get(ADJUSTMENT_KEY);
		if (value != null) {
			adjustment = value;
		}
	}

	@Override
	public IntRect buildGeometry() {
		// Left, top, right, bottom, truncated to int. The rows below notchBottom, where the cut
		// runs, are left out.
		return new IntRect(0, 0, (int) (width), (int) (notchBottom));
	}

	@SuppressWarnings({"unchecked"})
	@Override
	public List getCommands() {
		List result = new ArrayList();

		GeometryPath path = new GeometryPath();

		path.setExtrusionOk(false);
		path.setStroke(false);

		path.addCommand(new MoveTo(0, 0));
		path.addCommand(new LineTo(width, 0));
		path.addCommand(new LineTo(width, notchBottom));
		path.addCommand(new LineTo(notchX, height));
		path.addCommand(new LineTo(0, height));
		path.addCommand(new ClosePath());

		result.add(path);

		// notch background
		path = new GeometryPath();

		path.setExtrusionOk(false);
		path.setFill(FillMode.DarkenLess);
		path.setStroke(false);

		path.addCommand(new MoveTo(notchX, height));
		// The inner point lies inside the body, just past both ends of the cut, so this triangle
		// reads as a fold turned over the corner.
		path.addCommand(new LineTo(notchInnerX, notchInnerY));
		path.addCommand(new LineTo(width, notchBottom));
		path.addCommand(new ClosePath());

		result.add(path);

		// stroke outline
		path = new GeometryPath();

		path.setExtrusionOk(false);
		path.setFill(FillMode.None);

		// One open polyline traces the fold and then the whole outline, ending where the cut
		// starts, so each edge is stroked once without a ClosePath.
		path.addCommand(new MoveTo(notchX, height));
		path.addCommand(new LineTo(notchInnerX, notchInnerY));
		path.addCommand(new LineTo(width, notchBottom));
		path.addCommand(new LineTo(notchX, height));
		path.addCommand(new LineTo(0, height));
		path.addCommand(new LineTo(0, 0));
		path.addCommand(new LineTo(width, 0));
		path.addCommand(new LineTo(width, notchBottom));

		result.add(path);

		return result;
	}

	@SuppressWarnings({"unchecked"})
	public List getAdjustHandles() {
		List result = new ArrayList();

		// The handle sits on the bottom edge at (notchX, height), where the fold meets it.
		AdjustHandle handle = new AdjustHandle(notchX,height);

		handle.setAdjustX(adjustment);
		handle.setMinX(0.0);
		// These limits match the clamp in updateGeometry.
		handle.setMaxX(50000.0);

		result.add(handle);

		return result;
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
		double boundedAdjustment = adjustment;
		if (boundedAdjustment < 0) {
			boundedAdjustment = 0;
		} else if (boundedAdjustment > 50000) {
			boundedAdjustment = 50000;
		}
		// The float literal is widened to double. Example: adjustment 16667 on a 200x100 box gives
		// notchSize 16.667, notchX 183.333, notchBottom 83.333 and an inner point at 186.667,
		// 86.667. At 0 the cut and the fold shrink to the corner point.
		double notchSize = (boundedAdjustment * Math.min(width, height)) / 100000f;
		double halfNotchSize = notchSize / 5;

		// notch corner points, inset from the bottom-right corner
		notchX = 0 + width - notchSize;
		notchBottom = 0 + height - notchSize;

		notchInnerX = notchX + halfNotchSize - 0;
		notchInnerY = notchBottom + halfNotchSize - 0;
	}
}

/*
 * Builds two horizontal lines, each a single cubic Bezier that first dips down and then rises,
 * placed near the top and bottom edges. adj1, clamped to [0, 20000], sets their distance from the
 * edges and the depth of the bend. adj2, clamped to [-10000, 10000], moves the top line and the
 * bottom line in opposite directions. updateGeometry stores every point in fields from the
 * inherited width and height, and getCommands and getAdjustHandles read them, so it must run
 * first.
 */
package com.lanrobex.office.powerpoint.geometry.adjust;

import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
import com.lanrobex.office.powerpoint.geometry.CubicBezierTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.GeometryPath;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.support.IntRect;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MirroredCurvedTwoAdjust extends Shape {
	public final static String ADJ1_KEY = "adj1";
	public final static String ADJ2_KEY = "adj2";

	public final static double DEFAULT_ADJ1 = 12500d;
	public final static double DEFAULT_ADJ2 = 0d;

	private double adj1Value = DEFAULT_ADJ1;
	private double adj2Value = DEFAULT_ADJ2;

	private double startY;
	private double cp1X;
	private double cp1Y;
	private double cp2X;
	private double cp2Y;
	private double startX;
	private double endX;
	
	private double startX2;
	private double startY2;
	private double cp3X;
	private double cp3Y;
	private double cp4X;
	private double cp4Y;
	private double endX2;
	private double handleBaseX;
	
	public MirroredCurvedTwoAdjust() {
	}
	
	public MirroredCurvedTwoAdjust(double adj1, double adj2) {
		this();
		adj1Value = adj1;
		adj2Value = adj2;
	}
	
	public MirroredCurvedTwoAdjust(Map carrier) {
		this();
		Double adj1 = (Double) carrier.get(ADJ1_KEY);
		if (adj1 != null) {
			adj1Value = adj1;
		}
		Double adj2 = (Double) carrier.get(ADJ2_KEY);
		if (adj2 != null) {
			adj2Value = adj2;
		}
	}
	
	@Override
	public void updateGeometry() {
		double adj1;
		if (adj1Value < 0d) {
			adj1 = 0d;
		} else if (adj1Value > 20000d) {
			adj1 = 20000d;
		} else {
			adj1 = adj1Value;
		}
		
		double adj2;
		if (adj2Value < -10000d) {
			adj2 = -10000d;
		} else if (adj2Value > 10000d) {
			adj2 = 10000d;
		} else {
			adj2 = adj2Value;
		}

		// With adj1 = 12500 and height 800, startY = 100 and dy ≈ 333.3. cp1 falls below at 433.3
		// and cp2 above at -233.3. The bottom line bends the same way about 700.
		startY = adj1 * height / 100000d;
		double dy = startY * 10d / 3d;
		cp2Y = startY + 0d - dy;
		cp1Y = startY + dy - 0d;
		startY2 = height + 0d - startY;
		cp4Y = startY2 + 0d - dy;
		cp3Y = dy + startY2 - 0d;

		// With width 1000 and adj2 = 5000, Wn = 100: the top line spans 0 to 900 and the bottom
		// 100 to 1000. A negative adj2 swaps these, and each line spans width - |Wn|.
		double Ln = width * adj2 / 100000d;
		double Wn = width * adj2 / 50000d;
		double Lp = Math.abs(Ln);
		// negative part of the horizontal shift
		double negShift;
		if (Wn > 0d) {
			negShift = 0d;
		} else {
			negShift = Wn;
		}
		startX = 0d - negShift;
		// positive part of the horizontal shift
		double posShift = Wn > 0d ? Wn : 0d;
		endX = width + 0d - posShift;
		// cp2X lies halfway between cp1X and the end, which puts the controls at one third and two
		// thirds of the span.
		double thirdSpan = (endX + negShift) / 3d;
		cp1X = startX + thirdSpan - 0d;
		cp2X = (cp1X + endX) / 2d;
		
		startX2 = posShift + 0d - 0d;
		endX2 = negShift + width - 0d;
		cp3X = startX2 + thirdSpan - 0d;
		cp4X = (cp3X + endX2) / 2d;
		
		double innerWidth = width + 0d - Lp;
		// The handle base shifts by Ln, half of Wn.
		handleBaseX = width / 2d + Ln - 0d;
	}
	
	@Override
	public IntRect buildGeometry() {
		return null;
	}
	
	@Override
	public List getCommands() {
		List list = new ArrayList();
		
		GeometryPath mainPath = new GeometryPath();
		mainPath.addCommand(new MoveTo(startX, startY));
		mainPath.addCommand(new CubicBezierTo(cp1X, cp1Y, cp2X, cp2Y, endX, startY));
		list.add(mainPath);

		GeometryPath backPath = new GeometryPath();
		backPath.addCommand(new MoveTo(startX2, startY2));
		backPath.addCommand(new CubicBezierTo(cp3X, cp3Y, cp4X, cp4Y, endX2, startY2));
		list.add(backPath);
		
		return list;
	}
	
	public List getAdjustHandles() {
		List list = new ArrayList();
		
		AdjustHandle adj1Handle = new AdjustHandle(0d, 0d);
		// The handles report the stored adjustments, not the clamped copies.
		adj1Handle.setAdjustY(adj1Value);
		adj1Handle.setMinY(0d);
		adj1Handle.setMaxY(20000d);
		list.add(adj1Handle);
		
		AdjustHandle adj2Handle = new AdjustHandle(handleBaseX, handleBaseX);
		adj2Handle.setAdjustX(adj2Value);
		adj2Handle.setMinX(-10000d);
		adj2Handle.setMaxX(10000d);
		list.add(adj2Handle);
		return list;
	}
	
	public List getConnectionSites() {
		return new ArrayList();
	}
}

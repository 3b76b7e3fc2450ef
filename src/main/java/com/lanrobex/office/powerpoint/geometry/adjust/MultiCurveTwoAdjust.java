/*
 * Builds two horizontal lines near the top and bottom edges, each made of two cubic Beziers joined
 * at the midpoint, so every line waves twice. adj1, clamped to [0, 12500], sets the distance from
 * the edges and the depth of the bends. adj2, clamped to [-10000, 10000], shifts the two lines in
 * opposite directions. updateGeometry computes all points into fields from the inherited width and
 * height, and getCommands reads them afterwards.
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

public class MultiCurveTwoAdjust extends Shape {
	public final static String ADJ1_KEY = "adj1";
	public final static String ADJ2_KEY = "adj2";

	public final static double DEFAULT_ADJ1 = 6250d;
	public final static double DEFAULT_ADJ2 = 0d;

	private double adj1Value = DEFAULT_ADJ1;
	private double adj2Value = DEFAULT_ADJ2;

	private double startY;
	private double cp1X;
	private double cp1Y;
	private double cp2X;
	private double cp2Y;
	private double startX;
	private double midX1;
	private double cp3X;
	private double cp4X;
	private double endX1;
	
	private double startX2;
	private double startY2;
	private double cp1X2;
	private double cp1Y2;
	private double cp2X2;
	private double cp2Y2;
	private double midX2;
	private double cp3X2;
	private double cp4X2;
	private double endX2;
	private double handleBaseX;
	
	public MultiCurveTwoAdjust() {
	}
	
	public MultiCurveTwoAdjust(double adj1, double adj2) {
		this();
		adj1Value = adj1;
		adj2Value = adj2;
	}
	
	public MultiCurveTwoAdjust(Map carrier) {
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
		} else if (adj1Value > 12500d) {
			adj1 = 12500d;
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

		// With adj1 = 6250 and height 800, startY = 50 and dy ≈ 166.7, so cp1Y ≈ 216.7 lies below
		// and cp2Y ≈ -116.7 above. The bottom line sits at 750, with controls at 916.7 and 633.3.
		startY = adj1 * height / 100000d;
		double dy = startY * 10d / 3d;
		cp2Y = startY + 0d - dy;
		cp1Y = startY + dy - 0d;
		startY2 = height + 0d - startY;
		cp2Y2 = startY2 + 0d - dy;
		cp1Y2 = dy + startY2 - 0d;

		// A positive Wn shortens the top line at its right end and the bottom line at its left
		// end; a negative Wn does the reverse. Either way each line spans width - |Wn|.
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
		endX1 = width + 0d - posShift;
		// With width 1200 and adj2 = 0, sixthSpan = 200 and thirdSpan = 400. The first segment's
		// controls fall at 200 and 400, the join at 600, and the second segment's controls at 800
		// and 1000, which is one third and two thirds of each half.
		double sixthSpan = (endX1 + negShift) / 6d;
		cp1X = startX + sixthSpan - 0d;
		double thirdSpan = (endX1 + negShift) / 3d;
		cp2X = startX + thirdSpan - 0d;
		midX1 = (startX + endX1) / 2d;
		cp3X = midX1 + sixthSpan - 0d;
		cp4X = (cp3X + endX1) / 2d;
		
		startX2 = posShift + 0d - 0d;
		endX2 = negShift + width - 0d;
		cp1X2 = startX2 + sixthSpan - 0d;
		cp2X2 = startX2 + thirdSpan - 0d;
		midX2 = (startX2 + endX2) / 2d;
		cp3X2 = midX2 + sixthSpan - 0d;
		cp4X2 = (cp3X2 + endX2) / 2d;
		
		double innerWidth = width + 0d - Lp;
		// The handle base moves by Ln, half the shift applied to the lines.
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
		mainPath.addCommand(new CubicBezierTo(cp1X, cp1Y, cp2X, cp2Y, midX1, startY));
		// The second segment reuses cp1Y and cp2Y, so both halves bend in the same way.
		mainPath.addCommand(new CubicBezierTo(cp3X, cp1Y, cp4X, cp2Y, endX1, startY));
		list.add(mainPath);

		GeometryPath backPath = new GeometryPath();
		backPath.addCommand(new MoveTo(startX2, startY2));
		backPath.addCommand(new CubicBezierTo(cp1X2, cp1Y2, cp2X2, cp2Y2, midX2, startY2));
		backPath.addCommand(new CubicBezierTo(cp3X2, cp1Y2, cp4X2, cp2Y2, endX2, startY2));
		list.add(backPath);
		
		return list;
	}

	public List getAdjustHandles() {
		List list = new ArrayList();
		
		AdjustHandle adj1Handle = new AdjustHandle(0d, 0d);
		// Both handles carry the stored values, not the clamped ones.
		adj1Handle.setAdjustY(adj1Value);
		adj1Handle.setMinY(0d);
		adj1Handle.setMaxY(12500d);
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

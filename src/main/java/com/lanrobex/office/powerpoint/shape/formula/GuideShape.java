/*
 * Shape whose geometry comes from formulas. updateGeometry refills one name-to-value map, and
 * buildGeometry and getCommands then evaluate the rectangle and every path operation against that
 * map. updateGeometry must therefore run before the other two, or they see stale values or throw
 * on missing names.
 */
package com.lanrobex.office.powerpoint.shape.formula;

import com.lanrobex.office.powerpoint.geometry.GeometryPath;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.support.IntRect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GuideShape extends Shape {
	/**
	 * Cleared and refilled by each updateGeometry call; getValues returns this same map, so
	 * callers see later updates.
	 */
	private Map values = new HashMap();
	List guides = new ArrayList();
	List paths = new ArrayList();
	List adjustments = new ArrayList();

	FormulaRect rect;

	public void setRect(FormulaRect rect) {
		this.rect = rect;
	}

	public void setPaths(List paths) {
		this.paths = paths;
	}

	@Override
	protected void updateGeometry() {
		values.clear();

		values.put("w", width);
		values.put("h", height);

		// Adjustments run before guides, and each result is stored as soon as it is computed. A
		// formula can therefore read w, h and any name listed before it, and a repeated name
		// overwrites the earlier value.
		for (Iterator it = adjustments.iterator(); it.hasNext();) {
			NamedFormula guide = (NamedFormula) it.next();
			values.put(guide.name, guide.formula.evaluate(values));
		}

		for (Iterator it = guides.iterator(); it.hasNext();) {
			NamedFormula guide = (NamedFormula) it.next();
			values.put(guide.name, guide.formula.evaluate(values));
		}
	}

	@Override
	public IntRect buildGeometry() {

		// The int casts drop the fraction, so 12.9 becomes 12.
		return new IntRect((int) rect.left.evaluate(values), (int) rect.top
				.evaluate(values), (int) rect.right.evaluate(values),
				(int) rect.bottom.evaluate(values));
	}

	@Override
	public List getCommands() {
		List list = new ArrayList();

		for (Iterator it = paths.iterator(); it.hasNext();) {
			PathSpec path = (PathSpec) it.next();
			GeometryPath path2 = new GeometryPath();

			path2.setWidth(path.x);
			path2.setHeight(path.y);
			path2.setFill(path.fillMode);
			path2.setStroke(path.stroke);
			// The PathSpec fill flag goes to setExtrusionOk, while fillMode goes to setFill.
			path2.setExtrusionOk(path.fill);

			for (Iterator innerIt = path.operations.iterator(); innerIt
					.hasNext();) {
				// Operations run in list order, and each produces exactly one command for this
				// path.
				PathOperation cmd = (PathOperation) innerIt.next();
				path2.addCommand(cmd.create(values));
			}

			list.add(path2);
		}

		return list;
	}

	public Map getValues() {
		return values;
	}
}

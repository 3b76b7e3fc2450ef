/*
 * Assembles a GuideShape one call at a time. beginPath starts a PathSpec, the drawing and setter
 * calls change that current spec, and the next beginPath or build files it into the shape.
 * Adjustments and guides go straight into the shape in call order, which is also the order
 * updateGeometry evaluates them.
 */
package com.lanrobex.office.powerpoint.shape.formula;

import com.google.common.base.Preconditions;
import com.lanrobex.office.powerpoint.geometry.FillMode;

public class GuideShapeBuilder {
	private GuideShape shape = new GuideShape();
	private PathSpec currentPath;

	/**
	 * The path in progress is stored only when another path begins or when build runs.
	 */
	public GuideShapeBuilder beginPath() {
		if (currentPath != null) {
			shape.paths.add(currentPath);
		}

		currentPath = new PathSpec();
		return this;
	}

	/**
	 * This and every other path method dereference currentPath, which stays null until beginPath
	 * has been called.
	 */
	public GuideShapeBuilder setX(double x) {
		currentPath.x = x;
		return this;
	}

	public GuideShapeBuilder moveTo(Formula x, Formula y) {
		currentPath.operations.add(new MoveToOperation(x, y));
		return this;
	}

	public GuideShapeBuilder setTextRect(Formula left, Formula top,
			Formula right, Formula bottom) {
		// Allowed only before the first beginPath; after that, checkState throws
		// IllegalStateException.
		Preconditions.checkState(currentPath == null);

		shape.rect = new FormulaRect();
		shape.rect.left = left;
		shape.rect.top = top;
		shape.rect.right = right;
		shape.rect.bottom = bottom;

		return this;
	}

	/**
	 * Adds a CubicBezierOperation built from the three coordinate pairs.
	 */
	public GuideShapeBuilder arcTo(Formula x, Formula y, Formula a, Formula b,
			Formula c, Formula d) {
		currentPath.operations.add(new CubicBezierOperation(x, y, a, b, c, d));
		return this;
	}

	public GuideShapeBuilder setFillType(FillMode fillMode) {
		currentPath.fillMode = fillMode;
		return this;
	}

	public GuideShapeBuilder addAdjustment(String name, FormulaBase formula) {
		shape.adjustments.add(new NamedFormula(name, formula));
		return this;
	}

	public GuideShapeBuilder setFill(boolean fill) {
		currentPath.fill = fill;
		return this;
	}

	public GuideShapeBuilder close() {
		currentPath.operations.add(new CloseOperation());
		return this;
	}

	public GuideShapeBuilder setY(double y) {
		currentPath.y = y;
		return this;
	}

	public GuideShapeBuilder lineTo(Formula x, Formula y) {
		currentPath.operations.add(new LineToOperation(x, y));
		return this;
	}

	/**
	 * Adds an ArcToOperation built from the four formulas.
	 */
	public GuideShapeBuilder bezierTo(Formula a, Formula b, Formula c,
			Formula d) {
		currentPath.operations.add(new ArcToOperation(a, b, c, d));
		return this;
	}

	public GuideShapeBuilder addGuide(String name, FormulaBase value) {
		shape.guides.add(new NamedFormula(name, value));
		return this;
	}

	public GuideShapeBuilder setStroke(boolean stroke) {
		currentPath.stroke = stroke;
		return this;
	}

	public GuideShape build() {
		// Without setTextRect, the rectangle defaults to 0, 0, w, h, so for a 100 by 50 shape it
		// spans (0,0) to (100,50).
		if (shape.rect == null) {
			FormulaRect rect = new FormulaRect();
			rect.left = new ConstantFormula(0);
			rect.top = new ConstantFormula(0);
			rect.right = new VariableFormula(FormulaBase.WIDTH_KEY);
			rect.bottom = new VariableFormula(FormulaBase.HEIGHT_KEY);
			shape.setRect(rect);
		}

		// Files the last open path. A builder that never called beginPath yields a shape with no
		// paths.
		if (currentPath != null) {
			shape.paths.add(currentPath);
		}

		return shape;
	}

	/**
	 * Adds an ArcSegmentOperation built from the four formulas.
	 */
	public GuideShapeBuilder quadTo(Formula a, Formula b, Formula c, Formula d) {
		currentPath.operations.add(new ArcSegmentOperation(a, b, c, d));
		return this;
	}
}

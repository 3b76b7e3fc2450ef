/*
 * Holds four formulas that GuideShape evaluates into the left, top, right and bottom of an
 * IntRect.
 */
package com.lanrobex.office.powerpoint.shape.formula;

class FormulaRect {
	Formula left;
	Formula top;
	Formula right;
	Formula bottom;
}

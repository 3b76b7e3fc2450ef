/*
 * Maps a GeometryConstant to a number. Angle presets return fixed constants, and the others derive
 * from the width and height read from the value map under w and h.
 */
package com.lanrobex.office.powerpoint.shape.formula;

import java.util.Map;

public class PresetValueFormula extends FormulaBase {
	private GeometryConstant preset;

	public PresetValueFormula(GeometryConstant preset) {
		this.preset = preset;
	}

	@Override
	public double evaluate(Map values) {
		// If w or h is absent, unboxing the null throws NullPointerException, so
		// GuideShape.updateGeometry has to store them first.
		double w = (Double) values.get(WIDTH_KEY);
		double h = (Double) values.get(HEIGHT_KEY);
		switch (preset) {
		// Fed as the angle of MulSinFormula, which divides by 60000, _cd4 gives 5400000 / 60000 =
		// 90 degrees, whose sine is 1.
		case _3cd4:
			return 16200000;
		case _3cd8:
			return 8100000;
		case _5cd8:
			return 13500000;
		case _7cd8:
			return 18900000;
		case _cd2:
			return 10800000;
		case _cd4:
			return 5400000;
		case _cd8:
			return 2700000;
		case _h:
		case _b:
			return h;
		case _hc:
			return w / 2;
		case _hd2:
			return h / 2;
		case _hd4:
			return h / 4;
		case _hd5:
			return h / 5;
		case _hd6:
			return h / 6;
		case _hd8:
			return h / 8;
		// _l and _t return 0, while _r and _w return the width and _h and _b return the height.
		case _l:
			return 0;
		case _ls:
			return Math.max(w, h);
		case _r:
			return w;
		// For w = 200 and h = 100, _ss gives 100, _ssd4 gives 25 and _ls gives 200.
		case _ss:
			return Math.min(w, h);
		case _ssd2:
			return Math.min(w, h) / 2;
		case _ssd4:
			return Math.min(w, h) / 4;
		case _ssd6:
			return Math.min(w, h) / 6;
		case _ssd8:
			return Math.min(w, h) / 8;
		case _t:
			return 0;
		case _vc:
			return h / 2;
		case _w:
			return w;
		case _wd10:
			return w / 10;
		case _wd2:
			return w / 2;
		case _wd4:
			return w / 4;
		case _wd5:
			return w / 5;
		case _wd6:
			return w / 6;
		case _wd8:
			return w / 8;
		// Any constant not listed above throws IllegalStateException with the constant in its
		// message.
		default:
			throw new IllegalStateException("ERROR : " + preset);
		}
	}

	@Override
	public String toString() {
		return String.valueOf(preset);
	}
}

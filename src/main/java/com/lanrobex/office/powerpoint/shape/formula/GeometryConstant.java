package com.lanrobex.office.powerpoint.shape.formula;

/**
 * The named values a preset geometry formula may use: angles (cd = a full turn) and sizes
 * derived from the shape's width, height and shorter or longer side.
 */
public enum GeometryConstant {
	/**
	 * Names start with an underscore because a Java identifier cannot begin with a digit. Example:
	 * _cd4 is a quarter turn, _3cd4 three quarters.
	 */
	_3cd4, _3cd8, _5cd8, _7cd8, _b, _cd2, _cd4, _cd8, _h, _hc, _hd2, _hd4, _hd5, _hd6, _hd8, _l,
	_ls, _r, _ss, _ssd2, _ssd4, _ssd6, _ssd8, _t, _vc, _w, _wd10, _wd2, _wd4, _wd5, _wd6, _wd8
}

package com.lanrobex.office.powerpoint.model.presentation.settings;

/**
 * Black-and-white rendering mode of a shape (bwMode).
 */
public enum ColorMode {
	/**
	 * The names are spelled differently from the bwMode attribute values, so file text must be
	 * mapped rather than passed to valueOf.
	 */
	Color, Automatic, Gray, LightGray, InverseGray, GrayAndWhite, BlackAndGray, BlackAndWhite, Black, White,
	Hidden
}

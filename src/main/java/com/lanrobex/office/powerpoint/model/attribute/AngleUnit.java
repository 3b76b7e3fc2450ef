package com.lanrobex.office.powerpoint.model.attribute;

/**
 * Kind of a colour transform element, named after the filter it becomes; the value elements
 * (Angle, PercentageElement, ...) are told their kind when the colour element creates them.
 */
public enum AngleUnit {
	/**
	 * Each constant names the filter a transform element becomes. A value element can only be
	 * given a kind that is listed here.
	 */
	Tint, Shade, Alpha, Complement, Inverse, Gray, AlphaOffset, AlphaModulation, HueModulation, Hue,
	HueOffset, Saturation, SaturationOffset, SaturationModulation, Luminance, LuminanceOffset,
	LuminanceModulation, Red, RedOffset, RedModulation, Green, GreenOffset, GreenModulation, Blue,
	BlueOffset, BlueModulation, Gamma, InverseGamma
}

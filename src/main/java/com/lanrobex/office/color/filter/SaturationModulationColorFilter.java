/*
 * Multiplies saturation by value / 100000; 150000 turns a saturation of 0.4 into 0.6, capped at 1.
 */
package com.lanrobex.office.color.filter;

/**
 * Scales the saturation.
 */
public class SaturationModulationColorFilter extends HslColorFilter {

	public SaturationModulationColorFilter(int value) {
		super(value);
	}

	@Override
	protected void adjust(float[] hsl) {
		hsl[1] *= fraction();
	}
}

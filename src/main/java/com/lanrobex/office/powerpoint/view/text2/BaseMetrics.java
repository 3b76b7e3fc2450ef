/*
 * FontProvider base that keeps the display's density and x and y dpi both as base values and as
 * copies multiplied by a scale. It converts layout units through Units using either the base or
 * the scaled values. setFontSize updates the scale and all three scaled values together, so the
 * scaled getters reflect the latest call.
 */
package com.lanrobex.office.powerpoint.view.text2;

import android.content.Context;
import android.graphics.Typeface;
import android.util.DisplayMetrics;

import com.lanrobex.office.FontFace;
import com.lanrobex.office.Units;

public abstract class BaseMetrics implements FontProvider {
	private float scale;
	private float scaledDensity;
	private float scaledXdpi;
	private float scaledYdpi;

	private final float baseDensity;
	private final float baseXdpi;
	private final float baseYdpi;

	private boolean scaledText;

	public BaseMetrics(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();

		scale = 1.0f;
		// densityDpi is an integer while xdpi and ydpi are floats. The scale starts at 1, so base
		// and scaled values match until setFontSize runs.
		baseDensity = scaledDensity = metrics.densityDpi;
		baseXdpi = scaledXdpi = metrics.xdpi;
		baseYdpi = scaledYdpi = metrics.ydpi;
	}

	@Override
	public float getFontSizeScale() {
		return scale;
	}

	@Override
	public float getMaxAscent() {
		return scaledDensity;
	}

	@Override
	public float getNormalMaxAscent() {
		return baseXdpi;
	}

	@Override
	public float getMaxDescent() {
		return baseDensity;
	}

	@Override
	public void setFontSize(float scale) {
		this.scale = scale;
		// With densityDpi 320 and scale 1.5, scaledDensity becomes 480 while baseDensity stays
		// 320.
		scaledDensity = baseDensity * scale;
		scaledXdpi = baseXdpi * scale;
		scaledYdpi = baseYdpi * scale;
	}

	@Override
	public float getSegmentAdvance(int value) {
		// scaledText picks either scaledXdpi or scaledDensity as the basis for the conversion.
		return scaledText ? Units.hundredthPointsToInches(value, scaledXdpi) : Units.hundredthPointsToInches(value,
		        scaledDensity);
	}

	@Override
	public float getTextAdvance(long value) {
		return Units.emuToInches(value, scaledDensity);
	}

	@Override
	public float getCharAdvance(int value) {
		return Units.emuToInches(value, scaledDensity);
	}

	@Override
	public float getStringAdvance(long value) {
		// Unlike the two methods above, this method and getRunAdvance convert with the unscaled
		// density, so setFontSize does not change their results.
		return Units.emuToInches(value, baseDensity);
	}

	@Override
	public float getRunAdvance(int value) {
		return Units.emuToInches(value, baseDensity);
	}

	@Override
	public float getNormalAscent() {
		return baseYdpi;
	}

	@Override
	public float getDescent() {
		return scaledYdpi;
	}

	@Override
	public float getAscent() {
		return scaledXdpi;
	}

	@Override
	public int getIndexAtAdvance(float value) {
		return Units.ratioToEmu(value, scaledDensity);
	}

	@Override
	@Deprecated
	public float getWidthAtIndex(int value) {
		return Units.emuToInches(value, scaledDensity);
	}

	@Override
	public Typeface getTypeface(FontFace face) {
		// Only the face's font name is passed to the name-based overload.
		return getTypeface(face.getFontName());
	}
}

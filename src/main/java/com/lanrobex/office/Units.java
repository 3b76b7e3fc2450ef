/*
 * Gathers constants and static conversions between EMUs, hundredths of a point, inches, angle
 * units, percent and per-mille scales, and 0..255 alpha values.
 */
package com.lanrobex.office;

import android.util.Log;

/**
 * Some common units.
 * 
 */
public final class Units {

	/**
	 * Six degrees at ANGLE_UNITS_PER_DEGREE, which is 60000 each, gives 360000.
	 */
	public static final int ANGLE_UNITS_PER_SIX_DEGREES = 360000;
	private Units() {
		// Uninstantiable class.
	}

	public static final int EMU_PER_INCH = 914400;

	public static final int HUNDREDTH_POINTS_PER_INCH = 7200;

	/**
	 * Scale is applied before dividing, so 457200 EMU at scale 1 gives 0.5 inch.
	 */
	public final static float emuToInches(int emu, float scale) {
		return emu * scale / EMU_PER_INCH;
	}

	public final static float emuToInches(long emu, float scale) {
		return emu * scale / EMU_PER_INCH;
	}

	/**
	 * Out-of-range fractions are logged and clamped to 0..1, and 0.5 gives (int)(255*0.5) = 127.
	 */
	public static final int alphaFromFraction(float alpha) {
		if (alpha < 0) {
			Log.w("Lanrobex", "Alpha value : " + alpha);
			alpha = 0;
		} else if (alpha > 1) {
			Log.w("Lanrobex", "Alpha value : " + alpha);
			alpha = 1;
		}
		return (int) (MAX_ALPHA * alpha);
	}

	public static final int ANGLE_UNITS_PER_DEGREE = 60000;
	public static final float ANGLE_UNITS_PER_DEGREE_F = 60000;

	public static final float hundredthPointsToInches(int hundredthPoints,
			float scale) {
		return hundredthPoints * scale / HUNDREDTH_POINTS_PER_INCH;
	}

	public static final int MAX_ALPHA = 0xFF;

	public static final int DEFAULT_DPI = 96;

	/**
	 * 914400 / 7200 is exactly 127, so the cast loses nothing.
	 */
	public final static int EMU_PER_HUNDREDTH_POINT = (int) (EMU_PER_INCH / (float) HUNDREDTH_POINTS_PER_INCH);

	/**
	 * 96 * 6 = 576.
	 */
	public static final int MASTER_UNITS_PER_INCH = DEFAULT_DPI * 6;

	public static final int PERMILLE_SCALE = 1000;
	public static final float PERMILLE_SCALE_F = 1000f;

	public static final int PERCENT_SCALE = 100;
	public static final float PERCENT_SCALE_F = 100f;

	public static final int HUNDRED_THOUSAND = PERCENT_SCALE * PERMILLE_SCALE;
	public static final float HUNDRED_THOUSAND_F = HUNDRED_THOUSAND;

	/** Default screen resolution. */
	public static final int SCREEN_DPI = 96;

	/**
	 * Integer division truncates, so 200 EMU gives 1 and 126 EMU gives 0.
	 */
	public final static int emuToHundredthPoint(int emu) {
		return emu / EMU_PER_HUNDREDTH_POINT;
	}

	/**
	 * Treats size / ratio as inches, so size 144 at ratio 72 gives 2 inches, which is 14400.
	 */
	public static final int ratioToHundredthPoints(float size, float ratio) {
		return (int) (HUNDREDTH_POINTS_PER_INCH * size / ratio);
	}

	public static final int hundredthPointToEmu(int hundredthPoint) {
		return hundredthPoint * EMU_PER_HUNDREDTH_POINT;
	}

	public static final float scaledUnitsToInches(int scaledUnits, float scale) {
		return scaledUnits * scale / 160.0f;
	}

	/**
	 * Works like ratioToHundredthPoints but yields EMU, so 1 inch gives 914400.
	 */
	public static final int ratioToEmu(float value, float scale) {
		return (int) (EMU_PER_INCH * value / scale);
	}
}

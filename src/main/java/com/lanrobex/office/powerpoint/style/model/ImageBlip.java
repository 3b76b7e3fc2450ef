/*
 * Lists the preset fill patterns and maps each one to the name of its bitmap file.
 */
package com.lanrobex.office.powerpoint.style.model;

import java.util.Locale;

/**
 * Preset fill patterns; each is drawn from a bundled bitmap named after it.
 */
public enum ImageBlip {
	Cross, DashedDownwardDiagonal, DashedHorizontal, DashedUpwardDIagonal, DashedVertical,
	DiagonalBrick, DiagonalCross, Divot, DarkDownwardDiagonal, DarkHorizontal,
	DarkUpwardDiagonal, DarkVertical, DownwardDiagonal, DottedDiamond, DottedGrid, Horizontal,
	HorizontalBrick, LargeCheckerBoard, LargeConfetti, LargeGrid, LightDownwardDiagonal,
	LightHorizontal, LightUpwardDiagonal, LightVertical, NarrowHorizontal, NarrowVertical,
	OpenDiamond, Pct10, Pct20, Pct25, Pct30, Pct40, Pct5, Pct50, Pct60, Pct70, Pct75, Pct80,
	Pct90, Plaid, Shingle, SmallCheckerBoard, SmallConfetti, SmallGrid, SolidDiamond, Sphere,
	Trellis, UpwardDiagonal, Vertical, Wave, WideDownwardDiagonal, WideUpwardDiagonal, Weave,
	ZigZag;

	/**
	 * The name is lower-cased with Locale.US, so the result does not depend on the default locale:
	 * DarkHorizontal gives "pattern_darkhorizontal.png" and Pct5 gives "pattern_pct5.png".
	 */
	public String getFileName() {
		return "pattern_" + name().toLowerCase(Locale.US) + ".png";
	}
}

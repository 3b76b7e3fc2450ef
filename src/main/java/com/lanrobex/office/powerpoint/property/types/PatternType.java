package com.lanrobex.office.powerpoint.property.types;

/**
 * Preset pattern of a pattern fill (prst).
 */
public enum PatternType {
	Pct5, Pct10, Pct20, Pct25, Pct30, Pct40, Pct50, Pct60, Pct70, Pct75, Pct80, Pct90, Horizontal, Vertical,
	LightHorizontal, LightVertical, DarkHorizontal, DarkVertical, NarrowHorizontal, NarrowVertical,
	DashedHorizontal, DashedVertical, Cross, DownwardDiagonal, UpwardDiagonal, LightDownwardDiagonal,
	LightUpwardDiagonal, DarkDownwardDiagonal, DarkUpwardDiagonal, WideDownwardDiagonal,
	WideUpwardDiagonal, DashedDownwardDiagonal, DashedUpwardDIagonal, DiagonalCross, SmallCheckerBoard,
	LargeCheckerBoard, SmallGrid, LargeGrid, DottedGrid, SmallConfetti, LargeConfetti, HorizontalBrick,
	DiagonalBrick, SolidDiamond, OpenDiamond, DottedDiamond, Plaid, Sphere, Weave, Divot, Shingle, Wave,
	Trellis, ZigZag
}

/*
 * Maps OfficeArt shape type ids to names and back through one static array whose index is the id.
 * getShapeName reads a name by position and getShapeId searches the array for one; the class holds
 * no other state.
 */
package com.lanrobex.office.drawing.model.shape;

/**
 * Names of the OfficeArt shape types, indexed by type id. The names follow the preset geometry
 * names with the first letter upper-cased, except Rectangle, RoundRectangle and Arrow.
 */
public class ShapeTypes {
	/**
	 * Each name's position is its type id, so entries must not be reordered, inserted or removed;
	 * for example getShapeName(1) returns "Rectangle" and getShapeId("Rectangle") returns 1.
	 * ShapePropertiesRecord passes its 12-bit instance here, so ids past the end reach
	 * getShapeName and come back as null.
	 */
	private static final String[] NAMES = {
		"NotPrimitive", "Rectangle", "RoundRectangle", "Ellipse", "Diamond", "Triangle", "RtTriangle",
		"Parallelogram", "Trapezoid", "Hexagon", "Octagon", "Plus", "Star5", "Arrow", "ThickArrow",
		"HomePlate", "Cube", "Balloon", "Seal", "Arc", "Line", "Plaque", "Can", "Donut", "TextSimple",
		"TextOctagon", "TextHexagon", "TextCurve", "TextWave", "TextRing", "TextOnCurve", "TextOnRing",
		"StraightConnector1", "BentConnector2", "BentConnector3", "BentConnector4", "BentConnector5",
		"CurvedConnector2", "CurvedConnector3", "CurvedConnector4", "CurvedConnector5", "Callout1",
		"Callout2", "Callout3", "AccentCallout1", "AccentCallout2", "AccentCallout3", "BorderCallout1",
		"BorderCallout2", "BorderCallout3", "AccentBorderCallout1", "AccentBorderCallout2",
		"AccentBorderCallout3", "Ribbon", "Ribbon2", "Chevron", "Pentagon", "NoSmoking", "Star8",
		"Star16", "Star32", "WedgeRectCallout", "WedgeRoundRectCallout", "WedgeEllipseCallout", "Wave",
		"FoldedCorner", "LeftArrow", "DownArrow", "UpArrow", "LeftRightArrow", "UpDownArrow",
		"IrregularSeal1", "IrregularSeal2", "LightningBolt", "Heart", "PictureFrame", "QuadArrow",
		"LeftArrowCallout", "RightArrowCallout", "UpArrowCallout", "DownArrowCallout",
		"LeftRightArrowCallout", "UpDownArrowCallout", "QuadArrowCallout", "Bevel", "LeftBracket",
		"RightBracket", "LeftBrace", "RightBrace", "LeftUpArrow", "BentUpArrow", "BentArrow", "Star24",
		"StripedRightArrow", "NotchedRightArrow", "BlockArc", "SmileyFace", "VerticalScroll",
		"HorizontalScroll", "CircularArrow", "NotchedCircularArrow", "UturnArrow", "CurvedRightArrow",
		"CurvedLeftArrow", "CurvedUpArrow", "CurvedDownArrow", "CloudCallout", "EllipseRibbon",
		"EllipseRibbon2", "FlowChartProcess", "FlowChartDecision", "FlowChartInputOutput",
		"FlowChartPredefinedProcess", "FlowChartInternalStorage", "FlowChartDocument",
		"FlowChartMultidocument", "FlowChartTerminator", "FlowChartPreparation", "FlowChartManualInput",
		"FlowChartManualOperation", "FlowChartConnector", "FlowChartPunchedCard", "FlowChartPunchedTape",
		"FlowChartSummingJunction", "FlowChartOr", "FlowChartCollate", "FlowChartSort",
		"FlowChartExtract", "FlowChartMerge", "FlowChartOfflineStorage", "FlowChartOnlineStorage",
		"FlowChartMagneticTape", "FlowChartMagneticDisk", "FlowChartMagneticDrum", "FlowChartDisplay",
		"FlowChartDelay", "TextPlainText", "TextStop", "TextTriangle", "TextTriangleInverted",
		"TextChevron", "TextChevronInverted", "TextRingInside", "TextRingOutside", "TextArchUpCurve",
		"TextArchDownCurve", "TextCircleCurve", "TextButtonCurve", "TextArchUpPour", "TextArchDownPour",
		"TextCirclePour", "TextButtonPour", "TextCurveUp", "TextCurveDown", "TextCascadeUp",
		"TextCascadeDown", "TextWave1", "TextWave2", "TextWave3", "TextWave4", "TextInflate",
		"TextDeflate", "TextInflateBottom", "TextDeflateBottom", "TextInflateTop", "TextDeflateTop",
		"TextDeflateInflate", "TextDeflateInflateDeflate", "TextFadeRight", "TextFadeLeft", "TextFadeUp",
		"TextFadeDown", "TextSlantUp", "TextSlantDown", "TextCanUp", "TextCanDown",
		"FlowChartAlternateProcess", "FlowChartOffpageConnector", "Callout90", "AccentCallout90",
		"BorderCallout90", "AccentBorderCallout90", "LeftRightUpArrow", "Sun", "Moon", "BracketPair",
		"BracePair", "Star4", "DoubleWave", "ActionButtonBlank", "ActionButtonHome", "ActionButtonHelp",
		"ActionButtonInformation", "ActionButtonForwardNext", "ActionButtonBackPrevious",
		"ActionButtonEnd", "ActionButtonBeginning", "ActionButtonReturn", "ActionButtonDocument",
		"ActionButtonSound", "ActionButtonMovie", "HostControl", "TextBox" };

	/**
	 * Only static lookups are offered, so no instance is ever created.
	 */
	private ShapeTypes() {
	}

	/**
	 * Returns -1 for a name that is not a shape type.
	 */
	public static short getShapeId(String name) {
		// Linear scan with String.equals, which is case-sensitive: "rectangle" or a null name
		// matches nothing and ends at -1. If a name appeared twice, the lowest index would win.
		for (short i = 0; i < NAMES.length; i++) {
			if (NAMES[i].equals(name)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Returns null for an id outside the table.
	 */
	public static String getShapeName(short id) {
		// Both ends are checked because a short can be negative; -1 and NAMES.length both give
		// null instead of an ArrayIndexOutOfBoundsException, and getShapeName in
		// ShapePropertiesRecord passes that null on.
		return id >= 0 && id < NAMES.length ? NAMES[id] : null;
	}
}

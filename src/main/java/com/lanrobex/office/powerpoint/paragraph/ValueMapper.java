package com.lanrobex.office.powerpoint.paragraph;

import com.lanrobex.office.powerpoint.model.presentation.settings.ColorMode;
import com.lanrobex.office.powerpoint.property.PathSegments;
import com.lanrobex.office.powerpoint.style.model.ArrowLength;
import com.lanrobex.office.powerpoint.style.model.ArrowSize;
import com.lanrobex.office.powerpoint.style.model.ArrowType;
import com.lanrobex.office.powerpoint.style.model.FillValue;
import com.lanrobex.office.powerpoint.style.model.ImageBlip;
import com.lanrobex.office.powerpoint.style.model.ImageSize;
import com.lanrobex.office.powerpoint.style.model.LineCap;
import com.lanrobex.office.powerpoint.style.model.LineJoin;
import com.lanrobex.office.powerpoint.style.model.PlaceholderType;
import com.lanrobex.office.powerpoint.style.model.TextDirection;

/**
 * Turns the numbers of binary shape properties (line style, dashing, arrow heads, joins, caps,
 * text flow) and of placeholder atoms (kind, size) into the model's values; a number out of
 * range gives the value the property has when it is absent.
 */
public class ValueMapper {

	/**
	 * The index is the binary line style number, so 0 is single and 4 is thin-thick-thin.
	 */
	private static final FillValue[] COMPOUNDS = { FillValue.SINGLE_LINE, FillValue.DOUBLE_LINES,
			FillValue.THICK_THIN_LINES, FillValue.THIN_THICK_LINES, FillValue.THIN_THICK_THIN_LINES };

	/**
	 * Eleven entries for the numbers 0 to 10, in the order given in mapDash's comment.
	 */
	private static final PathSegments[] DASHES = { PathSegments.SEGMENTS_1, PathSegments.SEGMENTS_3_1,
			PathSegments.SEGMENTS_1_1, PathSegments.SEGMENTS_3_1_1_1, PathSegments.SEGMENTS_3_1_1_1_1_1,
			PathSegments.SEGMENTS_1_3, PathSegments.SEGMENTS_4_3, PathSegments.SEGMENTS_8_3,
			PathSegments.SEGMENTS_4_3_1_3, PathSegments.SEGMENTS_8_3_1_3, PathSegments.SEGMENTS_8_3_1_3_1_3 };

	private static final ArrowType[] ARROWS = { ArrowType.NONE, ArrowType.TRIANGLE, ArrowType.STEALTH,
			ArrowType.DIAMOND, ArrowType.OVAL, ArrowType.ARROW };

	/**
	 * Number 4, horizontal Asian text, has no value of its own and maps to Horizontal.
	 */
	private static final TextDirection[] TEXT_FLOWS = { TextDirection.Horizontal, TextDirection.Vertical,
			TextDirection.Vertical270, TextDirection.WordArtVertical, TextDirection.Horizontal,
			TextDirection.EastAsianVertical };

	/** Placeholder kinds in the order of the binary numbers (master, notes and slide kinds). */
	private static final PlaceholderType[] PLACEHOLDERS = { PlaceholderType.None, PlaceholderType.Title,
			PlaceholderType.Body, PlaceholderType.CenteredTitle, PlaceholderType.Subtitle,
			PlaceholderType.SlideImage, PlaceholderType.Body, PlaceholderType.DateTime,
			PlaceholderType.SlideNumber, PlaceholderType.Footer, PlaceholderType.Header,
			PlaceholderType.SlideImage, PlaceholderType.Body, PlaceholderType.Title, PlaceholderType.Body,
			PlaceholderType.CenteredTitle, PlaceholderType.Subtitle, PlaceholderType.Title,
			PlaceholderType.Body, PlaceholderType.Object, PlaceholderType.Chart, PlaceholderType.Table,
			PlaceholderType.ClipArt, PlaceholderType.Diagram, PlaceholderType.Media };

	/**
	 * Several numbers share a kind, because master, notes and slide kinds map onto the same
	 * values. Negative or too large numbers give None.
	 */
	public static PlaceholderType mapPlaceholderType(int value) {
		return value >= 0 && value < PLACEHOLDERS.length ? PLACEHOLDERS[value] : PlaceholderType.None;
	}

	/** Placeholder size: full, half, quarter. */
	public static ImageSize mapPlaceholderSize(int value) {
		// Any number other than 1 or 2, including a negative one, gives Full.
		return value == 1 ? ImageSize.Half : value == 2 ? ImageSize.Quarter : ImageSize.Full;
	}

	/** Line style: simple, double, thick-thin, thin-thick, triple. */
	public static FillValue mapCompound(int value) {
		return value >= 0 && value < COMPOUNDS.length ? COMPOUNDS[value] : FillValue.SINGLE_LINE;
	}

	/** Dashing: solid, the four system dashes, then dot, dash, long dash, dash-dot, long dash-dot,
	 *  long dash-dot-dot. */
	public static PathSegments mapDash(int value) {
		return value >= 0 && value < DASHES.length ? DASHES[value] : PathSegments.SEGMENTS_1;
	}

	/** Line end: none, triangle, stealth, diamond, oval, open arrow. */
	public static ArrowType mapArrowType(int value) {
		return value >= 0 && value < ARROWS.length ? ARROWS[value] : ArrowType.NONE;
	}

	/** Arrow length: short, medium, long. */
	public static ArrowLength mapArrowLength(int value) {
		// Any number other than 0 or 2 gives Medium.
		return value == 0 ? ArrowLength.Small : value == 2 ? ArrowLength.Large : ArrowLength.Medium;
	}

	/** Arrow width: narrow, medium, wide. */
	public static ArrowSize mapArrowSize(int value) {
		return value == 0 ? ArrowSize.Small : value == 2 ? ArrowSize.Large : ArrowSize.Medium;
	}

	/** Join: bevel, miter, round. */
	public static LineJoin mapLineJoin(int value) {
		// Any number other than 0 or 1, including a negative one, gives Round.
		return value == 0 ? LineJoin.Bevel : value == 1 ? LineJoin.Miter : LineJoin.Round;
	}

	/** Cap: round, square, flat. */
	public static LineCap mapLineCap(int value) {
		// Any number other than 0 or 1 gives Flat.
		return value == 0 ? LineCap.Round : value == 1 ? LineCap.Square : LineCap.Flat;
	}

	/** Text flow: horizontal, top to bottom, bottom to top, top to bottom unrotated, horizontal
	 *  (Asian), vertical. */
	public static TextDirection mapTextDirection(int value) {
		return value >= 0 && value < TEXT_FLOWS.length ? TEXT_FLOWS[value] : TextDirection.Horizontal;
	}

	/** Black-and-white mode: color, automatic, gray, light gray, inverse gray, gray and white,
	 *  black and gray, black and white, black, white, hidden. */
	public static ColorMode mapRunSource(int value) {
		// The number indexes ColorMode in declaration order, so reordering that enum changes the
		// mapping.
		ColorMode[] modes = ColorMode.values();
		return value >= 0 && value < modes.length ? modes[value] : ColorMode.Automatic;
	}

	/** An angle in degrees brought into 0 to 360. */
	public static float mapAngle(float degrees) {
		// Java's % keeps the sign of the dividend, so -90 stays -90 here and becomes 270 below.
		// 450 becomes 90, and 360 becomes 0.
		float angle = degrees % 360;
		return angle < 0 ? angle + 360 : angle;
	}

	/** A shape type's name (ShapeTypes) as the preset geometry name ShapeFactory knows: the names
	 *  are the same but for Rectangle, RoundRectangle and Arrow (the right arrow). */
	public static String mapShapeName(String name) {
		// Any other name, including null, is returned unchanged.
		if ("Rectangle".equals(name))
			return "Rect";
		if ("RoundRectangle".equals(name))
			return "RoundRect";
		if ("Arrow".equals(name))
			return "RightArrow";
		return name;
	}

	/** The preset pattern of a pattern fill's blip store entry. The entry's blip type tells only
	 *  the format of the pattern bitmap (DIB, PNG, ...), not which preset it draws, so no preset
	 *  is named (null). */
	public static ImageBlip mapImageBlip(int blipType) {
		// The result is always null, whatever blipType is, so callers get no preset from this
		// method.
		return null;
	}
}

/*
 * Converts a parsed line-properties object into a StyleRegistry that holds numbered style
 * properties. The two build methods read the same fields in the same order: width, cap, compound,
 * alignment, fill, dash, join, then head and tail arrows. They differ only in what happens when
 * FillConverter yields no fill. Each small parse method maps one attribute string to a model enum
 * or segment pattern. The cap, compound, alignment and dash parsers fall back to a fixed default
 * when nothing matches, while the arrow parsers return null. Every call builds a fresh registry,
 * so calls share no state.
 */
package com.lanrobex.office.powerpoint.attr.parse;

import com.lanrobex.office.powerpoint.property.BaseColor;
import com.lanrobex.office.powerpoint.property.Dimension;
import com.lanrobex.office.powerpoint.property.EnumProperty;
import com.lanrobex.office.powerpoint.property.FillStyle;
import com.lanrobex.office.powerpoint.property.FixedValue;
import com.lanrobex.office.powerpoint.property.CustomSegments;
import com.lanrobex.office.powerpoint.property.PathSegments;
import com.lanrobex.office.powerpoint.property.StyleRegistry;
import com.lanrobex.office.powerpoint.style.model.FillValue;
import com.lanrobex.office.powerpoint.style.model.ArrowLength;
import com.lanrobex.office.powerpoint.style.model.ArrowSize;
import com.lanrobex.office.powerpoint.style.model.ArrowType;
import com.lanrobex.office.powerpoint.style.model.LineCap;
import com.lanrobex.office.powerpoint.style.model.LineJoin;
import com.lanrobex.office.powerpoint.style.model.PenAlignment;
import com.lanrobex.office.powerpoint.schema.ooxml.theme.LineProperties;

public class LineStyleConverter {

	/**
	 * Writes each optional attribute only when it is present, except width, which is always
	 * written. When the converter returns no fill, key 1804 is left unset, unlike in
	 * buildLineFillProperties. l must be non-null, since l.width is read first.
	 */
	public static StyleRegistry buildLineProperties(LineProperties l)
	{
		StyleRegistry result = new StyleRegistry();
		// Key 1801 is set on both branches, so every registry returned here carries a width. For
		// example, a width of 12700 is stored as given, while 0 is replaced by 9545.
		if (l.width != 0)
		{
			result.setProperty(1801, Dimension.of(2, l.width));
		}
		else if (l.width == 0)
		{
			// No width given: use a default width.
			result.setProperty(1801, Dimension.of(2, 9545));
		}
		if (l.cap != null)
		{
			result.setProperty(1813, EnumProperty.of(parseCapType(l.cap)));
		}
		if (l.compound != null)
		{
			result.setProperty(1802, EnumProperty.of(parseCompoundType(l.compound)));
		}
		if (l.alignment != null)
		{
			result.setProperty(1814, EnumProperty.of(parsePenAlignment(l.alignment)));
		}
		// The fill is derived from the whole line object by a converter built with no arguments. A
		// null result leaves key 1804 unset.
		FillConverter fc = new FillConverter();
		FillStyle f = fc.convertFill(l);
		if (f != null)
		{
			result.setProperty(1804, f);
		}
		
		// A preset dash takes precedence over a custom one. If presetDash exists but its value is
		// null, nothing is written and customDash is not consulted. A custom dash is stored as a
		// CustomSegments built from null.
		if (l.presetDash != null)
		{
			if (l.presetDash.value != null)
			{
				result.setProperty(1803, parseDashStyle(l.presetDash.value));
			}
		}
		else if (l.customDash != null)
		{
			result.setProperty(1803, new CustomSegments(null));
		}
		// The join kinds are exclusive and are checked in the order round, bevel, miter. Round and
		// bevel set key 1811, while miter writes only its limit under key 1812 and leaves 1811
		// unset.
		if (l.round != null)
		{
			result.setProperty(1811, EnumProperty.of(LineJoin.Round));
		}
		else if (l.bevel != null)
		{
			result.setProperty(1811, EnumProperty.of(LineJoin.Bevel));
		}
		else if (l.miter != null)
		{
			result.setProperty(1812, FixedValue.of(l.miter.limit));
		}
		
		// The head end uses keys 1805 to 1807 and the tail end uses 1808 to 1810. Each
		// sub-attribute is written on its own, so an end with only a type sets just the type key.
		// An unrecognised arrow string reaches EnumProperty.of as null.
		if (l.headEnd != null)
		{
			if (l.headEnd.type != null)
			{
				result.setProperty(1805, EnumProperty.of(parseArrowType(l.headEnd.type)));
			}
			if (l.headEnd.width != null)
			{
				result.setProperty(1807, EnumProperty.of(parseArrowWidth(l.headEnd.width)));
			}
			if (l.headEnd.length != null)
			{
				result.setProperty(1806, EnumProperty.of(parseArrowLength(l.headEnd.length)));
			}
		}
		
		if (l.tailEnd != null)
		{
			if (l.tailEnd.type != null)
			{
				result.setProperty(1808, EnumProperty.of(parseArrowType(l.tailEnd.type)));
			}
			if (l.tailEnd.width != null)
			{
				result.setProperty(1810, EnumProperty.of(parseArrowWidth(l.tailEnd.width)));
			}
			if (l.tailEnd.length != null)
			{
				result.setProperty(1809, EnumProperty.of(parseArrowLength(l.tailEnd.length)));
			}
		}
		
		
		return result;
	}
	
	/**
	 * Matches buildLineProperties step for step except for the fill. When the converter returns
	 * null, a TextureStyle with equal red, green and blue inputs to BaseColor.fromRgbScaled is
	 * stored, so key 1804 is always present in this registry.
	 */
	public static StyleRegistry buildLineFillProperties(LineProperties l)
	{
		StyleRegistry result = new StyleRegistry();
		if (l.width != 0)
		{
			result.setProperty(1801, Dimension.of(2, l.width));
		}
		else if (l.width == 0)
		{
			// No width given: use a default width.
			result.setProperty(1801, Dimension.of(2, 9545));
		}
		if (l.cap != null)
		{
			result.setProperty(1813, EnumProperty.of(parseCapType(l.cap)));
		}
		if (l.compound != null)
		{
			result.setProperty(1802, EnumProperty.of(parseCompoundType(l.compound)));
		}
		if (l.alignment != null)
		{
			result.setProperty(1814, EnumProperty.of(parsePenAlignment(l.alignment)));
		}
		FillConverter fc = new FillConverter();
		FillStyle f = fc.convertFill(l);
		if (f != null)
		{
			result.setProperty(1804, f);
		}
		else
		{
			// No fill given: fall back to a default grey.
			result.setProperty(1804, new com.lanrobex.office.powerpoint.property.TextureStyle(BaseColor.fromRgbScaled(134000000, 134000000, 134000000)));
		}
		
		if (l.presetDash != null)
		{
			if (l.presetDash.value != null)
			{
				result.setProperty(1803, parseDashStyle(l.presetDash.value));
			}
		}
		else if (l.customDash != null)
		{
			result.setProperty(1803, new CustomSegments(null));
		}
		if (l.round != null)
		{
			result.setProperty(1811, EnumProperty.of(LineJoin.Round));
		}
		else if (l.bevel != null)
		{
			result.setProperty(1811, EnumProperty.of(LineJoin.Bevel));
		}
		else if (l.miter != null)
		{
			result.setProperty(1812, FixedValue.of(l.miter.limit));
		}
		
		if (l.headEnd != null)
		{
			if (l.headEnd.type != null)
			{
				result.setProperty(1805, EnumProperty.of(parseArrowType(l.headEnd.type)));
			}
			if (l.headEnd.width != null)
			{
				result.setProperty(1807, EnumProperty.of(parseArrowWidth(l.headEnd.width)));
			}
			if (l.headEnd.length != null)
			{
				result.setProperty(1806, EnumProperty.of(parseArrowLength(l.headEnd.length)));
			}
		}
		
		if (l.tailEnd != null)
		{
			if (l.tailEnd.type != null)
			{
				result.setProperty(1808, EnumProperty.of(parseArrowType(l.tailEnd.type)));
			}
			if (l.tailEnd.width != null)
			{
				result.setProperty(1810, EnumProperty.of(parseArrowWidth(l.tailEnd.width)));
			}
			if (l.tailEnd.length != null)
			{
				result.setProperty(1809, EnumProperty.of(parseArrowLength(l.tailEnd.length)));
			}
		}
		
		
		return result;
	}

	/**
	 * A null or unmatched cap string keeps the Square default, so "sq" and, for example, "bevel"
	 * both give Square, while "rnd" gives Round. The comparisons are case-sensitive.
	 */
	public static LineCap parseCapType(String capType)
	{
		LineCap type = LineCap.Square;
		if ("flat".equals(capType))
		{
			type = LineCap.Flat;
		}
		else if ("rnd".equals(capType))
		{
			type = LineCap.Round;
		}
		else if ("sq".equals(capType))
		{
			type = LineCap.Square;
		}
		return type;
	}
	
	/**
	 * A null or unknown compound string gives SINGLE_LINE, the same result as "sng". "tri" maps to
	 * the thin-thick-thin triple.
	 */
	public static FillValue parseCompoundType(String str)
	{
		FillValue result = FillValue.SINGLE_LINE;
		if ("dbl".equals(str))
		{
			result = FillValue.DOUBLE_LINES;
		}
		else if ("sng".equals(str))
		{
			result = FillValue.SINGLE_LINE;
		}
		else if ("thickThin".equals(str))
		{
			result = FillValue.THICK_THIN_LINES;
		}
		else if ("thinThick".equals(str))
		{
			result = FillValue.THIN_THICK_LINES;
		}
		else if ("tri".equals(str))
		{
			result = FillValue.THIN_THICK_THIN_LINES;
		}
		return result;
	}
	
	/**
	 * Only "in" changes the result. "ctr", null and any other string all give CENTER.
	 */
	public static PenAlignment parsePenAlignment(String str)
	{
		PenAlignment result = PenAlignment.CENTER;
		if ("ctr".equals(str))
		{
			result = PenAlignment.CENTER;
		}
		else if ("in".equals(str))
		{
			result = PenAlignment.INSET;
		}
		return result;
	}

	/**
	 * Maps preset dash names to fixed segment patterns. A null or unknown name falls back to
	 * SEGMENTS_1, the same result as "solid". The matching is case-sensitive, so "Dash" also gives
	 * SEGMENTS_1.
	 */
	public static PathSegments parseDashStyle(String lineDashStyle) {
		PathSegments value = PathSegments.SEGMENTS_1;
		if ("dash".equals(lineDashStyle))
		{
			value = PathSegments.SEGMENTS_4_3;
		}
		else if ("dashDot".equals(lineDashStyle))
		{
			value = PathSegments.SEGMENTS_4_3_1_3;
		}
		else if ("dot".equals(lineDashStyle))
		{
			value = PathSegments.SEGMENTS_1_3;
		}
		else if ("lgDash".equals(lineDashStyle))
		{
			value = PathSegments.SEGMENTS_8_3;
		}
		else if ("lgDashDot".equals(lineDashStyle))
		{
			value = PathSegments.SEGMENTS_8_3_1_3;
		}
		else if ("lgDashDotDot".equals(lineDashStyle))
		{
			value = PathSegments.SEGMENTS_8_3_1_3_1_3;
		}
		else if ("solid".equals(lineDashStyle))
		{
			value = PathSegments.SEGMENTS_1;
		}
		else if ("sysDash".equals(lineDashStyle))
		{
			value = PathSegments.SEGMENTS_3_1;
		}
		else if ("sysDashDot".equals(lineDashStyle))
		{
			value = PathSegments.SEGMENTS_3_1_1_1;
		}
		else if ("sysDashDotDot".equals(lineDashStyle))
		{
			value = PathSegments.SEGMENTS_3_1_1_1_1_1;
		}
		else if ("sysDot".equals(lineDashStyle))
		{
			value = PathSegments.SEGMENTS_1_1;
		}
		return value;
	}

	/**
	 * Unlike the cap, compound, alignment and dash parsers, this one has no default: null or an
	 * unknown name returns null.
	 */
	public static ArrowType parseArrowType(String value) {
		ArrowType result = null;
		if ("arrow".equals(value))
		{
			result = ArrowType.ARROW;
		}
		else if ("diamond".equals(value))
		{
			result = ArrowType.DIAMOND;
		}
		else if ("none".equals(value))
		{
			result = ArrowType.NONE;
		}
		else if ("oval".equals(value))
		{
			result = ArrowType.OVAL;
		}
		else if ("stealth".equals(value))
		{
			result = ArrowType.STEALTH;
		}
		else if ("triangle".equals(value))
		{
			result = ArrowType.TRIANGLE;
		}
		return result;
	}

	/**
	 * Maps "lg", "med" and "sm" onto ArrowLength, and anything else, including null, to null. The
	 * build methods store the result under the width keys 1807 and 1810.
	 */
	public static ArrowLength parseArrowWidth(String value) {
		ArrowLength result = null;
		if ("lg".equals(value))
		{
			result = ArrowLength.Large;
		}
		else if ("med".equals(value))
		{
			result = ArrowLength.Medium;
		}
		else if ("sm".equals(value))
		{
			result = ArrowLength.Small;
		}
		return result;
	}
	
	/**
	 * Maps the same three names onto ArrowSize and returns null for anything else. The build
	 * methods store the result under keys 1806 and 1809.
	 */
	public static ArrowSize parseArrowLength(String value) {
		ArrowSize result = null;
		if ("lg".equals(value))
		{
			result = ArrowSize.Large;
		}
		else if ("med".equals(value))
		{
			result = ArrowSize.Medium;
		}
		else if ("sm".equals(value))
		{
			result = ArrowSize.Small;
		}
		return result;
	}
}

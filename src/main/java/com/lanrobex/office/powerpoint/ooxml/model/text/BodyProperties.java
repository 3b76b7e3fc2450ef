/*
 * Reads a text body's bodyPr element. readAttributes copies each attribute into a field through
 * three helpers: number for ints, inset for the insets and flag for booleans. createChild records
 * which autofit child appeared. The nested NormalAutofit reuses number for its two values.
 */
package com.lanrobex.office.powerpoint.ooxml.model.text;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.chartparse.GenericElement;

import org.xml.sax.Attributes;

/**
 * The body properties of a text ("bodyPr"): its attributes (flags false, numbers 0, strings and
 * insets null when absent) and which autofit child it holds.
 */
public class BodyProperties extends ElementNode {
	private static final long serialVersionUID = 1L;

	public int rotation;
	public boolean spaceFirstLastParagraph;
	public String verticalOverflow;
	public String horizontalOverflow;
	public String verticalType;
	public String wrap;
	/**
	 * The insets are Integer, so an absent inset stays null and differs from an explicit 0.
	 */
	public Integer leftInset;
	public Integer topInset;
	public Integer rightInset;
	public Integer bottomInset;
	public int columnCount;
	public int columnSpacing;
	public boolean rightToLeftColumns;
	public boolean fromWordArt;
	public String anchor;
	public boolean anchorCenter;
	public boolean forceAntiAlias;
	public boolean upright;
	public GenericElement noAutofit;
	public NormalAutofit normalAutofit;
	public GenericElement shapeAutofit;

	@Override
	public void readAttributes(Attributes attrs) {
		// rot, numCol and spcCol become 0 when absent, so a missing column count reads as 0, not
		// 1.
		rotation = number(attrs, "rot");
		spaceFirstLastParagraph = flag(attrs, "spcFirstLastPara");
		verticalOverflow = attrs.getValue("vertOverflow");
		horizontalOverflow = attrs.getValue("horzOverflow");
		verticalType = attrs.getValue("vert");
		wrap = attrs.getValue("wrap");
		leftInset = inset(attrs, "lIns");
		topInset = inset(attrs, "tIns");
		rightInset = inset(attrs, "rIns");
		bottomInset = inset(attrs, "bIns");
		columnCount = number(attrs, "numCol");
		columnSpacing = number(attrs, "spcCol");
		rightToLeftColumns = flag(attrs, "rtlCol");
		fromWordArt = flag(attrs, "fromWordArt");
		anchor = attrs.getValue("anchor");
		anchorCenter = flag(attrs, "anchorCtr");
		forceAntiAlias = flag(attrs, "forceAA");
		upright = flag(attrs, "upright");
	}

	/**
	 * Package-private so NormalAutofit can reuse it. A present value must be a decimal int, for
	 * example "-30" gives -30; a non-numeric value makes Integer.parseInt throw
	 * NumberFormatException.
	 */
	static int number(Attributes attrs, String name) {
		String v = attrs.getValue(name);
		return v != null ? Integer.parseInt(v) : 0;
	}

	/**
	 * Parses like number but returns null, not 0, when the attribute is missing; lIns="0" gives 0.
	 */
	private static Integer inset(Attributes attrs, String name) {
		String v = attrs.getValue(name);
		return v != null ? Integer.valueOf(v) : null;
	}

	/**
	 * Same rule as the other element readers: "true" in any case, or "1", is true, and everything
	 * else is false.
	 */
	private static boolean flag(Attributes attrs, String name) {
		String v = attrs.getValue(name);
		return v != null && (Boolean.parseBoolean(v) || "1".equals(v));
	}

	@Override
	public ElementNode createChild(String tagName) {
		// Each autofit tag sets only its own field, and the other two stay null. noAutofit and
		// spAutoFit have no typed reader and are kept as GenericElements.
		if ("noAutofit".equals(tagName)) {
			noAutofit = new GenericElement();
			return noAutofit;
		} else if ("normAutofit".equals(tagName)) {
			normalAutofit = new NormalAutofit();
			return normalAutofit;
		} else if ("spAutoFit".equals(tagName)) {
			shapeAutofit = new GenericElement();
			return shapeAutofit;
		}
		return new GenericElement();
	}

	/** "normAutofit": the font scale and line spacing reduction (0 when absent). */
	public static class NormalAutofit extends ElementNode {
		private static final long serialVersionUID = 1L;

		/**
		 * Both stay 0 when the attribute is absent, so an absent fontScale cannot be told apart
		 * from fontScale="0".
		 */
		public int fontScale;
		public int lineSpacingReduction;

		@Override
		public void readAttributes(Attributes attrs) {
			fontScale = number(attrs, "fontScale");
			lineSpacingReduction = number(attrs, "lnSpcReduction");
		}

		@Override
		public ElementNode createChild(String tagName) {
			return new GenericElement();
		}
	}
}

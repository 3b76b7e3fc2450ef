/*
 * Builds one table style. readAttributes keeps styleId and styleName. createChild sends tblBg to a
 * Background node, and looks up any other tag in PARTS to store a new FillInfo in that part's
 * field. A tag that is neither tblBg nor in PARTS gets a GenericElement that is returned but not
 * kept. Background likewise keeps either its fill or its fillRef.
 */
package com.lanrobex.office.powerpoint.theme;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.chartparse.GenericElement;
import com.lanrobex.office.powerpoint.schema.ooxml.theme.FillProperties;

import org.xml.sax.Attributes;

/**
 * A table style ("tblStyle", or an inline "tableStyle"): guid its styleId, name its styleName,
 * the table background, and the thirteen table parts in schema order (wholeTbl, band1H, band2H,
 * band1V, band2V, lastCol, firstCol, lastRow, seCell, swCell, firstRow, neCell, nwCell).
 */
public class ShapeInfo extends ElementNode {
	private static final long serialVersionUID = 1L;

	/**
	 * The order must match the case numbers in createChild's switch: index 0 is wholeTbl and index
	 * 12 is nwCell. Reordering one without the other stores parts in the wrong fields.
	 */
	private static final String[] PARTS = { "wholeTbl", "band1H", "band2H", "band1V", "band2V", "lastCol",
			"firstCol", "lastRow", "seCell", "swCell", "firstRow", "neCell", "nwCell" };

	public String guid;
	public String name;
	public Background background;
	public FillInfo wholeTable;
	public FillInfo band1Horizontal;
	public FillInfo band2Horizontal;
	public FillInfo band1Vertical;
	public FillInfo band2Vertical;
	public FillInfo lastColumn;
	public FillInfo firstColumn;
	public FillInfo lastRow;
	public FillInfo southEastCell;
	public FillInfo southWestCell;
	public FillInfo firstRow;
	public FillInfo northEastCell;
	public FillInfo northWestCell;

	/** The table background ("tblBg"): its own fill or a theme fill reference. */
	public static class Background extends ElementNode {
		private static final long serialVersionUID = 1L;

		public FillProperties fillProperties;
		public IndexedRef fillReference;

		@Override
		public void readAttributes(Attributes attributes) {
		}

		@Override
		public ElementNode createChild(String tagName) {
			if ("fill".equals(tagName)) {
				fillProperties = new FillProperties();
				return fillProperties;
			} else if ("fillRef".equals(tagName)) {
				fillReference = new IndexedRef();
				return fillReference;
			}
			// Unknown children are returned so parsing can go on, but they are not stored.
			return new GenericElement();
		}
	}

	@Override
	public void readAttributes(Attributes attributes) {
		guid = attributes.getValue("styleId");
		name = attributes.getValue("styleName");
	}

	@Override
	public ElementNode createChild(String tagName) {
		if ("tblBg".equals(tagName)) {
			background = new Background();
			return background;
		}
		// A linear search for the tag's index. "lastCol" stops at 5 and lands in lastColumn, while
		// an unknown tag runs on to PARTS.length.
		int part = 0;
		while (part < PARTS.length && !PARTS[part].equals(tagName)) {
			part++;
		}
		// The search ran past the end, so the tag names no part.
		if (part == PARTS.length) {
			return new GenericElement();
		}
		FillInfo info = new FillInfo();
		switch (part) {
		case 0: wholeTable = info; break;
		case 1: band1Horizontal = info; break;
		case 2: band2Horizontal = info; break;
		case 3: band1Vertical = info; break;
		case 4: band2Vertical = info; break;
		case 5: lastColumn = info; break;
		case 6: firstColumn = info; break;
		case 7: lastRow = info; break;
		case 8: southEastCell = info; break;
		case 9: southWestCell = info; break;
		case 10: firstRow = info; break;
		case 11: northEastCell = info; break;
		// Only index 12 reaches default, since 0 to 11 have their own cases and PARTS.length has
		// already returned.
		default: northWestCell = info; break;
		}
		return info;
	}
}

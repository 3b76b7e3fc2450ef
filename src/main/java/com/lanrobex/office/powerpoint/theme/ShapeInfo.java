package com.lanrobex.office.powerpoint.theme;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.chartparse.GenericElement;
import com.lanrobex.office.powerpoint.schema.ooxml.theme.FillProperties;

import org.xml.sax.Attributes;

/**
 * A table style ("tblStyle", or an inline "tableStyle"): guid its styleId, name its styleName, fill
 * the table background, and the thirteen table parts in schema order (wholeTbl, band1H, band2H,
 * band1V, band2V, lastCol, firstCol, lastRow, seCell, swCell, firstRow, neCell, nwCell).
 */
public class ShapeInfo extends ElementNode {
	private static final long serialVersionUID = 1L;

	/**
	 * Index i here fills level(i+1) in createChild's switch; this order and the switch must change
	 * together.
	 */
	private static final String[] PARTS = { "wholeTbl", "band1H", "band2H", "band1V", "band2V", "lastCol",
			"firstCol", "lastRow", "seCell", "swCell", "firstRow", "neCell", "nwCell" };

	public String guid;
	public String name;
	public Background fill;
	public FillInfo level1;
	public FillInfo level2;
	public FillInfo level3;
	public FillInfo level4;
	public FillInfo level5;
	public FillInfo level6;
	public FillInfo level7;
	public FillInfo level8;
	public FillInfo level9;
	public FillInfo level10;
	public FillInfo level11;
	public FillInfo level12;
	public FillInfo level13;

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
			return new GenericElement();
		}
	}

	@Override
	public void readAttributes(Attributes attributes) {
		// Both stay null when absent.
		guid = attributes.getValue("styleId");
		name = attributes.getValue("styleName");
	}

	@Override
	public ElementNode createChild(String tagName) {
		if ("tblBg".equals(tagName)) {
			fill = new Background();
			return fill;
		}
		int part = 0;
		// Linear search over the thirteen names; part ends at PARTS.length when none matches.
		while (part < PARTS.length && !PARTS[part].equals(tagName)) {
			part++;
		}
		if (part == PARTS.length) {
			// Unknown children are read into a discarded node, so they are dropped without failing
			// the parse.
			return new GenericElement();
		}
		FillInfo info = new FillInfo();
		switch (part) {
		case 0: level1 = info; break;
		case 1: level2 = info; break;
		case 2: level3 = info; break;
		case 3: level4 = info; break;
		case 4: level5 = info; break;
		case 5: level6 = info; break;
		case 6: level7 = info; break;
		case 7: level8 = info; break;
		case 8: level9 = info; break;
		case 9: level10 = info; break;
		case 10: level11 = info; break;
		case 11: level12 = info; break;
		// Only index 12 (nwCell) reaches default, since a missing name returned above.
		default: level13 = info; break;
		}
		return info;
	}
}

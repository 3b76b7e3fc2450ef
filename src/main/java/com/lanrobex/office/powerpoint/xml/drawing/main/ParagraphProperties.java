/*
 * Parses a DrawingML paragraph property element into public fields: readAttributes turns each
 * attribute into an int, a boolean or a string, and createChild makes a new node for each known
 * child, stores it in its field and returns it so the parser fills it. The nested classes parse
 * the small children the same way. number and flag are shared helpers that TabStopItem also calls.
 */
package com.lanrobex.office.powerpoint.xml.drawing.main;

import com.lanrobex.office.powerpoint.binary.record.text.BulletOptions;
import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.chartparse.GenericElement;
import com.lanrobex.office.powerpoint.theme.DrawingRunProperties;
import com.lanrobex.office.powerpoint.xml.parse.theme.StyleColor;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * The properties of a paragraph ("pPr", "defPPr", "lvl1pPr" to "lvl9pPr"): the attributes marL to
 * hangingPunct (flags false, numbers 0, strings null when absent) and the children lnSpc to
 * defRPr, each in the field named after it.
 */
public class ParagraphProperties extends ElementNode {
	private static final long serialVersionUID = 1L;

	public int leftMargin;
	public int rightMargin;
	public int level;
	public int indent;
	public String alignment;
	public int defaultTabSize;
	public boolean rightToLeft;
	public boolean eastAsianLineBreak;
	public String fontAlignment;
	public boolean latinLineBreak;
	public boolean hangingPunctuation;
	public Spacing lineSpacing;
	public Spacing spaceBefore;
	public Spacing spaceAfter;
	public GenericElement bulletColorFollowsText;
	public StyleColor bulletColor;
	public GenericElement bulletSizeFollowsText;
	public Value bulletSizePercent;
	public Value bulletSizePoints;
	public GenericElement bulletFontFollowsText;
	public BulletOptions bulletFont;
	public GenericElement noBullet;
	public AutoNumber autoNumberBullet;
	public BulletChar charBullet;
	public GenericElement pictureBullet;
	public TabList tabList;
	public DrawingRunProperties defaultRunProperties;

	@Override
	public void readAttributes(Attributes attrs) {
		// Numeric attributes read 0 and flags false when absent, so a missing lvl looks the same
		// as level 0; algn and fontAlgn stay null instead.
		leftMargin = number(attrs, "marL");
		rightMargin = number(attrs, "marR");
		level = number(attrs, "lvl");
		indent = number(attrs, "indent");
		alignment = attrs.getValue("algn");
		defaultTabSize = number(attrs, "defTabSz");
		rightToLeft = flag(attrs, "rtl");
		eastAsianLineBreak = flag(attrs, "eaLnBrk");
		fontAlignment = attrs.getValue("fontAlgn");
		latinLineBreak = flag(attrs, "latinLnBrk");
		hangingPunctuation = flag(attrs, "hangingPunct");
	}

	/**
	 * Reads an integer attribute, giving 0 when it is absent; a present but non-integer value such
	 * as "12.5" throws NumberFormatException. Package-visible so TabStopItem can reuse it.
	 */
	static int number(Attributes attrs, String name) {
		String v = attrs.getValue(name);
		return v != null ? Integer.parseInt(v) : 0;
	}

	static boolean flag(Attributes attrs, String name) {
		String v = attrs.getValue(name);
		// True for "true" in any letter case (Boolean.parseBoolean) or for "1"; "0", "false", any
		// other text and an absent attribute all give false. Example: rtl="1" sets rightToLeft.
		return v != null && (Boolean.parseBoolean(v) || "1".equals(v));
	}

	/**
	 * Each known child gets a new node that is stored in its field before it is returned, so a
	 * repeated child replaces the earlier one. Several bullet children (buNone, buAutoNum, buChar,
	 * buBlip) can all end up set, because nothing here keeps only one.
	 */
	@Override
	public ElementNode createChild(String tagName) {
		if ("lnSpc".equals(tagName)) {
			lineSpacing = new Spacing();
			return lineSpacing;
		} else if ("spcBef".equals(tagName)) {
			spaceBefore = new Spacing();
			return spaceBefore;
		} else if ("spcAft".equals(tagName)) {
			spaceAfter = new Spacing();
			return spaceAfter;
		} else if ("buClrTx".equals(tagName)) {
			bulletColorFollowsText = new GenericElement();
			return bulletColorFollowsText;
		} else if ("buClr".equals(tagName)) {
			bulletColor = new StyleColor();
			return bulletColor;
		} else if ("buSzTx".equals(tagName)) {
			bulletSizeFollowsText = new GenericElement();
			return bulletSizeFollowsText;
		} else if ("buSzPct".equals(tagName)) {
			bulletSizePercent = new Value();
			return bulletSizePercent;
		} else if ("buSzPts".equals(tagName)) {
			bulletSizePoints = new Value();
			return bulletSizePoints;
		} else if ("buFontTx".equals(tagName)) {
			bulletFontFollowsText = new GenericElement();
			return bulletFontFollowsText;
		} else if ("buFont".equals(tagName)) {
			bulletFont = new BulletOptions();
			return bulletFont;
		} else if ("buNone".equals(tagName)) {
			noBullet = new GenericElement();
			return noBullet;
		} else if ("buAutoNum".equals(tagName)) {
			autoNumberBullet = new AutoNumber();
			return autoNumberBullet;
		} else if ("buChar".equals(tagName)) {
			charBullet = new BulletChar();
			return charBullet;
		} else if ("buBlip".equals(tagName)) {
			pictureBullet = new GenericElement();
			return pictureBullet;
		} else if ("tabLst".equals(tagName)) {
			tabList = new TabList();
			return tabList;
		} else if ("defRPr".equals(tagName)) {
			defaultRunProperties = new DrawingRunProperties();
			return defaultRunProperties;
		}
		// Unknown children are still parsed, but into a GenericElement that no field keeps, so
		// their content cannot be reached from this node.
		return new GenericElement();
	}

	/** An element whose "val" attribute is a whole number (a percentage or a size in points). */
	public static class Value extends ElementNode {
		private static final long serialVersionUID = 1L;

		public int value;

		@Override
		public void readAttributes(Attributes attrs) {
			// An absent val gives 0 and a non-integer one throws, both through number.
			value = number(attrs, "val");
		}

		@Override
		public ElementNode createChild(String tagName) {
			return new GenericElement();
		}
	}

	/** A line or paragraph spacing: spcPct or spcPts. */
	public static class Spacing extends ElementNode {
		private static final long serialVersionUID = 1L;

		public Value percent;
		public Value points;

		@Override
		public void readAttributes(Attributes attrs) {
		}

		@Override
		public ElementNode createChild(String tagName) {
			// If both spcPct and spcPts appear, both are kept; other children go to a
			// GenericElement that no field keeps.
			if ("spcPct".equals(tagName)) {
				percent = new Value();
				return percent;
			} else if ("spcPts".equals(tagName)) {
				points = new Value();
				return points;
			}
			return new GenericElement();
		}
	}

	/** An automatic numbering bullet: the scheme and startAt (0 when absent). */
	public static class AutoNumber extends ElementNode {
		private static final long serialVersionUID = 1L;

		public String scheme;
		public int startAt;

		@Override
		public void readAttributes(Attributes attrs) {
			// scheme comes from the "type" attribute and stays null when that attribute is absent.
			scheme = attrs.getValue("type");
			startAt = number(attrs, "startAt");
		}

		@Override
		public ElementNode createChild(String tagName) {
			return new GenericElement();
		}
	}

	/** A character bullet. */
	public static class BulletChar extends ElementNode {
		private static final long serialVersionUID = 1L;

		public String character;

		@Override
		public void readAttributes(Attributes attrs) {
			// character is null when the char attribute is absent.
			character = attrs.getValue("char");
		}

		@Override
		public ElementNode createChild(String tagName) {
			return new GenericElement();
		}
	}

	/** A tab stop list: the stops (TabStopItem) in document order. */
	public static class TabList extends ElementNode {
		private static final long serialVersionUID = 1L;

		/**
		 * A raw list in which every entry is a TabStopItem, added in the order the tab elements
		 * appear; other children are not kept.
		 */
		public List stops = new ArrayList();

		@Override
		public void readAttributes(Attributes attrs) {
		}

		@Override
		public ElementNode createChild(String tagName) {
			if ("tab".equals(tagName)) {
				TabStopItem item = new TabStopItem();
				stops.add(item);
				return item;
			}
			return new GenericElement();
		}
	}
}

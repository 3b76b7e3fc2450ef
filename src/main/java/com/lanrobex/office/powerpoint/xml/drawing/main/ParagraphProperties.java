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
 * The properties of a paragraph ("pPr", "defPPr", "lvl1pPr" to "lvl9pPr"). Attributes: a marL,
 * b marR, c lvl, d indent, e algn, f defTabSz, g rtl, h eaLnBrk, i fontAlgn, j latinLnBrk,
 * k hangingPunct (flags false, numbers 0, strings null when absent). Children: l lnSpc, m spcBef,
 * n spcAft, o buClrTx, p buClr, q buSzTx, r buSzPct, s buSzPts, t buFontTx, u buFont, v buNone,
 * w buAutoNum, x buChar, y buBlip, z tabLst, A defRPr.
 */
public class ParagraphProperties extends ElementNode {
	private static final long serialVersionUID = 1L;

	public int a;
	public int b;
	public int c;
	public int d;
	public String e;
	public int f;
	public boolean g;
	public boolean h;
	public String i;
	public boolean j;
	public boolean k;
	public Spacing l;
	public Spacing m;
	public Spacing n;
	public GenericElement o;
	public StyleColor p;
	public GenericElement q;
	public Value r;
	public Value s;
	public GenericElement t;
	public BulletOptions u;
	public GenericElement v;
	public AutoNumber w;
	public BulletChar x;
	public GenericElement y;
	public TabList z;
	public DrawingRunProperties A;

	@Override
	public void readAttributes(Attributes attrs) {
		// Absent numbers read as 0 and absent flags as false, so an explicit 0 or false cannot be
		// told from a missing attribute. algn and fontAlgn stay null when absent.
		a = number(attrs, "marL");
		b = number(attrs, "marR");
		c = number(attrs, "lvl");
		d = number(attrs, "indent");
		e = attrs.getValue("algn");
		f = number(attrs, "defTabSz");
		g = flag(attrs, "rtl");
		h = flag(attrs, "eaLnBrk");
		i = attrs.getValue("fontAlgn");
		j = flag(attrs, "latinLnBrk");
		k = flag(attrs, "hangingPunct");
	}

	/**
	 * A missing attribute gives 0. Non-decimal text, or a value outside int range, throws
	 * NumberFormatException.
	 */
	static int number(Attributes attrs, String name) {
		String v = attrs.getValue(name);
		return v != null ? Integer.parseInt(v) : 0;
	}

	static boolean flag(Attributes attrs, String name) {
		String v = attrs.getValue(name);
		// Accepts "true" in any letter case, or "1", as true. "false", "0" and any other text read
		// as false.
		return v != null && (Boolean.parseBoolean(v) || "1".equals(v));
	}

	@Override
	public ElementNode createChild(String tagName) {
		// Each known child replaces any earlier node of the same kind. Related bullet choices such
		// as buClrTx and buClr fill separate fields, so more than one can be set at once. Unknown
		// children go into a discarded GenericElement.
		if ("lnSpc".equals(tagName)) {
			l = new Spacing();
			return l;
		} else if ("spcBef".equals(tagName)) {
			m = new Spacing();
			return m;
		} else if ("spcAft".equals(tagName)) {
			n = new Spacing();
			return n;
		} else if ("buClrTx".equals(tagName)) {
			o = new GenericElement();
			return o;
		} else if ("buClr".equals(tagName)) {
			p = new StyleColor();
			return p;
		} else if ("buSzTx".equals(tagName)) {
			q = new GenericElement();
			return q;
		} else if ("buSzPct".equals(tagName)) {
			r = new Value();
			return r;
		} else if ("buSzPts".equals(tagName)) {
			s = new Value();
			return s;
		} else if ("buFontTx".equals(tagName)) {
			t = new GenericElement();
			return t;
		} else if ("buFont".equals(tagName)) {
			u = new BulletOptions();
			return u;
		} else if ("buNone".equals(tagName)) {
			v = new GenericElement();
			return v;
		} else if ("buAutoNum".equals(tagName)) {
			w = new AutoNumber();
			return w;
		} else if ("buChar".equals(tagName)) {
			x = new BulletChar();
			return x;
		} else if ("buBlip".equals(tagName)) {
			y = new GenericElement();
			return y;
		} else if ("tabLst".equals(tagName)) {
			z = new TabList();
			return z;
		} else if ("defRPr".equals(tagName)) {
			A = new DrawingRunProperties();
			return A;
		}
		return new GenericElement();
	}

	/** An element whose "val" attribute is a whole number (a percentage or a size in points). */
	public static class Value extends ElementNode {
		private static final long serialVersionUID = 1L;

		/**
		 * Read through number(), so it is 0 when val is absent.
		 */
		public int a;

		@Override
		public void readAttributes(Attributes attrs) {
			a = number(attrs, "val");
		}

		@Override
		public ElementNode createChild(String tagName) {
			return new GenericElement();
		}
	}

	/** A line or paragraph spacing: a spcPct, b spcPts. */
	public static class Spacing extends ElementNode {
		private static final long serialVersionUID = 1L;

		public Value a;
		public Value b;

		@Override
		public void readAttributes(Attributes attrs) {
		}

		@Override
		public ElementNode createChild(String tagName) {
			// spcPct and spcPts fill separate fields, so both are kept if both appear.
			if ("spcPct".equals(tagName)) {
				a = new Value();
				return a;
			} else if ("spcPts".equals(tagName)) {
				b = new Value();
				return b;
			}
			return new GenericElement();
		}
	}

	/** An automatic numbering bullet: a the scheme, b startAt (0 when absent). */
	public static class AutoNumber extends ElementNode {
		private static final long serialVersionUID = 1L;

		public String a;
		public int b;

		@Override
		public void readAttributes(Attributes attrs) {
			a = attrs.getValue("type");
			b = number(attrs, "startAt");
		}

		@Override
		public ElementNode createChild(String tagName) {
			return new GenericElement();
		}
	}

	/** A character bullet: a the character. */
	public static class BulletChar extends ElementNode {
		private static final long serialVersionUID = 1L;

		public String a;

		@Override
		public void readAttributes(Attributes attrs) {
			// Null when the attribute is absent.
			a = attrs.getValue("char");
		}

		@Override
		public ElementNode createChild(String tagName) {
			return new GenericElement();
		}
	}

	/** A tab stop list: a the stops (TabStopItem) in document order. */
	public static class TabList extends ElementNode {
		private static final long serialVersionUID = 1L;

		/**
		 * Raw list. It holds only TabStopItem nodes, added in document order as each "tab" child
		 * opens.
		 */
		public List a = new ArrayList();

		@Override
		public void readAttributes(Attributes attrs) {
		}

		@Override
		public ElementNode createChild(String tagName) {
			if ("tab".equals(tagName)) {
				TabStopItem item = new TabStopItem();
				a.add(item);
				return item;
			}
			return new GenericElement();
		}
	}
}

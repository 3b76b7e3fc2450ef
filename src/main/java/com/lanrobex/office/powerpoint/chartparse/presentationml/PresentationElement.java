package com.lanrobex.office.powerpoint.chartparse.presentationml;

import com.lanrobex.office.powerpoint.format.ooxml.drawing.ListStyle;
import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.chartparse.GenericElement;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Root node of the presentation part ("presentation"). Attributes: a serverZoom, b firstSlideNum,
 * c showSpecialPlsOnTitleSld, d rtl, e removePersonalInfoOnSave, f compatMode,
 * g strictFirstAndLastChars, h embedTrueTypeFonts, i saveSubsetFonts, j autoCompressPictures,
 * k bookmarkIdSeed, with the schema defaults. Children: l sldMasterIdLst, m notesMasterIdLst,
 * n handoutMasterIdLst, o sldIdLst, p sldSz, q notesSz, w kinsoku, x defaultTextStyle; others in
 * others.
 */
public class PresentationElement extends ElementNode {
	private static final long serialVersionUID = 1L;

	/**
	 * Schema defaults, kept when the attribute is absent; the flags below default the same way.
	 */
	public int a = 50000;
	public int b = 1;
	public boolean c = true;
	public boolean d;
	public boolean e;
	public boolean f;
	public boolean g = true;
	public boolean h;
	public boolean i;
	public boolean j = true;
	public long k = 1;
	public GenericElement l;
	public GenericElement m;
	public GenericElement n;
	public GenericElement o;
	public SlideSize p;
	public SlideSize q;
	public Kinsoku w;
	public ListStyle x;
	public List others = new ArrayList();

	/**
	 * Size of the slides ("sldSz") or notes ("notesSz"): a cx, b cy in EMU, c the slide size type.
	 */
	public static class SlideSize extends ElementNode {
		private static final long serialVersionUID = 1L;

		public int a;
		public int b;
		public String c;

		@Override
		public void readAttributes(Attributes attributes) {
			// cx and cy are required: a missing one means parseInt(null), which throws
			// NumberFormatException.
			a = Integer.parseInt(attributes.getValue("cx"));
			b = Integer.parseInt(attributes.getValue("cy"));
			// type is optional and stays null when absent.
			c = attributes.getValue("type");
		}

		@Override
		public ElementNode createChild(String tagName) {
			// Any child aborts parsing, since a slide size takes none.
			throw new RuntimeException("Element 'CT_SlideSize' sholdn't have child element '" + tagName + "'!");
		}
	}

	/**
	 * The kinsoku settings ("kinsoku"): a lang, b invalStChars, c invalEndChars.
	 */
	public static class Kinsoku extends ElementNode {
		private static final long serialVersionUID = 1L;

		public String a;
		public String b;
		public String c;

		@Override
		public void readAttributes(Attributes attributes) {
			a = attributes.getValue("lang");
			b = attributes.getValue("invalStChars");
			c = attributes.getValue("invalEndChars");
		}

		@Override
		public ElementNode createChild(String tagName) {
			throw new RuntimeException("Element 'CT_Kinsoku' sholdn't have child element '" + tagName + "'!");
		}
	}

	/**
	 * Gives the current default when the attribute is absent; otherwise only "true" in any case or
	 * "1" is true.
	 */
	private static boolean flag(Attributes attributes, String name, boolean value) {
		String v = attributes.getValue(name);
		return v == null ? value : Boolean.parseBoolean(v) || "1".equals(v);
	}

	@Override
	public void readAttributes(Attributes attributes) {
		String v = attributes.getValue("serverZoom");
		if (v != null) {
			// A non-numeric value throws NumberFormatException, and the attributes after it are
			// not read.
			a = Integer.parseInt(v);
		}
		v = attributes.getValue("firstSlideNum");
		if (v != null) {
			b = Integer.parseInt(v);
		}
		c = flag(attributes, "showSpecialPlsOnTitleSld", c);
		d = flag(attributes, "rtl", d);
		e = flag(attributes, "removePersonalInfoOnSave", e);
		f = flag(attributes, "compatMode", f);
		g = flag(attributes, "strictFirstAndLastChars", g);
		h = flag(attributes, "embedTrueTypeFonts", h);
		i = flag(attributes, "saveSubsetFonts", i);
		j = flag(attributes, "autoCompressPictures", j);
		v = attributes.getValue("bookmarkIdSeed");
		if (v != null) {
			// Read as long, so a seed above Integer.MAX_VALUE still parses.
			k = Long.parseLong(v);
		}
	}

	@Override
	public ElementNode createChild(String tagName) {
		// Typed children get their own node classes and skip the generic path.
		if ("sldSz".equals(tagName)) {
			p = new SlideSize();
			return p;
		} else if ("notesSz".equals(tagName)) {
			q = new SlideSize();
			return q;
		} else if ("kinsoku".equals(tagName)) {
			w = new Kinsoku();
			return w;
		} else if ("defaultTextStyle".equals(tagName)) {
			x = new ListStyle();
			return x;
		}
		// The four ID lists stay generic nodes; they are held in their fields and not added to
		// others.
		GenericElement child = new GenericElement();
		if ("sldMasterIdLst".equals(tagName)) {
			l = child;
		} else if ("notesMasterIdLst".equals(tagName)) {
			m = child;
		} else if ("handoutMasterIdLst".equals(tagName)) {
			n = child;
		} else if ("sldIdLst".equals(tagName)) {
			o = child;
		} else {
			others.add(child);
		}
		return child;
	}
}

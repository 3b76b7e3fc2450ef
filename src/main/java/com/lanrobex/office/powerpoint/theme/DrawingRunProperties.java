/*
 * Parses a text run's properties element. readAttributes first copies every attribute into the
 * attributes map by local name, then derives the typed fields from that map through flag and
 * number. createChild builds and keeps the outline, underline and font children, and hands any
 * other tag to the inherited FillProperties handling. The typed fields stay at their defaults
 * until readAttributes has run, and a repeated child tag replaces the node stored before.
 */
package com.lanrobex.office.powerpoint.theme;

import com.lanrobex.office.powerpoint.binary.record.text.BulletOptions;
import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.chartparse.GenericElement;
import com.lanrobex.office.powerpoint.schema.ooxml.theme.FillProperties;
import com.lanrobex.office.powerpoint.schema.ooxml.theme.LineProperties;

import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;

/**
 * The properties of a text run ("rPr", "defRPr", "endParaRPr"): its attributes as written, keyed
 * by name, and its fill; its other children are kept in others. The attributes the run writer
 * reads are also held typed (flags false, numbers 0 and strings null when absent), with the
 * outline and the underline line and fill children, and the fonts latin, ea, cs and sym.
 */
public class DrawingRunProperties extends FillProperties {
	private static final long serialVersionUID = 1L;

	/**
	 * Keyed by local name; when two attributes share a local name, the later one in attrs
	 * overwrites the earlier.
	 */
	public Map<String, String> attributes = new HashMap<String, String>();

	public boolean kumimoji;
	public String lang;
	public String altLang;
	public int size;
	public boolean bold;
	public boolean italic;
	public String underline;
	public String strike;
	public int kern;
	public String caps;
	public int spacing;
	public boolean normalizeHeight;
	public int baseline;
	public boolean noProof;
	public boolean dirty;
	public boolean spellingError;
	public boolean smartTagClean;
	public long smartTagId;
	public String bookmark;

	public LineProperties line;
	public GenericElement underlineLineFollowsText;
	public LineProperties underlineLine;
	public GenericElement underlineFillFollowsText;
	public FillProperties underlineFill;
	public BulletOptions latinFont;
	public BulletOptions eastAsianFont;
	public BulletOptions complexScriptFont;
	public BulletOptions symbolFont;

	@Override
	public void readAttributes(Attributes attrs) {
		// The map is filled before any typed field is set, because flag and number read only from
		// the map and not from attrs.
		for (int i = 0; i < attrs.getLength(); i++) {
			attributes.put(attrs.getLocalName(i), attrs.getValue(i));
		}
		kumimoji = flag("kumimoji");
		lang = attributes.get("lang");
		altLang = attributes.get("altLang");
		size = number("sz");
		bold = flag("b");
		italic = flag("i");
		underline = attributes.get("u");
		strike = attributes.get("strike");
		kern = number("kern");
		caps = attributes.get("cap");
		spacing = number("spc");
		normalizeHeight = flag("normalizeH");
		baseline = number("baseline");
		noProof = flag("noProof");
		dirty = flag("dirty");
		spellingError = flag("err");
		smartTagClean = flag("smtClean");
		// smtId is the one attribute parsed as a long. When it is absent the field is 0, and a
		// value that is not an integer throws NumberFormatException.
		String v = attributes.get("smtId");
		smartTagId = v != null ? Long.parseLong(v) : 0L;
		bookmark = attributes.get("bmk");
	}

	/**
	 * Gives true for "true" in any letter case, since Boolean.parseBoolean ignores case, or for
	 * "1". "0", "false", any other text or an absent attribute give false.
	 */
	private boolean flag(String name) {
		String v = attributes.get(name);
		return v != null && (Boolean.parseBoolean(v) || "1".equals(v));
	}

	/**
	 * An absent attribute gives 0. For example sz="1800" gives 1800 and spc="-50" gives -50, while
	 * a non-integer throws NumberFormatException.
	 */
	private int number(String name) {
		String v = attributes.get(name);
		return v != null ? Integer.parseInt(v) : 0;
	}

	@Override
	public ElementNode createChild(String tagName) {
		// Each matched tag stores a fresh node in its field and returns it, so the parser fills
		// that same node.
		if ("ln".equals(tagName)) {
			line = new LineProperties();
			return line;
		} else if ("uLnTx".equals(tagName)) {
			underlineLineFollowsText = new GenericElement();
			return underlineLineFollowsText;
		} else if ("uLn".equals(tagName)) {
			underlineLine = new LineProperties();
			return underlineLine;
		} else if ("uFillTx".equals(tagName)) {
			underlineFillFollowsText = new GenericElement();
			return underlineFillFollowsText;
		} else if ("uFill".equals(tagName)) {
			underlineFill = new FillProperties();
			return underlineFill;
		} else if ("latin".equals(tagName)) {
			latinFont = new BulletOptions();
			return latinFont;
		} else if ("ea".equals(tagName)) {
			eastAsianFont = new BulletOptions();
			return eastAsianFont;
		} else if ("cs".equals(tagName)) {
			complexScriptFont = new BulletOptions();
			return complexScriptFont;
		} else if ("sym".equals(tagName)) {
			symbolFont = new BulletOptions();
			return symbolFont;
		}
		// Tags not matched here follow the superclass's rules, so fills and any unrecognised
		// children are handled there.
		return super.createChild(tagName);
	}
}

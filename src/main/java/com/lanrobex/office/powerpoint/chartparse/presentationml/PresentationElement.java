/*
 * Holds the presentation root as a tree node. readAttributes replaces the schema defaults held in
 * the fields with any attributes present, and createChild picks the node for each child tag. Slide
 * and notes sizes, kinsoku and the default text style get typed nodes, and the four id lists are
 * plain GenericElements reached through their own fields. Every other tag becomes a GenericElement
 * in others, and SlideSize and Kinsoku are leaves that take no child.
 */
package com.lanrobex.office.powerpoint.chartparse.presentationml;

import com.lanrobex.office.powerpoint.format.ooxml.drawing.ListStyle;
import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.chartparse.GenericElement;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Root node of the presentation part ("presentation"). Attributes: serverZoom, firstSlideNum,
 * showSpecialPlsOnTitleSld, rtl, removePersonalInfoOnSave, compatMode,
 * strictFirstAndLastChars, embedTrueTypeFonts, saveSubsetFonts, autoCompressPictures,
 * bookmarkIdSeed, with the schema defaults. Children: sldMasterIdLst, notesMasterIdLst,
 * handoutMasterIdLst, sldIdLst, sldSz, notesSz, kinsoku, defaultTextStyle; others in
 * others.
 */
public class PresentationElement extends ElementNode {
	private static final long serialVersionUID = 1L;

	/**
	 * These defaults hold when the attribute is missing; serverZoom stays the integer as written
	 * in the file.
	 */
	public int serverZoom = 50000;
	public int firstSlideNumber = 1;
	public boolean showSpecialPlaceholdersOnTitleSlide = true;
	public boolean rightToLeft;
	public boolean removePersonalInfoOnSave;
	public boolean compatMode;
	public boolean strictFirstAndLastChars = true;
	public boolean embedTrueTypeFonts;
	public boolean saveSubsetFonts;
	public boolean autoCompressPictures = true;
	public long bookmarkIdSeed = 1;
	public GenericElement slideMasterIdList;
	public GenericElement notesMasterIdList;
	public GenericElement handoutMasterIdList;
	public GenericElement slideIdList;
	public SlideSize slideSize;
	public SlideSize notesSize;
	public Kinsoku kinsoku;
	public ListStyle defaultTextStyle;
	public List others = new ArrayList();

	/**
	 * Size of the slides ("sldSz") or notes ("notesSz"): cx, cy in EMU, and the slide size type.
	 */
	public static class SlideSize extends ElementNode {
		private static final long serialVersionUID = 1L;

		public int width;
		public int height;
		public String type;

		@Override
		public void readAttributes(Attributes attributes) {
			// cx and cy must both be present and numeric, since Integer.parseInt throws
			// NumberFormatException on null or non-digit text and so aborts readAttributes; type
			// may be null.
			width = Integer.parseInt(attributes.getValue("cx"));
			height = Integer.parseInt(attributes.getValue("cy"));
			type = attributes.getValue("type");
		}

		@Override
		public ElementNode createChild(String tagName) {
			// Both leaf types throw here instead of returning a node, so nested content under
			// sldSz, notesSz or kinsoku is never kept.
			throw new RuntimeException("Element 'CT_SlideSize' sholdn't have child element '" + tagName + "'!");
		}
	}

	/**
	 * The kinsoku settings ("kinsoku"): lang, invalStChars, invalEndChars.
	 */
	public static class Kinsoku extends ElementNode {
		private static final long serialVersionUID = 1L;

		public String language;
		public String invalidStartChars;
		public String invalidEndChars;

		@Override
		public void readAttributes(Attributes attributes) {
			// Each attribute is stored as given and left null when absent.
			language = attributes.getValue("lang");
			invalidStartChars = attributes.getValue("invalStChars");
			invalidEndChars = attributes.getValue("invalEndChars");
		}

		@Override
		public ElementNode createChild(String tagName) {
			throw new RuntimeException("Element 'CT_Kinsoku' sholdn't have child element '" + tagName + "'!");
		}
	}

	private static boolean flag(Attributes attributes, String name, boolean value) {
		// An absent attribute returns the caller's current value, so the field keeps its default.
		// Otherwise "true" in any case or "1" gives true and any other text false: rtl="1" gives
		// true and strictFirstAndLastChars="0" gives false.
		String v = attributes.getValue(name);
		return v == null ? value : Boolean.parseBoolean(v) || "1".equals(v);
	}

	@Override
	public void readAttributes(Attributes attributes) {
		String v = attributes.getValue("serverZoom");
		if (v != null) {
			// Numeric attributes are parsed only when present. Text that is not a number throws
			// NumberFormatException before the later attributes are read. bookmarkIdSeed is read
			// as a long.
			serverZoom = Integer.parseInt(v);
		}
		v = attributes.getValue("firstSlideNum");
		if (v != null) {
			firstSlideNumber = Integer.parseInt(v);
		}
		showSpecialPlaceholdersOnTitleSlide = flag(attributes, "showSpecialPlsOnTitleSld", showSpecialPlaceholdersOnTitleSlide);
		rightToLeft = flag(attributes, "rtl", rightToLeft);
		removePersonalInfoOnSave = flag(attributes, "removePersonalInfoOnSave", removePersonalInfoOnSave);
		compatMode = flag(attributes, "compatMode", compatMode);
		strictFirstAndLastChars = flag(attributes, "strictFirstAndLastChars", strictFirstAndLastChars);
		embedTrueTypeFonts = flag(attributes, "embedTrueTypeFonts", embedTrueTypeFonts);
		saveSubsetFonts = flag(attributes, "saveSubsetFonts", saveSubsetFonts);
		autoCompressPictures = flag(attributes, "autoCompressPictures", autoCompressPictures);
		v = attributes.getValue("bookmarkIdSeed");
		if (v != null) {
			bookmarkIdSeed = Long.parseLong(v);
		}
	}

	@Override
	public ElementNode createChild(String tagName) {
		// Typed children return early, and their field is overwritten if the tag repeats.
		if ("sldSz".equals(tagName)) {
			slideSize = new SlideSize();
			return slideSize;
		} else if ("notesSz".equals(tagName)) {
			notesSize = new SlideSize();
			return notesSize;
		} else if ("kinsoku".equals(tagName)) {
			kinsoku = new Kinsoku();
			return kinsoku;
		} else if ("defaultTextStyle".equals(tagName)) {
			defaultTextStyle = new ListStyle();
			return defaultTextStyle;
		}
		GenericElement child = new GenericElement();
		// The id lists are kept only in their fields, not also in others, so others holds just the
		// tags named nowhere in this method.
		if ("sldMasterIdLst".equals(tagName)) {
			slideMasterIdList = child;
		} else if ("notesMasterIdLst".equals(tagName)) {
			notesMasterIdList = child;
		} else if ("handoutMasterIdLst".equals(tagName)) {
			handoutMasterIdList = child;
		} else if ("sldIdLst".equals(tagName)) {
			slideIdList = child;
		} else {
			others.add(child);
		}
		return child;
	}
}

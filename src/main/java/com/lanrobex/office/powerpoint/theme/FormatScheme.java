/*
 * Builds the style matrix of a theme. createChild routes each of the four list tags to a new list
 * node kept in its field. Each list node adds every child element it receives to its items, in
 * arrival order. Any other child tag of the scheme throws a RuntimeException and stops the parse.
 */
package com.lanrobex.office.powerpoint.theme;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.xml.chartparse.theme.BackgroundElement;
import com.lanrobex.office.powerpoint.xml.chartparse.theme.EffectElement;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Node for a theme format scheme ("fmtScheme"): fill styles, line styles, effect styles and
 * background fill styles, each in document order.
 */
public class FormatScheme extends ElementNode {
	private static final long serialVersionUID = 1L;

	public String name;
	public BackgroundFillStyleList fillStyles;
	public LineStyleList lineStyles;
	public EffectStyleList effectStyles;
	public BackgroundFillStyleList backgroundFillStyles;

	/** The line styles ("lnStyleLst") in document order. */
	public static class LineStyleList extends ElementNode {
		private static final long serialVersionUID = 1L;

		/**
		 * One entry per child element, whatever its tag, in document order; a list with no
		 * children stays empty.
		 */
		public List<EffectElement> items = new ArrayList<EffectElement>();

		@Override
		public void readAttributes(Attributes attributes) {
		}

		@Override
		public ElementNode createChild(String tagName) {
			// The tag name is not checked, so every child becomes an EffectElement.
			EffectElement item = new EffectElement();
			items.add(item);
			return item;
		}
	}

	/** The effect styles ("effectStyleLst") in document order. */
	public static class EffectStyleList extends ElementNode {
		private static final long serialVersionUID = 1L;

		public List<BackgroundElement> items = new ArrayList<BackgroundElement>();

		@Override
		public void readAttributes(Attributes attributes) {
		}

		@Override
		public ElementNode createChild(String tagName) {
			// The tag name is not checked here either, so every child becomes a BackgroundElement.
			BackgroundElement item = new BackgroundElement();
			items.add(item);
			return item;
		}
	}

	@Override
	public void readAttributes(Attributes attributes) {
		// name is null when the attribute is absent.
		name = attributes.getValue("name");
	}

	@Override
	public ElementNode createChild(String tagName) {
		// A repeated list tag replaces the list stored earlier, dropping its items.
		if ("fillStyleLst".equals(tagName)) {
			fillStyles = new BackgroundFillStyleList();
			return fillStyles;
		} else if ("lnStyleLst".equals(tagName)) {
			lineStyles = new LineStyleList();
			return lineStyles;
		} else if ("effectStyleLst".equals(tagName)) {
			effectStyles = new EffectStyleList();
			return effectStyles;
		} else if ("bgFillStyleLst".equals(tagName)) {
			backgroundFillStyles = new BackgroundFillStyleList();
			return backgroundFillStyles;
		} else {
			throw new RuntimeException("Element 'CT_StyleMatrix' sholdn't have child element '" + tagName + "'!");
		}
	}
}

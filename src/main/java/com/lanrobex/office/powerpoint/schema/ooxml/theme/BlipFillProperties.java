/*
 * Builds a picture-fill node from parsed XML: readAttributes reads the element's own attributes,
 * and createChild makes a node for each known child tag, stores it in its field and returns it so
 * the caller can fill it in turn. Tile and Stretch follow the same two calls for their own
 * elements. Any unknown child tag throws a RuntimeException, and a repeated tag replaces the node
 * stored before.
 */
package com.lanrobex.office.powerpoint.schema.ooxml.theme;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.theme.Blip;

import org.xml.sax.Attributes;

/**
 * A picture fill: the picture, the part of it used (sourceRect) and how it fills the shape, tiled
 * or stretched.
 */
public class BlipFillProperties extends ElementNode {
	private static final long serialVersionUID = 1L;

	public Blip blip;
	public RelativeRect sourceRect;
	public Tile tile;
	public Stretch stretch;
	public int dpi;
	public boolean rotateWithShape;

	/** Tiling ("tile"): offsets in EMU, scales in thousandths of a percent. */
	public static class Tile extends ElementNode {
		private static final long serialVersionUID = 1L;

		public long offsetX;
		public long offsetY;
		/**
		 * 100000 stands for 100%, so a missing sx or sy leaves the tile at full scale; sx="50000"
		 * gives 50%.
		 */
		public int scaleX = 100000;
		public int scaleY = 100000;
		public String flip;
		public String alignment;

		@Override
		public void readAttributes(Attributes attributes) {
			// An attribute that is left out keeps the field's current value; a value that is not a
			// number makes parseLong or parseInt throw NumberFormatException.
			String v = attributes.getValue("tx");
			if (v != null) {
				offsetX = Long.parseLong(v);
			}
			v = attributes.getValue("ty");
			if (v != null) {
				offsetY = Long.parseLong(v);
			}
			v = attributes.getValue("sx");
			if (v != null) {
				scaleX = Integer.parseInt(v);
			}
			v = attributes.getValue("sy");
			if (v != null) {
				scaleY = Integer.parseInt(v);
			}
			// flip and algn are stored as read, and are null when absent.
			flip = attributes.getValue("flip");
			alignment = attributes.getValue("algn");
		}

		@Override
		public ElementNode createChild(String tagName) {
			// A tile element takes no children, so every child tag throws.
			throw new RuntimeException("Element 'CT_TileInfoProperties' sholdn't have child element '" + tagName + "'!");
		}
	}

	/** Stretching ("stretch") into fillRect. */
	public static class Stretch extends ElementNode {
		private static final long serialVersionUID = 1L;

		public RelativeRect fillRect;

		@Override
		public void readAttributes(Attributes attributes) {
		}

		@Override
		public ElementNode createChild(String tagName) {
			// fillRect is the only child that a stretch element accepts.
			if ("fillRect".equals(tagName)) {
				fillRect = new RelativeRect();
				return fillRect;
			}
			throw new RuntimeException("Element 'CT_StretchInfoProperties' sholdn't have child element '" + tagName + "'!");
		}
	}

	@Override
	public void readAttributes(Attributes attributes) {
		// dpi stays 0 when the attribute is absent.
		String v = attributes.getValue("dpi");
		if (v != null) {
			dpi = Integer.parseInt(v);
		}
		v = attributes.getValue("rotWithShape");
		if (v != null) {
			// "true" in any case or "1" gives true; "0" or "false" give false.
			rotateWithShape = Boolean.parseBoolean(v) || "1".equals(v);
		}
	}

	@Override
	public ElementNode createChild(String tagName) {
		if ("blip".equals(tagName)) {
			blip = new Blip();
			return blip;
		} else if ("srcRect".equals(tagName)) {
			sourceRect = new RelativeRect();
			return sourceRect;
		} else if ("tile".equals(tagName)) {
			tile = new Tile();
			return tile;
		} else if ("stretch".equals(tagName)) {
			stretch = new Stretch();
			return stretch;
		}
		throw new RuntimeException("Element 'CT_BlipFillProperties' sholdn't have child element '" + tagName + "'!");
	}
}

/*
 * Reads rotation and flip flags from attributes and takes the offset, extent, child offset and
 * child extent from four child elements, each created on demand and stored in its own field.
 * Absent attributes keep rotation 0 and both flips false, and absent children leave their fields
 * null.
 */
package com.lanrobex.office.powerpoint.theme;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class Transform2D extends ElementNode{

	public int rotation = 0;
	public boolean flipHorizontal = false;
	public boolean flipVertical = false;
	public Point2D offset;
	public Size2D extent;
	/** The child offset and extent of a group's transform ("chOff", "chExt"). */
	public Point2D childOffset;
	public Size2D childExtent;
	@Override
	public ElementNode createChild(String tagName) {
		// 'off' and 'chOff' both produce Point2D, and 'ext' and 'chExt' both produce Size2D, so
		// only the tag picks the field; a repeated tag replaces the earlier node.
		if ("off".equals(tagName)) {
			offset = new Point2D();
			return offset;
		} else if ("ext".equals(tagName)) {
			extent = new Size2D();
			return extent;
		} else if ("chOff".equals(tagName)) {
			childOffset = new Point2D();
			return childOffset;
		} else if ("chExt".equals(tagName)) {
			childExtent = new Size2D();
			return childExtent;
		} else {
			throw new RuntimeException("Element 'CT_Transform2D' sholdn't have child element '" + tagName + "'!");
		}
	}

	@Override
	public void readAttributes(Attributes attributes) {
		String rot = attributes.getValue("rot");
		if (rot != null) {
			rotation = Integer.parseInt(rot);
		}
		String fliph = attributes.getValue("flipH");
		if (fliph != null) {
			// Sets the flag for 'true' in any case or for '1'. For example, flipH="0" or
			// flipH="no" gives false.
			this.flipHorizontal = Boolean.parseBoolean(fliph) || "1".equals(fliph);
		}
		String flipv = attributes.getValue("flipV");
		if (flipv != null) {
			this.flipVertical = Boolean.parseBoolean(flipv) || "1".equals(flipv);
		}
	}
}

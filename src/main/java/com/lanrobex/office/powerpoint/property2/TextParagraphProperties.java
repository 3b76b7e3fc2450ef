/*
 * Reads paragraph-level text settings through a local-then-parent lookup chain, rooted by default
 * at LineProperties.INSTANCE_VIEW. Each getter casts the looked-up value to the type it expects,
 * so the kind stored under an id matters. Dimension entries must have type 2. Enum entries unwrap
 * to TextOverflow, TextDirection, TextAnchor or AutoFitType. Integer entries arrive as
 * IntegerProperty, IntProperty or FixedValue, depending on the id.
 */
package com.lanrobex.office.powerpoint.property2;

import com.google.common.base.Preconditions;
import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.Dimension;
import com.lanrobex.office.powerpoint.property.EnumProperty;
import com.lanrobex.office.powerpoint.property.FixedValue;
import com.lanrobex.office.powerpoint.property.IntProperty;
import com.lanrobex.office.powerpoint.property.IntegerProperty;
import com.lanrobex.office.powerpoint.property.LineProperties;
import com.lanrobex.office.powerpoint.property.PropertyValue;
import com.lanrobex.office.powerpoint.style.model.AutoFitType;
import com.lanrobex.office.powerpoint.style.model.TextAnchor;
import com.lanrobex.office.powerpoint.style.model.TextDirection;
import com.lanrobex.office.powerpoint.style.model.TextOverflow;

public class TextParagraphProperties {

	private LineProperties properties;
	private TextParagraphProperties parent;

	public TextParagraphProperties(LineProperties properties) {
		this.properties = properties;
		this.parent = LineProperties.INSTANCE_VIEW;
	}

	/**
	 * Walks the parent chain recursively. If the parent is null, a missing id returns null and the
	 * calling getter throws NullPointerException.
	 */
	private PropertyValue getProperty(int id) {
		PropertyValue ret = this.properties.lookup(id);
		if (ret == null && parent != null) {
			// not set locally, inherit from the parent
			ret = parent.getProperty(id);
		}
		return ret;
	}

	public void resetParent() {
		this.parent = LineProperties.INSTANCE_VIEW;
	}

	/**
	 * Passing null cuts inheritance at this level, and resetParent restores the default root.
	 */
	public void setParent(TextParagraphProperties parent) {
		this.parent = parent;
	}

	public int getIndentLevel() {
		return ((IntegerProperty) getProperty(1901))
				.getValue();
	}

	public boolean hasBullet() {
		return ((BooleanValue) getProperty(1902))
				.getValue();
	}

	/**
	 * Ids 1903 and 1904 both unwrap to TextOverflow, and a stored enum of another class throws
	 * ClassCastException.
	 */
	public TextOverflow getBulletFont() {
		return (TextOverflow) ((EnumProperty) this
				.getProperty(1903)).getValue();
	}

	public TextOverflow getBulletColor() {
		return (TextOverflow) ((EnumProperty) this
				.getProperty(1904)).getValue();
	}

	public TextDirection getBulletStyle() {
		return (TextDirection) ((EnumProperty) this
				.getProperty(1905)).getValue();
	}

	public boolean isBulletFollowText() {
		return ((BooleanValue) this
				.getProperty(1906))
				.getValue();
	}

	/**
	 * Each Dimension getter checks for type 2 with checkState, so any other type throws
	 * IllegalStateException before the value is returned.
	 */
	public int getLeftMargin() {
		Dimension d = (Dimension) getProperty(1907);
		Preconditions.checkState(d.getType() == 2);
		return d.getValue();
	}

	public int getRightMargin() {
		Dimension d = (Dimension) getProperty(1908);
		Preconditions.checkState(d.getType() == 2);
		return d.getValue();
	}

	public int getFirstLineIndent() {
		Dimension d = (Dimension) getProperty(1909);
		Preconditions.checkState(d.getType() == 2);
		return d.getValue();
	}

	/**
	 * Reads id 1910 as a Dimension of type 2.
	 */
	public int getLineSpacing() {
		Dimension d = (Dimension) getProperty(1910);
		Preconditions.checkState(d.getType() == 2);
		return d.getValue();
	}

	/**
	 * Reads id 1911 as an IntProperty.
	 */
	public int getDefaultSpacing() {
		// Casts to IntProperty, a different class from the IntegerProperty that getIndentLevel
		// casts to.
		return ((IntProperty) getProperty(1911))
				.getValue();
	}

	public int getSpaceBefore() {
		Dimension d = (Dimension) getProperty(1912);
		Preconditions.checkState(d.getType() == 2);
		return d.getValue();
	}

	public boolean isKerned() {
		return ((BooleanValue) getProperty(1913))
				.getValue();
	}

	/**
	 * Id 1915 must hold an EnumProperty whose value is a TextAnchor.
	 */
	public TextAnchor getBulletAlignment() {
		return (TextAnchor) ((EnumProperty) this
				.getProperty(1915))
				.getValue();
	}

	public boolean isRightToLeft() {
		return ((BooleanValue) getProperty(1916))
				.getValue();
	}

	public boolean isEastAsianBreak() {
		return ((BooleanValue) getProperty(1917))
				.getValue();
	}

	public boolean isWordWrap() {
		return ((BooleanValue) getProperty(1918))
				.getValue();
	}

	public AutoFitType getAlignment() {
		return (AutoFitType) ((EnumProperty) this
				.getProperty(1919)).getValue();
	}

	/**
	 * This getter and getTextDirection return the raw int of a FixedValue rather than an enum.
	 */
	public int getFontAlign() {
		return ((FixedValue) getProperty(1920))
				.getValue();
	}

	public int getTextDirection() {
		return ((FixedValue) getProperty(1921))
				.getValue();
	}
}

/*
 * Reads character-level text settings with inheritance. Each lookup tries the local
 * DocumentProperties first and then walks up a chain of parent objects. A new instance, or one
 * after resetParent, has DocumentProperties.INSTANCE_VIEW as its parent. setParent replaces that
 * parent, and passing null ends the chain at this level.
 */
package com.lanrobex.office.powerpoint.property2;

import com.google.common.base.Preconditions;
import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.Dimension;
import com.lanrobex.office.powerpoint.property.DocumentProperties;
import com.lanrobex.office.powerpoint.property.IntegerProperty;
import com.lanrobex.office.powerpoint.property.PropertyValue;

public class TextCharacterProperties {

	private DocumentProperties properties;
	private TextCharacterProperties parent;

	public TextCharacterProperties(DocumentProperties properties) {
		this.properties = properties;
		this.parent = DocumentProperties.INSTANCE_VIEW;
	}

	/**
	 * Recurses up the parent chain, so parents must not form a cycle. With a null parent, a
	 * missing id returns null and the calling getter then throws NullPointerException.
	 */
	private PropertyValue getProperty(int id) {
		PropertyValue ret = this.properties.lookup(id);
		if (ret == null && parent != null) {
			// not set locally, inherit from the parent
			ret = parent.getProperty(id);
		}
		return ret;
	}

	/**
	 * A Dimension of any type other than 2 fails checkArgument with IllegalArgumentException.
	 */
	private int getIntProperty(int id) {
		Dimension d = (Dimension) getProperty(id);
		Preconditions.checkArgument(d.getType() == 2);
		return d.getValue();
	}

	public void resetParent() {
		this.parent = DocumentProperties.INSTANCE_VIEW;
	}

	public void setParent(TextCharacterProperties parent) {
		this.parent = parent;
	}

	public int getMarginLeft() {
		return ((IntegerProperty) getProperty(2001))
				.getValue();
	}

	/**
	 * Compares the value against BooleanValue.TRUE_VALUE using matches instead of reading
	 * getValue. The italic getter below does the same.
	 */
	public boolean isBold() {
		return ((BooleanValue) getProperty(2002))
				.matches(BooleanValue.TRUE_VALUE);
	}

	public boolean isItalic() {
		return ((BooleanValue) getProperty(2003))
				.matches(BooleanValue.TRUE_VALUE);
	}

	public int getSpacingBefore() {
		return getIntProperty(2004);
	}

	public int getSpacingAfter() {
		return getIntProperty(2005);
	}

	public int getLineSpacingValue() {
		return getIntProperty(2006);
	}

	public int getAlignmentValue() {
		return getIntProperty(2007);
	}

	public int getFontIndex() {
		return getIntProperty(2008);
	}

	public int getCharSpacing() {
		return getIntProperty(2009);
	}

	public int getKerning() {
		return getIntProperty(2010);
	}

	public int getBaseline() {
		return getIntProperty(2011);
	}

}

/*
 * Reads shape flags, a geometry fill and a linked table style from a PictureProperties set, taking
 * any id the set lacks from PictureProperties.INSTANCE. createShape resolves entry 1010 against a
 * PPTContext and passes the result, together with a FontScheme, to a new TableStyle.
 */
package com.lanrobex.office.powerpoint.property2;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.fontscheme.FontScheme;
import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.ComplexProperty;
import com.lanrobex.office.powerpoint.property.ConnectorProperties;
import com.lanrobex.office.powerpoint.property.FillStyle;
import com.lanrobex.office.powerpoint.property.PictureProperties;
import com.lanrobex.office.powerpoint.property.PropertyValue;
import com.lanrobex.office.powerpoint.property.ValueSourceWrapper;

public class SlideShapeProperties {

	private PictureProperties properties;

	public SlideShapeProperties(PictureProperties properties) {
		this.properties = properties;
	}

	/**
	 * The wrapped set must be non-null. An id absent from both the set and the defaults comes back
	 * as null.
	 */
	private PropertyValue getProperty(int id) {
		PropertyValue ret = properties.lookup(id);
		if (ret == null) {
			// fall back to the shared defaults
			ret = PictureProperties.INSTANCE.lookup(id);
		}
		return ret;
	}

	/**
	 * Returns null when entry 1010 is absent or resolves to null. Otherwise the ComplexProperty's
	 * value must be a ConnectorProperties.
	 */
	public TableStyle createShape(PPTContext context, FontScheme fontScheme) {
		ValueSourceWrapper wrapper = (ValueSourceWrapper) getProperty(1010);
		if (wrapper != null) {
			ComplexProperty complex = (ComplexProperty) wrapper
					.resolve(context);
			if (complex != null) {
				return new TableStyle(
						(ConnectorProperties) complex.getValue(), fontScheme);
			}
		}
		return null;
	}
	
	/**
	 * Each flag getter casts and unwraps directly, so an id found in neither the set nor the
	 * defaults throws NullPointerException.
	 */
	public boolean isLocked() {
		return((BooleanValue)getProperty(1001)).getValue();
	}
	
	public boolean isHidden() {
		return((BooleanValue)getProperty(1002)).getValue();
	}
	
	public boolean isSelectable() {
		return((BooleanValue)getProperty(1003)).getValue();
	}
	
	public boolean isMovable() {
		return((BooleanValue)getProperty(1004)).getValue();
	}
	
	public boolean isResizable() {
		return((BooleanValue)getProperty(1005)).getValue();
	}
	
	public boolean isRotatable() {
		return((BooleanValue)getProperty(1006)).getValue();
	}
	
	public boolean isEditable() {
		return((BooleanValue)getProperty(1007)).getValue();
	}
	
	/**
	 * May return null, since nothing is unwrapped.
	 */
	public FillStyle getGeometry() {
		return (FillStyle)getProperty(1008);
	}

}

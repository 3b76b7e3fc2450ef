/*
 * Stores a shape's fill and line styles as ValueResolver objects plus an enabled flag. The setters
 * accept either a ready resolver or a plain value; plain values are wrapped with
 * ValueResolver.constant. The line value is additionally wrapped in ComplexProperty, and
 * getLineFor unwraps it after resolving.
 */
package com.lanrobex.office.powerpoint.element;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.fontscheme.FontScheme;
import com.lanrobex.office.powerpoint.property.StyleRegistry;
import com.lanrobex.office.powerpoint.property.AutomaticStyle;
import com.lanrobex.office.powerpoint.property.BaseColor;
import com.lanrobex.office.powerpoint.property.ComplexProperty;
import com.lanrobex.office.powerpoint.property.FillStyle;
import com.lanrobex.office.powerpoint.property.ValueResolver;

import java.io.Serializable;

/**
 * Holds the fill and line styles of a shape; both are resolved against a scheme.
 */
public class ShapeStyleHolder implements Serializable {
	private static final long serialVersionUID = -5110954044530101000L;

	private PPTContext context;

	private ValueResolver fillStyle;
	private ValueResolver lineStyle;

	private boolean enabled;

	public ShapeStyleHolder(PPTContext context, boolean enabled) {
		this.context = context;

		// The line resolver is not set here and stays null, which getLineFor turns into a null
		// result until setLine or setLineStyle is called.
		this.fillStyle = ValueResolver.constant(null);
		this.enabled = enabled;
	}

	public BaseColor getFill() {
		return fillStyle.getFallback();
	}

	/**
	 * A null resolved fill becomes the AutomaticStyle singleton, so callers never get null from
	 * here; any other value must be a FillStyle, or the cast fails.
	 */
	public FillStyle getFillFor(FontScheme scheme) {
		FillStyle result = (FillStyle) fillStyle.resolve(scheme);
		if (result == null) {
			return AutomaticStyle.getInstance();
		} else {
			return result;
		}
	}

	/**
	 * Values resolved through this resolver must be FillStyle instances for getFillFor's cast to
	 * hold.
	 */
	public void setFillStyle(ValueResolver fillStyle) {
		this.fillStyle = fillStyle;
	}

	public void setLine(StyleRegistry line) {
		lineStyle = ValueResolver.constant(ComplexProperty.of(line));
	}

	public void setFill(FillStyle fill) {
		fillStyle = ValueResolver.constant(fill);
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * A resolver set here must yield a ComplexProperty that wraps a StyleRegistry, as setLine
	 * builds, because getLineFor casts to both types.
	 */
	public void setLineStyle(ValueResolver lineStyle) {
		this.lineStyle = lineStyle;
	}

	public StyleRegistry getLineFor(FontScheme scheme) {
		// With no line resolver this gives null; otherwise the resolved value is cast to
		// ComplexProperty and then to StyleRegistry.
		return lineStyle != null ? (StyleRegistry) ((ComplexProperty) lineStyle.resolve(scheme)).getValue() : null;
	}

}

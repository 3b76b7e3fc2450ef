/*
 * Reads one style part's settings from a TablePartStyle and resolves colour and picture entries
 * against the FontScheme given at construction. The part may be null. In that case every lookup
 * yields null, so the value getters return null, while isFillEnabled and isLineEnabled throw
 * NullPointerException. TableStyle builds one of these for each style slot, and resolve exposes
 * entries 2501 and 2502 through the PropertyLookup interface under other ids.
 */
package com.lanrobex.office.powerpoint.property2;

import com.lanrobex.office.powerpoint.fontscheme.FontScheme;
import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.ComplexProperty;
import com.lanrobex.office.powerpoint.property.FillStyle;
import com.lanrobex.office.powerpoint.property.PropertyHolder;
import com.lanrobex.office.powerpoint.property.PropertyValue;
import com.lanrobex.office.powerpoint.property.StyleRegistry;
import com.lanrobex.office.powerpoint.property.TablePartStyle;

public class ShapeStyle implements PropertyLookup {

	/**
	 * The part being read, which is null when the owning TableStyle had no entry for the requested
	 * slot.
	 */
	private TablePartStyle properties;
	private FontScheme context;

	public ShapeStyle(TablePartStyle properties, FontScheme context) {
		this.properties = properties;
		this.context = context;
	}

	/**
	 * Returns null both when the part is null and when it has no entry for the id.
	 */
	private PropertyValue getProperty(int id) {
		return this.properties != null ? this.properties.lookup(id) : null;
	}

	/**
	 * The ref argument is ignored. Id 105 maps to entry 2501 and id 106 to entry 2502. Any other
	 * id gives null, even when a part is present.
	 */
	@Override
	public PropertyValue resolve(int ref, int id) {
		// only the fill and line switches can be looked up by id
		switch (id) {
		case 105:
			return this.properties != null ? this.properties
					.lookup(2501) : null;
		case 106:
			return this.properties != null ? this.properties
					.lookup(2502) : null;
		default:
			return null;
		}
	}

	/**
	 * Casts and unwraps with no null check, so a missing entry or a null part throws
	 * NullPointerException instead of returning false.
	 */
	public boolean isFillEnabled() {
		return ((BooleanValue) this
				.getProperty(2501)).getValue();
	}

	public boolean isLineEnabled() {
		return ((BooleanValue) this
				.getProperty(2502)).getValue();
	}

	/**
	 * Entry 2505 is a PropertyHolder, and resolving it against the FontScheme must give a
	 * ComplexProperty whose value is the StyleRegistry returned. The colour getters below repeat
	 * these steps with ids 2506 to 2512.
	 */
	public StyleRegistry getFillColor() {

		PropertyHolder holder = (PropertyHolder) getProperty(2505);
		if (holder != null) {
			// A holder that resolves to null throws NullPointerException here, and a result of
			// another type throws ClassCastException.
			return (StyleRegistry) ((ComplexProperty) holder.resolve(context))
					.getValue();
		}
		return null;
	}

	public StyleRegistry getLineColor() {
		PropertyHolder holder = (PropertyHolder) getProperty(2506);
		if (holder != null) {
			return (StyleRegistry) ((ComplexProperty) holder.resolve(context))
					.getValue();
		}
		return null;
	}

	public StyleRegistry getShadowColor() {
		PropertyHolder holder = (PropertyHolder) getProperty(2507);
		if (holder != null) {
			return (StyleRegistry) ((ComplexProperty) holder.resolve(context))
					.getValue();
		}
		return null;
	}

	public StyleRegistry getEffectColor() {
		PropertyHolder holder = (PropertyHolder) getProperty(2508);
		if (holder != null) {
			return (StyleRegistry) ((ComplexProperty) holder.resolve(context))
					.getValue();
		}
		return null;
	}

	public StyleRegistry getGradientColor() {
		PropertyHolder holder = (PropertyHolder) getProperty(2509);
		if (holder != null) {
			return (StyleRegistry) ((ComplexProperty) holder.resolve(context))
					.getValue();
		}
		return null;
	}

	public StyleRegistry getPatternColor() {
		PropertyHolder holder = (PropertyHolder) getProperty(2510);
		if (holder != null) {
			return (StyleRegistry) ((ComplexProperty) holder.resolve(context))
					.getValue();
		}
		return null;
	}

	public StyleRegistry getOutlineColor() {
		PropertyHolder holder = (PropertyHolder) getProperty(2511);
		if (holder != null) {
			return (StyleRegistry) ((ComplexProperty) holder.resolve(context))
					.getValue();
		}
		return null;
	}

	public StyleRegistry getBackgroundColor() {
		PropertyHolder holder = (PropertyHolder) getProperty(2512);
		if (holder != null) {
			return (StyleRegistry) ((ComplexProperty) holder.resolve(context))
					.getValue();
		}
		return null;
	}

	/**
	 * Unlike the colour getters, this returns the resolved value itself as a FillStyle, with no
	 * ComplexProperty unwrapping.
	 */
	public FillStyle getBlip() {
		PropertyHolder holder = (PropertyHolder) getProperty(2513);
		if (holder != null) {
			return (FillStyle) holder.resolve(context);
		}
		return null;
	}

}

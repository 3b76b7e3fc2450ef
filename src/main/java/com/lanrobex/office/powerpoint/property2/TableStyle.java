/*
 * Turns a ConnectorProperties set into a style UUID and a series of ShapeStyle parts. Each part is
 * read from a ComplexProperty entry and shares the FontScheme passed in. The part getters never
 * return null: a missing entry yields a ShapeStyle over a null part, so calls such as
 * getFillStyle().getFillColor() need no null checks. Nothing is cached, and each call builds a new
 * ShapeStyle.
 */
package com.lanrobex.office.powerpoint.property2;

import com.lanrobex.office.powerpoint.fontscheme.FontScheme;
import com.lanrobex.office.powerpoint.property.ComplexProperty;
import com.lanrobex.office.powerpoint.property.ConnectorProperties;
import com.lanrobex.office.powerpoint.property.GuidProperty;
import com.lanrobex.office.powerpoint.property.PropertyValue;
import com.lanrobex.office.powerpoint.property.TablePartStyle;

import java.util.UUID;

public class TableStyle {

	/**
	 * May be null, in which case getProperty returns null for every id, getId returns null and
	 * every part is empty.
	 */
	private ConnectorProperties properties;
	private FontScheme context;

	public TableStyle(ConnectorProperties properties, FontScheme context) {
		this.properties = properties;
		this.context = context;
	}

	private PropertyValue getProperty(int id) {
		return this.properties != null ? this.properties.lookup(id) : null;
	}

	/**
	 * Entry 2401 must be a GuidProperty. Its UUID is returned, or null when the entry is absent.
	 */
	public UUID getId() {
		GuidProperty guid = (GuidProperty) this
				.getProperty(2401);
		return guid != null ? guid.getValue() : null;
	}

	/**
	 * Entry 2405 holds a ComplexProperty whose value must be a TablePartStyle. The getters below
	 * repeat this pattern with their own ids, which do not follow method order: geometry reads
	 * 2411 and outline reads 2410.
	 */
	public ShapeStyle getFillStyle() {
		ComplexProperty complex = (ComplexProperty) this
				.getProperty(2405);
		// A ComplexProperty whose value is null gives a ShapeStyle over a null part, the same as a
		// missing entry. A value of another type throws ClassCastException.
		return complex != null ? new ShapeStyle(
				(TablePartStyle) complex.getValue(), context) : new ShapeStyle(
				null, context);
	}

	public ShapeStyle getLineStyle() {
		ComplexProperty complex = (ComplexProperty) this
				.getProperty(2406);
		return complex != null ? new ShapeStyle(
				(TablePartStyle) complex.getValue(), context) : new ShapeStyle(
				null, context);
	}

	public ShapeStyle getShadowStyle() {
		ComplexProperty complex = (ComplexProperty) this
				.getProperty(2407);
		return complex != null ? new ShapeStyle(
				(TablePartStyle) complex.getValue(), context) : new ShapeStyle(
				null, context);
	}

	public ShapeStyle getEffectStyle() {
		ComplexProperty complex = (ComplexProperty) this
				.getProperty(2408);
		return complex != null ? new ShapeStyle(
				(TablePartStyle) complex.getValue(), context) : new ShapeStyle(
				null, context);
	}

	public ShapeStyle getTextStyle() {
		ComplexProperty complex = (ComplexProperty) this
				.getProperty(2409);
		return complex != null ? new ShapeStyle(
				(TablePartStyle) complex.getValue(), context) : new ShapeStyle(
				null, context);
	}

	public ShapeStyle getGeometryStyle() {
		ComplexProperty complex = (ComplexProperty) this
				.getProperty(2411);
		return complex != null ? new ShapeStyle(
				(TablePartStyle) complex.getValue(), context) : new ShapeStyle(
				null, context);
	}

	public ShapeStyle getOutlineStyle() {
		ComplexProperty complex = (ComplexProperty) this
				.getProperty(2410);
		return complex != null ? new ShapeStyle(
				(TablePartStyle) complex.getValue(), context) : new ShapeStyle(
				null, context);
	}

	/**
	 * Background reads 2415, above the ids that picture, hyperlink and media use (2412 to 2414).
	 */
	public ShapeStyle getBackgroundStyle() {
		ComplexProperty complex = (ComplexProperty) this
				.getProperty(2415);
		return complex != null ? new ShapeStyle(
				(TablePartStyle) complex.getValue(), context) : new ShapeStyle(
				null, context);
	}

	public ShapeStyle getPictureStyle() {
		ComplexProperty complex = (ComplexProperty) this
				.getProperty(2412);
		return complex != null ? new ShapeStyle(
				(TablePartStyle) complex.getValue(), context) : new ShapeStyle(
				null, context);
	}

	public ShapeStyle getHyperlinkStyle() {
		ComplexProperty complex = (ComplexProperty) this
				.getProperty(2413);
		return complex != null ? new ShapeStyle(
				(TablePartStyle) complex.getValue(), context) : new ShapeStyle(
				null, context);
	}

	public ShapeStyle getMediaStyle() {
		ComplexProperty complex = (ComplexProperty) this
				.getProperty(2414);
		return complex != null ? new ShapeStyle(
				(TablePartStyle) complex.getValue(), context) : new ShapeStyle(
				null, context);
	}

	/**
	 * The table and connector parts read 2416 and 2417, the highest ids this class uses.
	 */
	public ShapeStyle getTableStyle() {
		ComplexProperty complex = (ComplexProperty) this
				.getProperty(2416);
		return complex != null ? new ShapeStyle(
				(TablePartStyle) complex.getValue(), context) : new ShapeStyle(
				null, context);
	}

	public ShapeStyle getConnectorStyle() {
		ComplexProperty complex = (ComplexProperty) this
				.getProperty(2417);
		return complex != null ? new ShapeStyle(
				(TablePartStyle) complex.getValue(), context) : new ShapeStyle(
				null, context);
	}

}

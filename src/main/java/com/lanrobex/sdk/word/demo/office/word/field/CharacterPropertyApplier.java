/*
 * Copies a property set's character values onto the render settings of a shape canvas, and answers
 * value lookups on style properties. Each typed read goes through findProperty, which tries the
 * given set first and then BorderProperties.EMPTY, so an id missing from the run's own set is
 * taken from that shared fallback.
 */
package com.lanrobex.sdk.word.demo.office.word.field;

import com.lanrobex.sdk.word.demo.office.word.layout.WordDocument;
import com.lanrobex.sdk.word.demo.office.word.properties.BooleanValue;
import com.lanrobex.sdk.word.demo.office.word.properties.BorderProperties;
import com.lanrobex.sdk.word.demo.office.word.properties.ColorValue;
import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;
import com.lanrobex.sdk.word.demo.office.word.properties.Property;
import com.lanrobex.sdk.word.demo.office.word.properties.PropertySet;
import com.lanrobex.sdk.word.demo.office.word.properties.StyleProperties;
import com.lanrobex.sdk.word.demo.office.word.render.canvas.RenderSettings;
import com.lanrobex.sdk.word.demo.office.word.render.canvas.ShapeCanvas;

public class CharacterPropertyApplier {
	public static int getStyleLevel(StyleProperties style) {
		// Reads id 106 from the style, or from the fallback set when the style lacks it.
		return ((IntProperty) findProperty(106, style, BorderProperties.EMPTY)).getValue();
	}

	/**
	 * Returns the primary set's property when it has one, else the fallback's. Returns null when
	 * neither has the id or both sets are null.
	 */
	private static Property findProperty(int id, PropertySet primary, PropertySet fallback) {
		Property found = null;

		if (primary != null)
			found = primary.getProperty(id);

		if (found == null && fallback != null)
			found = fallback.getProperty(id);

		return found;
	}

	public static void applyRunProperties(WordDocument doc, ShapeCanvas canvas, PropertySet properties) {
		RenderSettings renderSettings = canvas.getBounds();

		IntProperty index = (IntProperty) findProperty(100, properties, BorderProperties.EMPTY);
		renderSettings.setTypeface(doc.getFont(index.getValue()));

		BooleanValue bold = (BooleanValue) findProperty(105, properties, BorderProperties.EMPTY);
		renderSettings.setBold(bold.getValue());

		BooleanValue italica = (BooleanValue) findProperty(104, properties, BorderProperties.EMPTY);
		renderSettings.setItalic(italica.getValue());

		IntProperty fontSize = (IntProperty) findProperty(107, properties, BorderProperties.EMPTY);
		// The stored size is the property value scaled by canvas.scaleToDensity, not the raw
		// number.
		renderSettings.setTextSize(canvas.scaleToDensity((float) fontSize.getValue()));

		ColorValue color = (ColorValue) findProperty(108, properties, BorderProperties.EMPTY);
		// An auto color has no value of its own, so 0xff000000 is used instead of getValue.
		if (!color.isAuto()) {
			renderSettings.setColor(color.getValue());
		} else {
			renderSettings.setColor(0xff000000);
		}

		IntProperty charSpacing = (IntProperty) findProperty(112, properties, BorderProperties.EMPTY);
		renderSettings.setCharSpacing(charSpacing.getValue());

		IntProperty position = (IntProperty) findProperty(114, properties, BorderProperties.EMPTY);
		renderSettings.setPosition(position.getValue());

		IntProperty underline = (IntProperty) findProperty(115, properties, BorderProperties.EMPTY);
		renderSettings.reset();
		// Null or 0 leaves every underline flag unset. 2 sets single, 3 sets double, 4 sets
		// dotted, and any other value, such as 1 or 5, falls to single.
		if (underline != null && underline.getValue() != 0) {
			int value = underline.getValue();
			switch (value) {
			case 2:
				renderSettings.setSingleUnderline(true);
				if (renderSettings.getColor() == 0xff000000)
					renderSettings.setColor(0xffffffff);

				break;
			case 3:
				renderSettings.setDoubleUnderline(true);
				if (renderSettings.getColor() == 0xff000000)
					renderSettings.setColor(0xffffffff);

				break;
			case 4:
				renderSettings.setDottedUnderline(true);
				break;
			default:
				renderSettings.setSingleUnderline(true);
				if (renderSettings.getColor() == 0xff000000)
					renderSettings.setColor(0xffffffff);

				break;
			}
		}

		// 128 is tested first, so when both 128 and 127 are true the result is 2; when neither is
		// true it stays 0.
		renderSettings.setVerticalAlign(0);
		if (((BooleanValue) findProperty(128, properties, BorderProperties.EMPTY)).getValue())
			renderSettings.setVerticalAlign(2);
		else if (((BooleanValue) findProperty(127, properties, BorderProperties.EMPTY)).getValue())
			renderSettings.setVerticalAlign(1);

	}

	/**
	 * Two missing properties count as equal and one missing counts as different. Two present ones
	 * are compared with equalTo.
	 */
	public static boolean samePropertyValue(StyleProperties a, StyleProperties b, int kind) {
		Property x = a.getProperty(kind);
		Property y = b.getProperty(kind);

		if (x != null)
			return y != null && y.equalTo(x);
		else
			return y == null;
	}

	public static int getFontColor(StyleProperties properties) {
		// Id 113 is read only from the style itself. When it is absent or auto, id 108 is taken
		// with the usual fallback, and an auto result still ends as 0xff000000.
		ColorValue color = (ColorValue) properties.getProperty(113);
		if (color == null || color.isAuto()) {
			color = (ColorValue) findProperty(108, properties, BorderProperties.EMPTY);
		}

		return !color.isAuto() ? color.getValue() : 0xff000000;
	}
}

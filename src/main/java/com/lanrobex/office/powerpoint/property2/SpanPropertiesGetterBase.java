/*
 * Reads text-span formatting from properties that a subclass looks up by numeric id, casting each
 * result to the value type expected at that id. The getters return sizes, flags, enum types and
 * font names. The three resolve methods turn fill-style properties into int colors through a
 * ColorResolver, and resolveColor wraps the caller's resolver with the result of resolveFontSize.
 * No state is kept, so each call reads its property again.
 */
package com.lanrobex.office.powerpoint.property2;

import com.google.common.base.Preconditions;
import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.BaseColor;
import com.lanrobex.office.powerpoint.property.ComplexProperty;
import com.lanrobex.office.powerpoint.property.Dimension;
import com.lanrobex.office.powerpoint.property.EnumProperty;
import com.lanrobex.office.powerpoint.property.FillStyle;
import com.lanrobex.office.powerpoint.property.AutomaticStyle;
import com.lanrobex.office.powerpoint.property.TextureStyle;
import com.lanrobex.office.powerpoint.property.PropertyRegistry;
import com.lanrobex.office.powerpoint.property.PropertyValue;
import com.lanrobex.office.powerpoint.property.StringValue;
import com.lanrobex.office.powerpoint.style.model.CapsType;
import com.lanrobex.office.powerpoint.style.model.StrikeType;
import com.lanrobex.office.powerpoint.style.model.UnderlineType;
import com.lanrobex.office.powerpoint.support.ColorResolver;
import com.lanrobex.office.powerpoint.support.ThemeColorSlot;
import com.lanrobex.office.powerpoint.support.TextColorOverride;

public abstract class SpanPropertiesGetterBase {
	/**
	 * Throws IllegalArgumentException unless the Dimension's type is 3, then returns its raw
	 * value.
	 */
	private static int readInt(PropertyValue property) {
		Dimension dim = (Dimension) property;
		Preconditions.checkArgument(dim.getType() == 3);
		return dim.getValue();
	}

	/**
	 * The getters cast this result directly, so each id must map to the value type its getter
	 * expects.
	 */
	protected abstract PropertyValue findProperty(int propertyId);

	private PropertyValue getProperty(int propertyId) {
		return findProperty(propertyId);
	}

	/**
	 * Gives true only when the value matches BooleanValue.TRUE_VALUE.
	 */
	private static boolean readFlag(PropertyValue property) {
		return ((BooleanValue) property).matches(BooleanValue.TRUE_VALUE);
	}

	/**
	 * Returns null if the property, its registry or the string under key 0x6A5 is missing; casting
	 * null yields null, so each null check after a cast is reached.
	 */
	private static String readFontName(PropertyValue property) {
		ComplexProperty p = (ComplexProperty) property;
		if (p != null) {
			PropertyRegistry registry = (PropertyRegistry) p.getValue();
			if (registry != null) {
				StringValue value = (StringValue) registry.getValue(0x6A5);
				if (value != null) {
					return value.getValue();
				}
			}
		}
		return null;
	}

	/**
	 * Maps the fill at id 0x6b to an int color: automatic gives transparent, a texture style gives
	 * its own color, and any other fill gives black, each passed through the resolver's
	 * transforms.
	 */
	public int resolveFontSize(ColorResolver colorResolver) {
		int fontSize1 = 0;
		FillStyle fontSizeProperty = ((FillStyle) getProperty(0x6b));
		if (fontSizeProperty.matches(AutomaticStyle.getInstance())) {
			fontSize1 = BaseColor.TRANSPARENT.applyTransforms(colorResolver);
		} else if (TextureStyle.class.isInstance(fontSizeProperty)) {
			fontSize1 = ((TextureStyle) fontSizeProperty).getValue().applyTransforms(colorResolver);
		} else {
			fontSize1 = BaseColor.BLACK.applyTransforms(colorResolver);
		}
		return fontSize1;
	}

	public int resolveColor(ColorResolver colorResolver) {
		// Read before the resolver is replaced, and resolveFontSize receives the caller's original
		// resolver.
		FillStyle colorProperty = (FillStyle) getProperty(0x70);
		// Every branch below transforms through this wrapper, which carries the color from
		// resolveFontSize.
		colorResolver = new TextColorOverride(colorResolver, BaseColor.fromRgb(resolveFontSize(colorResolver)));
		int color = 0;
		// A null property falls back to the TextColor slot looked up on the wrapped resolver.
		if (colorProperty.isNull()) {
			color = colorResolver.resolve(ThemeColorSlot.TextColor).applyTransforms(colorResolver);
		} else if (colorProperty.matches(AutomaticStyle.getInstance())) {
			color = BaseColor.TRANSPARENT.applyTransforms(colorResolver);
		} else if (TextureStyle.class.isInstance(colorProperty)) {
			color = ((TextureStyle) colorProperty).getValue().applyTransforms(colorResolver);
		} else {
			color = BaseColor.BLACK.applyTransforms(colorResolver);
		}
		return color;
	}

	/**
	 * Follows resolveFontSize's pattern for id 0x72, but a fill that is neither automatic nor a
	 * texture also gives transparent, so only a texture style yields another color.
	 */
	public int resolveFontScale(ColorResolver colorResolver) {
		int scale = 0;
		
		FillStyle scaleProperty = ((FillStyle) getProperty(0x72));
		if (scaleProperty.matches(AutomaticStyle.getInstance())) {
			scale = BaseColor.TRANSPARENT.applyTransforms(colorResolver);
		} else if (TextureStyle.class.isInstance(scaleProperty)) {
			scale = ((TextureStyle) scaleProperty).getValue().applyTransforms(colorResolver);
		} else {
			scale = BaseColor.TRANSPARENT.applyTransforms(colorResolver);
		}
		return scale;
	}

	public int getFontSize2() {
		return readInt(getProperty(0x68));
	}

	public boolean isBold2() {
		return readFlag(getProperty(0x69));
	}

	public boolean isItalic2() {
		return readFlag(getProperty(0x6a));
	}

	public UnderlineType getUnderlineType2() {
		return (UnderlineType) ((EnumProperty) getProperty(0x6e)).getValue();
	}

	public StrikeType getStrikeThroughType2() {
		return (StrikeType) ((EnumProperty) getProperty(0x71)).getValue();
	}

	public CapsType getCapsType2() {
		return (CapsType) ((EnumProperty) getProperty(0x74)).getValue();
	}

	public int getCharacterSpacing2() {
		return readInt(getProperty(0x75));
	}

	public boolean isNormalizeHeights2() {
		return readFlag(getProperty(0x76));
	}

	/**
	 * Unlike readInt, requires type 1 and throws IllegalStateException otherwise.
	 */
	public int getBaseline2() {
		Dimension dim = (Dimension) getProperty(0x77);
		Preconditions.checkState(dim.getType() == 1);
		return dim.getValue();
	}

	public String getLatinFontName2() {
		return readFontName(getProperty(0x7e));
	}

	public String getEastAsianFontName2() {
		return readFontName(getProperty(0x7f));
	}

	public String getComplexScriptFontName2() {
		return readFontName(getProperty(0x80));
	}

	public String getSymbolFontName2() {
		return readFontName(getProperty(0x81));
	}

	/**
	 * Calls each getter once, so it throws wherever any getter would, for example when id 0x68
	 * holds a Dimension whose type is not 3.
	 */
	@Override
	public String toString() {
		return "SpanPropertiesGetterBase [getFontSize()=" + getFontSize2() + ", isBold()=" + isBold2()
				+ ", isItalic()=" + isItalic2() + ", getUnderlineType()=" + getUnderlineType2()
				+ ", getStrikeThroughType()=" + getStrikeThroughType2() + ", getCapsType()=" + getCapsType2()
				+ ", getCharacterSpacing()=" + getCharacterSpacing2() + ", isNormalizeHeights()="
				+ isNormalizeHeights2() + ", getBaseline()=" + getBaseline2() + ", getLatinFontName()="
				+ getLatinFontName2() + ", getEastAsianFontName()=" + getEastAsianFontName2()
				+ ", getComplexScriptFontName()=" + getComplexScriptFontName2() + ", getSymbolFontName()="
				+ getSymbolFontName2() + "]";
	}

}

package com.lanrobex.office.powerpoint.fontscheme;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.property.FillStyle;
import com.lanrobex.office.powerpoint.property.PropertyRegistry;
import com.lanrobex.office.powerpoint.property.StringValue;
import com.lanrobex.office.powerpoint.property.StyleRegistry;
import com.lanrobex.office.powerpoint.run.style.ScriptType;
import com.lanrobex.office.powerpoint.support.ColorResolver;
import com.lanrobex.office.powerpoint.support.ColorSchemeProvider;
import com.lanrobex.office.powerpoint.support.ThemeColorScheme;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A theme: its colors, its major and minor fonts by script, and the fill and line style lists
 * that shapes refer to by index.
 */
public class FontScheme implements ColorSchemeProvider {

	private final PPTContext context;
	private final ThemeColorScheme colors;
	private final Map majorFonts;
	private final Map minorFonts;
	private final List fillStyles;
	private final List backgroundStyles;
	private final List lineStyles;

	FontScheme(PPTContext context, ThemeColorScheme colors, Map majorFonts, Map minorFonts,
			List fillStyles, List backgroundStyles, List lineStyles) {
		this.context = context;
		this.colors = colors;
		this.majorFonts = majorFonts;
		this.minorFonts = minorFonts;
		this.fillStyles = fillStyles;
		this.backgroundStyles = backgroundStyles;
		this.lineStyles = lineStyles;
	}

	public PPTContext getContext() {
		return context;
	}

	@Override
	public ColorResolver getColorResolver() {
		return colors;
	}

	/**
	 * Fill style by theme index: 1 to 999 pick from the fill styles, 1001 and up from the
	 * background fills; 0 and indexes past the lists give null.
	 */
	public FillStyle getTextStyle(int index) {
		// 1001 is the first background fill and 3 the third fill style; 1000 maps to fill index
		// 999.
		if (index > 1000) {
			return (FillStyle) pick(backgroundStyles, index - 1001);
		}
		return (FillStyle) pick(fillStyles, index - 1);
	}

	/**
	 * Line style by theme index, counted from 1; 0 and indexes past the list give null.
	 */
	public StyleRegistry getSlideMaster(int index) {
		return (StyleRegistry) pick(lineStyles, index - 1);
	}

	/**
	 * The major (heading) font for the script, as a font entry whose name is property 1701.
	 */
	public PropertyRegistry getFontProperties(Locale locale, ScriptType script) {
		return font(majorFonts, locale, script);
	}

	/**
	 * The minor (body) font for the script.
	 */
	public PropertyRegistry getSecondaryFontProperties(Locale locale, ScriptType script) {
		return font(minorFonts, locale, script);
	}

	private static Object pick(List list, int i) {
		// Negative and out-of-range indexes give null instead of throwing.
		return i >= 0 && i < list.size() ? list.get(i) : null;
	}

	/**
	 * An East Asian font named for the locale's own script (Jpan, Hang, Hans, Hant) wins over the
	 * general one; a script with no font falls back to the Latin font.
	 */
	private static PropertyRegistry font(Map fonts, Locale locale, ScriptType script) {
		String name = null;
		// Only East Asian text tries the locale's script tag first.
		if (script == ScriptType.EAST_ASIAN) {
			name = (String) fonts.get(scriptTag(locale));
		}
		// An empty typeface counts as missing, so the fallback goes on.
		if (name == null || name.length() == 0) {
			name = (String) fonts.get(script == ScriptType.EAST_ASIAN ? "ea"
					: script == ScriptType.COMPLEX_SCRIPT ? "cs" : "latin");
		}
		if (name == null || name.length() == 0) {
			// Last resort; if there is no Latin font either, the entry carries no name.
			name = (String) fonts.get("latin");
		}
		// A fresh entry on every call.
		PropertyRegistry result = new PropertyRegistry();
		if (name != null) {
			result.setProperty(PropertyRegistry.TYPE_STRING, new StringValue(name));
		}
		return result;
	}

	private static String scriptTag(Locale locale) {
		String language = locale.getLanguage();
		if ("ja".equals(language)) {
			return "Jpan";
		} else if ("ko".equals(language)) {
			return "Hang";
		} else if ("zh".equals(language)) {
			String country = locale.getCountry();
			// zh-TW, zh-HK and zh-MO give Hant; zh with any other country or none gives Hans.
			return "TW".equals(country) || "HK".equals(country) || "MO".equals(country) ? "Hant"
					: "Hans";
		}
		return null;
	}
}

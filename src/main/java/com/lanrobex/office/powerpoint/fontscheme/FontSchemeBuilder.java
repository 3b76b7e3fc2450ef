package com.lanrobex.office.powerpoint.fontscheme;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.property.BaseColor;
import com.lanrobex.office.powerpoint.property.FillStyle;
import com.lanrobex.office.powerpoint.property.StyleRegistry;
import com.lanrobex.office.powerpoint.support.ThemeColorScheme;
import com.lanrobex.office.powerpoint.support.ThemeColorSlot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects a theme's colors, fonts and style lists, in document order, into a FontScheme.
 */
public class FontSchemeBuilder {

	private ThemeColorScheme colors = new ThemeColorScheme();
	private Map majorFonts = new HashMap();
	private Map minorFonts = new HashMap();
	private List fillStyles = new ArrayList();
	private List backgroundStyles = new ArrayList();
	private List lineStyles = new ArrayList();

	/**
	 * Slots the scheme does not store (Text1, Background1, ...) are ignored; slot mappings
	 * translate them onto the stored ones.
	 */
	public FontSchemeBuilder setThemeColor(ThemeColorSlot slot, BaseColor color) {
		// A null slot throws NullPointerException from the switch. Setting a slot twice keeps the
		// last color.
		switch (slot) {
		case Dark1:
			colors.setDark1(color);
			break;
		case Dark2:
			colors.setDark2(color);
			break;
		case Light1:
			colors.setLight1(color);
			break;
		case Light2:
			colors.setLight2(color);
			break;
		case Accent1:
			colors.setAccent1(color);
			break;
		case Accent2:
			colors.setAccent2(color);
			break;
		case Accent3:
			colors.setAccent3(color);
			break;
		case Accent4:
			colors.setAccent4(color);
			break;
		case Accent5:
			colors.setAccent5(color);
			break;
		case Accent6:
			colors.setAccent6(color);
			break;
		case Hyperlink:
			colors.setHyperlink(color);
			break;
		case HyperlinkFollowed:
			colors.setHyperlinkFollowed(color);
			break;
		default:
			break;
		}
		// Each setter returns this so calls can be chained.
		return this;
	}

	/**
	 * A major (heading) font for a script tag: latin, ea, cs or a script such as Jpan.
	 */
	public FontSchemeBuilder addMajorFont(String script, String typeface) {
		// A second font for the same script replaces the first.
		majorFonts.put(script, typeface);
		return this;
	}

	/**
	 * A minor (body) font for a script tag.
	 */
	public FontSchemeBuilder addMinorFont(String script, String typeface) {
		minorFonts.put(script, typeface);
		return this;
	}

	public FontSchemeBuilder addFillStyle(FillStyle fill) {
		// Kept in call order, duplicates included, and handed to the scheme in that order.
		fillStyles.add(fill);
		return this;
	}

	public FontSchemeBuilder addBackgroundFillStyle(FillStyle fill) {
		backgroundStyles.add(fill);
		return this;
	}

	public FontSchemeBuilder addLineStyle(StyleRegistry line) {
		lineStyles.add(line);
		return this;
	}

	public FontScheme build(PPTContext context) {
		// The maps and lists are copied, so later add calls do not reach a built scheme's maps and
		// lists. The color scheme object is passed as it is, without a copy.
		return new FontScheme(context, colors, new HashMap(majorFonts), new HashMap(minorFonts),
				new ArrayList(fillStyles), new ArrayList(backgroundStyles), new ArrayList(lineStyles));
	}
}

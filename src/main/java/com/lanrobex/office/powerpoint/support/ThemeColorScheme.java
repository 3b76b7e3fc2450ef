/*
 * Holds a theme's concrete colors and resolves slots to them directly. For any slot whose color is
 * unset, it logs a warning and returns transparent. Text1, Text2, Background1 and Background2 have
 * no case here, so they come back transparent unless a ColorMapping first redirects them to other
 * slots. StyleColor and TextColor that reach this class yield black with a warning; the override
 * resolvers answer those slots when they wrap this one.
 */
package com.lanrobex.office.powerpoint.support;

import android.util.Log;

import com.lanrobex.office.powerpoint.property.BaseColor;

public class ThemeColorScheme implements ColorResolver {
	/**
	 * Set only by the one-argument constructor; the no-argument constructor leaves it null, and no
	 * setter exists.
	 */
	private String name;
	private BaseColor dark1;
	private BaseColor dark2;
	private BaseColor light1;
	private BaseColor light2;

	private BaseColor accent1;
	private BaseColor accent2;
	private BaseColor accent3;
	private BaseColor accent4;
	private BaseColor accent5;
	private BaseColor accent6;

	private BaseColor hyperlink;
	private BaseColor hyperlinkFollowed;

	public ThemeColorScheme() {
	}

	public ThemeColorScheme(String name) {
		this.name = name;
	}

	@Override
	public BaseColor resolve(ThemeColorSlot slot) {
		// Starts null so that unset fields and slots without a case share the transparent fallback
		// below.
		BaseColor result = null;

		switch (slot) {
		case Accent1:
			result = accent1;
			break;
		case Accent2:
			result = accent2;
			break;
		case Accent3:
			result = accent3;
			break;
		case Accent4:
			result = accent4;
			break;
		case Accent5:
			result = accent5;
			break;
		case Accent6:
			result = accent6;
			break;
		case Light1:
			result = light1;
			break;
		case Light2:
			result = light2;
			break;
		case Dark1:
			result = dark1;
			break;
		case Dark2:
			result = dark2;
			break;
		case Hyperlink:
			result = hyperlink;
			break;
		case HyperlinkFollowed:
			result = hyperlinkFollowed;
			break;
		case StyleColor:
		case TextColor:
			result = BaseColor.BLACK;
			Log.w("SlideViewer", "Set " + slot.name() + "!!!");

			break;
		default:
			break;
		}
		// Each miss logs under the SlideViewer tag, so an unset slot that is looked up repeatedly
		// logs every time.
		if (result == null) {
			Log.w("SlideViewer", "Can not find color " + slot
			        + ". Use transparent color instead.");
			result = BaseColor.TRANSPARENT;
		}
		return result;
	}

	public String getName() {
		return name;
	}

	public void setDark1(BaseColor dark1) {
		this.dark1 = dark1;
	}

	public void setDark2(BaseColor dark2) {
		this.dark2 = dark2;
	}

	public void setLight1(BaseColor light1) {
		this.light1 = light1;
	}

	public void setLight2(BaseColor light2) {
		this.light2 = light2;
	}

	public void setAccent1(BaseColor accent1) {
		this.accent1 = accent1;
	}

	public void setAccent2(BaseColor accent2) {
		this.accent2 = accent2;
	}

	public void setAccent3(BaseColor accent3) {
		this.accent3 = accent3;
	}

	public void setAccent4(BaseColor accent4) {
		this.accent4 = accent4;
	}

	public void setAccent5(BaseColor accent5) {
		this.accent5 = accent5;
	}

	public void setAccent6(BaseColor accent6) {
		this.accent6 = accent6;
	}

	public void setHyperlink(BaseColor hyperlink) {
		this.hyperlink = hyperlink;
	}

	public void setHyperlinkFollowed(BaseColor hyperlinkFollowed) {
		this.hyperlinkFollowed = hyperlinkFollowed;
	}

}

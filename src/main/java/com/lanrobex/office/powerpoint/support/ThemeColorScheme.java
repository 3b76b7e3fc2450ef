package com.lanrobex.office.powerpoint.support;

import android.util.Log;

import com.lanrobex.office.powerpoint.property.Color2;

/**
 * Holds the twelve stored colors of a theme; slots without a field here resolve to transparent.
 */
public class ThemeColorScheme implements ColorResolver {
	private String name;
	private Color2 dark1;
	private Color2 dark2;
	private Color2 light1;
	private Color2 light2;

	private Color2 accent1;
	private Color2 accent2;
	private Color2 accent3;
	private Color2 accent4;
	private Color2 accent5;
	private Color2 accent6;

	private Color2 hyperlink;
	private Color2 hyperlinkFollowed;

	public ThemeColorScheme() {
	}

	public ThemeColorScheme(String name) {
		this.name = name;
	}

	@Override
	public Color2 resolve(ThemeColorSlot slot) {
		Color2 result = null;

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
		// StyleColor and TextColor only get a real value when an override resolver sits in front;
		// reaching here means none did, so black stands in.
		case StyleColor:
		case TextColor:
			result = Color2.BLACK;
			Log.w("SlideViewer", "Set " + slot.name() + "!!!");

			break;
		default:
			break;
		}
		// Covers both setters left unset or passed null and slots the switch does not store.
		if (result == null) {
			Log.w("SlideViewer", "Can not find color " + slot
			        + ". Use transparent color instead.");
			result = Color2.TRANSPARENT;
		}
		return result;
	}

	public String getName() {
		return name;
	}

	public void setDark1(Color2 dark1) {
		this.dark1 = dark1;
	}

	public void setDark2(Color2 dark2) {
		this.dark2 = dark2;
	}

	public void setLight1(Color2 light1) {
		this.light1 = light1;
	}

	public void setLight2(Color2 light2) {
		this.light2 = light2;
	}

	public void setAccent1(Color2 accent1) {
		this.accent1 = accent1;
	}

	public void setAccent2(Color2 accent2) {
		this.accent2 = accent2;
	}

	public void setAccent3(Color2 accent3) {
		this.accent3 = accent3;
	}

	public void setAccent4(Color2 accent4) {
		this.accent4 = accent4;
	}

	public void setAccent5(Color2 accent5) {
		this.accent5 = accent5;
	}

	public void setAccent6(Color2 accent6) {
		this.accent6 = accent6;
	}

	public void setHyperlink(Color2 hyperlink) {
		this.hyperlink = hyperlink;
	}

	public void setHyperlinkFollowed(Color2 hyperlinkFollowed) {
		this.hyperlinkFollowed = hyperlinkFollowed;
	}

}

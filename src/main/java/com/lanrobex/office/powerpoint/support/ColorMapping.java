/*
 * Remaps one theme color slot to another before looking it up in a scheme. resolve swaps the
 * requested slot for whichever slot is stored in the matching field, then asks the
 * ColorSchemeProvider's resolver for the color. Every field starts as the identity mapping, so
 * without setter calls each slot passes through unchanged. Setters redirect a slot; for example,
 * setText1(ThemeColorSlot.Dark1) makes Text1 come back as the scheme's Dark1 color. Light1,
 * Light2, Dark1, Dark2, StyleColor and TextColor have no field, so they always reach the scheme as
 * they are.
 */
package com.lanrobex.office.powerpoint.support;

import com.lanrobex.office.powerpoint.property.BaseColor;

public class ColorMapping implements ColorResolver {
	/**
	 * The provider is queried for its resolver on every resolve call rather than once here, so
	 * whatever resolver it returns at lookup time is the one used.
	 */
	private ColorSchemeProvider scheme;

	private ThemeColorSlot accent1;
	private ThemeColorSlot accent2;
	private ThemeColorSlot accent3;
	private ThemeColorSlot accent4;
	private ThemeColorSlot accent5;
	private ThemeColorSlot accent6;
	private ThemeColorSlot text1;
	private ThemeColorSlot text2;
	private ThemeColorSlot background1;
	private ThemeColorSlot background2;
	private ThemeColorSlot hyperlink;
	private ThemeColorSlot hyperlinkFollowed;

	public ColorMapping(ColorSchemeProvider scheme) {
		this.scheme = scheme;
		accent1 = ThemeColorSlot.Accent1;
		accent2 = ThemeColorSlot.Accent2;
		accent3 = ThemeColorSlot.Accent3;
		accent4 = ThemeColorSlot.Accent4;
		accent5 = ThemeColorSlot.Accent5;
		accent6 = ThemeColorSlot.Accent6;

		text1 = ThemeColorSlot.Text1;
		text2 = ThemeColorSlot.Text2;
		background1 = ThemeColorSlot.Background1;
		background2 = ThemeColorSlot.Background2;

		hyperlink = ThemeColorSlot.Hyperlink;
		hyperlinkFollowed = ThemeColorSlot.HyperlinkFollowed;

	}

	@Override
	public BaseColor resolve(ThemeColorSlot slot) {
		// translate the slot through this mapping, then look it up in the scheme
		switch (slot) {
		case Accent1:
			slot = accent1;
			break;
		case Accent2:
			slot = accent2;
			break;
		case Accent3:
			slot = accent3;
			break;
		case Accent4:
			slot = accent4;
			break;
		case Accent5:
			slot = accent5;
			break;
		case Accent6:
			slot = accent6;
			break;
		case Text1:
			slot = text1;
			break;
		case Text2:
			slot = text2;
			break;
		case Background1:
			slot = background1;
			break;
		case Background2:
			slot = background2;
			break;
		case HyperlinkFollowed:
			slot = hyperlinkFollowed;
			break;
		case Hyperlink:
			slot = hyperlink;
			break;
		default:
			break;
		}

		// The remapped slot is looked up exactly once, with no second pass through this mapping's
		// fields. So if Text1 maps to Accent1 and Accent1 maps to Accent2, Text1 still resolves to
		// the scheme's Accent1.
		return scheme.getColorResolver().resolve(slot);
	}

	/**
	 * A setter accepts any slot, including ones this mapping has no field for; the scheme's
	 * resolver decides what that target slot yields.
	 */
	public void setAccent1(ThemeColorSlot accent1) {
		this.accent1 = accent1;
	}

	public void setAccent2(ThemeColorSlot accent2) {
		this.accent2 = accent2;
	}

	public void setAccent3(ThemeColorSlot accent3) {
		this.accent3 = accent3;
	}

	public void setAccent4(ThemeColorSlot accent4) {
		this.accent4 = accent4;
	}

	public void setAccent5(ThemeColorSlot accent5) {
		this.accent5 = accent5;
	}

	public void setAccent6(ThemeColorSlot accent6) {
		this.accent6 = accent6;
	}

	public void setText1(ThemeColorSlot text1) {
		this.text1 = text1;
	}

	public void setText2(ThemeColorSlot text2) {
		this.text2 = text2;
	}

	public void setBackground1(ThemeColorSlot background1) {
		this.background1 = background1;
	}

	public void setBackground2(ThemeColorSlot background2) {
		this.background2 = background2;
	}

	public void setHyperlink(ThemeColorSlot hyperlink) {
		this.hyperlink = hyperlink;
	}

	public void setHyperlinkFollowed(ThemeColorSlot hyperlinkFollowed) {
		this.hyperlinkFollowed = hyperlinkFollowed;
	}

}

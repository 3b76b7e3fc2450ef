/*
 * Chooses line-related colors and indices for ColorVariant's background and marker getters.
 * lineFillSubtle and lineFillStrong follow the cycle of eight: when (variantIndex - 1) % 8 is 0 or
 * 1 they give a Dark1 shade, and when it is 2..7 they give Accent1..Accent6. Variants that match
 * no case fall to a plain default. lineWidthIndex and lineDashIndex split the variants into the
 * same bands, and lineFillDefault yields a color only where lineDashIndex is 1.
 */
package com.lanrobex.office.powerpoint.chart.axis;

import com.lanrobex.office.powerpoint.support.ThemeColorSlot;
import com.lanrobex.office.powerpoint.property.BaseColor;

class LineColors {

	final ColorVariant owner;

	LineColors(ColorVariant owner) {
		this.owner = owner;
	}

	public BaseColor lineFillSubtle() {
		BaseColor c;
		// Variants 33..40 and 42 match no case and take plain Light1. The rest take a Shade of
		// 0.25 (25000), except for 0.05 in the second slot of bands 1..32, which are variants 2,
		// 10, 18 and 26.
		switch(this.owner.variantIndex) {
		case 1:
		case 9:
		case 17:
		case 25:
		case 41:
			c = this.owner.shadedColor(ThemeColorSlot.Dark1, 0, 0.25F);
			break;
		case 2:
		case 10:
		case 18:
		case 26:
			c = this.owner.shadedColor(ThemeColorSlot.Dark1, 0, 0.05F);
			break;
		case 3:
		case 11:
		case 19:
		case 27:
		case 43:
			c = this.owner.shadedColor(ThemeColorSlot.Accent1, 0, 0.25F);
			break;
		case 4:
		case 12:
		case 20:
		case 28:
		case 44:
			c = this.owner.shadedColor(ThemeColorSlot.Accent2, 0, 0.25F);
			break;
		case 5:
		case 13:
		case 21:
		case 29:
		case 45:
			c = this.owner.shadedColor(ThemeColorSlot.Accent3, 0, 0.25F);
			break;
		case 6:
		case 14:
		case 22:
		case 30:
		case 46:
			c = this.owner.shadedColor(ThemeColorSlot.Accent4, 0, 0.25F);
			break;
		case 7:
		case 15:
		case 23:
		case 31:
		case 47:
			c = this.owner.shadedColor(ThemeColorSlot.Accent5, 0, 0.25F);
			break;
		case 8:
		case 16:
		case 24:
		case 32:
		case 48:
			c = this.owner.shadedColor(ThemeColorSlot.Accent6, 0, 0.25F);
			break;
		default:
			c = this.owner.styleColor(ThemeColorSlot.Light1);
			break;
		}
		return c;
	}

	public BaseColor lineFillStrong() {
		BaseColor c;
		// Slot 0 gets a 0.85 Shade, slot 1 a 0.95 Shade, and slots 2..7 their accent with a 0.25
		// ShadeColorFilter (op 1). Only variant 42 misses every case and falls to plain Dark1.
		switch(this.owner.variantIndex) {
		case 1:
		case 9:
		case 17:
		case 25:
		case 33:
		case 41:
			c = this.owner.shadedColor(ThemeColorSlot.Dark1, 0, 0.85F);
			break;
		case 2:
		case 10:
		case 18:
		case 26:
		case 34:
			c = this.owner.shadedColor(ThemeColorSlot.Dark1, 0, 0.95F);
			break;
		case 3:
		case 11:
		case 19:
		case 27:
		case 35:
		case 43:
			c = this.owner.shadedColor(ThemeColorSlot.Accent1, 1, 0.25F);
			break;
		case 4:
		case 12:
		case 20:
		case 28:
		case 36:
		case 44:
			c = this.owner.shadedColor(ThemeColorSlot.Accent2, 1, 0.25F);
			break;
		case 5:
		case 13:
		case 21:
		case 29:
		case 37:
		case 45:
			c = this.owner.shadedColor(ThemeColorSlot.Accent3, 1, 0.25F);
			break;
		case 6:
		case 14:
		case 22:
		case 30:
		case 38:
		case 46:
			c = this.owner.shadedColor(ThemeColorSlot.Accent4, 1, 0.25F);
			break;
		case 7:
		case 15:
		case 23:
		case 31:
		case 39:
		case 47:
			c = this.owner.shadedColor(ThemeColorSlot.Accent5, 1, 0.25F);
			break;
		case 8:
		case 16:
		case 24:
		case 32:
		case 40:
		case 48:
			c = this.owner.shadedColor(ThemeColorSlot.Accent6, 1, 0.25F);
			break;
		default:
			c = this.owner.styleColor(ThemeColorSlot.Dark1);
			break;
		}
		return c;
	}

	public int lineWidthIndex() {
		int lineWidth = 1;
		// Gives 3 for 17..32 and 41..48 and 1 for 1..16 and 33..40.
		if (this.owner.variantIndex>16) {
			if (this.owner.variantIndex<=32) {
				lineWidth = 3;
			} else if (this.owner.variantIndex>40) {
				lineWidth = 3;
			}
		}
		return lineWidth;
	}
	public int lineDashIndex() {
		int lineDash = 1;
		// The inverse of lineWidthIndex's split: 0 where the width index is 3 and 1 where it is 1.
		if (this.owner.variantIndex>16) {
			if (this.owner.variantIndex<=32) {
				lineDash = 0;
			} else if (this.owner.variantIndex>40) {
				lineDash = 0;
			}
		}
		return lineDash;
	}
	public BaseColor lineFillDefault() {
		// Stays null for 17..32 and 41..48, exactly where lineDashIndex is 0. ColorVariant always
		// passes the two together.
		BaseColor c = null;
		if (this.owner.variantIndex<=16) {
			c = this.owner.styleColor(ThemeColorSlot.Text1);
		} else if (this.owner.variantIndex>32) {
			// Variants 33 and 34 take plain Dark1. Variants 35..40 map in turn to Accent1..Accent6
			// with a 0.25 ShadeColorFilter, the same colors lineFillStrong gives those variants.
			if (this.owner.variantIndex<=34) {
				c = this.owner.styleColor(ThemeColorSlot.Dark1);
			} else if (this.owner.variantIndex==35) {
				c = this.owner.shadedColor(ThemeColorSlot.Accent1, 1, 0.25F);
			} else if (this.owner.variantIndex==36) {
				c = this.owner.shadedColor(ThemeColorSlot.Accent2, 1, 0.25F);
			} else if (this.owner.variantIndex==37) {
				c = this.owner.shadedColor(ThemeColorSlot.Accent3, 1, 0.25F);
			} else if (this.owner.variantIndex==38) {
				c = this.owner.shadedColor(ThemeColorSlot.Accent4, 1, 0.25F);
			} else if (this.owner.variantIndex==39) {
				c = this.owner.shadedColor(ThemeColorSlot.Accent5, 1, 0.25F);
			} else if (this.owner.variantIndex==40) {
				c = this.owner.shadedColor(ThemeColorSlot.Accent6, 1, 0.25F);
			}
		}
		return c;
	}

}

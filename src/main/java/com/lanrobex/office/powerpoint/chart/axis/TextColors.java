/*
 * Supplies text fills and a flag index for ColorVariant, switching on variantIndex at the 32 and
 * 40 boundaries. Several Alt and Base methods simply delegate to textFillPrimary or
 * textFillSecondary.
 */
package com.lanrobex.office.powerpoint.chart.axis;

import com.lanrobex.office.powerpoint.support.ThemeColorSlot;
import com.lanrobex.office.powerpoint.property.BaseColor;

class TextColors {

	final ColorVariant owner;

	TextColors(ColorVariant owner) {
		this.owner = owner;
	}

	public BaseColor textFillPrimary() {
		// Up to 32 this is Text1, and above 32 it is Dark1.
		return (this.owner.variantIndex<=32?this.owner.styleColor(ThemeColorSlot.Text1):this.owner.styleColor(ThemeColorSlot.Dark1));
	}

	public BaseColor textFillAlt() {
		return textFillPrimary();
	}

	public BaseColor textFillMuted() {
		// Despite the variable's name, the value is a Shade factor for Text1: 0.5 (50000) up to
		// variant 40 and 0.9 above it.
		float alpha = (this.owner.variantIndex<=40?0.5F:0.9F);
		return this.owner.shadedColor(ThemeColorSlot.Text1, 0, alpha);
	}

	public BaseColor textFillSecondary() {
		// A 0.75 Shade of Text1 up to 32, a 0.75 Shade of Dark1 for 33..40, and plain Light1 above
		// 40.
		return (this.owner.variantIndex<=32?this.owner.shadedColor(ThemeColorSlot.Text1, 0, 0.75F):(this.owner.variantIndex<=40?this.owner.shadedColor(ThemeColorSlot.Dark1, 0, 0.75F):this.owner.styleColor(ThemeColorSlot.Light1)));
	}

	public BaseColor textFillSecondaryAlt() {
		return textFillSecondary();
	}

	public BaseColor textFillSecondaryBase() {
		return textFillSecondary();
	}

	public BaseColor textFillTertiary() {
		// Variants 33 and 34 get plain Dark1, while 35..40 get Dark1 with a 0.25 ShadeColorFilter
		// (25000).
		return (this.owner.variantIndex<=32?this.owner.styleColor(ThemeColorSlot.Text1):(this.owner.variantIndex<=34?this.owner.styleColor(ThemeColorSlot.Dark1):(this.owner.variantIndex<=40?this.owner.shadedColor(ThemeColorSlot.Dark1, 1, 0.25F):this.owner.styleColor(ThemeColorSlot.Light1))));
	}

	public int textFlag() {
		// 1 up to variant 40 and 0 above it, where the secondary fill becomes Light1.
		return (this.owner.variantIndex<=40?1:0);
	}

	public int textFlagAlt() {
		return textFlag();
	}

}

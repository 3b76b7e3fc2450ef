/*
 * Picks the plain and alternate background fills of a ColorVariant, and the style index paired
 * with them, by branching on the owner's variantIndex in three bands: 1..32, 33..40 and 41..48.
 * ColorVariant reads these for its primary, quaternary, octonary and nonary formats, and the hover
 * and press fills are identical to the alternate fill.
 */
package com.lanrobex.office.powerpoint.chart.axis;

import com.lanrobex.office.powerpoint.support.ThemeColorSlot;
import com.lanrobex.office.powerpoint.property.BaseColor;

class BackgroundColors {

	final ColorVariant owner;

	BackgroundColors(ColorVariant owner) {
		this.owner = owner;
	}

	public BaseColor backgroundFill() {
		// Up to 32 this is Background1, for 33..40 it is Light1, and for 41..48 it is Dark1.
		return (this.owner.variantIndex<=32?this.owner.styleColor(ThemeColorSlot.Background1):(this.owner.variantIndex<=40?this.owner.styleColor(ThemeColorSlot.Light1):this.owner.styleColor(ThemeColorSlot.Dark1)));
	}
	public BaseColor backgroundAltFill() {
		// Variants 35..40 each take their own accent, from Accent1 for 35 to Accent6 for 40.
		// Variants 33 and 34 share a 0.2 Shade of Dark1, and 41..48 share a 0.95 one.
		return (this.owner.variantIndex<=32?this.owner.styleColor(ThemeColorSlot.Background1):(this.owner.variantIndex<=34?this.owner.shadedColor(ThemeColorSlot.Dark1, 0, 0.2F):(this.owner.variantIndex==35?this.owner.styleColor(ThemeColorSlot.Accent1):(this.owner.variantIndex==36?this.owner.styleColor(ThemeColorSlot.Accent2):(this.owner.variantIndex==37?this.owner.styleColor(ThemeColorSlot.Accent3):(this.owner.variantIndex==38?this.owner.styleColor(ThemeColorSlot.Accent4):(this.owner.variantIndex==39?this.owner.styleColor(ThemeColorSlot.Accent5):(this.owner.variantIndex==40?this.owner.styleColor(ThemeColorSlot.Accent6):this.owner.shadedColor(ThemeColorSlot.Dark1, 0, 0.95F)))))))));
	}
	public BaseColor backgroundHoverFill() {
		return backgroundAltFill();
	}
	public BaseColor backgroundPressFill() {
		return backgroundAltFill();
	}
	public int backgroundIndex() {
		// Index 0 goes with the plain Background1 used up to variant 32, and higher variants get
		// 1.
		return (this.owner.variantIndex<=32?0:1);
	}
	public int backgroundIndexAlt() {
		return backgroundIndex();
	}

}

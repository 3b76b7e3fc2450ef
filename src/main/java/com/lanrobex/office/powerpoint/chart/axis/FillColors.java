/*
 * Picks per-position series fills for ColorVariant and the style indices paired with them.
 * fillColorAt chooses by (variantIndex - 1) % 8. Slot 0 uses the Dark1 tables in ColorTransforms
 * (style 1, or style 4 for variant 41), and slot 1 uses accents in groups of six (style 2). Slots
 * 2..7 take a single accent with transformFor spread over all positions. fillDarkenAt supplies a
 * second color only for 9..16 and 33..40, and the Alt, Light, Dark, Tint and Shade methods
 * delegate to these.
 */
package com.lanrobex.office.powerpoint.chart.axis;

import com.google.common.collect.ImmutableList;
import com.lanrobex.office.powerpoint.support.ThemeColorSlot;
import com.lanrobex.office.powerpoint.property.BaseColor;

class FillColors {

	final ColorVariant owner;
	private ColorTransforms transforms;

	FillColors(ColorVariant owner) {
		this.owner = owner;
		transforms = new ColorTransforms(owner);
	}

	public int fillCount() {
		int fillCount = 1;
		// Gives 3 for 17..32 and 41..48 and 1 for the rest, the same split as
		// LineColors.lineWidthIndex.
		if (this.owner.variantIndex>16) {
			if (this.owner.variantIndex<=32) {
				fillCount = 3;
			} else if (this.owner.variantIndex>40) {
				fillCount = 3;
			}
		}
		return fillCount;
	}
	public com.lanrobex.office.powerpoint.property.BaseColor fillColorAt(int posIndex, int posCount) {
		BaseColor c;
		switch(this.owner.variantIndex) {
		case 1:
		case 9:
		case 17:
		case 25:
		case 33:
			c = transforms.transformColor(1, posIndex, posCount);
			break;
		case 2:
		case 10:
		case 18:
		case 26:
		case 34:
		case 42:
			c = transforms.transformColor(2, posIndex, posCount);
			break;
		case 41:
			c = transforms.transformColor(4, posIndex, posCount);
			break;
		default:
			// Example: variant 11 gives (10 % 8) - 2 = 0, Accent1, and variant 48 gives 5,
			// Accent6. The cases above take every variant whose (variantIndex - 1) % 8 is 0 or 1,
			// so the index here stays within 0..5.
			c = BaseColor.fromStyleColorWithTransforms(owner.accentAt((this.owner.variantIndex-1)%8-2), ImmutableList.of(this.owner.transformFor(posIndex, posCount)));
			break;
		}
		return c;
	}
	public int fillStyle() {
		return this.owner.variantIndex==18||this.owner.variantIndex==26||this.owner.variantIndex==42?3:1;
	}
	public BaseColor fillLightAt(int posIndex, int posCount) {
		return fillColorAt(posIndex, posCount);
	}
	public int fillCountAlt() {
		return fillCount();
	}
	public BaseColor fillDarkAt(int posIndex, int posCount) {
		return fillColorAt(posIndex, posCount);
	}
	public int fillOffset() {
		int offset = 0;
		// Gives 1 exactly for 9..16 and 33..40, the ranges where fillDarkenAt returns a color.
		if (this.owner.variantIndex>8) {
			if (this.owner.variantIndex<=16) {
				offset = 1;
			} else if (this.owner.variantIndex>32&&this.owner.variantIndex<=40) {
				offset = 1;
			}
		}
		return offset;
	}
	public BaseColor fillDarkenAt(int posIndex, int posCount) {
		// Stays null for variants 1..8, 17..32 and 41..48.
		BaseColor c = null;
		if (this.owner.variantIndex>=9&&this.owner.variantIndex<=16) {
			c = this.owner.styleColor(ThemeColorSlot.Light1);
		} else if (this.owner.variantIndex==33) {
			c = this.owner.shadedColor(ThemeColorSlot.Dark1, 1, 0.5F);
		} else if (this.owner.variantIndex==34) {
			// Only variant 34 varies by position here: the slot's accent with a 50000 filter and
			// the group transform.
			c = transforms.transformColor(3, posIndex, posCount);
		} else if (this.owner.variantIndex>=35&&this.owner.variantIndex<=40) {
			// Variant 35 maps to Accent1 through variant 40 to Accent6, each with a 0.5 filter
			// (50000).
			c = this.owner.shadedColor(this.owner.accentAt(this.owner.variantIndex-35), 1, 0.5F);
		}
		return c;
	}
	public int fillOffsetAlt() {
		return fillOffset();
	}
	public BaseColor fillLightenAt(int posIndex, int posCount) {
		return fillDarkenAt(posIndex, posCount);
	}
	public int fillSpan() {
		// The span is 3 for 1..8, 7 for 25..32 and 5 otherwise.
		int span = 5;
		if (this.owner.variantIndex<=8) {
			span = 3;
		} else if (this.owner.variantIndex>24&&this.owner.variantIndex<=32) {
			span = 7;
		}
		return span;
	}
	public BaseColor fillTintAt(int posIndex, int posCount) {
		return fillColorAt(posIndex, posCount);
	}
	public BaseColor fillShadeAt(int posIndex, int posCount) {
		return fillColorAt(posIndex, posCount);
	}

}

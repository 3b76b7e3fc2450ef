/*
 * Builds per-position series fills for FillColors. transformColor splits a position into a color
 * slot (posIndex % 6) and a group (posIndex / 6), then asks the owner's transformFor for the
 * group's Shade or ShadeColorFilter. It appends that transform to a base color chosen by style.
 * The base is either Dark1 shaded from a per-slot table or the slot's accent from
 * ColorVariant.accentAt.
 */
package com.lanrobex.office.powerpoint.chart.axis;

import com.google.common.collect.ImmutableList;
import com.lanrobex.office.color.ColorTransform;
import com.lanrobex.office.color.filter.Shade;
import com.lanrobex.office.color.filter.ShadeColorFilter;
import com.lanrobex.office.powerpoint.support.ThemeColorSlot;
import com.lanrobex.office.powerpoint.property.BaseColor;

class ColorTransforms {

	final ColorVariant owner;

	ColorTransforms(ColorVariant owner) {
		this.owner = owner;
	}

	private BaseColor shadeTransform(int posIndex, ColorTransform transform) {
		// Slots outside 0..5 keep v = 1, which gives a shade factor of 100000. The table value is
		// multiplied by 100000 and truncated to int.
		float v = 1;
		switch(posIndex) {
		case 0:
			v = 0.885f;
			break;
		case 1:
			v = 0.55f;
			break;
		case 2:
			v = 0.78f;
			break;
		case 3:
			v = 0.925f;
			break;
		case 4:
			v = 0.7f;
			break;
		case 5:
			v = 0.3f;
			break;
		}
		ColorTransform shade = new Shade((int)(100000.0*v));
		// The slot shade comes first in the transform list and the group transform second.
		return BaseColor.fromStyleColorWithTransforms(ThemeColorSlot.Dark1, ImmutableList.of(shade, transform));
	}

	private BaseColor accentTransform(int posIndex, ColorTransform transform) {
		return BaseColor.fromStyleColorWithTransforms(this.owner.accentAt(posIndex), ImmutableList.of(transform));
	}

	private BaseColor accentAlpha(int posIndex, ColorTransform transform) {
		// Style 3 puts a ShadeColorFilter of 50000 ahead of the group transform on the slot's
		// accent.
		return BaseColor.fromStyleColorWithTransforms(this.owner.accentAt(posIndex), ImmutableList.of(new ShadeColorFilter(50000), transform));
	}

	private BaseColor darkTransform(int posIndex, ColorTransform transform) {
		// Matches shadeTransform except at slots 0 and 3, which use 0.05 and 0.15 instead of 0.885
		// and 0.925.
		float v = 1;
		switch(posIndex) {
		case 0:
			v = 0.05f;
			break;
		case 1:
			v = 0.55f;
			break;
		case 2:
			v = 0.78f;
			break;
		case 3:
			v = 0.15f;
			break;
		case 4:
			v = 0.7f;
			break;
		case 5:
			v = 0.3f;
			break;
		}
		ColorTransform shade = new Shade((int)(100000.0*v));
		return BaseColor.fromStyleColorWithTransforms(ThemeColorSlot.Dark1, ImmutableList.of(shade, transform));
	}


	// colors repeat every six positions; each further group of six gets its own transform
	public BaseColor transformColor(int style, int posIndex, int posCount) {
		int colorIndex = posIndex%6;
		int groupIndex = posIndex/6;
		// Example: posIndex 8 of posCount 14 gives slot 2 and group 1 of 2, and transformFor(1, 2)
		// gives delta 2/4*1.4-0.7 = 0, a Shade of 100000. With fewer than six positions, group and
		// count are both 0, and the delta and result are the same.
		int groupCount = posCount/6;

		ColorTransform transform = this.owner.transformFor(groupIndex, groupCount);

		BaseColor c;
		switch(style) {
		case 1:
			c = shadeTransform(colorIndex, transform);
			break;
		case 2:
			c = accentTransform(colorIndex, transform);
			break;
		case 3:
			c = accentAlpha(colorIndex, transform);
			break;
		case 4:
			c = darkTransform(colorIndex, transform);
			break;
		// Only styles 1 to 4 are handled. FillColors passes 1, 2 and 4 from fillColorAt and 3 from
		// fillDarkenAt.
		default:
			throw new IllegalStateException();
		}

		return c;
	}

}

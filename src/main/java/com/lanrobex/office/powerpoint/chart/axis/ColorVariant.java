/*
 * Maps one of 48 numbered chart color variants onto the ColorScheme getters, each returning a
 * ColorSpec or StyleRef built from an index plus, where the variant supplies one, a theme-based
 * BaseColor. The variant number is checked once in the constructor and read through package access
 * by four helpers, which branch on it. The helpers call back into accentAt, styleColor,
 * shadedColor and transformFor to build colors. The line and fill helpers mostly choose by
 * (variantIndex - 1) % 8, with slots 0 and 1 based on Dark1 and slots 2..7 on Accent1..Accent6.
 * Getters that return only KIND_NONE carry no color.
 */
package com.lanrobex.office.powerpoint.chart.axis;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.lanrobex.office.color.ColorTransform;
import com.lanrobex.office.color.filter.Shade;
import com.lanrobex.office.color.filter.ShadeColorFilter;
import com.lanrobex.office.powerpoint.support.ThemeColorSlot;
import com.lanrobex.office.powerpoint.chart2.ColorScheme;
import com.lanrobex.office.powerpoint.run.style.ColorSpec;
import com.lanrobex.office.powerpoint.run.style.StyleRef;
import com.lanrobex.office.powerpoint.property.BaseColor;

public class ColorVariant implements ColorScheme {
    /**
     * These are index values handed to ColorSpec.fromIndex and StyleRef.fromIndex. KIND_NONE (0)
     * marks getters with no color, and KIND_FIRST (1) sits beside a color.
     */
    private static final int KIND_NONE = 0;
    private static final int KIND_FIRST = 1;
    private static final int KIND_SECOND = 2;
    private static final int KIND_THIRD = 3;

    private static final int MODE_PLAIN = 0;
    private static final int MODE_ALT = 1;

	/**
	 * Package-visible so the helpers can branch on it. The constructor limits it to 1..48.
	 */
	int variantIndex;

	private TextColors textColors;

	private BackgroundColors backgroundColors;

	private LineColors lineColors;



	public ColorVariant(int variantIndex) {
		// Out-of-range numbers fail here with IllegalArgumentException, so the helper switches can
		// assume 1..48.
		Preconditions.checkArgument(variantIndex>=1&&variantIndex<=48);
		this.variantIndex = variantIndex;

		// Each helper keeps a back reference, and their constructors only store it, so passing
		// this here does not read the unfinished object.
		textColors = new TextColors(this);
		backgroundColors = new BackgroundColors(this);
		lineColors = new LineColors(this);
		fillColors = new FillColors(this);
	}

	/**
	 * Maps slot 0..5 to Accent1..Accent6, and any other index throws IllegalStateException.
	 * Callers compute the index as posIndex % 6, (variantIndex - 1) % 8 - 2 or variantIndex - 35.
	 */
	ThemeColorSlot accentAt(int index) {
		ThemeColorSlot accent;
		switch(index) {
		case 0:
			accent = ThemeColorSlot.Accent1;
			break;
		case 1:
			accent = ThemeColorSlot.Accent2;
			break;
		case 2:
			accent = ThemeColorSlot.Accent3;
			break;
		case 3:
			accent = ThemeColorSlot.Accent4;
			break;
		case 4:
			accent = ThemeColorSlot.Accent5;
			break;
		case 5:
			accent = ThemeColorSlot.Accent6;
			break;
		default:
			throw new IllegalStateException();
		}
		return accent;
	}

    BaseColor styleColor(ThemeColorSlot color) {
    	return BaseColor.fromStyleColor(color);
    }

    /**
     * The fraction is scaled by 100000 and truncated, so 0.25F becomes 25000 and 0.5F becomes
     * 50000. An op of MODE_PLAIN yields a Shade, and any other op, such as the 1 the helpers pass,
     * yields a ShadeColorFilter.
     */
    final BaseColor shadedColor(ThemeColorSlot c, int op, float shade) {
    	if (op == MODE_PLAIN)
    		return BaseColor.fromStyleColorWithTransforms(c, ImmutableList.of(new Shade((int) (shade * 100000.0))));
    	else
    		return BaseColor.fromStyleColorWithTransforms(c, ImmutableList.of(new ShadeColorFilter((int) (shade * 100000.0))));

	}

	// spreads the positions over -0.7..0.7; negative values get a filter, the others a shade
	final ColorTransform transformFor(int posIndex, int posCount) {
		// Example: posIndex 0 of 3 gives 1/5*1.4-0.7 = -0.42, a ShadeColorFilter of about 58000,
		// and posIndex 2 of 3 gives 0.14, a Shade of about 86000. For positions inside the count,
		// posIndex+1 stays below posCount+2, so the factor stays above 30000.
		float delta = (float)(posIndex+1)/(posCount+2)*1.4F-0.7F;
		ColorTransform t;
		// A delta of exactly 0, the middle position, takes the Shade branch with factor 100000.
		if (delta<0) {
			t = new ShadeColorFilter((int) ((1+delta)*100000.0));
		} else {
			t = new Shade((int) ((1-delta)*100000.0));
		}
		return t;
	}


	@Override
	public ColorSpec getBackgroundColor() {
		BaseColor color = lineColors.lineFillDefault();
		// lineDashIndex is 1 exactly where lineFillDefault returns a color (1..16 and 33..40) and
		// 0 where it returns null (17..32 and 41..48). The marker color uses the same pair.
		return ColorSpec.fromIndexAndColor(lineColors.lineDashIndex(),
				color);
	}

	@Override
	public StyleRef getBackgroundFormat() {
		BaseColor lineColor = lineColors.lineFillSubtle();
		// The index is lineWidthIndex, 1 or 3, paired with the subtle line fill.
		return StyleRef.fromIndex(lineColors.lineWidthIndex(), lineColor);
	}

	@Override
	public ColorSpec getForegroundColor() {
		return ColorSpec.fromIndex(KIND_NONE);
	}

	@Override
	public StyleRef getForegroundFormat() {
		return StyleRef.fromIndex(KIND_NONE);
	}

	@Override
	public ColorSpec getBorderColor() {
		// Border, accent, highlight, light, dark and shadow colors all come from
		// secondaryTextFill, so changing it changes all six.
		return secondaryTextFill();
	}

	@Override
	public ColorSpec getAccentColor() {
		return secondaryTextFill();
	}

	@Override
	public ColorSpec getHighlightColor() {
		return secondaryTextFill();
	}

	@Override
	public ColorSpec getLightColor() {
		return secondaryTextFill();
	}

	@Override
	public ColorSpec getDarkColor() {
		return secondaryTextFill();
	}

	@Override
	public ColorSpec getShadowColor() {
		return secondaryTextFill();
	}

	public ColorSpec secondaryTextFill() {
		return ColorSpec.fromIndexAndColor(KIND_FIRST, textColors.textFillTertiary());
	}

	@Override
	public ColorSpec getPrimaryColor() {
		BaseColor textFillSecondary = textColors.textFillSecondary();
		// textFlagAlt gives index 1 up to variant 40 and 0 above it.
		return ColorSpec.fromIndexAndColor(
				textColors.textFlagAlt(),
				textFillSecondary);
	}

	@Override
	public ColorSpec getColorAt(int index, int count) {
		// fillDarkenAt is null outside 9..16 and 33..40, where fillOffset is 0. Inside those
		// ranges the offset is 1, so index and color switch together.
		BaseColor darkenAt = fillColors.fillDarkenAt(index,
				count);
		return ColorSpec.fromIndexAndColor(
				fillColors.fillOffset(),
				darkenAt);
	}

	@Override
	public StyleRef getPrimaryFormat() {
		// Index 1 is fixed here rather than taken from backgroundIndex.
		return StyleRef.fromIndex(1, backgroundColors.backgroundFill());
	}

	@Override
	public StyleRef getFormatAt(int index, int count) {
		BaseColor c = fillColors.fillColorAt(index, count);
		// fillCount is 3 for variants 17..32 and 41..48 and 1 otherwise.
		return StyleRef.fromIndex(fillColors.fillCount(), c);
	}

	@Override
	public ColorSpec getSecondaryColor() {
		return ColorSpec.fromIndex(KIND_NONE);
	}

	@Override
	public ColorSpec getSecondaryColorAt(int index, int count) {
		// Same index and color as getColorAt, because fillLightenAt and fillOffsetAlt delegate to
		// fillDarkenAt and fillOffset.
		BaseColor lightenAt = fillColors.fillLightenAt(index, count);
		return ColorSpec.fromIndexAndColor(
				fillColors.fillOffsetAlt(),
				lightenAt);
	}

	@Override
	public StyleRef getSecondaryFormat() {
		return StyleRef.fromIndex(KIND_NONE);
	}

	@Override
	public StyleRef getSecondaryFormatAt(int index, int count) {
		BaseColor c = fillColors.fillLightAt(index, count);
		// fillStyle is 3 only for variants 18, 26 and 42. The color is the same fillColorAt result
		// used by getFormatAt.
		return StyleRef.fromIndex(fillColors.fillStyle(), c);
	}

	@Override
	public ColorSpec getTertiaryColor() {
		return ColorSpec.fromIndex(KIND_NONE);
	}

	@Override
	public ColorSpec getTertiaryColorAt(int index, int count) {
		BaseColor shadeAt = fillColors.fillShadeAt(index,
				count);
		fillColors.fillSpan();
		return ColorSpec.fromIndexAndColor(KIND_FIRST, shadeAt);
	}

	@Override
	public StyleRef getTertiaryFormat() {
		return StyleRef.fromIndex(KIND_NONE);
	}

	@Override
	public ColorSpec getQuaternaryColorAt(int index, int count) {
		// fillTintAt and fillShadeAt both delegate to fillColorAt, so the tertiary and quaternary
		// colors at a position are identical.
		BaseColor fillTintAt = fillColors.fillTintAt(index, count);
		return ColorSpec.fromIndexAndColor(KIND_FIRST, fillTintAt);
	}

	@Override
	public StyleRef getQuaternaryFormatAt(int index, int count) {
		BaseColor c = fillColors.fillDarkAt(index, count);
		// fillCountAlt delegates to fillCount, so this matches getFormatAt in both index and
		// color.
		return StyleRef.fromIndex(fillColors.fillCountAlt(), c);
	}

	@Override
	public ColorSpec getQuaternaryColor() {
		return ColorSpec.fromIndex(KIND_NONE);
	}

	@Override
	public StyleRef getQuaternaryFormat() {
		// The color is the alternate background fill, but the index is fixed at KIND_FIRST instead
		// of backgroundIndex.
		return StyleRef.fromIndex(KIND_FIRST, backgroundColors.backgroundPressFill());
	}

	@Override
	public ColorSpec getQuinaryColor() {
		return ColorSpec.fromIndex(KIND_NONE);
	}

	@Override
	public StyleRef getQuinaryFormat() {
		return StyleRef.fromIndex(KIND_NONE);
	}

	@Override
	public ColorSpec getSenaryColor() {
		return ColorSpec.fromIndexAndColor(KIND_FIRST, textColors.textFillPrimary());
	}

	@Override
	public StyleRef getSenaryFormat() {
		return StyleRef.fromIndex(KIND_NONE);
	}

	@Override
	public ColorSpec getSeptenaryColor() {
		return ColorSpec.fromIndex(KIND_NONE);
	}

	@Override
	public StyleRef getSeptenaryFormat() {
		return StyleRef.fromIndex(KIND_NONE);
	}

	@Override
	public ColorSpec getOctonaryColor() {
		BaseColor textFillSecondaryBase = textColors.textFillSecondaryBase();
		return ColorSpec.fromIndexAndColor(
				textColors.textFlag(),
				textFillSecondaryBase);
	}

	@Override
	public StyleRef getOctonaryFormat() {
		BaseColor backgroundAltFill = backgroundColors.backgroundAltFill();
		return StyleRef.fromIndex(backgroundColors.backgroundIndex(), backgroundAltFill);
	}

	@Override
	public ColorSpec getNonaryColor() {
		return ColorSpec.fromIndex(KIND_NONE);
	}

	@Override
	public StyleRef getNonaryFormat() {
		BaseColor backgroundHoverFill = backgroundColors.backgroundHoverFill();
		// Gives the same result as getOctonaryFormat, because the hover fill and
		// backgroundIndexAlt delegate to the alternate fill and backgroundIndex.
		return StyleRef.fromIndex(backgroundColors.backgroundIndexAlt(), backgroundHoverFill);
	}

	@Override
	public ColorSpec getDenaryColor() {
		BaseColor textFillAlt = textColors.textFillAlt();
		return ColorSpec.fromIndexAndColor(KIND_FIRST, textFillAlt);
	}

	@Override
	public ColorSpec getHyperlinkColor() {
		BaseColor textFillMuted = textColors.textFillMuted();
		return ColorSpec.fromIndexAndColor(KIND_FIRST, textFillMuted);
	}

	@Override
	public ColorSpec getFollowedLinkColor() {
		return ColorSpec.fromIndex(KIND_NONE);
	}

	@Override
	public StyleRef getHyperlinkFormat() {
		return StyleRef.fromIndex(KIND_NONE);
	}

	@Override
	public ColorSpec getLineColor() {
		// The color is textFillSecondary, the same fill used by getPrimaryColor, but the index
		// here is fixed at KIND_FIRST.
		BaseColor lineColor = textColors.textFillSecondaryAlt();
		return ColorSpec.fromIndexAndColor(
				KIND_FIRST,
				lineColor);
	}

	@Override
	public StyleRef getLineFormat() {
		return StyleRef.fromIndex(KIND_NONE);
	}

	@Override
	public ColorSpec getMarkerColor() {
		BaseColor lineFillDefault = lineColors.lineFillDefault();
		return ColorSpec.fromIndexAndColor(
				lineColors.lineDashIndex(),
				lineFillDefault);
	}

	@Override
	public StyleRef getMarkerFormat() {
		BaseColor lineFillStrong = lineColors.lineFillStrong();
		return StyleRef.fromIndex(
				lineColors.lineWidthIndex(),
				lineFillStrong);
	}

	/**
	 * Declared last but assigned in the constructor alongside the other helpers.
	 */
	private FillColors fillColors;
}

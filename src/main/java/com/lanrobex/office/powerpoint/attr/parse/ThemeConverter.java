/*
 * Turns a parsed theme part into a FontScheme by feeding its parts into one FontSchemeBuilder and
 * then building it with the shared PPTContext. buildTheme drives the whole path: it reads the
 * theme's base styles and runs the color, font and format steps in that order. The format step
 * then passes each entry to the fill, line, effect and background helpers. Every helper only
 * appends to the builder, so the order of calls sets the order of entries in each of its lists.
 * Image fills need the string table, sheet key and style map, and only the four-argument
 * constructor sets those.
 */
package com.lanrobex.office.powerpoint.attr.parse;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.drawing.PrefixedId;
import com.lanrobex.office.powerpoint.extract.EntityId;
import com.lanrobex.office.powerpoint.extract.EntityStore;
import com.lanrobex.office.powerpoint.extract.PresentationEntity;
import com.lanrobex.office.powerpoint.attr.RelationshipResolver;
import com.lanrobex.office.powerpoint.property.BoundedRange;
import com.lanrobex.office.powerpoint.property.BaseColor;
import com.lanrobex.office.powerpoint.property.CropRect;
import com.lanrobex.office.powerpoint.property.Dimension;
import com.lanrobex.office.powerpoint.property.EnumProperty;
import com.lanrobex.office.powerpoint.property.StyleRegistry;
import com.lanrobex.office.powerpoint.property.AutomaticStyle;
import com.lanrobex.office.powerpoint.property.LineStyle;
import com.lanrobex.office.powerpoint.property.PatternStyle;
import com.lanrobex.office.powerpoint.property.TextureStyle;
import com.lanrobex.office.powerpoint.property.UnfilledStyle;
import com.lanrobex.office.powerpoint.property.FixedValue;
import com.lanrobex.office.powerpoint.style.model.AlignmentPosition;
import com.lanrobex.office.powerpoint.style.model.GradientTileFlip;
import com.lanrobex.office.powerpoint.style.model.ImageBlip;
import com.lanrobex.office.powerpoint.support.ThemeColorSlot;
import com.lanrobex.office.powerpoint.fontscheme.FontScheme;
import com.lanrobex.office.powerpoint.fontscheme.FontSchemeBuilder;
import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.xml.chartparse.theme.AutomaticFill;
import com.lanrobex.office.powerpoint.xml.chartparse.theme.BackgroundElement;
import com.lanrobex.office.powerpoint.theme.BaseStyles;
import com.lanrobex.office.powerpoint.theme.BlipFill;
import com.lanrobex.office.powerpoint.theme.ColorScheme;
import com.lanrobex.office.powerpoint.xml.chartparse.theme.EffectElement;
import com.lanrobex.office.powerpoint.xml.chartparse.theme.FontCollection;
import com.lanrobex.office.powerpoint.theme.FormatScheme;
import com.lanrobex.office.powerpoint.theme.GradientFill;
import com.lanrobex.office.powerpoint.theme.NoFill;
import com.lanrobex.office.powerpoint.theme.PatternFill;
import com.lanrobex.office.powerpoint.theme.SolidFill;
import com.lanrobex.office.powerpoint.xml.chartparse.theme.SupplementalFont;
import com.lanrobex.office.powerpoint.theme.Theme;
import com.lanrobex.office.powerpoint.xml.chartparse.theme.ThemeFontScheme;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ThemeConverter {
	/**
	 * Passed to the builder's build call; this is the only field that both constructors set.
	 */
	private PPTContext context;
	/**
	 * Entity whose relationships turn a blip embed id into its target; it is read only by the
	 * image fill branches.
	 */
	private PresentationEntity stringTable;
	/**
	 * Its path, paired with a resolved relationship target, forms the key looked up in styleMap.
	 */
	private EntityId sheetKey;
	/**
	 * Raw map keyed by EntityId; the image branches cast each looked-up value to PrefixedId.
	 */
	private Map styleMap;

	/**
	 * Leaves stringTable, sheetKey and styleMap null, so themes with image fills need the other
	 * constructor.
	 */
	public ThemeConverter(PPTContext context) {
		this.context = context;
	}

	public ThemeConverter(PPTContext context, PresentationEntity stringTable,
			EntityId path, HashMap styleMap) {
		this.context = context;
		this.stringTable = stringTable;
		this.sheetKey = path;
		this.styleMap = styleMap;
	}

	/**
	 * When the store has no entity for id, nothing is added and the scheme comes from an empty
	 * builder. Otherwise the entity's slide is cast to Theme, so any other slide type throws
	 * ClassCastException.
	 */
	public FontScheme buildTheme(EntityStore store, EntityId id) {
		FontSchemeBuilder bb = new FontSchemeBuilder();

		if (store.contains(id)) {
			PresentationEntity entity = (PresentationEntity) store.get(id);
			Theme theme = (Theme) entity.getSlide();
			BaseStyles baseStyles = theme.baseStyles;
			// Colors, then fonts, then the format scheme; each call only appends to bb.
			addColorScheme(bb, baseStyles.colorScheme);
			addFontScheme(bb, baseStyles.fontScheme);
			addFormatScheme(bb, baseStyles.formatScheme);
		}

		return bb.build(context);
	}

	/**
	 * Copies all twelve scheme colors into the slot of the same role, each through
	 * convertSrgbColor; the two hyperlink colors go to Hyperlink and HyperlinkFollowed.
	 */
	public void addColorScheme(FontSchemeBuilder bb, ColorScheme colors) {

		// 深色1
		BaseColor c = ColorTransformConverter.convertSrgbColor(colors.dark1);
		bb.setThemeColor(ThemeColorSlot.Dark1, c);
		c = ColorTransformConverter.convertSrgbColor(colors.dark2);
		bb.setThemeColor(ThemeColorSlot.Dark2, c);
		// 浅色1
		c = ColorTransformConverter.convertSrgbColor(colors.light1);
		bb.setThemeColor(ThemeColorSlot.Light1, c);
		c = ColorTransformConverter.convertSrgbColor(colors.light2);
		bb.setThemeColor(ThemeColorSlot.Light2, c);
		// 强调文字颜色1
		c = ColorTransformConverter.convertSrgbColor(colors.accent1);
		bb.setThemeColor(ThemeColorSlot.Accent1, c);
		// 2
		c = ColorTransformConverter.convertSrgbColor(colors.accent2);
		bb.setThemeColor(ThemeColorSlot.Accent2, c);
		// 3
		c = ColorTransformConverter.convertSrgbColor(colors.accent3);
		bb.setThemeColor(ThemeColorSlot.Accent3, c);
		// 4
		c = ColorTransformConverter.convertSrgbColor(colors.accent4);
		bb.setThemeColor(ThemeColorSlot.Accent4, c);
		// 5
		c = ColorTransformConverter.convertSrgbColor(colors.accent5);
		bb.setThemeColor(ThemeColorSlot.Accent5, c);
		// 6
		c = ColorTransformConverter.convertSrgbColor(colors.accent6);
		bb.setThemeColor(ThemeColorSlot.Accent6, c);
		// 超链接
		c = ColorTransformConverter.convertSrgbColor(colors.hyperlink);
		bb.setThemeColor(ThemeColorSlot.Hyperlink, c);
		c = ColorTransformConverter.convertSrgbColor(colors.followedHyperlink);
		bb.setThemeColor(ThemeColorSlot.HyperlinkFollowed, c);
	}

	/**
	 * The effect style element is ignored: every effect style adds an empty line style, so the
	 * line style list ends with one entry per effect style after the real line styles.
	 */
	public void addEffectStyle(FontSchemeBuilder bb, BackgroundElement effectStyle) {
		StyleRegistry effect = new StyleRegistry();
		bb.addLineStyle(effect);
	}

	/**
	 * Adds the latin, ea and cs typefaces of the major collection and then of the minor collection
	 * under those script keys. It then adds every supplemental font under its own script value, so
	 * supplemental fonts always follow the three base entries in each list.
	 */
	public void addFontScheme(FontSchemeBuilder bb,
			ThemeFontScheme fontScheme2) {
		FontCollection majorFont = fontScheme2.majorFont;
		FontCollection minorFont = fontScheme2.minorFont;
		// majorFontLatin
		bb.addMajorFont("latin", majorFont.latin.typeface);
		// majorFontCJK
		bb.addMajorFont("ea", majorFont.eastAsian.typeface);
		// majorFontComplexScript
		bb.addMajorFont("cs", majorFont.complexScript.typeface);
		// minorFontLatin
		bb.addMinorFont("latin", minorFont.latin.typeface);
		// minorFontCJK
		bb.addMinorFont("ea", minorFont.eastAsian.typeface);
		// minorFontComplexScript
		bb.addMinorFont("cs", minorFont.complexScript.typeface);
		// majorFontInternational
		if (!majorFont.supplementalFonts.isEmpty()) {
			Iterator<SupplementalFont> iter = majorFont.supplementalFonts.iterator();
			while (iter.hasNext()) {
				SupplementalFont fp = iter.next();
				bb.addMajorFont(fp.script, fp.typeface);
			}
		}
		// minorFontInternational
		if (!minorFont.supplementalFonts.isEmpty()) {
			Iterator<SupplementalFont> iter = minorFont.supplementalFonts.iterator();
			while (iter.hasNext()) {
				SupplementalFont fp = iter.next();
				bb.addMinorFont(fp.script, fp.typeface);
			}
		}
	}

	/**
	 * Each theme line style becomes one builder entry from LineStyleConverter, kept in theme
	 * order.
	 */
	public void addLineStyle(FontSchemeBuilder bb, EffectElement line) {
		bb.addLineStyle(LineStyleConverter.buildLineProperties(line));
	}

	/**
	 * Walks four lists in a fixed order: fills, lines, effects, then background fills. Effect
	 * styles must come after line styles because addEffectStyle appends to the same line style
	 * list. Swapping those two loops would put the empty placeholders in front of the real line
	 * styles.
	 */
	public void addFormatScheme(FontSchemeBuilder bb, FormatScheme formatScheme) {
		List<ElementNode> styleNodes = formatScheme.fillStyles.fillStyles;
		for (ElementNode node : styleNodes) {
			addFillStyle(bb, node);
		}
		List<EffectElement> lineStyleNodes = formatScheme.lineStyles.items;
		for (EffectElement node : lineStyleNodes) {
			addLineStyle(bb, node);
		}
		List<BackgroundElement> effectStyleNodes = formatScheme.effectStyles.items;
		for (BackgroundElement node : effectStyleNodes) {
			addEffectStyle(bb, node);
		}
		List<ElementNode> bgfillstyles = formatScheme.backgroundFillStyles.fillStyles;
		for (ElementNode node : bgfillstyles) {
			addBackgroundFill(bb, node);
		}
	}

	/**
	 * Picks a branch by node type and appends at most one fill entry. A node of any other type
	 * adds nothing, which shifts the positions of all later fills.
	 */
	public void addFillStyle(FontSchemeBuilder bb, ElementNode node) {

		if (node instanceof AutomaticFill) {
			bb.addFillStyle(AutomaticStyle.getInstance());
		} else if (node instanceof SolidFill) {
			// Solid fills go through the HSL conversion, not the sRGB one used for scheme and
			// pattern colors, and are wrapped in TextureStyle.
			BaseColor color = ColorTransformConverter.convertHslColor((SolidFill) node);
			bb.addFillStyle(new TextureStyle(color));
		} else if (node instanceof GradientFill) {
			GradientFill item = (GradientFill) node;
			// A linear setting wins over a path setting. With neither set, a null entry is still
			// appended, so the list keeps one entry for this node.
			bb.addFillStyle(item.linear != null ? FillConverter.buildLinearGradient(item)
					: item.path != null ? FillConverter.buildGradientFill(item) : null);
		} else if (node instanceof BlipFill) {
			BlipFill item = (BlipFill) node;
			// Without a blip the target stays null, and the lookup below then uses a null target.
			String str = null;
			if (item.blip != null) {
				str = RelationshipResolver.resolveTarget(stringTable, item.blip.embed);
			}
			// Reads sheetKey, so this branch needs the four-argument constructor. A key that is
			// missing from the map gives a null pid, which is passed on as it is.
			EntityId id = new EntityId(sheetKey.getPath(), str);
			PrefixedId pid = (PrefixedId) styleMap.get(id);
			CropRect cropRect = null;
			if (item.sourceRect != null) {
				cropRect = new CropRect(item.sourceRect.left, item.sourceRect.top, item.sourceRect.right,
						item.sourceRect.bottom);
			}
			LineStyle fill = null;
			// Tile wins over stretch. With neither set, fill stays null and a null entry is
			// appended.
			if (item.tile != null) {
				AlignmentPosition alignment = AttrValueParser.parseRectangleAlignment(item.tile.alignment);
				GradientTileFlip flip = AttrValueParser.parseTileFlip(
						item.tile.flip);
				// The int cast truncates offsets toward zero, e.g. 1.7 becomes 1 and -1.7 becomes
				// -1; scales pass through unchanged.
				fill = new LineStyle(pid, cropRect, new BoundedRange(
						EnumProperty.of(alignment), EnumProperty.of(flip),
						FixedValue.of(item.tile.scaleX), FixedValue.of(item.tile.scaleY),
						Dimension.of(2, (int)(item.tile.offsetX)),
						Dimension.of(2, (int)(item.tile.offsetY))));
			} else if (item.stretch != null) {
				CropRect gcropRect = null;
				if (item.stretch.fillRect != null) {
					gcropRect = new CropRect(item.stretch.fillRect.left,
							item.stretch.fillRect.top, item.stretch.fillRect.right, item.stretch.fillRect.bottom);
				}
				fill = new LineStyle(pid, cropRect, gcropRect);
			}
			bb.addFillStyle(fill);
		} else if (node instanceof PatternFill) {
			// Pct5 is the fallback when the pattern has no preset.
			ImageBlip blip = ImageBlip.Pct5;
			PatternFill item = (PatternFill) node;
			if (item.preset != null) {
				blip = AttrValueParser.parsePatternType(item.preset);
			}
			BaseColor foreground = ColorTransformConverter
					.convertSrgbColor(item.foregroundColor);
			BaseColor background = ColorTransformConverter
					.convertSrgbColor(item.backgroundColor);
			// Note the argument order: background comes before foreground.
			bb.addFillStyle(new PatternStyle(blip, background, foreground));
		} else if (node instanceof NoFill) {
			bb.addFillStyle(UnfilledStyle.getInstance());
		}
	}

	/**
	 * Uses the same dispatch as addFillStyle, branch for branch, but every result goes to the
	 * background fill list. A change to the branches of one method has to be made in both, or the
	 * two lists will be built differently.
	 */
	public void addBackgroundFill(FontSchemeBuilder bb, ElementNode node) {
		if (node instanceof AutomaticFill) {
			bb.addBackgroundFillStyle(AutomaticStyle.getInstance());
		} else if (node instanceof SolidFill) {
			BaseColor color = ColorTransformConverter.convertHslColor((SolidFill) node);
			bb.addBackgroundFillStyle(new TextureStyle(color));
		} else if (node instanceof GradientFill) {
			GradientFill item = (GradientFill) node;
			bb.addBackgroundFillStyle(item.linear != null ? FillConverter.buildLinearGradient(item)
					: item.path != null ? FillConverter.buildGradientFill(item) : null);
		} else if (node instanceof BlipFill) {
			BlipFill item = (BlipFill) node;
			String str = null;
			if (item.blip != null) {
				str = RelationshipResolver.resolveTarget(stringTable, item.blip.embed);
			}
			// Same lookup key as in addFillStyle: the sheet path plus the resolved target.
			EntityId id = new EntityId(sheetKey.getPath(), str);
			PrefixedId pid = (PrefixedId) styleMap.get(id);
			CropRect cropRect = null;
			if (item.sourceRect != null) {
				cropRect = new CropRect(item.sourceRect.left, item.sourceRect.top, item.sourceRect.right,
						item.sourceRect.bottom);
			}
			LineStyle fill = null;
			if (item.tile != null) {
				AlignmentPosition alignment = AttrValueParser.parseRectangleAlignment(item.tile.alignment);
				GradientTileFlip flip = AttrValueParser.parseTileFlip(
						item.tile.flip);
				fill = new LineStyle(pid, cropRect, new BoundedRange(
						EnumProperty.of(alignment), EnumProperty.of(flip),
						FixedValue.of(item.tile.scaleX), FixedValue.of(item.tile.scaleY),
						Dimension.of(2, (int)(item.tile.offsetX)),
						Dimension.of(2, (int)(item.tile.offsetY))));
			} else if (item.stretch != null) {
				CropRect gcropRect = null;
				if (item.stretch.fillRect != null) {
					gcropRect = new CropRect(item.stretch.fillRect.left,
							item.stretch.fillRect.top, item.stretch.fillRect.right, item.stretch.fillRect.bottom);
				}
				fill = new LineStyle(pid, cropRect, gcropRect);
			}
			bb.addBackgroundFillStyle(fill);
		} else if (node instanceof PatternFill) {
			ImageBlip blip = ImageBlip.Pct5;
			PatternFill item = (PatternFill) node;
			if (item.preset != null) {
				blip = AttrValueParser.parsePatternType(item.preset);
			}
			BaseColor foreground = ColorTransformConverter
					.convertSrgbColor(item.foregroundColor);
			BaseColor background = ColorTransformConverter
					.convertSrgbColor(item.backgroundColor);
			// Here too, background is passed before foreground.
			bb.addBackgroundFillStyle(new PatternStyle(blip, background, foreground));
		} else if (node instanceof NoFill) {
			bb.addBackgroundFillStyle(UnfilledStyle.getInstance());
		}
	}
}

/*
 * Turns three presentation-level entities from an EntityStore into one ShapeProperties keyed by
 * integer ids. The first is the presentation element (slide sizes, font and save flags, kinsoku
 * rules, default text style), the second the presentation properties (publish, print and show
 * settings, recent colors), and the third the view properties (last view, comment visibility).
 * buildProperties runs the three writers on a fresh object and only then stores it, so
 * getProperties returns null before the first call. The writers use disjoint keys, so their order
 * changes no value. Default text styles are written through a bare FillStyle used as a paragraph
 * and run formatter.
 */
package com.lanrobex.office.powerpoint.attr.parse;

import com.lanrobex.office.powerpoint.extract.EntityId;
import com.lanrobex.office.powerpoint.extract.EntityStore;
import com.lanrobex.office.powerpoint.extract.PresentationEntity;
import com.lanrobex.office.powerpoint.ooxml.reader.theme.ColorList;
import com.lanrobex.office.powerpoint.ooxml.reader.theme.HslColor;
import com.lanrobex.office.powerpoint.ooxml.reader.theme.SystemColor;
import com.lanrobex.office.powerpoint.ooxml.reader.theme.SrgbColor;
import com.lanrobex.office.powerpoint.ooxml.reader.theme.ScRgbColor;
import com.lanrobex.office.powerpoint.ooxml.reader.theme.PresetColor;
import com.lanrobex.office.powerpoint.ooxml.reader.theme.SchemeColor;
import com.lanrobex.office.powerpoint.format.ooxml.drawing.ListStyle;
import com.lanrobex.office.powerpoint.chartparse.presentationml.PresentationElement;
import com.lanrobex.office.powerpoint.chartparse.presentationml.PresentationPropertiesElement;
import com.lanrobex.office.powerpoint.ooxml.chartparse.presentation.ViewPropertiesNode;
import com.lanrobex.office.powerpoint.style.model.ShowMode;
import com.lanrobex.office.powerpoint.property.BaseColor;
import com.lanrobex.office.powerpoint.property.EnumProperty;
import com.lanrobex.office.powerpoint.property.ListValue;
import com.lanrobex.office.powerpoint.property.PropertyTypes;
import com.lanrobex.office.powerpoint.property.LineValues;
import com.lanrobex.office.powerpoint.property.ShapeProperties;
import com.lanrobex.office.powerpoint.property.TextProperties;
import com.lanrobex.office.powerpoint.property.StringValue;
import com.lanrobex.office.powerpoint.property.Dimension;
import com.lanrobex.office.powerpoint.property.LanguageProperty;

import java.util.ArrayList;
import java.util.List;

public class PropertyWriter {
	private ShapeProperties properties;

	public ShapeProperties getProperties() {
		return properties;
	}

	/**
	 * Any id may name an entity that is absent from the store, in which case that writer adds
	 * nothing. miscId may also be null.
	 */
	public void buildProperties(EntityStore store, EntityId shapeId, EntityId showId, EntityId miscId) {
		ShapeProperties p = new ShapeProperties();
		writeShapeProperties(p, shapeId, store);
		writeShowProperties(p, showId, store);
		writeMiscProperties(p, miscId, store);
		// Stored only after all three writers finish, so an exception in any of them leaves the
		// previous result in place.
		properties = p;
	}

	public void writeShapeProperties(ShapeProperties p, EntityId propertiesId, EntityStore store) {
		if (!store.contains(propertiesId)) {
			return;
		}
		// The entity must wrap a PresentationElement, or the cast throws.
		final PresentationElement header = (PresentationElement) ((PresentationEntity) store
				.get(propertiesId)).getSlide();
		// firstSlideNumber is written unconditionally, so key 2201 is present whenever this entity
		// exists.
		p.setProperty(2201,
				com.lanrobex.office.powerpoint.property.IntProperty.of(header.firstSlideNumber));
		// Without slideSize, keys 2202 to 2204 stay unset. Key 2204 also needs a size type, which
		// is parsed into a paper-size enum.
		if (header.slideSize != null) {
			p.setProperty(2202, com.lanrobex.office.powerpoint.property.Dimension.of(
							2, header.slideSize.width));
			p.setProperty(2203,
					com.lanrobex.office.powerpoint.property.Dimension.of(2, header.slideSize.height));

			if (header.slideSize.type != null) {
				p.setProperty(2204,
						EnumProperty.of(AttrValueParser.parsePaperSize(header.slideSize.type)));
			}
		}
		// Unlike slideSize, notesSize is dereferenced without a check, so it must be set.
		p.setProperty(2205,
				com.lanrobex.office.powerpoint.property.Dimension.of(2, header.notesSize.width));
		p.setProperty(2206,
				Dimension.of(2, header.notesSize.height));

		p.setProperty(2207, com.lanrobex.office.powerpoint.property.BooleanValue.of(header.embedTrueTypeFonts));
		p.setProperty(2208,
				com.lanrobex.office.powerpoint.property.BooleanValue.of(header.saveSubsetFonts));
		p.setProperty(2209, com.lanrobex.office.powerpoint.property.FixedValue.of(header.serverZoom));
		p.setProperty(2210, com.lanrobex.office.powerpoint.property.BooleanValue.of(header.rightToLeft));
		// Key 2211 is not written here. writeMiscProperties sets it from the view properties,
		// which keeps the writers' key sets apart.
		p.setProperty(2212,
				com.lanrobex.office.powerpoint.property.BooleanValue.of(header.showSpecialPlaceholdersOnTitleSlide));
		p.setProperty(2213,
				com.lanrobex.office.powerpoint.property.BooleanValue.of(header.compatMode));
		p.setProperty(2214, com.lanrobex.office.powerpoint.property.BooleanValue.of(header.strictFirstAndLastChars));
		p.setProperty(2215,
				com.lanrobex.office.powerpoint.property.BooleanValue.of(header.removePersonalInfoOnSave));
		p.setProperty(2216, com.lanrobex.office.powerpoint.property.BooleanValue.of(header.autoCompressPictures));

		p.setProperty(2217, com.lanrobex.office.powerpoint.property.IntProperty.of((int) header.bookmarkIdSeed));

		// When kinsoku is present, keys 2219 and 2220 are always written, while 2218 also needs a
		// language.
		if (header.kinsoku != null) {
			if (header.kinsoku.language != null) {
				p.setProperty(2218, new LanguageProperty(header.kinsoku.language));
			}
			p.setProperty(2219, new StringValue(
					header.kinsoku.invalidStartChars));
			p.setProperty(2220, new StringValue(
					header.kinsoku.invalidEndChars));
		}

		if (header.defaultTextStyle != null) {
			// pt is attached to p under 2229, the list style ShapeAttributes.getDefaults reads.
			PropertyTypes pt = new PropertyTypes();
			final ListStyle styles = header.defaultTextStyle;
			// A no-argument FillStyle used only as a formatter for the inherited paragraph and run
			// writers; no slide data is loaded into it.
			final FillStyle fillStyle = new FillStyle();

			// Each paragraph style carries its run properties under key 220
			if (styles.defaultProperties != null) {
				LineValues v = new LineValues();
				fillStyle
						.writeParagraphProperties(styles.defaultProperties, v);
				// Without defaultRunProperties the paragraph entry is still written, just with no
				// 220 entry inside it.
				if (styles.defaultProperties.defaultRunProperties != null) {
					TextProperties tp = new TextProperties();
					fillStyle.writeTextRunProperties(
							styles.defaultProperties.defaultRunProperties, tp);
					v.setProperty(220,
							com.lanrobex.office.powerpoint.property.ComplexProperty.of(tp));
				}

				// The default paragraph style goes under 804 and level n under 804 + n, so level1
				// is 805 and level9 is 813.
				pt.setProperty(804,
						com.lanrobex.office.powerpoint.property.ComplexProperty.of(v));
			}

			// The nine level blocks repeat the default block exactly. A missing level leaves its
			// key unset; nothing is copied from another level.
			if (styles.level1 != null) {
				LineValues v = new LineValues();
				fillStyle
						.writeParagraphProperties(styles.level1, v);
				if (styles.level1.defaultRunProperties != null) {
					TextProperties tp = new TextProperties();
					fillStyle.writeTextRunProperties(
							styles.level1.defaultRunProperties, tp);
					v.setProperty(220,
							com.lanrobex.office.powerpoint.property.ComplexProperty.of(tp));
				}

				pt.setProperty(805,
						com.lanrobex.office.powerpoint.property.ComplexProperty.of(v));
			}

			if (styles.level2 != null) {
				LineValues v = new LineValues();
				fillStyle
						.writeParagraphProperties(styles.level2, v);
				if (styles.level2.defaultRunProperties != null) {
					TextProperties tp = new TextProperties();
					fillStyle.writeTextRunProperties(
							styles.level2.defaultRunProperties, tp);
					v.setProperty(220,
							com.lanrobex.office.powerpoint.property.ComplexProperty.of(tp));
				}

				pt.setProperty(806,
						com.lanrobex.office.powerpoint.property.ComplexProperty.of(v));
			}

			if (styles.level3 != null) {
				LineValues v = new LineValues();
				fillStyle
						.writeParagraphProperties(styles.level3, v);
				if (styles.level3.defaultRunProperties != null) {
					TextProperties tp = new TextProperties();
					fillStyle.writeTextRunProperties(
							styles.level3.defaultRunProperties, tp);
					v.setProperty(220,
							com.lanrobex.office.powerpoint.property.ComplexProperty.of(tp));
				}

				pt.setProperty(807,
						com.lanrobex.office.powerpoint.property.ComplexProperty.of(v));
			}

			if (styles.level4 != null) {
				LineValues v = new LineValues();
				fillStyle
						.writeParagraphProperties(styles.level4, v);
				if (styles.level4.defaultRunProperties != null) {
					TextProperties tp = new TextProperties();
					fillStyle.writeTextRunProperties(
							styles.level4.defaultRunProperties, tp);
					v.setProperty(220,
							com.lanrobex.office.powerpoint.property.ComplexProperty.of(tp));
				}

				pt.setProperty(808,
						com.lanrobex.office.powerpoint.property.ComplexProperty.of(v));
			}

			if (styles.level5 != null) {
				LineValues v = new LineValues();
				fillStyle
						.writeParagraphProperties(styles.level5, v);
				if (styles.level5.defaultRunProperties != null) {
					TextProperties tp = new TextProperties();
					fillStyle.writeTextRunProperties(
							styles.level5.defaultRunProperties, tp);
					v.setProperty(220,
							com.lanrobex.office.powerpoint.property.ComplexProperty.of(tp));
				}

				pt.setProperty(809,
						com.lanrobex.office.powerpoint.property.ComplexProperty.of(v));
			}

			if (styles.level6 != null) {
				LineValues v = new LineValues();
				fillStyle
						.writeParagraphProperties(styles.level6, v);
				if (styles.level6.defaultRunProperties != null) {
					TextProperties tp = new TextProperties();
					fillStyle.writeTextRunProperties(
							styles.level6.defaultRunProperties, tp);
					v.setProperty(220,
							com.lanrobex.office.powerpoint.property.ComplexProperty.of(tp));
				}

				pt.setProperty(810,
						com.lanrobex.office.powerpoint.property.ComplexProperty.of(v));
			}

			if (styles.level7 != null) {
				LineValues v = new LineValues();
				fillStyle
						.writeParagraphProperties(styles.level7, v);
				if (styles.level7.defaultRunProperties != null) {
					TextProperties tp = new TextProperties();
					fillStyle.writeTextRunProperties(
							styles.level7.defaultRunProperties, tp);
					v.setProperty(220,
							com.lanrobex.office.powerpoint.property.ComplexProperty.of(tp));
				}

				pt.setProperty(811,
						com.lanrobex.office.powerpoint.property.ComplexProperty.of(v));
			}

			if (styles.level8 != null) {
				LineValues v = new LineValues();
				fillStyle
						.writeParagraphProperties(styles.level8, v);
				if (styles.level8.defaultRunProperties != null) {
					TextProperties tp = new TextProperties();
					fillStyle.writeTextRunProperties(
							styles.level8.defaultRunProperties, tp);
					v.setProperty(220,
							com.lanrobex.office.powerpoint.property.ComplexProperty.of(tp));
				}

				pt.setProperty(812,
						com.lanrobex.office.powerpoint.property.ComplexProperty.of(v));
			}

			if (styles.level9 != null) {
				LineValues v = new LineValues();
				fillStyle
						.writeParagraphProperties(styles.level9, v);
				if (styles.level9.defaultRunProperties != null) {
					TextProperties tp = new TextProperties();
					fillStyle.writeTextRunProperties(
							styles.level9.defaultRunProperties, tp);
					v.setProperty(220,
							com.lanrobex.office.powerpoint.property.ComplexProperty.of(tp));
				}

				pt.setProperty(813,
						com.lanrobex.office.powerpoint.property.ComplexProperty.of(v));
			}
			// Written whenever defaultTextStyle exists, even if every level was null and pt is
			// empty.
			p.setProperty(2229, com.lanrobex.office.powerpoint.property.ComplexProperty.of(pt));
		}
	}

	/**
	 * Appends to collection grouped by color kind in a fixed order (scRgb, sRGB, HSL, scheme,
	 * preset, system), not in the order the colors appeared in the source. Every sub-list must be
	 * non-null, since isEmpty is called on each.
	 */
	public void collectList(List<BaseColor> collection, ColorList list) {
		final List<ScRgbColor> scRgbColors = list.scRgbColors;
		if (!scRgbColors.isEmpty()) {
			for (ScRgbColor color : scRgbColors) {
				collection.add(BaseColor.fromRgbScaled(
						color.red, color.green, color.blue));
			}
		}

		final List<SrgbColor> srgbColors = list.srgbColors;
		if (!srgbColors.isEmpty()) {
			for (SrgbColor color : srgbColors) {
                // The hex digits are turned into text with the platform default charset and parsed
                // in base 16. For example, the bytes of "FF8000" give 16744448, and non-hex text
                // throws NumberFormatException.
                byte[] data = color.hex;
				collection.add(BaseColor.fromRgb(
						Integer.valueOf(new String(data), 16).intValue()));
			}
		}

		final List<HslColor> hslColors = list.hslColors;
		if (!hslColors.isEmpty()) {
			for (HslColor color : hslColors) {
				collection.add(BaseColor.fromHsl(color.hue,
						color.saturation, color.luminance));
			}
		}

		final List<SchemeColor> schemeColors = list.schemeColors;
		if (!schemeColors.isEmpty()) {
			for (SchemeColor color : schemeColors) {
				collection.add(BaseColor.fromStyleColor(
						AttrValueParser.parseSchemeColor(color.name)));
			}
		}

		final List<PresetColor> presetColors = list.presetColors;
		if (!presetColors.isEmpty()) {
			for (PresetColor color : presetColors) {
				collection.add(BaseColor.fromStyleColor(
						AttrValueParser.parseSchemeColor(color.name)));
			}
		}

		final List<SystemColor> systemColors = list.systemColors;
		if (!systemColors.isEmpty()) {
			// System colors go through the color-name parser and fromScheme instead of the
			// scheme-color path used above.
			for (SystemColor color : systemColors) {
				collection.add(BaseColor.fromScheme(
						AttrValueParser.parseColorName(color.name)));
			}
		}
	}

	/**
	 * Each optional child that is present only marks its key with ComplexProperty.EMPTY; its contents are not
	 * copied.
	 */
	public void writeShowProperties(ShapeProperties p, EntityId propertiesId, EntityStore store) {
		// A missing entity adds nothing. A present one must wrap a PresentationPropertiesElement,
		// or the cast below throws.
		if (!store.contains(propertiesId)) {
			return;
		}

		final PresentationPropertiesElement show = (PresentationPropertiesElement) ((PresentationEntity) store
				.get(propertiesId)).getSlide();
		if (show.htmlPublishProperties != null) {
			p.setProperty(2221,
					com.lanrobex.office.powerpoint.property.ComplexProperty.EMPTY);
		}

		if (show.webProperties != null) {
			p.setProperty(2222,
					com.lanrobex.office.powerpoint.property.ComplexProperty.EMPTY);
		}

		if (show.printProperties != null) {
			p.setProperty(2223,
					com.lanrobex.office.powerpoint.property.ComplexProperty.EMPTY);
		}

		if (show.showProperties != null) {
			// Only one show mode is stored, checked as present, then browse, then kiosk. For
			// example, with both browse and kiosk set, 2224 gets Browse; with none set, the key
			// stays unset.
			if (show.showProperties.present != null) {
				p.setProperty(2224,
						com.lanrobex.office.powerpoint.property.EnumProperty.of(ShowMode.Present));
			} else if (show.showProperties.browse != null) {
				p.setProperty(2224,
						com.lanrobex.office.powerpoint.property.EnumProperty.of(ShowMode.Browse));
			} else if (show.showProperties.kiosk != null) {
				p.setProperty(2224,
						com.lanrobex.office.powerpoint.property.EnumProperty.of(ShowMode.Kiosk));
			}

			// Independent of the mode check, so a pen color is recorded under 2226 even when no
			// mode child is set.
			if (show.showProperties.penColor != null) {
				p.setProperty(2226, ColorTransformConverter.convertStyleColor(show.showProperties.penColor));
			}
		}

		// A new list per call, filled in collectList's grouped order and stored as one ListValue
		// under 2225.
		if (show.recentColors != null) {
			final ArrayList<BaseColor> colors = new ArrayList<BaseColor>();
			collectList(colors, show.recentColors);
			p.setProperty(2225, new ListValue(colors));
		}
	}

	public void writeMiscProperties(ShapeProperties p, EntityId viewId, EntityStore store) {
		// A null id is accepted here and means no view properties, leaving keys 2228 and 2211
		// unset.
		if (viewId == null) {
			return;
		}

		if (!store.contains(viewId)) {
			return;
		}

		final ViewPropertiesNode view = (ViewPropertiesNode) ((PresentationEntity) store.get(viewId)).getSlide();
		// lastView is optional, but showComments is written whenever the view entity exists.
		if (view.lastView != null) {
			p.setProperty(2228, com.lanrobex.office.powerpoint.property.EnumProperty.of(
					AttrValueParser.parseViewType(view.lastView)));
		}
		p.setProperty(2211,
				com.lanrobex.office.powerpoint.property.BooleanValue.of(view.showComments));
	}
}

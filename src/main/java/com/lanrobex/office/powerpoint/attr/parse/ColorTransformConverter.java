/*
 * Turns parsed theme color holders into BaseColor values and turns any attached transform elements
 * into color filter objects. Each public convert method takes a different holder type but checks
 * the same six color slots in the same order. It builds the color from the first non-null slot
 * through a BaseColor factory and returns null when every slot is empty. When a slot carries a
 * non-empty transform list, toColorFilters maps it in order to filter objects,
 * ImmutableList.copyOf freezes the result, and a *WithTransforms factory is used; an empty list
 * selects the plain factory instead. No state is shared between calls: every method is static and
 * the singleton has no fields.
 */
package com.lanrobex.office.powerpoint.attr.parse;

import com.google.common.collect.ImmutableList;
import com.lanrobex.office.color.filter.AlphaColorFilter;
import com.lanrobex.office.color.filter.AlphaModulationColorFilter;
import com.lanrobex.office.color.filter.AlphaOffColorFilter;
import com.lanrobex.office.color.filter.BlueColorFilter;
import com.lanrobex.office.color.filter.BlueModulationColorFilter;
import com.lanrobex.office.color.filter.BlueOffsetColorFilter;
import com.lanrobex.office.color.filter.ComplementColorFilter;
import com.lanrobex.office.color.filter.GammaColorFilter;
import com.lanrobex.office.color.filter.GrayColorFilter;
import com.lanrobex.office.color.filter.GreenColorFilter;
import com.lanrobex.office.color.filter.GreenModulationColorFilter;
import com.lanrobex.office.color.filter.GreenOffsetColorFilter;
import com.lanrobex.office.color.filter.HueColorFilter;
import com.lanrobex.office.color.filter.HueModulationColorFilter;
import com.lanrobex.office.color.filter.HueOffsetColorFilter;
import com.lanrobex.office.color.filter.InverseColorFilter;
import com.lanrobex.office.color.filter.LuminanceColorFilter;
import com.lanrobex.office.color.filter.LuminanceModulationColorFilter;
import com.lanrobex.office.color.filter.LuminanceOffsetColorFilter;
import com.lanrobex.office.color.filter.RedColorFilter;
import com.lanrobex.office.color.filter.RedModulationColorFilter;
import com.lanrobex.office.color.filter.RedOffsetColorFilter;
import com.lanrobex.office.color.filter.SaturationColorFilter;
import com.lanrobex.office.color.filter.SaturationModulationColorFilter;
import com.lanrobex.office.color.filter.SaturationOffsetColorFilter;
import com.lanrobex.office.color.filter.Shade;
import com.lanrobex.office.color.filter.ShadeColorFilter;
import com.lanrobex.office.powerpoint.ISystemColorProvider;
import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.property.BaseColor;
import com.lanrobex.office.powerpoint.theme.Angle;
import com.lanrobex.office.powerpoint.xml.parse.theme.AlphaOffElement;
import com.lanrobex.office.powerpoint.xml.parse.theme.ComplementElement;
import com.lanrobex.office.powerpoint.xml.parse.theme.GammaElement;
import com.lanrobex.office.powerpoint.xml.parse.theme.GrayElement;
import com.lanrobex.office.powerpoint.xml.parse.theme.HslColor;
import com.lanrobex.office.powerpoint.xml.parse.theme.HueElement;
import com.lanrobex.office.powerpoint.theme.IndexedRef;
import com.lanrobex.office.powerpoint.xml.parse.theme.InverseElement;
import com.lanrobex.office.powerpoint.xml.parse.theme.ModulationElement;
import com.lanrobex.office.powerpoint.xml.parse.theme.PercentageElement;
import com.lanrobex.office.powerpoint.xml.parse.theme.PositiveFixedPercentage;
import com.lanrobex.office.powerpoint.xml.parse.theme.SchemeColor;
import com.lanrobex.office.powerpoint.xml.parse.theme.SrgbColor;
import com.lanrobex.office.powerpoint.xml.parse.theme.StyleColor;
import com.lanrobex.office.powerpoint.xml.parse.theme.SystemColor;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state of its own; every conversion method is static, so callers can use them with or
 * without the singleton.
 */
public class ColorTransformConverter {
	/**
	 * Created eagerly during class initialization, so it exists before the first getInstance call.
	 */
	private static final ColorTransformConverter INSTANCE = new ColorTransformConverter();
	
	/**
	 * Private so that no code outside this class can create a second instance.
	 */
	private ColorTransformConverter() {}
	
	/**
	 * Returns the same instance on every call; because it has no fields, sharing it carries no
	 * per-call state between callers.
	 */
	public static ColorTransformConverter getInstance() {
		return INSTANCE;
	}
	
	/**
	 * Builds a BaseColor from whichever color choice is set on the style color. The branches are
	 * tested in a fixed order: scRgb, srgb, hsl, system, scheme, then preset. If several are
	 * non-null, only the first one counts. If none is set, the result is null, so callers must
	 * handle a null return.
	 */
	public static BaseColor convertStyleColor(StyleColor styleColor) {
		// Stays null unless one of the six branches below matches, which is how an element with no
		// color choice ends up returning null.
		BaseColor color = null;
		// Scaled RGB comes first in the precedence, and its three channel fields go straight to
		// BaseColor without any parsing here.
		if (styleColor.scRgb != null) {
			List<ElementNode> transforms = styleColor.scRgb.transforms;
			// The transform list is dereferenced without a null check, so the parser must supply
			// an empty list rather than null when a color has no transforms.
			if (transforms.size() != 0) {
				// toColorFilters keeps the element order and copyOf freezes that order; Guava's
				// copyOf rejects null elements, but toColorFilters only ever adds newly created
				// objects.
				ImmutableList filters = ImmutableList.copyOf(toColorFilters(transforms));
				color = BaseColor.fromRgbScaledWithTransforms(styleColor.scRgb.red, styleColor.scRgb.green, styleColor.scRgb.blue, filters);
			} else {
				color = BaseColor.fromRgbScaled(styleColor.scRgb.red, styleColor.scRgb.green, styleColor.scRgb.blue);
			}
			
		} else if (styleColor.srgb != null) {
			byte[] chars = styleColor.srgb.hex;
			// The hex bytes are decoded with the platform default charset and then parsed as base
			// 16. For example, "FF8000" gives 255*65536 + 128*256 + 0 = 16744448. A non-hex
			// character, or a value above 7FFFFFFF, makes Integer.valueOf throw
			// NumberFormatException, and that exception escapes this method.
			String hex = new String(chars);
			List<ElementNode> transforms = styleColor.srgb.transforms;
			if (transforms.size() != 0) {
				ImmutableList filters = ImmutableList.copyOf(toColorFilters(transforms));
				color = BaseColor.fromRgbWithTransforms(Integer.valueOf(hex, 16), filters);
			} else {
				color = BaseColor.fromRgb(Integer.valueOf(hex, 16));
			}
		} else if (styleColor.hsl != null) {
			List<ElementNode> transforms = styleColor.hsl.transforms;
			if (transforms.size() != 0) {
				ImmutableList filters = ImmutableList.copyOf(toColorFilters(transforms));
				color = BaseColor.fromHslWithTransforms(styleColor.hsl.hue, styleColor.hsl.saturation, styleColor.hsl.luminance, filters);
			} else {
				color = BaseColor.fromHsl(styleColor.hsl.hue, styleColor.hsl.saturation, styleColor.hsl.luminance);
			}
		} else if (styleColor.system != null) {
			// A non-empty value array is read as a hex RGB literal and built exactly like the srgb
			// branch; only an empty array falls back to a system color constant.
			if (styleColor.system.value.length != 0) {
				byte[] chars = styleColor.system.value;
				String hex = new String(chars);
				List<ElementNode> transforms = styleColor.system.transforms;

				if (transforms.size() != 0) {
					ImmutableList filters = ImmutableList.copyOf(toColorFilters(transforms));
					color = BaseColor.fromRgbWithTransforms(Integer.valueOf(hex, 16), filters);
				} else {
					color = BaseColor.fromRgb(Integer.valueOf(hex, 16));
				}
			} else {
				// With no stored value, the color comes from the SystemColor.Stub constant. It is
				// written with its full package name because the simple name SystemColor in this
				// file refers to the imported parse type.
				List<ElementNode> transforms = styleColor.system.transforms;

				if (transforms.size() != 0) {
					ImmutableList filters = ImmutableList.copyOf(toColorFilters(transforms));
					color = BaseColor.fromSystemColorWithTransforms(com.lanrobex.office.powerpoint.SystemColor.Stub, filters);
				} else {
					color = BaseColor.fromSystemColor(com.lanrobex.office.powerpoint.SystemColor.Stub);
				}
			}
		} else if (styleColor.scheme != null) {
			List<ElementNode> transforms = styleColor.scheme.transforms;
			if (transforms.size() != 0) {
				ImmutableList filters = ImmutableList.copyOf(toColorFilters(transforms));
				// A scheme slot is resolved by name through AttrValueParser.parseSchemeColor, and
				// the parsed result is passed to the fromStyleColor factories.
				color = BaseColor.fromStyleColorWithTransforms(AttrValueParser.parseSchemeColor(styleColor.scheme.name), filters);
			} else {
				color = BaseColor.fromStyleColor(AttrValueParser.parseSchemeColor(styleColor.scheme.name));
			}
		} else if (styleColor.preset != null) {
			List<ElementNode> transforms = styleColor.preset.transforms;
			if (transforms.size() != 0) {
				ImmutableList filters = ImmutableList.copyOf(toColorFilters(transforms));
				// A preset slot is resolved by name through AttrValueParser.parseColorName and
				// passed to the fromScheme factories. Because this branch is last, it is reached
				// only when the other five slots are all null.
				color = BaseColor.fromSchemeWithTransforms(AttrValueParser.parseColorName(styleColor.preset.name), filters);
			} else {
				color = BaseColor.fromScheme(AttrValueParser.parseColorName(styleColor.preset.name));
			}
		}
		// At most one factory call has run by this point; if none ran, null is returned.
		return color;
	}
	
	/**
	 * Performs the same conversion as convertStyleColor, applied to a parsed scheme color holder.
	 * Slots are checked in the order scRgb, srgb, hsl, system, scheme, preset; the first non-null
	 * one decides the result, later ones are ignored, and null is returned when none is set.
	 */
	public static BaseColor convertSchemeColor(SchemeColor schemeColor) {
		BaseColor color = null;
		if (schemeColor.scRgb != null) {
			List<ElementNode> transforms = schemeColor.scRgb.transforms;
			// A non-empty transform list selects the *WithTransforms factory; with an empty list
			// the filters step is skipped entirely.
			if (transforms.size() != 0) {
				ImmutableList filters = ImmutableList.copyOf(toColorFilters(transforms));
				color = BaseColor.fromRgbScaledWithTransforms(schemeColor.scRgb.red, schemeColor.scRgb.green, schemeColor.scRgb.blue, filters);
			} else {
				color = BaseColor.fromRgbScaled(schemeColor.scRgb.red, schemeColor.scRgb.green, schemeColor.scRgb.blue);
			}
			
		} else if (schemeColor.srgb != null) {
			byte[] chars = schemeColor.srgb.hex;
			// The hex text is parsed as a base-16 int, so "0000FF" becomes 255; malformed text
			// throws NumberFormatException out of this method.
			String hex = new String(chars);
			List<ElementNode> transforms = schemeColor.srgb.transforms;
			if (transforms.size() != 0) {
				ImmutableList filters = ImmutableList.copyOf(toColorFilters(transforms));
				color = BaseColor.fromRgbWithTransforms(Integer.valueOf(hex, 16), filters);
			} else {
				color = BaseColor.fromRgb(Integer.valueOf(hex, 16));
			}
		} else if (schemeColor.hsl != null) {
			List<ElementNode> transforms = schemeColor.hsl.transforms;
			if (transforms.size() != 0) {
				ImmutableList filters = ImmutableList.copyOf(toColorFilters(transforms));
				color = BaseColor.fromHslWithTransforms(schemeColor.hsl.hue, schemeColor.hsl.saturation, schemeColor.hsl.luminance, filters);
			} else {
				color = BaseColor.fromHsl(schemeColor.hsl.hue, schemeColor.hsl.saturation, schemeColor.hsl.luminance);
			}
		} else if (schemeColor.system != null) {
			// A stored value takes priority over the system color constant and is treated as a
			// plain RGB hex literal.
			if (schemeColor.system.value.length != 0) {
				byte[] chars = schemeColor.system.value;
				String hex = new String(chars);
				List<ElementNode> transforms = schemeColor.system.transforms;
				if (transforms.size() != 0) {
					ImmutableList filters = ImmutableList.copyOf(toColorFilters(transforms));
					color = BaseColor.fromRgbWithTransforms(Integer.valueOf(hex, 16), filters);
				} else {
					color = BaseColor.fromRgb(Integer.valueOf(hex, 16));
				}
			} else {
				List<ElementNode> transforms = schemeColor.system.transforms;
				if (transforms.size() != 0) {
					ImmutableList filters = ImmutableList.copyOf(toColorFilters(transforms));
					// The system color constant is used only when the value array is empty, with
					// the converted filters attached if there are any.
					color = BaseColor.fromSystemColorWithTransforms(com.lanrobex.office.powerpoint.SystemColor.Stub, filters);
				} else {
					color = BaseColor.fromSystemColor(com.lanrobex.office.powerpoint.SystemColor.Stub);
				}
			}
		} else if (schemeColor.scheme != null) {
			List<ElementNode> transforms = schemeColor.scheme.transforms;
			if (transforms.size() != 0) {
				ImmutableList filters = ImmutableList.copyOf(toColorFilters(transforms));
				// The scheme name is resolved through AttrValueParser.parseSchemeColor before any
				// filters are applied.
				color = BaseColor.fromStyleColorWithTransforms(AttrValueParser.parseSchemeColor(schemeColor.scheme.name), filters);
			} else {
				color = BaseColor.fromStyleColor(AttrValueParser.parseSchemeColor(schemeColor.scheme.name));
			}
		} else if (schemeColor.preset != null) {
			List<ElementNode> transforms = schemeColor.preset.transforms;
			if (transforms.size() != 0) {
				ImmutableList filters = ImmutableList.copyOf(toColorFilters(transforms));
				color = BaseColor.fromSchemeWithTransforms(AttrValueParser.parseColorName(schemeColor.preset.name), filters);
			} else {
				color = BaseColor.fromScheme(AttrValueParser.parseColorName(schemeColor.preset.name));
			}
		}
		// Returns null when the holder has no color slot set, so callers must check the result.
		return color;
	}
	
	/**
	 * Converts an SrgbColor holder with the same six-slot precedence as the other convert methods.
	 * The method does not assume the srgb slot is the one that is filled: whichever slot comes
	 * first in the order scRgb, srgb, hsl, system, scheme, preset decides the color, and null is
	 * returned if all are null.
	 */
	public static BaseColor convertSrgbColor(SrgbColor srgbColor) {
		BaseColor color = null;
		if (srgbColor.scRgb != null) {
			List<ElementNode> transforms = srgbColor.scRgb.transforms;
			if (transforms.size() != 0) {
				ImmutableList filters = ImmutableList.copyOf(toColorFilters(transforms));
				// Scaled channel values are forwarded unchanged; any range handling belongs to the
				// BaseColor factory.
				color = BaseColor.fromRgbScaledWithTransforms(srgbColor.scRgb.red, srgbColor.scRgb.green, srgbColor.scRgb.blue, filters);
			} else {
				color = BaseColor.fromRgbScaled(srgbColor.scRgb.red, srgbColor.scRgb.green, srgbColor.scRgb.blue);
			}
			
		} else if (srgbColor.srgb != null) {
			byte[] chars = srgbColor.srgb.hex;
			// Bytes are turned into text and parsed as hexadecimal. For example, "00FF00" yields
			// 65280, which fromRgb receives as a packed int.
			String hex = new String(chars);
			List<ElementNode> transforms = srgbColor.srgb.transforms;
			if (transforms.size() != 0) {
				ImmutableList filters = ImmutableList.copyOf(toColorFilters(transforms));
				color = BaseColor.fromRgbWithTransforms(Integer.valueOf(hex, 16), filters);
			} else {
				color = BaseColor.fromRgb(Integer.valueOf(hex, 16));
			}
		} else if (srgbColor.hsl != null) {
			List<ElementNode> transforms = srgbColor.hsl.transforms;
			if (transforms.size() != 0) {
				ImmutableList filters = ImmutableList.copyOf(toColorFilters(transforms));
				color = BaseColor.fromHslWithTransforms(srgbColor.hsl.hue, srgbColor.hsl.saturation, srgbColor.hsl.luminance, filters);
			} else {
				color = BaseColor.fromHsl(srgbColor.hsl.hue, srgbColor.hsl.saturation, srgbColor.hsl.luminance);
			}
		} else if (srgbColor.system != null) {
			// An empty value array skips hex parsing entirely and falls through to the system
			// color constant in the else branch.
			if (srgbColor.system.value.length != 0) {
				byte[] chars = srgbColor.system.value;
				String hex = new String(chars);
				List<ElementNode> transforms = srgbColor.system.transforms;
				if (transforms.size() != 0) {
					ImmutableList filters = ImmutableList.copyOf(toColorFilters(transforms));
					color = BaseColor.fromRgbWithTransforms(Integer.valueOf(hex, 16), filters);
				} else {
					color = BaseColor.fromRgb(Integer.valueOf(hex, 16));
				}
			} else {
				List<ElementNode> transforms = srgbColor.system.transforms;
				if (transforms.size() != 0) {
					ImmutableList filters = ImmutableList.copyOf(toColorFilters(transforms));
					color = BaseColor.fromSystemColorWithTransforms(com.lanrobex.office.powerpoint.SystemColor.Stub, filters);
				} else {
					color = BaseColor.fromSystemColor(com.lanrobex.office.powerpoint.SystemColor.Stub);
				}
			}
		} else if (srgbColor.scheme != null) {
			List<ElementNode> transforms = srgbColor.scheme.transforms;
			if (transforms.size() != 0) {
				ImmutableList filters = ImmutableList.copyOf(toColorFilters(transforms));
				// The same name lookup as in the other methods: parseSchemeColor first, then the
				// fromStyleColor factory with or without filters.
				color = BaseColor.fromStyleColorWithTransforms(AttrValueParser.parseSchemeColor(srgbColor.scheme.name), filters);
			} else {
				color = BaseColor.fromStyleColor(AttrValueParser.parseSchemeColor(srgbColor.scheme.name));
			}
		} else if (srgbColor.preset != null) {
			List<ElementNode> transforms = srgbColor.preset.transforms;
			if (transforms.size() != 0) {
				ImmutableList filters = ImmutableList.copyOf(toColorFilters(transforms));
				color = BaseColor.fromSchemeWithTransforms(AttrValueParser.parseColorName(srgbColor.preset.name), filters);
			} else {
				color = BaseColor.fromScheme(AttrValueParser.parseColorName(srgbColor.preset.name));
			}
		}
		// Null here means none of the six slots was populated.
		return color;
	}
	
	/**
	 * Converts an HslColor holder using the same precedence as the other convert methods. A set
	 * scRgb, srgb or system slot wins over the hsl slot, because those branches are tested first;
	 * null is returned if no slot is set.
	 */
	public static BaseColor convertHslColor(HslColor hslColor) {
		BaseColor color = null;
		if (hslColor.scRgb != null) {
			List<ElementNode> transforms = hslColor.scRgb.transforms;
			if (transforms.size() != 0) {
				ImmutableList filters = ImmutableList.copyOf(toColorFilters(transforms));
				color = BaseColor.fromRgbScaledWithTransforms(hslColor.scRgb.red, hslColor.scRgb.green, hslColor.scRgb.blue, filters);
			} else {
				color = BaseColor.fromRgbScaled(hslColor.scRgb.red, hslColor.scRgb.green, hslColor.scRgb.blue);
			}
			
		} else if (hslColor.srgb != null) {
			byte[] chars = hslColor.srgb.hex;
			String hex = new String(chars);
			List<ElementNode> transforms = hslColor.srgb.transforms;
			if (transforms.size() != 0) {
				ImmutableList filters = ImmutableList.copyOf(toColorFilters(transforms));
				color = BaseColor.fromRgbWithTransforms(Integer.valueOf(hex, 16), filters);
			} else {
				color = BaseColor.fromRgb(Integer.valueOf(hex, 16));
			}
		} else if (hslColor.hsl != null) {
			List<ElementNode> transforms = hslColor.hsl.transforms;
			if (transforms.size() != 0) {
				ImmutableList filters = ImmutableList.copyOf(toColorFilters(transforms));
				// Hue, saturation and luminance are passed through unchanged; any range checks
				// happen inside fromHsl and fromHslWithTransforms, not here.
				color = BaseColor.fromHslWithTransforms(hslColor.hsl.hue, hslColor.hsl.saturation, hslColor.hsl.luminance, filters);
			} else {
				color = BaseColor.fromHsl(hslColor.hsl.hue, hslColor.hsl.saturation, hslColor.hsl.luminance);
			}
		} else if (hslColor.system != null) {
			if (hslColor.system.value.length != 0) {
				byte[] chars = hslColor.system.value;
				// Parsed as a base-16 RGB literal, exactly as in the srgb branch above.
				String hex = new String(chars);
				List<ElementNode> transforms = hslColor.system.transforms;
				if (transforms.size() != 0) {
					ImmutableList filters = ImmutableList.copyOf(toColorFilters(transforms));
					color = BaseColor.fromRgbWithTransforms(Integer.valueOf(hex, 16), filters);
				} else {
					color = BaseColor.fromRgb(Integer.valueOf(hex, 16));
				}
			} else {
				List<ElementNode> transforms = hslColor.system.transforms;
				if (transforms.size() != 0) {
					ImmutableList filters = ImmutableList.copyOf(toColorFilters(transforms));
					color = BaseColor.fromSystemColorWithTransforms(com.lanrobex.office.powerpoint.SystemColor.Stub, filters);
				} else {
					// The system color constant is used without filters when the holder has no
					// stored value and no transforms.
					color = BaseColor.fromSystemColor(com.lanrobex.office.powerpoint.SystemColor.Stub);
				}
			}
		} else if (hslColor.scheme != null) {
			List<ElementNode> transforms = hslColor.scheme.transforms;
			if (transforms.size() != 0) {
				ImmutableList filters = ImmutableList.copyOf(toColorFilters(transforms));
				color = BaseColor.fromStyleColorWithTransforms(AttrValueParser.parseSchemeColor(hslColor.scheme.name), filters);
			} else {
				color = BaseColor.fromStyleColor(AttrValueParser.parseSchemeColor(hslColor.scheme.name));
			}
		} else if (hslColor.preset != null) {
			List<ElementNode> transforms = hslColor.preset.transforms;
			if (transforms.size() != 0) {
				ImmutableList filters = ImmutableList.copyOf(toColorFilters(transforms));
				color = BaseColor.fromSchemeWithTransforms(AttrValueParser.parseColorName(hslColor.preset.name), filters);
			} else {
				// Preset names go through AttrValueParser.parseColorName; no transform list means
				// the plain fromScheme factory is used.
				color = BaseColor.fromScheme(AttrValueParser.parseColorName(hslColor.preset.name));
			}
		}
		return color;
	}
	
	/**
	 * Converts an IndexedRef holder with the same six-slot checking as the other convert methods.
	 * The first non-null slot in the order scRgb, srgb, hsl, system, scheme, preset is converted,
	 * and null is returned when none is present.
	 */
	public static BaseColor convertPresetColor(IndexedRef indexedRef) {
		BaseColor color = null;
		if (indexedRef.scRgb != null) {
			List<ElementNode> transforms = indexedRef.scRgb.transforms;
			if (transforms.size() != 0) {
				ImmutableList filters = ImmutableList.copyOf(toColorFilters(transforms));
				color = BaseColor.fromRgbScaledWithTransforms(indexedRef.scRgb.red, indexedRef.scRgb.green, indexedRef.scRgb.blue, filters);
			} else {
				color = BaseColor.fromRgbScaled(indexedRef.scRgb.red, indexedRef.scRgb.green, indexedRef.scRgb.blue);
			}
			
		} else if (indexedRef.srgb != null) {
			byte[] chars = indexedRef.srgb.hex;
			// The hex bytes become text and are parsed in base 16. A value such as "FFFFFFFF" is
			// beyond int range and throws NumberFormatException.
			String hex = new String(chars);
			List<ElementNode> transforms = indexedRef.srgb.transforms;
			if (transforms.size() != 0) {
				ImmutableList filters = ImmutableList.copyOf(toColorFilters(transforms));
				color = BaseColor.fromRgbWithTransforms(Integer.valueOf(hex, 16), filters);
			} else {
				color = BaseColor.fromRgb(Integer.valueOf(hex, 16));
			}
		} else if (indexedRef.hsl != null) {
			List<ElementNode> transforms = indexedRef.hsl.transforms;
			if (transforms.size() != 0) {
				ImmutableList filters = ImmutableList.copyOf(toColorFilters(transforms));
				color = BaseColor.fromHslWithTransforms(indexedRef.hsl.hue, indexedRef.hsl.saturation, indexedRef.hsl.luminance, filters);
			} else {
				color = BaseColor.fromHsl(indexedRef.hsl.hue, indexedRef.hsl.saturation, indexedRef.hsl.luminance);
			}
		} else if (indexedRef.system != null) {
			// A non-empty value is treated as an RGB hex literal; an empty one selects the system
			// color constant.
			if (indexedRef.system.value.length != 0) {
				byte[] chars = indexedRef.system.value;
				String hex = new String(chars);
				List<ElementNode> transforms = indexedRef.system.transforms;
				if (transforms.size() != 0) {
					ImmutableList filters = ImmutableList.copyOf(toColorFilters(transforms));
					color = BaseColor.fromRgbWithTransforms(Integer.valueOf(hex, 16), filters);
				} else {
					color = BaseColor.fromRgb(Integer.valueOf(hex, 16));
				}
			} else {
				List<ElementNode> transforms = indexedRef.system.transforms;
				if (transforms.size() != 0) {
					ImmutableList filters = ImmutableList.copyOf(toColorFilters(transforms));
					color = BaseColor.fromSystemColorWithTransforms(com.lanrobex.office.powerpoint.SystemColor.Stub, filters);
				} else {
					color = BaseColor.fromSystemColor(com.lanrobex.office.powerpoint.SystemColor.Stub);
				}
			}
		} else if (indexedRef.scheme != null) {
			List<ElementNode> transforms = indexedRef.scheme.transforms;
			if (transforms.size() != 0) {
				ImmutableList filters = ImmutableList.copyOf(toColorFilters(transforms));
				// The transform filters are attached after the scheme name is resolved, so the
				// filters act on the resolved color.
				color = BaseColor.fromStyleColorWithTransforms(AttrValueParser.parseSchemeColor(indexedRef.scheme.name), filters);
			} else {
				color = BaseColor.fromStyleColor(AttrValueParser.parseSchemeColor(indexedRef.scheme.name));
			}
		} else if (indexedRef.preset != null) {
			List<ElementNode> transforms = indexedRef.preset.transforms;
			if (transforms.size() != 0) {
				ImmutableList filters = ImmutableList.copyOf(toColorFilters(transforms));
				color = BaseColor.fromSchemeWithTransforms(AttrValueParser.parseColorName(indexedRef.preset.name), filters);
			} else {
				color = BaseColor.fromScheme(AttrValueParser.parseColorName(indexedRef.preset.name));
			}
		}
		// Returns null if the reference carried no color slot.
		return color;
	}
	
	/**
	 * Converts a parsed SystemColor holder, the import that shadows the other SystemColor type,
	 * using the same six-slot precedence. A non-empty system value is parsed as hex RGB; otherwise
	 * the Stub constant is used. An all-null holder returns null.
	 */
	public static BaseColor convertSystemColor(SystemColor systemColor) {
		BaseColor color = null;
		if (systemColor.scRgb != null) {
			List<ElementNode> transforms = systemColor.scRgb.transforms;
			if (transforms.size() != 0) {
				ImmutableList filters = ImmutableList.copyOf(toColorFilters(transforms));
				color = BaseColor.fromRgbScaledWithTransforms(systemColor.scRgb.red, systemColor.scRgb.green, systemColor.scRgb.blue, filters);
			} else {
				color = BaseColor.fromRgbScaled(systemColor.scRgb.red, systemColor.scRgb.green, systemColor.scRgb.blue);
			}
			
		} else if (systemColor.srgb != null) {
			// Hex bytes are decoded to text before base-16 parsing; for example, "000080" gives
			// 128.
			byte[] chars = systemColor.srgb.hex;
			String hex = new String(chars);
			List<ElementNode> transforms = systemColor.srgb.transforms;
			if (transforms.size() != 0) {
				ImmutableList filters = ImmutableList.copyOf(toColorFilters(transforms));
				color = BaseColor.fromRgbWithTransforms(Integer.valueOf(hex, 16), filters);
			} else {
				color = BaseColor.fromRgb(Integer.valueOf(hex, 16));
			}
		} else if (systemColor.hsl != null) {
			List<ElementNode> transforms = systemColor.hsl.transforms;
			if (transforms.size() != 0) {
				ImmutableList filters = ImmutableList.copyOf(toColorFilters(transforms));
				color = BaseColor.fromHslWithTransforms(systemColor.hsl.hue, systemColor.hsl.saturation, systemColor.hsl.luminance, filters);
			} else {
				color = BaseColor.fromHsl(systemColor.hsl.hue, systemColor.hsl.saturation, systemColor.hsl.luminance);
			}
		} else if (systemColor.system != null) {
			// The value array length decides between hex parsing and the system color constant.
			if (systemColor.system.value.length != 0) {
				byte[] chars = systemColor.system.value;
				String hex = new String(chars);
				List<ElementNode> transforms = systemColor.system.transforms;
				if (transforms.size() != 0) {
					ImmutableList filters = ImmutableList.copyOf(toColorFilters(transforms));
					color = BaseColor.fromRgbWithTransforms(Integer.valueOf(hex, 16), filters);
				} else {
					color = BaseColor.fromRgb(Integer.valueOf(hex, 16));
				}
			} else {
				List<ElementNode> transforms = systemColor.system.transforms;

				if (transforms.size() != 0) {
					ImmutableList filters = ImmutableList.copyOf(toColorFilters(transforms));
					// The fully qualified constant is needed because the simple SystemColor name
					// here refers to this method's parameter type.
					color = BaseColor.fromSystemColorWithTransforms(com.lanrobex.office.powerpoint.SystemColor.Stub, filters);
				} else {
					color = BaseColor.fromSystemColor(com.lanrobex.office.powerpoint.SystemColor.Stub);
				}
			}
		} else if (systemColor.scheme != null) {
			List<ElementNode> transforms = systemColor.scheme.transforms;
			if (transforms.size() != 0) {
				ImmutableList filters = ImmutableList.copyOf(toColorFilters(transforms));
				color = BaseColor.fromStyleColorWithTransforms(AttrValueParser.parseSchemeColor(systemColor.scheme.name), filters);
			} else {
				color = BaseColor.fromStyleColor(AttrValueParser.parseSchemeColor(systemColor.scheme.name));
			}
		} else if (systemColor.preset != null) {
			List<ElementNode> transforms = systemColor.preset.transforms;
			if (transforms.size() != 0) {
				ImmutableList filters = ImmutableList.copyOf(toColorFilters(transforms));
				// Preset is the last fallback; it is reached only when the holder has no scRgb,
				// srgb, hsl, system or scheme slot.
				color = BaseColor.fromSchemeWithTransforms(AttrValueParser.parseColorName(systemColor.preset.name), filters);
			} else {
				color = BaseColor.fromScheme(AttrValueParser.parseColorName(systemColor.preset.name));
			}
		}
		return color;
	}

	// Maps parsed color transform elements to color filters; elements of other kinds are skipped.
	public static List<Object> toColorFilters(List<ElementNode> elementNodeList) {
		// A new mutable list is built on each call. Empty input gives an empty list, and the
		// output never has more entries than the input.
		List<Object> filterList = new ArrayList<Object>();
		// Input order is preserved, so filters appear in the same order as the transform elements.
		// The isInstance checks run from top to bottom and the first matching type handles the
		// node; a node that matches none of the types is dropped without error.
		for (ElementNode elementNode : elementNodeList) {
			if (PositiveFixedPercentage.class.isInstance(elementNode)) {
				PositiveFixedPercentage percentage = (PositiveFixedPercentage) elementNode;
				// Only Tint, Shade and Alpha are accepted for this element type. Tint produces a
				// Shade object, Shade produces a ShadeColorFilter, and Alpha produces an
				// AlphaColorFilter, each built from the percentage value. Any other type throws a
				// RuntimeException, and since nothing here catches it, the whole conversion is
				// aborted.
				switch (percentage.type) {
					case Tint:
						filterList.add(new Shade(percentage.value));
						break;

					case Shade:
						filterList.add(new ShadeColorFilter(percentage.value));
						break;

					case Alpha:
						filterList.add(new AlphaColorFilter(percentage.value));
						break;

					default:
						throw new RuntimeException("CT_PositiveFixedPercentage shouldn't have type:" + percentage.type);
				}
			} else if (ComplementElement.class.isInstance(elementNode)) {
				ComplementElement percentage = (ComplementElement) elementNode;
				// Complement, inverse and gray carry no value, so their filters are built with no
				// arguments; each element type accepts only its single matching enum constant.
				switch (percentage.type) {
					case Complement:
						filterList.add(new ComplementColorFilter());
						break;

					default:
						throw new RuntimeException("ComplementColorFilter shouldn't have type:" + percentage.type);
				}
			} else if (InverseElement.class.isInstance(elementNode)) {
				InverseElement percentage = (InverseElement) elementNode;
				switch (percentage.type) {
					case Inverse:
						filterList.add(new InverseColorFilter());
						break;

					default:
						throw new RuntimeException("InverseColorFilter shouldn't have type:" + percentage.type);
				}
			} else if (GrayElement.class.isInstance(elementNode)) {
				GrayElement percentage = (GrayElement) elementNode;
				switch (percentage.type) {
					case Gray:
						filterList.add(new GrayColorFilter());
						break;

					default:
						throw new RuntimeException("GrayColorFilter shouldn't have type:" + percentage.type);
				}
			} else if (AlphaOffElement.class.isInstance(elementNode)) {
				AlphaOffElement percentage = (AlphaOffElement) elementNode;
				// The alpha offset value is passed as-is to AlphaOffColorFilter; any other type on
				// this element throws a RuntimeException.
				switch (percentage.type) {
					case AlphaOffset:
						filterList.add(new AlphaOffColorFilter(percentage.value));
						break;

					default:
						throw new RuntimeException("AlphaOffColorFilter shouldn't have type:" + percentage.type);
				}
			} else if (ModulationElement.class.isInstance(elementNode)) {
				ModulationElement percentage = (ModulationElement) elementNode;
				// Only alpha and hue modulation are accepted on this element type; modulation of
				// saturation, luminance and the color channels is handled in the PercentageElement
				// branch below.
				switch (percentage.type) {
					case AlphaModulation:
						filterList.add(new AlphaModulationColorFilter(percentage.value));
						break;

					case HueModulation:
						filterList.add(new HueModulationColorFilter(percentage.value));
						break;

					default:
						throw new RuntimeException("HueModulationColorFilter shouldn't have type:" + percentage.type);
				}
			} else if (HueElement.class.isInstance(elementNode)) {
				HueElement percentage = (HueElement) elementNode;
				// The hue value goes unchanged into HueColorFilter; no scaling or wrapping happens
				// here.
				switch (percentage.type) {
					case Hue:
						filterList.add(new HueColorFilter(percentage.value));
						break;

					default:
						throw new RuntimeException("HueColorFilter shouldn't have type:" + percentage.type);
				}
			} else if (Angle.class.isInstance(elementNode)) {
				Angle percentage = (Angle) elementNode;
				// Angle is switched on its unit field rather than a type field. Only HueOffset is
				// accepted, and it yields a HueOffsetColorFilter built from the angle value.
				switch (percentage.unit) {
					case HueOffset:
						filterList.add(new HueOffsetColorFilter(percentage.value));
						break;

					default:
						throw new RuntimeException("HueOffsetColorFilter shouldn't have type:" + percentage.unit);
				}
			} else if (PercentageElement.class.isInstance(elementNode)) {
				PercentageElement percentage = (PercentageElement) elementNode;
				// Fifteen kinds share this element type: a set value, an offset and a modulation
				// for each of saturation, luminance, red, green and blue. Each case passes the
				// percentage value to the matching filter, and any other type throws.
				switch (percentage.type) {
					case Saturation:
						filterList.add(new SaturationColorFilter(percentage.value));
						break;

					case SaturationOffset:
						filterList.add(new SaturationOffsetColorFilter(percentage.value));
						break;
					case SaturationModulation:
						filterList.add(new SaturationModulationColorFilter(percentage.value));
						break;
					case Luminance:
						filterList.add(new LuminanceColorFilter(percentage.value));
						break;
					case LuminanceOffset:
						filterList.add(new LuminanceOffsetColorFilter(percentage.value));
						break;
					case LuminanceModulation:
						filterList.add(new LuminanceModulationColorFilter(percentage.value));
						break;
					case Red:
						filterList.add(new RedColorFilter(percentage.value));
						break;
					case RedOffset:
						filterList.add(new RedOffsetColorFilter(percentage.value));
						break;
					case RedModulation:
						filterList.add(new RedModulationColorFilter(percentage.value));
						break;
					case Green:
						filterList.add(new GreenColorFilter(percentage.value));
						break;
					case GreenOffset:
						filterList.add(new GreenOffsetColorFilter(percentage.value));
						break;
					case GreenModulation:
						filterList.add(new GreenModulationColorFilter(percentage.value));
						break;
					case Blue:
						filterList.add(new BlueColorFilter(percentage.value));
						break;
					case BlueOffset:
						filterList.add(new BlueOffsetColorFilter(percentage.value));
						break;
					case BlueModulation:
						filterList.add(new BlueModulationColorFilter(percentage.value));
						break;
					default:
						throw new RuntimeException("CT_Percentage shouldn't have type:" + percentage.type);

				}
			} else if (GammaElement.class.isInstance(elementNode)) {
				GammaElement gammaElement = (GammaElement) elementNode;
				// Gamma uses the no-argument constructor, while InverseGamma passes true to the
				// same class, so one filter type covers both cases.
				switch (gammaElement.type) {

					case Gamma:
						filterList.add(new GammaColorFilter());
						break;

					case InverseGamma:
						filterList.add(new GammaColorFilter(true));
						break;

					default:
						throw new RuntimeException("CT_GammaTransform shouldn't have type:" + gammaElement.type);
				}
			}
		}
		// The element type is Object, so nothing here checks that the entries are filters; the
		// convert methods copy this list into an ImmutableList before passing it on.
		return filterList;
	}
}

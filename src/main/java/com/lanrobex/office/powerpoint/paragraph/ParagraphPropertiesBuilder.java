/*
 * Resolves the text properties of one paragraph into a TextProperties keyed by numeric ids. Each
 * value comes from the paragraph's own record when the matching flag is set, otherwise from a
 * style entry chosen by paragraph type, otherwise from a fixed default. Colors pass through
 * toColor, which can substitute a color-scheme entry. Four short values are turned into registry
 * objects through the map given to the constructor. Apart from that map and the scheme, the
 * builder keeps no state between calls, so one instance can serve many paragraphs.
 */
package com.lanrobex.office.powerpoint.paragraph;

import com.lanrobex.office.powerpoint.property.RgbColor;
import com.lanrobex.office.powerpoint.format.ppt.model.slide.ColorScheme;
import com.lanrobex.office.powerpoint.records2.CharacterProperties;
import com.lanrobex.office.powerpoint.records2.IndexedEntry;
import com.lanrobex.office.powerpoint.records2.PlaceholderAtom;
import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.BaseColor;
import com.lanrobex.office.powerpoint.property.ComplexProperty;
import com.lanrobex.office.powerpoint.property.Dimension;
import com.lanrobex.office.powerpoint.property.EnumProperty;
import com.lanrobex.office.powerpoint.property.PropertyRegistry;
import com.lanrobex.office.powerpoint.property.TextProperties;
import com.lanrobex.office.powerpoint.property.TextureStyle;
import com.lanrobex.office.powerpoint.style.model.StrikeType;
import com.lanrobex.office.powerpoint.style.model.UnderlineType;

import java.util.Map;

public class ParagraphPropertiesBuilder {
	/**
	 * Raw map from Integer keys to PropertyRegistry values. The short values resolved for ids 126
	 * to 129 are boxed and looked up here, and a key with no mapping yields a ComplexProperty
	 * holding null.
	 */
	private Map fontMap;
	/**
	 * May be null, in which case toColor never substitutes scheme colors and keeps the input RGB.
	 */
	private ColorScheme colorScheme;

	public ParagraphPropertiesBuilder(Map map, ColorScheme colorScheme) {
		this.fontMap = map;
		this.colorScheme = colorScheme;
	}

	/**
	 * An input of -1 gives an opaque white color. Otherwise the alpha is forced to 0xFF, so only
	 * the RGB bytes of the input survive.
	 */
	private RgbColor toColor(int argbValue) {
		RgbColor color;
		if (argbValue == -1) {
			color = new RgbColor(argbValue);
		} else {
			// The arithmetic shift keeps the sign, so any input with the top bit set gives a
			// negative index and skips the scheme. Example: 0x03000000 gives index 3 with zero low
			// bits, so scheme color 3 is used and then made opaque. 0x03000001 keeps its own RGB
			// and becomes 0xFF000001. An input of 0 maps to scheme color 0 whenever a scheme is
			// present.
			int maybeIndex = argbValue >> 24;
			// a value with empty low 24 bits and a high byte of 0..7 refers to a color of the scheme
			int value = argbValue % 0x01000000 == 0 && maybeIndex >= 0 && maybeIndex <= 7 && colorScheme != null
					? colorScheme.getColor(maybeIndex)
					: argbValue;
			color = new RgbColor(value | 0xFF000000);
		}
		return (color);
	}

	/**
	 * paragraphProperties must not be null, since its flags are read directly. Each
	 * PlaceholderAtom may be null and then contributes nothing. Type 0 or 6 reads
	 * documentProperties, types 1, 5, 7 and 8 read masterProperties, and type 4 reads
	 * notesProperties. Any other type uses only the paragraph's own record and the defaults.
	 */
	public TextProperties buildProperties(int paragraphIndex, int paragraphType, CharacterProperties paragraphProperties,
			PlaceholderAtom documentProperties, PlaceholderAtom masterProperties, PlaceholderAtom notesProperties) {
		// inherited values come from the entry of this level in the style matching the placeholder type
		CharacterProperties documentEntry = null;
		if ((6 == paragraphType || 0 == paragraphType) && documentProperties != null) {
			IndexedEntry[] entries = documentProperties.getEntries();
			// The loop runs to getCount(), not to the array length. A paragraphIndex that is
			// negative or at or beyond the count leaves documentEntry null.
			for (int i = 0; i != documentProperties.getCount(); ++i) {
				if (paragraphIndex == i) {
					documentEntry = entries[i].getRecord();
					break;
				}
			}
		}

		CharacterProperties masterFirstEntry = null;
		CharacterProperties masterEntry = null;
		if ((5 == paragraphType || 7 == paragraphType || 8 == paragraphType || 1 == paragraphType) && masterProperties != null) {
			IndexedEntry[] entries = masterProperties.getEntries();
			for (int i = 0; i != masterProperties.getCount(); ++i) {
				// Entry 0 is captured before the index test, so it is kept as a fallback. For
				// paragraphIndex 2 both entry 0 and entry 2 are recorded; for index 0 both names
				// refer to the same record.
				if (i == 0) {
					masterFirstEntry = entries[i].getRecord();
				}
				if (paragraphIndex == i) {
					masterEntry = entries[i].getRecord();
					break;
				}
			}
		}

		CharacterProperties notesEntry = null;
		CharacterProperties notesFirstEntry = null;
		if (4 == paragraphType && notesProperties != null) {
			IndexedEntry[] entries = notesProperties.getEntries();
			// Same capture as for the master atom: entry 0 becomes the fallback, and the loop
			// stops at the matching index.
			for (int i = 0; i != notesProperties.getCount(); ++i) {
				if (i == 0) {
					notesFirstEntry = entries[i].getRecord();
				}
				if (paragraphIndex == i) {
					notesEntry = entries[i].getRecord();
					break;
				}
			}
		}

		// Every block below follows one order. It uses the paragraph's own record if its flag is
		// set, else this level's entry for the paragraph type, else the first entry for master and
		// notes types, else the default declared just above the block.
		TextProperties props = new TextProperties();

		boolean option128 = false;
		if (paragraphProperties.isFlag128()) {
			option128 = paragraphProperties.hasOption128();
		} else if (6 == paragraphType || 0 == paragraphType) {
			if (documentEntry != null && documentEntry.isFlag128()) {
				option128 = documentEntry.hasOption128();
			}
		} else if (5 == paragraphType || 7 == paragraphType || 8 == paragraphType || 1 == paragraphType) {
			if (masterEntry != null && masterEntry.isFlag128()) {
				option128 = masterEntry.hasOption128();
			} else if (masterFirstEntry != null && masterFirstEntry.isFlag128()) {
				option128 = masterFirstEntry.hasOption128();
			}
		} else if (4 == paragraphType) {
			if (notesEntry != null && notesEntry.isFlag128()) {
				option128 = notesEntry.hasOption128();
			} else if (notesFirstEntry != null && notesFirstEntry.isFlag128()) {
				option128 = notesFirstEntry.hasOption128();
			}
		}
		props.setProperty(101, BooleanValue.of(option128));

		// Unlike the other values, indent has no first-entry fallback for master or notes types.
		short indent = 18;
		if (paragraphProperties.isFlag131072()) {
			indent = paragraphProperties.getIndent();
		} else if (6 == paragraphType || 0 == paragraphType) {
			if (documentEntry != null && documentEntry.isFlag131072()) {
				indent = documentEntry.getIndent();
			}
		} else if (5 == paragraphType || 7 == paragraphType || 8 == paragraphType || 1 == paragraphType) {
			if (masterEntry != null && masterEntry.isFlag131072()) {
				indent = masterEntry.getIndent();
			}
		} else if (4 == paragraphType) {
			if (notesEntry != null && notesEntry.isFlag131072()) {
				indent = notesEntry.getIndent();
			}
		}
		// A resolved 0 is treated like the default 18, and the value is scaled by 100 with unit 3.
		// So both unset and 0 give 1800, and an indent of 24 gives 2400.
		props.setProperty(104, Dimension.of(3, ((indent == 0) ? (short) 18 : indent) * 100));

		boolean option1 = false;
		if (paragraphProperties.isFlag1()) {
			option1 = paragraphProperties.hasOption1();
		} else if (6 == paragraphType || 0 == paragraphType) {
			if (documentEntry != null && documentEntry.isFlag1()) {
				option1 = documentEntry.hasOption1();
			}
		} else if (5 == paragraphType || 7 == paragraphType || 8 == paragraphType || 1 == paragraphType) {
			if (masterEntry != null && masterEntry.isFlag1()) {
				option1 = masterEntry.hasOption1();
			} else if (masterFirstEntry != null && masterFirstEntry.isFlag1()) {
				option1 = masterFirstEntry.hasOption1();
			}
		} else if (4 == paragraphType) {
			if (notesEntry != null && notesEntry.isFlag1()) {
				option1 = notesEntry.hasOption1();
			} else if (notesFirstEntry != null && notesFirstEntry.isFlag1()) {
				option1 = notesFirstEntry.hasOption1();
			}
		}
		props.setProperty(105, BooleanValue.of(option1));

		boolean option2 = false;
		if (paragraphProperties.isFlag2()) {
			option2 = paragraphProperties.hasOption2();
		} else if (6 == paragraphType || 0 == paragraphType) {
			if (documentEntry != null && documentEntry.isFlag2()) {
				option2 = documentEntry.hasOption2();
			}
		} else if (5 == paragraphType || 7 == paragraphType || 8 == paragraphType || 1 == paragraphType) {
			if (masterEntry != null && masterEntry.isFlag2()) {
				option2 = masterEntry.hasOption2();
			} else if (masterFirstEntry != null && masterFirstEntry.isFlag2()) {
				option2 = masterFirstEntry.hasOption2();
			}
		} else if (4 == paragraphType) {
			if (notesEntry != null && notesEntry.isFlag2()) {
				option2 = notesEntry.hasOption2();
			} else if (notesFirstEntry != null && notesFirstEntry.isFlag2()) {
				option2 = notesFirstEntry.hasOption2();
			}
		}
		props.setProperty(106, BooleanValue.of(option2));

		// Black stays only if no record in the lookup order has flag 262144 set. A found color
		// goes through toColor and then BaseColor.fromRgb of its ARGB value.
		BaseColor color = BaseColor.BLACK;
		if (paragraphProperties.isFlag262144()) {
			color = BaseColor.fromRgb(toColor(paragraphProperties.getColor().getValue()).getArgb());
		} else if (6 == paragraphType || 0 == paragraphType) {
			if (documentEntry != null && documentEntry.isFlag262144()) {
				color = BaseColor.fromRgb(toColor(documentEntry.getColor().getValue()).getArgb());
			}
		} else if (5 == paragraphType || 7 == paragraphType || 8 == paragraphType || 1 == paragraphType) {
			if (masterEntry != null && masterEntry.isFlag262144()) {
				color = BaseColor.fromRgb(toColor(masterEntry.getColor().getValue()).getArgb());
			} else if (masterFirstEntry != null && masterFirstEntry.isFlag262144()) {
				color = BaseColor.fromRgb(toColor(masterFirstEntry.getColor().getValue()).getArgb());
			}
		} else if (4 == paragraphType) {
			if (notesEntry != null && notesEntry.isFlag262144()) {
				color = BaseColor.fromRgb(toColor(notesEntry.getColor().getValue()).getArgb());
			} else if (notesFirstEntry != null && notesFirstEntry.isFlag262144()) {
				color = BaseColor.fromRgb(toColor(notesFirstEntry.getColor().getValue()).getArgb());
			}
		}
		props.setProperty(107, new TextureStyle(color));

		boolean option4 = false;
		if (paragraphProperties.isFlag4()) {
			option4 = paragraphProperties.hasOption4();
		} else if (6 == paragraphType || 0 == paragraphType) {
			if (documentEntry != null && documentEntry.isFlag4()) {
				option4 = documentEntry.hasOption4();
			}
		} else if (5 == paragraphType || 7 == paragraphType || 8 == paragraphType || 1 == paragraphType) {
			if (masterEntry != null && masterEntry.isFlag4()) {
				option4 = masterEntry.hasOption4();
			} else if (masterFirstEntry != null && masterFirstEntry.isFlag4()) {
				option4 = masterFirstEntry.hasOption4();
			}
		} else if (4 == paragraphType) {
			if (notesEntry != null && notesEntry.isFlag4()) {
				option4 = notesEntry.hasOption4();
			} else if (notesFirstEntry != null && notesFirstEntry.isFlag4()) {
				option4 = notesFirstEntry.hasOption4();
			}
		}
		// Only underline on or off can result: single when option4 is true, otherwise none.
		props.setProperty(110, EnumProperty.of(((option4) ? UnderlineType.SINGLE : UnderlineType.NONE)));

		// This repeats the lookup made for id 107 with identical conditions, and color still holds
		// that result. So id 112 always gets the same color as id 107, black included.
		if (paragraphProperties.isFlag262144()) {
			color = BaseColor.fromRgb(toColor(paragraphProperties.getColor().getValue()).getArgb());
		} else if (6 == paragraphType || 0 == paragraphType) {
			if (documentEntry != null && documentEntry.isFlag262144()) {
				color = BaseColor.fromRgb(toColor(documentEntry.getColor().getValue()).getArgb());
			}
		} else if (5 == paragraphType || 7 == paragraphType || 8 == paragraphType || 1 == paragraphType) {
			if (masterEntry != null && masterEntry.isFlag262144()) {
				color = BaseColor.fromRgb(toColor(masterEntry.getColor().getValue()).getArgb());
			} else if (masterFirstEntry != null && masterFirstEntry.isFlag262144()) {
				color = BaseColor.fromRgb(toColor(masterFirstEntry.getColor().getValue()).getArgb());
			}
		} else if (4 == paragraphType) {
			if (notesEntry != null && notesEntry.isFlag262144()) {
				color = BaseColor.fromRgb(toColor(notesEntry.getColor().getValue()).getArgb());
			} else if (notesFirstEntry != null && notesFirstEntry.isFlag262144()) {
				color = BaseColor.fromRgb(toColor(notesFirstEntry.getColor().getValue()).getArgb());
			}
		}
		props.setProperty(112, new TextureStyle(color));
		// Strikethrough is fixed to none whatever the records hold.
		props.setProperty(113, EnumProperty.of(StrikeType.None));

		short bulletFlags = 0;
		if (paragraphProperties.isFlag524288()) {
			bulletFlags = paragraphProperties.getBulletFlags();
		} else if (6 == paragraphType || 0 == paragraphType) {
			if (documentEntry != null && documentEntry.isFlag524288()) {
				bulletFlags = documentEntry.getBulletFlags();
			}
		} else if (5 == paragraphType || 7 == paragraphType || 8 == paragraphType || 1 == paragraphType) {
			if (masterEntry != null && masterEntry.isFlag524288()) {
				bulletFlags = masterEntry.getBulletFlags();
			} else if (masterFirstEntry != null && masterFirstEntry.isFlag524288()) {
				bulletFlags = masterFirstEntry.getBulletFlags();
			}
		} else if (4 == paragraphType) {
			if (notesEntry != null && notesEntry.isFlag524288()) {
				bulletFlags = notesEntry.getBulletFlags();
			} else if (notesFirstEntry != null && notesFirstEntry.isFlag524288()) {
				bulletFlags = notesFirstEntry.getBulletFlags();
			}
		}
		// The resolved value is scaled by 1000 with unit 1: 12 gives 12000, and the default 0
		// gives 0.
		props.setProperty(119, Dimension.of(1, bulletFlags * 1000));

		short secondaryOptions = 0;
		if (paragraphProperties.isFlag65536()) {
			secondaryOptions = paragraphProperties.getSecondaryOptions();
		} else if (6 == paragraphType || 0 == paragraphType) {
			if (documentEntry != null && documentEntry.isFlag65536()) {
				secondaryOptions = documentEntry.getSecondaryOptions();
			}
		} else if (5 == paragraphType || 7 == paragraphType || 8 == paragraphType || 1 == paragraphType) {
			if (masterEntry != null && masterEntry.isFlag65536()) {
				secondaryOptions = masterEntry.getSecondaryOptions();
			} else if (masterFirstEntry != null && masterFirstEntry.isFlag65536()) {
				secondaryOptions = masterFirstEntry.getSecondaryOptions();
			}
		} else if (4 == paragraphType) {
			if (notesEntry != null && notesEntry.isFlag65536()) {
				secondaryOptions = notesEntry.getSecondaryOptions();
			} else if (notesFirstEntry != null && notesFirstEntry.isFlag65536()) {
				secondaryOptions = notesFirstEntry.getSecondaryOptions();
			}
		}
		// The short is widened to int before boxing, so a resolved 5 looks up key Integer 5 and a
		// negative short looks up a negative key. The default 0 looks up key 0.
		props.setProperty(126, new ComplexProperty((PropertyRegistry) this.fontMap.get(new Integer(secondaryOptions))));

		short spacing = 0;
		if (paragraphProperties.isFlag2097152()) {
			spacing = paragraphProperties.getSpacing();
		} else if (6 == paragraphType || 0 == paragraphType) {
			if (documentEntry != null && documentEntry.isFlag2097152()) {
				spacing = documentEntry.getSpacing();
			}
		} else if (5 == paragraphType || 7 == paragraphType || 8 == paragraphType || 1 == paragraphType) {
			if (masterEntry != null && masterEntry.isFlag2097152()) {
				spacing = masterEntry.getSpacing();
			} else if (masterFirstEntry != null && masterFirstEntry.isFlag2097152()) {
				spacing = masterFirstEntry.getSpacing();
			}
		} else if (4 == paragraphType) {
			if (notesEntry != null && notesEntry.isFlag2097152()) {
				spacing = notesEntry.getSpacing();
			} else if (notesFirstEntry != null && notesFirstEntry.isFlag2097152()) {
				spacing = notesFirstEntry.getSpacing();
			}
		}
		props.setProperty(127, new ComplexProperty((PropertyRegistry) this.fontMap.get(new Integer(spacing))));

		// The left margin follows the same lookup order as the other properties.
		short leftMargin = 0;
		if (paragraphProperties.isFlag4194304()) {
			leftMargin = paragraphProperties.getLeftMargin();
		} else if (6 == paragraphType || 0 == paragraphType) {
			if (documentEntry != null && documentEntry.isFlag4194304()) {
				leftMargin = documentEntry.getLeftMargin();
			}
		} else if (5 == paragraphType || 7 == paragraphType || 8 == paragraphType || 1 == paragraphType) {
			if (masterEntry != null && masterEntry.isFlag4194304()) {
				leftMargin = masterEntry.getLeftMargin();
			} else if (masterFirstEntry != null && masterFirstEntry.isFlag4194304()) {
				leftMargin = masterFirstEntry.getLeftMargin();
			}
		} else if (4 == paragraphType) {
			if (notesEntry != null && notesEntry.isFlag4194304()) {
				leftMargin = notesEntry.getLeftMargin();
			} else if (notesFirstEntry != null && notesFirstEntry.isFlag4194304()) {
				leftMargin = notesFirstEntry.getLeftMargin();
			}
		}
		props.setProperty(128, new ComplexProperty((PropertyRegistry) this.fontMap.get(new Integer(leftMargin))));

		short rightMargin = 0;
		if (paragraphProperties.isFlag8388608()) {
			rightMargin = paragraphProperties.getRightMargin();
		} else if (6 == paragraphType || 0 == paragraphType) {
			if (documentEntry != null && documentEntry.isFlag8388608()) {
				rightMargin = documentEntry.getRightMargin();
			}
		} else if (5 == paragraphType || 7 == paragraphType || 8 == paragraphType || 1 == paragraphType) {
			if (masterEntry != null && masterEntry.isFlag8388608()) {
				rightMargin = masterEntry.getRightMargin();
			} else if (masterFirstEntry != null && masterFirstEntry.isFlag8388608()) {
				rightMargin = masterFirstEntry.getRightMargin();
			}
		} else if (4 == paragraphType) {
			if (notesEntry != null && notesEntry.isFlag8388608()) {
				rightMargin = notesEntry.getRightMargin();
			} else if (notesFirstEntry != null && notesFirstEntry.isFlag8388608()) {
				rightMargin = notesFirstEntry.getRightMargin();
			}
		}
		props.setProperty(129, new ComplexProperty((PropertyRegistry) this.fontMap.get(new Integer(rightMargin))));
		// Ids 130 and 131 always get an empty ComplexProperty, without any lookup.
		props.setProperty(130, new ComplexProperty(null));
		props.setProperty(131, new ComplexProperty(null));

		return (props);
	}
}

/*
 * Decodes operands of property modifiers into PropertyMap entries: packed borders, shading given
 * as a 16-bit index code or as two 32-bit colors plus a type, and color references. Raw codes go
 * through OPERAND_TYPES and FONT_INDEX_MAP, and out-of-range codes fall back to defaults.
 * getSprmSize turns a 3-bit size code into an operand length for subclasses that walk the modifier
 * stream.
 */
package com.lanrobex.sdk.word.demo.office.word.binary.property;

import com.lanrobex.sdk.word.demo.office.word.document.DataStream;
import com.lanrobex.sdk.word.demo.office.word.document.DocumentContext;
import com.lanrobex.sdk.word.demo.office.word.properties.BorderValue;
import com.lanrobex.sdk.word.demo.office.word.properties.ColorValue;
import com.lanrobex.sdk.word.demo.office.word.properties.Highlight;
import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;
import com.lanrobex.sdk.word.demo.office.word.properties.PropertyMap;

import java.io.IOException;

public class SprmDecoder {
	public static final short NULL_TYPE = 0;
	public static final short BYTE_TYPE = 1;
	public static final short TYPE_128 = 128;
	public static final short TYPE_129 = 129;

	/**
	 * Indexed by a raw shading code; applyColor and applyIndexed store entry k as the type, and
	 * codes past its 53 entries store type 0.
	 */
	public static final int[] OPERAND_TYPES = new int[] {
		1,
		2,
		15,
		16,
		19,
		20,
		21,
		24,
		26,
		28,
		31,
		32,
		33,
		36,
		3,
		4,
		5,
		6,
		7,
		8,
		9,
		10,
		11,
		12,
		13,
		14,
		38,
		39,
		17,
		18,
		40,
		41,
		42,
		43,
		22,
		23,
		44,
		25,
		45,
		46,
		27,
		47,
		29,
		30,
		48,
		49,
		50,
		51,
		34,
		35,
		52,
		37,
		53
	};

	public static final int[] FONT_INDEX_MAP;

	static
	{
		// Entries 2 and 4 are never assigned and stay 0, and the decoders use 2 for style codes
		// past index 27.
		FONT_INDEX_MAP = new int[28];
		FONT_INDEX_MAP[0] = 1;
		FONT_INDEX_MAP[1] = 2;
		FONT_INDEX_MAP[3] = 4;
		FONT_INDEX_MAP[5] = 2;
		FONT_INDEX_MAP[6] = 5;
		FONT_INDEX_MAP[7] = 6;
		FONT_INDEX_MAP[8] = 7;
		FONT_INDEX_MAP[9] = 8;
		FONT_INDEX_MAP[10] = 9;
		FONT_INDEX_MAP[11] = 10;
		FONT_INDEX_MAP[12] = 11;
		FONT_INDEX_MAP[13] = 12;
		FONT_INDEX_MAP[14] = 13;
		FONT_INDEX_MAP[15] = 14;
		FONT_INDEX_MAP[16] = 15;
		FONT_INDEX_MAP[17] = 16;
		FONT_INDEX_MAP[18] = 17;
		FONT_INDEX_MAP[19] = 18;
		FONT_INDEX_MAP[20] = 19;
		FONT_INDEX_MAP[21] = 20;
		FONT_INDEX_MAP[22] = 21;
		FONT_INDEX_MAP[23] = 22;
		FONT_INDEX_MAP[24] = 23;
		FONT_INDEX_MAP[25] = 24;
		FONT_INDEX_MAP[26] = 25;
		FONT_INDEX_MAP[27] = 26;
	}

	DocumentContext reader;

	public SprmDecoder(DocumentContext reader) {
		this.reader = reader;
		FormatLookup.register(reader);
	}

	protected void applyBorderFormat(DataStream dataStream, PropertyMap properties, int propertyId) {
		// A null result, from style byte 255, sets nothing, while NONE is still stored.
		BorderValue border = readCharFormat(dataStream);
		if (border != null)
			properties.setProperty(propertyId, border);
	}

	protected void applyCharFormat(DataStream dataStream, PropertyMap properties, int propertyId) {
		// Unlike applyBorderFormat, NONE is skipped here, so a word of 0 or -1 leaves the property
		// untouched.
		BorderValue border = decodeCharFormat(dataStream.readInt());
		if (border != BorderValue.NONE)
			properties.setProperty(propertyId, border);
	}

	protected void applyOperand(DataStream dataStream, PropertyMap properties, int typeId, int foregroundId,
			int backgroundId) {
		int i = dataStream.readShort();
		applyIndexed((short) i, properties, typeId, foregroundId, backgroundId);
	}

	protected void applyPairOperand(DataStream dataStream, PropertyMap properties, int typeId,
			int foregroundId, int backgroundId) {
		// Java evaluates arguments left to right, so the stream yields foreground, then
		// background, then the type code.
		applyColor(dataStream.readInt(), dataStream.readInt(), dataStream.readShort(),
				properties, typeId, foregroundId, backgroundId);
	}

	/**
	 * Byte 0 is the width, byte 1 a style code mapped through FONT_INDEX_MAP and byte 2 a
	 * highlight color index; e.g. 0x00060104 gives style FONT_INDEX_MAP[1] = 2, width 4 and color
	 * index 6.
	 */
	public static BorderValue decodeCharFormat(int packed) {
		if ((packed == -1) || (packed == 0)) {
			return BorderValue.NONE;
		}
		short i = (short) ((packed >> 8) & 0xFF);
		return BorderValue.create(
				((i >= 0) && (i < FONT_INDEX_MAP.length)) ? FONT_INDEX_MAP[i] : 2,
				(short) (packed & 0xFF),
				Highlight.toColor((short) (packed >> 16 & 0xFF)));
	}

	public static void applyColor(int foreground, int background, short shadingType, PropertyMap properties,
			int typeId, int foregroundId, int backgroundId) {
		int i = shadingType >= 0 && shadingType < OPERAND_TYPES.length ? OPERAND_TYPES[shadingType] : 0;
		// Both colors -1 with type 1 store type 0, both 0xFF000000 with type 1 store type 1, and
		// otherwise the type is stored, with colors added only when it is nonzero.
		if (foreground == -1 && background == -1 && i == 1)
			properties.setProperty(typeId, IntProperty.valueOf(0));
		else if (foreground == -16777216 && background == -16777216 && i == 1)
			properties.setProperty(typeId, IntProperty.valueOf(1));
		else {
			properties.setProperty(typeId, IntProperty.valueOf(i));
			if (i != 0) {
				properties.setProperty(foregroundId, toColor(foreground));
				properties.setProperty(backgroundId, toColor(background));
			}
		}
	}

	public static void applyIndexed(short operand, PropertyMap properties, int typeId, int foregroundId,
			int backgroundId) {
		// Bits 0-4 hold the foreground index, bits 5-9 the background index and bits 10-15 the
		// type code; e.g. 1058 gives foreground 2, background 1 and type OPERAND_TYPES[1] = 2,
		// while all bits set stores type 0.
		int i = operand & 0x1F;
		int j = operand >> 5 & 0x1F;
		int k = operand >> 10 & 0x3F;
		if (i == 31 && j == 31 && k == 63)
			properties.setProperty(typeId, IntProperty.valueOf(0));
		else if (k < OPERAND_TYPES.length) {
			properties.setProperty(typeId, IntProperty.valueOf(OPERAND_TYPES[k]));
			properties.setProperty(foregroundId, Highlight.toColor(i));
			properties.setProperty(backgroundId, Highlight.toColor(j));
		} else {
			properties.setProperty(typeId, IntProperty.valueOf(0));
		}
	}

	// Swaps the red and blue bytes and sets full alpha; 0xFF in the top byte means automatic color.
	public static ColorValue toColor(int colorRef) {
		return (colorRef & 0xFF000000) != -16777216 ? new ColorValue(0xFF000000 | colorRef & 0xFF00 | (colorRef & 0xFF) << 16 | (colorRef & 0xFF0000) >> 16) : ColorValue.AUTO;
	}

	protected int getSprmSize(DataStream dataStream, byte sizeCode, short opcode) {
		short i;
		switch (sizeCode) {
		case 0:
		case 1:
			i = 1;
			break;
		case 2:
		case 4:
		case 5:
			i = 2;
			break;
		case 3:
			i = 4;
			break;
		case 6:
			// The length comes from the next byte, which is consumed here, so the operand starts
			// after it.
			i = dataStream.readUnsignedByte();
			break;
		case 7:
			i = 3;
			break;
		default:
			// SprmParser only passes codes 0-7; any other code gets an IOException thrown
			// unchecked.
			throw sneakyThrow(new IOException("BadWordFormatException"));
		}
		return i;
	}

	protected short readShort(DataStream dataStream) {
		return dataStream.readUnsignedByte();
	}

	protected BorderValue readCharFormat(DataStream dataStream) {
		BorderValue border;
		int i = dataStream.readInt();
		int j = dataStream.readInt();
		if (j == -1)
			border = BorderValue.NONE;
		else {
			// The first int is the color; in the second, the low byte is the width and byte 1 the
			// style. Styles from 64 up multiply the width by 8 and fall back to style 2, 255
			// yields null, and e.g. 0x0108 gives style FONT_INDEX_MAP[1] = 2 with width 8.
			int k = j & 0xFF;
			int m = j >> 8 & 0xFF;
			int n = m >= 64 ? k * 8 : k;
			border = m == 255 ? null : BorderValue.create(
					(m < 0) || (m >= FONT_INDEX_MAP.length) ? 2 : FONT_INDEX_MAP[m],
					n,
					toColor(i));
		}
		return border;
	}

	// Throws a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}

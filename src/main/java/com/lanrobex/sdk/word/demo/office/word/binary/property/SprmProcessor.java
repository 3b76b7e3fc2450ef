/*
 * Decodes runs of binary property records into property objects. Each record starts with a 16-bit
 * opcode. Bits 13–15 hold an operand type that getSprmSize turns into a byte count, bits 10–12
 * hold a group, and the low 9 bits pick the operation. applySprmStream sends group-1 records to
 * applyTableSprm, which fills a CharProperties. applySprmStreamWithHandler sends group-5 records
 * to applySprm, which writes into a PropertyStack's entries and tables, or into tables kept by a
 * PropertyAccessor when no stack is given. Opcodes 70 and 107 carry an offset into a second
 * stream; readSprmPayload reads the length-prefixed block stored there, and that block is decoded
 * as another record run. After every record the reader seeks to the operand's start plus its size,
 * so a handler that reads fewer bytes does not shift later records.
 */
package com.lanrobex.sdk.word.demo.office.word.binary.property;

import com.lanrobex.sdk.word.demo.office.word.document.ByteArrayDataStream;
import com.lanrobex.sdk.word.demo.office.word.document.DataStream;
import com.lanrobex.sdk.word.demo.office.word.document.SeekOrigin;
import com.lanrobex.sdk.word.demo.office.word.document.DocumentContext;
import com.lanrobex.sdk.word.demo.office.word.document.PropertyAccessor;
import com.lanrobex.sdk.word.demo.office.word.document.PropertyStack;
import com.lanrobex.sdk.word.demo.office.word.PropertyBase.WordVersion;
import com.lanrobex.sdk.word.demo.office.word.properties.BooleanValue;
import com.lanrobex.sdk.word.demo.office.word.properties.BorderValue;
import com.lanrobex.sdk.word.demo.office.word.properties.CellBoundary;
import com.lanrobex.sdk.word.demo.office.word.properties.ColorValue;
import com.lanrobex.sdk.word.demo.office.word.properties.DefaultProperty;
import com.lanrobex.sdk.word.demo.office.word.properties.FontTable;
import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;
import com.lanrobex.sdk.word.demo.office.word.properties.IntTriple;
import com.lanrobex.sdk.word.demo.office.word.properties.ParagraphList;
import com.lanrobex.sdk.word.demo.office.word.properties.PropertyMap;
import com.lanrobex.sdk.word.demo.office.word.properties.RowBoundary;
import com.lanrobex.sdk.word.demo.office.word.properties.WidthValue;

import java.util.ArrayList;

import junit.framework.Assert;

public class SprmProcessor extends SprmDecoder {
	/**
	 * Maps the low three bits of a tab descriptor byte to a type code; readListLevels uses 1 for
	 * index 7, which lies past the end.
	 */
	static int[] listLevelTypes = { 1, 2, 3, 4, 5, 1, 6 };

	public SprmProcessor(final DocumentContext documentContext) {
		super(documentContext);
	}

	/**
	 * With no stack, returns the FontTable kept in the accessor's property through the
	 * inside-border slot, creating and storing it on first use so later calls find it; with a
	 * stack, returns the stack's own table. This is how one opcode handler serves both the stack
	 * and the accessor.
	 */
	private final FontTable resolveParagraphProps(PropertyStack instance, PropertyAccessor opacity) {
		FontTable fontTable;
		if (instance == null) {
			fontTable = (FontTable) opacity.getOrCreateProperty().getInsideBorder();
			if (fontTable == null) {
				fontTable = new FontTable();
				opacity.getOrCreateProperty().setInsideBorder(fontTable);
			}
		} else {
			fontTable = instance.getFontTable();
		}
		return fontTable;
	}

	/**
	 * Unlike the other resolvers this never looks at a stack: it always uses the accessor, which
	 * must be non-null, and lazily stores a CellBoundary in its top-border slot.
	 */
	private final CellBoundary resolveCharProps(PropertyAccessor opacity) {
		CellBoundary cellBoundary = (CellBoundary) opacity.getOrCreateProperty().getTopBorder();
		if (cellBoundary == null) {
			cellBoundary = new CellBoundary();
			opacity.getOrCreateProperty().setTopBorder(cellBoundary);
		}
		return cellBoundary;
	}

	/**
	 * The payload is decoded with a null secondary stream, so any offset records (70 or 107)
	 * inside it are not followed further.
	 */
	private void applyParagraphSprmAt(final DataStream firstStream,
			final int n, final CharProperties charProperties) {
		ByteArrayDataStream byteArrayDataStream = this
				.readSprmPayload(firstStream, n);
		if (byteArrayDataStream != null) {
			this.applySprmStream(byteArrayDataStream, null,
					charProperties);
		}
	}

	/**
	 * Operand layout: start index byte, exclusive end index byte, flag byte. The flag byte is read
	 * only when the range is valid; otherwise it stays unread and the caller's seek skips it.
	 */
	private void applyBooleanFlagRange(final DataStream dataStream,
			PropertyStack propertyStack) {
		Assert.assertNotNull(propertyStack);
		int i = dataStream.readUnsignedByte();
		int n = dataStream.readUnsignedByte();
		if (propertyStack.isValidRange(i, n)) {
			BooleanValue valueOf = BooleanValue.valueOf(dataStream
					.readByte() != 0);
			while (i < n) {
				propertyStack.getEntry(i).setProperty(502, valueOf);
				++i;
			}
		}
	}

	/**
	 * Operand layout: start byte, exclusive end byte, mask byte, then a 4-byte value decoded by
	 * decodeCharFormat. Mask bits 0x1, 0x2, 0x4 and 0x8 select keys 508, 510, 509 and 511; for
	 * example, mask 0x5 sets 508 and 509 on every entry in range. A NONE value writes nothing.
	 */
	private void applyBorderFlagsRange(final DataStream dataStream,
			PropertyStack propertyStack, final int i) {
		int j = dataStream.readUnsignedByte();
		int n = dataStream.readUnsignedByte();
		short n2 = dataStream.readUnsignedByte();
		BorderValue charFormat = this.decodeCharFormat(dataStream
				.readInt());
		if (propertyStack.isValidRange(j, n)
				&& charFormat != BorderValue.NONE) {
			while (j < n) {
				CellBoundary entry = propertyStack.getEntry(j);
				if ((n2 & 0x1) != 0x0) {
					entry.setProperty(508, charFormat);
				}
				if ((n2 & 0x2) != 0x0) {
					entry.setProperty(510, charFormat);
				}
				if ((n2 & 0x4) != 0x0) {
					entry.setProperty(509, charFormat);
				}
				if ((n2 & 0x8) != 0x0) {
					entry.setProperty(511, charFormat);
				}
				++j;
			}
		}
	}

	/**
	 * The operand length i must be a multiple of 4 and covers entries 0 to i/4 - 1, so i = 12
	 * covers entries 0, 1 and 2. An entry is recoloured only if it already holds a border under
	 * key n; the new border keeps the old line style and width.
	 */
	private void applyFontRangeFixup(final DataStream dataStream,
			PropertyStack propertyStack, final int i, final int n) {
		Assert.assertNotNull(propertyStack);
		Assert.assertEquals(0, i % 4);
		int n2 = i / 4;
		if (propertyStack.isValidRange(0, n2)) {
			for (int j = 0; j < n2; ++j) {
				CellBoundary entry = propertyStack.getEntry(j);
				BorderValue borderValue = (BorderValue) entry
						.getProperty(n);
				if (borderValue != null) {
					ColorValue colorRef = this.toColor(dataStream
							.readInt());
					entry.setProperty(n,
							BorderValue.create(
									borderValue.getLineStyle(),
									borderValue.getLineWidth(),
									colorRef));
				}
			}
		}
	}

	/**
	 * The end index is the start plus n2 / 10, using integer division. For example, start 22 with
	 * a 30-byte operand covers entries 22, 23 and 24.
	 */
	private void applyRangeByHalfOffset(final DataStream dataStream,
			PropertyStack propertyStack, final short n, final int n2) {
		Assert.assertNotNull(propertyStack);
		this.applyDimensionRange(dataStream, propertyStack, n,
				(short) (n + n2 / 10));
	}

	/**
	 * Each entry in [i, n) consumes its own operand through applyPairOperand into keys 517, 515
	 * and 516; nothing is read when the range is invalid.
	 */
	private void applyDimensionRange(final DataStream dataStream,
			final PropertyStack propertyStack, int i, final short n) {
		if (propertyStack.isValidRange(i, n)) {
			while (i < n) {
				this.applyPairOperand(dataStream,
						propertyStack.getEntry(i),
						517, 515, 516);
				++i;
			}
		}
	}

	/**
	 * The first two operand bytes set the accessor's kind. The remaining n - 2 bytes are a run of
	 * group-5 records, each applied with a null stack so it lands in the accessor's tables. n2
	 * drops by the distance from the previous record's end to this record's operand end, which
	 * includes the opcode and any length prefix. For example, with n = 10 there are 8 bytes left;
	 * a 2-byte opcode plus a 2-byte operand leaves 4.
	 */
	private void applyNestedSprmBlock(final DataStream dataStream,
			final PropertyAccessor keyValueAccessor, final int n) {
		keyValueAccessor.setKind(dataStream.readShort());
		int n2 = n - 2;
		long position = dataStream.position();
		while (n2 > 0) {
			short short1 = dataStream.readShort();
			final byte value = (byte) ((short1 & 0xE000) >> 13);
			int sprmSize = this.getSprmSize(dataStream, value, short1);
			final byte b = (byte) ((short1 & 0x1C00) >> 10);
			Assert.assertEquals(5, b);
			long position2 = dataStream.position();
			this.applySprm(dataStream, sprmSize, short1, null,
					keyValueAccessor);
			// Seeking to the operand end rather than trusting applySprm keeps the byte count in n2
			// correct even when a handler reads fewer bytes or none.
			dataStream.seek(SeekOrigin.begin, position2 + sprmSize);
			n2 -= (int) (position2 + sprmSize - position);
			position = position2 + sprmSize;
		}
	}

	/**
	 * Clamps the signed byte at 3 from above, so 5 becomes 3, while 0 to 3 and negative values
	 * pass through unchanged.
	 */
	private void applyAlignmentByte(final DataStream dataStream,
			final DefaultProperty defaultProperty) {
		byte byte1 = dataStream.readByte();
		defaultProperty.setProperty(208,
				IntProperty.valueOf((byte1 >= 4) ? 3
						: byte1));
	}

	/**
	 * After the count byte i come two arrays of i shorts that are both skipped, then the tab-stop
	 * block. For example, i = 2 skips 8 bytes before readListLevels starts reading.
	 */
	private void applyPrefixedSprms(final DataStream dataStream,
			final DefaultProperty defaultProperty, final int n) {
		int i = dataStream.readUnsignedByte();
		dataStream.seek(SeekOrigin.current, i * 2);
		dataStream.seek(SeekOrigin.current, i * 2);
		final int j = i * 2 + 1;
		this.readListLevels(dataStream, defaultProperty, n
				- (i * 2 + j));
	}

	/**
	 * The operand must be exactly 24 bytes; six values are read in this fixed order, with keys
	 * 1009 and 1008 swapped relative to their numeric order.
	 */
	private void applyBorderSprms24(final DataStream dataStream,
			final FontTable fontTable, final int n) {
		Assert.assertEquals(24, n);
		this.applyCharFormat(dataStream, fontTable, 1007);
		this.applyCharFormat(dataStream, fontTable, 1009);
		this.applyCharFormat(dataStream, fontTable, 1008);
		this.applyCharFormat(dataStream, fontTable, 1010);
		this.applyCharFormat(dataStream, fontTable, 1011);
		this.applyCharFormat(dataStream, fontTable, 1012);
	}

	/**
	 * Reads two shorts, then four border values. Bits 5–6 of the first short set key 519 (3 gives
	 * 0, 1 gives 1, other values leave it unset). Bits 9–11 pick the width in key 503: 1 means
	 * auto, 2 and 3 mean kinds 1 and 2 carrying the second short, and other values set nothing.
	 * Bits 7–8 set key 514, with 2 remapped to 3. For example, 0x0460 gives 519 = 0, a kind-1
	 * width, and 514 = 0.
	 */
	private void applyParagraphFlags(final DataStream dataStream,
			final CellBoundary cellBoundary) {
		short short1 = dataStream.readShort();
		short short2 = dataStream.readShort();
		int n = short1 >> 5 & 0x3;
		if (n == 3) {
			cellBoundary.setProperty(519, IntProperty.valueOf(0));
		}
		if (n == 1) {
			cellBoundary.setProperty(519, IntProperty.valueOf(1));
		}
		int n2 = short1 >> 9 & 0x7;
		if (n2 == 1) {
			cellBoundary.setProperty(503, WidthValue.WIDTH_AUTO);
		} else if (n2 == 2) {
			cellBoundary.setProperty(503, new WidthValue(1, short2));
		} else if (n2 == 3) {
			cellBoundary
					.setProperty(503,
							new WidthValue(2, short2));
		}
		byte n3 = (byte) (short1 >> 7 & 0x3);
		if (n3 == 2) {
			n3 = 3;
		}
		cellBoundary.setProperty(514, IntProperty.valueOf(n3));
		this.applyCharFormat(dataStream, cellBoundary, 508);
		this.applyCharFormat(dataStream, cellBoundary, 510);
		this.applyCharFormat(dataStream, cellBoundary, 509);
		this.applyCharFormat(dataStream, cellBoundary, 511);
	}

	/**
	 * Same pattern as resolveParagraphProps, but for the RowBoundary, which the accessor keeps in
	 * its left-border slot.
	 */
	private final RowBoundary resolveSectionProps(PropertyStack instance, PropertyAccessor opacity) {
		RowBoundary rowBoundary;
		if (instance == null) {
			rowBoundary = (RowBoundary) opacity.getOrCreateProperty().getLeftBorder();
			if (rowBoundary == null) {
				rowBoundary = new RowBoundary();
				opacity.getOrCreateProperty().setLeftBorder(rowBoundary);
			}
		} else {
			rowBoundary = instance.getRowBoundary();
		}
		return rowBoundary;
	}

	/**
	 * Reads a magnitude and then a selector. Selector 1 stores the magnitude with mode 0.
	 * Otherwise a magnitude below 33856 is stored as is with mode 1, and a larger one is stored as
	 * 65536 minus it with mode 2. For example, 65036 gives 206 = 500 and 205 = 2.
	 */
	private void applyIndentValues(final DataStream dataStream,
			final DefaultProperty defaultProperty) {
		int two = dataStream.readUnsignedShort();
		int one = dataStream.readUnsignedShort();
		if (one == 1) {
			defaultProperty.setProperty(206, IntProperty.valueOf(two));
			defaultProperty.setProperty(205, IntProperty.valueOf(0));
		} else if (two < 33856) {
			defaultProperty.setProperty(206, IntProperty.valueOf(two));
			defaultProperty.setProperty(205, IntProperty.valueOf(1));
		} else {
			defaultProperty.setProperty(206, IntProperty
					.valueOf(65536 - two));
			defaultProperty.setProperty(205, IntProperty.valueOf(2));
		}
	}

	/**
	 * Skips one array of i shorts after the count byte and then reads the tab stops; for example,
	 * i = 3 skips 6 bytes.
	 */
	private void applyPrefixedSkip(final DataStream dataStream,
			final DefaultProperty defaultProperty, final int n) {
		int i = dataStream.readUnsignedByte();
		dataStream.seek(SeekOrigin.current, i * 2);
		final int j = i * 2 + 1;
		this.readListLevels(dataStream, defaultProperty, n - j);
	}

	/**
	 * The 48-byte form of applyBorderSprms24: the same six keys in the same order, each read with
	 * applyBorderFormat.
	 */
	private void applyBorderSprms48(final DataStream dataStream,
			final FontTable fontTable, final int n) {
		Assert.assertEquals(48, n);
		this.applyBorderFormat(dataStream, fontTable, 1007);
		this.applyBorderFormat(dataStream, fontTable, 1009);
		this.applyBorderFormat(dataStream, fontTable, 1008);
		this.applyBorderFormat(dataStream, fontTable, 1010);
		this.applyBorderFormat(dataStream, fontTable, 1011);
		this.applyBorderFormat(dataStream, fontTable, 1012);
	}

	/**
	 * Style bytes outside FONT_INDEX_MAP fall back to style 2. Width and color are always 4 and
	 * AUTO.
	 */
	private BorderValue readBorderColor(final DataStream dataStream) {
		short index = dataStream.readUnsignedByte();
		return BorderValue.create(index >= 0 && index < FONT_INDEX_MAP.length
				? FONT_INDEX_MAP[index] : 2, 4, ColorValue.AUTO);
	}

	/**
	 * The mode byte is read before the range check, so it is consumed even when no entry changes.
	 * Mode 1 or 2 gives 1; 0 and any other value give 0.
	 */
	private void applyAlignmentRange(final DataStream dataStream,
			PropertyStack propertyStack) {
		Assert.assertNotNull(propertyStack);
		int i = dataStream.readUnsignedByte();
		int n = dataStream.readUnsignedByte();
		short n2 = dataStream.readUnsignedByte();
		if (propertyStack.isValidRange(i, n)) {
			IntProperty intProperty;
			if (n2 == 0) {
				intProperty = IntProperty.valueOf(0);
			} else if (n2 == 1) {
				intProperty = IntProperty.valueOf(1);
			} else if (n2 == 2) {
				intProperty = IntProperty.valueOf(1);
			} else {
				intProperty = IntProperty.valueOf(0);
			}
			while (i < n) {
				propertyStack.getEntry(i).setProperty(514,
						intProperty);
				++i;
			}
		}
	}

	/**
	 * The operand holds one short per entry, starting at entry 0, so i = 6 sets entries 0 to 2
	 * through applyIndexed.
	 */
	private void applyCharPropRange(final DataStream dataStream,
			PropertyStack propertyStack, final int i) {
		Assert.assertNotNull(propertyStack);
		int n = i >> 1;
		if (propertyStack.isValidRange(0, n)) {
			for (int j = 0; j < n; ++j) {
				this.applyIndexed(dataStream.readShort(),
						propertyStack.getEntry(j),
						517, 515, 516);
			}
		}
	}

	/**
	 * Sets a kind-2 width only on entries that have none yet, so a width written earlier in the
	 * same run takes precedence.
	 */
	private void applyTableWidthRange(final DataStream dataStream,
			PropertyStack propertyStack) {
		Assert.assertNotNull(propertyStack);
		int i = dataStream.readUnsignedByte();
		int n = dataStream.readUnsignedByte();
		final int int1 = dataStream.readUnsignedShort();
		if (propertyStack.isValidRange(i, n)) {
			while (i < n) {
				CellBoundary entry = propertyStack.getEntry(i);
				if ((WidthValue) entry.getProperty(503) == null) {
					entry.setProperty(503,
							new WidthValue(2, int1));
				}
				++i;
			}
		}
	}

	/**
	 * The shared operand (two ints and a short, 10 bytes) is read only when the range is valid,
	 * and then applied to every entry in range.
	 */
	private void applyAutoSpacingRange(final DataStream dataStream,
			PropertyStack propertyStack, final int n) {
		Assert.assertNotNull(propertyStack);
		int i = dataStream.readUnsignedByte();
		int n2 = dataStream.readUnsignedByte();
		if (propertyStack.isValidRange(i, n2)) {
			int int1 = dataStream.readInt();
			int int2 = dataStream.readInt();
			short short1 = dataStream.readShort();
			while (i < n2) {
				this.applyColor(int1, int2, short1,
						propertyStack.getEntry(i),
						517, 515, 516);
				++i;
			}
		}
	}

	/**
	 * Stores the value even when it is WIDTH_NIL, unlike the border-mask handlers, which skip nil.
	 */
	private void applyWidthValue(final DataStream dataStream,
			final PropertyMap propertyMap, final int n) {
		propertyMap.setProperty(n, this.readColorValue(dataStream));
	}

	// Tab stops: positions first, then one descriptor byte per stop
	private void readListLevels(final DataStream dataStream,
			final DefaultProperty defaultProperty, final int n) {
		// The count byte is unsigned (0–255); a count of 0 still stores an empty list under key
		// 221.
		short count = dataStream.readUnsignedByte();
		short[] positions = new short[count];
		for (int i = 0; i < count; i++) {
			positions[i] = dataStream.readShort();
		}
		ArrayList list = new ArrayList<>();
		for (int i = 0; i < count; i++) {
			byte descriptor = dataStream.readByte();
			// The type comes from listLevelTypes, and the leader is bits 3–5 plus 1, falling back
			// to 1 above 6. For example, descriptor 0x0B gives type 4 and leader 2.
			int typeIndex = descriptor & 7;
			int type = typeIndex < listLevelTypes.length ? listLevelTypes[typeIndex] : 1;
			int leader = ((descriptor & 0x38) >> 3) + 1;
			if (leader > 6) {
				leader = 1;
			}
			list.add(new IntTriple(type, positions[i], leader));
		}
		defaultProperty.setProperty(221, new ParagraphList(list));
	}

	/**
	 * The 6-byte operand holds two header bytes that must be 0 and 1, a mask byte, and a 3-byte
	 * width. Mask bits 0x1, 0x2, 0x4 and 0x8 set keys 1003, 1005, 1004 and 1006; a nil width
	 * writes nothing.
	 */
	private void applyBorderColorSprm(final DataStream dataStream,
			final FontTable fontTable, final int i) {
		Assert.assertEquals(6, i);
		Assert.assertEquals(0, dataStream.readUnsignedByte());
		Assert.assertEquals(1, dataStream.readUnsignedByte());
		byte byte1 = dataStream.readByte();
		WidthValue colorValue = this.readColorValue(dataStream);
		if (colorValue != WidthValue.WIDTH_NIL) {
			if ((byte1 & 0x1) != 0x0) {
				fontTable.setProperty(1003, colorValue);
			}
			if ((byte1 & 0x2) != 0x0) {
				fontTable.setProperty(1005, colorValue);
			}
			if ((byte1 & 0x4) != 0x0) {
				fontTable.setProperty(1004, colorValue);
			}
			if ((byte1 & 0x8) != 0x0) {
				fontTable.setProperty(1006, colorValue);
			}
		}
	}

	/**
	 * Always consumes 3 bytes: a kind byte, then a short. Kind 0 means nil, 1 means auto, 2 means
	 * kind 1, and any other byte means kind 2, the last two carrying the short.
	 */
	private WidthValue readColorValue(final DataStream dataStream) {
		byte byte1 = dataStream.readByte();
		short short1 = dataStream.readShort();
		return (byte1 == 0) ? WidthValue.WIDTH_NIL
				: ((byte1 == 1) ? WidthValue.WIDTH_AUTO
						: ((byte1 == 2) ? new WidthValue(1,
								short1)
								: new WidthValue(2,
										short1)));
	}

	/**
	 * Same layout as applyBorderColorSprm, but the mask byte must be 15 and the value goes only to
	 * key 1001.
	 */
	private void applyParagraphFlag1001(final DataStream dataStream,
			final FontTable fontTable, final int i) {
		Assert.assertEquals(6, i);
		Assert.assertEquals(0, dataStream.readUnsignedByte());
		Assert.assertEquals(1, dataStream.readUnsignedByte());
		Assert.assertEquals(15, dataStream.readByte());
		WidthValue colorValue = this.readColorValue(dataStream);
		if (colorValue != WidthValue.WIDTH_NIL) {
			fontTable.setProperty(1001, colorValue);
		}
	}

	/**
	 * Reads two unsigned bytes and an unsigned short and passes them to insertEntries with no
	 * range check here.
	 */
	private void applyRangeWithThreeValues(final DataStream dataStream,
			final PropertyStack propertyStack) {
		Assert.assertNotNull(propertyStack);
		final short unsignedByte = dataStream.readUnsignedByte();
		final short unsignedByte2 = dataStream.readUnsignedByte();
		final int unsignedShort = dataStream.readUnsignedShort();
		propertyStack.insertEntries(unsignedByte, unsignedByte2, unsignedShort);
	}

	/**
	 * The 11-byte operand holds start, end, mask and a border read by readCharFormat; the
	 * mask-to-key mapping matches applyBorderFlagsRange. Mask and border are read only for a valid
	 * range, and a null border changes nothing.
	 */
	private void applyRangeFlagsWithBorder(final DataStream dataStream,
			PropertyStack propertyStack, final int n) {
		Assert.assertNotNull(propertyStack);
		Assert.assertEquals(11, n);
		int unsignedByte = dataStream.readUnsignedByte();
		int unsignedByte2 = dataStream.readUnsignedByte();
		if (propertyStack.isValidRange(unsignedByte,
				unsignedByte2)) {
			final short unsignedByte3 = dataStream.readUnsignedByte();
			final BorderValue charFormat = this.readCharFormat(dataStream);
			if (charFormat != null) {
				while (unsignedByte < unsignedByte2) {
					CellBoundary entry = propertyStack
							.getEntry(unsignedByte);
					if ((unsignedByte3 & 0x1) != 0x0) {
						entry.setProperty(508, charFormat);
					}
					if ((unsignedByte3 & 0x2) != 0x0) {
						entry.setProperty(510, charFormat);
					}
					if ((unsignedByte3 & 0x4) != 0x0) {
						entry.setProperty(509, charFormat);
					}
					if ((unsignedByte3 & 0x8) != 0x0) {
						entry.setProperty(511, charFormat);
					}
					++unsignedByte;
				}
			}
		}
	}

	/**
	 * The 5-byte operand holds start, end and a 3-byte width. The width is written to key 503 on
	 * each entry in range, even when nil.
	 */
	private void applyFontRange(final DataStream dataStream,
			final PropertyStack propertyStack, final int n) {
		Assert.assertNotNull(propertyStack);
		Assert.assertEquals(5, n);
		int i = dataStream.readUnsignedByte();
		int n2 = dataStream.readUnsignedByte();
		if (propertyStack.isValidRange(i, n2)) {
			WidthValue colorValue = this.readColorValue(dataStream);
			while (i < n2) {
				propertyStack.getEntry(i).setProperty(503,
						colorValue);
				++i;
			}
		}
	}

	/**
	 * Covers i >> 2 entries from 0, and each entry consumes four style bytes; for example, 16
	 * bytes cover entries 0 to 3.
	 */
	private void applyBorderColorsAll(final DataStream dataStream,
			final PropertyStack propertyStack, final int i) {
		Assert.assertNotNull(propertyStack);
		int n = i >> 2;
		if (propertyStack.isValidRange(0, n)) {
			for (int j = 0; j < n; ++j) {
				CellBoundary entry = propertyStack.getEntry(j);
				entry.setProperty(508,
						this.readBorderColor(dataStream));
				entry.setProperty(510,
						this.readBorderColor(dataStream));
				entry.setProperty(509,
						this.readBorderColor(dataStream));
				entry.setProperty(511,
						this.readBorderColor(dataStream));
			}
		}
	}

	/**
	 * The 6-byte operand holds start, end, mask and a 3-byte width. Mask bits 0x1, 0x2, 0x4 and
	 * 0x8 set keys 504, 506, 505 and 507 on each entry in range.
	 */
	private void applyBorderRangeByte(final DataStream dataStream,
			final PropertyStack propertyStack, final int n) {
		Assert.assertNotNull(propertyStack);
		Assert.assertEquals(6, n);
		int i = dataStream.readUnsignedByte();
		int n2 = dataStream.readUnsignedByte();
		if (propertyStack.isValidRange(i, n2)) {
			byte byte1 = dataStream.readByte();
			WidthValue colorValue = this.readColorValue(dataStream);
			if (colorValue != WidthValue.WIDTH_NIL) {
				while (i < n2) {
					CellBoundary entry = propertyStack.getEntry(i);
					if ((byte1 & 0x1) != 0x0) {
						entry.setProperty(504, colorValue);
					}
					if ((byte1 & 0x2) != 0x0) {
						entry.setProperty(506, colorValue);
					}
					if ((byte1 & 0x4) != 0x0) {
						entry.setProperty(505, colorValue);
					}
					if ((byte1 & 0x8) != 0x0) {
						entry.setProperty(507, colorValue);
					}
					++i;
				}
			}
		}
	}

	/**
	 * The count byte sizes the stack. The first short goes to key 1002, and each later short is a
	 * boundary whose difference from the previous one becomes that entry's width. For example,
	 * with count 2 and boundaries 100, 1540 and 2980, key 1002 gets 100 and both entries get 1440.
	 */
	private void applyTabRanges(final DataStream dataStream,
			PropertyStack propertyStack, final int i) {
		Assert.assertNotNull(propertyStack);
		short short1 = dataStream.readUnsignedByte();
		propertyStack.initEntries(short1);
		short short2 = dataStream.readShort();
		propertyStack.getFontTable().setProperty(1002,
				new WidthValue(2, short2));
		for (int j = 0; j < short1; ++j) {
			short n = dataStream.readShort();
			propertyStack.getEntry(j).setProperty(503,
					new WidthValue(2, n - short2));
			short2 = n;
		}
		// Bytes left after the boundary list are budgeted at 20 per entry descriptor. The loop
		// stops at the count or when the budget runs out, so trailing entries may keep only their
		// width.
		int n2 = i - 2 - (short1 + 1) * 2;
		for (int k = 0; k < short1 && n2 > 0; n2 -= 20, ++k) {
			this.applyParagraphFlags(dataStream,
					propertyStack.getEntry(k));
		}
	}

	// Operand type 6 has a variable length stored in the stream
	@Override
	protected int getSprmSize(final DataStream dataStream, final byte b,
			final short n) {
		// Any length prefix is consumed here, so callers that take the position after this call
		// are at the operand's first byte. The returned size excludes the prefix.
		int sprmSize;
		if (b == 6) {
			if (n == -10744) {
				// For this one opcode the prefix is an unsigned short and the size is that value
				// minus 1; every other variable-length opcode uses a one-byte prefix.
				sprmSize = dataStream.readUnsignedShort() - 1;
			} else if (n == -14835) {
				sprmSize = dataStream.readUnsignedByte();
			} else {
				sprmSize = dataStream.readUnsignedByte();
			}
		} else {
			sprmSize = super.getSprmSize(dataStream, b, n);
		}
		return sprmSize;
	}

	/**
	 * The leading short is mapped by lookupFontIndex and stored under key 0 before the remaining
	 * records are decoded; an empty stream yields empty properties.
	 */
	public CharProperties readParagraphResult(final DataStream firstStream,
			final DataStream stream) {
		CharProperties charProperties = new CharProperties();
		if (!firstStream.isAtEnd()) {
			final short n = firstStream.readShort();
			int lookupFontIndex = FormatLookup.lookupFontIndex(n);
			charProperties.properties.setProperty(0,
					IntProperty.valueOf(lookupFontIndex));
			this.applySprmStream(firstStream, stream, charProperties);
		}
		return charProperties;
	}

	/**
	 * Seeks to absolute offset n and reads a signed length short; only lengths from 1 to 16290
	 * produce a buffered stream, and anything else returns null. The seek and the reads are
	 * synchronized on the stream so another thread using it cannot move the position between them.
	 * A null stream fails with a JUnit assertion error.
	 */
	protected ByteArrayDataStream readSprmPayload(
			final DataStream dataStream, final int n) {
		if (dataStream != null) {
			synchronized (dataStream) {
				dataStream.seek(SeekOrigin.begin, n);
				short short1 = dataStream.readShort();
				if (short1 > 0 && short1 <= 16290) {
					byte[] buffer = new byte[short1];
					dataStream.readAll(buffer);
					return new ByteArrayDataStream(buffer);
				}
			}
		} else {
			Assert.fail();
		}
		return null;
	}

	/**
	 * Because applySprmStreamWithHandler finishes with applyEntries, a payload decoded here also
	 * triggers the stack's applyEntries before the outer run continues.
	 */
	public void applySprmPayloadTo(final DataStream dataStream, final int n,
			final PropertyStack propertyStack,
			final PropertyAccessor keyValueAccessor) {
		final ByteArrayDataStream sprmPayload = this.readSprmPayload(
				dataStream, n);
		if (sprmPayload != null) {
			this.applySprmStreamWithHandler(sprmPayload, null,
					propertyStack, keyValueAccessor);
		}
	}

	/**
	 * Dispatches on the low 9 opcode bits. Unknown opcodes and version-gated cases that return
	 * early read nothing, which works because every caller seeks to the operand end afterwards.
	 */
	protected void applySprm(final DataStream dataStream, final int n,
			final short n2, final PropertyStack propertyStack,
			final PropertyAccessor keyValueAccessor) {
		WordVersion wordVersion = FormatLookup.getContext()
				.getVersion();
		switch (n2 & 0x1FF) {
		default: {
			return;
		}
		case 0: {
			final short short1 = dataStream.readShort();
			if (wordVersion != WordVersion.word97
					&& wordVersion != WordVersion.word2000) {
				return;
			}
			this.resolveParagraphProps(propertyStack,
					keyValueAccessor).setProperty(1013,
							IntProperty.valueOf(short1));
			return;
		}
		case 1: {
			final short short2 = dataStream.readShort();
			this.resolveParagraphProps(propertyStack,
					keyValueAccessor).setProperty(1002,
							new WidthValue(2, short2));
			return;
		}
		// Subtracts the operand from the existing key 1002; for example, 720 with an operand of
		// 180 becomes 540. When 1002 is unset the operand is read but nothing changes.
		case 2: {
			final short short3 = dataStream.readShort();
			WidthValue widthValue = (WidthValue) this
					.resolveParagraphProps(
							propertyStack,
							keyValueAccessor)
					.getProperty(1002);
			if (widthValue != null) {
				final int n3 = widthValue.getWidthValue() - short3;
				this.resolveParagraphProps(
						propertyStack,
						keyValueAccessor)
						.setProperty(1002,
								new WidthValue(
										2, n3));
			}
			return;
		}
		// Applies only to a stack; in accessor-only decoding the byte is read and dropped.
		case 4: {
			final byte byte1 = dataStream.readByte();
			if (propertyStack != null) {
				propertyStack.getRowBoundary().setProperty(
						RowBoundary.FLAG,
						BooleanValue
								.valueOf((byte1 == 1) ? true
										: false));
			}
			return;
		}
		case 5: {
			this.applyBorderSprms24(dataStream,
					this.resolveParagraphProps(propertyStack,
							keyValueAccessor), n);
			return;
		}
		// Splits a signed short into a mode and a magnitude: 0 gives mode 0, a positive value
		// gives mode 2 with the value, and a negative value gives mode 1 with its absolute value.
		// For example, -360 gives 1103 = 1 and 1102 = 360.
		case 7: {
			final short short4 = dataStream.readShort();
			if (short4 == 0) {
				this.resolveSectionProps(propertyStack,
						keyValueAccessor).setProperty(1103,
								IntProperty.valueOf(0));
			} else if (short4 >= 0) {
				this.resolveSectionProps(propertyStack,
						keyValueAccessor).setProperty(1103,
								IntProperty.valueOf(2));
				this.resolveSectionProps(propertyStack,
						keyValueAccessor).setProperty(
								1102,
								IntProperty
										.valueOf(short4));
			} else {
				this.resolveSectionProps(propertyStack,
						keyValueAccessor).setProperty(1103,
								IntProperty.valueOf(1));
				this.resolveSectionProps(propertyStack,
						keyValueAccessor).setProperty(
								1102,
								IntProperty
										.valueOf(-short4));
			}
			return;
		}
		case 8: {
			this.applyTabRanges(dataStream, propertyStack, n);
			return;
		}
		case 9: {
			if (wordVersion != WordVersion.word97
					&& wordVersion != WordVersion.word2000) {
				return;
			}
			this.applyCharPropRange(dataStream, propertyStack, n);
			return;
		}
		case 11: {
			final short short5 = dataStream.readShort();
			this.resolveParagraphProps(propertyStack,
					keyValueAccessor)
					.setProperty(1017, BooleanValue
							.valueOf((short5 == 0) ? false
									: true));
			return;
		}
		case 12: {
			if (wordVersion != WordVersion.word97
					&& wordVersion != WordVersion.word2000) {
				return;
			}
			this.applyAutoSpacingRange(dataStream,
					propertyStack, n);
			return;
		}
		case 18: {
			if (wordVersion != WordVersion.word97
					&& wordVersion != WordVersion.word2000) {
				return;
			}
			this.applyAutoSpacingRange(dataStream,
					propertyStack, 0);
			return;
		}
		case 19: {
			this.applyBorderSprms48(dataStream,
					this.resolveParagraphProps(propertyStack,
							keyValueAccessor), n);
			return;
		}
		case 20: {
			this.applyWidthValue(dataStream, this
					.resolveParagraphProps(propertyStack,
							keyValueAccessor), 1000);
			return;
		}
		case 21: {
			dataStream.readByte();
			return;
		}
		case 22: {
			if (wordVersion != WordVersion.word97
					&& wordVersion != WordVersion.word2000) {
				return;
			}
			this.applyRangeByHalfOffset(dataStream,
					propertyStack, (short) 22, n);
			return;
		}
		// Cases 26 to 29 share one handler and differ only in the border key they recolour: 508,
		// 510, 509 and 511.
		case 26: {
			this.applyFontRangeFixup(dataStream,
					propertyStack, n, 508);
			return;
		}
		case 27: {
			this.applyFontRangeFixup(dataStream,
					propertyStack, n, 510);
			return;
		}
		case 28: {
			this.applyFontRangeFixup(dataStream,
					propertyStack, n, 509);
			return;
		}
		case 29: {
			this.applyFontRangeFixup(dataStream,
					propertyStack, n, 511);
			return;
		}
		case 32: {
			this.applyBorderFlagsRange(dataStream,
					propertyStack, n);
			return;
		}
		case 33: {
			this.applyRangeWithThreeValues(
					dataStream, propertyStack);
			return;
		}
		case 35: {
			this.applyTableWidthRange(dataStream,
					propertyStack);
			return;
		}
		case 44: {
			this.applyAlignmentRange(dataStream,
					propertyStack);
			return;
		}
		case 45: {
			if (wordVersion != WordVersion.word97
					&& wordVersion != WordVersion.word2000) {
				return;
			}
			this.applyAutoSpacingRange(dataStream,
					propertyStack, n);
			return;
		}
		case 47: {
			this.applyRangeFlagsWithBorder(
					dataStream, propertyStack, n);
			return;
		}
		case 50: {
			this.applyBorderRangeByte(dataStream,
					propertyStack, n);
			return;
		}
		case 51: {
			this.applyParagraphFlag1001(dataStream,
					this.resolveParagraphProps(propertyStack,
							keyValueAccessor), n);
			return;
		}
		case 52: {
			this.applyBorderColorSprm(dataStream,
					this.resolveParagraphProps(propertyStack,
							keyValueAccessor), n);
			return;
		}
		case 53: {
			this.applyFontRange(dataStream,
					propertyStack, n);
			return;
		}
		case 54: {
			this.applyBooleanFlagRange(dataStream,
					propertyStack);
			return;
		}
		// lookupFontIndex returns -1 when there is no match, and in that case key 0 is left
		// unchanged.
		case 58: {
			int fontIndex = FormatLookup.lookupFontIndex(dataStream
					.readUnsignedShort());
			if (fontIndex != -1) {
				this.resolveParagraphProps(propertyStack,
						keyValueAccessor).setProperty(0,
								IntProperty
										.valueOf(fontIndex));
				return;
			}
			return;
		}
		// This opcode and 106 assert that there is no stack, so they are expected only while
		// decoding into an accessor.
		case 62: {
			Assert.assertNull(propertyStack);
			this.applyBorderColorSprm(dataStream,
					this.resolveParagraphProps(propertyStack,
							keyValueAccessor), n);
			return;
		}
		case 96: {
			this.applyPairOperand(dataStream, this
					.resolveParagraphProps(propertyStack,
							keyValueAccessor), 1016, 1014, 1015);
			return;
		}
		case 97: {
			this.applyWidthValue(dataStream, this
					.resolveParagraphProps(propertyStack,
							keyValueAccessor), 1002);
			return;
		}
		case 98: {
			this.applyBorderColorsAll(dataStream,
					propertyStack, n);
			return;
		}
		case 100: {
			final short short6 = dataStream.readShort();
			this.resolveParagraphProps(propertyStack,
					keyValueAccessor)
					.setProperty(1017, BooleanValue
							.valueOf((short6 == 0) ? false
									: true));
			return;
		}
		case 106: {
			Assert.assertNull(propertyStack);
			this.applyNestedSprmBlock(dataStream,
					keyValueAccessor, n);
			return;
		}
		// Cases 112, 113 and 114 start the range at entries 0, 22 and 44; the operand size sets
		// how many entries follow.
		case 112: {
			this.applyRangeByHalfOffset(dataStream,
					propertyStack, (short) 0, n);
			return;
		}
		case 113: {
			this.applyRangeByHalfOffset(dataStream,
					propertyStack, (short) 22, n);
			return;
		}
		case 114: {
			this.applyRangeByHalfOffset(dataStream,
					propertyStack, (short) 44, n);
			return;
		}
		// Remaps 2 to 3, the same as bits 7–8 in applyParagraphFlags.
		case 124: {
			byte byte1 = dataStream.readByte();
			if (byte1 == 2) {
				byte1 = 3;
			}
			this.resolveCharProps(keyValueAccessor)
					.setProperty(514,
							IntProperty.valueOf(byte1));
			return;
		}
		case 127: {
			this.applyBorderFormat(dataStream,
					this.resolveCharProps(keyValueAccessor), 508);
			return;
		}
		case 128: {
			this.applyBorderFormat(dataStream,
					this.resolveCharProps(keyValueAccessor), 509);
			return;
		}
		case 129: {
			this.applyBorderFormat(dataStream,
					this.resolveCharProps(keyValueAccessor), 510);
			return;
		}
		case 130: {
			this.applyBorderFormat(dataStream,
					this.resolveCharProps(keyValueAccessor), 511);
			return;
		}
		case 131: {
			this.applyBorderFormat(dataStream,
					this.resolveCharProps(keyValueAccessor), 512);
			return;
		}
		case 132: {
			this.applyBorderFormat(dataStream,
					this.resolveCharProps(keyValueAccessor), 513);
			return;
		}
		case 133: {
			this.applyBorderFormat(dataStream,
					this.resolveCharProps(keyValueAccessor), 520);
			return;
		}
		case 134: {
			this.applyBorderFormat(dataStream,
					this.resolveCharProps(keyValueAccessor), 521);
			return;
		}
		case 135: {
			this.applyPairOperand(dataStream, this
					.resolveCharProps(keyValueAccessor),
					517, 515, 516);
			return;
		}
		// Cases 136 and 137 write to the accessor's source object rather than to a property table,
		// so the accessor must be non-null.
		case 136: {
			final byte byte2 = dataStream.readByte();
			keyValueAccessor.getSource().setBandStride(byte2);
			return;
		}
		case 137: {
			final byte byte3 = dataStream.readByte();
			keyValueAccessor.getSource().setBandSize(byte3);
			return;
		}
		// Writes the same key as case 0, but without the version check.
		case 138: {
			final short short7 = dataStream.readShort();
			this.resolveParagraphProps(propertyStack,
					keyValueAccessor)
					.setProperty(1013, IntProperty
							.valueOf(short7));
			return;
		}
		}
	}

	/**
	 * Handles group-1 records into charProperties. The switch casts the low 9 bits to a byte, so
	 * values from 128 to 511 wrap onto lower cases; for example, 0x146 is dispatched as 70.
	 */
	public void applyTableSprm(final DataStream dataStream,
			final DataStream stream, final int i, final short n,
			final CharProperties charProperties) {
		switch ((byte) (n & 0x1FF)) {
		case 0: {
			final int int1 = dataStream.readUnsignedShort();
			final int fontIndex = FormatLookup.lookupFontIndex(int1);
			charProperties.properties.setProperty(0,
					IntProperty.valueOf(fontIndex));
			return;
		}
		case 1: {
			return;
		}
		// Adds a signed operand byte to the existing key-0 value, so 3 with -1 gives 2. Nothing is
		// read when key 0 is unset, and the caller's seek skips the byte.
		case 2: {
			IntProperty intProperty = (IntProperty) charProperties.properties
					.getProperty(0);
			if (intProperty != null) {
				int value = intProperty.getValue();
				if (value > 9 && value < 1) {
					return;
				}
				byte b = dataStream.readByte();
				charProperties.properties.setProperty(0,
						IntProperty.valueOf(value + b));
			}
			return;
		}
		// In versions other than word97 the single operand byte is skipped so the caller's
		// position check still holds.
		case 3: {
			if (FormatLookup.getContext()
					.getVersion() != WordVersion.word97) {
				dataStream.seek(SeekOrigin.current, 1L);
				return;
			}
			this.applyAlignmentByte(dataStream, charProperties.properties);
			return;
		}
		case 10: {
			byte b = dataStream.readByte();
			charProperties.properties.setProperty(210,
					IntProperty.valueOf(b));
			return;
		}
		// Zero and (short) 63489 both store -1. Any other value is made non-negative before the
		// lookup, and a lookup result of -1 leaves key 209 unchanged.
		case 11: {
			final short short1 = dataStream.readShort();
			if (short1 == 0 || short1 == (short) 63489) {
				charProperties.properties.setProperty(209,
						IntProperty.valueOf(-1));
				return;
			}
			final short n2 = (short) ((short1 < 0) ? (-short1)
					: short1);
			final int lookupFontCode = FormatLookup.lookupFontCode(n2);
			if (lookupFontCode != -1) {
				charProperties.properties.setProperty(
						209,
						IntProperty
								.valueOf(lookupFontCode));
				return;
			}
			return;
		}
		case 13: {
			this.applyPrefixedSkip(dataStream,
					charProperties.properties, i);
			return;
		}
		case 14: {
			final short short2 = dataStream.readShort();
			if (FormatLookup.getContext()
					.getVersion() == WordVersion.word97) {
				charProperties.properties.setProperty(201,
						IntProperty.valueOf(short2));
				return;
			}
			return;
		}
		case 15: {
			final short short3 = dataStream.readShort();
			if (FormatLookup.getContext()
					.getVersion() == WordVersion.word97) {
				charProperties.properties.setProperty(200,
						IntProperty.valueOf(short3));
				return;
			}
			return;
		}
		// Adds the operand to an existing key 200, only for word97 and only when 200 is already
		// set.
		case 16: {
			final short short4 = dataStream.readShort();
			if (FormatLookup.getContext()
					.getVersion() == WordVersion.word97) {
				IntProperty intProperty = (IntProperty) charProperties.properties
						.getProperty(200);
				if (intProperty != null) {
					int n3 = intProperty.getValue() + short4;
					charProperties.properties.setProperty(
							200,
							IntProperty
									.valueOf(n3));
				}
				return;
			}
			return;
		}
		case 17: {
			final short short5 = dataStream.readShort();
			charProperties.properties.setProperty(202,
					IntProperty.valueOf(short5));
			return;
		}
		case 18: {
			this.applyIndentValues(dataStream, charProperties.properties);
			return;
		}
		case 19: {
			final int unsignedShort = dataStream.readUnsignedShort();
			charProperties.properties.setProperty(203,
					IntProperty.valueOf(unsignedShort));
			return;
		}
		case 20: {
			final int unsignedShort2 = dataStream.readUnsignedShort();
			charProperties.properties.setProperty(204,
					IntProperty.valueOf(unsignedShort2));
			return;
		}
		case 21: {
			this.applyPrefixedSprms(dataStream,
					charProperties.properties, i);
			return;
		}
		// A true flag also sets depth to 1; a false flag leaves depth as it was.
		case 22: {
			charProperties.inTable = (dataStream.readByte() == 1);
			if (charProperties.inTable) {
				charProperties.depth = 1;
				return;
			}
			return;
		}
		case 23: {
			charProperties.closing = (dataStream.readByte() == 1);
			return;
		}
		case 36: {
			this.applyCharFormat(dataStream,
					(PropertyMap) charProperties.properties,
					214);
			return;
		}
		case 37: {
			this.applyCharFormat(dataStream,
					(PropertyMap) charProperties.properties,
					216);
			return;
		}
		case 38: {
			this.applyCharFormat(dataStream,
					(PropertyMap) charProperties.properties,
					215);
			return;
		}
		case 39: {
			this.applyCharFormat(dataStream,
					(PropertyMap) charProperties.properties,
					217);
			return;
		}
		case 40: {
			this.applyCharFormat(dataStream,
					(PropertyMap) charProperties.properties,
					218);
			return;
		}
		case 45: {
			this.applyOperand(dataStream, charProperties.properties, 213,
					211, 212);
			return;
		}
		case 65: {
			final byte byte2 = dataStream.readByte();
			charProperties.properties.setProperty(220,
					BooleanValue
							.valueOf(byte2 == 1));
			return;
		}
		// The 4-byte operand is an offset into the secondary stream, and the block stored there is
		// decoded into the same properties; with no secondary stream the offset is read and
		// ignored.
		case 70: {
			final int offset = dataStream.readInt();
			if (stream != null) {
				this.applyParagraphSprmAt(stream, offset,
						charProperties);
			}
			return;
		}
		case 73: {
			charProperties.depth = dataStream.readInt();
			return;
		}
		case 75: {
			charProperties.keepOpen = (dataStream.readByte() == 1);
			return;
		}
		case 76: {
			charProperties.closing = (dataStream.readByte() == 1);
			return;
		}
		case 77: {
			this.applyPairOperand(dataStream, charProperties.properties,
					213, 211, 212);
			return;
		}
		case 78: {
			this.applyBorderFormat(dataStream,
					(PropertyMap) charProperties.properties,
					214);
			return;
		}
		case 79: {
			this.applyBorderFormat(dataStream,
					(PropertyMap) charProperties.properties,
					216);
			return;
		}
		case 80: {
			this.applyBorderFormat(dataStream,
					(PropertyMap) charProperties.properties,
					215);
			return;
		}
		case 81: {
			this.applyBorderFormat(dataStream,
					(PropertyMap) charProperties.properties,
					217);
			return;
		}
		case 82: {
			this.applyBorderFormat(dataStream,
					(PropertyMap) charProperties.properties,
					218);
			return;
		}
		case 93: {
			charProperties.properties.setProperty(201,
					IntProperty.valueOf(dataStream.readShort()));
			return;
		}
		case 94: {
			charProperties.properties.setProperty(200,
					IntProperty.valueOf(dataStream.readShort()));
			return;
		}
		case 96: {
			charProperties.properties.setProperty(202,
					IntProperty.valueOf(dataStream.readShort()));
			return;
		}
		case 97: {
			this.applyAlignmentByte(dataStream, charProperties.properties);
			return;
		}
		case 107: {
			final int offset = dataStream.readInt();
			if (stream != null) {
				this.applyParagraphSprmAt(stream, offset,
						charProperties);
			}
			return;
		}
		// Skips the whole operand, so the caller's position check passes for unhandled opcodes.
		default: {
			dataStream.seek(SeekOrigin.current, i);
		}
		}
	}

	/**
	 * Skips a 2-byte prefix, then decodes group-5 records into the stack with no accessor.
	 */
	public void applySprmStreamToRange(final DataStream dataStream,
			final DataStream stream, final PropertyStack propertyStack) {
		dataStream.seek(SeekOrigin.current, 2L);
		this.applySprmStreamWithHandler(dataStream, stream, propertyStack,
				null);
	}

	public void applySprmStream(final DataStream dataStream,
			final DataStream stream, final CharProperties charProperties) {
		while (!dataStream.isAtEnd()) {
			short short1 = dataStream.readShort();
			int sprmSize = this.getSprmSize(dataStream,
					(byte) ((short1 & 0xE000) >> 13), short1);
			// Group-5 records are not decoded here; they only set groupChange, so callers can tell
			// the run held them.
			if ((byte) ((short1 & 0x1C00) >> 10) == 5) {
				charProperties.groupChange = true;
				dataStream.seek(SeekOrigin.current,
						sprmSize);
			} else if ((byte) ((short1 & 0x1C00) >> 10) == 1) {
				long position = dataStream.position();
				this.applyTableSprm(dataStream, stream, sprmSize,
						short1, charProperties);
				// The handler must consume exactly sprmSize bytes; any mismatch fails this JUnit
				// assertion before the seek would hide it.
				Assert.assertEquals(sprmSize + position, dataStream.position());
				dataStream.seek(SeekOrigin.begin,
						sprmSize + position);
			} else {
				dataStream.seek(SeekOrigin.current,
						sprmSize);
			}
		}
	}

	public void applySprmStreamWithHandler(
			final DataStream dataStream, final DataStream stream,
			final PropertyStack propertyStack,
			final PropertyAccessor keyValueAccessor) {
		// Set after opcode 107 is seen; from then on group-5 records fall to the final branch and
		// are skipped, while earlier ones stay applied.
		boolean b = false;
		while (!dataStream.isAtEnd()) {
			short short1 = dataStream.readShort();
			final int sprmSize = this.getSprmSize(dataStream,
					(byte) ((short1 & 0xE000) >> 13), short1);
			final byte b2 = (byte) ((short1 & 0x1C00) >> 10);
			if (b2 == 5 && !b) {
				final long position = dataStream.position();
				this.applySprm(dataStream, sprmSize, short1,
						propertyStack, keyValueAccessor);
				dataStream.seek(SeekOrigin.begin, position
						+ sprmSize);
			} else if (b2 == 1) {
				final long position = dataStream.position();
				final byte b3 = (byte) (short1 & 0x1FF);
				// Opcodes 70 and 107 carry a 4-byte offset into the secondary stream, and the
				// block stored there is applied to the same stack and accessor; other group-1
				// opcodes are skipped here.
				if (b3 == 107 || b3 == 70) {
					final int offset = dataStream.readInt();
					if (stream != null) {
						this.applySprmPayloadTo(stream,
								offset,
								propertyStack,
								keyValueAccessor);
					}
					if (b3 == 107) {
						b = true;
					}
				} else {
					dataStream.seek(SeekOrigin.current,
							sprmSize);
				}
				Assert.assertEquals(sprmSize + position, dataStream.position());
				dataStream.seek(SeekOrigin.begin,
						sprmSize + position);
			} else {
				dataStream.seek(SeekOrigin.current,
						sprmSize);
			}
		}
		// applyEntries runs once after the whole run, so the entries written by range handlers are
		// applied together.
		if (propertyStack != null) {
			propertyStack.applyEntries();
		}
	}

	/**
	 * Unlike readParagraphResult, the leading short is read and discarded instead of being stored
	 * under key 0.
	 */
	public CharProperties readParagraphSprms(final DataStream dataStream,
			final DataStream stream) {
		CharProperties charProperties = new CharProperties();
		if (!dataStream.isAtEnd()) {
			dataStream.readShort();
			this.applySprmStream(dataStream, stream, charProperties);
		}
		return charProperties;
	}
}

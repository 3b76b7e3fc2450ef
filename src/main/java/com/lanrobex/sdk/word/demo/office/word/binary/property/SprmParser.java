/*
 * Turns a run of property modifiers into a ParagraphFormat. readSprms walks the stream, takes each
 * operand's size from the opcode's top three bits, lets applySprm decode the operand into the
 * target or into a ListBuilder, then seeks past the operand. Indexed key and value pairs gather in
 * the ListBuilder and are written once the stream ends.
 */
package com.lanrobex.sdk.word.demo.office.word.binary.property;

import android.util.SparseIntArray;

import com.lanrobex.sdk.word.demo.office.word.document.DataStream;
import com.lanrobex.sdk.word.demo.office.word.document.FormatException;
import com.lanrobex.sdk.word.demo.office.word.document.SeekOrigin;
import com.lanrobex.sdk.word.demo.office.word.document.DocumentContext;
import com.lanrobex.sdk.word.demo.office.word.properties.BooleanValue;
import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;
import com.lanrobex.sdk.word.demo.office.word.properties.ParagraphFormat;

public class SprmParser extends SprmDecoder {

	/**
	 * Maps raw codes 0-4 to stored values; any other code reads as 2 through the lookup default.
	 */
	protected SparseIntArray attributes = new SparseIntArray();

	public SprmParser(DocumentContext reader) {
		super(reader);
		this.attributes.append(0, 2);
		this.attributes.append(1, 1);
		this.attributes.append(2, 0);
		this.attributes.append(3, 3);
		this.attributes.append(4, 4);
	}

	public void applySprm(DataStream stream, int operandSize, short opcode,
			ListBuilder blist) {
		// The low opcode bits pick the case; unmatched opcodes read nothing, and readSprms still
		// skips their operand.
		byte operation = (byte) (opcode & 0x1FF);
		switch (operation) {
		case 3:
			short key = stream.readUnsignedByte();
			int value = stream.readUnsignedShort();
			// Keys above 43 are dropped, and here so are values below 718; e.g. key 2 with value
			// 720 sets keys[2] = 720.
			if ((key <= 43) && (value >= 718)) {
				blist.putKey(key, value);
			}
			break;
		case 4:
			key = stream.readUnsignedByte();
			value = stream.readUnsignedShort();
			if (key <= 43) {
				blist.putValue(key, value);
			}
			break;
		case 5:
			blist.target.setProperty(318, BooleanValue
					.valueOf(stream.readUnsignedByte() != 0));
			break;
		case 9:

			blist.target.setProperty(300, IntProperty
					.valueOf(this.attributes.get(stream.readUnsignedByte(), 2)));
			break;
		case 10:
			blist.target.setProperty(325, BooleanValue
					.valueOf(stream.readUnsignedByte() != 0));
			break;
		case 11:
			// Stored one higher than read, so a raw 0 becomes 1.
			blist.target.setProperty(312, IntProperty
					.valueOf(stream.readUnsignedShort() + 1));
			break;
		case 12:
			blist.target.setProperty(313, IntProperty
					.valueOf(stream.readUnsignedShort()));
			break;
		case 23:
			blist.target.setProperty(310, IntProperty
					.valueOf(stream.readUnsignedShort()));
			break;
		case 24:
			blist.target.setProperty(309, IntProperty
					.valueOf(stream.readUnsignedShort()));
			break;
		case 25:
			blist.target.setProperty(314, BooleanValue
					.valueOf(stream.readUnsignedByte() != 0));
			break;
		case 29:
			short val = stream.readUnsignedByte();
			// Only a raw 2 maps to 1; every other byte maps to 0.
			blist.target.setProperty(301, IntProperty
					.valueOf(val == 2 ? 1 : 0));
			break;
		case 31:
			blist.target.setProperty(303, IntProperty
					.valueOf(stream.readUnsignedShort()));
			break;
		case 32:
			blist.target.setProperty(302, IntProperty
					.valueOf(stream.readUnsignedShort()));
			break;
		case 33:
			blist.target.setProperty(306, IntProperty
					.valueOf(stream.readUnsignedShort()));
			break;
		case 34:
			blist.target.setProperty(307, IntProperty
					.valueOf(stream.readUnsignedShort()));
			break;
		case 35:
			// Cases 35 and 36 read signed shorts, so a raw 0xFFFF becomes -1.
			blist.target.setProperty(304, IntProperty
					.valueOf(stream.readShort()));
			break;
		case 36:
			blist.target.setProperty(305, IntProperty
					.valueOf(stream.readShort()));
			break;
		case 37:
			blist.target.setProperty(308, IntProperty
					.valueOf(stream.readUnsignedShort()));
			break;
		case 68:
			blist.target.setProperty(311, IntProperty
					.valueOf(stream.readInt()));
		}
	}

	public void readSprms(DataStream stream, ParagraphFormat target) {
		ListBuilder blist = new ListBuilder(target);
		while (!stream.isAtEnd()) {
			short opcode = stream.readShort();
			// Masking with 0xE000 keeps bits 13-15, so the size code is always 0-7.
			byte operandType = (byte) ((opcode & 0xE000) >> 13);
			int operandSize = getSprmSize(stream, operandType, opcode);

			// The position is taken after getSprmSize, which for size code 6 has already consumed
			// the length byte, and the seek uses the computed size whatever applySprm read, so the
			// walk stays on the next opcode.
			long position = stream.position();
			applySprm(stream, operandSize, opcode, blist);
			stream.seek(SeekOrigin.begin, position + operandSize);
		}
		// Pairs are written only after every modifier is read, so later modifiers can still change
		// earlier slots.
		blist.flushList();
	}

	public ParagraphFormat parse(DataStream stream) throws FormatException {
		ParagraphFormat target = new ParagraphFormat();
		readSprms(stream, target);
		return target;
	}
}

/*
 * Reads a run's property records from a stream one opcode at a time. For each opcode,
 * readProperties asks the inherited getSprmSize for the operand size, lets applySprm write group-2
 * opcodes into the TextProperties, then seeks past the operand. Most values go into target.borders
 * under numeric ids. Toggles go through applyToggle, which may consult the paragraph style. Font
 * indexes go through applyFont, which maps them via the DocumentContext.
 */
package com.lanrobex.sdk.word.demo.office.word.binary.property;

import com.lanrobex.sdk.word.demo.office.word.document.DataStream;
import com.lanrobex.sdk.word.demo.office.word.document.DocumentContext;
import com.lanrobex.sdk.word.demo.office.word.document.SeekOrigin;
import com.lanrobex.sdk.word.demo.office.word.properties.BooleanValue;
import com.lanrobex.sdk.word.demo.office.word.properties.Highlight;
import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;
import com.lanrobex.sdk.word.demo.office.word.properties.StyleProperties;
import com.lanrobex.sdk.word.demo.office.word.style.ParagraphStyle;

/**
 * Decodes the character property modifiers (group 2) of a run into its run properties: the
 * toggles, size, fonts, colours, underline and offsets, plus the picture location, symbol and
 * deletion mark the reader acts on. Other groups and unknown opcodes are skipped by their size.
 */
public class CharacterReader extends SprmDecoder {
    /**
     * Underline codes of the file (index) as the run property stores them.
     */
    static final int[] UNDERLINE_TYPES = { 0, 1, 17, 2, 4, 0, 3, 5, 0, 6, 7, 9 };

    public CharacterReader(DocumentContext reader) {
        super(reader);
    }

    /**
     * Collects into a new TextProperties; the overload below does the work.
     */
    public TextProperties readProperties(DataStream stream, ParagraphStyle parentStyle) {
        TextProperties result = new TextProperties();
        readProperties(stream, result, parentStyle);
        return result;
    }

    public void readProperties(DataStream stream, TextProperties target, ParagraphStyle parentStyle) {
        while (!stream.isAtEnd()) {
            short opcode = stream.readShort();
            // The top three bits of the opcode give the operand size code. Masking before shifting
            // keeps the result in 0 to 7, even though the short opcode is sign-extended.
            int size = getSprmSize(stream, (byte) ((opcode & 0xE000) >> 13), opcode);
            long position = stream.position();
            // Bits 10 to 12 hold the group, and only group 2 is decoded. Example: 0x4A43 masks to
            // 0x0800, and 0x0800 >> 10 is 2.
            if ((opcode & 0x1C00) >> 10 == 2)
                applySprm(stream, opcode, target, parentStyle);
            // Seeking from the saved position realigns the stream on the next opcode, whether
            // applySprm read all of the operand, part of it or none.
            stream.seek(SeekOrigin.begin, position + size);
        }
    }

    private void applySprm(DataStream stream, short opcode, TextProperties target, ParagraphStyle parentStyle) {
        // The mask turns negative short opcodes such as 0x8840 back into the unsigned values of
        // the case labels.
        switch (opcode & 0xFFFF) {
        case 0x0800:
            target.deleted = stream.readByte() != 0;
            target.borders.setProperty(131, BooleanValue.valueOf(target.deleted));
            break;
        case 0x0835:
            applyToggle(stream.readUnsignedByte(), 105, target, parentStyle);
            break;
        case 0x0836:
            applyToggle(stream.readUnsignedByte(), 104, target, parentStyle);
            break;
        case 0x0837:
            // Only a non-zero operand writes property 114, so a zero keeps whatever an earlier
            // record set.
            if (stream.readByte() != 0)
                target.borders.setProperty(114, IntProperty.valueOf(1));
            break;
        case 0x2A53:
            if (stream.readByte() != 0)
                target.borders.setProperty(114, IntProperty.valueOf(2));
            break;
        case 0x0838:
            if (stream.readByte() != 0)
                target.borders.setProperty(115, IntProperty.valueOf(4));
            break;
        case 0x0839:
            if (stream.readByte() != 0)
                target.borders.setProperty(115, IntProperty.valueOf(1));
            break;
        case 0x083A:
            applyToggle(stream.readUnsignedByte(), 127, target, parentStyle);
            break;
        case 0x083B:
            applyToggle(stream.readUnsignedByte(), 128, target, parentStyle);
            break;
        case 0x083C:
            applyToggle(stream.readUnsignedByte(), 116, target, parentStyle);
            break;
        case 0x085A:
            target.borders.setProperty(123, BooleanValue.valueOf(stream.readByte() != 0));
            break;
        case 0x2A3E: {
            int kul = stream.readUnsignedByte();
            // Codes past the table fall back to 1. Example: code 2 stores 17, and code 12 stores
            // 1.
            target.borders.setProperty(106, IntProperty.valueOf(kul < UNDERLINE_TYPES.length ? UNDERLINE_TYPES[kul] : 1));
            break;
        }
        case 0x2A42:
            target.borders.setProperty(108, Highlight.toColor(stream.readUnsignedByte()));
            break;
        case 0x6870:
            // Writes the same id 108 as 0x2A42, so whichever record comes later wins.
            target.borders.setProperty(108, toColor(stream.readInt()));
            break;
        case 0x2A0C:
            target.borders.setProperty(109, Highlight.toColor(stream.readUnsignedByte()));
            break;
        case 0x2A48:
            target.borders.setProperty(112, IntProperty.valueOf(stream.readUnsignedByte()));
            break;
        case 0x4A43:
            target.borders.setProperty(107, IntProperty.valueOf(stream.readUnsignedShort()));
            break;
        case 0x8840:
            target.borders.setProperty(117, IntProperty.valueOf(stream.readShort()));
            break;
        case 0x4845:
            target.borders.setProperty(130, IntProperty.valueOf(stream.readShort()));
            break;
        case 0x4A30:
            // Depends on FormatLookup having a registered context to answer the mapping.
            target.borders.setProperty(0, IntProperty.valueOf(FormatLookup.lookupFontIndex(stream.readUnsignedShort())));
            break;
        case 0x4A4F:
            applyFont(stream.readUnsignedShort(), 100, target);
            break;
        case 0x4A50:
            applyFont(stream.readUnsignedShort(), 102, target);
            break;
        case 0x4A51:
            applyFont(stream.readUnsignedShort(), 103, target);
            break;
        case 0x4A5E:
            applyFont(stream.readUnsignedShort(), 101, target);
            break;
        case 0x6A03:
            target.styleIndex = stream.readInt();
            break;
        case 0x6A09:
            // Sets font 100 from the first operand word, then stores the second word as the run's
            // character and sets italic.
            applyFont(stream.readUnsignedShort(), 100, target);
            target.character = (char) stream.readUnsignedShort();
            target.italic = true;
            break;
        }
    }

    /**
     * 0 and 1 set the value; 0x80 keeps the style's value and 0x81 takes its opposite.
     */
    private void applyToggle(int operand, int id, TextProperties target, ParagraphStyle parentStyle) {
        boolean value;
        // Example: operand 1 sets true. If the style's value is true, 0x80 keeps true, and any
        // other operand from 0x80 up gives false.
        if (operand < 0x80) {
            value = operand != 0;
        } else {
            // Without a parent style or its properties the style value counts as false, so 0x81
            // then sets true.
            boolean styleValue = false;
            StyleProperties styleProps = parentStyle == null ? null : parentStyle.getParagraphProps();
            if (styleProps != null)
                styleValue = styleProps.getBoolean(id, false);
            value = operand == 0x80 ? styleValue : !styleValue;
        }
        target.borders.setProperty(id, BooleanValue.valueOf(value));
        // Property 105 is also mirrored in target.bold.
        if (id == 105)
            target.bold = value;
    }

    private void applyFont(int fontIndex, int id, TextProperties target) {
        // A font the context maps to -1 leaves the property untouched.
        int index = reader.getCharStyleIndex(fontIndex);
        if (index != -1)
            target.borders.setProperty(id, IntProperty.valueOf(index));
    }
}

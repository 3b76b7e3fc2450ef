/*
 * Parses a font table from a stream and registers each named font with the document. A short count
 * and two skipped bytes come first. Each font record then holds a size byte, a flags byte, two
 * skipped bytes, a weight, a name split position, ten panose bytes, a 24-byte signature and a char
 * name area. Each named font becomes a FontPropertyMap keyed by numeric ids and is passed to
 * doc.mapCharStyle with its table index.
 */
package com.lanrobex.sdk.word.demo.office.word.binary.property;

import org.apache.poi.util.BitField;
import org.apache.poi.util.BitFieldFactory;
import com.lanrobex.sdk.word.demo.office.word.document.BlockCachedDataStream;
import com.lanrobex.sdk.word.demo.office.word.document.DocumentContext;
import com.lanrobex.sdk.word.demo.office.word.document.FormatException;
import com.lanrobex.sdk.word.demo.office.word.document.SeekOrigin;
import com.lanrobex.sdk.word.demo.office.word.properties.BooleanValue;
import com.lanrobex.sdk.word.demo.office.word.layout.properties.QuadClickListener;
import com.lanrobex.sdk.word.demo.office.word.properties.FontSignature;
import com.lanrobex.sdk.word.demo.office.word.properties.FontSignatureData;
import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;
import com.lanrobex.sdk.word.demo.office.word.layout.properties.FontPropertyMap;
import com.lanrobex.sdk.word.demo.office.word.properties.StringValue;

public class FontTableReader {

	/**
	 * Masks on the flags byte: bits 0-1 give pitch, bit 2 the family flag, and bits 4-6 the
	 * charset as a value from 0 to 7.
	 */
	static BitField pitchKey = BitFieldFactory.getInstance(0x03);
	static BitField charsetKey = BitFieldFactory.getInstance(0x70);
	static BitField familyKey = BitFieldFactory.getInstance(0x04);

	/// <summary>reads the font table into the document</summary>
	/// <param name="bbt">binary table stream</param>
	/// <param name="doc">document receiving the font entries</param>
	public static void readFontTable( BlockCachedDataStream bbt, DocumentContext doc ) throws FormatException 	{
		int nrBytes1 = 2;
		int nrBytes3 = 10;
		
		short fontCount = bbt.readShort();
		bbt.seek(SeekOrigin.current, nrBytes1);
		byte[] panose = new byte[nrBytes3];
		for( int i = 0; i < fontCount; i++ )
		{
			// Read unsigned so sizes above 127 stay positive; it is used only to work out the name
			// length.
			short ffnSize = bbt.readUnsignedByte();
			byte lowBits = bbt.readByte();
			bbt.seek(SeekOrigin.current, nrBytes1);
			byte wtWeight = bbt.readByte();
			byte chAlt = bbt.readByte();
			bbt.readAll(panose);
			FontSignatureData font = new FontSignatureData();
			font.unicodeSubrange[0] = bbt.readInt();
			font.unicodeSubrange[1] = bbt.readInt();
			font.unicodeSubrange[2] = bbt.readInt();
			font.unicodeSubrange[3] = bbt.readInt();
			font.codePageRange[0] = bbt.readInt();
			font.codePageRange[1] = bbt.readInt();
			// read font renaming
			int nrBytes2 = 5;
			int nrBytes4 = 24;
			// 39 equals the fixed bytes read after the size byte. For example, ffnSize 59 gives
			// (60 - 39) / 2 = 10 chars, and any size up to 39 yields 0.
			int nameCharCount = Math.max(0, (ffnSize + 1 - (nrBytes3 + nrBytes2 + nrBytes4)) / 2);
			char[] nameChars = new char[nameCharCount];
			for( int j = 0; j < nameCharCount; j++ ) {
				nameChars[j] = bbt.readChar();
			}
			// Fonts with no name chars get no mapping, so their index i is skipped, while later
			// fonts keep their own table position.
			if( nameCharCount > 0 ) 
			{
				String fontName;
				String fontAltName;

				// add font to mapping
				if (chAlt <= 0 || chAlt >= nameCharCount) {
					fontName = new String(nameChars, 0, nameCharCount - 1);
					fontAltName = null;
				} else {
					fontName = new String(nameChars, 0, chAlt - 1);
					fontAltName = new String(nameChars, chAlt, nameCharCount - chAlt - 1);
				}
				FontPropertyMap fontInfo = new FontPropertyMap();
				fontInfo.setProperty(1700, new StringValue(fontName));
				if(fontAltName != null){
					fontInfo.setProperty(1706, new StringValue(fontAltName));
				}
				// Ids 1701, 1702 and 1707 take the family bit, charset bits and pitch bits of
				// lowBits.
				fontInfo.setProperty(1701, BooleanValue.valueOf(familyKey.isSet((int) lowBits)));
				fontInfo.setProperty(1702, IntProperty.valueOf(charsetKey.getValue((int) lowBits)));
				fontInfo.setProperty(1703, IntProperty.valueOf(wtWeight));
				fontInfo.setProperty(1704, new QuadClickListener(panose));
				fontInfo.setProperty(1705, new FontSignature(font));
				fontInfo.setProperty(1707, IntProperty.valueOf(pitchKey.getValue((int) lowBits)));
				
				
				doc.mapCharStyle(fontInfo, i);
			}
		}
	}
}

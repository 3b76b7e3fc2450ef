package com.lanrobex.sdk.word.demo.office.word.binary.property;

import com.lanrobex.sdk.word.demo.office.word.document.BlockCachedDataStream;
import com.lanrobex.sdk.word.demo.office.word.document.SeekOrigin;
import com.lanrobex.sdk.word.demo.office.word.document.FormatException;

import java.util.Vector;

/**
 * Table to store a list of strings
 */
public class StringTable2 {
	private boolean isUnicode;
	private int extraDataSize = 0;
	private Vector strings;

	/**
	 * Create a new string table
	 */
	public StringTable2() {
		strings = new Vector();
		extraDataSize = 0;
		isUnicode = true;
	}

	/**
	 * Create a new string table from a data stream
	 * 
	 * @param dataStream
	 *            the data stream to read the strings from
	 * @throws FormatException
	 */
	public StringTable2(BlockCachedDataStream dataStream)
			throws FormatException {

		int cData;
		int cString = dataStream.readUnsignedShort();
		// 0xFFFF marks a table of Unicode strings; the real count follows
		if (cString == 0xFFFF) {
			cString = dataStream.readUnsignedShort();
			isUnicode = true;
		}
		extraDataSize = dataStream.readUnsignedShort();
		strings = new Vector(cString);
		for (int i = 0; i < cString; i++) {
			char[] buffer;
			if (isUnicode) {
				cData = dataStream.readUnsignedShort();
				buffer = new char[cData];
				for (int j = 0; j < cData; j++) {
					buffer[j] = dataStream.readChar();
				}
				strings.add(new String(buffer));
			} else {
				cData = dataStream.readUnsignedByte();
				buffer = new char[cData];
				for (int j = 0; j < cData; j++) {
					buffer[j] = (char) dataStream.readUnsignedByte();
				}
				strings.add(new String(buffer));
			}
			if (extraDataSize > 0) {
				// skip extra data
				dataStream.seek(SeekOrigin.current, extraDataSize);
			}
		}
	}

	/**
	 * Get the number of strings in this table
	 */

	public int getCount() {
		return strings.size();
	}

	/**
	 * @return a string from the table, or null if the index exceeds the range
	 *         of the string table.
	 */
	public String getString(int index) {
		if (index >= strings.size())
			return null;
		return (String) strings.elementAt(index);
	}

	public void addString(String newString) {
		strings.add(newString);
	}

	/**
	 * Get the size of any individual record attached to each string.
	 */

	public int getExtraDataSize() {
		return extraDataSize;
	}

	static final boolean DEBUG_ENABLED = false;

	/**
	 * Get the number of strings in the table
	 */

	public int getSize() {
		return strings.size();
	}

	public Vector getStrings() {
		return strings;
	}

}

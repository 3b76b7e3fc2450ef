/*
 * Holds the fixed fields of one style record as StyleTable.readStyle reads them, plus the shared
 * BitField masks that StyleTable applies to those fields. BitField.getValue masks and then shifts
 * down by the lowest set bit, so indentMask on 0x1235 yields 0x123. Single-bit masks yield 0 or 1,
 * which callers compare with 1.
 */
package com.lanrobex.sdk.word.demo.office.word.binary.property;

import org.apache.poi.util.BitField;
import org.apache.poi.util.BitFieldFactory;

// Data class to hold data from a parsed stylesheet description record
public class StyleRecord {
	public static BitField indentMask = BitFieldFactory
			.getInstance(0xfff0);
	public static BitField keepNextMask = BitFieldFactory
			.getInstance(4);
	public static BitField keepLinesMask = BitFieldFactory
			.getInstance(1);
	public static BitField widowMask = BitFieldFactory.getInstance(8);
	public static BitField pageBreakMask = BitFieldFactory
			.getInstance(4096);
	public static BitField outlineMask = BitFieldFactory
			.getInstance(16384);
	public static BitField bidiMask = BitFieldFactory.getInstance(2);
	public static BitField justifyMask = BitFieldFactory
			.getInstance(1024);
	public static BitField spacingMask = BitFieldFactory
			.getInstance(8192);
	public static BitField tabMask = BitFieldFactory.getInstance(512);
	public static BitField borderMask = BitFieldFactory
			.getInstance(32768);
	public static BitField shadingMask = BitFieldFactory
			.getInstance(128);
	public static BitField lineMask = BitFieldFactory.getInstance(64);
	public static BitField fontMask = BitFieldFactory.getInstance(16);
	public static BitField sizeMask = BitFieldFactory.getInstance(32);
	public static BitField listMask = BitFieldFactory.getInstance(4096);
	public static BitField frameMask = BitFieldFactory
			.getInstance(57344);
	public static BitField dropCapMask = BitFieldFactory
			.getInstance(4096);
	public static BitField numberMask = BitFieldFactory
			.getInstance(256);
	public static BitField pictureMask = BitFieldFactory
			.getInstance(57344);
	public static BitField fontFaceMask = BitFieldFactory
			.getInstance(2048);
	public static BitField levelMask = BitFieldFactory
			.getInstance(65520);
	public static BitField kindMask = BitFieldFactory.getInstance(7);
	/**
	 * Several masks share a value, for example ilvlMask and lvlMask, alignMask and typeMask, and
	 * levelMask and outlineLevelMask, so the same bits are read under either name.
	 */
	public static BitField ilvlMask = BitFieldFactory
			.getInstance(4095);
	public static BitField outlineLevelMask = BitFieldFactory
			.getInstance(65520);
	public static BitField alignMask = BitFieldFactory
			.getInstance(15);
	public static BitField lvlMask = BitFieldFactory
			.getInstance(4095);
	public static BitField typeMask = BitFieldFactory
			.getInstance(15);
	public static BitField flagMask = BitFieldFactory
			.getInstance(8);
	/**
	 * readStyle fills these fields. ilfoIndex, length and reserved1 are read only when the
	 * header's entry size exceeds 10 bytes; otherwise they stay 0.
	 */
	public short styleCode;
	public short typeCode;
	public short levelCode;
	public short flagWord;
	public short rangeIndex;
	public short ilfoIndex;
	public short reserved1;
	public int length;
}

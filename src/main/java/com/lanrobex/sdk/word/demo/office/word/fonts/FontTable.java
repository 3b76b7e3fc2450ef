/*
 * Keeps font records in an IndexedTable and answers lookups by record, by name or by position;
 * each record is a StyleProperties whose property 1700 holds the font name. addDefaultFonts fills
 * in six standard fonts, each only if its name is not found yet, and builds every record from
 * fixed property values and signature data. Name reads cast property 1700 to StringValue.
 * getFontNameAt falls back to a default name for a position that holds no record, and getFontNames
 * returns all names sorted.
 */
package com.lanrobex.sdk.word.demo.office.word.fonts;

import com.lanrobex.sdk.word.demo.office.common.IndexedTable;
import com.lanrobex.sdk.word.demo.office.word.properties.BooleanValue;
import com.lanrobex.sdk.word.demo.office.word.layout.properties.FontPropertyMap;
import com.lanrobex.sdk.word.demo.office.word.properties.FontSignature;
import com.lanrobex.sdk.word.demo.office.word.properties.FontSignatureData;
import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;
import com.lanrobex.sdk.word.demo.office.word.layout.properties.QuadClickListener;
import com.lanrobex.sdk.word.demo.office.word.properties.StringValue;
import com.lanrobex.sdk.word.demo.office.word.properties.StyleProperties;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Iterator;

public class FontTable extends IndexedTable {

	/**
	 * Returned by getFontNameAt when the position holds no record.
	 */
	private static final String defaultFontName = "Verdana";
	/**
	 * Signature data stored under property 1705 of the matching default font in addDefaultFonts.
	 */
	private static final FontSignatureData calibriSig = new FontSignatureData(
			new int[] { 0xA00002EF, 0x4000207B, 0, 0 }, new int[] { 0x9f, 0 });
	private static final FontSignatureData arialSig = new FontSignatureData(
			new int[] { 0x20002A87, 0x80000000, 0x8, 0 }, new int[] { 0x1ff, 0 });
	private static final FontSignatureData timesSig = new FontSignatureData(
			new int[] { 0x20002A87, 0x80000000, 0x8, 0 }, new int[] { 0x1ff, 0 });
	private static final FontSignatureData tahomaSig = new FontSignatureData(
			new int[] { 0x61002A87, 0x80000000, 0x8, 0 }, new int[] { 0x1ff, 0 });
	private static final FontSignatureData verdanaSig = new FontSignatureData(
			new int[] { 0xA10006FF, 0x4000205B, 0x10, 0 }, new int[] { 0x19F, 0 });
	private static final FontSignatureData courierSig = new FontSignatureData(
			new int[] { 0xE0002AFF, 0xC0007843, 0x9, 0 }, new int[] { 0x1ff, 0 });

	public FontTable() {

	}

	/**
	 * Builds a copy of another table through the IndexedTable constructor, passing deleteMap
	 * through unchanged.
	 */
	public FontTable(FontTable fontTable, boolean[] deleteMap) {
		super(fontTable, deleteMap);
	}

	/**
	 * Sorts in place, ascending by String.compareTo.
	 */
	private void sortNames(String[] names) {
		Arrays.sort(names, new FontNameComparator(this));
	}

	public int indexOfFont(StyleProperties spm) {
		return this.indexOf((Serializable) spm);
	}

	public int findFontIndex(String fontName) {
		return this.indexOf(fontName);
	}

	/**
	 * Every font record must carry property 1700; a record without it ends in AssertionError
	 * rather than a null name.
	 */
	protected String getFontName(StyleProperties spm) {
		StringValue name = (StringValue) spm.getProperty(1700);

		if (name == null)
			throw new AssertionError(); // Must be found !

		return name.getValue();
	}

	/**
	 * Bridges the Serializable-typed hook of IndexedTable to the StyleProperties version; a record
	 * of any other type fails with ClassCastException.
	 */
	@Override
	protected String getFontName(Serializable r) {
		return getFontName((StyleProperties) r);
	}

	/**
	 * Each block runs only when findFontIndex returns -1 for its name, so a font that is already
	 * found is skipped and keeps its existing record. A new record is handed to indexOfFont, and
	 * the returned index is dropped.
	 */
	public void addDefaultFonts() {
		FontPropertyMap spm;
		if (findFontIndex("Calibri") == -1) {
			spm = new FontPropertyMap();
			spm.setProperty(1700, new StringValue("Calibri"));
			spm.setProperty(1701, BooleanValue.TRUE);
			spm.setProperty(1702, IntProperty.valueOf(2));
			spm.setProperty(1707, IntProperty.valueOf(2));
			spm.setProperty(1703, IntProperty.valueOf(0));
			spm.setProperty(1704,
					new QuadClickListener(new byte[] { 2, 15, 5, 2, 2, 2, 4, 3, 2, 4 }));
			spm.setProperty(1705, new FontSignature(calibriSig));
			indexOfFont(spm);
		}

		if (findFontIndex("Arial") == -1) {
			spm = new FontPropertyMap();
			spm.setProperty(1700, new StringValue("Arial"));
			spm.setProperty(1701, BooleanValue.TRUE);
			spm.setProperty(1702, IntProperty.valueOf(2));
			spm.setProperty(1707, IntProperty.valueOf(2));
			spm.setProperty(1703, IntProperty.valueOf(0));
			spm.setProperty(1704,
					new QuadClickListener(new byte[] { 2, 11, 6, 4, 2, 2, 2, 2, 2, 4 }));
			spm.setProperty(1705, new FontSignature(arialSig));
			indexOfFont(spm);
		}

		if (findFontIndex("Times New Roman") == -1) {
			spm = new FontPropertyMap();
			spm.setProperty(1700, new StringValue("Times New Roman"));
			spm.setProperty(1701, BooleanValue.TRUE);
			spm.setProperty(1702, IntProperty.valueOf(1));
			spm.setProperty(1707, IntProperty.valueOf(2));
			spm.setProperty(1703, IntProperty.valueOf(0));
			spm.setProperty(1704,
					new QuadClickListener(new byte[] { 2, 2, 6, 3, 5, 4, 5, 2, 3, 4 }));
			spm.setProperty(1705, new FontSignature(timesSig));
			indexOfFont(spm);
		}

		if (findFontIndex("Tahoma") == -1) {
			spm = new FontPropertyMap();
			spm.setProperty(1700, new StringValue("Tahoma"));
			spm.setProperty(1701, BooleanValue.TRUE);
			spm.setProperty(1702, IntProperty.valueOf(1));
			spm.setProperty(1707, IntProperty.valueOf(2));
			spm.setProperty(1703, IntProperty.valueOf(0));
			spm.setProperty(1704,
					new QuadClickListener(new byte[] { 2, 11, 6, 4, 3, 5, 4, 4, 2, 4 }));
			spm.setProperty(1705, new FontSignature(tahomaSig));
			indexOfFont(spm);
		}

		if (findFontIndex("Verdana") == -1) {
			spm = new FontPropertyMap();
			spm.setProperty(1700, new StringValue("Verdana"));
			spm.setProperty(1701, BooleanValue.TRUE);
			spm.setProperty(1702, IntProperty.valueOf(1));
			spm.setProperty(1707, IntProperty.valueOf(2));
			spm.setProperty(1703, IntProperty.valueOf(0));
			spm.setProperty(1704,
					new QuadClickListener(new byte[] { 2, 11, 6, 4, 3, 5, 4, 4, 2, 4 }));
			spm.setProperty(1705, new FontSignature(verdanaSig));
			indexOfFont(spm);
		}

		if (findFontIndex("Courier New") == -1) {
			spm = new FontPropertyMap();
			spm.setProperty(1700, new StringValue("Courier New"));
			spm.setProperty(1701, BooleanValue.TRUE);
			spm.setProperty(1702, IntProperty.valueOf(3));
			spm.setProperty(1707, IntProperty.valueOf(1));
			spm.setProperty(1703, IntProperty.valueOf(0));
			spm.setProperty(1704,
					new QuadClickListener(new byte[] { 2, 7, 3, 9, 2, 2, 5, 2, 4, 4 }));
			spm.setProperty(1705, new FontSignature(courierSig));
			indexOfFont(spm);
		}
	}

	/**
	 * Casts the result of IndexedTable.get, so the result is null wherever get returns null;
	 * getFontNameAt relies on that.
	 */
	public StyleProperties getFontRecord(int fontRef) {
		return (StyleProperties) get(fontRef);
	}

	/**
	 * Collects property 1700 of every record in iteration order, then sorts. The array length is
	 * fixed from records.size() before the loop, so the table must not change during it. A record
	 * without a name fails here with NullPointerException.
	 */
	public String[] getFontNames() {
		String[] names = new String[records.size()];
		Iterator it = records.iterator();
		int i = 0;
		while (it.hasNext()) {
			StringValue name = (StringValue) ((StyleProperties) it.next())
					.getProperty(1700);
			names[i++] = name.getValue();
		}
		sortNames(names);
		return names;
	}

	/**
	 * There are three outcomes: a record with a name yields that name, a record without one throws
	 * AssertionError, and no record at fontRef yields Verdana.
	 */
	public String getFontNameAt(int fontRef) {
		StyleProperties spm = (StyleProperties) get(fontRef);

		if (spm != null) {
			StringValue name = (StringValue) spm.getProperty(1700);

			if (name != null)
				return name.getValue();
			throw new AssertionError();
		}
		return defaultFontName;
	}
}

/*
 * Table style that keeps border sets for the first and last rows and columns, the corner, two
 * alternating bands, a whole-table and even-row pair, four indexed slots and a fallback.
 * getBandBordersFor turns a row number into one of the two band sets, and getBandBorders picks
 * from the whole-table pair by parity. The indexed slots are bounds-checked and throw
 * AssertionError outside 0 to 3. The fallback starts as an empty border set rather than null.
 */
package com.lanrobex.sdk.word.demo.office.word.style;

public class TableStyle extends StyleBase {
	private static final long serialVersionUID = 628930541638040008L;

	/**
	 * WHOLE_TABLE_ID indexes wholeTableBorders and BAND_EVEN_ID indexes bandBorders; both arrays
	 * have two slots.
	 */
	public static final int WHOLE_TABLE_ID = 0;
	public static final int FIRST_ROW_ID = 0;
	public static final int BAND_ODD_ID = 1;
	public static final int BAND_EVEN_ID = 1;
	public static final int FIRST_COLUMN_ID = 2;
	public static final int LAST_COLUMN_ID = 3;

	private TableBorderSet firstRowBorders;
	private TableBorderSet lastRowBorders;
	private TableBorderSet firstColumnBorders;
	private TableBorderSet lastColumnBorders;
	private TableBorderSet cornerBorders;
	/**
	 * Slot 0 holds band one and slot 1 the even band.
	 */
	private TableBorderSet[] bandBorders = new TableBorderSet[2];
	/**
	 * Slot 0 holds the whole-table borders and slot 1 the even-row borders.
	 */
	private TableBorderSet[] wholeTableBorders = new TableBorderSet[2];
	private TableBorderSet[] borderSets = new TableBorderSet[4];
	private TableBorderSet borderFallback = new TableBorderSet();
	
	private int bandStride = 0;
	private int bandSize = 0;

	public TableBorderSet getWholeTableBorders() {
		return wholeTableBorders[WHOLE_TABLE_ID];
	}

	@Override
	public int getStyleType() {
		return TYPE_TABLE;
	}

	public TableBorderSet getBorderSet(int ofs) {
		if (ofs < 0 || ofs >= borderSets.length) {
			throw new AssertionError();
		}
		return borderSets[ofs];
	}

	public void setBorderSet(int ofs, TableBorderSet set) {
		if (ofs < 0 || ofs >= borderSets.length) {
			throw new AssertionError();
		}
		borderSets[ofs] = set;
	}

	public void setFirstRowBorders(TableBorderSet borderSet) {
		this.firstRowBorders = borderSet;
	}

	public void setLastRowBorders(TableBorderSet borderSet) {
		this.lastRowBorders = borderSet;
	}

	public void setFirstColumnBorders(TableBorderSet borderSet) {
		this.firstColumnBorders = borderSet;
	}

	public void setLastColumnBorders(TableBorderSet borderSet) {
		this.lastColumnBorders = borderSet;
	}

	public void setWholeTableBorders(TableBorderSet borderSet) {
		this.wholeTableBorders[WHOLE_TABLE_ID] = borderSet;
	}

	public void setEvenRowBorders(TableBorderSet borderSet) {
		this.wholeTableBorders[1] = borderSet;
	}

	public void setCornerBorders(TableBorderSet borderSet) {
		this.cornerBorders = borderSet;
	}

	public void setBandStride(int bandStride) {
		this.bandStride = bandStride;
	}

	public TableBorderSet getFirstColumnBorders() {
		return firstColumnBorders;
	}

	public TableBorderSet getLastColumnBorders() {
		return lastColumnBorders;
	}

	public TableBorderSet getBandBordersFor(int row) {
		// The stride is clamped to the range 1 to 3, and each run of stride rows shares one set.
		// With stride 2, row 5 gives 5 / 2 = 2 and 2 % 2 = 0, so band one, while rows 2 and 3 give
		// 1, so the even band. Stride 0 acts as 1 and stride 7 as 3. A negative row can give a
		// negative index and throw ArrayIndexOutOfBoundsException.
		int bandStride = this.bandStride >= 1 ? this.bandStride : 1;
		int index = Math.min(bandStride, 3);
		return bandBorders[(row / index) % 2];
	}

	public TableBorderSet getEvenRowBorders() {
		return wholeTableBorders[1];
	}

	public TableBorderSet getLastRowBorders() {
		return lastRowBorders;
	}

	public TableBorderSet getFirstRowBorders() {
		return firstRowBorders;
	}

	public void setBandSize(int bandSize) {
		this.bandSize = bandSize;
	}

	public void setBandOneBorders(TableBorderSet bandOne) {
		this.bandBorders[0] = bandOne;
	}

	public void setEvenBandBorders(TableBorderSet bandEven) {
		this.bandBorders[1] = bandEven;
	}

	public TableBorderSet getBandOneBorders() {
		return bandBorders[0];
	}

	public TableBorderSet getEvenBandBorders() {
		return bandBorders[BAND_EVEN_ID];
	}

	public TableBorderSet getCornerBorders() {
		return cornerBorders;
	}

	public TableBorderSet getBandBorders(int bandIndex) {
		// An even bandIndex gives the whole-table set and an odd one gives the even-row set; for
		// example, 3 % 2 = 1. A negative odd value gives index -1 and throws.
		return wholeTableBorders[bandIndex % 2];
	}

	public void setBorderFallback(TableBorderSet resolved) {
		this.borderFallback = resolved;
	}

	public TableBorderSet getBorderFallback() {
		return borderFallback;
	}
}

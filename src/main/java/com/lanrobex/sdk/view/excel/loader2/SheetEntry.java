package com.lanrobex.sdk.view.excel.loader2;

/**
 * Workbook information entry. This entry is associated to a sheet. Stores sheet
 * tabs position and ids.
 */
public class SheetEntry {

	// Relationship id of the sheet.
	protected String id;

	// Sheet id associated with this entry.
	protected int sheetId;

	// Positioning in tabs.
	protected int position;

	/**
	 * Default constructor.
	 */
	public SheetEntry() {
		id = null;
		// -1 marks a sheet id and position that were never set.
		sheetId = -1;
		position = -1;
	}

	/**
	 * Set the sheet position in tabs bar.
	 * 
	 * @param aPosition
	 *            New position to set.
	 */
	public void setPosition(int aPosition) {
		position = aPosition;
	}

	/**
	 * Sets the id of this entry. This is not the sheet name, but the
	 * relationship id.
	 * 
	 * @param aId
	 *            New id to set.
	 */
	public void setId(String aId) {
		id = aId;
	}

	/**
	 * Assigns a new sheet id to this entry.
	 * 
	 * @param aSheetId
	 *            New sheet id for this entry.
	 */
	public void setSheetId(int aSheetId) {
		sheetId = aSheetId;
	}
}

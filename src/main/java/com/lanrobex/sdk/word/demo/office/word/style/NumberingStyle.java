/*
 * Numbering style that keeps an optional table-property set and reads an auxiliary style id from
 * it.
 */
package com.lanrobex.sdk.word.demo.office.word.style;

import com.lanrobex.sdk.word.demo.office.word.properties.StyleProperties;

public class NumberingStyle extends StyleBase {

	private static final long serialVersionUID = 5842206735772806434L;

	private StyleProperties tableProps;

	/**
	 * Returns -1 when no tableProps was set; otherwise it reads integer entry 209 through getInt,
	 * with -1 as the fallback.
	 */
	public int getAuxStyleId() {
		return tableProps != null ? tableProps.getInt(209, -1) : -1;
	}

	public void setTableProps(StyleProperties tableProps) {
		this.tableProps = tableProps;
	}

	public StyleProperties getTableProps() {
		return tableProps;
	}

	@Override
	public int getStyleType() {
		return TYPE_NUMBERING;
	}

}

/*
 * Resolves table and cell widths from a WidthValue's type and value, reads those values over a
 * range of a layout model, and fills margin rectangles with fixed numbers.
 */
package com.lanrobex.sdk.word.demo.office.word.field;

import com.lanrobex.sdk.word.demo.office.word.layout.LayoutModel;
import com.lanrobex.sdk.word.demo.office.word.properties.PropertyKind;
import com.lanrobex.sdk.word.demo.office.word.properties.WidthValue;
import com.lanrobex.sdk.word.demo.office.word.view.support.IntRect;

public class TableMargins {
	/**
	 * Type 1 is a share of maxWidth where 5000 is the whole, so 2500 of 9000 gives 4500. Type 2 is
	 * taken as is, 3 is maxWidth and 0 is 0, while null or any other type gives -1.
	 */
	private static int resolveWidth(WidthValue width, int maxWidth) {
		if (width != null) {
			switch (width.getWidthType()) {
			case 1:
				return width.getWidthValue() * maxWidth / 5000;
			case 2:
				return width.getWidthValue();
			case 3:
				return maxWidth;
			case 0:
				return 0;
			default:
				break;
			}
		}

		return -1;
	}

	public static int resolveCellWidth(WidthValue cellWidth, WidthValue tableWidth, int maxWidth) {
		if (cellWidth != null) {
			switch (cellWidth.getWidthType()) {
			case 0:
				return 0;
			case 1:
				int n = resolveWidth(tableWidth, maxWidth);
				// A share-type cell scales the resolved table width, so 1000 of a 9000 table gives
				// 1800. It stays -1 when the table width is unresolved.
				return n >= 0 ? cellWidth.getWidthValue() * n / 5000 : -1;
			case 2:
				return cellWidth.getWidthValue();
			default:
				break;
			}
		}

		return -1;
	}

	public static WidthValue getCellProperty(LayoutModel model, int startIndex, int endIndex) {
		return (WidthValue) model.getRangeBetween(startIndex, endIndex, PropertyKind.cellProperties).getProperty(503);
	}

	public static void setDefaultCellMargins(int left, int top, IntRect r) {
		r.top = 20;
		r.left = 20;
		r.right = 20;
		r.bottom = 20;
	}

	public static WidthValue getTableProperty(LayoutModel model, int startIndex, int endIndex) {
		return (WidthValue) model.getRangeBetween(startIndex, endIndex, PropertyKind.tableProperties).getProperty(1000);
	}

	public static void setDefaultTableMargins(int left, int top, IntRect r) {
		r.top = 40;
		r.left = 40;
		r.right = 40;
		r.bottom = 40;
	}
}

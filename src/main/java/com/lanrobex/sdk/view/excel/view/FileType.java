/*
 * Workbook formats, told apart by file extension when a file is opened.
 */
package com.lanrobex.sdk.view.excel.view;

public enum FileType {
	XLS, XLSX
}

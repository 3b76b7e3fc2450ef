package com.lanrobex.sdk.view.excel.chart;

import com.lanrobex.sdk.view.poi.HssfAdapters;

import org.apache.poi.hssf.usermodel.HSSFDataFormat;
import org.apache.poi.hssf.usermodel.HSSFDataFormatter;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

import java.text.Format;

/**
 *	A class which extends value-formatting capabilities of @p ValueFormatterBase
 *	with Number Formatting. It uses either a custom format string or a
 *	standard format looked up by index in the workbook. A format index of
 *	0xFFFF falls back to the formatting of @p ValueFormatterBase.
 */
public class NumberFormatCell extends ValueFormatterBase  {
	
	/**
	 *	Number formatter which builds Format objects from format strings
	 *	or standard format indices.
	 */
	HSSFDataFormatter formatter;
	
	/**
	 *	The workbook which holds the standard formats.
	 */
	protected HSSFWorkbook workbook;

	
	/**
	 *	Format index in @p this-&gt;workbook. If @code formatIndex == 0xFFFF
	 *	the base class formatting is used. Setting a format string resets it to 0.
	 */
	protected int formatIndex;

	
	/**
	 *	An actual string of format used for parsing (either standard or custom).
	 */
	protected String formatCode;

	
	/**
	 *	Public constructor. Starts with format index 0 and no format string.
	 */
	public NumberFormatCell(HSSFWorkbook workbook)
	{
		// Only formatIndex and workbook are fixed here; formatCode stays null until setFormatCode
		// or setFormatIndex is called, so an early format call passes a null code to the
		// formatter.
		formatter = new HSSFDataFormatter();
		formatIndex = 0;
		this.workbook = workbook;
	}


	/**
	 *	Overridden method from @p ValueFormatterBase. Applies the current format;
	 *	if no Format could be obtained the plain numeric string is returned.
	 *	With format index 0xFFFF the base class formats the value.
	 *	
	 *	@param value to be formatted
	 *	@return a string representation of @p value according to the format
	 */
	@Override
	public String format(double value)
	{
		if(formatIndex != 0xFFFF)
		{			
			// The formatter receives the value, the index and the code together; when it yields no
			// Format the raw Double.toString form is returned, for example "1234.5".
			Format usedFormat = HssfAdapters.getFormat(formatter, value, formatIndex, formatCode);
			return usedFormat != null ? usedFormat.format(new Double(value)) : String.valueOf(value);
		}
		else
			return super.format(value);
	}

	
	/**
	 *	Setting a customized format. A null string is ignored.
	 *	
	 *	@param code a format string
	 *	
	 *	@see HSSFDataFormatter
	 */
	public void setFormatCode(String code)
	{
		if(code != null)
		{
			// A custom code clears any standard index, so a previous 0xFFFF no longer routes
			// formatting to the base class.
			formatIndex = 0;
			formatCode = new String(code);
		}
	}

	
	/**
	 *	@return reference to the {@link HSSFDataFormatter} used by this cell
	 */
	public HSSFDataFormatter getFormatter()
	{ return formatter; }

	
	/**
	 *	Sets a standard format by index and looks up its format string in the
	 *	workbook. Index 0xFFFF selects "General".
	 *	
	 *	@param index index of Excel internal format
	 */
	public void setFormatIndex(int index)
	{
		formatIndex = index;

		// The workbook is read on every call, so it must be non-null before a standard index is
		// set.
				HSSFDataFormat fmt = workbook.createDataFormat();
		if(formatIndex != 0xFFFF)
		{
			// The cast to short keeps only the low 16 bits, so an index of 0x10001 looks up entry
			// 1.
			formatCode = fmt.getFormat((short)formatIndex);
		}
		else
		{
			formatCode = new String("General");
		}
	}
	
}

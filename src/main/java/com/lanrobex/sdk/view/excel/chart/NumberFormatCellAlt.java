package com.lanrobex.sdk.view.excel.chart;

import com.lanrobex.sdk.view.poi.HssfAdapters;

import org.apache.poi.hssf.usermodel.HSSFDataFormat;
import org.apache.poi.hssf.usermodel.HSSFDataFormatter;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

import java.text.Format;

/**
 *	A class which extends value-formatting capabilities of @p ValueFormatterAltBase
 *	with Number Formatting. It uses either a custom format string or a
 *	standard format looked up by index in the workbook. A format index of
 *	0xFFFF falls back to the formatting of @p ValueFormatterAltBase.
 */
public class NumberFormatCellAlt extends ValueFormatterAltBase  {
	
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
	public NumberFormatCellAlt(HSSFWorkbook workbook)
	{
		// Only formatIndex and workbook are fixed here; formatCode stays null until a setter runs.
		formatter = new HSSFDataFormatter();
		formatIndex = 0; // 0xFFFF means General
		this.workbook = workbook;
	}


	/**
	 *	Overridden method from @p ValueFormatterAltBase. Applies the current format;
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
			// A null Format from the formatter falls back to String.valueOf, so a value of 2.0
			// prints as "2.0".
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
			// Resetting the index to 0 makes a custom code win over an earlier 0xFFFF, which would
			// otherwise keep using the base formatting.
			formatIndex = 0;
			formatCode = code;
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

		// The workbook is dereferenced on each call, so a null workbook fails here rather than in
		// the constructor.
				HSSFDataFormat fmt = workbook.createDataFormat();
		if(formatIndex != 0xFFFF)
		{
			// Only the low 16 bits of the index survive the short cast.
			formatCode = fmt.getFormat((short)formatIndex);
		}
		else
			formatCode = new String("General");
	}
	
}

/*
 * Formats chart labels through an HSSF number format picked by a standard workbook index or a
 * custom string; index 0xFFFF passes the value to LabelFormatterBase.formatLabel instead.
 */
package com.lanrobex.sdk.view.excel.chart;

import com.lanrobex.sdk.view.poi.HssfAdapters;

import org.apache.poi.hssf.usermodel.HSSFDataFormat;
import org.apache.poi.hssf.usermodel.HSSFDataFormatter;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

import java.text.Format;

public class NumberFormatCellSafe extends LabelFormatterBase {
	
	HSSFDataFormatter formatter;
	
	protected HSSFWorkbook workbook;

	
	protected int formatIndex;

	
	protected String formatCode;

	
	public NumberFormatCellSafe(HSSFWorkbook workbook)
	{
		formatter = new HSSFDataFormatter();
		formatIndex = 0;
		this.workbook = workbook;
	}

	@Override
	public String formatLabel(double value)
	{
		if(formatIndex != 0xFFFF)
		{			
			Format usedFormat = HssfAdapters.getFormat(formatter, value, formatIndex, formatCode);
			
			return usedFormat != null ? usedFormat.format(new Double(value)) : String.valueOf(value);
		}
		else
			return super.formatLabel(value);
	}

	
	public void setFormatIndex(int index)
	{
		formatIndex = index;

				// A data format object is created from the workbook on every call to look up the
				// index's format string.
				HSSFDataFormat fmt = workbook.createDataFormat();
		if(formatIndex != 0xFFFF)
		{
			// The lookup result is stored as is, and is null if the workbook has no
			// entry for the index.
			formatCode = fmt.getFormat((short)formatIndex);
		}
		else
			formatCode = new String("General");
	}
	
	public void setFormatCode(String code)
	{
		// Cleared first, so a null code leaves no format string while keeping the current
		// formatIndex; a non-null code also sets the index to 0, which ends 0xFFFF mode.
		formatCode = null;
		
		if(code != null)
		{
			formatIndex = 0;
			formatCode = new String(code);
		}
	}

	
	public HSSFDataFormatter getFormatter()
	{ return formatter; }
	

}

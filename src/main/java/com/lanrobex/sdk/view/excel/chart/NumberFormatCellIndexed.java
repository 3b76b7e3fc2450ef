/*
 * Formats axis values through an HSSF number format chosen by a standard index or a custom string,
 * except that index 0xFFFF hands the value to NumericAxis.formatValue.
 */
package com.lanrobex.sdk.view.excel.chart;

import com.lanrobex.sdk.view.poi.HssfAdapters;

import org.apache.poi.hssf.usermodel.HSSFDataFormat;
import org.apache.poi.hssf.usermodel.HSSFDataFormatter;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

import java.text.Format;

public class NumberFormatCellIndexed extends NumericAxis  {
	
	HSSFDataFormatter formatter;
	
	protected HSSFWorkbook workbook;

	
	protected int formatIndex;

	
	protected String formatCode;

	
	public NumberFormatCellIndexed(HSSFWorkbook workbook)
	{
		formatter = new HSSFDataFormatter();
		formatIndex = 0;
		this.workbook = workbook;
	}


	@Override
	public String formatValue(double value)
	{
		if(formatIndex != 0xFFFF)
		{			
			Format usedFormat = HssfAdapters.getFormat(formatter, value, formatIndex, formatCode);
			// When HssfAdapters.getFormat gives no Format, the plain Java string is used; 2.5
			// becomes "2.5".
			return usedFormat != null ? usedFormat.format(new Double(value)) : String.valueOf(value);
		}
		else
			return super.formatValue(value);
	}

	public void setFormatIndex(int index)
	{
		formatIndex = index;
		
		HSSFDataFormat fmt = workbook.createDataFormat();
		if(formatIndex != 0xFFFF)
		{
			formatCode = fmt.getFormat((short)formatIndex);
		}
		else
		{
			formatCode = "General";
		}
	}
	
	/**
	 * Unlike setFormatIndex, this leaves formatIndex unchanged, so after setFormatIndex(0xFFFF)
	 * the new code is stored but formatValue still defers to NumericAxis.
	 */
	public void setFormatCode(String code)
	{
		if(code != null)
		{
			formatCode = code;
		}
	}

	public HSSFDataFormatter getFormatter()
	{ return formatter; }

}

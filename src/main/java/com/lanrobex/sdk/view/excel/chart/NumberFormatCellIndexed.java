package com.lanrobex.sdk.view.excel.chart;

import com.lanrobex.sdk.view.poi.hssf.d.i;
import com.lanrobex.sdk.view.poi.hssf.e.bb;
import com.lanrobex.sdk.view.poi.hssf.e.s;
import com.lanrobex.sdk.view.poi.hssf.e.t;

import java.text.Format;

public class NumberFormatCellIndexed extends NumericAxis  {
	
	t formatter;
	
	protected bb workbook;

	
	protected int formatIndex;

	
	protected String formatCode;

	
	public NumberFormatCellIndexed(bb workbook)
	{
		formatter = new t();
		formatIndex = 0;
		this.workbook = workbook;
	}


	@Override
	public String formatValue(double value)
	{
		// Index 0xFFFF defers to the axis' own formatting; any other index, including the initial
		// 0, uses the formatter.
		if(formatIndex != 0xFFFF)
		{			
			Format usedFormat = formatter.a(value, formatIndex, formatCode);
			return usedFormat != null ? usedFormat.format(new Double(value)) : String.valueOf(value);
		}
		else
			return super.formatValue(value);
	}

	public void setFormatIndex(int index)
	{
		formatIndex = index;
		i bk = workbook.t();

		s fmt = new s(bk);
		if(formatIndex != 0xFFFF)
		{
			// The short cast keeps the low 16 bits of the index for the lookup.
			formatCode = fmt.a((short)formatIndex);
		}
		else
		{
			formatCode = "General";
		}
	}
	
	/**
	 * Unlike the other format cells, this leaves formatIndex unchanged, so an index of 0xFFFF
	 * still bypasses the new code.
	 */
	public void setFormatCode(String code)
	{
		if(code != null)
		{
			formatCode = code;
		}
	}

	public t getFormatter()
	{ return formatter; }

}

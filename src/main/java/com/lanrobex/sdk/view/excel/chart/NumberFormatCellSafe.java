package com.lanrobex.sdk.view.excel.chart;

import com.lanrobex.sdk.view.poi.hssf.d.i;
import com.lanrobex.sdk.view.poi.hssf.e.bb;
import com.lanrobex.sdk.view.poi.hssf.e.s;
import com.lanrobex.sdk.view.poi.hssf.e.t;

import java.text.Format;

public class NumberFormatCellSafe extends LabelFormatterBase {
	
	t formatter;
	
	protected bb workbook;

	
	protected int formatIndex;

	
	protected String formatCode;

	
	public NumberFormatCellSafe(bb workbook)
	{
		formatter = new t();
		formatIndex = 0;
		this.workbook = workbook;
	}

	@Override
	public String format2(double value)
	{
		// With 0xFFFF the label base class formats; otherwise a null Format falls back to
		// String.valueOf.
		if(formatIndex != 0xFFFF)
		{			
			Format usedFormat = formatter.a(value, formatIndex, formatCode);
			
			return usedFormat != null ? usedFormat.format(new Double(value)) : String.valueOf(value);
		}
		else
			return super.format2(value);
	}

	
	public void setFormatIndex(int index)
	{
		formatIndex = index;

		i bk = workbook.t();
		s fmt = new s(bk);
		if(formatIndex != 0xFFFF)
		{
			// The lookup result is copied with new String, which throws if the workbook has no
			// entry for the index.
			formatCode = new String(fmt.a((short)formatIndex));
		}
		else
			formatCode = new String("General");
	}
	
	public void setFormatCode(String code)
	{
		// The code is cleared first, so a null argument leaves formatCode null while keeping the
		// current index.
		formatCode = null;
		
		if(code != null)
		{
			formatIndex = 0;
			formatCode = new String(code);
		}
	}

	
	public t getFormatter()
	{ return formatter; }
	

}

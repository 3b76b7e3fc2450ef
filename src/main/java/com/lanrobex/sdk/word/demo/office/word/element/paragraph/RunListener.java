package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.model.properties.PropertyData;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;

/**
 * Callbacks for the content and properties of a text run.
 */
public abstract interface RunListener
{
	public abstract void setStyle(String a_style);

	public abstract void setIntValue(String a_name, int a_value);

	public abstract void setRangeValue(String a_name, int a_first,
			int a_second, PropertyData a_data)
			throws ParseException2;

	public abstract void setRangeValue(String a_name, int a_first,
			int a_second, boolean a_flag, int a_value,
			PropertyData a_data) throws ParseException2;

	public abstract void setData(String a_name,
			PropertyData a_data) throws ParseException2;

	public abstract void setFlag(String a_name, boolean a_value);

	/**
	 * Same contract as SAX characters: only the given slice is valid, and text may arrive in
	 * several pieces.
	 */
	public abstract void appendText(char[] a_ch, int a_start,
			int a_length);

	public abstract void setToggle(String a_name, boolean a_value);

	public abstract void onTab();

	public abstract void onBreak();

	public abstract void onNoBreakHyphen();

	public abstract void onSoftHyphen();

	public abstract void onSymbol();

	public abstract void onFootnoteRef();

	public abstract void onEndnoteRef();
}

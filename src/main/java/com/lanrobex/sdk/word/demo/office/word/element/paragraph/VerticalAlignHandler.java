/*
 * Converts a vAlign value into a code stored under id 514 of the owning cell properties: top 0,
 * center 1, both 2, bottom 3. A value whose getEnabled is true is rejected with XmlParseException
 * before mapping. An unrecognized string throws AssertionError, so neither case writes a property.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.reader.element.value.StringValueListener;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.WeakOwnerHandler;
import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.values.StringValue;

class VerticalAlignHandler extends WeakOwnerHandler implements StringValueListener
{
	public VerticalAlignHandler(CellPropertiesHandler a_parent)
	{
		super(a_parent);
	}

	@Override
	public void onStringValue(StringValue a_value) throws XmlParseException
	{
		if (a_value.getEnabled())
		{
			throw new XmlParseException();
		}
		String sval = a_value.getValue();
		int ival = -1;
		// The codes do not follow test order: bottom maps to 3 and both to 2.
		if (sval.compareTo("top") == 0)
		{
			ival = 0;
		}else if (sval.compareTo("center") == 0)
		{
			ival = 1;
		}else if (sval.compareTo("bottom") == 0)
		{
			ival = 3;
		}else if (sval.compareTo("both") == 0)
		{
			ival = 2;
		}
		if (ival == -1)
		{
			throw new AssertionError();
		}
		((CellPropertiesHandler)ownerRef.get()).props.setProperty(514, IntProperty.valueOf(ival));
	}
}

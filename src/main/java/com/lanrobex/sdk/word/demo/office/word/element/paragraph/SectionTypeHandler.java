/*
 * Converts the value of a section type element into an int stored under property 300 of the owning
 * SectionProperties.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.reader.element.value.WeakOwnerHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.StringValueListener;
import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.values.StringValue;

class SectionTypeHandler extends WeakOwnerHandler implements StringValueListener
{
	public SectionTypeHandler(SectionProperties props)
	{
		super(props);
	}

	@Override
	public void onStringValue(StringValue type) throws XmlParseException
	{
		SectionProperties p = (SectionProperties) ownerRef.get();

		// A StringValue whose getEnabled() is true makes this throw XmlParseException before any
		// property is set.
		if (type.getEnabled())
			throw new XmlParseException();

		String pt = type.getValue();
		int value = 0;

		// nextColumn maps to 1, continuous to 2, evenPage to 3 and oddPage to 4. Any other string
		// stays 0, so "oddPage" stores 4.
		if (pt.compareTo("continuous") == 0)
			value = 2;
		else if (pt.compareTo("evenPage") == 0)
			value = 3;
		else if (pt.compareTo("nextColumn") == 0)
			value = 1;
		else if (pt.compareTo("oddPage") == 0)
			value = 4;

		p.props.setProperty(300, IntProperty.valueOf(value));		
	}
}

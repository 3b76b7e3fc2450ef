/*
 * Stores a titlePg element's setting as property 325 of the owning SectionProperties.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.reader.element.value.BooleanElementListener;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.WeakOwnerHandler;
import com.lanrobex.sdk.word.demo.office.word.properties.BooleanValue;

class TitlePgHandler extends WeakOwnerHandler implements BooleanElementListener
{
	public TitlePgHandler(SectionProperties props)
	{
		super(props);
	}

	@Override
	public void onValue(com.lanrobex.sdk.word.demo.office.xml.values.BooleanValue titlePage)
	{
		// The value defaults to true, and the parsed Boolean is read only when getEnabled() is
		// false, so an enabled value always stores true.
		boolean value = true;
		
		if (!titlePage.getEnabled())
			value = ((Boolean) titlePage.getValue()).booleanValue();
		
		((SectionProperties) ownerRef.get()).props.setProperty(325, BooleanValue.valueOf(value));
	}
}

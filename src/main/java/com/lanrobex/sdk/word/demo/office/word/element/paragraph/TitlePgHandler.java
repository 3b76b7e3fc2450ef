package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.ooxml.element.common.OnOffListener;
import com.lanrobex.sdk.word.demo.office.word.ooxml.element.common.OwnerAdapter;
import com.lanrobex.sdk.word.demo.office.word.model.property.BooleanValue;
import com.lanrobex.sdk.word.demo.office.xml.value.OnOffValue;

class TitlePgHandler extends OwnerAdapter implements OnOffListener
{
	public TitlePgHandler(SectionProperties props)
	{
		super(props);
	}

	@Override
	public void setValue(OnOffValue titlePage)
	{
		// An element with no value counts as on, so a bare titlePg turns the title page on.
		boolean value = true;
		
		if (!titlePage.isEmpty())
			value = ((Boolean) titlePage.getValue()).booleanValue();
		
		((SectionProperties) ownerRef.get()).props.setProperty(325, BooleanValue.valueOf(value));
	}
}

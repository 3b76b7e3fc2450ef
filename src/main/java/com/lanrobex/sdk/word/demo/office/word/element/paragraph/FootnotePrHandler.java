package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.reader.element.value.WeakOwnerHandler;
import com.lanrobex.sdk.word.demo.office.word.properties.NoteProperties;

/*
 * The purpose of this class is to adapt the footnote properties listener API to act on 
 * the properties of the SectionProperties class
 */
class FootnotePrHandler extends WeakOwnerHandler implements FootnotePropertiesListener
{
	public FootnotePrHandler(SectionProperties props)
	{
		super(props);
	}

	/**
	 * Footnote settings go to id 315; the endnote adapter uses 316.
	 */
	@Override
	public void onProperties(NoteProperties p)
	{
		((SectionProperties) ownerRef.get()).props.setProperty(315, p);
	}
}

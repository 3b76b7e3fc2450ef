package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.reader.element.value.WeakOwnerHandler;
import com.lanrobex.sdk.word.demo.office.word.properties.NoteProperties;

/*
 * The purpose of this class is to adapt the footnote properties listener API to act on 
 * the properties of the SectionProperties class
 */
class EndnotePrHandler extends WeakOwnerHandler implements FootnotePropertiesListener
{
	public EndnotePrHandler(SectionProperties props)
	{
		super(props);
	}

	/**
	 * Endnote settings go to id 316; the footnote adapter uses 315.
	 */
	@Override
	public void onProperties(NoteProperties p)
	{
		((SectionProperties) ownerRef.get()).props.setProperty(316, p);
	}
}

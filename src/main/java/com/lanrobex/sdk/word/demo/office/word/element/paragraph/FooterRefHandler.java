/*
 * Forwards each relationship reported for a footer reference to the owning SectionProperties,
 * marking it as the footer kind so setHeaderFooterRef stores it under footer property ids.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.reader.element.value.WeakOwnerHandler;

class FooterRefHandler extends WeakOwnerHandler implements RelationshipListener
{
	public FooterRefHandler(SectionProperties props)
	{
		super(props);
	}

	@Override
	public void onRelationship(String type, String filename)
	{
		((SectionProperties) ownerRef.get()).setHeaderFooterRef(SectionProperties.FOOTER_TYPE, type, filename);
	}
}

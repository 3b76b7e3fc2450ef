/*
 * Forwards each relationship reported for a header reference to the owning SectionProperties,
 * marking it as the header kind so setHeaderFooterRef stores it under header property ids.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.reader.element.value.WeakOwnerHandler;

class HeaderRefHandler extends WeakOwnerHandler implements RelationshipListener
{
	public HeaderRefHandler(SectionProperties props)
	{
		super(props);
	}

	@Override
	public void onRelationship(String type, String filename)
	{
		((SectionProperties) ownerRef.get()).setHeaderFooterRef(SectionProperties.HEADER_TYPE, type, filename);
	}
}

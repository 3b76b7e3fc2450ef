/*
 * Resolves the pStyle name to a numeric style id with the parse context's getId. It stores that id
 * under 904 in the owning LevelDefinition's level properties.
 */
package com.lanrobex.sdk.word.demo.office.word.element.numbering;

import com.lanrobex.sdk.word.demo.office.word.reader.element.value.WeakOwnerHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.StringValueListener;
import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;
import com.lanrobex.sdk.word.demo.office.xml.values.StringValue;

/**
 * Listener that stores the style id named by the pStyle element.
 */
class PStyleListener extends WeakOwnerHandler implements StringValueListener {

	public PStyleListener(LevelDefinition referent) {
		super(referent);
	}

	@Override
	public void onStringValue(StringValue attributeValue) {
		int styleId = ((LevelDefinition) ownerRef.get()).documentRef.get().getId(attributeValue.getValue());
		// A result of -1 is treated as no match, so nothing is stored and parsing goes on.
		if (styleId != -1) {
			((LevelDefinition) ownerRef.get()).levelProperties.setProperty(
					904,
					IntProperty.valueOf(styleId));
		}
	}

}

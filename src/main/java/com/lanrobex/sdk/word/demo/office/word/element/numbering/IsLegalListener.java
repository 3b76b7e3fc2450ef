/*
 * Copies the boolean parsed from an isLgl child into the owning LevelDefinition's current level
 * properties under id 905. It converts the parser's BooleanValue into the property-model
 * BooleanValue of the same name.
 */
package com.lanrobex.sdk.word.demo.office.word.element.numbering;

import com.lanrobex.sdk.word.demo.office.word.reader.element.value.BooleanElementListener;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.WeakOwnerHandler;
import com.lanrobex.sdk.word.demo.office.word.properties.BooleanValue;

/**
 * Listener that stores the value of the isLgl element.
 */
class IsLegalListener extends WeakOwnerHandler implements BooleanElementListener {

	public IsLegalListener(LevelDefinition referent) {
		super(referent);
	}

	@Override
	public void onValue(com.lanrobex.sdk.word.demo.office.xml.values.BooleanValue attributeValue) {
		((LevelDefinition) ownerRef.get()).levelProperties.setProperty(
				905,
				BooleanValue.valueOf((Boolean) attributeValue.getValue()));
	}

}

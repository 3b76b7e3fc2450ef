/*
 * Copies the lvlText string into the owning LevelDefinition's current level properties under id
 * 907. It rewraps the parser's StringValue into the property-model StringValue and does nothing
 * else with the text.
 */
package com.lanrobex.sdk.word.demo.office.word.element.numbering;

import com.lanrobex.sdk.word.demo.office.word.reader.element.value.WeakOwnerHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.StringValueListener;
import com.lanrobex.sdk.word.demo.office.word.properties.StringValue;

/**
 * Listener that stores the value of the lvlText element.
 */
class LevelTextListener extends WeakOwnerHandler implements StringValueListener {

	public LevelTextListener(LevelDefinition referent) {
		super(referent);
	}

	@Override
	public void onStringValue(com.lanrobex.sdk.word.demo.office.xml.values.StringValue attributeValue) {
		((LevelDefinition) ownerRef.get()).levelProperties.setProperty(
				907,
				new StringValue(attributeValue.getValue()));
	}

}

package com.lanrobex.sdk.word.demo.office.word.element.numbering;

import com.lanrobex.sdk.word.demo.office.word.element.simple.BooleanValueListener;
import com.lanrobex.sdk.word.demo.office.word.element.simple.HandlerListener;
import com.lanrobex.sdk.word.demo.office.word.properties.BooleanValue;
import com.lanrobex.sdk.word.demo.office.xml.value.BooleanAttributeValue;

/**
 * Listener that stores the value of the isLgl element.
 */
class IsLegalListener extends HandlerListener implements BooleanValueListener {

	public IsLegalListener(LevelDefinition referent) {
		super(referent);
	}

	@Override
	public void onBooleanValue(BooleanAttributeValue attributeValue) {
		((LevelDefinition) referent.get()).levelProperties.putProperty(
				905,
				BooleanValue.valueOf((Boolean) attributeValue.getValue()));
	}

}

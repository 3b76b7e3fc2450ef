package com.lanrobex.sdk.word.demo.office.word.element.numbering;

import com.lanrobex.sdk.word.demo.office.word.element.simple.HandlerListener;
import com.lanrobex.sdk.word.demo.office.word.element.simple.StringValueListener;
import com.lanrobex.sdk.word.demo.office.word.properties.StringValue;
import com.lanrobex.sdk.word.demo.office.xml.value.StringAttributeValue;

/**
 * Listener that stores the value of the lvlText element.
 */
class LevelTextListener extends HandlerListener implements StringValueListener {

	public LevelTextListener(LevelDefinition referent) {
		super(referent);
	}

	@Override
	public void onStringValue(StringAttributeValue attributeValue) {
		((LevelDefinition) referent.get()).levelProperties.putProperty(
				907,
				new StringValue(attributeValue.getValue()));
	}

}

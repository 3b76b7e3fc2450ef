package com.lanrobex.sdk.word.demo.office.word.element.numbering;

import com.lanrobex.sdk.word.demo.office.word.element.simple.HandlerListener;
import com.lanrobex.sdk.word.demo.office.word.element.simple.IntValueListener;
import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;
import com.lanrobex.sdk.word.demo.office.xml.value.IntAttributeValue;

/**
 * Listener that stores the value of the lvlRestart element.
 */
class LevelRestartListener extends HandlerListener implements IntValueListener {

	public LevelRestartListener(LevelDefinition referent) {
		super(referent);
	}

	@Override
	public void onIntValue(IntAttributeValue attributeValue) {
		((LevelDefinition) referent.get()).levelProperties.putProperty(
				903,
				IntProperty.valueOf((Integer) attributeValue.getValue()));
	}

}

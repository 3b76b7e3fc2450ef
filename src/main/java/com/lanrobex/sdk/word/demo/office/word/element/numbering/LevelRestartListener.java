/*
 * Copies the integer from a lvlRestart child into the owning LevelDefinition's current level
 * properties under id 903. Unlike the start value, it gets no range check, so any parsed integer
 * is stored as it is.
 */
package com.lanrobex.sdk.word.demo.office.word.element.numbering;

import com.lanrobex.sdk.word.demo.office.word.reader.element.value.WeakOwnerHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.IntegerElementListener;
import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;
import com.lanrobex.sdk.word.demo.office.xml.values.IntegerValue;

/**
 * Listener that stores the value of the lvlRestart element.
 */
class LevelRestartListener extends WeakOwnerHandler implements IntegerElementListener {

	public LevelRestartListener(LevelDefinition referent) {
		super(referent);
	}

	@Override
	public void onValue(IntegerValue attributeValue) {
		((LevelDefinition) ownerRef.get()).levelProperties.setProperty(
				903,
				IntProperty.valueOf((Integer) attributeValue.getValue()));
	}

}

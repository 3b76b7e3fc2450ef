/*
 * Stores the start value of a level under id 900 in the owning LevelDefinition's properties, after
 * a range check.
 */
package com.lanrobex.sdk.word.demo.office.word.element.numbering;

import com.lanrobex.sdk.word.demo.office.word.reader.element.value.WeakOwnerHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.IntegerElementListener;
import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;
import com.lanrobex.sdk.word.demo.office.xml.values.IntegerValue;

/**
 * Listener that stores the value of the start element; values outside
 * 0 to 65535 are stored as 0.
 */
class StartListener extends WeakOwnerHandler implements IntegerElementListener {

	public StartListener(LevelDefinition referent) {
		super(referent);
	}

	@Override
	public void onValue(IntegerValue attributeValue) {
		int startValue = (Integer) attributeValue.getValue();
		// For example, 1 is kept, while 70000 or -1 is stored as 0. The property is therefore
		// always set once a start child is parsed.
		if (startValue < 0 || startValue > 65535)
			startValue = 0;
		((LevelDefinition) ownerRef.get()).levelProperties.setProperty(
				900,
				IntProperty.valueOf(startValue));
	}

}

package com.lanrobex.sdk.word.demo.office.word.element.numbering;

import com.lanrobex.sdk.word.demo.office.word.element.simple.HandlerListener;
import com.lanrobex.sdk.word.demo.office.word.element.simple.IntValueListener;
import com.lanrobex.sdk.word.demo.office.xml.value.IntAttributeValue;

/**
 * Listener for the startOverride element; only values from 0 to 65535 are
 * taken.
 */
class StartOverrideListener extends HandlerListener implements IntValueListener {

	public StartOverrideListener(LevelOverride referent) {
		super(referent);
	}

	@Override
	public void onIntValue(IntAttributeValue attributeValue) {
		int startValue = (Integer) attributeValue.getValue();
		// Out-of-range values leave startOverride at -1, so no override is written.
		if (startValue >= 0 && startValue <= 65535)
			((LevelOverride) referent.get()).startOverride = startValue;
	}

}

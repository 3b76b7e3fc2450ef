/*
 * Writes a startOverride value straight into the owning LevelOverride's startOverride field, which
 * that class's endElement applies as property 901.
 */
package com.lanrobex.sdk.word.demo.office.word.element.numbering;

import com.lanrobex.sdk.word.demo.office.word.reader.element.value.WeakOwnerHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.IntegerElementListener;
import com.lanrobex.sdk.word.demo.office.xml.values.IntegerValue;

/**
 * Listener for the startOverride element; only values from 0 to 65535 are
 * taken.
 */
class StartOverrideListener extends WeakOwnerHandler implements IntegerElementListener {

	public StartOverrideListener(LevelOverride referent) {
		super(referent);
	}

	@Override
	public void onValue(IntegerValue attributeValue) {
		int startValue = (Integer) attributeValue.getValue();
		// A value such as 70000 is skipped, so the field keeps its previous value. That value is
		// -1 unless an earlier one was taken, and with -1 no 901 property is set.
		if (startValue >= 0 && startValue <= 65535)
			((LevelOverride) ownerRef.get()).startOverride = startValue;
	}

}

package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.BooleanElementListener;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.WeakOwnerHandler;
import com.lanrobex.sdk.word.demo.office.xml.values.BooleanValue;

/**
 * Writes strike kind 1 under id 114 when the flag is set, and 0 when it is cleared; it shares the
 * slot with dstrike, so the later element wins.
 */
class StrikeHandler extends WeakOwnerHandler implements BooleanElementListener {

	public StrikeHandler(RunPropsHandler base) {
		super(base);
	}

	@Override
	public void onValue(BooleanValue val) {
		IntProperty val2 = IntProperty.valueOf((Boolean) val.getValue() ? 1 : 0);
		((RunPropsHandler) ownerRef.get()).currentProps.setProperty(114, val2);
	}

}

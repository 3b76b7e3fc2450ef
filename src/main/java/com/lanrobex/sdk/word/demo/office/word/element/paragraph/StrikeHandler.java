package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.BooleanElementListener;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.WeakOwnerHandler;
import com.lanrobex.sdk.word.demo.office.xml.values.BooleanValue;

/**
 * Writes strike kind 1 under id 114 whatever the flag is; it shares the slot with dstrike, so the
 * later element wins.
 */
class StrikeHandler extends WeakOwnerHandler implements BooleanElementListener {

	public StrikeHandler(RunPropsHandler base) {
		super(base);
	}

	@Override
	public void onValue(BooleanValue val) {
		if ((Boolean) val.getValue()) {}
		IntProperty val2 = IntProperty.valueOf(1);
		((RunPropsHandler) ownerRef.get()).currentProps.setProperty(114, val2);
	}

}

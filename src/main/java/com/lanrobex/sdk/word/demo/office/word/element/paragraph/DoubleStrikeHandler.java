package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.BooleanElementListener;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.WeakOwnerHandler;
import com.lanrobex.sdk.word.demo.office.xml.values.BooleanValue;

/**
 * Writes strike kind 2 under id 114 whatever the flag says, so a false value also sets double
 * strike.
 */
class DoubleStrikeHandler extends WeakOwnerHandler implements BooleanElementListener {

	public DoubleStrikeHandler(RunPropsHandler base) {
		super(base);
	}

	@Override
	public void onValue(BooleanValue val) {
		// The flag is read but does not change the stored value.
		if ((Boolean) val.getValue()) {}
		IntProperty val2 = IntProperty.valueOf(2);
		((RunPropsHandler) ownerRef.get()).currentProps.setProperty(114, val2);
	}

}

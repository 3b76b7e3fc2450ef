package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.BooleanElementListener;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.WeakOwnerHandler;
import com.lanrobex.sdk.word.demo.office.xml.values.BooleanValue;

/**
 * Writes strike kind 2 under id 114 when the flag is set, and strike kind 0 when it is cleared,
 * unless the strike read before it set kind 1.
 */
class DoubleStrikeHandler extends WeakOwnerHandler implements BooleanElementListener {

	public DoubleStrikeHandler(RunPropsHandler base) {
		super(base);
	}

	@Override
	public void onValue(BooleanValue val) {
		// The flag selects the stored value; a cleared flag keeps a single strike.
		IntProperty old = (IntProperty) ((RunPropsHandler) ownerRef.get()).currentProps.getProperty(114);
		if (!(Boolean) val.getValue() && old != null && old.getValue() == 1)
			return;
		IntProperty val2 = IntProperty.valueOf((Boolean) val.getValue() ? 2 : 0);
		((RunPropsHandler) ownerRef.get()).currentProps.setProperty(114, val2);
	}

}

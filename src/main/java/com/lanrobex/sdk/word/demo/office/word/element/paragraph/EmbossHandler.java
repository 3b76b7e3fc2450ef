package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.BooleanElementListener;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.WeakOwnerHandler;
import com.lanrobex.sdk.word.demo.office.xml.values.BooleanValue;

/**
 * Writes relief 2 under id 115 when the flag is set; this shares the slot with imprint, outline
 * and shadow.
 */
class EmbossHandler extends WeakOwnerHandler implements BooleanElementListener {

	public EmbossHandler(RunPropsHandler base) {
		super(base);
	}

	@Override
	public void onValue(BooleanValue val) {
		if ((Boolean) val.getValue()) {
			((RunPropsHandler) ownerRef.get()).currentProps.setProperty(115, IntProperty.valueOf(2));
		}
	}

}

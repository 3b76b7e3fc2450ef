package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.BooleanElementListener;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.WeakOwnerHandler;
import com.lanrobex.sdk.word.demo.office.xml.values.BooleanValue;

/**
 * Writes relief 4 under id 115 when the flag is set; a shadow read after it turns this into 5.
 */
class OutlineHandler extends WeakOwnerHandler implements BooleanElementListener {

	public OutlineHandler(RunPropsHandler base) {
		super(base);
	}

	@Override
	public void onValue(BooleanValue val) {
		if ((Boolean) val.getValue()) {
			((RunPropsHandler) ownerRef.get()).currentProps.setProperty(115, IntProperty.valueOf(4));
		}
	}

}

package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.BooleanElementListener;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.WeakOwnerHandler;
import com.lanrobex.sdk.word.demo.office.xml.values.BooleanValue;

/**
 * Writes relief 3 under id 115 when the flag is set, replacing any emboss, outline or shadow
 * written earlier.
 */
class ImprintHandler extends WeakOwnerHandler implements BooleanElementListener {

	public ImprintHandler(RunPropsHandler base) {
		super(base);
	}

	@Override
	public void onValue(BooleanValue val) {
		if ((Boolean) val.getValue()) {
			((RunPropsHandler) ownerRef.get()).currentProps.setProperty(115, IntProperty.valueOf(3));
		}
	}

}

/*
 * Copies the flag read from the rtl element, true or false, into the owning RunPropsHandler's
 * current properties under id 123, converted to the properties-package BooleanValue.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.reader.element.value.BooleanElementListener;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.WeakOwnerHandler;
import com.lanrobex.sdk.word.demo.office.xml.values.BooleanValue;

class RtlHandler extends WeakOwnerHandler implements BooleanElementListener {

	public RtlHandler(RunPropsHandler base) {
		super(base);
	}

	/**
	 * This must run after the owner's startElement, because currentProps is only created there.
	 */
	@Override
	public void onValue(BooleanValue val) {
		((RunPropsHandler) ownerRef.get()).currentProps.setProperty(123, com.lanrobex.sdk.word.demo.office.word.properties.BooleanValue.valueOf((Boolean) val.getValue()));
	}

}

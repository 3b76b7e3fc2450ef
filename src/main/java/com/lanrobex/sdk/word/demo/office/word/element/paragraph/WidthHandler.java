/*
 * Stores the integer read from the w element, unchanged, under id 129 of the owning
 * RunPropsHandler's current properties.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.IntegerElementListener;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.WeakOwnerHandler;
import com.lanrobex.sdk.word.demo.office.xml.values.IntegerValue;

class WidthHandler extends WeakOwnerHandler implements IntegerElementListener {

	public WidthHandler(RunPropsHandler base) {
		super(base);
	}

	/**
	 * This must run after the owner's startElement, which creates currentProps.
	 */
	@Override
	public void onValue(IntegerValue val) {
		((RunPropsHandler) ownerRef.get()).currentProps.setProperty(129, IntProperty.valueOf((Integer) val.getValue()));
	}

}

/*
 * Turns the vertAlign string into a number stored under id 112 of the current run properties.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.StringValueListener;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.WeakOwnerHandler;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.values.StringValue;

class VertAlignHandler extends WeakOwnerHandler implements StringValueListener {

	public VertAlignHandler(RunPropsHandler base) {
		super(base);
	}

	@Override
	public void onStringValue(StringValue value)
			throws XmlParseException {
		// A value whose getEnabled() is true is rejected with XmlParseException, and nothing is
		// stored.
		if (value.getEnabled()) {
			throw new XmlParseException();
		}

		// Any string other than the two names below, such as "baseline", stores 0; "superscript"
		// gives 1 and "subscript" gives 2.
		int val = 0;
		String valStr = value.getValue();
		if (valStr.compareTo("subscript") == 0) {
			val = 2;
		} else if (valStr.compareTo("superscript") == 0) {
			val = 1;
		}

		((RunPropsHandler) ownerRef.get()).currentProps.setProperty(112, IntProperty.valueOf(val));
	}

}

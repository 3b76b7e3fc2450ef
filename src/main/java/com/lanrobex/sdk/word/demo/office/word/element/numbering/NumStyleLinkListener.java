/*
 * Resolves the style named by numStyleLink to a numeric id through the parse context's getId. It
 * stores that id under 803 on the template of the owning AbstractNumbering.
 */
package com.lanrobex.sdk.word.demo.office.word.element.numbering;

import com.lanrobex.sdk.word.demo.office.word.reader.element.value.WeakOwnerHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.StringValueListener;
import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;
import com.lanrobex.sdk.word.demo.office.xml.values.StringValue;

/**
 * Listener that stores the style id named by the numStyleLink element.
 */
class NumStyleLinkListener extends WeakOwnerHandler implements StringValueListener {

	public NumStyleLinkListener(AbstractNumbering referent) {
		super(referent);
	}

	@Override
	public void onStringValue(StringValue attributeValue) {
		int templateId = ((AbstractNumbering) ownerRef.get()).documentRef.get().getId(attributeValue.getValue());
		// A result of -1 is treated as no match, and the template is left without this property.
		if (templateId != -1) {
			((AbstractNumbering) ownerRef.get()).abstractNum.setProperty(
					803,
					IntProperty.valueOf(templateId));
		}
	}

}

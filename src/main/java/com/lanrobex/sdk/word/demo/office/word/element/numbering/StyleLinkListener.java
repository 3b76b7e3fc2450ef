package com.lanrobex.sdk.word.demo.office.word.element.numbering;

import com.lanrobex.sdk.word.demo.office.word.reader.element.value.WeakOwnerHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.StringValueListener;
import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;
import com.lanrobex.sdk.word.demo.office.xml.values.StringValue;

/**
 * Listener that stores the style id named by the styleLink element.
 */
class StyleLinkListener extends WeakOwnerHandler implements StringValueListener {

	public StyleLinkListener(AbstractNumbering referent) {
		super(referent);
	}

	@Override
	public void onStringValue(StringValue attributeValue) {
		// An unresolved style name (-1) leaves the template without a style link.
		int templateId = ((AbstractNumbering) ownerRef.get()).documentRef.get().getId(attributeValue.getValue());
		if (templateId != -1) {
			((AbstractNumbering) ownerRef.get()).abstractNum.setProperty(
					802,
					IntProperty.valueOf(templateId));
		}
	}

}

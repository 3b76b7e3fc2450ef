package com.lanrobex.sdk.word.demo.office.word.element.numbering;

import com.lanrobex.sdk.word.demo.office.word.element.simple.HandlerListener;
import com.lanrobex.sdk.word.demo.office.word.element.simple.StringValueListener;
import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;
import com.lanrobex.sdk.word.demo.office.xml.value.StringAttributeValue;

/**
 * Listener that stores the style id named by the numStyleLink element.
 */
class NumStyleLinkListener extends HandlerListener implements StringValueListener {

	public NumStyleLinkListener(AbstractNumbering referent) {
		super(referent);
	}

	@Override
	public void onStringValue(StringAttributeValue attributeValue) {
		// A style name that getId cannot resolve returns -1 and nothing is stored.
		int templateId = ((AbstractNumbering) referent.get()).documentRef.get().getId(attributeValue.getValue());
		if (templateId != -1) {
			((AbstractNumbering) referent.get()).abstractNum.putProperty(
					803,
					IntProperty.valueOf(templateId));
		}
	}

}

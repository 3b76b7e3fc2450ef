package com.lanrobex.sdk.word.demo.office.word.element.numbering;

import com.lanrobex.sdk.word.demo.office.word.element.simple.HandlerListener;
import com.lanrobex.sdk.word.demo.office.word.element.simple.StringValueListener;
import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;
import com.lanrobex.sdk.word.demo.office.xml.value.StringAttributeValue;

/**
 * Listener that stores the style id named by the styleLink element.
 */
class StyleLinkListener extends HandlerListener implements StringValueListener {

	public StyleLinkListener(AbstractNumbering referent) {
		super(referent);
	}

	@Override
	public void onStringValue(StringAttributeValue attributeValue) {
		// An unresolved style name (-1) leaves the template without a style link.
		int templateId = ((AbstractNumbering) referent.get()).documentRef.get().getId(attributeValue.getValue());
		if (templateId != -1) {
			((AbstractNumbering) referent.get()).abstractNum.putProperty(
					802,
					IntProperty.valueOf(templateId));
		}
	}

}

package com.lanrobex.sdk.word.demo.office.word.element.numbering;

import com.lanrobex.sdk.word.demo.office.word.element.simple.HandlerListener;
import com.lanrobex.sdk.word.demo.office.word.element.simple.StringValueListener;
import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;
import com.lanrobex.sdk.word.demo.office.xml.value.StringAttributeValue;

/**
 * Listener that stores the style id named by the pStyle element.
 */
class PStyleListener extends HandlerListener implements StringValueListener {

	public PStyleListener(LevelDefinition referent) {
		super(referent);
	}

	@Override
	public void onStringValue(StringAttributeValue attributeValue) {
		// A pStyle name unknown to the context (-1) is skipped.
		int styleId = ((LevelDefinition) referent.get()).documentRef.get().getId(attributeValue.getValue());
		if (styleId != -1) {
			((LevelDefinition) referent.get()).levelProperties.putProperty(
					904,
					IntProperty.valueOf(styleId));
		}
	}

}

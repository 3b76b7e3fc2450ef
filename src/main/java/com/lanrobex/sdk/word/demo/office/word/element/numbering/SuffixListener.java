package com.lanrobex.sdk.word.demo.office.word.element.numbering;

import com.lanrobex.sdk.word.demo.office.word.element.simple.HandlerListener;
import com.lanrobex.sdk.word.demo.office.word.element.simple.StringValueListener;
import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;
import com.lanrobex.sdk.word.demo.office.xml.value.StringAttributeValue;

/**
 * Listener that stores the value of the suff element; unknown values are
 * ignored.
 */
class SuffixListener extends HandlerListener implements StringValueListener {

	public SuffixListener(LevelDefinition referent) {
		super(referent);
	}

	@Override
	public void onStringValue(StringAttributeValue attributeValue) {
		int result;
		String cmp = attributeValue.getValue();
		// tab maps to 0; space and nothing both map to 1.
		if (cmp.compareTo("tab") == 0)
			result = 0;
		else if (cmp.compareTo("space") == 0)
			result = 1;
		else if (cmp.compareTo("nothing") == 0)
			result = 1;
		else
			result = -1;
		// Unknown suffix names are dropped without error.
		if (result != -1) {
			((LevelDefinition) referent.get()).levelProperties.putProperty(
					906,
					IntProperty.valueOf(result));
		}
	}

}

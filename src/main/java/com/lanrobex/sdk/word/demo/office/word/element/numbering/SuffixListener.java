package com.lanrobex.sdk.word.demo.office.word.element.numbering;

import com.lanrobex.sdk.word.demo.office.word.reader.element.value.WeakOwnerHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.StringValueListener;
import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;
import com.lanrobex.sdk.word.demo.office.xml.values.StringValue;

/**
 * Listener that stores the value of the suff element; unknown values are
 * ignored.
 */
class SuffixListener extends WeakOwnerHandler implements StringValueListener {

	public SuffixListener(LevelDefinition referent) {
		super(referent);
	}

	@Override
	public void onStringValue(StringValue attributeValue) {
		int result;
		String cmp = attributeValue.getValue();
		// tab maps to 0, space to 1 and nothing to 2, as the .doc reader stores what follows a label.
		if (cmp.compareTo("tab") == 0)
			result = 0;
		else if (cmp.compareTo("space") == 0)
			result = 1;
		else if (cmp.compareTo("nothing") == 0)
			result = 2;
		else
			result = -1;
		// Unknown suffix names are dropped without error.
		if (result != -1) {
			((LevelDefinition) ownerRef.get()).levelProperties.setProperty(
					906,
					IntProperty.valueOf(result));
		}
	}

}

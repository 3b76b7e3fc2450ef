/*
 * Maps the multiLevelType string to an integer and stores it under id 801 on the template of the
 * owning AbstractNumbering.
 */
package com.lanrobex.sdk.word.demo.office.word.element.numbering;

import com.lanrobex.sdk.word.demo.office.word.reader.element.value.WeakOwnerHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.StringValueListener;
import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;
import com.lanrobex.sdk.word.demo.office.xml.values.StringValue;

/**
 * Listener that stores the value of the multiLevelType element; an unknown
 * value is an assertion error.
 */
class MultiLevelTypeListener extends WeakOwnerHandler implements StringValueListener {

	public MultiLevelTypeListener(AbstractNumbering referent) {
		super(referent);
	}

	@Override
	public void onStringValue(StringValue attributeValue) {
		int multiLevelType;
		String val = attributeValue.getValue();
		// Matching is exact and case-sensitive: "singleLevel" gives 0, "multilevel" 1 and
		// "hybridMultilevel" 2, while "MultiLevel" falls through to -1.
		if (val.compareTo("singleLevel") == 0)
			multiLevelType = 0;
		else if (val.compareTo("multilevel") == 0)
			multiLevelType = 1;
		else if (val.compareTo("hybridMultilevel") == 0)
			multiLevelType = 2;
		else
			multiLevelType = -1;
		// AssertionError is an Error, not an XmlParseException, so handlers that catch only parse
		// exceptions let it pass.
		if (multiLevelType == -1)
			throw new AssertionError();
		((AbstractNumbering) ownerRef.get()).abstractNum.setProperty(
					801,
					IntProperty.valueOf(multiLevelType));
	}

}

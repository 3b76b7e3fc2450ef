package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.model.properties.BooleanProperty;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.BooleanElementListener;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.WeakOwnerHandler;
import com.lanrobex.sdk.word.demo.office.xml.attr.BooleanValue;

/**
 * Stores the italic flag as a boolean property under id 104.
 */
class ItalicHandler extends WeakOwnerHandler implements BooleanElementListener {

	public ItalicHandler(RunPropsHandler base) {
		super(base);
	}

	@Override
	public void onValue(BooleanValue val) {
		((RunPropsHandler) ownerRef.get()).currentProps.setProperty(104, BooleanProperty.valueOf((Boolean) val.getValue()));
	}

}

package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.model.properties.BooleanValue;
import com.lanrobex.sdk.word.demo.office.word.reader.element.simple.OwnerHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.element.simple.ToggleListener;
import com.lanrobex.sdk.word.demo.office.xml.values.FlagValue;

/**
 * Stores the keep-lines toggle under id 223 of the owner's current map, which onStart must already
 * have created.
 */
class KeepLinesHandler extends OwnerHandler implements ToggleListener {

	public KeepLinesHandler(ParagraphProperties owner) {
		super(owner);
	}

	@Override
	public void setFlag(FlagValue value) {
		((ParagraphProperties) this.ownerRef.get()).properties.put(223, BooleanValue.valueOf(((Boolean) value.getValue())
				.booleanValue()));
	}
}

package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.model.properties.BooleanValue;
import com.lanrobex.sdk.word.demo.office.word.reader.element.simple.OwnerHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.element.simple.ToggleListener;
import com.lanrobex.sdk.word.demo.office.xml.values.FlagValue;

/**
 * Stores the keep-next toggle under id 222 of the owner's current map, which onStart must already
 * have created.
 */
class KeepNextHandler extends OwnerHandler implements ToggleListener {

	public KeepNextHandler(ParagraphProperties owner) {
		super(owner);
	}

	@Override
	public void setFlag(FlagValue value) {
		((ParagraphProperties) this.ownerRef.get()).properties.put(222, BooleanValue.valueOf(((Boolean) value.getValue())
				.booleanValue()));
	}
}

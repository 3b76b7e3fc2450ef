/*
 * Stores the keepNext flag of a paragraph. onValue unwraps the parsed boolean and puts a
 * properties BooleanValue under key 222 in the owning ParagraphProperties map, which it reaches
 * through a weak reference.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.properties.BooleanValue;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.WeakOwnerHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.BooleanElementListener;

class KeepNextHandler extends WeakOwnerHandler implements BooleanElementListener {

	public KeepNextHandler(ParagraphProperties owner) {
		super(owner);
	}

	@Override
	public void onValue(com.lanrobex.sdk.word.demo.office.xml.values.BooleanValue value) {
		((ParagraphProperties) this.ownerRef.get()).properties.put(222, BooleanValue.valueOf(((Boolean) value.getValue())
				.booleanValue()));
	}
}

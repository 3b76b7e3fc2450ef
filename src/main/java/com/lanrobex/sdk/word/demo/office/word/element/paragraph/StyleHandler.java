/*
 * Resolves a pStyle value to a numeric style id through the parse context and stores it under key
 * 0 in the owning ParagraphProperties map.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;
import com.lanrobex.sdk.word.demo.office.word.element.ParseContext;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.WeakOwnerHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.StringValueListener;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.values.StringValue;

class StyleHandler extends WeakOwnerHandler implements StringValueListener {

	public StyleHandler(ParagraphProperties owner) {
		super(owner);
	}

	@Override
	public void onStringValue(StringValue value) throws XmlParseException {
		// A value for which getEnabled returns true is rejected with an XmlParseException before
		// any lookup.
		if (value.getEnabled()) {
			throw new XmlParseException();
		}

		// Unknown style ids fall back to the "Normal" style
		int styleId = ((ParseContext) ((ParagraphProperties) this.ownerRef.get()).document.get()).getId(value.getValue());
		// -1 is the not-found result of getId; if Normal also returns -1, then -1 is stored as it
		// is.
		if (styleId == -1) {
			styleId = ((ParseContext) ((ParagraphProperties) this.ownerRef.get()).document.get()).getId("Normal");
		}

		((ParagraphProperties) this.ownerRef.get()).properties.put(0, IntProperty.valueOf(styleId));
	}
}

/*
 * Looks up the style named by the rStyle element in the parse context and stores the resulting
 * index under id 0 of the run properties.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;
import com.lanrobex.sdk.word.demo.office.word.element.ParseContext;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.StringValueListener;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.WeakOwnerHandler;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.values.StringValue;

class RStyleHandler extends WeakOwnerHandler implements StringValueListener {
	public RStyleHandler(RunPropsHandler base) {
		super(base);
	}

	@Override
	public void onStringValue(StringValue val)
			throws XmlParseException {
		// A value whose getEnabled() is true is rejected with XmlParseException before any lookup,
		// so nothing is stored.
		if (val.getEnabled()) {
			throw new XmlParseException();
		}
		
		// With no parse context, id 0 is left as it was.
		if (((RunPropsHandler) ownerRef.get()).styleTableRef == null) {
			return;		
		}

		int index = ((ParseContext) ((RunPropsHandler) ownerRef.get()).styleTableRef.get())
				.getId(val.getValue());
		// A name that getId does not know (-1) falls back to the index of DefaultParagraphFont; if
		// that lookup also gives -1, then -1 is stored.
		if (index == -1) {
			index = ((ParseContext) ((RunPropsHandler) ownerRef.get()).styleTableRef.get())
					.getId("DefaultParagraphFont");
		}

		((RunPropsHandler) ownerRef.get()).currentProps.setProperty(0, IntProperty.valueOf(index));
	}

}

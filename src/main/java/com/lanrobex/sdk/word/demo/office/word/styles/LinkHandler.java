/*
 * Takes the string from a style's link child element and writes it into the basedOn field of
 * StyleHandler's current style, found through the owner reference.
 */
package com.lanrobex.sdk.word.demo.office.word.styles;

import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.values.StringValue;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.WeakOwnerHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.StringValueListener;

class LinkHandler extends WeakOwnerHandler implements StringValueListener {
	
	public LinkHandler(StyleHandler handler)
	{
		super(handler);
	}

	@Override
	public void onStringValue(StringValue value) throws XmlParseException {
		// The value is ignored while currentStyle is null, which happens for a style element
		// without a styleId. An enabled value raises XmlParseException rather than being written.
		if (((StyleHandler) this.ownerRef.get()).currentStyle != null) {
            if (value.getEnabled()) {
                throw new XmlParseException();
            }
            ((StyleHandler) this.ownerRef.get()).currentStyle.basedOn = value.getValue();
        }
		
	}

}

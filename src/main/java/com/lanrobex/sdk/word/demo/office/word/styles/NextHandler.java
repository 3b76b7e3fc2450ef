/*
 * Takes the string from a style's next child element and stores it as nextStyle on StyleHandler's
 * current style.
 */
package com.lanrobex.sdk.word.demo.office.word.styles;

import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.values.StringValue;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.WeakOwnerHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.StringValueListener;

class NextHandler extends WeakOwnerHandler implements StringValueListener {
	
	public NextHandler(StyleHandler handler)
	{
		super(handler);
	}

	@Override
	public void onStringValue(StringValue value) throws XmlParseException {
		// Nothing is stored when currentStyle is null, as for a style without a styleId. An
		// enabled value makes the parse fail with XmlParseException.
		if (((StyleHandler) this.ownerRef.get()).currentStyle != null) {
            if (value.getEnabled()) {
                throw new XmlParseException();
            }
            ((StyleHandler) this.ownerRef.get()).currentStyle.nextStyle = value.getValue();
        }
	}

}

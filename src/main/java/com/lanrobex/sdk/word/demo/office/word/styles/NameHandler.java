package com.lanrobex.sdk.word.demo.office.word.styles;

import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.values.StringValue;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.WeakOwnerHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.StringValueListener;

/**
 * Sets the current style kind's name from the name element.
 */
class NameHandler extends WeakOwnerHandler implements StringValueListener {
	
	public NameHandler(StyleHandler handler)
	{
		super(handler);
	}

	@Override
	public void onStringValue(StringValue value) throws ParseException2 {
		// Values for a discarded style are ignored, but an empty value on a kept style fails the
		// parse.
		if (((StyleHandler) this.ownerRef.get()).currentStyle != null) {
            if (value.getEnabled()) {
                throw new ParseException2();
            }
            ((StyleHandler) this.ownerRef.get()).currentStyle.kind.setName(value.getValue());
        }
	}

}

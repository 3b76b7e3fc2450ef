package com.lanrobex.sdk.word.demo.office.word.styles;

import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.values.StringValue;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.WeakOwnerHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.StringValueListener;

/**
 * Stores the basedOn value on the current style's styleId field.
 */
class BasedOnHandler extends WeakOwnerHandler implements StringValueListener {
	
	public BasedOnHandler(StyleHandler handler)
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
            ((StyleHandler) this.ownerRef.get()).currentStyle.styleId = value.getValue();
        }
	}

}

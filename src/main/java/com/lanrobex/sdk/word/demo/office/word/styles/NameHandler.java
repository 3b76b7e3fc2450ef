package com.lanrobex.sdk.word.demo.office.word.styles;

import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.value.StringValue;
import com.lanrobex.sdk.word.demo.office.word.ooxml.element.simple.OwnerBoundListener;
import com.lanrobex.sdk.word.demo.office.word.ooxml.element.simple.StringValueListener;

/**
 * Sets the current style kind's name from the name element.
 */
class NameHandler extends OwnerBoundListener implements StringValueListener {
	
	public NameHandler(StyleHandler handler)
	{
		super(handler);
	}

	@Override
	public void onStringValue(StringValue value) throws ParseException2 {
		// Values for a discarded style are ignored, but an empty value on a kept style fails the
		// parse.
		if (((StyleHandler) this.owner.get()).currentStyle != null) {
            if (value.isEmpty()) {
                throw new ParseException2();
            }
            ((StyleHandler) this.owner.get()).currentStyle.kind.setName(value.getValue());
        }
	}

}

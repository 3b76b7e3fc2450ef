package com.lanrobex.sdk.word.demo.office.word.styles;

import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.value.StringValue;
import com.lanrobex.sdk.word.demo.office.word.ooxml.element.simple.OwnerBoundListener;
import com.lanrobex.sdk.word.demo.office.word.ooxml.element.simple.StringValueListener;

/**
 * Stores the next value as the current style's nextStyle.
 */
class NextHandler extends OwnerBoundListener implements StringValueListener {
	
	public NextHandler(StyleHandler handler)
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
            ((StyleHandler) this.owner.get()).currentStyle.nextStyle = value.getValue();
        }
	}

}

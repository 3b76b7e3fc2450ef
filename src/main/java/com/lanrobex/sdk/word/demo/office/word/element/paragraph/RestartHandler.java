/*
 * Converts a numRestart value into the owner's restart code: continuous 0, eachSect 1, eachPage 2.
 * Any other value throws AssertionError, so restart keeps the 0 set at element start.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.reader.element.value.StringValueListener;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.WeakOwnerHandler;
import com.lanrobex.sdk.word.demo.office.xml.values.StringValue;

class RestartHandler extends WeakOwnerHandler implements StringValueListener
{
	public RestartHandler(FootnotePropertiesHandler a_parent)
	{
		super(a_parent);
	}

	@Override
	public void onStringValue(StringValue a_value)
	{
		String pos = a_value.getValue();
		FootnotePropertiesHandler h = (FootnotePropertiesHandler)ownerRef.get();
		if (pos.compareTo("continuous") == 0)
		{
			h.restart = 0;
		}else if (pos.compareTo("eachSect") == 0)
		{
			h.restart = 1;
		}else if (pos.compareTo("eachPage") == 0)
		{
			h.restart = 2;
		}else
		{
			throw new AssertionError();
		}
	}
}

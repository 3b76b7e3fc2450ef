/*
 * Converts the pos value of a note properties element into the owner's position code: pageBottom
 * 0, beneathText 1, sectEnd 2, docEnd 3. Any other value throws AssertionError and leaves the
 * default set at element start.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.reader.element.value.StringValueListener;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.WeakOwnerHandler;
import com.lanrobex.sdk.word.demo.office.xml.values.StringValue;

class FootnotePositionHandler extends WeakOwnerHandler implements StringValueListener
{
	public FootnotePositionHandler(FootnotePropertiesHandler a_parent)
	{
		super(a_parent);
	}

	@Override
	public void onStringValue(StringValue a_value)
	{
		String pos = a_value.getValue();
		FootnotePropertiesHandler h = (FootnotePropertiesHandler)ownerRef.get();
		if (pos.compareTo("pageBottom") == 0)
		{
			h.position = 0;
		}else if (pos.compareTo("beneathText") == 0)
		{
			h.position = 1;
		}else if (pos.compareTo("sectEnd") == 0)
		{
			h.position = 2;
		}else if (pos.compareTo("docEnd") == 0)
		{
			h.position = 3;
		}else
		{
			throw new AssertionError();
		}
	}
}

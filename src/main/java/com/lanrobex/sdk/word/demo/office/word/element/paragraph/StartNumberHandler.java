/*
 * Writes a numStart integer straight into the owner's startNumber field, replacing the default 1
 * set when the properties element started.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.reader.element.value.IntegerElementListener;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.WeakOwnerHandler;
import com.lanrobex.sdk.word.demo.office.xml.values.IntegerValue;

class StartNumberHandler extends WeakOwnerHandler implements IntegerElementListener
{
	public StartNumberHandler(FootnotePropertiesHandler a_parent)
	{
		super(a_parent);
	}

	@Override
	public void onValue(IntegerValue a_number)
	{
		((FootnotePropertiesHandler)ownerRef.get()).startNumber = ((Integer)a_number.getValue()).intValue();
	}
}

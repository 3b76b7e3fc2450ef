/*
 * Receives the integer parsed from an ilvl element and writes it straight into the owning
 * NumPrElement's ilvl field, which NumPrElement later reports at its end tag.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.reader.element.value.IntegerElementListener;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.IntegerElement;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.WeakOwnerHandler;
import com.lanrobex.sdk.word.demo.office.xml.values.IntegerValue;

class IlvlHandler extends WeakOwnerHandler
    implements IntegerElementListener
{
	@Override
	public void onValue(IntegerValue val)
	{
		((NumPrElement)this.ownerRef.get()).ilvl = (Integer)val.getValue();
	}

	public IlvlHandler(NumPrElement owner)
	{
		super(owner);
	}
}

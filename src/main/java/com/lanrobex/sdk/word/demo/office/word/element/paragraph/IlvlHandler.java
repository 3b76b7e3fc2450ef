package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.element.simple.IntegerElement;
import com.lanrobex.sdk.word.demo.office.word.element.simple.WeakOwnerHandler;
import com.lanrobex.sdk.word.demo.office.xml.values.IntegerValue;

/**
 * Writes the parsed ilvl integer into its NumPrElement owner.
 */
class IlvlHandler extends WeakOwnerHandler
    implements IntegerElement.ValueListener
{
	@Override
	public void setValue(IntegerValue val)
	{
		((NumPrElement)this.owner.get()).ilvl = (Integer)val.getValue();
	}

	public IlvlHandler(NumPrElement owner)
	{
		super(owner);
	}
}

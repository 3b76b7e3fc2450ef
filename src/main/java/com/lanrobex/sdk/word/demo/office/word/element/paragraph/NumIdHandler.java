package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.element.simple.IntegerElement;
import com.lanrobex.sdk.word.demo.office.word.element.simple.WeakOwnerHandler;
import com.lanrobex.sdk.word.demo.office.xml.values.IntegerValue;

/**
 * Writes the parsed numId integer into its NumPrElement owner.
 */
class NumIdHandler extends WeakOwnerHandler
    implements IntegerElement.ValueListener
{
	@Override
	public void setValue(IntegerValue val)
	{
		((NumPrElement)this.owner.get()).numId = (Integer)val.getValue();
	}

	public NumIdHandler(NumPrElement owner)
	{
		super(owner);
	}
}

/*
 * Receives the integer parsed from a numId element and writes it straight into the owning
 * NumPrElement's numId field, which NumPrElement later reports at its end tag.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.reader.element.value.IntegerElementListener;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.IntegerElement;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.WeakOwnerHandler;
import com.lanrobex.sdk.word.demo.office.xml.values.IntegerValue;

class NumIdHandler extends WeakOwnerHandler
    implements IntegerElementListener
{
	@Override
	public void onValue(IntegerValue val)
	{
		((NumPrElement)this.ownerRef.get()).numId = (Integer)val.getValue();
	}

	public NumIdHandler(NumPrElement owner)
	{
		super(owner);
	}
}

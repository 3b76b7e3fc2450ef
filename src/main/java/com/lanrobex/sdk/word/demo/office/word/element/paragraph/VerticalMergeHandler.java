/*
 * Stores 1 or 0 under id 519 of the owning cell's properties to record whether the cell continues
 * a vertical merge.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.reader.element.value.StringValueListener;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.WeakOwnerHandler;
import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;
import com.lanrobex.sdk.word.demo.office.xml.values.StringValue;

class VerticalMergeHandler extends WeakOwnerHandler implements StringValueListener
{
	public VerticalMergeHandler(CellPropertiesHandler a_parent)
	{
		super(a_parent);
	}

	// A missing value or "continue" marks a cell that continues a vertical merge.
	@Override
	public void onStringValue(StringValue a_value)
	{
		boolean bval;
		// When getEnabled is true, the string is not compared. Otherwise only "continue" gives 1,
		// so a value such as "restart" stores 0.
		if ((!a_value.getEnabled()) && (a_value.getValue().compareTo("continue") != 0))
		{
			bval = false;
		}else
		{
			bval = true;
		}
		((CellPropertiesHandler)ownerRef.get()).props.setProperty(519, IntProperty.valueOf(bval ? 1 : 0));
	}
}

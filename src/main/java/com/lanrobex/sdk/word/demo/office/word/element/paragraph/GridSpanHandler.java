/*
 * Wraps a cell's gridSpan integer as an IntProperty and stores it under id 501 in the owning
 * CellPropertiesHandler's current property set. It writes props directly, so the owner must
 * already have started its tcPr element.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.reader.element.value.IntegerElementListener;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.WeakOwnerHandler;
import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;
import com.lanrobex.sdk.word.demo.office.xml.values.IntegerValue;

class GridSpanHandler extends WeakOwnerHandler implements IntegerElementListener
{
	public GridSpanHandler(CellPropertiesHandler a_parent)
	{
		super(a_parent);
	}

	@Override
	public void onValue(IntegerValue a_value)
	{
		IntProperty prop = IntProperty.valueOf(((Integer)a_value.getValue()).intValue());
		((CellPropertiesHandler)ownerRef.get()).props.setProperty(501, prop);
	}
}

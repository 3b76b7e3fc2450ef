package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.element.paragraph.TableWidthHandler.TableWidthListener;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.WeakOwnerHandler;
import com.lanrobex.sdk.word.demo.office.word.properties.WidthValue;

/**
 * Routes tcMar child widths to the margin ids of the owning CellPropertiesHandler.
 */
class BorderSideHandler extends WeakOwnerHandler implements TableWidthListener
{
	public BorderSideHandler(CellPropertiesHandler a_parent)
	{
		super(a_parent);
	}

	// Stores a cell margin width under the property id of its side.
	@Override
	public void onWidth(WidthValue a_width, String a_elementName)
	{
		int id = -1;
		if (a_elementName.compareTo("top") == 0)
		{
			id = 504;
		}else if (a_elementName.compareTo("bottom") == 0)
		{
			id = 505;
		}else if (a_elementName.compareTo("left") == 0)
		{
			id = 506;
		}else if (a_elementName.compareTo("right") == 0)
		{
			id = 507;
		}
		// Side names other than top, bottom, left and right fail the assertion.
		if (id == -1)
		{
			throw new AssertionError();
		}
		((CellPropertiesHandler)ownerRef.get()).props.setProperty(id, a_width);
	}
}

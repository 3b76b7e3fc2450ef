/*
 * Stores the integer from a style's uiPriority element as property 1201 on the current style's
 * kind object, wrapped in an IntProperty.
 */
package com.lanrobex.sdk.word.demo.office.word.styles;

import com.lanrobex.sdk.word.demo.office.xml.values.IntegerValue;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.IntegerElementListener;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.WeakOwnerHandler;
import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;

class UiPriorityHandler extends WeakOwnerHandler implements IntegerElementListener {
	
	public UiPriorityHandler(StyleHandler handler)
	{
		super(handler);
	}

	@Override
	public void onValue(IntegerValue tag) {
		// The value is skipped when there is no current style or when it is enabled. Neither case
		// raises an error.
		if (!(((StyleHandler) this.ownerRef.get()).currentStyle == null || tag.getEnabled())) {
            ((StyleHandler) this.ownerRef.get()).currentStyle.kind.setProperty(1201, IntProperty.valueOf(((Integer) tag.getValue()).intValue()));
        }
	}

}
